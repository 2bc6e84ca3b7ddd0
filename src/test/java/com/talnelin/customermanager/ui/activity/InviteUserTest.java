/*
 * Tests the invite flow end to end. A user is listed, then an invalid number is rejected and a
 * valid one is invited, and the new invite is removed. The list screen, the invite screen and the
 * backend's invites table are checked together through the org test base helpers.
 */
package com.talnelin.customermanager.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class InviteUserTest extends OrgTestBase {

    @Test
    public void aUserIsInvitedListedAndTheInviteDeleted() {
        signIn(BOSS, PASSWORD);
        ActivityController<InviteUserListActivity> list = start(InviteUserListActivity.class);
        assertNotNull(row(list.get().mInviteUserList, "zhaoliu"));

        // The title bar's right view is what opens the invite screen.
        list.get().getTitleBar().getRightView().performClick();
        InviteUserActivity invite = next(list.get(), InviteUserActivity.class).get();
        // Ten digits fail the phone check, so the screen shows the invalid-number message and
        // stays open.
        invite.inviteUserPhone.setText("1380000000");
        invite.inviteCommit.performClick();
        settle();
        assertEquals(invite.getString(com.talnelin.nim.R.string.invalid_phone_number), lastToast());
        assertFalse(invite.isFinishing());

        invite.inviteUserPhone.setText("13800000003");
        invite.inviteCommit.performClick();
        settle();
        assertEquals("邀请成功", lastToast());
        assertTrue(invite.isFinishing());

        // Back on the list, the newly invited user appears as a row.
        backTo(list);
        assertNotNull(row(list.get().mInviteUserList, "wangwu"));
        row(list.get().mInviteUserList, "wangwu").findViewById(com.talnelin.nim.R.id.tv_remove).performClick();
        // Deleting asks for confirmation; answering yes deletes the invite on the backend as well
        // as removing the row.
        answerDialog(true);
        assertEquals("删除成功", lastToast());
        assertNull(row(list.get().mInviteUserList, "wangwu"));
        assertNull(backend.state().record("invites", "userId", "U1003"));
    }
}
