/*
 * Background Android service that queues label jobs delivered by intent and prints them one at a
 * time on a single scheduled thread. onStartCommand passes each intent to handlePrintMsg, which
 * merges the PrintBean items into mNeedPrintList, uses mNeedPrintMap keyed by barcode to skip
 * repeats, and starts the polling task. Every 3 seconds that task ends itself with a completion
 * event once the queue is empty. Otherwise it checks printer status, reconnects or posts status
 * events through EventBus, and prints the head of the queue when the status allows. Queue access
 * is guarded by the service's monitor.
 */
package com.talnelin.printer.print;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.talnelin.printer.R;

import app.print.event.PrintEvent;
import printer.util.PrinterPrefs;

import io.vin.android.bluetoothprinterprotocol.BluetoothPrinterManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 打印机服务
 */
public class PrinterService extends Service {
    /**
     * Pending items in print order; read and changed while holding the service's lock.
     */
    public List<PrintBean> mNeedPrintList = new ArrayList<>();//需要打印的
    /**
     * Barcodes currently queued. Values are always stored as false, and only the key matters for
     * duplicate checks.
     */
    public Map<String, Boolean> mNeedPrintMap = new HashMap<>();//判断需不需要打印
    private ScheduledFuture mScheduledFuture;
    /**
     * Non-null while polling runs; stopPrintThreadPool resets it to null so the next start creates
     * a new executor.
     */
    private ScheduledExecutorService mScheduledExecutorService;
    private PrinterPrefs mPreferenceUtil;
    private PrinterPrefs sp;
    private int reconnectTimes = 0;
    private String printerName = "";
    private String printerAddr = "";
    private String lableType = "";
    /**
     * Overwritten by every start intent, including one without a template, so items already queued
     * print with the latest intent's template.
     */
    private PrintDevice.Template template = null;

    public PrinterService() {

    }

    private void handlePrintBiz() {
        // Status 32 triggers a reconnect. 1 (cover open) and 2 (no paper) post an event and skip
        // printing this round. 4 (low battery) warns but still prints. 16 does nothing, 0 prints,
        // and any other value waits for the next tick.
        int printerStatus = BluetoothPrinterManager.getInstance().printerStatus();
        if (printerStatus == 32) {
            printerName = mPreferenceUtil.getDeviceName();
            printerAddr = mPreferenceUtil.getDeviceMac();
            // Without a saved device there is nothing to reconnect to, so the item stays queued
            // and the next tick tries again.
            if (TextUtils.isEmpty(printerName) || TextUtils.isEmpty(printerAddr)) {
                return;
            }

            if (BluetoothPrinterManager.getInstance().connect(printerName, printerAddr)) {
                EventBus.getDefault().post(new PrintEvent<String>(34, "打印机重新连接成功"));
                // After a successful connect, the recursive call re-reads the status so an item
                // can print in the same tick; if it is still 32, it reconnects again.
                handlePrintBiz();
            } else {
                EventBus.getDefault().post(new PrintEvent<String>(32, "打印机已断开"));
            }

            reconnectTimes++;
            return;

        } else if (printerStatus == 1) {
            EventBus.getDefault().post(new PrintEvent<String>(27, "打印机盒子打开"));
            return;
        } else if (printerStatus == 2) {
            EventBus.getDefault().post(new PrintEvent<String>(28, "打印机没有纸"));
            return;
        } else if (printerStatus == 4) {
            EventBus.getDefault().post(new PrintEvent<String>(29, "打印机电量低"));
            printLab();
            return;
        } else if (printerStatus == 16) {
            return;
        } else if (printerStatus == 0) {
            printLab();
            return;
        }
    }

