/*
 * Robolectric tests of the create-order web screen. A plain host activity calls its static launch,
 * and the intent it starts builds the screen. BridgePage wraps the WebView: send posts a bridge
 * message and returns a handle, and answer gives that message's reply or null. The tests cover the
 * loaded URL, the app-info replies for the start origin and for another site, chat intents, the
 * help link, the file chooser and messages with null data.
 */
package com.talnelin.customermanager.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.talnelin.customermanager.AppTestBase;
import com.talnelin.customermanager.CMApplication;
import com.talnelin.customermanager.entity.UserInfo;
import com.talnelin.customermanager.ui.BridgePage;
import com.talnelin.customermanager.ui.common.CommonWebViewActivity;

import app.util2.CommonUtil2;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The create-order page the hybrid page opens: its page, its handlers, its help button and file field. */
public class BridgeWebViewActivityWithCreateOrderTest extends AppTestBase {
    private UserInfo user;
    private BridgeWebViewActivityWithCreateOrder activity;
    private BridgePage page;

    @Before
    public void openThePage() {
        user = signIn(BOSS, PASSWORD);
        Activity hybrid = Robolectric.buildActivity(Activity.class).setup().get();
        BridgeWebViewActivityWithCreateOrder.launch(hybrid, "http://api.example/h5-web/createOrder", "YT8800000000001", "1");
        // The intent the host actually started is used, so the test runs the extras that launch
        // really sets.
        activity = Robolectric.buildActivity(BridgeWebViewActivityWithCreateOrder.class, shadowOf(hybrid).getNextStartedActivity()).setup().get();
        page = new BridgePage(activity.mWebView).loaded();
    }

    @Test
    public void opensItsPageAndAnswersAppInfoChatAndImAccount() throws Exception {
        // The screen adds the app's version name as a query parameter to the URL it was given.
        String url = "http://api.example/h5-web/createOrder?version=" + CommonUtil2.getVersionName(activity);
        assertEquals(url, page.url());
        // The page's source must call createChatRoom, so the chat test below runs against the real
        // page.
        assertTrue(new String(BridgePage.fetch(url), StandardCharsets.UTF_8).contains("'createChatRoom'"));

        JSONObject info = new JSONObject(page.answer(page.send("getAppInfo", "{}")));
        assertEquals(user.getOrderTraceToken(), info.getString("token"));
        // getNewAppInfo must reply with exactly the same JSON text as getAppInfo.
        assertEquals(info.toString(), page.answer(page.send("getNewAppInfo", "{}")));
        page.send("createChatRoom", "{\"userCode\":\"ST1001\",\"wayBill\":\"YT8800000000001\"}");
        Intent chat = nextIntent();
        assertEquals(MessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("YT8800000000001", chat.getStringExtra(MessageActivity.EXTRA_WAYBILL));
        String check = page.send("setP2PSessionColor", "{\"userCode\":\"ST1001\"}");
        // This handler replies later, so the test polls for the reply.
        waitFor(() -> page.answer(check) != null);
        assertEquals("true", page.answer(check));
        // A link the page follows to another site: that page gets no token.
        activity.mWebView.loadUrl("http://shop.example/list");
        // Once the WebView is on another host the page is no longer the same origin as the start
        // URL, and getAppInfo gets no reply, so no token reaches it.
        assertNull(page.answer(page.send("getAppInfo", "{}")));
    }

    @Test
    public void theHelpButtonOpensTheHelpPageOfThisWaybill() {
        // The help page's base URL is read from the value stored through setOrgName.
        CMApplication.getInstance().setOrgName("http://api.example/h5-web/createOrder/help");
        activity.getTitleBar().getRightView().performClick();
        Intent help = nextIntent();
        assertEquals(CommonWebViewActivity.class.getName(), help.getComponent().getClassName());
        // The waybill and flag "1" come from the launch arguments; token, userCode, groupId and
        // version come from the signed-in session and the app.
        assertEquals("http://api.example/h5-web/createOrder/help?waybillNo=YT8800000000001&flag=1&token=" + user.getToken()
                + "&userCode=U1001&groupId=G2001&version=" + CommonUtil2.getVersionName(activity), help.getStringExtra("url"));
    }

    @Test
    public void thePagesFileFieldGetsThePickedImage() {
        // A one-element array lets the lambda store the value passed to the file field.
        Uri[][] chosen = {null};
        ValueCallback<Uri[]> field = value -> chosen[0] = value;
        shadowOf(activity.mWebView).getWebChromeClient().onShowFileChooser(activity.mWebView, field, null);
        Intent album = nextIntent();
        assertEquals("image/*", album.getType());
        Uri image = Uri.parse("content://media/external/images/media/7");
        // The picked image is returned as an activity result, and the field receives it as an
        // array of one Uri.
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().setData(image));
        assertArrayEquals(new Uri[]{image}, chosen[0]);
    }

    @Test
    public void messagesWithNoDataTakeEachHandlersOwnPath() {
        // With null data, setP2PSessionColor and needCreateOrder send no reply, and none of the
        // four messages starts a screen.
        assertNull(page.answer(page.send("setP2PSessionColor", null)));
        page.send("createChatRoom", null);
        page.send("openP2PSession", null);
        assertNull(page.answer(page.send("needCreateOrder", null)));
        assertNull(nextIntent());
    }
}
