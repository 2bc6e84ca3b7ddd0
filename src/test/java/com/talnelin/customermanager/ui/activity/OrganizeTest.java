/*
 * Checks the create-organize screen in two uses, creating a group and editing one, and checks the
 * group nickname editor. isDefault reads the backend's record of a group and finds whether a given
 * user's membership in it is the default one. That lets the tests assert what the screens changed
 * on the backend as well as on screen.
 */
package com.talnelin.customermanager.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talnelin.nim.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class OrganizeTest extends OrgTestBase {

    /** Whether the user's membership of the group is the user's default one. */
    protected static boolean isDefault(String groupId, String userId) {
        // The first member entry with this userId decides the answer; a user absent from the group
        // fails the test rather than returning false.
        for (JsonElement member : backend.state().record("organizes", "groupId", groupId).getAsJsonArray("members")) {
            JsonObject m = member.getAsJsonObject();
            if (userId.equals(m.get("userId").getAsString())) {
                return "Y".equals(m.get("isDefaultGroup").getAsString());
            }
        }
        throw new AssertionError(userId + " not in " + groupId);
    }

    @Test
    public void theOrganizeScreenCreatesOneAndMakesAnotherTheDefault() {
        signIn(BOSS, PASSWORD);
        CreateOrganizeActivity create = start(CreateOrganizeActivity.class).get();
        assertEquals(create.getString(R.string.create_organize), create.getTitleBar().getTitle().toString());
        // A name of spaces only counts as empty and is rejected with the toast below.
        create.mRoleName.setText("  ");
        create.findViewById(R.id.bt_confirm).performClick();
        settle();
        assertEquals(create.getString(R.string.create_organize_no_password), lastToast());
        create.mRoleName.setText("华东仓");
        create.findViewById(R.id.bt_confirm).performClick();
        settle();
        assertEquals("创建成功", lastToast());
        assertTrue(create.isFinishing());
        assertNotNull(backend.state().record("organizes", "groupName", "华东仓"));

        // The groupId extra turns the screen into edit mode: the name can't be changed, and the
        // switch starts from isDefaultGroup "N".
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), CreateOrganizeActivity.class)
                .putExtra("groupId", "G2002").putExtra("isDefaultGroup", "N").putExtra("organizeName", "王五网店");
        CreateOrganizeActivity update = start(CreateOrganizeActivity.class, edit).get();
        assertFalse(update.mRoleName.isEnabled());
        assertFalse(update.mSwitch.isChecked());
        update.mSwitch.setChecked(true);
        update.findViewById(R.id.bt_confirm).performClick();
        settle();
        assertTrue(update.isFinishing());
        // Setting G2002 as the default also clears the default flag on G2001 for the same user, so
        // one default is left.
        assertTrue(isDefault("G2002", "U1001"));
        assertFalse(isDefault("G2001", "U1001"));
    }

    @Test
    public void theOrganizeNicknameIsEditedWithinItsRules() {
        signIn(BOSS, PASSWORD);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditGroupNickNameActivity.class)
                .putExtra("nickName", "示例商贸");
        EditGroupNickNameActivity edit = start(EditGroupNickNameActivity.class, intent).get();
        assertEquals("示例商贸", edit.mInputNickName.getText().toString());

        // The field drops the space as it is typed, so "2024 01" becomes "202401"; a name of
        // digits only is then rejected and the screen stays open.
        edit.mInputNickName.setText("2024 01");
        assertEquals("202401", edit.mInputNickName.getText().toString());
        edit.mCommit.performClick();
        settle();
        assertEquals(edit.getString(R.string.input_nick_name_no_num), lastToast());
        assertFalse(edit.isFinishing());

        edit.mInputNickName.setText("示例商贸华东");
        edit.mCommit.performClick();
        settle();
        assertTrue(edit.isFinishing());
        // On success the new nickname goes back in the result intent and is also stored on the
        // backend group G2001.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("示例商贸华东", shadowOf(edit).getResultIntent().getStringExtra("nickName"));
        assertEquals("示例商贸华东", backend.state().record("organizes", "groupId", "G2001").get("groupNickName").getAsString());
    }
}
