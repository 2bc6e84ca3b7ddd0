// Stand-in for the NIM UIKit library (com.netease.nim.uikit, not served): the members the app calls,
// written from its callers.
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The pictures and videos of one session, newest first; a picture opens in the image viewer. */
public class WatchPicAndVideoMenuActivity extends Activity {
    private final List<String> urls = new ArrayList<>();

    public static void startActivity(Context context, String sessionId, SessionTypeEnum sessionType) {
        Intent intent = new Intent(context, WatchPicAndVideoMenuActivity.class);
        intent.putExtra("account", sessionId);
        intent.putExtra("type", sessionType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        setContentView(list);
        IMMessage anchor = MessageBuilder.createEmptyMessage(getIntent().getStringExtra("account"),
                (SessionTypeEnum) getIntent().getSerializableExtra("type"), System.currentTimeMillis());
        NIMClient.getService(MsgService.class).queryMessageListByTypes(Arrays.asList(MsgTypeEnum.image, MsgTypeEnum.video), anchor, 0,
                QueryDirectionEnum.QUERY_OLD, 0, true).setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
            @Override
            public void onResult(int code, List<IMMessage> result, Throwable exception) {
                List<String> rows = new ArrayList<>();
                for (IMMessage m : result == null ? new ArrayList<IMMessage>() : result) {
                    urls.add(((FileAttachment) m.getAttachment()).getUrl());
                    rows.add((m.getMsgType() == MsgTypeEnum.image ? "[图片] " : "[视频] ") + ((FileAttachment) m.getAttachment()).getDisplayName());
                }
                list.setAdapter(new ArrayAdapter<>(WatchPicAndVideoMenuActivity.this, android.R.layout.simple_list_item_1, rows));
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> startActivity(new Intent(this, ShowPicActivityNim.class)
                .putExtra("imgUrlArr", urls.toArray(new String[0])).putExtra("Click_Index", position)));
    }
}
