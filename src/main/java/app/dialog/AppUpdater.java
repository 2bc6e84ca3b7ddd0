/*
 * Downloads an update APK to external storage while a horizontal progress dialog tracks the bytes
 * received, then hands the file to a callback, launches the system installer for it, and shows an
 * update prompt dialog. downloadInBackground shows the progress dialog on the caller's thread and
 * runs downloadApk on a new thread; downloadApk delegates to downloadFile. The resulting File goes
 * to UpdateCallback, whose implementer can pass it to installApk. The prompt dialog lives in the
 * updateDialog field of the single instance returned by getInstance, so showUpdateDialog first
 * dismisses any earlier prompt, and the click handlers act on whatever that field holds when they
 * are clicked.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import app.dialog.AdListener;
import app.util.AppLogger;
import com.talnelin.customermanager.CMApplication;
import com.talnelin.customermanager.entity.CheckAppVersionUpdate;
import com.talnelin.customermanager.ui.common.CommonActivity;
import com.talnelin.customermanager.ui.dialog.DownloadProgressDialog;
import com.talnelin.nim.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * ClassName: AppUpdater
 * Description: app自动更新
 */
public class AppUpdater {

    // 下载应用程序文件存放的路径
    public static final String updateDirPath = Environment.getExternalStorageDirectory() + "/cm/update_app/";
    /**
     * Current prompt dialog: set by showUpdateDialog and set back to null by dismissUpdateDialog.
     */
    public Dialog updateDialog = null;

    /**
     * Returns the one instance created when SingletonHolder is first loaded, so every caller
     * shares the same updateDialog.
     */
    public static AppUpdater getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * 版本升级回调接口
     */
    public interface UpdateCallback {
        /**
         * 下载成功回调
         */
        void onDownloadSuccess(File file);

        /**
         * 下载失败
         */
        void onDownloadFailed();
    }

    /**
     * 下载应用程序文件
     */
    public static File downloadFile(String url,String fileName,DownloadProgressDialog progressDialog) throws Exception {

        String sdState = Environment.getExternalStorageState();

        // MEDIA_MOUNTED means mounted with read and write access; any other state fails early with
        // an IOException, which downloadInBackground turns into onDownloadFailed.
        if (!Environment.MEDIA_MOUNTED.equals(sdState)) {

            throw new IOException("未发现有SD卡");
        }

        URL fileUrl = new URL(url);
        HttpURLConnection connection = (HttpURLConnection) fileUrl
                .openConnection();
        // Limits connecting to 5 seconds; this is the only timeout set here.
        connection.setConnectTimeout(5000);
        // The content length becomes the progress maximum, so progress is counted in bytes; it is
        // -1 when the response gives no length.
        int fileSize = connection.getContentLength();
        progressDialog.setMax(fileSize);
        // Opening the input stream sends the request; an HTTP error status makes it throw, and
        // that exception reaches the caller.
        InputStream inputStream = connection.getInputStream();

        File upDir = new File(updateDirPath);

        if (!upDir.exists()) {

            // mkdir creates only the last folder; the parent check below uses mkdirs, which also
            // creates any missing ancestors.
            upDir.mkdir();
        }

        // With the fixed name from downloadInBackground this is always updateDirPath plus
        // CM_Android.apk, and FileOutputStream truncates it, so each download replaces the
        // previous file.
        String filePath = updateDirPath + fileName + ".apk";
        File file = new File(filePath);

        if (!file.getParentFile().exists()) {

            file.getParentFile().mkdirs();
        }

        FileOutputStream outputStream = new FileOutputStream(file);
        BufferedInputStream bis = new BufferedInputStream(inputStream);
        byte[] buffer = new byte[1024];
        int len;
        int total = 0;

        // Copies in chunks of up to 1 KB; reads of 1024, 1024 and 952 bytes set progress to 1024,
        // 2048 and then 3000.
        while ((len = bis.read(buffer)) != -1) {

            outputStream.write(buffer, 0, len);
            total += len;
            progressDialog.setProgress(total);
        }

        outputStream.close();
        bis.close();
        inputStream.close();

        return file;
    }

    /**
     * 下载应用程序文件
     */
    public static File downloadApk(String url,String fileName,DownloadProgressDialog progressDialog) throws Exception{
        // Same arguments and same file; exceptions pass through unchanged.
        return downloadFile(url,fileName,progressDialog);
    }

