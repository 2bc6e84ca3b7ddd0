/*
 * Checks CommonWebViewActivity against the test backend. Before each test the boss signs in and
 * the screen is opened from a plain home activity through CommonWebViewActivity.start. Its WebView
 * is then wrapped in BridgePage, which sends named handler calls the way the page does and reads
 * back answers and the page functions the app calls. The tests cover the URL the screen builds
 * with token and version, the handlers for app info, chat, routing, media, printing, recharge,
 * payment and maps, and the chrome client's title, file chooser and full-screen video. Screens
 * that return results are fed back with receiveResult on intents captured by nextIntent.
 */
package com.talnelin.customermanager.ui.common;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.os.Environment;
import android.view.View;
import android.webkit.ValueCallback;

import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.talnelin.customermanager.AppTestBase;
import com.talnelin.customermanager.CMApplication;
import com.talnelin.customermanager.entity.UserInfo;
import com.talnelin.customermanager.entity.requestentity.RequestCreateAModeMaterielOrderParameter;
import com.talnelin.customermanager.entity.requestentity.RequestMaterialInfoParameter;
import com.talnelin.customermanager.ui.BridgePage;
import com.talnelin.customermanager.ui.activity.AMapLocationActivity;
import com.talnelin.customermanager.ui.activity.CreditAliPayCallBackActivity;
import com.talnelin.customermanager.ui.activity.MarketRechargeActivity;
import com.talnelin.customermanager.ui.activity.MaterielRechargeActivity;
import com.talnelin.customermanager.ui.activity.PickUpOrderActivity;
import com.talnelin.customermanager.ui.activity.SmsRechargeActivity;
import com.talnelin.framework.jsbridge.activity.CommonWebActivity;
import com.yalantis.ucrop.UCrop;

import app.autosize.WebLauncher;
import app.util2.CommonUtil2;
import app.util2.PrefsStore;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The common web page screen: its signed-in page and each handler a page calls. */
public class CommonWebViewActivityTest extends AppTestBase {
    /**
     * Base page address; the screen appends the session query parameters to it.
     */
    private static final String PAGE = "http://api.example/h5-web/kcode/apply";
    private UserInfo user;
    private Activity home;
    private CommonWebViewActivity activity;
    private BridgePage page;

    /**
     * Runs before every test, so each test starts with a fresh sign-in and an open screen. Tests
     * that call open() again replace activity and page.
     */
    @Before
    public void signInAndOpen() {
        user = signIn(BOSS, PASSWORD);
        home = Robolectric.buildActivity(Activity.class).setup().get();
        open();
    }

    /** Opened as the news list opens it: the address and the news title. */
    private void open() {
        // start only records an intent on home. Building the activity from that intent is what
        // runs the screen's setup with the given address and title.
        CommonWebViewActivity.start(home, PAGE, "客户编码申请");
        activity = Robolectric.buildActivity(CommonWebViewActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        page = new BridgePage(activity.mWebView).loaded();
    }

    @Test
    public void opensItsPageSignedInAndTakesTheNewsTitle() {
        // Expected order: the base page, then token, then version. The signed-in page echoes the
        // user and offers getAppInfo, and on load the app calls the page's freshDetail with empty
        // data.
        String url = PAGE + "?token=" + user.getToken() + "&version=" + CommonUtil2.getVersionName(activity);
        assertEquals(url, page.url());
        String html = new String(BridgePage.fetch(url), StandardCharsets.UTF_8);
        assertTrue(html.contains("已登录：" + BOSS) && html.contains("'getAppInfo'"));
        assertEquals("", page.called("freshDetail"));

        // A title reported by the page must not replace the title passed to start.
        shadowOf(activity.mWebView).getWebChromeClient().onReceivedTitle(activity.mWebView, "申请");
        assertEquals("客户编码申请", activity.getTitleBar().getTitle().toString());
    }

    @Test
    public void fromAChatItOpensTheOrderPageOfTheWaybill() {
        // For a chat-opened order page, the base address comes from the value stored through
        // setDeviceToken, so the test puts that address there.
        CMApplication.getInstance().setDeviceToken("http://api.example/h5-web/createOrder/chat");
        Intent intent = new Intent(home, CommonWebViewActivity.class).putExtra("fromChat", true).putExtra("waybillNo", "YT8800000000001");
        CommonWebViewActivity chat = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        // Expected query order: waybillNo, flag, token, userCode, groupId and version.
        assertEquals("http://api.example/h5-web/createOrder/chat?waybillNo=YT8800000000001&flag=fromByYuanDing&token=" + user.getToken()
                + "&userCode=U1001&groupId=G2001&version=" + CommonUtil2.getVersionName(chat), new BridgePage(chat.mWebView).url());
    }

    @Test
    public void appInfoPhoneAndClipboardAnswerThePage() throws Exception {
        // send returns a handle for the call and answer reads the page's reply. The token in app
        // info is the order-trace token, not the session token, and getNewAppInfo must return the
        // same JSON.
        JSONObject info = new JSONObject(page.answer(page.send("getAppInfo", "{}")));
        assertEquals(user.getOrderTraceToken(), info.getString("token"));
        assertEquals("KHGJ", info.getString("channel"));
        assertEquals(info.toString(), page.answer(page.send("getNewAppInfo", "{}")));
        assertEquals(BOSS, page.answer(page.send("getPhoneNumber", "{}")));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("waybill", "YT8800000000001"));
        // Clipboard text comes back as a JSON string, hence the quotes.
        assertEquals("\"YT8800000000001\"", page.answer(page.send("getClipContent", "{}")));
    }

