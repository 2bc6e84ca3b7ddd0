/*
 * Robolectric tests of the home screen against the seeded backend, through helpers inherited from
 * AppTestBase. Each test signs in, opens HomeActivity and works through fragmentList: 0 is home, 1
 * print, 2 messages, 3 me. Tests check the intents started, toasts, dialogs, JavaScript evaluated
 * in web pages and records in backend.state(). Tests that wait for the update dialog clear
 * AppUpdater's updateDialog first, so only a dialog shown after that point counts.
 */
package com.talnelin.customermanager.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.talnelin.customermanager.AppTestBase;
import com.talnelin.customermanager.CMApplication;
import com.talnelin.customermanager.R;
import com.talnelin.customermanager.entity.UserInfo;
import com.talnelin.customermanager.entity.requestentity.RequestAccountLoginParameter;
import com.talnelin.customermanager.ui.fragment.HomeFragment;
import com.talnelin.customermanager.ui.fragment.MeFragment;
import com.talnelin.customermanager.ui.fragment.NewMeFragment;
import com.talnelin.customermanager.ui.BridgePage;
import com.talnelin.customermanager.ui.common.CommonWebViewActivity;
import com.talnelin.customermanager.ui.fragment.PrintFragment;
import com.talnelin.nim.view.fragment.YunxinFragment;
import com.talnelin.nim.entity.event.YunXinMainEvent;
import com.talnelin.framework.jsbridge.activity.CommonWebActivity;
import com.talnelin.framework.jsbridge.core.bridge.ZJsInterface;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.autosize.WebLauncher;
import app.util2.PrefsStore;
import app.dialog.AppUpdater;
import app.pay.handler.PayJsHandler;
import app.permission.request.PermissionHelper;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen after login: its tabs, the home page's data, the badge, the ad, the nickname prompt and its events. */
public class HomeActivityTest extends AppTestBase {

    /** Home as LoginActivity opens it, for a signed-in user. */
    private static HomeActivity openHome() {
        HomeActivity home = start(new Intent(context(), HomeActivity.class));
        // Home is ready once the app holds the H5 address; later asserts and menu links depend on
        // it.
        waitFor(() -> CMApplication.getInstance().getAddress() != null);
        return home;
    }

    private static List<String> texts(RecyclerView list) {
        // Idling 50 ms lets the adapter lay out rows before their texts are read.
        idle(50);
        return visibleTexts(list);
    }

    @Test
    public void homePageShowsTheSeededMenusStatisticsAndNews() {
        signIn(BOSS, PASSWORD);
        // Cleared so the wait below only passes for a dialog this home screen shows.
        AppUpdater.getInstance().updateDialog = null;
        HomeActivity home = openHome();
        // The version check offers the newer seeded version.
        waitFor(() -> AppUpdater.getInstance().updateDialog != null && AppUpdater.getInstance().updateDialog.isShowing());
        HomeFragment page = (HomeFragment) home.fragmentList.get(0);
        waitFor(() -> page.mYtoNews.getAdapter() != null && page.mYtoNews.getAdapter().getItemCount() == 3
                && page.mRvMenu.getAdapter().getItemCount() > 0 && page.mMiddleMenu.getAdapter().getItemCount() > 0);
        assertEquals("[查件, 物流轨迹, 查单, 寄件, 预警消息]", texts(page.mRvMenu).toString());
        assertTrue(texts(page.mMiddleMenu).containsAll(java.util.Arrays.asList("待打印", "今日已打印", "面单余额")));
        assertEquals("春节期间收寄安排", texts(page.mYtoNews).get(0));
        waitFor(() -> page.mBigCustomerMark.getVisibility() == View.VISIBLE);

        assertEquals("http://api.example/h5-web/example/home", CMApplication.getInstance().getAddress());
        // Opening home must store a launch record for user U1001 on the backend.
        assertNotNull(backend.state().record("launches", "userId", "U1001"));
        waitFor(() -> CMApplication.getInstance().getPhone() != null);

        click(row(page.mRvMenu, 0));
        awaitStarted(SearchOrderActivity.class);
        click(row(page.mRvMenu, 1));
        assertTrue(awaitStarted(BridgeWebViewActivity.class).getStringExtra("url").startsWith("http://api.example/h5-web/track?userCode=U1001&token="));
        // After the track row is opened, the app's getJwtToken value equals the track page's base
        // URL.
        assertEquals("http://api.example/h5-web/track", CMApplication.getInstance().getJwtToken());
        // The paged menu grid opens the same pages.
        idle(50);
        android.view.View cell = null;
        // Finds the grid cell whose menu_name is "查单"; the last match wins, and with no match cell
        // stays null and the click fails.
        for (View v : page.gridViewpager.getTouchables()) {
            if (v.findViewById(R.id.menu_name) != null && "查单".contentEquals(((TextView) v.findViewById(R.id.menu_name)).getText())) {
                cell = v;
            }
        }
        click(cell);
        assertTrue(awaitStarted(BridgeWebViewActivity.class).getStringExtra("url").startsWith("http://api.example/h5-web/order/query?userCode=U1001"));
        click(row(page.mMiddleMenu, 0));
        awaitStarted(OrderBalanceSearchActivity.class);
        click(row(page.mYtoNews, 0));
        Intent news = awaitStarted(com.talnelin.customermanager.ui.common.CommonWebViewActivity.class);
        assertEquals("http://api.example/h5-web/news/1", news.getStringExtra("url"));
        assertEquals("示例资讯", news.getStringExtra("ytoNewsTitle"));

        click(page.mMoreNew);
        Intent more = awaitStarted(com.talnelin.customermanager.ui.common.CommonWebViewActivity.class);
        assertTrue(more.getStringExtra("url").startsWith("http://api.example/h5-web/example/home?token="));
        click(page.mIvMsg);
        assertTrue(awaitStarted(EarlyWarningMessageActivity.class).getStringExtra("url").startsWith("http://api.example/h5-web/warning/list?token="));
    }

