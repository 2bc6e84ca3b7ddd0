/*
 * Exercises ClearEditText inside the shop editor. The editor is started with the extras
 * RolePowerEditActivity passes, and the test waits for the shop list to load. It then filters the
 * list through the search box and taps the box's right-hand icon with synthetic touch events. The
 * checks show that the icon follows the text and that clearing the box also clears the filter.
 */
package com.talnelin.customermanager.ui.activity;

import android.view.MotionEvent;

import com.weldevan.widget.view.ClearEditText;

import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The search box's clear icon, in the shop editor as RolePowerEditActivity opens it. */
public class ClearEditTextTest extends ScreenTestBase {

    @Test
    public void theClearIconShowsWithTextAndItsTapEmptiesTheBoxAndTheFilter() {
        signIn(BOSS, PASSWORD);
        // The editor needs a customer code, role id, title and list of already chosen shop ids;
        // the empty list means no shop starts out selected.
        ShopListEditActivity screen = start(ShopListEditActivity.class, intent(ShopListEditActivity.class).putExtra("kcode", "K10001")
                .putExtra("roleId", "R4002").putExtra("title", "K10001").putExtra("shopIds", new ArrayList<String>()));
        // The shop list loads asynchronously, so the adapter is awaited before the search is used.
        waitFor(() -> screen.adapter != null);
        ClearEditText search = screen.clearSearchEditText;
        search.requestFocus();
        search.setText("拼");
        click(screen.tvSearch);
        // Searching for that text leaves 2 of the 8 shops, and with text present the right
        // compound drawable (index 2) is the clear icon.
        assertEquals(2, screen.adapter.getItemCount());
        assertNotNull(search.getCompoundDrawables()[2]);

        // One pixel inside the right padding edge falls on the icon, so the down/up pair counts as
        // a tap on it rather than on the text.
        int x = search.getWidth() - search.getPaddingRight() - 1;
        search.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0));
        search.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 5, 0));
        // Runs work the tap posted, so the text, the icon and the reloaded list are all settled
        // before they are read.
        idle(0);
        assertEquals("", search.getText().toString());
        assertNull(search.getCompoundDrawables()[2]);
        // Emptying the box removes both the icon and the filter, bringing back all 8 shops.
        assertEquals(8, screen.adapter.getItemCount());
    }
}
