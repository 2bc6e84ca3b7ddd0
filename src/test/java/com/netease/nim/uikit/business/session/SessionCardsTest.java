/*
 * Checks the chat screen against ImServer. Messages are placed on the server first;
 * openChatWithPeer then starts a P2P session with PEER and builds the MessageActivity from the
 * captured intent. The row helper forces a layout so that list rows exist, and each test reads or
 * clicks views inside a rendered row or the activity itself.
 */
package com.netease.nim.uikit.business.session;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nim.uikit.business.session.extension.attachment.RecycleBagAttachment;
import com.netease.nim.uikit.business.session.viewholder.RecycleBagViewHolderCustom;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.server.ImServer;
import com.talnelin.nim.ImTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A conversation opened from the list: the app's cards render from their attachments; the reply tip. */
public class SessionCardsTest extends ImTestBase {

    private MessageActivity openChatWithPeer() {
        // The recycle bag view holder is registered before the session starts, so custom messages
        // with that attachment render as its card.
        NimUIKit.registerMsgItemViewHolder(RecycleBagAttachment.class, RecycleBagViewHolderCustom.class);
        NimUIKit.startP2PSession(app, PEER);
        // Robolectric records the activity start on the application instead of launching it, so
        // the intent is pulled from the shadow and the activity is built from it.
        Intent started = shadowOf(app).getNextStartedActivity();
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class, started).setup().get();
        idle();
        return activity;
    }

    private static View row(MessageActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.messageListView);
        // Measuring and laying out at 1080 by 1920 makes the RecyclerView bind its first rows.
        // findViewHolderForAdapterPosition returns null for an unbound position, so asking for one
        // off screen throws.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void recycleBagCardRendersFromItsAttachment() {
        // Type 106 with an empty msgTitle: the card title checked below therefore does not come
        // from msgTitle.
        ImServer.get().sendCustom(PEER, ME, SessionTypeEnum.P2P,
                "{\"type\":106,\"data\":{\"msgTitle\":\"\",\"msgContent\":\"网点超时未回收，联系13800138000\"}}");
        MessageActivity activity = openChatWithPeer();

        View card = row(activity, 0);
        assertEquals("李四", activity.<TextView>findViewById(R.id.messageActivityTitle).getText().toString());
        assertEquals("环保袋监控提醒", card.<TextView>findViewById(R.id.tv_title).getText().toString());
        TextView content = card.findViewById(R.id.tv_content);
        assertEquals("网点超时未回收，联系13800138000", content.getText().toString());
        // The phone number inside the content is expected to be linked as a tel URL.
        URLSpan[] links = ((android.text.Spanned) content.getText()).getSpans(0, content.length(), URLSpan.class);
        assertEquals("tel:13800138000", links[0].getURL());

        // Without the overtime-warning menu saved for the user, the details are refused.
        card.findViewById(R.id.tv_cat_detail).performClick();
        assertEquals("您没有该菜单的权限，请先开通权限!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void replyingToAMessageShowsItAboveTheInputUntilDropped() {
        ImServer.get().sendText(PEER, ME, SessionTypeEnum.P2P, "请确认收货地址");
        MessageActivity activity = openChatWithPeer();

        // A long click opens the message menu, and the item at index 1 starts the reply.
        row(activity, 0).findViewById(R.id.message_item_content).performLongClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(menu).clickOnItem(1);
        idle();

        View tip = activity.findViewById(R.id.rl_reply_tip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        // The name ends with a full-width colon before the quoted text.
        assertEquals("李四：", tip.<TextView>findViewById(R.id.tv_name_text).getText().toString());
        assertEquals("请确认收货地址", tip.<TextView>findViewById(R.id.tv_msg_reply).getText().toString());
        // The picture area stays hidden because the quoted message is text.
        assertEquals(View.GONE, tip.findViewById(R.id.rl_pic).getVisibility());

        // Clearing hides the whole tip.
        tip.findViewById(R.id.ll_clear).performClick();
        assertEquals(View.GONE, tip.getVisibility());
    }

    @Test
    public void aMessageSentFromTheChatReachesThePeerAsUnread() {
        MessageActivity activity = openChatWithPeer();
        activity.<TextView>findViewById(R.id.editTextMessage).setText("运单已寄出");
        activity.findViewById(R.id.buttonSendMessage).performClick();
        idle();

        // The sent text reaches PEER's side as one unread message from ME, listed first among
        // PEER's recent contacts.
        assertEquals(1, ImServer.get().totalUnread(PEER));
        assertEquals("运单已寄出", ImServer.get().recentContacts(PEER).get(0).getContent());
        assertEquals(ME, ImServer.get().recentContacts(PEER).get(0).getContactId());
        // Sending empties the input box and stores the message in ME's session with PEER.
        assertTrue(activity.<TextView>findViewById(R.id.editTextMessage).getText().toString().isEmpty());
        assertFalse(ImServer.get().sessionMessages(ME, PEER, SessionTypeEnum.P2P).isEmpty());
    }
}
