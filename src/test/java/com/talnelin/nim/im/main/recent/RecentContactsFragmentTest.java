/*
 * Hosts RecentContactsFragment in a bare FragmentActivity and checks its rows against messages
 * sent through the in-process IM service. Messages are always sent before showList, so the
 * fragment finds them when it is attached. The callback records every unread total the fragment
 * reports, and a test reads the newest report from the end of unreadReports. Opening a row goes
 * through the callback to start a P2P chat. Building that MessageActivity is what marks the
 * conversation as read.
 */
package com.talnelin.nim.im.main.recent;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nim.uikit.business.session.activity.YtoRecentContact;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.server.ImServer;
import com.talnelin.nim.ImTestBase;
import com.talnelin.nim.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The messages tab's recent list: rows with unread counts, kept up to date, and opening a row. */
public class RecentContactsFragmentTest extends ImTestBase {
    /**
     * Every unread total the fragment reports, in order; the last entry is the current value.
     */
    private final List<Integer> unreadReports = new ArrayList<>();
    private RecentContactsFragment fragment;
    private FragmentActivity host;

    private void showList() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        host = controller.get();
        FrameLayout container = new FrameLayout(host);
        // The container takes the id that the add transaction below targets; without it the
        // fragment has nowhere to attach.
        container.setId(R.id.recent_contacts_fragment);
        host.setContentView(container);
        fragment = new RecentContactsFragment();
        fragment.setCallback(new RecentContactsCallback() {
            @Override
            public void onRecentContactsLoaded() {
            }

            @Override
            public void onUnreadCountChange(int unreadCount) {
                unreadReports.add(unreadCount);
            }

            @Override
            public void onItemClick(RecentContact recent) {
                // A row click starts a P2P chat from the host, which the test then finds as the
                // host's next started activity.
                NimUIKit.startP2PSession(host, recent.getContactId());
            }

            @Override
            public String getDigestOfAttachment(RecentContact recent, MsgAttachment attachment) {
                return null;
            }

            @Override
            public String getDigestOfTipMsg(RecentContact recent) {
                return null;
            }
        });
        // commitNow attaches the fragment synchronously, and the idle after it runs the queued
        // load, so getItems is filled when showList returns.
        host.getSupportFragmentManager().beginTransaction().add(R.id.recent_contacts_fragment, fragment).commitNow();
        idle();
    }

    private View row(int position) {
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
        list.measure(0, 0);
        // A layout pass is required before findViewHolderForAdapterPosition can return a holder.
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void messagesFromPeersShowWithUnreadCountsAndOpeningOneReadsIt() {
        ImServer.get().sendText(PEER, ME, SessionTypeEnum.P2P, "在吗");
        ImServer.get().sendText(PEER, ME, SessionTypeEnum.P2P, "明天发货");
        showList();

        // Two messages from one peer fold into a single row that shows the latest text and an
        // unread count of 2.
        assertEquals(1, fragment.getItems().size());
        View row = row(0);
        assertEquals("李四", ((TextView) row.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals("明天发货", ((TextView) row.findViewById(R.id.tv_message)).getText().toString());
        assertEquals("2", ((TextView) row.findViewById(R.id.unread_number_tip)).getText().toString());
        assertEquals(2, (int) unreadReports.get(unreadReports.size() - 1));

        // A new message while the tab is shown moves the count on.
        ImServer.get().sendText(PEER, ME, SessionTypeEnum.P2P, "收到请回复");
        // The new message reaches the fragment only after the main looper runs its posted
        // callback.
        idle();
        assertEquals(3, fragment.getUnreadCount());
        assertEquals(3, (int) unreadReports.get(unreadReports.size() - 1));

        // Opening the conversation shows it and reads it.
        row(0).performClick();
        assertEquals(MessageActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // Robolectric does not launch a started activity, so the chat is built here from an intent
        // for the peer.
        Robolectric.buildActivity(MessageActivity.class, new android.content.Intent(host, MessageActivity.class)
                .putExtra(MessageActivity.EXTRA_ACCOUNT, PEER).putExtra(MessageActivity.EXTRA_TYPE, SessionTypeEnum.P2P)).setup();
        idle();
        // Setting up the chat screen clears the count: the fragment reports 0 and hides the badge.
        assertEquals(0, fragment.getUnreadCount());
        assertEquals(0, (int) unreadReports.get(unreadReports.size() - 1));
        assertEquals(View.GONE, row(0).findViewById(R.id.unread_number_tip).getVisibility());
    }

    @Test
    public void pushAccountsAndSystemMessagesAreMarkedAsSuch() {
        ImServer.get().registerAccount("999993999", "系统通知", null, null);
        ImServer.get().registerAccount("100000001", "推送助手", null, null);
        ImServer.get().sendText("999993999", ME, SessionTypeEnum.P2P, "系统维护通知");
        ImServer.get().sendText("100000001", ME, SessionTypeEnum.P2P, "您有一条新推送");
        ImServer.get().sendText(PEER, ME, SessionTypeEnum.P2P, "你好");
        showList();

        int marked = 0;
        for (RecentContact r : fragment.getItems()) {
            // Any contact other than PEER is one of the two accounts registered above. Each of
            // those must come back as a YtoRecentContact, and the peer's row must not.
            boolean special = !PEER.equals(r.getContactId());
            assertEquals(r.getContactId(), special, r instanceof YtoRecentContact);
            marked += special ? 1 : 0;
        }
        assertEquals(2, marked);
        // setContactId names the conversation that setYtoPushRead then clears. Three messages had
        // one unread each, so clearing one leaves 3 − 1 = 2.
        fragment.setContactId("100000001");
        fragment.setYtoPushRead();
        idle();
        assertEquals(2, fragment.getUnreadCount());
        // The server reports the same total, so the read reached it and not only the local list.
        assertTrue(ImServer.get().totalUnread(ME) == 2);
    }

    @Test
    public void theSeededConversationsShowWithTheirUnreadCounts() {
        // The account switches to U1001, whose conversations already exist on the service; this
        // relies on loginAs logging out first.
        loginAs("U1001");
        showList();

        List<String> rows = new ArrayList<>();
        for (RecentContact r : fragment.getItems()) {
            rows.add(r.getContactId() + "=" + r.getUnreadCount());
        }
        assertEquals(4, rows.size());
        // Only the first row's position is pinned; the others are checked by membership, so their
        // order may change.
        assertEquals("999990001=1", rows.get(0));
        assertTrue(rows.contains("U1002=2"));
        assertTrue(rows.contains("robot_khgj_znkf_01=5"));
        // The total of 9 sums all four rows. The three named give 1 + 2 + 5 = 8, so the fourth row
        // holds 1 unread.
        assertEquals(9, (int) unreadReports.get(unreadReports.size() - 1));
        assertEquals("催件", ((TextView) row(0).findViewById(R.id.tv_message)).getText().toString());
    }
}
