/*
 * Drives the contact and station search screen, a station's detail list, the waybill-related
 * persons screen and the Yi-station staff screen against the backend's state. Each test ends with
 * a tap that starts a chat. The test builds the screen, polls with waitFor until the adapter count
 * reaches the expected size, then lays the list out so view holders exist. It clicks a row and
 * reads the account from the MessageActivity intent that row started. Counting and layout are kept
 * in separate helpers, so a count can be polled without forcing a layout pass.
 */
package com.talnelin.nim.im.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.talnelin.customermanager.ui.BridgePage;
import com.talnelin.nim.ImScreenTestBase;
import com.talnelin.nim.R;
import com.talnelin.nim.view.activity.search_chat.YiStationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * People and stations from the backend: the search screen's contact and station tabs, a station's
 * staff and phones, the stations responsible for a waybill, a Yi station's staff. Nothing in the app starts
 * the search, waybill or Yi-station screens (their callers are outside it), so they are started
 * directly.
 */
public class StationScreensTest extends ImScreenTestBase {

    private static RecyclerView list(Activity screen, int id) {
        RecyclerView list = screen.findViewById(id);
        // A measure and a layout at a fixed 1080 by 2000 size are needed because
        // findViewHolderForAdapterPosition returns only bound holders, and none exist before a
        // layout pass.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        return list;
    }

    private static int count(Activity screen, int id) {
        RecyclerView list = screen.findViewById(id);
        // A list whose adapter is not set yet counts as zero, so waitFor can poll before the
        // screen's request returns.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static String chattedWith(Activity from) {
        Intent chat = shadowOf(from).getNextStartedActivity();
        // Asserts that the next started screen is the chat and returns its account extra. If
        // nothing was started, the intent is null and this line throws.
        assertEquals(MessageActivity.class.getName(), chat.getComponent().getClassName());
        return chat.getStringExtra(MessageActivity.EXTRA_ACCOUNT);
    }

    @Test
    public void aPersonFoundByNameAndAStationsStaffOpenAChat() {
        SearchShowActivity search = Robolectric.buildActivity(SearchShowActivity.class,
                new Intent(context(), SearchShowActivity.class)).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("揽收员甲");
        // Typing starts the search, and the results arrive asynchronously, hence the poll.
        waitFor(() -> count(search, R.id.search_contacts_recycler_view) == 1);
        search.findViewById(R.id.tv_tab_contacts).performClick();
        list(search, R.id.search_contacts_recycler_view).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("ST1001", chattedWith(search));

        // The complaint phone becomes a text with no digits, and the customer-service phone
        // becomes two numbers separated by spaces. This way both branches of the phone menu are
        // reached below.
        backend.state().find("im.stations", "stationCode", "B021001").addProperty("complaints_phone", "见官网");
        backend.state().find("im.stations", "stationCode", "B021001").addProperty("cs_phone", "021-50000002  13800000009");
        ((EditText) search.findViewById(R.id.et_search)).setText("浦东");
        waitFor(() -> count(search, R.id.search_department_recycler_view) == 1);
        // The same query also matches two people on the contacts tab.
        assertEquals(2, count(search, R.id.search_contacts_recycler_view));
        search.findViewById(R.id.tv_tab_department).performClick();
        list(search, R.id.search_department_recycler_view).findViewHolderForAdapterPosition(0).itemView.performClick();
        StationShowActivity station = next(search, StationShowActivity.class);
        // The phone group (collapsed) and the staff group with its two people.
        waitFor(() -> count(station, R.id.station_show_recycler_view) == 4);
        // Position 3 is the second person: the rows are the phone group, the staff group header
        // and the two people.
        list(station, R.id.station_show_recycler_view).findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals("ST1002", chattedWith(station));

        // The phone group, opened once its reply came (the reply does not refresh the list): a number
        // is dialled without its dashes; a text that is no number opens no menu.
        waitFor(() -> {
            list(station, R.id.station_show_recycler_view).findViewHolderForAdapterPosition(0).itemView.performClick();
            return count(station, R.id.station_show_recycler_view) == 5;
        });
        View phones = list(station, R.id.station_show_recycler_view).findViewHolderForAdapterPosition(1).itemView;
        phones.findViewById(R.id.tv_complain_phone).performClick();
        idle();
        // The tag is checked only after idling, so a show posted by the click would already have
        // run.
        assertNull(station.getFragmentManager().findFragmentByTag("CopyCallDialog"));
        phones.findViewById(R.id.tv_inquire_phone).performClick();
        idle();
        // tapInDialog picks the dialog item by its visible label.
        BridgePage.tapInDialog("拨打");
        assertEquals("tel:02150000001", shadowOf(station).getNextStartedActivity().getDataString());
        // Two numbers: 拨打 offers both, and the one tapped is dialled.
        phones.findViewById(R.id.tv_customer_service_phone).performClick();
        idle();
        BridgePage.tapInDialog("拨打");
        idle();
        BridgePage.tapInDialog("13800000009");
        assertEquals("tel:13800000009", shadowOf(station).getNextStartedActivity().getDataString());
    }

    @Test
    public void aWaybillsStationsListTheirStaffWhoOpenAChat() {
        RelatePersonActivity persons = Robolectric.buildActivity(RelatePersonActivity.class,
                new Intent(context(), RelatePersonActivity.class).putExtra(RelatePersonActivity.WAYBILL_NO, "yt8800000000001")).setup().get();
        // There is one header row per station responsible for the waybill.
        waitFor(() -> count(persons, R.id.station_show_recycler_view) == 2);
        // Both groups start collapsed: opening the delivery station shows its one person.
        list(persons, R.id.station_show_recycler_view).findViewHolderForAdapterPosition(1).itemView.performClick();
        // Expanding inserts the delivery station's person directly after its header, at position
        // 2.
        waitFor(() -> count(persons, R.id.station_show_recycler_view) == 3);
        View person = list(persons, R.id.station_show_recycler_view).findViewHolderForAdapterPosition(2).itemView;
        person.performClick();
        assertEquals("ST2001", chattedWith(persons));
    }

    @Test
    public void aYiStationsStaffOpenAChat() {
        // A bare Activity is the caller, so the intent built by YiStationActivity.start can be
        // read back from it with next.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        YiStationActivity.start(host, "YZ001", "张江驿站");
        YiStationActivity staff = next(host, YiStationActivity.class);
        waitFor(() -> count(staff, R.id.tv_yistation_recycler_view) == 2);
        // The click goes to the row's ll_item view rather than to the row's root view.
        list(staff, R.id.tv_yistation_recycler_view).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_item).performClick();
        assertEquals("YZU2", chattedWith(staff));
    }
}
