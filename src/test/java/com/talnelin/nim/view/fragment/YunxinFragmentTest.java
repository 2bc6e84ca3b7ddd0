/*
 * Hosts YunxinFragment in a bare FragmentActivity and checks the messages tab against the
 * conversations ImServer has seeded. showTab waits until the recent-contacts fragment lists four
 * conversations, and the other tests build on that count. tapRow lays out the list so holders
 * exist before it clicks one, and openMenuItem opens the jump popup and picks an entry by
 * position. The tests follow started intents into search, friends, team creation, system notices,
 * push logs, auto-reply and notification sound. Where a flow needs its result, the next screen is
 * built from the started intent.
 */
package com.talnelin.nim.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.talnelin.nim.YtoNimSDK;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.business.recent.holder.RecentViewHolder;
import com.talnelin.nim.im.main.activity.SystemMsgActivity;
import com.talnelin.nim.mvp.handler.NeteaseMixPushMessageHandler;
import com.talnelin.nim.view.activity.AutoReplyActivity;
import com.talnelin.nim.im.main.activity.H5CreateGroupActivity;
import com.talnelin.nim.im.main.activity.NormalCreateTeamInfoActivity;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.talnelin.nim.view.activity.NimNotifySetActivity;
import android.widget.CheckBox;
import org.robolectric.shadows.ShadowToast;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.TeamMemberType;
import com.netease.nimlib.server.ImServer;
import com.netease.nimlib.server.ImTeam;
import com.talnelin.nim.ImScreenTestBase;
import com.talnelin.nim.R;
import com.talnelin.nim.view.activity.contact.MyImContactActivity;
import com.talnelin.nim.view.activity.search_chat.GlobalSearchChatRecordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The messages tab: seeded conversations with unread counts, friends, starting a group chat. */
public class YunxinFragmentTest extends ImScreenTestBase {
    /**
     * Shared with the helpers; showTab sets both fields, and the WDGJ test sets them itself.
     */
    private FragmentActivity host;
    private YunxinFragment tab;

