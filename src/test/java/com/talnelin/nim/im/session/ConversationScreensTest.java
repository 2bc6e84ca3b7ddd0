/*
 * Walks one signed-in user through a P2P chat's search screens, the forward flow to a friend or a
 * team, and a team chat's member screens, all against the in-process IM server. Each test opens a
 * chat through the UI kit, taps a menu item and builds the screen the chat started from its
 * intent. It then checks the effect on the server with sessionMessages or findTeam. Results of
 * screens started for a result are fed back by hand with receiveResult, since separately built
 * activities do not exchange them. The row helpers read the rv_serach_result list shared by all
 * three search screens.
 */
package com.talnelin.nim.im.session;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.TeamMemberType;
import com.netease.nimlib.server.ImMessage;
import com.netease.nimlib.server.ImServer;
import com.talnelin.customermanager.CMApplication;
import com.talnelin.nim.ImScreenTestBase;
import com.talnelin.nim.im.main.activity.ContactProfileActivity;
import com.talnelin.nim.im.main.activity.H5RemoveTeamMemberActivity;
import com.talnelin.nim.im.main.activity.ShowTeamMemberActivity;
import com.talnelin.nim.im.session.activity.sortsearch.GlobalSortSearchActivity;
import com.talnelin.nim.im.session.activity.sortsearch.GlobalSortSearchFileActivity;
import com.talnelin.nim.im.session.activity.sortsearch.GlobalSortSearchHttpActivity;
import com.talnelin.nim.view.activity.ContactsActivity;
import com.talnelin.nim.view.activity.contact.MyImContactOfForwardMsgActivity;
import com.talnelin.nim.im.session.activity.ContactSearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One conversation's screens: search, files, links, forwarding, and a team's members. */
public class ConversationScreensTest extends ImScreenTestBase {
    /**
     * The team's id on the IM server. Forward tests find it among the recent contacts and read the
     * messages posted to it.
     */
    private static final String TEAM = "1000001";

    private MessageActivity chat(String id, SessionTypeEnum type) {
        if (type == SessionTypeEnum.Team) {
            com.netease.nim.uikit.api.NimUIKit.startTeamSession(CMApplication.getInstance(), id);
        } else {
            com.netease.nim.uikit.api.NimUIKit.startP2PSession(CMApplication.getInstance(), id);
        }
        // The kit starts the session from the application context, so the intent is taken from the
        // application's shadow and set up as a real MessageActivity.
        return Robolectric.buildActivity(MessageActivity.class, shadowOf(CMApplication.getInstance()).getNextStartedActivity()).setup().get();
    }

    /**
     * The intent of the screen the activity started for a result (once the team's members came);
     * the session's own start (request -1) is passed over.
     */
    private static Intent startedFrom(Activity activity) {
        // A one-slot array lets the lambda pass the last seen intent out of waitFor.
        Intent[] started = new Intent[1];
        waitFor(() -> {
            org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
            started[0] = next == null ? null : next.intent;
            // Each poll consumes one started intent, so a skipped entry is gone; polling goes on
            // until an entry with a non-negative request code appears.
            return next != null && next.requestCode >= 0;
        });
        return started[0];
    }

    private static int rows(Activity screen) {
        RecyclerView list = screen.findViewById(com.talnelin.nim.R.id.rv_serach_result);
        // The adapter must already be set, so the callers poll only on screens whose list is built
        // at setup.
        return list.getAdapter().getItemCount();
    }

