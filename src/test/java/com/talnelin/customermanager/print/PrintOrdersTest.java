/*
 * Exercises PrintOrderActivityV2 with its waiting and printed fragments against the seeded orders.
 * It covers fast search, the filter overlay's option and date range, printing checked orders and
 * their move to the printed tab, reprint and delete from a printed row's menu, checks kept across
 * an order edited in a web page, fetching a waybill without printing, batch delete, and the
 * printed row's copy, track and page-style actions. openTabs signs in itself, so tests that use it
 * do not sign in first. orderCodes reads row texts in display order, and tapDay works out the
 * touch point of a calendar day.
 */
package com.talnelin.customermanager.print;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalnerix.calendar.base.BaseCalendarView;
import com.jalnerix.calendar.view.RangeCalendarView;
import com.talnelin.customermanager.R;
import com.talnelin.customermanager.ui.BridgePage;
import com.talnelin.customermanager.ui.activity.printv2.PrintOrderActivityV2;
import com.talnelin.customermanager.ui.common.CommonWebViewActivity;
import com.talnelin.customermanager.ui.fragment.PrintFinishFragment;
import com.talnelin.customermanager.ui.fragment.WaitPrintFragment;
import standin.printer.PrinterDeviceShadow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order tabs the print tab opens: orders waiting, printing them, and the printed ones. */
public class PrintOrdersTest extends PrintTestBase {

    /** The order tabs as the print tab opens them (selectTab 0 waiting, 1 printed). */
    private PrintOrderActivityV2 openTabs(int tab) {
        signIn(BOSS, PASSWORD);
        // The selectTab extra chooses the tab shown on opening, 0 or 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrintOrderActivityV2.class).putExtra("selectTab", tab);
        PrintOrderActivityV2 activity = Robolectric.buildActivity(PrintOrderActivityV2.class, intent).setup().get();
        // The pager creates the fragments, so their views may arrive after setup() has returned.
        waitFor(() -> activity.fragments.get(tab).getView() != null);
        // Lets the first loads finish, since a tab loads twice on opening.
        settle();
        return activity;
    }

