/*
 * Drives the employee screens of organize G2001 against the backend's stored records. The tests
 * add an employee with a team and a role and change that role. They create a custom role, then
 * search the list, close the group and page through a long list. member() and tap() are shared
 * helpers: member() reads a user's membership from the backend and tap() sends one synthetic
 * touch. Each test checks both the screens and the backend record they changed.
 */
package com.talnelin.customermanager.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talnelin.nim.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class EmployeeTest extends OrgTestBase {

    /** The G2001 membership of the user with this mobile, or null. */
    private static JsonObject member(String mobile) {
        // The user's record is found by mobile, then G2001's member list is scanned for an entry
        // with the same userId. With no such user nothing matches, so the method returns null.
        JsonObject user = backend.state().record("users", "mobile", mobile);
        for (JsonElement e : backend.state().record("organizes", "groupId", "G2001").getAsJsonArray("members")) {
            if (user != null && e.getAsJsonObject().get("userId").equals(user.get("userId"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void anEmployeeIsAddedWithARoleAndATeamFoundGivenAnotherRoleAndRemoved() {
        signIn(BOSS, PASSWORD);
        EmployeeManagerEntryActivity entry = start(EmployeeManagerEntryActivity.class).get();
        // The add-employee entry leads to the employee list, and the list's title-bar button leads
        // to the add form, whose default role is the ordinary employee.
        entry.mAddEmployee.performClick();
        ActivityController<EmployeeInfoListActivity> list = next(entry, EmployeeInfoListActivity.class);
        assertNotNull(row(list.get().mRvEmployeeList, "李小二"));

        list.get().getTitleBar().getRightView().performClick();
        AddEmployeeActivity add = next(list.get(), AddEmployeeActivity.class).get();
        assertEquals("普通员工", add.tvNormalRoleName.getText().toString());
        // The phone box takes only what keeps it a mobile number ("1", then digits); deleting is
        // always allowed.
        add.mPhone.setText("1390000111");
        add.mPhone.getText().insert(0, "a");
        add.mPhone.getText().append("b");
        add.mPhone.getText().delete(0, 1);
        // Worked trace: "1390000111" takes neither the leading "a" nor the trailing "b", and
        // deleting the first character still goes through, leaving "390000111".
        assertEquals("390000111", add.mPhone.getText().toString());
        add.mPhone.setText("13900001111");
        // A nickname made only of digits is refused with a toast, and the commit button is enabled
        // again so the form can be resent.
        add.mInputNickName.setText("2024");
        add.btn_add_employee_commit.performClick();
        settle();
        assertEquals(add.getString(R.string.allow_nick_name_is_numeric), lastToast());
        assertTrue(add.btn_add_employee_commit.isEnabled());
        add.mInputNickName.setText("周 六");

        add.findViewById(R.id.rl_select_team).performClick();
        AddEmployeeSelectTeamActivity teams = next(add, AddEmployeeSelectTeamActivity.class).get();
        // A search that finds nothing, then the box cleared, shows all teams again.
        row(teams.mRvTeamList, "示例商贸售后群");
        teams.clearSearchEditText.setText("无此班组");
        teams.clearSearchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(0, teams.mRvTeamList.getAdapter().getItemCount());
        teams.clearSearchEditText.setText("");
        teams.clearSearchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Clearing the box and searching again brings back both teams.
        assertEquals(2, teams.mRvTeamList.getAdapter().getItemCount());
        row(teams.mRvTeamList, "示例商贸售后群").performClick();
        // Selecting one team updates the counter, and returnTo passes the selection back so the
        // form reports one chosen team.
        assertEquals("(1)", teams.tvTotalCount.getText().toString());
        teams.findViewById(R.id.btn_complete).performClick();
        returnTo(add, teams);
        assertEquals("已选择1个", add.tvSelectedTeam.getText().toString());

        add.btn_add_employee_commit.performClick();
        settle();
        // Success shows a dialog; answering it with the negative choice still closes the form.
        assertEquals(add.getString(R.string.add_employee_success), ((TextView) inDialog(R.id.tv_common_title)).getText().toString());
        answerDialog(false);
        assertTrue(add.isFinishing());
        JsonObject member = member("13900001111");
        // The backend member gets the default role R4002 and its userId joins team T7001's
        // members.
        assertEquals("R4002", member.get("roleId").getAsString());
        assertTrue(backend.state().record("teams", "tid", "T7001").getAsJsonArray("members").contains(member.get("userId")));

        backTo(list);
        // The new employee is listed as 周六; choosing the customer-service role saves R4003 and the
        // role header counts one member.
        row(list.get().mRvEmployeeList, "周六").findViewById(R.id.tv_change_role).performClick();
        SelectRoleActivity select = next(list.get(), SelectRoleActivity.class).get();
        row(select.mRvRoleList, "客服").performClick();
        select.findViewById(R.id.btn_confirm).performClick();
        returnTo(list.get(), select);
        assertEquals("R4003", member("13900001111").get("roleId").getAsString());
        assertNotNull(row(list.get().mRvEmployeeList, "客服（1）"));

        row(list.get().mRvEmployeeList, "周六").findViewById(R.id.tv_remove).performClick();
        // Removing after confirmation deletes the membership and the row, but the list screen
        // stays open.
        answerDialog(true);
        assertNull(member("13900001111"));
        assertNull(row(list.get().mRvEmployeeList, "周六"));
        assertFalse(list.get().isFinishing());
    }

    @Test
    public void anEmployeeIsAddedWithACustomerServiceRoleOfTheirOwn() {
        signIn(BOSS, PASSWORD);
        AddEmployeeActivity add = start(AddEmployeeActivity.class).get();
        add.mPhone.setText("13900002222");
        add.mInputNickName.setText("小周");
        add.findViewById(R.id.tv_role_power_dialog).performClick();
        // Confirming the role dialog opens the role editor with a name built from the nickname
        // plus 角色.
        answerDialog(true);
        RolePowerEditActivity edit = next(add, RolePowerEditActivity.class).get();
        assertEquals("小周角色", edit.mEtRoleName.getText().toString());
        // Ticking K10001 and saving creates the role, and returnTo passes it back to the form.
        row(edit.mRvRolePowerList, "K10001").findViewById(R.id.iv_check).performClick();
        edit.findViewById(R.id.bt_save).performClick();
        settle();
        returnTo(add, edit);
        assertEquals("小周角色", add.tvCustomerRoleName.getText().toString());

        add.btn_add_employee_commit.performClick();
        answerDialog(false);
        // The saved role's menu permissions are exactly those five codes, in that order, and the
        // new member carries this role's id.
        JsonObject role = backend.state().record("roles", "roleName", "小周角色");
        assertEquals(role.get("roleId"), member("13900002222").get("roleId"));
        assertEquals("[\"F001001\",\"F001010\",\"P004001\",\"P004004\",\"M003001\"]", role.get("menuAuths").toString());
    }

    /** A finger's tap at x: down and up on the view, as the screen's touch listener sees it. */
    private static void tap(View view, int x) {
        // Both events use the same time and the same point, so the receiving view sees a tap;
        // settle then lets its effects finish.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 1, 0));
        settle();
    }

    @Test
    public void theListIsSearchedByNameAndTheGroupClosedWithItsSwitch() {
        signIn(BOSS, PASSWORD);
        // MeMenuAdapter's M003003 row starts it with a plain intent.
        EmployeeInfoListActivity list = start(EmployeeInfoListActivity.class).get();
        assertNotNull(row(list.mRvEmployeeList, "张经理"));
        list.etClearText.requestFocus();
        list.etClearText.setText("李");
        // Searching for 李 keeps only matching names, so 李小二 shows and 张经理 drops out.
        list.tvSearch.performClick();
        settle();
        assertNotNull(row(list.mRvEmployeeList, "李小二"));
        assertNull(row(list.mRvEmployeeList, "张经理"));
        // The box's clear icon empties it and reloads the whole list.
        tap(list.etClearText, list.etClearText.getWidth() - 1);
        assertEquals("", list.etClearText.getText().toString());
        assertNotNull(row(list.mRvEmployeeList, "张经理"));

        assertTrue(list.switchButton.isChecked());
        // A tap at x=1 toggles the switch off; the screen confirms with a toast and the backend
        // marks G2001 closed with Y.
        tap(list.switchButton, 1);
        assertFalse(list.switchButton.isChecked());
        assertEquals("已关闭", lastToast());
        assertEquals("Y", backend.state().record("organizes", "groupId", "G2001").get("isClosed").getAsString());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h280dp")
    public void scrollingToTheEndOfTheListAsksForTheNextPage() {
        // 20 more employees: a page holds 20, so 张经理 and 员工10-28 fill page 1 and 员工29 and 李小二 page 2.
        for (int i = 10; i < 30; i++) {
            JsonObject member = new JsonObject();
            // Every added member reuses user U1004 and role R4002, with its own id and nickname.
            member.addProperty("groupsUserId", "GU9" + i);
            member.addProperty("userId", "U1004");
            member.addProperty("roleId", "R4002");
            member.addProperty("nickName", "员工" + i);
            backend.state().find("organizes", "groupId", "G2001").getAsJsonArray("members").add(member);
        }
        signIn(BOSS, PASSWORD);
        EmployeeInfoListActivity list = start(EmployeeInfoListActivity.class).get();
        assertEquals(1, list.pageNo);
        // The small window set above makes this scroll reach the list's end, which loads the next
        // page.
        list.mRvEmployeeList.scrollBy(0, 5000);
        settle();
        assertEquals(2, list.pageNo);
        // Page 2 (its role's header and two rows) is added below page 1's two headers and 20 rows.
        assertEquals(25, list.adapter.getItemCount());
        // The next page is empty: the rows stay.
        list.mRvEmployeeList.scrollBy(0, 5000);
        settle();
        // The page number still moves to 3 even though that page is empty, and a no-more-data
        // toast is shown.
        assertEquals(3, list.pageNo);
        assertEquals("暂无更多数据", lastToast());
        assertEquals(25, list.adapter.getItemCount());
        assertNotNull(row(list.mRvEmployeeList, "李小二"));
    }
}
