/*
 * Opens the hybrid page screen for the signed-in boss and drives each bridge handler from the page
 * side through BridgePage. Each test checks the intent, result, toast, file or answer the app
 * gives back. openThePage runs before every test: it starts the screen through
 * BridgeWebViewActivity.start from a plain activity, as other screens do, and marks the page
 * loaded so that calls the app queued on opening reach the page. Flows that leave the screen are
 * followed back by passing the started intent to receiveResult. The last test sends each handler a
 * message with no data.
 */
package com.talnelin.customermanager.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.talnelin.customermanager.AppTestBase;
import com.talnelin.customermanager.CMApplication;
import com.talnelin.customermanager.entity.UserInfo;
import com.talnelin.customermanager.ui.BridgePage;
import com.talnelin.customermanager.ui.common.CommonWebViewActivity;
import com.talnelin.framework.jsbridge.activity.CommonWebActivity;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.yalantis.ucrop.UCrop;

import app.autosize.WebLauncher;
import app.util2.CommonUtil2;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The hybrid page screen: its page from the backend replacement and each handler a page calls. */
public class BridgeWebViewActivityTest extends AppTestBase {
    /**
     * Base address the screen is opened with; each test appends the userCode, and the screen
     * itself appends the version.
     */
    private static final String PAGE = "http://api.example/h5-web/track";
    private UserInfo user;
    private BridgeWebViewActivity activity;
    private BridgePage page;

    @Before
    public void openThePage() {
        user = signIn(BOSS, PASSWORD);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The start helper builds the intent from home, so the screen is built from the intent
        // that home started rather than from one made here.
        BridgeWebViewActivity.start(home, PAGE + "?userCode=" + user.getUserId());
        activity = Robolectric.buildActivity(BridgeWebViewActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Finishing the page load is when the screen's first call to the page is delivered: the
        // phone number that the first test reads.
        page = new BridgePage(activity.mWebView).loaded();
    }

    @Test
    public void opensItsPageFromTheBackendAndGivesItThePhoneNumber() {
        // The loaded URL keeps the userCode and gains the app's version name, so the expected URL
        // is built from the same version lookup.
        String url = PAGE + "?userCode=U1001&version=" + CommonUtil2.getVersionName(activity);
        assertEquals(url, page.url());
        String html = new String(BridgePage.fetch(url), StandardCharsets.UTF_8);
        // The served page must name the handlers the tests call, checked as quoted names together
        // with the bridge object.
        assertTrue(html.contains("'selectPhotos'") && html.contains("'printOrder'") && html.contains("WebViewJavascriptBridge"));
        assertEquals(BOSS, page.called("getloginPhoneNumber"));
    }

    @Test
    public void theTitleComesFromThePageAndBackWalksItsHistory() {
        shadowOf(activity.mWebView).getWebChromeClient().onReceivedTitle(activity.mWebView, "物流轨迹");
        assertEquals("物流轨迹", activity.getTitleBar().getTitle().toString());
        // When the WebView has history, back steps back once in the WebView and the screen stays
        // open.
        shadowOf(activity.mWebView).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(activity.mWebView).getGoBackInvocations());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void appInfoPhoneAndClipboardAnswerThePage() throws Exception {
        // getAppInfo answers JSON whose token is the user's order trace token, and getNewAppInfo
        // answers exactly the same text.
        JSONObject info = new JSONObject(page.answer(page.send("getAppInfo", "{}")));
        assertEquals(user.getOrderTraceToken(), info.getString("token"));
        assertEquals("KHGJ", info.getString("channel"));
        assertEquals(info.toString(), page.answer(page.send("getNewAppInfo", "{}")));
        assertEquals(BOSS, page.answer(page.send("getPhoneNumber", "{}")));

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("waybill", "YT8800000000001"));
        // The clipboard text comes back JSON-quoted, so the answer includes the surrounding
        // quotes.
        assertEquals("\"YT8800000000001\"", page.answer(page.send("getClipContent", "{}")));
    }

    @Test
    public void aChatOpensWithTheWaybillAndTheImAccountIsChecked() {
        page.send("createChatRoom", "{\"userCode\":\"ST1001\",\"wayBill\":\"YT8800000000001\"}");
        Intent chat = nextIntent();
        assertEquals(MessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("ST1001", chat.getStringExtra(MessageActivity.EXTRA_ACCOUNT));
        assertEquals("YT8800000000001", chat.getStringExtra(MessageActivity.EXTRA_WAYBILL));
        page.send("openP2PSession", "{\"userCode\":\"ST2001\"}");
        assertEquals("ST2001", nextIntent().getStringExtra(MessageActivity.EXTRA_ACCOUNT));

        // This handler does not answer at once, so the test waits for the reply, which here is the
        // text true.
        String check = page.send("setP2PSessionColor", "{\"userCode\":\"ST1001\"}");
        waitFor(() -> page.answer(check) != null);
        assertEquals("true", page.answer(check));
    }

    @Test
    public void aVideoFromTheAlbumIsUploadedAndItsAddressReachesThePage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // fileType 3 with uploadType 2 takes the video path: choosing the album in the dialog
        // opens a document picker.
        page.send("selectPhotos", "{\"data\":{\"fileType\":3,\"uploadType\":2}}");
        BridgePage.tapInDialog("相册");
        Intent album = nextIntent();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, album.getAction());

