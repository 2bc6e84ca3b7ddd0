/*
 * Shows the recent conversation list. Once the view exists, it registers an SDK recent-contact
 * observer and queries the recent contacts; the observer is removed in onDestroyView. Every change
 * goes through refresh, which sorts newest first, redraws, toggles the empty view and reports the
 * total unread count to the host's callback. System and push accounts are wrapped in
 * YtoRecentContact so their unread counts can be zeroed locally. The optional callback also
 * receives row clicks, the loaded event and digest text for custom attachments.
 */
package com.talnelin.nim.im.main.recent;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.recent.holder.RecentViewHolder;
import com.netease.nim.uikit.business.session.activity.YtoRecentContact;
import com.netease.nim.uikit.business.session.extension.attachment.MultiMsgAttachment;
import com.netease.nim.uikit.business.session.extension.attachment.RecycleBagAttachment;
import com.netease.nim.uikit.business.session.extension.attachment.ShareMsgAttachment;
import com.netease.nim.uikit.business.session.extension.attachment.YtoPushAttachment;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.talnelin.nim.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 最近会话列表：头像、名称、最后一条消息、时间与未读数，随新消息更新。推送账号与系统消息的行为
 * YtoRecentContact。
 */
public class RecentContactsFragment extends Fragment {
    /**
     * Backing list for the adapter. Every change to it is followed by refresh, so the rows and the
     * unread total stay in step.
     */
    private final List<RecentContact> items = new ArrayList<>();
    /**
     * Optional host hooks. Every use is null-checked, so the fragment also works without a
     * callback.
     */
    private RecentContactsCallback callback;
    /**
     * The push account whose unread count setYtoPushRead clears; the host sets it.
     */
    private String contactId;
    /**
     * Becomes true after the first successful query, and onHiddenChanged retries loading while it
     * is false. The host can reset it with setMsgLoaded so the list reloads the next time it is
     * shown.
     */
    private boolean msgLoaded;
    private RecyclerView listView;
    private View emptyView;
    /**
     * Binds rows straight from items, so the rows are only as current as the last
     * notifyDataSetChanged in refresh.
     */
    private final RecyclerView.Adapter<Row> adapter = new RecyclerView.Adapter<Row>() {
        @NonNull
        @Override
        public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Row(LayoutInflater.from(parent.getContext()).inflate(R.layout.nim_recent_contact_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Row row, int position) {
            row.bind(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    };

    /**
     * For each changed contact, any row with the same contact ID and session type is removed, then
     * the new one is added, wrapped if needed, so a conversation appears only once. For example, a
     * new message in an existing chat replaces that chat's old row, and refresh then moves it to
     * the top by time.
     */
    private final Observer<List<RecentContact>> recentObserver = changed -> {
        for (RecentContact r : changed) {
            Iterator<RecentContact> it = items.iterator();
            while (it.hasNext()) {
                RecentContact old = it.next();
                // Both ID and session type must match, so a one-to-one chat and a team that share
                // an ID stay separate rows.
                if (old.getContactId().equals(r.getContactId()) && old.getSessionType() == r.getSessionType()) {
                    it.remove();
                }
            }
            items.add(wrap(r));
        }
        refresh();
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nim_recent_contacts_fragment, container, false);
        listView = view.findViewById(R.id.recycler_view);
        emptyView = view.findViewById(R.id.emptyBg);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered before the query starts, so updates that arrive while it runs are still
        // received.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, true);
        load();
    }

    @Override
    public void onDestroyView() {
        // Matches the registration in onViewCreated, so the observer does not outlive the view it
        // redraws.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, false);
        super.onDestroyView();
    }

    /** 再次显示时，若尚未加载成功（如当时未登录）则重新加载。 */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // listView is null until onCreateView has run, so a visibility change before the view
        // exists starts no load.
        if (!hidden && !msgLoaded && listView != null) {
            load();
        }
    }

    private void load() {
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> result, Throwable exception) {
                // Gives up quietly on failure, on a null list or before the view exists. msgLoaded
                // then stays false, so a later show can try again.
                if (code != ResponseCode.RES_SUCCESS || result == null || listView == null) {
                    return;
                }
                // The query result replaces everything, including rows the observer added while
                // the query was running.
                items.clear();
                for (RecentContact r : result) {
                    items.add(wrap(r));
                }
                msgLoaded = true;
                refresh();
                if (callback != null) {
                    // Called after refresh, so the host sees the sorted list and has already
                    // received the unread total.
                    callback.onRecentContactsLoaded();
                }
            }
        });
    }

    /**
     * Wraps system-message and push-account contacts in YtoRecentContact so setYtoPushRead can
     * zero their counts in place. Any other contact is returned unchanged.
     */
    private static RecentContact wrap(RecentContact r) {
        boolean push = RecentViewHolder.isSysMsgcontactId(r.getContactId()) || YtoRecentContact.isYtoPushId(r.getContactId(), r.getSessionType());
        return push ? new YtoRecentContact(r, true) : r;
    }

    private void refresh() {
        // Sorts newest first by last-message time, e.g. times 300, 100, 200 become 300, 200, 100.
        // Collections.sort is stable, so rows with equal times keep their order.
        Collections.sort(items, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        adapter.notifyDataSetChanged();
        if (emptyView != null) {
            // Null before onCreateView, in which case the empty state is skipped.
            emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        }
        if (callback != null) {
            // Reports the full sum over all rows each time, not the change since the last report.
            callback.onUnreadCountChange(getUnreadCount());
        }
    }

    public int getUnreadCount() {
        // Adds every row's unread count, e.g. rows with 3, 0 and 120 unread give 123; an empty
        // list gives 0.
        int total = 0;
        for (RecentContact r : items) {
            total += r.getUnreadCount();
        }
        return total;
    }

    /**
     * Returns the live list, not a copy. Changes made through it show only after the next refresh.
     */
    public List<RecentContact> getItems() {
        return items;
    }

    public void setCallback(RecentContactsCallback callback) {
        this.callback = callback;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getContactId() {
        return contactId;
    }

    public void setMsgLoaded(boolean msgLoaded) {
        this.msgLoaded = msgLoaded;
    }

    /** 系统消息已读。 */
    public void setSysMsgPushRead() {
        MsgService service = NIMClient.getService(MsgService.class);
        // Both system-message accounts are cleared as one-to-one sessions; refresh then redraws
        // and recomputes the total from the rows in items.
        service.clearUnreadCount(RecentViewHolder.SYS_MSG_ID, SessionTypeEnum.P2P);
        service.clearUnreadCount(RecentViewHolder.SYS_RETURN_MSG_ID, SessionTypeEnum.P2P);
        refresh();
    }

    /** 当前推送账号（setContactId）的消息已读。 */
    public void setYtoPushRead() {
        // With no push account set through setContactId, there is nothing to clear.
        if (contactId == null) {
            return;
        }
        NIMClient.getService(MsgService.class).clearUnreadCount(contactId, SessionTypeEnum.P2P);
        // As well as clearing the count in the SDK, the matching wrapped rows are zeroed in place.
        // Since wrap made push accounts YtoRecentContact, the following refresh shows the badge
        // gone and a lower total at once.
        for (RecentContact r : items) {
            if (r instanceof YtoRecentContact && contactId.equals(r.getContactId())) {
                ((YtoRecentContact) r).setUnreadCount(0);
            }
        }
        refresh();
    }

    /**
     * Builds the one-line preview. A text message shows its content; any other non-custom type
     * shows its enum name in brackets, e.g. an image message shows "[image]". For custom messages
     * the host's digest wins when it is non-empty, then known attachment types give their title,
     * and anything else gets the generic label.
     */
    private String digest(RecentContact r) {
        if (r.getMsgType() != MsgTypeEnum.custom) {
            return r.getMsgType() == MsgTypeEnum.text ? r.getContent() : "[" + r.getMsgType().name() + "]";
        }
        MsgAttachment a = r.getAttachment();
        // The host is asked first, so it can override every custom attachment, including the types
        // handled below.
        String fromHost = callback == null ? null : callback.getDigestOfAttachment(r, a);
        if (!TextUtils.isEmpty(fromHost)) {
            return fromHost;
        }
        if (a instanceof YtoPushAttachment) {
            return ((YtoPushAttachment) a).getTitle();
        } else if (a instanceof MultiMsgAttachment) {
            return ((MultiMsgAttachment) a).getTitle();
        } else if (a instanceof ShareMsgAttachment) {
            return "[链接] " + ((ShareMsgAttachment) a).getShareTitle();
        } else if (a instanceof RecycleBagAttachment) {
            return ((RecycleBagAttachment) a).getMsgTitle();
        }
        return "[消息]";
    }

    /**
     * Holder for one conversation row. It is an inner class so it can reach the fragment's
     * callback, digest and getString.
     */
    class Row extends RecyclerView.ViewHolder {
        private final HeadImageView head;
        private final TextView name;
        private final TextView message;
        private final TextView time;
        private final TextView unread;

        Row(View view) {
            super(view);
            head = view.findViewById(R.id.img_head);
            name = view.findViewById(R.id.tv_nickname);
            message = view.findViewById(R.id.tv_message);
            time = view.findViewById(R.id.tv_date_time);
            unread = view.findViewById(R.id.unread_number_tip);
        }

        /**
         * Team rows load the team icon from the UIKit team provider; every other session type
         * loads a user avatar by contact ID.
         */
        void bind(RecentContact r) {
            if (r.getSessionType() == SessionTypeEnum.Team) {
                head.loadTeamIconByTeam(com.netease.nim.uikit.api.NimUIKit.getTeamProvider().getTeamById(r.getContactId()));
            } else {
                head.loadBuddyAvatar(r.getContactId());
            }
            // System-message accounts show a fixed localized name. Other contacts use the display
            // name UserInfoHelper resolves from the contact ID and session type.
            name.setText(RecentViewHolder.isSysMsgcontactId(r.getContactId()) ? getString(R.string.im_system_message)
                    : UserInfoHelper.getUserTitleName(r.getContactId(), r.getSessionType()));
            message.setText(digest(r));
            // A time of 0 leaves the time label empty.
            time.setText(r.getTime() == 0 ? "" : TimeUtil.getTimeShowString(r.getTime(), false));
            unread.setVisibility(r.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
            // The badge is hidden at 0, and counts above 99 are capped in the label, e.g. 150
            // shows "99+".
            unread.setText(r.getUnreadCount() > 99 ? "99+" : String.valueOf(r.getUnreadCount()));
            // Set again on every bind, so a reused row reports the contact it now shows rather
            // than an earlier one.
            itemView.setOnClickListener(v -> {
                if (callback != null) {
                    callback.onItemClick(r);
                }
            });
        }
    }
}
