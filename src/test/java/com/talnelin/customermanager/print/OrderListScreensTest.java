/*
 * Drives WaitToPrintOrderActivity and PrintedOrderActivity, built directly with Robolectric,
 * against the seeded orders. PrintTestBase helpers set a default printer, read the bytes that
 * reached PrinterDeviceShadow.printer, and find dialogs by their text. The tests cover: a print
 * held back while the printer reports its cover open and then resumed; deletion from the older
 * waiting list; the picker's date-range checks; a default printer that cannot be reached; and a
 * reprint refused after the saved template changes. These screens are not opened through start(),
 * so closeScreens does not destroy them.
 */
package com.talnelin.customermanager.print;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talnelin.customermanager.R;
import com.talnelin.customermanager.ui.activity.PrintSettingActivity;
import com.talnelin.customermanager.ui.activity.PrintedOrderActivity;
import com.talnelin.customermanager.ui.activity.WaitToPrintOrderActivity;
import standin.printer.PrinterDeviceShadow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import picker.dialog.DatePickerDialog;
import standin.printer.StandInPrinter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The older order screens: orders to print and printed orders to reprint. */
public class OrderListScreensTest extends PrintTestBase {

    @Test
    public void ordersToPrintWaitForAClosedLidThenPrintAndOldListDeletesOne() throws Exception {
        signIn(BOSS, PASSWORD);
        useDefaultPrinter("HM-A300_7F21");
        // With the status set to COVER_OPEN, the first print attempt stops at the cover-open
        // toast.
        PrinterDeviceShadow.printer.setStatus(StandInPrinter.Status.COVER_OPEN);
        WaitToPrintOrderActivity screen = Robolectric.buildActivity(WaitToPrintOrderActivity.class).setup().get();
        // The three seeded waiting orders.
        waitFor(() -> screen.newPrintItems.size() == 3);
        // Settles after the rows appear, because the list can load more than once.
        settle();
        RecyclerView rows = laidOut(screen.recyclerView);
        rows.getChildAt(0).findViewById(R.id.checkLayout).performClick();
        rows.getChildAt(1).findViewById(R.id.checkLayout).performClick();

        screen.mBottomPrintBtn.performClick();
        awaitEvent(27);
        waitFor(() -> "打印机盒子打开".equals(ShadowToast.getTextOfLatestToast()));
        // The printer's bytes are decoded as GBK; no print command may have reached it while the
        // cover was open.
        assertTrue(!new String(PrinterDeviceShadow.printer.received(), GBK).contains("PRINT"));
        // Once the status is READY, the held-back print goes through, and the labels must carry
        // the waybill number the backend stored for LN202401002.
        PrinterDeviceShadow.printer.setStatus(StandInPrinter.Status.READY);
        String labels = printLabels(2, "POPRINT\r\n");
        assertTrue(labels.contains(backend.state().find("orders", "orderCode", "LN202401002").get("mailNo").getAsString()));
        // Both checked orders leave the list after success, which leaves one of the three.
        waitFor(() -> dialogWith("打印成功:2") != null && screen.newPrintItems.size() == 1);

        // Switches to the older waiting list, which shows the one remaining order.
        screen.findViewById(R.id.toggle_wait_print_list_layout).performClick();
        waitFor(() -> screen.waitPrintItems.size() == 1);
        laidOut(screen.recyclerView).getChildAt(0).findViewById(R.id.layout_agent).performClick();
        idle();
        clickText(dialogWith("删除订单").getWindow().getDecorView(), "删除订单");
        clickText(dialogWith("确定删除该订单吗？").getWindow().getDecorView(), "确定");
        // The order must be gone from the backend rows, not just from the screen.
        waitFor(() -> backend.state().find("orders", "orderCode", "LN202401003") == null);
        // With its last row gone, the list view is hidden.
        waitFor(() -> screen.recyclerView.getVisibility() == View.GONE);
    }

    @Test
    public void ordersToPrintDatePickerOpensOnTheFieldsDateAndRefusesBadRanges() {
        signIn(BOSS, PASSWORD);
        WaitToPrintOrderActivity screen = Robolectric.buildActivity(WaitToPrintOrderActivity.class).setup().get();
        settle();
        LocalDate today = LocalDate.now();
        screen.startTimeView.performClick();
        DatePickerDialog picker = screen.datePickerDialog2;
        // The picker opens on the start field's date, six days back by default. picker.month is
        // compared as 1 to 12, as LocalDate.of takes it.
        assertEquals(today.minusDays(6), LocalDate.of(picker.year, picker.month, picker.day));
        // 91 days back is over the 90-day span, so it is refused and the field keeps its date.
        pick(picker, today.minusDays(91));
        assertEquals("最长可查时间跨度90天的订单", ShadowToast.getTextOfLatestToast());
        assertEquals(today.minusDays(6).toString(), screen.startTimeView.getText().toString());

        screen.startTimeView.performClick();
        // Exactly 90 days back is accepted, the edge of the allowed span.
        pick(screen.datePickerDialog2, today.minusDays(90));
        assertEquals(today.minusDays(90).toString(), screen.startTimeView.getText().toString());
        screen.endTimeView.performClick();
        // An end date before the start is refused, and the end stays today.
        pick(screen.datePickerDialog2, today.minusDays(91));
        assertEquals("开始日期不能大于截止日期", ShadowToast.getTextOfLatestToast());
        assertEquals(today.toString(), screen.endTimeView.getText().toString());
    }

