/*
 * Checks the bridge test page in both directions, with BridgePage wrapping the activity's web
 * view: the page it loads, the call the app makes once the page has loaded, and the answer to a
 * call from the page.
 */
package com.talnelin.customermanager.ui.activity;

import com.talnelin.customermanager.ui.BridgePage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The bridge test page: the app's call reaches the page once it has loaded, the page's call is answered. */
@RunWith(RobolectricTestRunner.class)
public class TestWebViewActivityTest {

    @Test
    public void theAppAndThePageCallEachOther() {
        TestWebViewActivity activity = Robolectric.buildActivity(TestWebViewActivity.class).setup().get();
        BridgePage page = new BridgePage(activity.mWebView);
        assertEquals("https://baike.so.com/doc/2508820-2651079.html", page.url());

        // The app's call reaches the page only after it has loaded, so pageShareMsg is read after
        // loaded().
        page.loaded();
        assertEquals("原生调js方法传给的参数111111111", page.called("pageShareMsg"));
        // send returns a handle by which the answer to this call is read.
        String call = page.send("submitFromWeb", "{}");
        assertEquals("js调原生返回给你的数据5555555555", page.answer(call));
    }
}
