/*
 * Untitled AlertDialog list whose three items call the matching OnclikI method; Cancel has no
 * listener and only dismisses.
 */
package com.netease.nim.uikit.support.dialog;

import android.app.AlertDialog;
import android.content.Context;

/** 链接消息的底部菜单：复制、定位到聊天位置、转发。 */
public class HttpLongDialog {
    public interface OnclikI {
        void OnCopy();

        void OnTo();

        void Onforward();
    }

    private final Context context;
    private final OnclikI onclik;

    public HttpLongDialog(Context context, OnclikI onclik) {
        this.context = context;
        this.onclik = onclik;
    }

    public void showBottomDialog() {
        new AlertDialog.Builder(context)
                .setItems(new String[]{"复制", "定位到聊天位置", "转发"}, (dialog, which) -> {
                    // Dispatch follows the array order: 0 copies, 1 locates, anything else
                    // forwards, so the array and these branches must change together.
                    if (which == 0) {
                        onclik.OnCopy();
                    } else if (which == 1) {
                        onclik.OnTo();
                    } else {
                        onclik.Onforward();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
