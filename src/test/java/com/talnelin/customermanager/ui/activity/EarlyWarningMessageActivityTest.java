/*
 * Covers the warning-message web screen. Its static start method turns a URL into an intent, or
 * starts nothing when the URL is null. A new intent to the open screen loads the new URL into the
 * same WebView. The help button opens a common web screen, and the file chooser and back key are
 * driven through the WebView's shadow. Each test builds its own screen from an intent carrying the
 * URL extra.
 */
package com.talnelin.customermanager.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

import com.talnelin.customermanager.AppTestBase;
import com.talnelin.customermanager.CMApplication;
import com.talnelin.customermanager.entity.UserInfo;
import com.talnelin.customermanager.ui.BridgePage;
import com.talnelin.customermanager.ui.common.CommonWebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The warning-message page: its page, a new warning in the open screen, its help button, its file field. */
public class EarlyWarningMessageActivityTest extends AppTestBase {
    /**
     * Base address of the page; the tests append token or id queries to it.
     */
    private static final String PAGE = "http://api.example/h5-web/warning/list";

    @Test
    public void opensTheWarningPageAndANewWarningInTheSameScreen() {
        UserInfo user = signIn(BOSS, PASSWORD);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        EarlyWarningMessageActivity.start(home, PAGE + "?token=" + user.getToken());
        Intent intent = shadowOf(home).getNextStartedActivity();
        ActivityController<EarlyWarningMessageActivity> controller = Robolectric.buildActivity(EarlyWarningMessageActivity.class, intent).setup();
        EarlyWarningMessageActivity activity = controller.get();
        BridgePage page = new BridgePage(activity.mWebView);
        assertEquals(PAGE + "?token=" + user.getToken(), page.url());
        // The page the backend serves for that token names the signed-in user, showing the token
        // reached the page.
        assertTrue(new String(BridgePage.fetch(page.url()), StandardCharsets.UTF_8).contains("已登录：" + BOSS));

        // A second start while the screen is open reloads its WebView with the new URL rather than
        // opening another screen.
        controller.newIntent(new Intent(home, EarlyWarningMessageActivity.class).putExtra("url", PAGE + "?id=W2"));
        assertEquals(PAGE + "?id=W2", page.url());

        // The help URL starts from the value stored with setAvatar, with only the token and user
        // code appended.
        CMApplication.getInstance().setAvatar("http://api.example/h5-web/warning/help");
        activity.getTitleBar().getRightView().performClick();
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("http://api.example/h5-web/warning/help?token=" + user.getToken() + "&userCode=U1001", help.getStringExtra("url"));

        // A null URL makes start do nothing.
        EarlyWarningMessageActivity.start(home, null);
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void thePagesFileFieldGetsThePickedImageAndBackWalksItsHistory() {
        signIn(BOSS, PASSWORD);
        // The screen is built directly from an intent with the URL extra, bypassing start.
        Intent intent = new Intent().setClass(org.robolectric.RuntimeEnvironment.getApplication(), EarlyWarningMessageActivity.class).putExtra("url", PAGE);
        EarlyWarningMessageActivity activity = Robolectric.buildActivity(EarlyWarningMessageActivity.class, intent).setup().get();
        Uri[][] chosen = {null};
        ValueCallback<Uri[]> field = value -> chosen[0] = value;
        // As with the create-order page, the file field's callback must receive exactly the picked
        // image's Uri.
        shadowOf(activity.mWebView).getWebChromeClient().onShowFileChooser(activity.mWebView, field, null);
        Intent album = shadowOf(activity).getNextStartedActivity();
        Uri image = Uri.parse("content://media/external/images/media/7");
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().setData(image));
        assertArrayEquals(new Uri[]{image}, chosen[0]);

        // When the WebView reports history, back goes one page back in it (one goBack call)
        // instead of closing the screen.
        shadowOf(activity.mWebView).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(activity.mWebView).getGoBackInvocations());
    }
}
