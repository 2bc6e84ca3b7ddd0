/*
 * Tests the map address picker and shares its steps with other tests: granted, open, search and
 * confirm are static so the hybrid page test can drive the same screen. Each test grants the
 * location permissions and turns GPS on first. It then opens the screen, searches a keyword
 * through the keyboard's search action, optionally taps a row and confirms. The address comes back
 * as JSON in the activity's result. The main looper is drained after each step so that posted work
 * and search callbacks have run before anything is checked.
 */
package com.talnelin.customermanager.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.talnelin.customermanager.R;

import butterknife.internal.DebouncingOnClickListener;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Picking an address on the map: the POI search over the place list, a tapped row, the result. */
@RunWith(RobolectricTestRunner.class)
public class AMapLocationActivityTest {

    @Before
    public void locationAllowed() {
        granted();
    }

    /** The location permissions granted and the location on, as the screen asks. */
    static void granted() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        // Turning the GPS provider on answers the screen's check that location is enabled; the
        // permissions alone do not cover it.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** The map screen as the web pages open it: a plain intent, the address comes back as a result. */
    static AMapLocationActivity open() {
        AMapLocationActivity activity = Robolectric.buildActivity(AMapLocationActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Types the keyword and presses the keyboard's search key; returns the rows found. */
    static RecyclerView search(AMapLocationActivity activity, String keyword) {
        activity.etSearchKey.setText(keyword);
        activity.etSearchKey.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        return activity.mRvPoiItemList;
    }

    /**
     * Taps the confirm button. ButterKnife drops a bound click that follows another one before the
     * main loop turns, and an earlier test's click can leave it dropping: that is cleared first.
     */
    static void confirm(AMapLocationActivity activity) {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        activity.findViewById(R.id.bt_confirm).performClick();
    }

    @Test
    public void searchingStationAndTappingARowReturnsThatAddress() throws Exception {
        AMapLocationActivity activity = open();
        RecyclerView rows = search(activity, "station");
        assertEquals(4, rows.getAdapter().getItemCount());

        // The list needs a measure and a layout before findViewHolderForAdapterPosition can return
        // the fourth row; 480 by 2000 is tall enough to lay out all four rows found.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 2000);
        // Tapping a row selects it, so the address returned afterwards is that fourth place's.
        rows.findViewHolderForAdapterPosition(3).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        confirm(activity);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The address travels as a JSON string extra named address, holding the province and its
        // code, the city code, the county and the detail line.
        JSONObject address = new JSONObject(shadowOf(activity).getResultIntent().getStringExtra("address"));
        assertEquals("上海市", address.getString("province"));
        assertEquals("310000", address.getString("provinceCode"));
        assertEquals("021", address.getString("cityCode"));
        assertEquals("静安区", address.getString("county"));
        assertEquals("秣陵路303号上海站 Shanghai Railway Station", address.getString("addressDetail"));
    }

    @Test
    public void aSearchErrorShowsItsCode() {
        AMapLocationActivity activity = open();
        // Calls the search callback directly with a null result and a nonzero code; the screen
        // shows only the code, as text.
        activity.onPoiSearched(null, 1802);
        assertEquals("1802", ShadowToast.getTextOfLatestToast());
    }
}
