package com.weldevan.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    public static class Screen extends BaseActivity {
        @Override
        public int getLayoutId() {
            return 0;
        }

        @Override
        public void initView() {
        }

        @Override
        public void initData() {
        }
    }

    @Test
    public void eachResultReachesTheCallbackOfItsOwnStart() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        String[] got = new String[2];
        Intent first = new Intent("first");
        Intent second = new Intent("second");
        screen.startActivityForResult(first, (resultCode, data) -> got[0] = resultCode + ":" + data.getAction());
        screen.startActivityForResult(second, (resultCode, data) -> got[1] = resultCode + ":" + data.getAction());
        // A code the screen passed by hand reaches no callback.
        screen.startActivityForResult(new Intent("manual"), 1008);
        shadowOf(screen).receiveResult(new Intent("manual"), Activity.RESULT_OK, new Intent("manual-data"));
        assertNull(got[0]);
        assertNull(got[1]);

        shadowOf(screen).receiveResult(second, Activity.RESULT_OK, new Intent("two"));
        shadowOf(screen).receiveResult(first, Activity.RESULT_CANCELED, new Intent("one"));
        assertEquals(Activity.RESULT_CANCELED + ":one", got[0]);
        assertEquals(Activity.RESULT_OK + ":two", got[1]);
    }
}
