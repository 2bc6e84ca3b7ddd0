/*
 * Covers the organize-switching list and the role screen it opens. Each test signs in as the boss,
 * starts ChangeOranizeActivity and works it through its title-bar button, list rows and confirm
 * dialogs. It then checks the screen, the application's current organize and the backend's
 * default-organize record. The second test also carries a result back from RolePowerInfoActivity
 * to the list, and that result is what closes the list.
 */
package com.talnelin.customermanager.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.talnelin.customermanager.CMApplication;
import com.talnelin.nim.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class ChangeOrganizeTest extends OrgTestBase {

    @Test
    public void aUserCreatesAnOrganizeAndSwitchesToAnother() {
        signIn(BOSS, PASSWORD);
        ChangeOranizeActivity change = start(ChangeOranizeActivity.class).get();
        // The header shows the signed-in user's current organize, and this user sees the create
        // button on the right of the title bar.
        assertEquals("示例商贸", change.mCurrentOrganizeName.getText().toString());
        assertEquals(View.VISIBLE, change.getTitleBar().getRightView().getVisibility());

        // Creating an organize goes through a name dialog; on success a toast appears and the new
        // row is added to the same list without reopening it.
        change.getTitleBar().getRightView().performClick();
        EditText name = inDialog(R.id.input_id);
        name.setText("华东仓");
        tapInDialog(R.id.tv_ui_confirm);
        assertEquals("创建成功", lastToast());
        assertNotNull(row(change.mRvOrganizeList, "华东仓"));

        // Tapping another organize only asks for confirmation; confirming closes the list, makes
        // G2002 the application's organize and marks it as U1001's default in the backend.
        row(change.mRvOrganizeList, "王五网店").performClick();
        answerDialog(true);
        assertTrue(change.isFinishing());
        assertEquals("G2002", CMApplication.getInstance().getOrganize().getGroupId());
        assertTrue(OrganizeTest.isDefault("G2002", "U1001"));
    }

    @Test
    public void theRoleInfoOfAnOrganizeSwitchesToItAndClosesTheList() {
        signIn(BOSS, PASSWORD);
        ActivityController<ChangeOranizeActivity> change = start(ChangeOranizeActivity.class);
        // The switch link inside a row opens the role screen for that organize instead of
        // switching straight away.
        row(change.get().mRvOrganizeList, "王五网店").findViewById(R.id.ll_switch).performClick();
        RolePowerInfoActivity info = next(change.get(), RolePowerInfoActivity.class).get();
        // In G2002 this user has the ordinary-employee role, so editing the organize name is
        // hidden and the power list holds printing settings but not sending.
        assertEquals("角色：普通员工", info.tvRoleName.getText().toString());
        assertEquals(View.GONE, info.tvEditOrganizeName.getVisibility());
        assertNotNull(row(info.mRvRolePowerList, "打印设置"));
        assertEquals(null, row(info.mRvRolePowerList, "寄件"));

        // Committing and confirming sets RESULT_OK. returnTo passes that result back, the list
        // finishes, the organize becomes G2002 and G2001 is no longer the user's default.
        info.btnChangeOrganizeCommit.performClick();
        answerDialog(true);
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(info).getResultCode());
        returnTo(change.get(), info);
        assertTrue(change.get().isFinishing());
        assertEquals("G2002", CMApplication.getInstance().getOrganize().getGroupId());
        assertFalse(OrganizeTest.isDefault("G2001", "U1001"));
    }
}
