/*
 * Checks several uikit dialogs and the centred toolbar on a plain Robolectric activity. Each test
 * builds a widget, shows it if it is a dialog, fills or reads its views, and compares counters,
 * getters and visibility. Dialogs built through a builder are reached with
 * ShadowDialog.getLatestDialog, while AlertDialogSimple is queried directly.
 */
package com.netease.nim.uikit.business.widget;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.widget.AlertDialogSimple;
import com.netease.nim.uikit.common.ui.widget.CenteredToolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The uikit dialogs and toolbar: counters, trimmed input, buttons, and parts hidden when empty. */
@RunWith(RobolectricTestRunner.class)
public class UikitDialogsTest {
    /**
     * A new activity is built with each test instance.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void appraiseDialogCountsInputAndHandsBackTrimmedText() {
        boolean[] confirmed = {false};
        AppraiseNotDialog dialog = new AppraiseNotDialog(activity).builder()
                .setPositiveButton(0xFF1E6FE8, v -> confirmed[0] = true);
        dialog.show();
        Dialog shown = ShadowDialog.getLatestDialog();
        shown.<EditText>findViewById(R.id.et_content_name).setText("  派件太慢 ");
        // The counter counts untrimmed characters: two spaces, four characters and one space make
        // 7, while getDesc returns the trimmed 派件太慢.
        assertEquals("7/200", shown.<TextView>findViewById(R.id.tv_count).getText().toString());
        assertEquals("派件太慢", dialog.getDesc());
        shown.findViewById(R.id.tv_confirm).performClick();
        assertTrue(confirmed[0]);
    }

    @Test
    public void changeAddressDialogStartsFromTheOldAddress() {
        MultiMsgChangeDialog dialog = new MultiMsgChangeDialog(activity).builder("修改地址", "YT1234567890123", "上海市青浦区华新镇");
        dialog.show();
        Dialog shown = ShadowDialog.getLatestDialog();
        // The counter starts from the old address, whose nine characters give 9/500 before
        // anything is typed.
        assertEquals("9/500", shown.<TextView>findViewById(R.id.tv_count).getText().toString());
        shown.<EditText>findViewById(R.id.et_name).setText(" 王五 ");
        shown.<EditText>findViewById(R.id.et_phone).setText("13900001111");
        // The name getter trims its input, and the address getter returns the prefilled address
        // untouched.
        assertEquals("王五", dialog.getEt_nameS());
        assertEquals("13900001111", dialog.getEt_phoneS());
        assertEquals("上海市青浦区华新镇", dialog.getEt_addressS());
    }

    @Test
    public void simpleAlertHidesTheMissingPartsAndClosesOnConfirm() {
        // Only content is given, so the title falls back to 提示 and the cancel button is hidden.
        AlertDialogSimple dialog = new AlertDialogSimple(activity, "运单不存在");
        dialog.show();
        assertEquals("提示", dialog.<TextView>findViewById(R.id.tv_title).getText().toString());
        assertEquals("运单不存在", dialog.<TextView>findViewById(R.id.tv_content).getText().toString());
        assertEquals(android.view.View.GONE, dialog.findViewById(R.id.tv_cancel).getVisibility());
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void centeredToolbarShowsTheSubtitleOnlyWhenGiven() {
        // The toolbar is built on an AppCompat-themed wrapper of the plain activity.
        android.view.ContextThemeWrapper themed = new android.view.ContextThemeWrapper(activity, androidx.appcompat.R.style.Theme_AppCompat_Light);
        CenteredToolbar toolbar = new CenteredToolbar(themed);
        toolbar.setTitle("客户管家");
        toolbar.setTitleSubView("");
        // The title container is taken as the toolbar's last child, holding the title first and
        // then the subtitle.
        android.widget.LinearLayout titles = (android.widget.LinearLayout) toolbar.getChildAt(toolbar.getChildCount() - 1);
        assertEquals("客户管家", ((TextView) titles.getChildAt(0)).getText().toString());
        // An empty subtitle hides the second line; a non-empty one shows it with that text.
        assertEquals(android.view.View.GONE, titles.getChildAt(1).getVisibility());
        toolbar.setTitleSubView("在线");
        assertEquals(android.view.View.VISIBLE, titles.getChildAt(1).getVisibility());
        assertEquals("在线", ((TextView) titles.getChildAt(1)).getText().toString());
    }
}