    @Test
    public void aChatOpensWithTheWaybillAndTheImAccountIsChecked() {
        // openP2PSession starts MessageActivity carrying the account and the waybill.
        // setP2PSessionColor answers later, hence the waitFor, and answers true for this account.
        page.send("openP2PSession", "{\"userCode\":\"ST1001\",\"wayBill\":\"YT8800000000001\"}");
        Intent chat = nextIntent();
        assertEquals(MessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("ST1001", chat.getStringExtra(MessageActivity.EXTRA_ACCOUNT));
        assertEquals("YT8800000000001", chat.getStringExtra(MessageActivity.EXTRA_WAYBILL));
        String check = page.send("setP2PSessionColor", "{\"userCode\":\"ST1001\"}");
        waitFor(() -> page.answer(check) != null);
        assertEquals("true", page.answer(check));
    }

    @Test
    public void thePageSendsTheUserBackToAppScreens() {
        // gotoWaitPrintList starts nothing: it finishes the screen and leaves the
        // isBackToWaitPrint flag for the screen underneath.
        page.send("gotoWaitPrintList", "{}");
        assertTrue(activity.isFinishing());
        assertTrue(PrefsStore.getInstance().getBoolean2("isBackToWaitPrint"));

        // Each row holds a handler name and the activity class it must start, or null where no
        // activity is expected. Every route must also finish the screen, which is why open() runs
        // before each one.
        String[][] routes = {{"gotoRetrievalOrderList", PickUpOrderActivity.class.getName()}, {"gotoSmsRecharge", SmsRechargeActivity.class.getName()},
                {"gotoKCodeList", null}, {"modifyAliPayAccount", null}};
        for (String[] route : routes) {
            open();
            page.send(route[0], "{}");
            Intent next = nextIntent();
            assertEquals(route[0], route[1], next == null ? null : next.getComponent().getClassName());
            assertTrue(route[0], activity.isFinishing());
        }
    }

    @Test
    public void aVideoFromTheAlbumIsUploadedAndItsAddressReachesThePage() throws Exception {
        // Granting write permission lets the handler go straight on. File type 2 with upload type
        // 2 takes the video path, and the album choice in the dialog must start ACTION_PICK.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page.send("selectPhotos", "{\"data\":{\"fileType\":2,\"uploadType\":2}}");
        BridgePage.tapInDialog("相册");
        Intent album = nextIntent();
        assertEquals(Intent.ACTION_PICK, album.getAction());
        File video = new File(activity.getCacheDir(), "clip.mp4");
        // Any bytes will do as the video. The page must receive a files address ending in the
        // original name that serves back exactly these bytes.
        byte[] bytes = "not really a video".getBytes(StandardCharsets.UTF_8);
        Files.write(video.toPath(), bytes);
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        waitFor(() -> page.called("getVideoUrl") != null);
        String address = page.called("getVideoUrl");
        assertTrue(address, address.startsWith("http://api.example/files/") && address.endsWith("clip.mp4"));
        assertArrayEquals(bytes, BridgePage.fetch(address));
    }

    @Test
    public void aCroppedPhotoReachesThePageAsBase64() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // File type 1 with upload type 1 takes the photo path, which needs two results in order:
        // the album pick, then the UCrop output. The page must then receive a non-trivial payload.
        page.send("selectPhotos", "{\"data\":{\"fileType\":1,\"uploadType\":1}}");
        BridgePage.tapInDialog("相册");
        File photo = BridgePage.jpeg(activity.getCacheDir(), "photo.jpg");
        shadowOf(activity).receiveResult(nextIntent(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(activity).receiveResult(nextIntent(), Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(photo)));
        String sent = page.called("getPhotosInfo");
        assertNotNull(sent);
        assertTrue(sent, sent.length() > 2);
    }

    @Test
    public void aConfirmedPictureIsSavedToTheAlbum() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The handler takes an inline image data URI. After the confirm dialog it must toast
        // success and write a non-empty .jpeg into DCIM on external storage.
        page.send("savePicToAlbum", "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
        BridgePage.tapInDialog("确定");
        waitFor(() -> "图片保存成功!".equals(ShadowToast.getTextOfLatestToast()));
        File[] saved = new File(Environment.getExternalStorageDirectory(), "DCIM").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpeg") && saved[0].length() > 0);
    }

    @Test
    public void thePageSetsTheRightButtonWhichLoadsItsPageSignedIn() {
        // With isShow Y, the right title-bar button takes h5Text, and clicking it loads h5Url with
        // token, userCode, groupId, phone and version. With isShow N the button becomes INVISIBLE,
        // not GONE.
        page.send("descriptionIndex", "{\"isShow\":\"Y\",\"h5Url\":\"http://api.example/h5-web/description\",\"h5Text\":\"说明\"}");
        View right = activity.getTitleBar().getRightView();
        assertEquals("说明", activity.getTitleBar().getRightView().getText().toString());
        right.performClick();
        assertEquals("http://api.example/h5-web/description?token=" + user.getToken() + "&userCode=U1001&groupId=G2001&phone=" + BOSS
                + "&version=" + CommonUtil2.getVersionName(activity), page.url());
        page.send("descriptionIndex", "{\"isShow\":\"N\"}");
        assertEquals(View.INVISIBLE, right.getVisibility());
    }

    @Test
    public void rechargeOpensTheAModeOrTheSingleShopRecharge() {
        // With isAMode true, MarketRechargeActivity opens at index 0 with an allBill list built
        // from the shop fields and the unit price in dataInfo.stlFeeCustomerDto.syMatUnitPrice.
        page.send("rechargeH5ToApp", "{\"isAMode\":true,\"kCode\":\"K10001\",\"platformCode\":\"TB\",\"platformName\":\"淘宝\",\"shopId\":\"S5001\","
                + "\"shopName\":\"示例淘宝店\",\"dataInfo\":{\"stlFeeCustomerDto\":{\"syMatUnitPrice\":0.15}}}");
        Intent market = nextIntent();
        assertEquals(MarketRechargeActivity.class.getName(), market.getComponent().getClassName());
        assertEquals(0, market.getIntExtra("index", -1));
        List<RequestCreateAModeMaterielOrderParameter.RechargeShopInfoListBean> bill =
                (List<RequestCreateAModeMaterielOrderParameter.RechargeShopInfoListBean>) market.getSerializableExtra("allBill");
        assertEquals("S5001", bill.get(0).getShopId());
        assertEquals(0.15, bill.get(0).getUnitPrice(), 0.0001);

        // With isAMode false, MaterielRechargeActivity opens with a RequestMaterialInfoParameter
        // holding one order for the code and shop, plus the shop name as its own extra.
        page.send("rechargeH5ToApp", "{\"isAMode\":false,\"kCode\":\"K10001\",\"kName\":\"示例商贸\",\"platformCode\":\"TB\",\"platformName\":\"淘宝\","
                + "\"shopId\":\"S5001\",\"shopName\":\"示例淘宝店\"}");
        Intent single = nextIntent();
        assertEquals(MaterielRechargeActivity.class.getName(), single.getComponent().getClassName());
        RequestMaterialInfoParameter parameter = (RequestMaterialInfoParameter) single.getSerializableExtra("parameter");
        assertEquals("K10001", parameter.getOrders().get(0).getkCode());
        assertEquals("S5001", parameter.getOrders().get(0).getShopId());
        assertEquals("示例淘宝店", single.getStringExtra("shopName"));
    }

    @Test
    public void ordersToPrintGoToThePrinterAndThePageHearsOne() {
        // Both calls answer "1", and the printed orders are queued in printUtil.requestOrderList
        // in the order sent.
        assertEquals("1", page.answer(page.send("isPrintConneted", "{}")));
        assertEquals("1", page.answer(page.send("printOrder", "[{\"logisticNo\":\"LN202401001\",\"id\":\"1\"}]")));
        assertEquals("LN202401001", activity.printUtil.requestOrderList.get(0).getLogisticNo());
    }

    @Test
    public void backReturnsOkAndAnInvalidTokenSignsOut() {
        // backNativePage finishes with RESULT_OK. A fresh screen then checks that tokenInvalid
        // clears the stored user and opens LoginActivity.
        page.send("backNativePage", "{}");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        open();
        page.send("tokenInvalid", "{}");
        assertEquals("com.talnelin.customermanager.ui.activity.LoginActivity", nextIntent().getComponent().getClassName());
        assertNull(CMApplication.getInstance().getUserInfo());
    }

    @Test
    public void alipayAuthorisationNeedsTheAlipayAppAndTheCashierOpens() {
        // Without the Alipay package installed, nothing starts and a toast asks for it. Once a
        // PackageInfo with that package name is installed, the address opens and payResultType
        // becomes 1.
        page.send("toAlipayAuthorization", "http://api.example/h5-web/alipay/auth");
        assertNull(nextIntent());
        assertEquals("请先安装支付宝", ShadowToast.getTextOfLatestToast());
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(activity.getPackageManager()).installPackage(alipay);
        page.send("toAlipayAuthorization", "http://api.example/h5-web/alipay/auth");
        assertEquals(Uri.parse("http://api.example/h5-web/alipay/auth"), nextIntent().getData());
        assertEquals(1, CreditAliPayCallBackActivity.payResultType);

        // The cashier handler opens the jsbridge CommonWebActivity, with a WebLauncher extra
        // carrying the given address.
        page.send("toYTOCashierDesk", "http://api.example/h5-web/cashier?orderId=RO9001");
        Intent cashier = nextIntent();
        assertEquals(CommonWebActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals("http://api.example/h5-web/cashier?orderId=RO9001", ((WebLauncher) cashier.getSerializableExtra("ytoWebLauncher")).getUrl());
    }

    @Test
    public void theMapsAddressReachesThePage() throws Exception {
        // The map screen's result carries the address as JSON in its address extra, and that JSON
        // is passed on to the page's getLocationFromApp.
        page.send("openAMapAction", "{}");
        Intent map = nextIntent();
        assertEquals(AMapLocationActivity.class.getName(), map.getComponent().getClassName());
        Intent picked = new Intent().putExtra("address", "{\"city\":\"上海市\",\"addressDetail\":\"秣陵路303号上海站\"}");
        shadowOf(activity).receiveResult(map, Activity.RESULT_OK, picked);
        assertEquals("上海市", new JSONObject(page.called("getLocationFromApp")).getString("city"));
    }

    @Test
    public void thePagesFileFieldGetsThePickedImage() {
        // A one-element array lets the lambda record the value the chooser delivers.
        Uri[][] chosen = {null};
        ValueCallback<Uri[]> field = value -> chosen[0] = value;
        shadowOf(activity.mWebView).getWebChromeClient().onShowFileChooser(activity.mWebView, field, null);
        Intent album = nextIntent();
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        assertEquals("image/*", album.getType());
        Uri image = Uri.parse("content://media/external/images/media/7");
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().setData(image));
        assertArrayEquals(new Uri[]{image}, chosen[0]);
    }

    @Test
    public void messagesWithNoDataTakeEachHandlersOwnPath() {
        // With null data, handlers that answer give null, descriptionIndex leaves the button text
        // empty, the screen-opening handlers start nothing, savePicToAlbum toasts, and the screen
        // stays open.
        assertNull(page.answer(page.send("setP2PSessionColor", null)));
        assertNull(page.answer(page.send("printOrder", null)));
        page.send("descriptionIndex", null);
        assertEquals("", activity.getTitleBar().getRightView().getText().toString());
        page.send("rechargeH5ToApp", null);
        page.send("createChatRoom", null);
        page.send("openP2PSession", null);
        assertNull(nextIntent());
        page.send("savePicToAlbum", null);
        assertEquals("图片数据为空，不能保存！", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    /** A video the page plays full screen covers the screen in landscape until the page leaves it. */
    @Test
    public void aPageVideoGoesFullScreenInLandscapeAndBack() {
        // Showing the custom view must switch to landscape, show the view and hide the WebView as
        // GONE. Hiding it must call the callback, detach the view, and restore the WebView and
        // portrait orientation.
        WebChromeClient chrome = shadowOf(activity.mWebView).getWebChromeClient();
        View video = new View(activity);
        boolean[] hidden = {false};
        chrome.onShowCustomView(video, () -> hidden[0] = true);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertTrue(video.isShown());
        assertEquals(View.GONE, activity.mWebView.getVisibility());
        chrome.onHideCustomView();
        assertTrue(hidden[0]);
        assertNull(video.getParent());
        assertEquals(View.VISIBLE, activity.mWebView.getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }
}
