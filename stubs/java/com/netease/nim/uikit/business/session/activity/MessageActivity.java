// Stand-in for the NIM UIKit library (com.netease.nim.uikit, not served): the members the app calls,
// written from its callers.
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nim.uikit.business.session.module.list.MessageListPanelEx;
import com.netease.nim.uikit.business.session.module.list.ReplyTipLayout;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.core.model.NameCodeContact;
import com.netease.nim.uikit.business.event.OpreateEvent;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * A P2P or team session: title, the message list, the reply tip and the input box. Incoming
 * messages of the session count as read while it is shown.
 */
public class MessageActivity extends Activity implements ModuleProxy {
    public static final String EXTRA_ACCOUNT = "account";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_ANCHOR = "anchor";
    public static final String EXTRA_WAYBILL = "waybill";

    private String account;
    private SessionTypeEnum sessionType;
    private MessageListPanelEx messageListPanel;
    private ReplyTipLayout replyTipLayout;
    private EditText input;

    private final Observer<List<IMMessage>> incoming = messages -> messageListPanel.onIncomingMessage(messages);

    public static void start(Context context, String account, SessionTypeEnum type, IMMessage anchor, String waybill) {
        Intent intent = new Intent(context, MessageActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, account);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_ANCHOR, anchor);
        intent.putExtra(EXTRA_WAYBILL, waybill);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_message_activity);
        account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        sessionType = (SessionTypeEnum) getIntent().getSerializableExtra(EXTRA_TYPE);
        IMMessage anchor = (IMMessage) getIntent().getSerializableExtra(EXTRA_ANCHOR);
        ((TextView) findViewById(R.id.messageActivityTitle)).setText(UserInfoHelper.getUserTitleName(account, sessionType));
        View root = findViewById(R.id.messageActivityLayout);
        Container container = new Container(this, account, sessionType, this);
        messageListPanel = new MessageListPanelEx(container, root, anchor);
        replyTipLayout = new ReplyTipLayout(this, root, container, messageListPanel);
        input = findViewById(R.id.editTextMessage);
        String waybill = getIntent().getStringExtra(EXTRA_WAYBILL);
        if (!TextUtils.isEmpty(waybill)) {
            input.setText(waybill);
        }
        Button send = findViewById(R.id.buttonSendMessage);
        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (!text.isEmpty() && sendMessage(MessageBuilder.createTextMessage(account, sessionType, text))) {
                input.setText("");
                replyTipLayout.hide();
            }
        });
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incoming, true);
        initMenu();
        EventBus.getDefault().register(this);
    }

    /**
     * The session menu: search the conversation; in a team also the member list, removing members
     * and handing the team on (the IM service lets only the owner do these two). The screens are the app's, found by name.
     */
    private void initMenu() {
        findViewById(R.id.messageMenuSearch).setOnClickListener(v -> startApp(APP + "session.activity.sortsearch.GlobalSortSearchActivity",
                new Intent().putExtra("EXTRA_ACCOUNT", account).putExtra("EXTRA_SessionTypeEnum", sessionType), 0));
        if (sessionType != SessionTypeEnum.Team) {
            return;
        }
        findViewById(R.id.messageMenuMembers).setVisibility(View.VISIBLE);
        findViewById(R.id.messageMenuMembers).setOnClickListener(v -> openMembers("ShowTeamMemberActivity", false, REQUEST_MEMBERS));
        findViewById(R.id.messageMenuRemove).setVisibility(View.VISIBLE);
        findViewById(R.id.messageMenuRemove).setOnClickListener(v -> openMembers("H5RemoveTeamMemberActivity", false, REQUEST_REMOVE));
        findViewById(R.id.messageMenuTransfer).setVisibility(View.VISIBLE);
        findViewById(R.id.messageMenuTransfer).setOnClickListener(v -> openMembers("ShowTeamMemberActivity", true, REQUEST_TRANSFER));
    }

    private static final String APP = "com.talnelin.nim.im.";
    private static final int REQUEST_MEMBERS = 1;
    private static final int REQUEST_REMOVE = 2;
    private static final int REQUEST_TRANSFER = 3;

    private void openMembers(String screen, boolean transfer, int request) {
        NimUIKit.getTeamProvider().fetchTeamMemberList(account, (success, members, code) -> {
            if (!success) {
                return;
            }
            ArrayList<NameCodeContact> list = new ArrayList<>();
            for (TeamMember member : members) {
                if (transfer && member.getAccount().equals(NimUIKit.getAccount())) {
                    continue;
                }
                NameCodeContact contact = new NameCodeContact();
                contact.setCode(member.getAccount());
                contact.setName(UserInfoHelper.getUserName(member.getAccount()));
                list.add(contact);
            }
            Team team = NimUIKit.getTeamProvider().getTeamById(account);
            startApp(APP + "main.activity." + screen, new Intent().putExtra("alreadySelectedTeamMembers", list)
                    .putExtra("teamId", account).putExtra("istransferTeam", transfer)
                    .putExtra("titleName", team == null ? "" : team.getName()).putExtra("count", String.valueOf(members.size())), request);
        });
    }

    private void startApp(String className, Intent intent, int request) {
        intent.setClassName(this, className);
        startActivityForResult(intent, request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_REMOVE && resultCode == RESULT_OK && data != null) {
            ArrayList<String> removed = data.getStringArrayListExtra("RESULT_DATA");
            if (removed != null && !removed.isEmpty()) {
                NIMClient.getService(TeamService.class).removeMembers(account, removed);
            }
        }
    }

    /** "doForwardMessage": a message built elsewhere (the forward screens) is sent from here. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpreateEvent(OpreateEvent event) {
        if ("doForwardMessage".equals(event.getAction())) {
            NIMClient.getService(MsgService.class).sendMessage(event.getMessage(), false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        NIMClient.getService(MsgService.class).setChattingAccount(account, sessionType);
    }

    @Override
    protected void onPause() {
        super.onPause();
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incoming, false);
        super.onDestroy();
    }

    @Override
    public boolean sendMessage(IMMessage msg) {
        NIMClient.getService(MsgService.class).sendMessage(msg, false).setCallback(new RequestCallbackWrapper<Void>() {
            @Override
            public void onResult(int code, Void result, Throwable exception) {
                messageListPanel.onMsgSend(msg);
            }
        });
        return true;
    }

    @Override
    public void onReplyMessage(IMMessage msg) {
        if (msg != null) {
            replyTipLayout.show(msg);
        }
    }
}
