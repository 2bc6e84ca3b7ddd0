/*
 * Shows a system AlertDialog titled with the waybill, with one item that copies the waybill to the
 * clipboard and confirms with a toast. The constructor only stores its two values.
 */
package com.netease.nim.uikit.support.dialog;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.netease.nim.uikit.common.ToastHelper;

/** 运单号的底部菜单：复制运单号。 */
public class BottomPopDialog {
    private final Context context;
    private final String waybill;

    public BottomPopDialog(Context context, String waybill) {
        this.context = context;
        this.waybill = waybill;
    }

    public void showBottomDialog() {
        new AlertDialog.Builder(context)
                .setTitle(waybill)
                .setItems(new String[]{"复制运单号"}, (dialog, which) -> {
                    // The clip is labelled "waybill" and holds the stored number; Cancel has a
                    // null listener, so it only dismisses the dialog.
                    ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setPrimaryClip(ClipData.newPlainText("waybill", waybill));
                    ToastHelper.showToast(context, "已复制");
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
