/*
 * Drives the role screens against the backend's roles table: the role list, the power editor, the
 * read-only power page and the role picker. Each test signs in as the boss, starts a list screen,
 * follows the activity it launches with next, and acts on rows found by their label text. settle
 * lets save requests and their toasts finish. After going back with backTo or returnTo, a test
 * checks both the refreshed list and the stored record. A change in how powers are stored
 * therefore shows up in the menuAuths, buttonAuths and kcodeAuths assertions.
 */
package com.talnelin.customermanager.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.talnelin.nim.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class RoleTest extends OrgTestBase {

    @Test
    public void aRoleIsCreatedWithPowersAndShownInTheRoleList() {
        signIn(BOSS, PASSWORD);
        // EmployeeManagerEntryActivity's role_manager starts it with a plain intent.
        ActivityController<RoleManagerActivity> roles = start(RoleManagerActivity.class);
        // The seeded role must be listed before the add flow starts.
        assertNotNull(row(roles.get().mRvRoleList, "客服"));

        // The title bar's right view opens the editor for a new role.
        roles.get().getTitleBar().getRightView().performClick();
        RolePowerEditActivity edit = next(roles.get(), RolePowerEditActivity.class).get();
        // Picking a suggested name copies it into the name field.
        row(edit.mRvRoleNameList, "店长").performClick();
        assertEquals("店长", edit.mEtRoleName.getText().toString());
        row(edit.mRvRolePowerList, "打印设置").findViewById(R.id.iv_check).performClick();
        // With one menu power and no customer code the save is refused with the
        // storemanage_storeset string, and the editor stays open for more choices.
        edit.findViewById(R.id.bt_save).performClick();
        settle();
        assertEquals(edit.getString(R.string.storemanage_storeset), lastToast());

        // Ticking a customer code, another menu row and that row's first button gives the save
        // what it lacked.
        row(edit.mRvRolePowerList, "K10001").findViewById(R.id.iv_check).performClick();
        row(edit.mRvRolePowerList, "面单余额").findViewById(R.id.iv_check).performClick();
        ((ViewGroup) row(edit.mRvRolePowerList, "面单余额").findViewById(R.id.ll_buttons)).getChildAt(0).performClick();
        edit.findViewById(R.id.bt_save).performClick();
        settle();
        assertEquals("创建成功", lastToast());
        // A successful create finishes the editor.
        assertTrue(edit.isFinishing());

        backTo(roles);
        assertNotNull(row(roles.get().mRvRoleList, "店长"));
        JsonObject role = backend.state().record("roles", "roleName", "店长");
        // Powers are stored as codes, not labels: menu codes in menuAuths, the chosen button's
        // code in buttonAuths, and customer codes as objects with a kcode field.
        assertEquals("[\"P004004\",\"M003002\"]", role.get("menuAuths").toString());
        assertEquals("[\"AB0002\"]", role.get("buttonAuths").toString());
        assertEquals("K10001", role.getAsJsonArray("kcodeAuths").get(0).getAsJsonObject().get("kcode").getAsString());
    }

    @Test
    public void aRoleWithoutEmployeesIsShownAndDeleted() {
        signIn(BOSS, PASSWORD);
        ActivityController<RoleManagerActivity> roles = start(RoleManagerActivity.class);
        // The edit icon on a list row opens the read-only power page for that role.
        row(roles.get().mRvRoleList, "客服").findViewById(R.id.iv_edit).performClick();
        RolePowerActivity power = next(roles.get(), RolePowerActivity.class).get();
        assertEquals("客服", power.getTitleBar().getTitle().toString());
        // Only the role's own powers are listed, so a menu the role lacks has no row.
        assertNotNull(row(power.mRvRolePowerList, "物流轨迹"));
        assertNull(row(power.mRvRolePowerList, "打印设置"));

        power.findViewById(R.id.tv_delete).performClick();
        // Deleting asks first with the delete_role_tip message.
        assertEquals(power.getString(R.string.delete_role_tip), ((android.widget.TextView) inDialog(R.id.message_id)).getText().toString());
        // Confirming deletes this role, which has no employees, and finishes the power page.
        answerDialog(true);
        assertEquals("删除成功", lastToast());
        assertTrue(power.isFinishing());
        backTo(roles);
        assertNull(row(roles.get().mRvRoleList, "客服"));
        // R4003 is the seeded id of this role; the next test reads the same record.
        assertNull(backend.state().record("roles", "roleId", "R4003"));
    }

    @Test
    public void aRoleIsEditedFromItsPowersPageWithItsPowersKept() {
        signIn(BOSS, PASSWORD);
        ActivityController<RoleManagerActivity> roles = start(RoleManagerActivity.class);
        row(roles.get().mRvRoleList, "客服").findViewById(R.id.iv_edit).performClick();
        ActivityController<RolePowerActivity> power = next(roles.get(), RolePowerActivity.class);
        // On the power page the right view opens the editor filled in for this role.
        power.get().getTitleBar().getRightView().performClick();
        RolePowerEditActivity edit = next(power.get(), RolePowerEditActivity.class).get();
        assertEquals("客服", edit.mEtRoleName.getText().toString());
        edit.mEtRoleName.setText("客服主管");
        // A role keeps at least one customer code: this one had none.
        row(edit.mRvRolePowerList, "K10001").findViewById(R.id.iv_check).performClick();
        edit.findViewById(R.id.bt_save).performClick();
        settle();
        assertEquals("保存成功", lastToast());
        assertTrue(edit.isFinishing());

        JsonObject role = backend.state().record("roles", "roleId", "R4003");
        assertEquals("客服主管", role.get("roleName").getAsString());
        // The existing menu powers survive the rename; only the name and the added customer code
        // change.
        assertEquals("[\"F001001\",\"F001004\",\"F001010\"]", role.get("menuAuths").toString());
        assertEquals("K10001", role.getAsJsonArray("kcodeAuths").get(0).getAsJsonObject().get("kcode").getAsString());
        backTo(power);
        // A customer code's row opens the role's shops of that code; a menu's row opens nothing.
        row(power.get().mRvRolePowerList, "物流轨迹").performClick();
        // A menu row starts no activity.
        assertNull(shadowOf(power.get()).getNextStartedActivity());
        row(power.get().mRvRolePowerList, "K10001").performClick();
        android.content.Intent shops = shadowOf(power.get()).getNextStartedActivity();
        assertEquals(ShopListActivity.class.getName(), shops.getComponent().getClassName());
        // The shop list gets the code and the role, so it can show that role's shops under that
        // code.
        assertEquals("K10001", shops.getStringExtra("kcode"));
        assertEquals("R4003", shops.getStringExtra("roleId"));
    }

    @Test
    public void aRoleAddedWithAllPowersWhilePickingOneJoinsThePickersList() {
        signIn(BOSS, PASSWORD);
        // As EmployeeInfoListActivity.chooseRole opens it for an employee of the general role.
        ActivityController<SelectRoleActivity> select = start(SelectRoleActivity.class,
                new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), SelectRoleActivity.class).putExtra("roleId", "R4002"));
        // The picker can create a role itself, through the same editor.
        select.get().findViewById(R.id.tv_add_role).performClick();
        RolePowerEditActivity edit = next(select.get(), RolePowerEditActivity.class).get();
        edit.mEtRoleName.setText("仓管");
        // Select-all ticks every power; settle lets the list update before the save reads it.
        edit.findViewById(R.id.ai_select_all).performClick();
        settle();
        edit.findViewById(R.id.bt_save).performClick();
        settle();
        assertEquals("创建成功", lastToast());
        // returnTo hands the editor's result to the picker, which then lists the new role.
        returnTo(select.get(), edit);
        assertNotNull(row(select.get().mRvRoleList, "仓管"));
        JsonObject role = backend.state().record("roles", "roleName", "仓管");
        // A lower bound lets the menu list grow without breaking the test; on failure the message
        // prints the stored array.
        assertTrue(role.get("menuAuths").toString(), role.getAsJsonArray("menuAuths").size() >= 10);
        assertEquals("[\"AB0002\"]", role.get("buttonAuths").toString());
        assertEquals("K10001", role.getAsJsonArray("kcodeAuths").get(0).getAsJsonObject().get("kcode").getAsString());

        // The general role opens the read-only info screen, while a custom role opens the editable
        // power page.
        row(select.get().mRvRoleList, "普通员工").findViewById(R.id.iv_edit).performClick();
        assertEquals(RolePowerInfoActivity.class.getName(), shadowOf(select.get()).getNextStartedActivity().getComponent().getClassName());
        row(select.get().mRvRoleList, "仓管").findViewById(R.id.iv_edit).performClick();
        assertEquals(RolePowerActivity.class.getName(), shadowOf(select.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
