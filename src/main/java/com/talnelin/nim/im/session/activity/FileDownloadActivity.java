/*
 * Shows a file message's name and size, and one button whose action depends on whether the file is
 * already on disk: download it through the SDK, or open it with another app. update sets the
 * status and button text from whether the attachment's save path exists. It runs at start and
 * after every download attempt. The message arrives as a serializable Intent extra; a missing
 * message or a non-file attachment closes the screen at once.
 */
package com.talnelin.nim.im.session.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.Formatter;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.talnelin.nim.R;

import java.io.File;

/** 文件消息：文件名与大小，下载到本机后可用其他应用打开。 */
public class FileDownloadActivity extends Activity {
    private static final String EXTRA_MESSAGE = "message";

    private IMMessage message;
    private TextView status;
    private Button action;

    public static void start(Context context, IMMessage message) {
        Intent intent = new Intent(context, FileDownloadActivity.class);
        intent.putExtra(EXTRA_MESSAGE, message);
        // Starting an Activity from a context that is not an Activity needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_download);
        message = (IMMessage) getIntent().getSerializableExtra(EXTRA_MESSAGE);
        status = findViewById(R.id.tv_file_status);
        action = findViewById(R.id.btn_file_action);
        // Checked before the casts below, which would fail on a missing message or a non-file
        // attachment.
        if (message == null || !(message.getAttachment() instanceof FileAttachment)) {
            finish();
            // The return is needed because finish does not stop the rest of onCreate from running.
            return;
        }
        FileAttachment file = (FileAttachment) message.getAttachment();
        ((TextView) findViewById(R.id.tv_file_name)).setText(file.getDisplayName());
        ((TextView) findViewById(R.id.tv_file_size)).setText(Formatter.formatFileSize(this, file.getSize()));
        update();
        action.setOnClickListener(v -> {
            // Decided at tap time rather than from the label, so a file deleted since the last
            // update is downloaded again instead of opened.
            if (file.getPathForSave() != null && new File(file.getPathForSave()).exists()) {
                open(file);
            } else {
                download();
            }
        });
    }

    private void update() {
        String path = ((FileAttachment) message.getAttachment()).getPathForSave();
        // The file counts as local only when the path is non-null and the file exists.
        boolean local = path != null && new File(path).exists();
        status.setText(local ? "已下载" : "未下载");
        action.setText(local ? "用其他应用打开" : "下载");
    }

    private void download() {
        status.setText("下载中…");
        // The false argument asks for the full file rather than a thumbnail.
        NIMClient.getService(MsgService.class).downloadAttachment(message, false).setCallback(new RequestCallbackWrapper<Void>() {
            @Override
            public void onResult(int code, Void result, Throwable exception) {
                // A failure shows a toast. In every case update checks the disk again, so a
                // successful download switches the button to open.
                if (code != ResponseCode.RES_SUCCESS) {
                    ToastHelper.showToast(FileDownloadActivity.this, "下载失败");
                }
                update();
            }
        });
    }

    private void open(FileAttachment file) {
        File f = new File(file.getPathForSave());
        // The authority is the package name plus ".fileprovider" and must match the provider
        // declared for the app. getUriForFile throws for a file outside that provider's configured
        // paths.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", f);
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.getExtension() == null ? "" : file.getExtension());
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, mime == null ? "*/*" : mime)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(view);
        } catch (ActivityNotFoundException e) {
            ToastHelper.showToast(this, "没有可打开此文件的应用");
        }
    }
}