    private void showTab() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        tab = new YunxinFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // commitNow attaches the fragment synchronously. The list still loads asynchronously, so
        // this waits for all four seeded conversations.
        waitFor(() -> tab.getmRecentContactsFragment().getItems() != null && tab.getmRecentContactsFragment().getItems().size() == 4);
    }

    @Test
    public void theTabShowsTheSeededConversationsWithUnreadCounts() {
        showTab();
        assertEquals("专属客服", ((TextView) tab.getView().findViewById(R.id.tv_title_yunxin)).getText().toString());
        List<String> rows = new ArrayList<>();
        for (RecentContact r : tab.getmRecentContactsFragment().getItems()) {
            // Rows are kept as "contactId=unread" strings so that a failed check prints every row.
            rows.add(r.getContactId() + "=" + r.getUnreadCount());
        }
        assertTrue(rows.toString(), rows.contains("U1002=2"));
        assertTrue(rows.toString(), rows.contains("robot_khgj_znkf_01=5"));

        // The chat-record search: a message found by a word opens its chat at it; a team by its name.
        tab.getView().findViewById(R.id.rl_yunxin_search_layout).performClick();
        GlobalSearchChatRecordActivity search = next(host, GlobalSearchChatRecordActivity.class);
        ListView hits = search.findViewById(R.id.lv_search_result);
        ((EditText) search.findViewById(R.id.edit_query)).setText("两箱");
        waitFor(() -> hits.getAdapter().getCount() == 1);
        hits.performItemClick(null, 0, 0);
        Intent atMessage = shadowOf(search).getNextStartedActivity();
        assertEquals("有两箱比较重", ((com.netease.nimlib.sdk.msg.model.IMMessage) atMessage.getSerializableExtra(MessageActivity.EXTRA_ANCHOR)).getContent());
        ((EditText) search.findViewById(R.id.edit_query)).setText("");
        assertEquals(0, hits.getAdapter().getCount());
        ((EditText) search.findViewById(R.id.edit_query)).setText("客户群");
        waitFor(() -> hits.getAdapter().getCount() == 1);
        hits.performItemClick(null, 0, 0);
        assertEquals("1000001", shadowOf(search).getNextStartedActivity().getStringExtra(MessageActivity.EXTRA_ACCOUNT));
    }

    @Test
    public void friendsOpenAChatAndChosenFriendsMakeAGroup() {
        showTab();
        tab.getView().findViewById(R.id.iv_contact).performClick();
        MyImContactActivity friends = next(host, MyImContactActivity.class);
        ListView list = friends.findViewById(R.id.lv_contact);
        // The single friend matches "李" but not "王"; the filter is cleared before the click so
        // position 0 is that friend.
        waitFor(() -> list.getAdapter().getCount() == 1);
        ((EditText) friends.findViewById(R.id.et_search)).setText("李");
        assertEquals(1, list.getAdapter().getCount());
        ((EditText) friends.findViewById(R.id.et_search)).setText("王");
        assertEquals(0, list.getAdapter().getCount());
        ((EditText) friends.findViewById(R.id.et_search)).setText("");
        // The list is not laid out, so a view made by the adapter stands in as the clicked item
        // view.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent chat = shadowOf(friends).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("U1002", chat.getStringExtra(MessageActivity.EXTRA_ACCOUNT));

        // 发起群聊: the jump menu opens the friend picker; the picked friends make the team.
        openMenuItem(0);
        Intent pick = shadowOf(host).getNextStartedActivity();
        assertTrue(pick.getBooleanExtra("isSelectedCustomer", false));
        MyImContactActivity picker = Robolectric.buildActivity(MyImContactActivity.class, pick).setup().get();
        ListView choices = picker.findViewById(R.id.lv_contact);
        waitFor(() -> choices.getAdapter().getCount() == 1);
        choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);
        ((EditText) picker.findViewById(R.id.et_search)).setText("王");
        ((EditText) picker.findViewById(R.id.et_search)).setText("");
        assertEquals("确定(1)", ((TextView) picker.findViewById(R.id.btn_confirm)).getText().toString());
        picker.findViewById(R.id.btn_confirm).performClick();
        // receiveResult delivers the picker's result to the host by hand, since the two activities
        // were built separately.
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        waitFor(() -> ImServer.get().findTeam("1000002") != null);
        ImTeam team = ImServer.get().findTeam("1000002");
        // The team gets its default name, the signed-in U1001 becomes its owner, and the picked
        // U1002 is a member.
        assertEquals("客户管家高级群", team.getName());
        assertEquals(TeamMemberType.Owner, team.memberType("U1001"));
        assertNotNull(team.memberType("U1002"));
    }

    /**
     * Clicks every row whose contact id matches. An unknown id clicks nothing, and a row outside
     * the 1080×1920 layout has no holder, so it throws.
     */
    private void tapRow(String contactId) {
        List<RecentContact> items = tab.getmRecentContactsFragment().getItems();
        RecyclerView list = tab.getmRecentContactsFragment().getView().findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getContactId().equals(contactId)) {
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
    }

    @Test
    public void aTeamRowOpensTheTeamChatAPushRowItsLogsAndTheSystemRowItsNotices() {
        showTab();
        ImServer.get().registerAccount(RecentViewHolder.SYS_MSG_ID, "系统通知", null, null);
        ImServer.get().sendText(RecentViewHolder.SYS_MSG_ID, "U1001", SessionTypeEnum.P2P, "系统维护通知");
        // The new system account adds a fifth conversation to the four seeded ones.
        waitFor(() -> tab.getmRecentContactsFragment().getItems().size() == 5);
        tapRow(RecentViewHolder.SYS_MSG_ID);
        assertEquals(SystemMsgActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        tapRow("1000001");
        Intent team = shadowOf(host).getNextStartedActivity();
        assertEquals("1000001", team.getStringExtra(MessageActivity.EXTRA_ACCOUNT));
        assertEquals(SessionTypeEnum.Team, team.getSerializableExtra(MessageActivity.EXTRA_TYPE));

        // The push account's conversation is its push logs, fetched from the push service.
        tapRow("999990001");
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals("999990001", shadowOf(host).getNextStartedActivity().getStringExtra(MessageActivity.EXTRA_ACCOUNT));
        waitFor(() -> CommonUtil.getMessages().size() == 2);
    }

    private void openMenuItem(int position) {
        tab.getView().findViewById(R.id.ll_jump).performClick();
        // The popup is not in the view tree, so its list is found through the application's latest
        // PopupWindow.
        ListView menu = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_pop_jump);
        menu.performItemClick(null, position, 0);
    }

    @Test
    public void onWdgjTheTabLogsInWithATokenFromTheBackendAndItsMenuKeepsTheAutoReplyAndSound() {
        // Channels without an IM token of their own get one from the backend (prepareLogin).
        NIMClient.getService(AuthService.class).logout();
        YtoNimCache.setChannel("WDGJ");
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        tab = new YunxinFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        waitFor(() -> YtoNimSDK.isLogin("U1001"));
        openMenuItem(1);
        AutoReplyActivity reply = next(host, AutoReplyActivity.class);
        EditText text = reply.findViewById(R.id.et_auto_reply);
        // The saved reply loads asynchronously. The test then toggles the box, changes the text
        // and saves, and a fresh activity must load both values.
        waitFor(() -> "您好，我暂时不在，稍后回复".equals(text.getText().toString()));
        reply.findViewById(R.id.cb_auto_reply).performClick();
        text.setText("外出中，明天回复");
        reply.findViewById(R.id.btn_auto_reply_save).performClick();
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        AutoReplyActivity again = Robolectric.buildActivity(AutoReplyActivity.class).setup().get();
        waitFor(() -> "外出中，明天回复".equals(again.<EditText>findViewById(R.id.et_auto_reply).getText().toString()));
        assertTrue(again.<CheckBox>findViewById(R.id.cb_auto_reply).isChecked());

        openMenuItem(2);
        NimNotifySetActivity notify = next(host, NimNotifySetActivity.class);
        boolean sound = NeteaseMixPushMessageHandler.isIsSound();
        // The radio opposite the current sound flag is clicked, so the test passes from either
        // starting state, and the wait ends when the flag flips.
        notify.findViewById(sound ? R.id.rb_sound_off : R.id.rb_sound_on).performClick();
        waitFor(() -> NeteaseMixPushMessageHandler.isIsSound() != sound);
    }

    @Test
    public void onOtherChannelsThreePeoplePickedInThePageMakeATeam() {
        showTab();
        // The channel is set after the tab is shown, and with WDGJ menu entry 0 opens
        // H5CreateGroupActivity.
        YtoNimCache.setChannel("WDGJ");
        openMenuItem(0);
        H5CreateGroupActivity page = next(host, H5CreateGroupActivity.class);
        BridgeWebView web = page.findViewById(R.id.webView);
        String picked = "[{\"selected\":true,\"userCode\":\"ST1001\",\"userName\":\"浦东揽收员甲\"},"
                + "{\"selected\":true,\"userCode\":\"ST2001\",\"userName\":\"朝阳派件员丙\"},"
                + "{\"selected\":true,\"userCode\":\"U1003\",\"userName\":\"王五\"}]";
        // The page's bridge call, as its script sends it.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "yy://message/" + android.net.Uri.encode("{\"handlerName\":\"createGroupChatRoom\",\"data\":" + picked + "}"));
        NormalCreateTeamInfoActivity info = next(page, NormalCreateTeamInfoActivity.class);
        // The three people picked in the page plus the creator make four members, and the typed
        // name replaces the default.
        assertEquals("群成员(4)", ((TextView) info.findViewById(R.id.tv_member_count)).getText().toString());
        ((EditText) info.findViewById(R.id.et_team_name)).setText("华东客户群");
        info.findViewById(R.id.btn_create).performClick();
        waitFor(() -> ImServer.get().findTeam("1000002") != null);
        assertEquals("华东客户群", ImServer.get().findTeam("1000002").getName());
        assertEquals(4, ImServer.get().findTeam("1000002").getMemberCount());
    }
}