    /** Turns the picker to the date and taps its submit button. */
    private static void pick(DatePickerDialog picker, LocalDate date) {
        // The month is passed as 1 to 12, the same count the picker's fields were compared with
        // above.
        picker.setSelectedItem(date.getYear(), date.getMonthValue(), date.getDayOfMonth());
        clickText(picker.dialog.getWindow().getDecorView(), "确定");
    }

    @Test
    public void printWithTheDefaultPrinterOutOfReachSaysItIsDisconnected() {
        signIn(BOSS, PASSWORD);
        // Only the printer preferences are written here, without useDefaultPrinter, and the app is
        // expected to report this printer as disconnected.
        printer.util.PrinterPrefs prefs = new printer.util.PrinterPrefs(RuntimeEnvironment.getApplication());
        prefs.setDeviceName("SP-100");
        prefs.setDeviceMac(MAC);
        WaitToPrintOrderActivity screen = Robolectric.buildActivity(WaitToPrintOrderActivity.class).setup().get();
        waitFor(() -> screen.newPrintItems.size() == 3);
        settle();
        laidOut(screen.recyclerView).getChildAt(0).findViewById(R.id.printLayout).performClick();
        awaitEvent(32);
        waitFor(() -> "打印机已断开".equals(ShadowToast.getTextOfLatestToast()));
        // Nothing may reach the printer.
        assertTrue(PrinterDeviceShadow.printer.received().length == 0);
    }

    @Test
    public void printedOrderIsReprintedAndARejectedReprintLeavesPrintingPossible() throws Exception {
        signIn(BOSS, PASSWORD);
        useDefaultPrinter("HM-A300_7F21");
        PrintedOrderActivity screen = Robolectric.buildActivity(PrintedOrderActivity.class).setup().get();
        settle();
        // Opens the filter, picks the one-week range, then searches, which finds the single
        // printed seed order.
        screen.findViewById(R.id.ll_rest_order).performClick();
        idle();
        screen.findViewById(R.id.ip_days_oneweek).performClick();
        settle();
        screen.findViewById(R.id.tv_Search).performClick();
        waitFor(() -> screen.newPrintItems.size() == 1);
        settle();

        laidOut(screen.recyclerView).getChildAt(0).findViewById(R.id.printLayout).performClick();
        String label = printLabels(1, "POPRINT\r\n");
        // The reprinted label carries the barcode line of the seeded waybill.
        assertTrue(label.contains("B 128 1 2 80 80 200 YT8800000000001\r\n"));

        Map<String, String> direct = new HashMap<>();
        // Saves another face template code through the API, outside the screens.
        direct.put("faceCode", "66660005");
        assertTrue(call(api().savePrintSetting(param(direct))).ok);
        // Opening the print settings screen makes the app fetch the setting into preferences; the
        // wait ends when the stored default template holds the new code.
        Robolectric.buildActivity(PrintSettingActivity.class).setup();
        waitFor(() -> app.util2.PrefsStore.getInstance().getString2("print_default_template").contains("66660005"));
        PrintedOrderActivity again = Robolectric.buildActivity(PrintedOrderActivity.class).setup().get();
        settle();
        again.findViewById(R.id.iv_order_version).performClick();
        idle();
        again.findViewById(R.id.ll_rest_order).performClick();
        idle();
        again.findViewById(R.id.ip_days_oneweek).performClick();
        settle();
        again.findViewById(R.id.tv_Search).performClick();
        waitFor(() -> again.waitPrintItems.size() == 1);
        settle();
        // The row is selected, and the bottom button then tries the reprint.
        laidOut(again.recyclerView).getChildAt(0).findViewById(R.id.ll_item).performClick();
        again.mBottomPrintBtn.performClick();
        waitFor(() -> "此订单不支持使用标准示例时效模板原单重打".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal leaves the print button enabled, so printing is still possible.
        assertTrue(again.mBottomPrintBtn.isEnabled());
    }
}