        File video = new File(activity.getCacheDir(), "clip.mp4");
        byte[] bytes = "not really a video".getBytes(StandardCharsets.UTF_8);
        Files.write(video.toPath(), bytes);
        // The picked file is uploaded and the page is then called with its address under the
        // backend's files path; fetching that address returns the same bytes, so the whole file
        // went up.
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        waitFor(() -> page.called("getVideoUrl") != null);
        String address = page.called("getVideoUrl");
        assertTrue(address, address.startsWith("http://api.example/files/") && address.endsWith("clip.mp4"));
        assertArrayEquals(bytes, BridgePage.fetch(address));
    }

    @Test
    public void aCroppedPhotoReachesThePageAsBase64() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // fileType 1 with uploadType 1 takes the photo path, which goes through the crop screen
        // before the page hears anything.
        page.send("selectPhotos", "{\"data\":{\"fileType\":1,\"uploadType\":1}}");
        BridgePage.tapInDialog("相册");
        File photo = BridgePage.jpeg(activity.getCacheDir(), "photo.jpg");
        shadowOf(activity).receiveResult(nextIntent(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = nextIntent();
        assertEquals("com.yalantis.ucrop.UCropActivity", crop.getComponent().getClassName());
        // The crop's output URI points back at the same JPEG, and the page receives it as one JSON
        // string that is checked only for being non-empty.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(photo)));
        String sent = page.called("getPhotosInfo");
        assertNotNull(sent);
        assertTrue(sent, new org.json.JSONArray("[" + sent + "]").getString(0).length() > 0);
    }

    @Test
    public void aScanOpensTheScannerAndItsResultReloadsThePage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        page.send("confirmWaybillForScan", "{}");
        // The scanner opens only after a second of main-looper time has passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent scan = nextIntent();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // isSignPackage marks a scan made for this page; any OK result, even one with no extras,
        // reloads the WebView once.
        assertTrue(scan.getBooleanExtra("isSignPackage", false));
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent());
        assertEquals(1, shadowOf(activity.mWebView).getReloadInvocations());
    }

    @Test
    public void aConfirmedPictureIsSavedToTheAlbum() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The data here is a raw data URL, not JSON, and nothing is saved until the dialog is
        // confirmed.
        page.send("savePicToAlbum", "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
        BridgePage.tapInDialog("确定");
        waitFor(() -> "图片保存成功!".equals(ShadowToast.getTextOfLatestToast()));
        // The image lands in the app's external DCIM folder as a single .jpeg file, and a media
        // scan broadcast names that same file.
        File[] saved = activity.getExternalFilesDir(Environment.DIRECTORY_DCIM).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpeg") && saved[0].length() > 0);
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved[0]), scan.getData());
    }

    @Test
    public void thePageSetsTheRightButtonWhichOpensItsPageSignedIn() {
        // isShow Y shows the right title button with h5Text as its label; tapping it opens the
        // plain web screen with token, userCode, groupId, phone and version appended to h5Url, in
        // that order.
        page.send("descriptionIndex", "{\"isShow\":\"Y\",\"h5Url\":\"http://api.example/h5-web/description\",\"h5Text\":\"说明\"}");
        View right = activity.getTitleBar().getRightView();
        assertEquals(View.VISIBLE, right.getVisibility());
        assertEquals("说明", activity.getTitleBar().getRightView().getText().toString());
        right.performClick();
        Intent description = nextIntent();
        assertEquals(CommonWebViewActivity.class.getName(), description.getComponent().getClassName());
        assertEquals("http://api.example/h5-web/description?token=" + user.getToken() + "&userCode=U1001&groupId=G2001&phone=" + BOSS
                + "&version=" + CommonUtil2.getVersionName(activity), description.getStringExtra("url"));

        // isShow N hides the button as INVISIBLE, so it keeps its space.
        page.send("descriptionIndex", "{\"isShow\":\"N\"}");
        assertEquals(View.INVISIBLE, right.getVisibility());
    }

    @Test
    public void rechargeOpensThePlatformPickerOrRefusesAnUnpricedAMode() {
        // With isAMode false the platform picker opens, with kCode, kName and the cash flag copied
        // across as extras.
        page.send("rechargeH5ToApp", "{\"isAMode\":false,\"kCode\":\"K10001\",\"kName\":\"示例商贸\",\"hasYTOCod\":1}");
        Intent picker = nextIntent();
        assertEquals(MaterielRechargeSelectPlatformActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("K10001", picker.getStringExtra("kCode"));
        assertEquals("示例商贸", picker.getStringExtra("kName"));
        assertEquals(1, picker.getIntExtra("hasYTOCod", 0));

        // With isAMode true and a unit price of 0, nothing opens and the toast refuses
        // self-service recharge.
        page.send("rechargeH5ToApp", "{\"isAMode\":true,\"kCode\":\"K10001\",\"dataInfo\":{\"stlFeeCustomerDto\":{\"syMatUnitPrice\":0}}}");
        assertNull(nextIntent());
        assertEquals("您的服务网点未开通自助充值功能，请联系网点开通", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ordersToPrintGoToThePrinterAndThePageHearsOne() {
        // Both handlers answer the text 1; printOrder also passes the parsed orders to the
        // screen's printUtil, keeping their order.
        assertEquals("1", page.answer(page.send("isPrintConneted", "{}")));
        assertEquals("1", page.answer(page.send("printOrder", "[{\"logisticNo\":\"LN202401001\",\"id\":\"1\"}]")));
        assertEquals("LN202401001", activity.printUtil.requestOrderList.get(0).getLogisticNo());
    }

    @Test
    public void theCreateOrderPageOpensWithItsWaybill() {
        // The message's url, waybillNo and flag become extras of the create-order screen.
        page.send("needCreateOrder", "{\"url\":\"http://api.example/h5-web/createOrder\",\"waybillNo\":\"YT8800000000001\",\"flag\":\"1\"}");
        Intent order = nextIntent();
        assertEquals(BridgeWebViewActivityWithCreateOrder.class.getName(), order.getComponent().getClassName());
        assertEquals("http://api.example/h5-web/createOrder", order.getStringExtra("url"));
        assertEquals("YT8800000000001", order.getStringExtra("waybillNo"));
        assertEquals("1", order.getStringExtra("flag"));
    }

    @Test
    public void backReturnsOkAndAnInvalidTokenSignsOut() {
        // backNativePage finishes the screen with RESULT_OK, so the page is opened again on a new
        // screen before the token test.
        page.send("backNativePage", "{}");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        openThePage();
        // tokenInvalid clears the stored user and starts the login screen.
        page.send("tokenInvalid", "{}");
        assertEquals("com.talnelin.customermanager.ui.activity.LoginActivity", nextIntent().getComponent().getClassName());
        assertNull(CMApplication.getInstance().getUserInfo());
    }

    @Test
    public void alipayAuthorisationAndTheCashierOpenTheirPages() {
        // Both messages carry a bare URL string: the first opens it with ACTION_VIEW, the second
        // in the common web screen through a WebLauncher that carries its own left text.
        page.send("toAlipayAuthorization", "http://api.example/h5-web/alipay/auth");
        Intent alipay = nextIntent();
        assertEquals(Intent.ACTION_VIEW, alipay.getAction());
        assertEquals(Uri.parse("http://api.example/h5-web/alipay/auth"), alipay.getData());

        page.send("toYTOCashierDesk", "http://api.example/h5-web/cashier?orderId=RO9001");
        Intent cashier = nextIntent();
        assertEquals(CommonWebActivity.class.getName(), cashier.getComponent().getClassName());
        WebLauncher launcher = (WebLauncher) cashier.getSerializableExtra("ytoWebLauncher");
        assertEquals("http://api.example/h5-web/cashier?orderId=RO9001", launcher.getUrl());
        assertEquals("收银台", launcher.getLeftText());
    }

    @Test
    public void theMapScreenSearchesStationAndItsAddressReachesThePage() throws Exception {
        page.send("openAMapAction", "{}");
        Intent map = nextIntent();
        assertEquals(AMapLocationActivity.class.getName(), map.getComponent().getClassName());
        // The picker is built from the intent the hybrid screen started, with permissions granted
        // as in the picker's own test; its result code and intent are then passed back, and the
        // address reaches the page as JSON through getLocationFromApp.
        AMapLocationActivityTest.granted();
        AMapLocationActivity picker = Robolectric.buildActivity(AMapLocationActivity.class, map).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AMapLocationActivityTest.search(picker, "station");
        AMapLocationActivityTest.confirm(picker);

        shadowOf(activity).receiveResult(map, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        JSONObject address = new JSONObject(page.called("getLocationFromApp"));
        assertEquals("毛家湾胡同甲13号北京站 Beijing Railway Station", address.getString("addressDetail"));
        assertEquals("010", address.getString("cityCode"));
    }

    @Test
    public void messagesWithNoDataTakeEachHandlersOwnPath() {
        // A message with no data has no data key at all: the handlers that answer send no reply,
        // printUtil is never created, the right button text stays empty, no screen opens, saving
        // shows the empty-image toast, and the screen stays open.
        String check = page.send("setP2PSessionColor", null);
        assertNull(page.answer(check));
        String print = page.send("printOrder", null);
        assertNull(page.answer(print));
        assertNull(activity.printUtil);
        page.send("descriptionIndex", null);
        assertEquals("", activity.getTitleBar().getRightView().getText().toString());
        page.send("needCreateOrder", null);
        page.send("rechargeH5ToApp", null);
        page.send("createChatRoom", null);
        page.send("openP2PSession", null);
        assertNull(nextIntent());
        page.send("savePicToAlbum", null);
        assertEquals("图片数据为空，不能保存！", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
