/*
 * Checks the two broadcasts the module's receiver answers, sent to the application through
 * Robolectric. The file test first sends a real file message so the message service knows its
 * attachment. It then deletes the local copy, broadcasts the message and builds the download
 * screen from the intent the receiver started. That screen's action button must move the status
 * from "未下载" to "已下载". The call test sets ContextHolder to the application before broadcasting,
 * then reads the title of the latest AlertDialog.
 */
package com.talnelin.nim.receiver;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.talnelin.nim.ImTestBase;
import com.talnelin.nim.R;
import com.talnelin.nim.im.session.activity.FileDownloadActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import app.util.ContextHolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The module's broadcasts: open a file message's download screen, start a call with an account. */
public class YtoModuleReceiverTest extends ImTestBase {

    @Test
    public void fileBroadcastOpensTheDownloadScreenWhichFetchesTheFile() throws IOException {
        // The same name serves as the local file's name and as the display name the download
        // screen must show.
        File file = new File(app.getFilesDir(), "对账单.txt");
        try (FileWriter w = new FileWriter(file)) {
            w.write("2024-05 对账");
        }
        IMMessage message = MessageBuilder.createFileMessage(PEER, SessionTypeEnum.P2P, file, "对账单.txt");
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        // idle() runs the send's queued work before the local file is deleted.
        idle();
        file.delete();

        // setPackage makes the broadcast explicit to this app; the message itself travels as the
        // "messageInit2" extra.
        app.sendBroadcast(new Intent("yto.nim.intent.action.FileDownloadActivity").setPackage(app.getPackageName())
                .putExtra("messageInit2", message));
        idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(FileDownloadActivity.class.getName(), started.getComponent().getClassName());
        // Only the FLAG_ACTIVITY_NEW_TASK bit is tested, since the receiver starts the screen from
        // the application context, not from an activity.
        assertNotEquals(0, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        // The started intent, with its message extra, builds the screen, so the screen sees
        // exactly what the receiver passed on.
        FileDownloadActivity screen = Robolectric.buildActivity(FileDownloadActivity.class, started).setup().get();
        assertEquals("对账单.txt", screen.<TextView>findViewById(R.id.tv_file_name).getText().toString());
        assertEquals("未下载", screen.<TextView>findViewById(R.id.tv_file_status).getText().toString());
        screen.findViewById(R.id.btn_file_action).performClick();
        // The click starts the fetch, and idling lets it complete before the status text is read.
        idle();
        assertEquals("已下载", screen.<TextView>findViewById(R.id.tv_file_status).getText().toString());
    }

    @Test
    public void callBroadcastOffersToCallOrWriteTheAccount() {
        ContextHolder.setContext(app);
        app.sendBroadcast(new Intent("yto.nim.intent.action.startAudioVideoCall").setPackage(app.getPackageName())
                .putExtra("name", "李四").putExtra("account", PEER));
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("语音通话：李四", shadowOf(dialog).getTitle().toString());
        assertTrue(dialog.isShowing());
    }
}
