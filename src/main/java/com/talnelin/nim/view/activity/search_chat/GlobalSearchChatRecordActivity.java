/*
 * Searches recent sessions for a typed keyword, listing contacts and teams whose title contains it
 * and then matching messages newest first. Recent contacts load once; each text change reruns
 * search(), which also scans each session's text index and then asks SearchCustomMsgUtil for
 * custom-message hits. Only the callback of the newest keyword writes the list, so slow answers
 * for older keywords are dropped. Tapping a row opens the session, and for a message row passes
 * that message along.
 */
package com.talnelin.nim.view.activity.search_chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.netease.nim.uikit.business.contact.core.model.IContact;
import com.netease.nim.uikit.business.contact.core.query.TextQuery;
import com.netease.nim.uikit.business.contact.core.viewholder.AbsContactViewHolder;
import com.netease.nim.uikit.business.session.helper.MessageHelper;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.lucene.LuceneService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.search.model.MsgIndexRecord;
import com.talnelin.nim.R;
import com.talnelin.nim.entity.bean.GlobalSearchChatRecordItem;
import com.talnelin.nim.im.main.activity.BaseNimActivity;
import com.talnelin.nim.im.session.SessionHelper;
import com.talnelin.nim.view.activity.search_chat.provider.SearchTeamHolder;
import com.talnelin.nim.view.activity.search_chat.util.SearchCustomMsgUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索聊天记录：在最近会话里找名称含关键字的联系人和群，以及含关键字的消息
 * （文本全文检索，外加自定义消息）。点联系人或群打开会话，点一条记录打开会话并定位到该消息。
 */
public class GlobalSearchChatRecordActivity extends BaseNimActivity {
    /**
     * View type of name-matched sessions; drawn with SearchTeamHolder whether the session is a
     * person or a team.
     */
    private static final int TYPE_CONTACT = 1;
    private static final int TYPE_RECORD = 3;

    private ContactDataAdapter adapter;
    /**
     * Sessions searched by every query; empty until the recent-contact query answers.
     */
    private final List<RecentContact> recents = new ArrayList<>();
    /**
     * Most recent query, used to drop stale custom-search answers and to rerun the search once
     * recents load.
     */
    private String keyword = "";

    public static void start(Context context) {
        context.startActivity(new Intent(context, GlobalSearchChatRecordActivity.class));
    }

