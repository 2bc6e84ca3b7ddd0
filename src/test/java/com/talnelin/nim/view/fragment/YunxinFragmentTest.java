package com.talnelin.nim.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nim.uikit.common.CommonUtil;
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
    private FragmentActivity host;
    private YunxinFragment tab;

    private void showTab() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        tab = new YunxinFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        waitFor(() -> tab.getmRecentContactsFragment().getItems() != null && tab.getmRecentContactsFragment().getItems().size() == 4);
    }

    @Test
    public void theTabShowsTheSeededConversationsWithUnreadCounts() {
        showTab();
        assertEquals("专属客服", ((TextView) tab.getView().findViewById(R.id.tv_title_yunxin)).getText().toString());
        List<String> rows = new ArrayList<>();
        for (RecentContact r : tab.getmRecentContactsFragment().getItems()) {
            rows.add(r.getContactId() + "=" + r.getUnreadCount());
        }
        assertTrue(rows.toString(), rows.contains("U1002=2"));
        assertTrue(rows.toString(), rows.contains("robot_khgj_znkf_01=4"));

        tab.getView().findViewById(R.id.rl_yunxin_search_layout).performClick();
        assertEquals(GlobalSearchChatRecordActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void friendsOpenAChatAndChosenFriendsMakeAGroup() {
        showTab();
        tab.getView().findViewById(R.id.iv_contact).performClick();
        MyImContactActivity friends = next(host, MyImContactActivity.class);
        ListView list = friends.findViewById(R.id.lv_contact);
        waitFor(() -> list.getAdapter().getCount() == 1);
        ((EditText) friends.findViewById(R.id.et_search)).setText("李");
        assertEquals(1, list.getAdapter().getCount());
        ((EditText) friends.findViewById(R.id.et_search)).setText("王");
        assertEquals(0, list.getAdapter().getCount());
        ((EditText) friends.findViewById(R.id.et_search)).setText("");
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent chat = shadowOf(friends).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("U1002", chat.getStringExtra(MessageActivity.EXTRA_ACCOUNT));

        // 发起群聊: the jump menu opens the friend picker; the picked friends make the team.
        tab.getView().findViewById(R.id.ll_jump).performClick();
        ListView menu = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_pop_jump);
        menu.performItemClick(null, 0, 0);
        Intent pick = shadowOf(host).getNextStartedActivity();
        assertTrue(pick.getBooleanExtra("isSelectedCustomer", false));
        MyImContactActivity picker = Robolectric.buildActivity(MyImContactActivity.class, pick).setup().get();
        ListView choices = picker.findViewById(R.id.lv_contact);
        waitFor(() -> choices.getAdapter().getCount() == 1);
        choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);
        assertEquals("确定(1)", ((TextView) picker.findViewById(R.id.btn_confirm)).getText().toString());
        picker.findViewById(R.id.btn_confirm).performClick();
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        waitFor(() -> ImServer.get().findTeam("1000002") != null);
        ImTeam team = ImServer.get().findTeam("1000002");
        assertEquals("客户管家高级群", team.getName());
        assertEquals(TeamMemberType.Owner, team.memberType("U1001"));
        assertNotNull(team.memberType("U1002"));
    }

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
    public void aTeamRowOpensTheTeamChatAndAPushRowItsLogsAsAChat() {
        showTab();
        tapRow("1000001");
        Intent team = shadowOf(host).getNextStartedActivity();
        assertEquals("1000001", team.getStringExtra(MessageActivity.EXTRA_ACCOUNT));
        assertEquals(SessionTypeEnum.Team, team.getSerializableExtra(MessageActivity.EXTRA_TYPE));

        // The push account's conversation is its push logs, fetched from the push service.
        tapRow("999990001");
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals("999990001", shadowOf(host).getNextStartedActivity().getStringExtra(MessageActivity.EXTRA_ACCOUNT));
        assertEquals(2, CommonUtil.getMessages().size());
    }
}