    /**
     * Synchronized because it changes the queue and the map that the polling thread reads.
     */
    private synchronized void handlePrintMsg(Intent intent) {
        if (intent == null || intent.getExtras() == null) {
            return;
        }
        lableType = (String) intent.getExtras().get(PrintManager.LABLE_TYPE);
        template = (PrintDevice.Template) intent.getSerializableExtra(PrintManager.LABLE_TYPE_TEMPLATE);
        List<PrintBean> list = (List<PrintBean>) intent.getExtras().get(PrintManager.PRINT_DATAS);
        // Polling starts when the intent carries items or earlier items are still pending; an
        // intent with no items and an empty queue stops polling instead.
        if ((list != null && !list.isEmpty()) || !mNeedPrintList.isEmpty()) {
            if (list != null) {
                for (PrintBean temp : list) {
                    // Items without a barcode are dropped, because the barcode is the duplicate
                    // key.
                    if (null != temp && null != temp.getBarCode()) {
                        String key = temp.getBarCode();
                        // With template ID LABLE_TYPE_1, LABLE_TYPE_HIDE_1 or LABLE_TYPE_ZD_1 and
                        // printReceipt "Y", an item is queued even if its barcode is already
                        // pending; sending barcode A twice gives two list entries but one map key.
                        if (template != null && (PrintManager.LABLE_TYPE_1.equals(template.getTempId())
                                || PrintManager.LABLE_TYPE_HIDE_1.equals(template.getTempId())
                                || PrintManager.LABLE_TYPE_ZD_1.equals(template.getTempId()))) {
                            if (template != null && !TextUtils.isEmpty(template.getPrintReceipt())
                                    && template.getPrintReceipt().equals("Y")) {
                                mNeedPrintMap.put(key, false);
                                mNeedPrintList.add(temp);
                                continue;
                            }
                        }
                        // In every other case a barcode already queued is skipped, so resending
                        // the same batch before it prints adds nothing.
                        if (!mNeedPrintMap.containsKey(key)) {
                            mNeedPrintMap.put(key, false);
                            mNeedPrintList.add(temp);
                        }
                    }
                }
            }

            startPrintThreadPool();
        } else {
            stopPrintThreadPool();
        }
    }

    private void printLab() {
        printerName = mPreferenceUtil.getDeviceName();
        printerAddr = mPreferenceUtil.getDeviceMac();
        PrintBean printBean;
        synchronized (this) {
            // Only the head is read under the lock, so new intents can still enqueue while the
            // label prints outside it; the polling task checked that the list was non-empty just
            // before.
            printBean = mNeedPrintList.get(0);
        }

        PrintLableUtil.Lable(PrinterService.this, printBean, printerName, template);
        synchronized (this) {
            // Runs after PrintLableUtil.Lable returns; remove(Object) drops the first equal entry
            // from the list.
            mNeedPrintMap.remove(printBean.getBarCode());
            mNeedPrintList.remove(printBean);
        }
    }

    //开启线程发送指令
    private synchronized void startPrintThreadPool() {
        // Only one executor runs at a time; a call while polling is already active does nothing.
        if (mScheduledExecutorService == null) {
            mScheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
            // The first run is immediate, then one run every 3000 ms; each run either ends the
            // session or handles at most one item.
            mScheduledFuture = mScheduledExecutorService.scheduleAtFixedRate(() -> {
                //判断如果已经没有再打印的了，就发送打印完成事件
                synchronized (PrinterService.this) {
                    if (mNeedPrintList.isEmpty()) {
                        EventBus.getDefault().post(new PrintEvent<String>(33, "打印完成"));
                        // Called from inside the task: shutdownNow stops later runs, and clearing
                        // the field lets a later intent start a fresh executor.
                        stopPrintThreadPool();
                        return;
                    }
                }
                try {
                    // With Bluetooth off, the tick is skipped and the item stays queued.
                    // Exceptions are caught because an exception escaping the task would cancel
                    // all later runs of a fixed-rate schedule.
                    if (isBluetoothEnabled())
                        handlePrintBiz();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, 0, 3000, TimeUnit.MILLISECONDS);
        }
    }

    //停止线程发送指令
    private synchronized void stopPrintThreadPool() {
        if (mScheduledExecutorService != null) {
            // shutdownNow also cancels the repeating task; pending items stay in the list and
            // resume on the next start.
            mScheduledExecutorService.shutdownNow();
            mScheduledExecutorService = null;
        }
    }

    public boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            return adapter.isEnabled();
        }

        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // From API 26, the service runs in the foreground under a low-importance notification
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel("com.talnelin.customermanager", "print Background Service", NotificationManager.IMPORTANCE_LOW);
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.createNotificationChannel(mChannel);
            Notification notification = new Notification.Builder(this, "com.talnelin.customermanager")
                    .setSmallIcon(R.drawable.icon_logo)
                    .setWhen(System.currentTimeMillis())
                    .setContentText("打印服务正在运行")//内容
                    .build();
            startForeground(2, notification);
        }
        // Created here because handlePrintBiz and printLab read the saved device through it, and
        // onCreate runs before any onStartCommand.
        mPreferenceUtil = new PrinterPrefs(this);
    }

    @Override
    public void onDestroy() {
        // Stops polling so the executor thread does not keep running after the service is gone.
        stopPrintThreadPool();
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handlePrintMsg(intent);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