    @Override
    public int getLayout() {
        return R.layout.activity_global_search_chat_record;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.rl_title_bar).setBackgroundColor(YtoNimCache.getThemeColor());
        findViewById(R.id.tv_cancel_search).setOnClickListener(v -> finish());
        ListView listView = findViewById(R.id.lv_search_result);
        listView.setEmptyView(findViewById(R.id.tv_empty));
        adapter = new ContactDataAdapter(this);
        adapter.addViewHolder(TYPE_CONTACT, SearchTeamHolder.class);
        adapter.addViewHolder(TYPE_RECORD, RecordHolder.class);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> open(adapter.getItem(position)));
        // The list may answer after the user has typed, so the callback reruns search with the
        // keyword already entered; a null result still runs it, over no sessions.
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> result, Throwable exception) {
                if (result != null) {
                    recents.addAll(result);
                }
                search(keyword);
            }
        });
        ((EditText) findViewById(R.id.edit_query)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means a query of only spaces counts as empty and clears the list.
                search(s.toString().trim());
            }
        });
    }

    /**
     * Collects name hits in items and message hits in hits, then fills the adapter only once the
     * custom-message search answers, because record rows must follow the sorted message list.
     */
    private void search(final String query) {
        keyword = query;
        final List<AbsContactItem> items = new ArrayList<>();
        // An empty query shows an empty list at once and starts no index search.
        if (TextUtils.isEmpty(query)) {
            adapter.setItems(new TextQuery(query), items);
            return;
        }
        final List<IMMessage> hits = new ArrayList<>();
        for (RecentContact recent : recents) {
            String name = UserInfoHelper.getUserTitleName(recent.getContactId(), recent.getSessionType());
            if (name != null && name.contains(query)) {
                items.add(new ContactItem(new SessionContact(recent.getContactId(), recent.getSessionType(), name), TYPE_CONTACT));
            }
            // One full-text lookup per recent session, with its session type and id; sessions not
            // in the recent list are never searched.
            for (MsgIndexRecord record : NIMClient.getService(LuceneService.class).searchSessionBlock(query, recent.getSessionType(), recent.getContactId())) {
                hits.add(record.getMessage());
            }
        }
        SearchCustomMsgUtil custom = new SearchCustomMsgUtil(query);
        custom.setCallback(param -> {
            // A newer keyword was typed while this search ran, so its results would overwrite the
            // list; they are dropped.
            if (!query.equals(keyword)) {
                return;
            }
            if (param != null) {
                hits.addAll(param);
            }
            // Sorts descending by time: messages at times 100, 300 and 200 end up as 300, 200,
            // 100, newest first.
            java.util.Collections.sort(hits, (a, b) -> Long.compare(b.getTime(), a.getTime()));
            for (IMMessage hit : hits) {
                items.add(new RecordItem(new GlobalSearchChatRecordItem(hit,
                        UserInfoHelper.getUserTitleName(hit.getSessionId(), hit.getSessionType()))));
            }
            adapter.setItems(new TextQuery(query), items);
        });
        // With no recent sessions, items is still empty, so an empty list is shown and no custom
        // search runs.
        if (recents.isEmpty()) {
            adapter.setItems(new TextQuery(query), items);
        } else {
            custom.queryRecentContactsMy();
        }
    }

    /**
     * Name-match rows open the session; record rows open it with the message, for the session
     * screen to position on.
     */
    private void open(AbsContactItem item) {
        if (item instanceof ContactItem) {
            // Every ContactItem in this list is built in search() around a SessionContact, so the
            // cast holds.
            SessionContact contact = (SessionContact) ((ContactItem) item).getContact();
            if (contact.type == SessionTypeEnum.Team) {
                SessionHelper.startTeamSession(123, this, contact.id, null);
            } else {
                SessionHelper.startP2PSession(this, contact.id);
            }
        } else if (item instanceof RecordItem) {
            IMMessage message = ((RecordItem) item).record.msgCustomBean;
            if (message.getSessionType() == SessionTypeEnum.Team) {
                SessionHelper.startTeamSession(123, this, message.getSessionId(), message);
            } else {
                SessionHelper.startP2PSession(123, this, message.getSessionId(), message);
            }
        }
    }

    /** 最近会话里的一个人或群。 */
    private static class SessionContact implements IContact {
        final String id;
        final SessionTypeEnum type;
        final String name;

        SessionContact(String id, SessionTypeEnum type, String name) {
            this.id = id;
            this.type = type;
            this.name = name;
        }

        @Override
        public String getContactId() {
            return id;
        }

        @Override
        public int getContactType() {
            // Only team sessions report Team; every other session type is shown as a friend.
            return type == SessionTypeEnum.Team ? Type.Team : Type.Friend;
        }

        @Override
        public String getDisplayName() {
            return name;
        }
    }

    /** 一条命中的聊天记录。 */
    public static class RecordItem extends AbsContactItem {
        /**
         * Holds the hit message in msgCustomBean and the session title resolved when the hit was
         * listed.
         */
        final GlobalSearchChatRecordItem record;

        RecordItem(GlobalSearchChatRecordItem record) {
            this.record = record;
        }

        @Override
        public int getItemType() {
            return TYPE_RECORD;
        }

        @Override
        public String belongsGroup() {
            // All record rows share one group.
            return "RECORD";
        }
    }

    /** 记录行：会话名、时间和内容。 */
    public static class RecordHolder extends AbsContactViewHolder<RecordItem> {
        private TextView name;
        private TextView time;
        private TextView content;

        @Override
        public View inflate(LayoutInflater inflater) {
            // Inflated without a parent; the adapter places the returned view in the list.
            View view = inflater.inflate(R.layout.item_global_search_chat_record, null);
            name = view.findViewById(R.id.tv_session_name);
            time = view.findViewById(R.id.tv_time);
            content = view.findViewById(R.id.tv_details);
            return view;
        }

        @Override
        public void refresh(ContactDataAdapter adapter, int position, RecordItem item) {
            IMMessage message = item.record.msgCustomBean;
            name.setText(item.record.sessionName);
            time.setText(TimeUtil.getTimeShowString(message.getTime(), true));
            // Custom messages take their text from SearchCustomMsgUtil; all other types use
            // MessageHelper.getContent.
            content.setText(message.getMsgType() == MsgTypeEnum.custom ? SearchCustomMsgUtil.getcustomMsgContent(message)
                    : MessageHelper.getContent(message));
        }
    }
}