    /**
     * 后台线程下载更新APK
     *
     * @param context 上下文对象
     * @param url 下载地址
     * @param callback 后台线程下载更新APK结果的回调处理
     */
    public static void downloadInBackground(Context context, final String url, final UpdateCallback callback) {

        // Built and shown on the calling thread before the worker thread starts.
        final DownloadProgressDialog progressDialog = new DownloadProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle(context.getString(R.string.app_down_title));
        progressDialog.setMessage(context.getString(R.string.app_updating));
        progressDialog.setIndeterminate(false);
        // Not cancelable, so it stays on screen until the worker dismisses it after success or
        // failure.
        progressDialog.setCancelable(false);
        progressDialog.show();

        new Thread() {

            @Override
            public void run() {

                try {

                    File updateAppFile = downloadApk(url,"CM_Android", progressDialog);
                    // Waits one second after the download; onDownloadSuccess then runs on this
                    // worker thread, before the dialog is dismissed.
                    Thread.sleep(1000);
                    callback.onDownloadSuccess(updateAppFile);
                    progressDialog.dismiss();
                } catch (Exception e) {
                    progressDialog.dismiss();
                    callback.onDownloadFailed();
                }
            }
        }.start();
    }

    /**
     * Holder idiom: the JVM initializes this class once, on first use, so INSTANCE is created
     * lazily and only once.
     */
    public static final class SingletonHolder {
        public static final AppUpdater INSTANCE = new AppUpdater();

        public static AppUpdater getInstance() {
            return SingletonHolder.INSTANCE;
        }
    }

    /**
     * Opens the system package installer for apkFile in a new task, then calls fetchAnniversaryAd;
     * fetchAnniversaryAd is skipped if startActivity throws, and any exception is only logged.
     */
    public static void installApk(CommonActivity context, File apkFile) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // From API 24 a file Uri passed to another app throws FileUriExposedException, so a
            // FileProvider content Uri with a read grant is used instead.
            if (Build.VERSION.SDK_INT >= 24) { //判读版本是否在7.0以上
                Uri apkUri =
                        FileProvider.getUriForFile(context, "com.talnelin.customermanager.fileprovider", apkFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            }else {
                intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            }
            context.startActivity(intent);
            context.fetchAnniversaryAd();
        } catch (Exception e) {
            AppLogger.logError("updateApp", e.toString());
        }
    }

    /**
     * Used by the click listeners so that they read the field at click time rather than capture
     * the dialog.
     */
    public static Dialog getUpdateDialog(AppUpdater appUpdater) {
        return appUpdater.updateDialog;
    }
    /**
     * 显示升级提示对话框
     * @param context 上下文对象
     */
    public void showUpdateDialog(Activity context, final CheckAppVersionUpdate updateInfo,AdListener listener) {
        // Dismisses any earlier prompt first, so updateDialog holds only one.
        dismissUpdateDialog(context);
        updateDialog = new Dialog(context, R.style.FullHeightDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_update, null);
        updateDialog.setContentView(view);
        // Back key and outside touches cannot close it; only the later button and the close icon
        // can.
        updateDialog.setCancelable(false);
        updateDialog.setCanceledOnTouchOutside(false);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        Button btn_later_update = (Button) view.findViewById(R.id.btn_later_update);
        // When getUpgradeMode is false, the close icon is hidden, leaving only the later button.
        if (!updateInfo.getUpgradeMode()) {
            iv_close.setVisibility(View.GONE);
            CMApplication.getInstance().setInitialized(true);
        } else {
            iv_close.setVisibility(View.VISIBLE);
            CMApplication.getInstance().setInitialized(false);
        }
        tv_content.setText(updateInfo.getVersionDesc());
        btn_later_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener hears complete before the dialog is closed.
                listener.complete();
                getUpdateDialog(AppUpdater.this).cancel();
                getUpdateDialog(AppUpdater.this).dismiss();
            }
        });
        iv_close.setOnClickListener(view1 -> onCloseClick(listener,view1));

        updateDialog.show();
    }
    /**
     * The close path reports cancel rather than complete; Dialog.cancel already dismisses, so the
     * final dismiss has no further effect.
     */
    private void onCloseClick(AdListener listener,View view) {
        updateDialog.cancel();
        listener.cancel();
        updateDialog.dismiss();
    }

    /**
     * 取消升级提示对话框
     */
    public void dismissUpdateDialog(Activity context) {
        // When the activity is null or finishing, nothing happens and updateDialog stays set.
        if (null != context && !context.isFinishing() && null != updateDialog) {
            updateDialog.dismiss();
            updateDialog = null;
        }
    }
}