    /**
     * Joins each laid-out row's orderTakerNameText with spaces and trims the result, so two rows A
     * and B give "A B".
     */
    private static String orderCodes(RecyclerView list) {
        StringBuilder codes = new StringBuilder();
        // Forces a layout so rows exist; only rows laid out as children are read.
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            codes.append(((TextView) list.getChildAt(i).findViewById(R.id.orderTakerNameText)).getText()).append(' ');
        }
        return codes.toString().trim();
    }

    /** Taps the day so many days from today in the calendar, turning its months with ‹ and ›. */
    private static void tapDay(RangeCalendarView calendar, int offset) {
        LocalDate date = LocalDate.now().plusDays(offset);
        // Year difference times 12 plus month difference. For a date two months before the shown
        // month in the same year, 0*12 + (m-2) - m = -2, so ‹ is tapped twice.
        int months = (date.getYear() - calendar.shownMonth.getYear()) * 12 + date.getMonthValue() - calendar.shownMonth.getMonth();
        for (int i = 0; i < Math.abs(months); i++) {
            clickText(calendar, months < 0 ? "‹" : "›");
        }
        BaseCalendarView.MonthView days = calendar.daysView;
        assertTrue("calendar not laid out", days.getWidth() > 0);
        // Day d sits at firstColumn + d - 1. For example, firstColumn 3 and the 10th give cell 12,
        // which is row 1 and column 5.
        int cell = days.firstColumn() + date.getDayOfMonth() - 1;
        long now = SystemClock.uptimeMillis();
        // A single ACTION_UP at the cell's centre: x is (column + 0.5) times a seventh of the
        // width, and y is (row + 0.5) times rowHeight.
        days.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP,
                (cell % 7 + 0.5f) * days.getWidth() / 7f, (cell / 7 + 0.5f) * days.rowHeight, 0));
    }

    @Test
    public void waitingOrdersAreFoundByFastSearchAndFilteredByDateRange() {
        PrintOrderActivityV2 activity = openTabs(0);
        WaitPrintFragment waiting = (WaitPrintFragment) activity.fragments.get(0);
        waitFor(() -> waiting.mNewListItem.size() == 3);
        assertTrue(activity.mTotalData.getText().toString().startsWith("共3条数据"));

        waiting.et_input_search_key1.setText("");
        waiting.et_input_search_key1.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // An empty key is refused with a toast before any search starts.
        assertEquals("请先输入搜索内容！", ShadowToast.getTextOfLatestToast());
        waiting.et_input_search_key1.setText("13700000002");
        waiting.et_input_search_key1.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search key narrows the list to one order.
        waitFor(() -> waiting.mNewListItem.size() == 1);
        assertEquals("吴先生", orderCodes(waiting.recyclerView));

        activity.findViewById(R.id.source_sel_Layout).performClick();
        // The source area opens the filter overlay inside the waiting fragment.
        assertEquals(View.VISIBLE, waiting.print_filter_framelayout.getVisibility());
        clickText(waiting.getView().findViewById(R.id.print_setting_filter_dialog_farmelayout), "保价");
        waiting.getView().findViewById(R.id.print_set_filter_btn_save).performClick();
        // Saving reloads the list with the chosen option, leaving one row.
        waitFor(() -> "郑女士".equals(orderCodes(waiting.recyclerView)));

        activity.findViewById(R.id.source_sel_Layout).performClick();
        clickText(waiting.getView().findViewById(R.id.print_setting_filter_dialog_farmelayout), "保价");
        // Two taps choose a range; over 31 days it is refused. A third tap starts anew, and a
        // later day tapped before an earlier one still gives the earlier as the start.
        RangeCalendarView calendar = waiting.rangeCalendarView;
        // One day and forty days back span 39 days, so saving is refused and the overlay stays
        // open.
        tapDay(calendar, -1);
        tapDay(calendar, -40);
        waiting.getView().findViewById(R.id.print_set_filter_btn_save).performClick();
        assertEquals("最长可查时间跨度31天的订单", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, waiting.print_filter_framelayout.getVisibility());
        tapDay(calendar, -1);
        tapDay(calendar, -2);
        // The label shows start -- end as ISO dates, earlier date first.
        String range = LocalDate.now().minusDays(2) + " -- " + LocalDate.now().minusDays(1);
        assertEquals(range, ((TextView) calendar.headerView.findViewById(com.jalnerix.calendar.R.id.date_range_label)).getText().toString());
        waiting.getView().findViewById(R.id.print_set_filter_btn_save).performClick();
        waitFor(() -> "吴先生".equals(orderCodes(waiting.recyclerView)));
        // An accepted save closes the overlay.
        assertEquals(View.GONE, waiting.print_filter_framelayout.getVisibility());

        activity.findViewById(R.id.source_sel_Layout).performClick();
        waiting.getView().findViewById(R.id.print_filter_time_btn_today).performClick();
        waiting.getView().findViewById(R.id.print_set_filter_btn_save).performClick();
        // The today button limits the list to today's order.
        waitFor(() -> "周小姐".equals(orderCodes(waiting.recyclerView)));
    }

    @Test
    public void selectedOrdersArePrintedAndMoveToThePrintedTab() throws Exception {
        useDefaultPrinter("HM-A300_7F21");
        PrintOrderActivityV2 activity = openTabs(0);
        WaitPrintFragment waiting = (WaitPrintFragment) activity.fragments.get(0);
        waitFor(() -> waiting.mNewListItem.size() == 3);
        RecyclerView rows = laidOut(waiting.recyclerView);
        rows.getChildAt(0).findViewById(R.id.checkLayout).performClick();
        rows.getChildAt(1).findViewById(R.id.checkLayout).performClick();
        // The bottom bar shows the checked count in parentheses.
        assertEquals("(2)", waiting.mBottomSelectedNumTv.getText().toString());

        waiting.mBottomPrintBtn.performClick();
        String labels = printLabels(2, "POPRINT\r\n");
        JsonObject first = backend.state().find("orders", "orderCode", "LN202401001");
        JsonObject second = backend.state().find("orders", "orderCode", "LN202401002");
        // Waybill numbers are read from the backend rows after printing, so they match whatever
        // the backend holds.
        assertTrue(labels.contains("B 128 1 2 80 80 200 " + first.get("mailNo").getAsString() + "\r\n"));
        assertTrue(labels.contains("B 128 1 2 80 80 200 " + second.get("mailNo").getAsString() + "\r\n"));
        assertTrue(labels.contains("T 4 0 76 396 周小姐 13700000001\r\n"));
        waitFor(() -> dialogWith("打印成功:2") != null);
        // The two printed orders leave the waiting list, which leaves one.
        waitFor(() -> waiting.mNewListItem.size() == 1);

        // Switching without smooth scrolling makes the printed page current at once.
        activity.viewPager2.setCurrentItem(1, false);
        PrintFinishFragment printed = (PrintFinishFragment) activity.fragments.get(1);
        waitFor(() -> printed.getView() != null && printed.mNewListItem.size() == 2);
        assertTrue(activity.mTotalData.getText().toString().startsWith("共2条数据"));
        // The first order printed comes first in the printed list.
        assertEquals(first.get("mailNo").getAsString(), printed.mNewListItem.get(0).getMailNo());
    }

    @Test
    public void printedOrderIsReprintedAndDeleted() throws Exception {
        useDefaultPrinter("HM-A300_7F21");
        PrintOrderActivityV2 activity = openTabs(1);
        PrintFinishFragment printed = (PrintFinishFragment) activity.fragments.get(1);
        activity.findViewById(R.id.source_sel_Layout).performClick();
        // The this-week range shows the one seeded printed order.
        printed.getView().findViewById(R.id.print_filter_time_btn_thisweek).performClick();
        printed.getView().findViewById(R.id.print_set_filter_btn_save).performClick();
        waitFor(() -> printed.mNewListItem.size() == 1);
        assertEquals("YT8800000000001", printed.mNewListItem.get(0).getMailNo());

        laidOut(printed.recyclerView).getChildAt(0).findViewById(R.id.moreLayout).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "原单重打");
        String label = printLabels(1, "POPRINT\r\n");
        assertTrue(label, label.contains("B 128 1 2 80 80 200 YT8800000000001\r\n"));
        waitFor(() -> dialogWith("打印成功:1") != null);
        // A reprint raises the backend's printNum for the order to 2.
        assertEquals(2, backend.state().find("orders", "orderCode", "LN202401004").get("printNum").getAsInt());

        laidOut(printed.recyclerView).getChildAt(0).findViewById(R.id.moreLayout).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除订单");
        Dialog confirm = dialogWith("确定删除该订单吗？");
        assertNotNull(confirm);
        clickText(confirm.getWindow().getDecorView(), "确定");
        waitFor(() -> backend.state().find("orders", "orderCode", "LN202401004") == null);
        waitFor(() -> printed.mNewListItem.isEmpty());
        // With no rows left, the list is no longer visible.
        assertFalse(printed.recyclerView.getVisibility() == View.VISIBLE);
    }

    @Test
    public void checkedOrdersStayCheckedAfterAnotherOrderIsEdited() {
        signIn(BOSS, PASSWORD);
        // Built without the selectTab extra, so the tabs open on their default page.
        ActivityController<PrintOrderActivityV2> tabs = Robolectric.buildActivity(PrintOrderActivityV2.class,
                new Intent(RuntimeEnvironment.getApplication(), PrintOrderActivityV2.class)).setup();
        WaitPrintFragment waiting = (WaitPrintFragment) tabs.get().fragments.get(0);
        waitFor(() -> waiting.getView() != null && waiting.mNewListItem.size() == 3);
        settle();
        laidOut(waiting.recyclerView).getChildAt(0).findViewById(R.id.checkLayout).performClick();
        laidOut(waiting.recyclerView).getChildAt(1).findViewById(R.id.moreLayout).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "修改订单");
        // The edit intent is taken from the tabs' shadow and then opened as the web page screen.
        Intent edit = shadowOf(tabs.get()).getNextStartedActivity();
        // Paused and stopped as when another screen covers the tabs.
        tabs.pause().stop();
        CommonWebViewActivity page = Robolectric.buildActivity(CommonWebViewActivity.class, edit).setup().get();
        // Once loaded, the page sends gotoWaitPrintList through the bridge, as the edit page does
        // when it returns.
        new BridgePage(page.mWebView).loaded().send("gotoWaitPrintList", "{}");
        // Bringing the tabs back reloads the list; the checked row must keep its check and the
        // count must stay at (1).
        tabs.restart().start().resume();
        settle();
        assertEquals(3, waiting.mNewListItem.size());
        assertTrue(waiting.mNewListItem.get(0).isCheckedFlag());
        assertEquals("(1)", waiting.mBottomSelectedNumTv.getText().toString());
    }

    @Test
    public void waitingOrderMenuOnlyFetchesAWaybillAndTheBatchMenuDeletes() throws Exception {
        useDefaultPrinter("HM-A300_7F21");
        PrintOrderActivityV2 activity = openTabs(0);
        WaitPrintFragment waiting = (WaitPrintFragment) activity.fragments.get(0);
        waitFor(() -> waiting.mNewListItem.size() == 3);

        laidOut(waiting.recyclerView).getChildAt(0).findViewById(R.id.moreLayout).performClick();
        // Fetching only takes the order off the waiting list and sends nothing to the printer.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "仅取号");
        waitFor(() -> waiting.mNewListItem.size() == 2);
        settle(); // the list reloads twice after the fetch; a late answer would drop the row checked next
        assertTrue(backend.state().find("orders", "orderCode", "LN202401001").get("mailNo").getAsString().startsWith("YT"));
        assertEquals(0, PrinterDeviceShadow.printer.received().length);

        // Of the two rows left, the second is checked for the batch menu.
        laidOut(waiting.recyclerView).getChildAt(1).findViewById(R.id.checkLayout).performClick();
        waiting.mBottomMoreOperation.performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除订单");
        idle();
        clickText(dialogWith("确定删除该订单吗？").getWindow().getDecorView(), "确定");
        // The order must be gone from the backend and the list must be down to one row.
        waitFor(() -> backend.state().find("orders", "orderCode", "LN202401003") == null && waiting.mNewListItem.size() == 1);
    }

    @Test
    public void printedRowCopiesItsWaybillOpensItsTrackAndTheChosenPageStyle() {
        PrintOrderActivityV2 activity = openTabs(1);
        PrintFinishFragment printed = (PrintFinishFragment) activity.fragments.get(1);
        activity.findViewById(R.id.source_sel_Layout).performClick();
        printed.getView().findViewById(R.id.print_filter_time_btn_thisweek).performClick();
        printed.getView().findViewById(R.id.print_set_filter_btn_save).performClick();
        waitFor(() -> printed.mNewListItem.size() == 1);
        View row = laidOut(printed.recyclerView).getChildAt(0);
        // The default page style hides the sender block.
        assertEquals(View.GONE, row.findViewById(R.id.sendInfoLayout).getVisibility());

        row.findViewById(R.id.copy_btn).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the waybill number on the clipboard.
        assertEquals("YT8800000000001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        row.findViewById(R.id.printLayout).performClick();
        // On a printed row, printLayout opens the tracking screen with the waybill number as an
        // extra.
        assertEquals("YT8800000000001", shadowOf(activity).getNextStartedActivity().getStringExtra("waybillNo"));

        // Called directly with a null view to open the page-style dialog.
        activity.onRightClick(null);
        Dialog style = ShadowDialog.getLatestDialog();
        ((RadioButton) style.findViewById(R.id.rb_all_style)).setChecked(true);
        style.findViewById(R.id.btn_ok).performClick();
        // Once all-style is chosen, the re-laid-out row shows the sender block.
        assertEquals(View.VISIBLE, laidOut(printed.recyclerView).getChildAt(0).findViewById(R.id.sendInfoLayout).getVisibility());
    }
}