    private static View row(Activity screen, int position) {
        RecyclerView list = screen.findViewById(com.talnelin.nim.R.id.rv_serach_result);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void searchingAConversationListsItsHitsFilesAndLinksAndALinkIsForwarded() throws IOException {
        File file = new File(CMApplication.getInstance().getCacheDir(), "quote.pdf");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file only has to exist with some content for a file message to be built from it.
            out.write("报价".getBytes("UTF-8"));
        }
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createFileMessage("U1002", SessionTypeEnum.P2P, file, "报价单.pdf"), false);
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage("U1002", SessionTypeEnum.P2P, "运单详情见 http://api.example/h5-web/news/1"), false);
        // The count of four is the two messages sent here plus two already in the conversation;
        // one of the earlier two is the text hit below.
        waitFor(() -> ImServer.get().sessionMessages("U1001", "U1002", SessionTypeEnum.P2P).size() == 4);

        MessageActivity chat = chat("U1002", SessionTypeEnum.P2P);
        chat.findViewById(R.id.messageMenuSearch).performClick();
        GlobalSortSearchActivity search = next(chat, GlobalSortSearchActivity.class);
        ((EditText) search.findViewById(com.talnelin.nim.R.id.edit_query)).setText("两箱");
        waitFor(() -> rows(search) == 1);
        // Tapping the hit starts the chat anchored at that message, carried as the EXTRA_ANCHOR
        // extra.
        row(search, 0).performClick();
        Intent anchored = shadowOf(search).getNextStartedActivity();
        assertEquals("有两箱比较重", ((IMMessage) anchored.getSerializableExtra(MessageActivity.EXTRA_ANCHOR)).getContent());
        ((EditText) search.findViewById(com.talnelin.nim.R.id.edit_query)).setText("报价");
        // The visibility check also waits for the list to be shown again after the new query, not
        // just for its count.
        waitFor(() -> rows(search) == 1 && search.findViewById(com.talnelin.nim.R.id.rv_serach_result).getVisibility() == View.VISIBLE);

        // The file and link tabs start their own screens from the search screen, and each lists
        // one hit from this conversation.
        search.findViewById(com.talnelin.nim.R.id.tv_search_file).performClick();
        GlobalSortSearchFileActivity files = next(search, GlobalSortSearchFileActivity.class);
        waitFor(() -> rows(files) == 1);
        row(files, 0).performClick();
        IMMessage opened = (IMMessage) shadowOf(files).getNextStartedActivity().getSerializableExtra("message");
        assertEquals(MsgTypeEnum.file, opened.getMsgType());

        search.findViewById(com.talnelin.nim.R.id.tv_search_url).performClick();
        GlobalSortSearchHttpActivity links = next(search, GlobalSortSearchHttpActivity.class);
        waitFor(() -> rows(links) == 1);
        row(links, 0).performLongClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // The third item of the long-press menu opens the contacts screen that forwards the link.
        shadowOf(menu).clickOnItem(2);
        ContactsActivity contacts = next(links, ContactsActivity.class);
        RecyclerView recents = contacts.findViewById(com.talnelin.nim.R.id.rv_contact);
        // Four recent contacts are listed. The team's row is found by id in dataList rather than
        // assumed at a fixed position.
        waitFor(() -> recents.getAdapter().getItemCount() == 4);
        recents.measure(0, 0);
        recents.layout(0, 0, 1080, 2000);
        // This stays -1 if no entry has the team id, and the holder lookup below then finds no
        // row.
        int team = -1;
        for (int i = 0; i < contacts.dataList.size(); i++) {
            if (TEAM.equals(contacts.dataList.get(i).getUserId())) {
                team = i;
            }
        }
        recents.findViewHolderForAdapterPosition(team).itemView.performClick();
        Dialog send = ShadowDialog.getLatestDialog();
        send.findViewById(com.talnelin.nim.R.id.tv_message_confirm).performClick();
        waitFor(() -> {
            List<ImMessage> inTeam = ImServer.get().sessionMessages("U1003", TEAM, SessionTypeEnum.Team);
            // The forward is checked as the last message of the team session as seen by U1003,
            // which the next test shows is a member.
            return "运单详情见 http://api.example/h5-web/news/1".equals(inTeam.get(inTeam.size() - 1).getContent());
        });
        // The contacts screen finishes itself once the send dialog is confirmed.
        assertTrue(contacts.isFinishing());
    }

    @Test
    public void theOwnerRemovesAMemberAndHandsTheTeamOn() {
        MessageActivity chat = chat(TEAM, SessionTypeEnum.Team);
        chat.findViewById(R.id.messageMenuRemove).performClick();
        // The remove screen is started for a result only after the team's members have come, hence
        // the poll in startedFrom.
        Intent removeIntent = startedFrom(chat);
        H5RemoveTeamMemberActivity remove = Robolectric.buildActivity(H5RemoveTeamMemberActivity.class, removeIntent).setup().get();
        RecyclerView members = remove.findViewById(com.talnelin.nim.R.id.remove_team_member_recycler_view);
        // Two rows are offered here, against three on the members screen.
        assertEquals(2, members.getAdapter().getItemCount());
        members.measure(0, 0);
        members.layout(0, 0, 1080, 2000);
        members.findViewHolderForAdapterPosition(0).itemView.performClick();
        remove.findViewById(com.talnelin.nim.R.id.ll_remove_member_confirm).performClick();
        // The remove screen's result goes back to the chat by hand, and the chat then removes the
        // member on the server, which is polled for.
        shadowOf(chat).receiveResult(removeIntent, Activity.RESULT_OK, shadowOf(remove).getResultIntent());
        waitFor(() -> ImServer.get().findTeam(TEAM).memberType("U1002") == null);

        chat.findViewById(R.id.messageMenuTransfer).performClick();
        ShowTeamMemberActivity pick = Robolectric.buildActivity(ShowTeamMemberActivity.class, startedFrom(chat)).setup().get();
        RecyclerView list = pick.findViewById(com.talnelin.nim.R.id.remove_team_member_recycler_view);
        // After the removal, only one member remains who can take the team over.
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(com.talnelin.nim.R.id.ll_item).performClick();
        // Confirming the dialog carries out the transfer. The picker then finishes with
        // transferTeam set in its result.
        ShadowDialog.getLatestDialog().findViewById(com.talnelin.nim.R.id.tv_confirm).performClick();
        waitFor(pick::isFinishing);
        assertEquals(TeamMemberType.Owner, ImServer.get().findTeam(TEAM).memberType("U1003"));
        assertTrue(shadowOf(pick).getResultIntent().getBooleanExtra("transferTeam", false));
        // The earlier removal still holds after the transfer.
        assertNull(ImServer.get().findTeam(TEAM).memberType("U1002"));
    }

    @Test
    public void aMemberFromTheTeamListShowsTheirProfileAndKeepsARemark() {
        MessageActivity chat = chat(TEAM, SessionTypeEnum.Team);
        chat.findViewById(R.id.messageMenuMembers).performClick();
        ShowTeamMemberActivity members = Robolectric.buildActivity(ShowTeamMemberActivity.class, startedFrom(chat)).setup().get();
        RecyclerView list = members.findViewById(com.talnelin.nim.R.id.remove_team_member_recycler_view);
        // All three members are listed here, which is one more than the remove screen showed.
        assertEquals(3, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        for (int i = 0; i < 3; i++) {
            View item = list.findViewHolderForAdapterPosition(i).itemView;
            // The member is picked by the name shown, so the test does not depend on row order.
            if (((TextView) item.findViewById(com.talnelin.nim.R.id.tv_team_member_name)).getText().toString().contains("李小二")) {
                item.findViewById(com.talnelin.nim.R.id.ll_item).performClick();
            }
        }
        Intent open = shadowOf(members).getNextStartedActivity();
        ContactProfileActivity profile = Robolectric.buildActivity(ContactProfileActivity.class, open).setup().get();
        assertEquals("U1002", profile.<TextView>findViewById(com.talnelin.nim.R.id.tv_account).getText().toString());
        profile.<EditText>findViewById(com.talnelin.nim.R.id.et_remark).setText("老李");
        profile.findViewById(com.talnelin.nim.R.id.btn_save_remark).performClick();
        // Saving is asynchronous, so the remark view is polled until it updates.
        waitFor(() -> "老李".equals(profile.<TextView>findViewById(com.talnelin.nim.R.id.tv_remark).getText().toString()));
        // A second profile built from the same intent shows the remark only if saving stored it
        // beyond the first screen.
        ContactProfileActivity again = Robolectric.buildActivity(ContactProfileActivity.class, open).setup().get();
        waitFor(() -> "老李".equals(again.<TextView>findViewById(com.talnelin.nim.R.id.tv_remark).getText().toString()));
    }

    /** The contacts screen that forwards a text just sent in the chat with U1002. */
    private ContactsActivity forwardScreen(String text) {
        MessageActivity chat = chat("U1002", SessionTypeEnum.P2P);
        IMMessage message = MessageBuilder.createTextMessage("U1002", SessionTypeEnum.P2P, text);
        // The sent message itself goes to the contacts screen as a serializable extra, next to the
        // isForward and isShowWhat flags.
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        return Robolectric.buildActivity(ContactsActivity.class, new Intent(chat, ContactsActivity.class)
                .putExtra("IMMessage", message).putExtra("isForward", true).putExtra("isShowWhat", 0)).setup().get();
    }

    @Test
    public void aMessageIsForwardedToAFriendAndATeamPickedAmongTheFriends() {
        ContactsActivity contacts = forwardScreen("请明早九点前取件");
        contacts.findViewById(com.talnelin.nim.R.id.rl_chat).performClick();
        // rl_chat starts the friend picker for a result; its intent is kept so the result can be
        // routed back below.
        Intent pick = shadowOf(contacts).getNextStartedActivityForResult().intent;
        MyImContactOfForwardMsgActivity picker = Robolectric.buildActivity(MyImContactOfForwardMsgActivity.class, pick).setup().get();
        ListView choices = picker.findViewById(com.talnelin.nim.R.id.lv_contact);
        // There are two choices, and both are ticked before confirming.
        waitFor(() -> choices.getAdapter().getCount() == 2);
        choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);
        choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 0);
        picker.findViewById(com.talnelin.nim.R.id.btn_confirm).performClick();
        // The picker's result is fed back by hand, which starts the forward to both picks.
        shadowOf(contacts).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        waitFor(() -> {
            List<ImMessage> inTeam = ImServer.get().sessionMessages("U1001", TEAM, SessionTypeEnum.Team);
            List<ImMessage> withFriend = ImServer.get().sessionMessages("U1001", "U1002", SessionTypeEnum.P2P);
            // Four messages with the friend: two already there, the original send as the third and
            // the forwarded copy as the fourth, at index 3.
            return "请明早九点前取件".equals(inTeam.get(inTeam.size() - 1).getContent())
                    && withFriend.size() == 4 && "请明早九点前取件".equals(withFriend.get(3).getContent());
        });
        assertTrue(contacts.isFinishing());
    }

    @Test
    public void aForwardTargetFoundBySearchTakesTheMessage() {
        ContactsActivity contacts = forwardScreen("改约周五送达");
        RecyclerView recents = contacts.findViewById(com.talnelin.nim.R.id.rv_contact);
        // Waiting for the recent list makes sure the screen has loaded before the search is
        // opened.
        waitFor(() -> recents.getAdapter().getItemCount() == 4);
        contacts.findViewById(com.talnelin.nim.R.id.rl_search).performClick();
        Intent searchIntent = shadowOf(contacts).getNextStartedActivityForResult().intent;
        ContactSearchActivity search = Robolectric.buildActivity(ContactSearchActivity.class, searchIntent).setup().get();
        ((EditText) search.findViewById(com.talnelin.nim.R.id.et_search)).setText("客户群");
        RecyclerView found = search.findViewById(com.talnelin.nim.R.id.rv_contact);
        // The filter is asserted right after the text change, with no waiting, so it must apply
        // synchronously.
        assertEquals(1, found.getAdapter().getItemCount());
        found.measure(0, 0);
        found.layout(0, 0, 1080, 2000);
        found.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowDialog.getLatestDialog().findViewById(com.talnelin.nim.R.id.tv_message_confirm).performClick();
        waitFor(() -> {
            List<ImMessage> inTeam = ImServer.get().sessionMessages("U1001", TEAM, SessionTypeEnum.Team);
            return "改约周五送达".equals(inTeam.get(inTeam.size() - 1).getContent());
        });
        // The search screen, not the contacts screen, is the one that finishes after the send.
        assertTrue(search.isFinishing());
    }
}