    private static View row(RecyclerView list, int position) {
        idle(50);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, hence the
        // idle first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The scanner hands its result back to the home page, which routes it. */
    private static void scan(HomeActivity home, HomeFragment page, String text, int type) {
        // The capture screen is told in advance what it will read. The left title icon opens it,
        // after the camera permission is granted if needed. The test then builds it and hands its
        // result code and intent back to home through receiveResult, because the result does not
        // pass between activities here on its own.
        CaptureActivity.setNextScan(text, type);
        click(page.mTitleBar.getLeftView());
        if (!PermissionHelper.isGranted(home, Manifest.permission.CAMERA)) {
            grantPermissions(home);
        }
        idle(1000);
        Intent request = awaitStarted(CaptureActivity.class);
        CaptureActivity capture = start(request);
        shadowOf(home).receiveResult(request, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        idle(0);
    }

    @Test
    public void theScanEntryConfirmsAWebLoginOrLooksUpAWaybill() {
        signIn(BOSS, PASSWORD);
        HomeActivity home = openHome();
        HomeFragment page = (HomeFragment) home.fragmentList.get(0);
        // A QR text with this prefix opens the web-login confirmation with the text under extra
        // "1000"; a bar code opens the order-check screen with waybillNo.
        scan(home, page, "Steward_Authorized_Login#W7", CaptureActivity.SCAN_QR_CODE);
        assertEquals("Steward_Authorized_Login#W7", awaitStarted(ScanQrcodeLoginActivity.class).getStringExtra("1000"));
        scan(home, page, "YT880000000101", CaptureActivity.SCAN_BAR_CODE);
        assertEquals("YT880000000101", awaitStarted("com.talnelin.customermanager.ui.activity.CheckOrderAuthorActivity").getStringExtra("waybillNo"));
    }

    /** The Me tab's user and profile; the profile's rows open the cancellation and service pages and clear the H5 cache. */
    @Test
    public void theMeTabShowsTheUserAndOpensTheProfileWithItsRows() throws Exception {
        signIn(BOSS, PASSWORD);
        HomeActivity home = openHome();
        click(home.mBottomNavigationView.findViewById(R.id.crash_item));
        // The crash_item tab selects page 3.
        assertEquals(3, home.mViewPager.getCurrentItem());
        MeFragment me = (MeFragment) home.fragmentList.get(3);
        waitFor(() -> me.mUserName != null && "张经理".equals(me.mUserName.getText().toString()));
        // The phone number is shown with its middle four digits masked.
        assertEquals("138****0001", me.mAccount.getText().toString());

        click(me.mPersonInfo);
        PersonInfoActivity info = start(awaitStarted(PersonInfoActivity.class));
        assertEquals("张经理", info.mNickName.getText().toString());
        assertEquals("138****0001", info.mPhone.getText().toString());

        click(info, R.id.tv_reset);
        String cancel = awaitStarted(CommonWebViewActivity.class).getStringExtra("url");
        // The cancellation link ends with the user code and the phone number in full.
        assertTrue(cancel, cancel.startsWith("http://api.example/h5-web/account/cancel?token=") && cancel.endsWith("&userCode=U1001&phone=13800000001"));
        click(info, R.id.tv_service);
        assertEquals("http://api.example/h5-web/service", awaitStarted(CommonWebViewActivity.class).getStringExtra("url"));
        java.io.File cached = new java.io.File(context().getCacheDir(), "H5Cache/page.html");
        // A file is placed in cacheDir/H5Cache; it must survive the first click, which only opens
        // the confirmation, and be gone after confirming.
        assertTrue(cached.getParentFile().mkdirs() && cached.createNewFile());
        click(info, R.id.layout_clear_cache);
        assertTrue(cached.exists());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_btn));
        idle(1000);
        assertEquals("清除成功", toast());
        assertFalse(cached.exists());
    }

