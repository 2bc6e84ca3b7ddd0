/*
 * Exercises the credit-pay web screen through BridgePage, which plays the page side of the bridge.
 * The @Before signs in and lets the screen's static start build the launch intent from a plain
 * activity. It then starts the screen from that intent and marks the page loaded, so every test
 * begins on a loaded page with a valid session. Tests send handler calls from the page and check
 * the launches, dialogs, results and calls back to the page that follow.
 */
package com.talnelin.customermanager.ui.activity.creditpay;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;

import com.talnelin.customermanager.AppTestBase;
import com.talnelin.customermanager.CMApplication;
import com.talnelin.customermanager.entity.UserInfo;
import com.talnelin.customermanager.ui.BridgePage;
import com.talnelin.customermanager.ui.activity.CreditAliPayCallBackActivity;
import com.talnelin.customermanager.ui.common.CommonWebViewActivity;
import com.yalantis.ucrop.UCrop;

import app.util2.CommonUtil2;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The credit-pay page: its page, its handlers, the right button and the return from Alipay. */
public class CreditPaymentWebViewActivityTest extends AppTestBase {
    /**
     * The signed-in user, whose token goes into every URL the screen builds.
     */
    private UserInfo user;
    /**
     * The URL given to start, before the screen appends the version.
     */
    private String start;
    /**
     * Kept so a test can deliver a new intent to the running screen.
     */
    private ActivityController<CreditPaymentWebViewActivity> controller;
    private CreditPaymentWebViewActivity activity;
    private BridgePage page;

    @Before
    public void openThePage() {
        user = signIn(BOSS, PASSWORD);
        // A plain activity gives start a context to launch from and a shadow from which the launch
        // is read.
        Activity menu = Robolectric.buildActivity(Activity.class).setup().get();
        start = "http://api.example/h5-web/credit/home?token=" + user.getToken();
        CreditPaymentWebViewActivity.start(menu, start);
        controller = Robolectric.buildActivity(CreditPaymentWebViewActivity.class, shadowOf(menu).getNextStartedActivity()).setup();
        activity = controller.get();
        // loaded() returns the page, so it can be chained here.
        page = new BridgePage(activity.mWebView).loaded();
    }

    @Test
    public void opensItsPageAndAsksItToRefreshOnEachReturn() {
        // The screen appends "&version=" and the app's version name to the URL it was given.
        String url = start + "&version=" + CommonUtil2.getVersionName(activity);
        assertEquals(url, page.url());
        // The page served for this URL shows the signed-in phone and offers the Alipay
        // authorisation call.
        String html = new String(BridgePage.fetch(url), StandardCharsets.UTF_8);
        assertTrue(html.contains("已登录：" + BOSS) && html.contains("'toAlipayAuthorization'"));
        // On first load the screen calls freshDetail with an empty argument.
        assertEquals("", page.called("freshDetail"));

        // A return from Alipay arrives as a new intent with the alipays scheme, and the screen
        // answers by reloading the web view once.
        controller.newIntent(new Intent(activity, CreditPaymentWebViewActivity.class).setData(Uri.parse("alipays://result?auth=1")));
        assertEquals(1, shadowOf(activity.mWebView).getReloadInvocations());
    }

    @Test
    public void theRightButtonOpensItsPageWithTheSessionOnlyOnTheSameHost() {
        // descriptionIndex with isShow "Y" sets the right button's text and target.
        page.send("descriptionIndex", "{\"isShow\":\"Y\",\"h5Url\":\"http://api.example/h5-web/credit/help\",\"h5Text\":\"帮助\"}");
        View right = activity.getTitleBar().getRightView();
        assertEquals("帮助", activity.getTitleBar().getRightView().getText().toString());
        right.performClick();
        // On the screen's own host the target gets the token, user code, group id, phone and
        // version appended.
        assertEquals("http://api.example/h5-web/credit/help?token=" + user.getToken() + "&userCode=U1001&groupId=G2001&phone=" + BOSS
                + "&version=" + CommonUtil2.getVersionName(activity), nextIntent().getStringExtra("url"));

        // On another host the common web screen opens the URL with no session parameters added.
        page.send("descriptionIndex", "{\"isShow\":\"Y\",\"h5Url\":\"http://cdn.example/credit/rules\",\"h5Text\":\"规则\"}");
        right.performClick();
        Intent other = nextIntent();
        assertEquals(CommonWebViewActivity.class.getName(), other.getComponent().getClassName());
        assertEquals("http://cdn.example/credit/rules", other.getStringExtra("url"));
    }

    @Test
    public void aCroppedPhotoReachesThePageAsBase64() throws Exception {
        // The storage permission is granted so the album path goes on without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page.send("selectPhotos", "{\"data\":{\"fileType\":1,\"uploadType\":1}}");
        // The chooser the photo call opens is answered with its album item.
        BridgePage.tapInDialog("相册");
        File photo = BridgePage.jpeg(activity.getCacheDir(), "id-card.jpg");
        // Two results in turn: the picked image goes to the cropper, then the crop output comes
        // back, both pointing at the same file.
        shadowOf(activity).receiveResult(nextIntent(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(activity).receiveResult(nextIntent(), Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(photo)));
        String sent = page.called("getPhotosInfo");
        assertNotNull(sent);
        // Longer than two characters, so more than an empty pair of quotes or brackets was sent.
        assertTrue(sent, sent.length() > 2);
    }

    @Test
    public void backReturnsOkAndAnInvalidTokenSignsOut() {
        // backNativePage finishes the screen with RESULT_OK.
        page.send("backNativePage", "{}");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // A second, fresh screen, since the first has finished.
        openThePage();
        page.send("tokenInvalid", "{}");
        // tokenInvalid clears the signed-in user and opens the login screen.
        assertEquals("com.talnelin.customermanager.ui.activity.LoginActivity", nextIntent().getComponent().getClassName());
        assertNull(CMApplication.getInstance().getUserInfo());
    }

    @Test
    public void alipayAuthorisationNeedsTheAlipayApp() {
        // Without the Alipay app nothing is launched and a toast asks for it to be installed.
        page.send("toAlipayAuthorization", "http://api.example/h5-web/alipay/auth");
        assertNull(nextIntent());
        assertEquals("请先安装支付宝", ShadowToast.getTextOfLatestToast());
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        // Installing a package of that name is enough for the check to pass.
        shadowOf(activity.getPackageManager()).installPackage(alipay);
        page.send("toAlipayAuthorization", "http://api.example/h5-web/alipay/auth");
        Intent view = nextIntent();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("http://api.example/h5-web/alipay/auth"), view.getData());
        // The static payResultType is 0 after the launch.
        assertEquals(0, CreditAliPayCallBackActivity.payResultType);
    }

    @Test
    public void messagesWithNoDataTakeEachHandlersOwnPath() {
        // With no data the right button stays without text.
        page.send("descriptionIndex", null);
        assertEquals("", activity.getTitleBar().getRightView().getText().toString());
        page.send("selectPhotos", null);
        // With no data the photo handler still shows its chooser, here answered with the camera
        // item.
        BridgePage.tapInDialog("摄像");
        page.send("toAlipayAuthorization", null);
        // The Alipay handler with no data still checks for the app, and none of these calls
        // finishes the screen.
        assertEquals("请先安装支付宝", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
