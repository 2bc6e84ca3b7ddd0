/*
 * Drives the waybill search screen and the pick-up orders screen as a signed-in user, checking
 * what each action starts or shows. The search test's steps depend on one another: a blank key, a
 * typed number and a scanned number go in that order, and only then is a second screen built to
 * check which of them were kept as history. The pick-up test waits for both orders to load,
 * narrows them by a status and the filter's confirm button, and opens the one row left.
 */
package com.talnelin.customermanager.print;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.talnelin.customermanager.R;
import com.talnelin.customermanager.ui.activity.PickUpOrderActivity;
import com.talnelin.customermanager.ui.activity.SearchOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Searching a waybill by number or scan, and the pick-up orders list. */
public class SearchAndPickUpTest extends PrintTestBase {

    @Test
    public void waybillSearchOpensItsTrackAndKeepsTheNumberInHistory() {
        signIn(BOSS, PASSWORD);
        SearchOrderActivity search = Robolectric.buildActivity(SearchOrderActivity.class).setup().get();
        // Whitespace alone counts as no number: only the prompt toast appears, and the history
        // count later shows it was not stored.
        search.mInputSearchKey.setText("  ");
        search.mInputSearchKey.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入运单号", ShadowToast.getTextOfLatestToast());

        search.mInputSearchKey.setText("YT8800000000001");
        search.mInputSearchKey.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent track = shadowOf(search).getNextStartedActivity();
        assertEquals("YT8800000000001", track.getStringExtra("waybillNo"));

        search.mScan.performClick();
        // The scanner intent is read only after a second of main-looper time, so any delayed work
        // from the click has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent scan = shadowOf(search).getNextStartedActivity();
        assertTrue(scan.getComponent().getClassName().endsWith("CaptureActivity"));
        // A result_type of 1 with a result_string is the scan answer the screen reads; the scanned
        // number opens a track exactly as a typed one does.
        shadowOf(search).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("result_type", 1).putExtra("result_string", "YT880000000101"));
        assertEquals("YT880000000101", shadowOf(search).getNextStartedActivity().getStringExtra("waybillNo"));
        search.onBackPressed();

        // A fresh screen reads the history from storage, so two entries and two rows mean the
        // typed and the scanned numbers were each kept once.
        SearchOrderActivity again = Robolectric.buildActivity(SearchOrderActivity.class).setup().get();
        assertEquals(2, again.historyList.size());
        assertTrue(again.historyList.contains("YT8800000000001"));
        assertEquals(2, again.mHistorySearchList.getChildCount());
    }

    @Test
    public void pickUpOrdersAreFilteredByStatusAndOpenTheirDetail() {
        signIn(BOSS, PASSWORD);
        PickUpOrderActivity screen = Robolectric.buildActivity(PickUpOrderActivity.class).setup().get();
        waitFor(() -> screen.orders.size() == 2);
        settle();

        RecyclerView statuses = laidOut(screen.mRvOrderStatus);
        // Tapping the status alone is not enough here: the filter layout click and tv_sure follow
        // before the list is expected to drop from two orders to one.
        clickText(statuses, "待取件");
        screen.findViewById(R.id.mTopSelectFilterLayout).performClick();
        screen.findViewById(R.id.tv_sure).performClick();
        waitFor(() -> screen.orders.size() == 1);

        // The remaining row opens its detail as a web url that carries the order's logisticNo.
        laidOut(screen.recyclerView).getChildAt(0).performClick();
        String url = shadowOf(screen).getNextStartedActivity().getStringExtra("url");
        assertTrue(url, url.contains("logisticNo=PU202401001"));
    }
}