    /** The Me tab's rows from the server: each opens what its menu code says. */
    @Test
    public void meMenusFromTheServerOpenTheirScreensPagesAndTheCallDialog() {
        signIn(BOSS, PASSWORD);
        AppUpdater.getInstance().updateDialog = null;
        HomeActivity home = openHome();
        waitFor(() -> AppUpdater.getInstance().updateDialog != null);
        click(home.mBottomNavigationView.findViewById(R.id.crash_item));
        NewMeFragment me = (NewMeFragment) home.fragmentList.get(3);
        // Eleven rows come from the server.
        waitFor(() -> me.mMenuList != null && me.mMenuList.getAdapter().getItemCount() == 11);
        assertTrue(texts(me.mMenuList).containsAll(java.util.Arrays.asList("客户编码", "短信充值", "在线客服", "示例商贸")));

        // Indexed like the rows: a Class must start that screen, "version" must show the update
        // dialog, "call" only opens a dialog, which is checked after the loop, and any other
        // string is the prefix of the web page URL.
        Object[] opens = {CustomerCodeInfoActivity.class, OrderBalanceSearchActivity.class, EmployeeInfoListActivity.class, "version",
                "http://api.example/h5-web/bill?token=", "http://api.example/h5-web/privacy", ChangeOranizeActivity.class,
                "http://api.example/h5-web/sms/index?token=", "http://api.example/h5-web/help?token=", "call",
                "http://api.example/h5-web/service/chat?channel=KHGJ&_token="};
        // Cleared again so the "version" row's dialog is detected fresh.
        AppUpdater.getInstance().updateDialog = null;
        for (int i = 0; i < opens.length; i++) {
            click(row(me.mMenuList, i));
            if (opens[i] instanceof Class) {
                awaitStarted((Class<? extends android.app.Activity>) opens[i]);
            } else if ("version".equals(opens[i])) {
                waitFor(() -> AppUpdater.getInstance().updateDialog != null);
            } else if (!"call".equals(opens[i])) {
                String url = awaitStarted(CommonWebViewActivity.class).getStringExtra("url");
                assertTrue(url, url.startsWith((String) opens[i]));
            }
        }
        // The SMS row keeps its page for the SMS recharge screen to return to after a purchase.
        assertTrue(PrefsStore.getInstance().getString2("SMS_RECHARGE_PAGE").startsWith("http://api.example/h5-web/sms/index?token="));
        // The call row is the last one to open a dialog, since the final row opens a web page, so
        // the latest dialog is the call dialog.
        Dialog call = ShadowDialog.getLatestDialog();
        List<String> texts = visibleTexts(call.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("客服电话", "拨打电话")));
        click(call.findViewById(R.id.tv_confirm_btn));
        // Confirming starts a dial intent with a tel: URI.
        assertEquals("tel:95000", nextIntent().getData().toString());
    }

    @Test
    public void chatAsksForANicknameFirst() {
        RequestAccountLoginParameter login = new RequestAccountLoginParameter();
        login.setUserName("13800000004");
        login.setPassword(PASSWORD);
        login.setGraphicsCode("");
        login.setGraphicsKey("");
        // Signs in through the API as a second account, stored as the current user, without using
        // signIn.
        CMApplication.getInstance().saveUserInfo(new Gson().fromJson(call(api().accountLogin(param(login))).data, UserInfo.class));
        // Started without openHome's wait, so the prompt can show while home's own requests are
        // still running.
        HomeActivity home = start(new Intent(context(), HomeActivity.class));

        click(home.mBottomNavigationView.findViewById(R.id.cm_item));
        // Home's version check and ad may show their dialogs before or after the prompt.
        Dialog[] prompt = new Dialog[1];
        // Every shown dialog is scanned for the nickname field, since the update or ad dialog may
        // be the latest one.
        waitFor(() -> {
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                if (shown.isShowing() && shown.findViewById(R.id.et_input_son_nickname) != null) {
                    prompt[0] = shown;
                }
            }
            return prompt[0] != null;
        });
        Dialog dialog = prompt[0];
        ((EditText) dialog.findViewById(R.id.et_input_son_nickname)).setText("12345");
        click(dialog.findViewById(R.id.tv_ui_confirm));
        // A nickname of only digits is refused with a toast and the dialog stays open; the second
        // name is saved on the backend for U1004.
        assertEquals("昵称不能为纯数字", toast());
        ((EditText) dialog.findViewById(R.id.et_input_son_nickname)).setText("赵六");
        click(dialog.findViewById(R.id.tv_ui_confirm));
        waitFor(() -> "昵称修改成功".equals(toast()));
        assertEquals("赵六", backend.state().record("users", "userId", "U1004").get("nickName").getAsString());
    }

    @Test
    public void unreadBadgeFloatingAdAndEventRoutes() {
        signIn(BOSS, PASSWORD);
        HomeActivity home = openHome();

        EventBus.getDefault().post(new YunXinMainEvent(3));
        EventBus.getDefault().post(new YunXinMainEvent(5));
        idle(0);
        assertTrue(home.unreadCountView.isShown());
        // The badge shows the latest count, 5, not the sum of the two events.
        assertEquals("5", home.unreadCountView.getText().toString());

        // The floating ad appears once loaded; clicking it opens the anniversary page with the
        // token.
        waitFor(() -> home.mIvSuspensionAd.getVisibility() == View.VISIBLE);
        click(home.mIvSuspensionAd);
        assertTrue(awaitStarted(BridgeWebViewActivity.class).getStringExtra("url")
                .startsWith("http://api.example/h5-web/activity/anniversary?token="));

        // A warning push was read: the home page's message icon turns to read.
        HomeFragment page = (HomeFragment) home.fragmentList.get(0);
        com.talnelin.customermanager.entity.MessageEvent<String> read = new com.talnelin.customermanager.entity.MessageEvent<>();
        read.setMessage("readMessage");
        EventBus.getDefault().post(read);
        idle(0);
        // The read event replaces the message icon with its read image.
        assertEquals(R.mipmap.yt_msg_read, shadowOf(page.mIvMsg.getDrawable()).getCreatedFromResId());

        home.onBackPressed();
        // The first Back only shows a toast and leaves home open.
        assertEquals("再按一次退出程序", toast());
        assertFalse(home.isFinishing());
    }

    /** Home keeps the session for the web container: a cashier page, opened as the recharge opens it, reads it. */
    @Test
    public void aCashierPageGetsTheSignedInUsersAppToken() throws Exception {
        UserInfo user = signIn(BOSS, PASSWORD);
        HomeActivity home = openHome();
        // The launcher is given the handler class, not an instance; the web screen creates
        // PayJsHandler itself.
        new WebLauncher().setUrl("http://api.example/h5-web/cashier?orderId=RO9001").setTitle("星桥收银台")
                .addJsHandler(PayJsHandler.class).start(home);
        // invoke calls the page's "__zf" interface with the API name, JSON parameters and the
        // callback name; the reply is evaluated as javascript:onToken(...).
        CommonWebActivity cashier = start(awaitStarted(CommonWebActivity.class));
        ((ZJsInterface) shadowOf(cashier.webView).getJavascriptInterface("__zf")).invoke("getAppToken", "{}", "onToken");
        idle(0);
        String js = shadowOf(cashier.webView).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("javascript:onToken(\""));
        // The argument is one JSON string literal.
        JSONObject token = new JSONObject(new Gson().fromJson(js.substring("javascript:onToken(".length(), js.length() - 1), String.class));
        assertEquals(user.getToken(), token.getString("token"));
        assertEquals("KHGJ", token.getString("channel"));
        assertEquals("Android", token.getString("platform"));
    }

    /**
     * The cashier that the 物流轨迹 page opens calls singForPackage as the app's pages call: Home signs
     * the returned package and the page's callback gets the result; a second call gets the refusal.
     */
    @Test
    public void aCashierPageThatCallsSingForPackageGetsThePackageSigned() throws Exception {
        signIn(BOSS, PASSWORD);
        HomeActivity home = openHome();
        HomeFragment menus = (HomeFragment) home.fragmentList.get(0);
        waitFor(() -> menus.mRvMenu.getAdapter() != null && menus.mRvMenu.getAdapter().getItemCount() > 1);
        click(row(menus.mRvMenu, 1));
        BridgeWebViewActivity track = start(awaitStarted(BridgeWebViewActivity.class));
        // The track page's toYTOCashierDesk message with the cashier URL opens the cashier web
        // screen.
        new BridgePage(track.mWebView).loaded().send("toYTOCashierDesk", "http://api.example/h5-web/cashier?orderId=RO9001");
        CommonWebActivity cashier = start(awaitStarted(CommonWebActivity.class));
        ZJsInterface zf = (ZJsInterface) shadowOf(cashier.webView).getJavascriptInterface("__zf");

        // The first sign succeeds and marks the package signed on the backend; the same call again
        // is refused.
        zf.invoke("singForPackage", "{\"parm\":\"YT8800000000999\"}", "onSigned");
        String signed = signedCallback(cashier, null);
        JSONObject result = new JSONObject(signed);
        assertTrue(result.getBoolean("success"));
        assertEquals("签收成功", result.getString("message"));
        assertTrue(backend.state().record("returnPackages", "waybillNo", "YT8800000000999").get("signed").getAsBoolean());

        zf.invoke("singForPackage", "{\"parm\":\"YT8800000000999\"}", "onSigned");
        // The first reply is passed in so the wait only ends on a new reply.
        JSONObject refused = new JSONObject(signedCallback(cashier, signed));
        assertFalse(refused.getBoolean("success"));
        assertEquals("该件已签收", refused.getString("message"));
    }

    /** The argument of the page's next onSigned callback other than the one before. */
    private static String signedCallback(CommonWebActivity page, String before) {
        // Polls the last evaluated JavaScript: when it starts with the prefix, the string literal
        // between the brackets is decoded, and the wait ends on a value that is not null and
        // differs from before.
        String prefix = "javascript:onSigned(";
        String[] argument = new String[1];
        waitFor(() -> {
            String js = shadowOf(page.webView).getLastEvaluatedJavascript();
            argument[0] = js != null && js.startsWith(prefix) ? new Gson().fromJson(js.substring(prefix.length(), js.length() - 1), String.class) : null;
            return argument[0] != null && !argument[0].equals(before);
        });
        return argument[0];
    }

    /** The print tab and, once Home has signed the user into IM, the messages tab with the user's chats. */
    @Test
    public void thePrintAndMessageTabsShowTheirPages() {
        signIn(BOSS, PASSWORD);
        HomeActivity home = openHome();
        click(home.mBottomNavigationView.findViewById(R.id.print_item));
        // The print tab selects page 1, whose fragment must be a resumed PrintFragment.
        assertEquals(1, home.mViewPager.getCurrentItem());
        waitFor(() -> home.fragmentList.get(1) instanceof PrintFragment && home.fragmentList.get(1).isResumed());

        click(home.mBottomNavigationView.findViewById(R.id.cm_item));
        assertEquals(2, home.mViewPager.getCurrentItem());
        YunxinFragment chats = (YunxinFragment) home.fragmentList.get(2);
        // The message tab's recent list must reach the user's four chats, which needs home's IM
        // sign-in to have finished.
        waitFor(() -> chats.isResumed() && chats.getmRecentContactsFragment() != null
                && chats.getmRecentContactsFragment().getItems() != null && chats.getmRecentContactsFragment().getItems().size() == 4);
    }
}
