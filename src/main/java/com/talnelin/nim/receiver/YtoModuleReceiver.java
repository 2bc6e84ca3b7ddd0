/*
 * Dispatches on the intent action string and reads extras only after an action matches. A null or
 * unknown action does nothing.
 */
package com.talnelin.nim.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.talnelin.nim.StartAudioVideoutil;
import com.talnelin.nim.im.session.activity.FileDownloadActivity;

import app.util.ContextHolder;

/**
 * 接收模块广播：发起音视频通话或打开文件下载界面
 */
public class YtoModuleReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String act = intent.getAction();
        if (act != null && act.equals("yto.nim.intent.action.startAudioVideoCall")) {
            // 音视频通话
            String name = intent.getStringExtra("name");
            String acc = intent.getStringExtra("account");
            if (ContextHolder.getContext() != null) {
                // Uses the context held by ContextHolder, not the receiver's own context, and
                // silently skips the dialog when none is held.
                StartAudioVideoutil.showYuyingDialog2(ContextHolder.getContext(),name,acc,"1");
            }
        }

        if (act != null && act.equals("yto.nim.intent.action.FileDownloadActivity")) {
            // 文件下载界面
            IMMessage messageInit2 = (IMMessage) intent.getSerializableExtra("messageInit2");
            FileDownloadActivity.start(context,messageInit2);
        }
    }
}
