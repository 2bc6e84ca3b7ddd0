/*
 * A ProgressDialog subclass that adds no behaviour; it only passes the context to the platform
 * dialog.
 */
package com.talnelin.customermanager.ui.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 下载进度对话框：AppUpdater 以字节设置总大小和进度；进度可在下载线程里更新。
 */
@SuppressWarnings("deprecation")
public class DownloadProgressDialog extends ProgressDialog {

    public DownloadProgressDialog(Context context) {
        super(context);
    }
}
