/*
 * Builds a titled AlertDialog list each time showBottomDialog runs and routes the chosen item to
 * the OnclikI given at construction; Cancel only dismisses.
 */
package com.netease.nim.uikit.support.dialog;

import android.app.AlertDialog;
import android.content.Context;

/** 文件消息的底部菜单：查看、转发。 */
public class FileLongDialog {
    public interface OnclikI {
        void OnShow();

        void Onforward();
    }

    private final Context context;
    private final OnclikI onclik;
    private final String title;

    public FileLongDialog(Context context, OnclikI onclik, String title) {
        this.context = context;
        this.onclik = onclik;
        this.title = title;
    }

    public void showBottomDialog() {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(new String[]{"查看", "转发"}, (dialog, which) -> {
                    // which is the item's index in the array: 0 calls OnShow and every other index
                    // calls Onforward, so inserting an item means updating this branch.
                    if (which == 0) {
                        onclik.OnShow();
                    } else {
                        onclik.Onforward();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
