/*
 * Tests the shop list editor and the read-only shop list for the employee role on K10001, under
 * the boss's session set up before each test. The editor returns the chosen shop ids and an
 * isHalfSelected flag. When every shop is chosen the list comes back empty and the flag false,
 * rather than listing all the ids.
 */
package com.talnelin.customermanager.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.talnelin.customermanager.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShopListScreensTest extends ScreenTestBase {

    @Before
    public void signInBoss() {
        signIn(BOSS, PASSWORD);
    }

    /** As RolePowerEditActivity.openShopListEditor builds it, for the employee role on K10001. */
    private static Intent editor(boolean isSelectKCode, String... shopIds) {
        // shopIds are the shops already chosen; isSelectKCode tells whether the whole customer
        // code is chosen.
        return intent(ShopListEditActivity.class).putExtra("kcode", "K10001").putExtra("roleId", "R4002")
                .putExtra("title", "K10001").putExtra("shopIds", new ArrayList<>(Arrays.asList(shopIds)))
                .putExtra("isSelectKCode", isSelectKCode);
    }

    @Test
    public void aShopPickedInAFilteredListIsSentAloneAndSelectAllSendsAllShops() {
        ShopListEditActivity screen = start(ShopListEditActivity.class, editor(false));
        waitFor(() -> screen.adapter != null);
        // Eight adapter items before any filter; the search then narrows them to two.
        assertEquals(8, screen.adapter.getItemCount());

        // The search filters on the typed text and runs when tvSearch is tapped, not while typing.
        screen.clearSearchEditText.setText("拼");
        click(screen.tvSearch);
        assertEquals(2, screen.adapter.getItemCount());
        tapRow(screen.mRvShopList, 1);
        // The count shows one shop chosen.
        assertEquals("(1)", screen.tvSelectCount.getText().toString());
        click(screen.findViewById(R.id.confirm));
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(Collections.singletonList("S5002"), result.getStringArrayListExtra("shopIds"));
        // One shop out of several gives isHalfSelected true.
        assertTrue(result.getBooleanExtra("isHalfSelected", false));

        ShopListEditActivity all = start(ShopListEditActivity.class, editor(true, "S5001"));
        waitFor(() -> all.adapter != null);
        // The preset S5001 is counted on opening.
        assertEquals("(1)", all.tvSelectCount.getText().toString());
        click(all.mSelectAll);
        // Select-all chooses all four shops.
        assertEquals("(4)", all.tvSelectCount.getText().toString());
        click(all.findViewById(R.id.confirm));
        // All four chosen comes back as an empty list with isHalfSelected false, not as the four
        // ids.
        assertEquals(0, shadowOf(all).getResultIntent().getStringArrayListExtra("shopIds").size());
        assertFalse(shadowOf(all).getResultIntent().getBooleanExtra("isHalfSelected", true));
    }

    @Test
    public void aRoleSeesItsOwnShopsGroupedByPlatform() {
        Intent intent = intent(ShopListActivity.class).putExtra("kcode", "K10001").putExtra("roleId", "R4002").putExtra("title", "K10001");
        ShopListActivity screen = start(ShopListActivity.class, intent);
        // The group adapter is only set once the shops have loaded.
        waitFor(() -> screen.groupAdapter != null);
        // The role sees a single platform group, holding only its own shop.
        assertEquals(1, screen.groupAdapter.getGroupCount());
        assertEquals("淘宝", screen.groupAdapter.getGroup(0).getPlatform());
        assertEquals("示例商贸淘宝店", screen.groupAdapter.getGroup(0).getValue().get(0).getShopName());
        assertEquals("K10001", screen.getTitleBar().getTitle().toString());
    }
}
