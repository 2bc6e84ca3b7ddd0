/*
 * Builds and shows a dialog that offers to dial the account's mobile number or open a one-to-one
 * chat, with the mobile read from the IM user info.
 */
package com.talnelin.nim;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.WindowManager;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

/**
 * 发起与某账号的通话：语音通话拨打对方手机，或转到与对方的会话。音视频通话模块不在本 App 中。
 */
public class StartAudioVideoutil {
    /** type "1" 为语音。 */
    public static void showYuyingDialog2(Context context, String name, String account, String type) {
        // Any other type, null included, gets the video title.
        String title = "1".equals(type) ? "语音通话" : "视频通话";
        // An empty or null name falls back to the name stored for the account.
        String who = name != null && !name.isEmpty() ? name : UserInfoHelper.getUserName(account);
        NimUserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(account);
        final String mobile = info == null ? null : info.getMobile();
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title + "：" + who);
        // Without a known mobile only the message item is offered, so which 0 means dial only in
        // the two-item list.
        if (mobile != null && !mobile.isEmpty()) {
            builder.setItems(new String[]{"拨打电话 " + mobile, "发消息"}, (d, which) -> {
                if (which == 0) {
                    Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
                    // The new-task flag lets this start from a non-Activity context.
                    dial.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(dial);
                } else {
                    NimUIKit.startP2PSession(context, account);
                }
            });
        } else {
            builder.setItems(new String[]{"发消息"}, (d, which) -> NimUIKit.startP2PSession(context, account));
        }
        AlertDialog dialog = builder.setNegativeButton("取消", null).create();
        // A non-Activity context has no activity window for the dialog, so it is shown as an
        // application overlay instead.
        if (!(context instanceof android.app.Activity) && dialog.getWindow() != null) {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        }
        dialog.show();
    }
}
