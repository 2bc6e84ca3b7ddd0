/*
 * Drives CommonWebActivity the way a page would. open starts it through a WebLauncher carrying a
 * URL and handler classes. pageCalls then calls invoke on the JS interface registered as __zf.
 * Each test checks what came back: script evaluated on the WebView, the title, a started activity,
 * log lines or the activity finishing.
 */
package com.talnelin.framework.jsbridge;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;


import com.talnelin.customermanager.shadow.ShadowMMKV;
import com.talnelin.framework.jsbridge.activity.CommonWebActivity;
import com.talnelin.framework.jsbridge.core.bridge.ZJsInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import app.autosize.WebLauncher;
import app.jsbridge.handler.CommonJsHandler;
import app.pay.handler.PayJsHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web container started through WebLauncher: page calls reach the handlers, answers reach the page. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.tencent.mmkv", shadows = ShadowMMKV.class)
public class CommonWebActivityTest {
    private static final String PAGE = "http://h5.example.com/cashier/index.html";

    /**
     * Builds a bare caller and lets the launcher start from it, then sets up the web activity with
     * the intent the caller's shadow recorded, so the URL and handlers given to the launcher
     * arrive only through that intent.
     */
    private CommonWebActivity open(WebLauncher launcher) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        launcher.start(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(CommonWebActivity.class, intent).setup().get();
    }

    /** What the page calls: window.__zf.invoke(apiName, params, callbackName). */
    private static void pageCalls(CommonWebActivity activity, String api, String params, String callback) {
        // Calling invoke directly plays the page's window.__zf.invoke; idling the main looper
        // afterwards runs whatever the handlers posted there, so the asserts see it.
        ZJsInterface zf = (ZJsInterface) shadowOf(activity.webView).getJavascriptInterface("__zf");
        zf.invoke(api, params, callback);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pageStoresAndReadsBackAValueAndSetsTheTitle() {
        CommonWebActivity activity = open(new WebLauncher().setUrl(PAGE).addJsHandler(CommonJsHandler.class));
        ShadowWebView web = shadowOf(activity.webView);
        assertEquals(PAGE, web.getLastLoadedUrl());

        pageCalls(activity, "putLocalStorageKV", "{\"key\":\"city\",\"value\":\"Xi'an\"}", "onPut");
        pageCalls(activity, "getLocalStorageKV", "{\"key\":\"city\"}", "onKV");
        // The stored pair comes back as a javascript: URL calling onKV with one string argument,
        // the JSON object quoted with its inner quotes escaped.
        assertEquals("javascript:onKV(\"{\\\"key\\\":\\\"city\\\",\\\"value\\\":\\\"Xi'an\\\"}\")", web.getLastEvaluatedJavascript());

        // setTitle takes plain text rather than JSON, and no callback.
        pageCalls(activity, "setTitle", "收银台", null);
        assertEquals("收银台", ((TextView) activity.findViewById(R.id.webview_title)).getText().toString());
        pageCalls(activity, "closeWindow", "", null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCallWithNoDataAnswersNothingAndKeepsThePage() {
        CommonWebActivity activity = open(new WebLauncher().setUrl(PAGE).addJsHandler(CommonJsHandler.class));
        // Empty params produce no evaluated script even with a callback name, and the page stays
        // open.
        pageCalls(activity, "getLocalStorageKV", "", "onKV");
        assertNull(shadowOf(activity.webView).getLastEvaluatedJavascript());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anApiTheFirstHandlerLeavesGoesToTheNextOne() {
        CommonWebActivity activity = open(new WebLauncher().setUrl(PAGE)
                .addJsHandler(CommonJsHandler.class, PayJsHandler.class));
        // Params hold a JSON string under parm; CommonJsHandler, first in the list, leaves
        // gotoHfAliPay, so PayJsHandler takes it and opens jump_id with ACTION_VIEW.
        pageCalls(activity, "gotoHfAliPay", "{\"parm\":\"{\\\"jump_id\\\":\\\"https://pay.example.com/j/1\\\"}\"}", null);
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("https://pay.example.com/j/1"), browser.getData());

        // Empty params start nothing, so the next started activity is null.
        pageCalls(activity, "gotoHfAliPay", "", null);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** The cashier's pay calls, as the recharge screens open it: the agreement page, the mini program and Alipay (unpaid here). */
    @Test
    public void payCallsReachTheAgreementPageTheMiniProgramAndAlipay() throws InterruptedException {
        CommonWebActivity activity = open(new WebLauncher().setUrl(PAGE).addJsHandler(PayJsHandler.class));
        // Each pay call carries its fields as JSON inside parm: signType url opens agreementUrl,
        // and the mini-program call logs wxAppId, g_id and path under WxMiniProgram.
        pageCalls(activity, "goToAliAuth", "{\"parm\":\"{\\\"signType\\\":\\\"url\\\",\\\"agreementUrl\\\":\\\"https://pay.example.com/agree\\\"}\"}", null);
        assertEquals(Uri.parse("https://pay.example.com/agree"), shadowOf(activity).getNextStartedActivity().getData());
        pageCalls(activity, "gotoHfWxPay", "{\"parm\":\"{\\\"wxAppId\\\":\\\"wx1\\\",\\\"g_id\\\":\\\"gh_1\\\",\\\"path\\\":\\\"pages/pay\\\"}\"}", null);
        assertTrue(ShadowLog.getLogsForTag("WxMiniProgram").get(0).msg.startsWith("launch wx1 gh_1 pages/pay"));
        pageCalls(activity, "gotoAliPay", "{\"parm\":\"{\\\"body\\\":\\\"orderId=RO9001\\\"}\"}", null);
        // The result log comes later, so this waits up to 200 rounds of 10 ms, about two seconds,
        // idling the main looper each round, and stops once AliPayTask has logged.
        for (int i = 0; i < 200 && ShadowLog.getLogsForTag("AliPayTask").isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ShadowLog.getLogsForTag("AliPayTask").get(0).msg.startsWith("resultStatus=6001"));
    }
}
