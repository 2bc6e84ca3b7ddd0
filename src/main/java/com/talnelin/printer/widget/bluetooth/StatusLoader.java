/*
 * Queries a Bluetooth printer's status on a background pool and shows the result in three
 * TextViews. loadStatus shows a progress message, calls printerStatus() on THREAD_POOL_EXECUTOR,
 * and posts the status with its views to MyHandler as message 16. handleMessage passes the result
 * to updateResult, which sets texts and visibility and dismisses the dialog 1.5 s later. release()
 * dismisses the dialog, drops pending messages and nulls mHandler so that late results are
 * ignored.
 */
package com.talnelin.printer.widget.bluetooth;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talnelin.printer.R;

import printer.ui.ProgressHelper;

import io.vin.android.bluetoothprinterprotocol.BluetoothPrinterManager;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class StatusLoader {

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
    private static final long KEEP_ALIVE = 10L;

    private Context mContext;
    // 主线程handler
    private MyHandler mHandler;

    private ProgressHelper sProgressDialog;

    public StatusLoader(Context context) {
        mContext = context;
        // MyHandler binds to the Looper of the thread running this constructor, so results are
        // delivered on that thread, which must have a Looper.
        mHandler = new MyHandler(this);
        sProgressDialog = new ProgressHelper(mContext);
    }

    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            // Numbers pool threads from 1 upward; the factory is static, so the counter is shared
            // by every loader.
            return new Thread(r, "imageloder#" + mCount.getAndIncrement());
        }
    };

    /**
     * Sizes scale with cores: a 4-core device gets 5 core and 9 maximum threads. The queue is
     * unbounded, so once all core threads are busy, tasks wait in the queue rather than growing
     * the pool toward the maximum.
     */
    public static final Executor THREAD_POOL_EXECUTOR
            = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE,
            TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>(), sThreadFactory);


    public static class MyHandler extends Handler {
        // 注意内部类的匿名内部类以及非静态内部类，他们拥有了外部类的this对象，拥有了外部类的引用，如果他们生命周期过长，
        // 则会阻止外部类的回收，从而导致内存泄漏，所以这里不能使用非静态内部类
        private WeakReference<StatusLoader> mOuter;

        public MyHandler(StatusLoader outer) {
            mOuter = new WeakReference<>(outer);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            LoaderResult result = (LoaderResult) msg.obj;
            if (result != null) {
                StatusLoader loader = mOuter.get();
                // The identity check drops results once release() has nulled mHandler, or when the
                // loader now holds another handler.
                if (loader != null && loader.mHandler == this) {
                    loader.updateResult(result);
                }
            }
        }
    }

    public void loadStatus(String mac, String itemName, TextView statusView,
                           TextView connectView, TextView printerStatusView) {
        sProgressDialog.showMessage("尝试连接中.....");
        THREAD_POOL_EXECUTOR.execute(() -> {
            // 32 is kept when printerStatus() throws, so updateResult handles a failed query the
            // same way as status 32.
            int status = 32;
            try {
                status = BluetoothPrinterManager.getInstance().printerStatus();
            } catch (Exception e) {
            }

            LoaderResult result = new LoaderResult(statusView, connectView, printerStatusView, mac, status);
            // The field is read once into a local so the null check and the send use the same
            // reference even if release() clears the field meanwhile.
            MyHandler handler = mHandler;
            if (handler != null) {
                handler.obtainMessage(16, result).sendToTarget();
            }
        });
    }

    /**
     * 释放进度框并移除未处理的状态消息，防止界面移除后仍有异步返回的消息
     */
    public void release() {
        if (sProgressDialog != null) {
            sProgressDialog.dismiss();
            sProgressDialog = null;
        }

        if (mHandler != null) {
            // Removing queued message 16 keeps updateResult from running after release.
            mHandler.removeMessages(16);
            mHandler = null;
        }
    }

    public void updateResult(LoaderResult loader) {
        if (mContext == null) {
            if (sProgressDialog != null) {
                sProgressDialog.dismiss();
            }
            return;
        }
        int status = loader.status;
        // Any status other than 32 sets print_disconnect and shows both extra views. Status 0 then
        // hides printerStatusView; 16, 4, 2, 8 and 1 each pick their own string, and any other
        // value picks print_abnormal.
        if (status != 32) {
            loader.statusView.setText(mContext.getString(R.string.print_disconnect));
            loader.connectView.setVisibility(View.VISIBLE);
            loader.printerStatusView.setVisibility(View.VISIBLE);

            if (status == 0) {
                loader.printerStatusView.setVisibility(View.GONE);
            } else if (status == 16) {
                loader.printerStatusView.setText(mContext.getString(R.string.print_printing));
            } else if (status == 4) {
                loader.printerStatusView.setText(mContext.getString(R.string.print_low_battery));
            } else if (status == 2) {
                loader.printerStatusView.setText(mContext.getString(R.string.print_no_paper));
            } else if (status == 8) {
                loader.printerStatusView.setText(mContext.getString(R.string.print_over_heating));
            } else if (status == 1) {
                loader.printerStatusView.setText(mContext.getString(R.string.print_cover_opened));
            } else {
                loader.printerStatusView.setText(mContext.getString(R.string.print_abnormal));
            }
        } else {
            loader.statusView.setText(mContext.getString(R.string.print_connect));
            loader.connectView.setVisibility(View.GONE);
        }


        if (sProgressDialog != null) {
            // Dismissal is delayed 1500 ms on this thread's Looper; the lambda rereads the field,
            // so a release() in between is respected.
            new Handler().postDelayed(() -> {
                // release() may have cleared the dialog in the meantime
                if (sProgressDialog != null) {
                    sProgressDialog.dismiss();
                }
            }, 1500);
        }
    }
}
