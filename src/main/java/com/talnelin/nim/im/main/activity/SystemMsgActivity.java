/*
 * Lists every stored subscription notification as a plain text row, reading them once from
 * SubscriptionMsgHelper when the screen is created. An empty-state view appears when there are
 * none. start opens the screen from any Context.
 */
package com.talnelin.nim.im.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.talnelin.nim.R;
import com.talnelin.nim.entity.bean.NeteaseNotificationData;
import com.talnelin.nim.util.SubscriptionMsgHelper;

import java.util.ArrayList;
import java.util.List;

/** 系统消息：收到过的订阅通知，最新的在前。 */
public class SystemMsgActivity extends Activity {
    public static void start(Context context) {
        Intent intent = new Intent(context, SystemMsgActivity.class);
        // A context that is not an Activity has no task to start the screen into, so NEW_TASK is
        // added. Without it, startActivity from such a context throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_msg);
        List<String> rows = new ArrayList<>();
        for (NeteaseNotificationData d : SubscriptionMsgHelper.getInstance().getMsgs()) {
            // Each row has three lines: the title, the content, then the time formatted by
            // TimeUtil. The rows are built only in onCreate, so notifications that arrive while
            // the screen is open appear only after it is recreated.
            rows.add(d.getTitle() + "\n" + d.getContent() + "\n" + TimeUtil.getTimeShowString(d.getTime(), true));
        }
        ListView list = findViewById(R.id.lv_system_msg);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        // The empty hint is visible only when no notification produced a row; otherwise it takes
        // no space.
        findViewById(R.id.tv_system_msg_empty).setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
