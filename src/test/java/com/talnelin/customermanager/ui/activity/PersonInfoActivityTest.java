/*
 * Checks the profile screen reached from the Me tab, with the signed-in user loaded from the
 * backend. The nickname test opens the editor from the profile and feeds the editor's result back
 * into the profile screen. It then checks the profile label and the application's user info. The
 * logout test checks that the session is cleared and that the login screen is started.
 */
package com.talnelin.customermanager.ui.activity;

import android.content.Intent;

import com.talnelin.customermanager.AppTestBase;
import com.talnelin.customermanager.CMApplication;
import com.talnelin.customermanager.R;
import com.talnelin.customermanager.entity.SmsType;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile reached from the Me tab: nickname editing, phone change entry, Alipay account and logout. */
public class PersonInfoActivityTest extends AppTestBase {

    @Test
    public void editingTheNicknameRefreshesTheProfile() {
        signIn(BOSS, PASSWORD);
        PersonInfoActivity info = start(new Intent(context(), PersonInfoActivity.class));
        // The masked Alipay account appears only once the profile has loaded, so later clicks act
        // on a filled screen.
        waitFor(() -> "zhang***@example.com".equals(info.tvZhiFuBaoAccount.getText().toString()));

        click(info, R.id.edit_name);
        Intent edit = awaitStarted(EditNickNameActivity.class);
        EditNickNameActivity editor = start(edit);
        assertEquals("张经理", editor.mInputNickName.getText().toString());
        // An empty nickname and an all-digit nickname each get their own toast, and the editor
        // stays open for the next try.
        type(editor, R.id.input_nick_name, "");
        click(editor, R.id.commit_nick_name);
        assertEquals("昵称不能为空", toast());
        type(editor, R.id.input_nick_name, "8888");
        click(editor, R.id.commit_nick_name);
        assertEquals("昵称不能为纯数字", toast());
        // The field drops the space, so "张 总" is stored as "张总".
        type(editor, R.id.input_nick_name, "张 总");
        assertEquals("张总", editor.mInputNickName.getText().toString());
        click(editor, R.id.commit_nick_name);
        waitFor(editor::isFinishing);

        // The editor's result goes back to the profile by hand, using the very intent that started
        // the editor.
        shadowOf(info).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        waitFor(() -> "张总".equals(info.mNickName.getText().toString()));
        assertEquals("张总", CMApplication.getInstance().getUserInfo().getNickName());

        click(info, R.id.edit_phone);
        // The phone entry reuses the register screen, with its target set to the MODIFY_PHONE SMS
        // type.
        assertEquals(SmsType.MODIFY_PHONE.getIndex(), awaitStarted(RegisterActivity.class).getIntExtra(RegisterActivity.EXTRA_TARGET, 0));
    }

    @Test
    public void logoutLeavesForLogin() {
        signIn(EMPLOYEE, PASSWORD);
        PersonInfoActivity info = start(new Intent(context(), PersonInfoActivity.class));
        click(info, R.id.account_loginOut);
        assertTrue(info.isFinishing());
        // Logging out clears the application's user info as well as finishing the profile.
        assertNull(CMApplication.getInstance().getUserInfo());
        awaitStarted(LoginActivity.class);
    }
}
