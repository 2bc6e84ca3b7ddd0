/*
 * Robolectric test of a print run that loses an order partway through. It selects two waiting
 * orders, deletes one of them through the API, prints, then checks the result dialog's counts and
 * the failure list screen, including after that screen is recreated. signIn, start, waitFor,
 * printLabels and the other helpers are inherited.
 */
package com.talnelin.customermanager.print;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnelin.customermanager.R;
import com.talnelin.customermanager.ui.activity.PrintedErrorInforActivity;
import com.talnelin.customermanager.ui.activity.printv2.PrintOrderActivityV2;
import com.talnelin.customermanager.ui.fragment.WaitPrintFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The orders a print run could not print, listed from the print result dialog. */
public class PrintedErrorsTest extends PrintTestBase {

    @Test
    public void anOrderGoneFromTheServerIsPrintedAroundAndListedWithItsReason() throws Exception {
        signIn(BOSS, PASSWORD);
        useDefaultPrinter("HM-A300_7F21");
        PrintOrderActivityV2 tabs = start(new Intent(context(), PrintOrderActivityV2.class).putExtra("selectTab", 0));
        WaitPrintFragment waiting = (WaitPrintFragment) tabs.fragments.get(0);
        // Three waiting orders must be loaded before rows 0 and 1 can be clicked.
        waitFor(() -> waiting.getView() != null && waiting.mNewListItem.size() == 3);
        settle();
        // laidOut is applied before rows are read, since getChildAt only returns views that have
        // been laid out.
        RecyclerView rows = laidOut(waiting.recyclerView);
        rows.getChildAt(0).findViewById(R.id.checkLayout).performClick();
        rows.getChildAt(1).findViewById(R.id.checkLayout).performClick();
        // Meanwhile the second order is deleted on another phone.
        Map<String, String> gone = new HashMap<>();
        // The second order is deleted after it was selected, so the app still holds it when the
        // print starts.
        gone.put("logisticNo", "LN202401002");
        assertTrue(call(api().deleteWaitPrintItem(param(gone))).ok);

        waiting.mBottomPrintBtn.performClick();
        printLabels(1, "POPRINT\r\n");
        waitFor(() -> dialogWith("查看失败列表") != null);
        Dialog result = dialogWith("查看失败列表");
        // The dialog's texts are also the failure message, so a failure shows everything the
        // dialog says.
        assertTrue(texts(result.getWindow().getDecorView()), texts(result.getWindow().getDecorView()).contains("打印成功:1 打印失败:1"));
        clickText(result.getWindow().getDecorView(), "查看失败列表");

        Intent shown = nextIntent();
        assertEquals(PrintedErrorInforActivity.class.getName(), shown.getComponent().getClassName());
        ActivityController<PrintedErrorInforActivity> screen = Robolectric.buildActivity(PrintedErrorInforActivity.class, shown).setup();
        // Turned sideways, the screen is made again and still lists the failed order.
        PrintedErrorInforActivity errors = screen.recreate().get();
        RecyclerView list = laidOut(errors.recyclerView);
        assertEquals(1, list.getChildCount());
        // The row shows its 1-based position, two spaces, then the order number.
        assertEquals("1  订单号：LN202401002", ((TextView) list.getChildAt(0).findViewById(R.id.tv_orderno)).getText().toString());
        assertEquals("订单不存在", ((TextView) list.getChildAt(0).findViewById(R.id.tv_error)).getText().toString());
        screen.destroy();
    }
}
