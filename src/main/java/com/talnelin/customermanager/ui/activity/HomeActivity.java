/*
 * Hosts the main four-tab screen: a ViewPager2 of home, print, chat and personal pages, moved only
 * by a BottomNavigationView, the two kept in step through onNavigationItemSelected and
 * onPageSelected. onCreate starts independent asynchronous requests, two of them chained
 * (fetchImToken then loginNeteaseIm, loadOrganizations then loadMeMenus), and registers lambdas
 * with IM SDK singletons that route the chat module's data requests back here until onDestroy
 * clears them. Each request fills a parameter entity, encodes it with CommonUtil2.toBase64Json
 * into a RequestParameter and enqueues it through HttpClient. Shared state sits on the
 * CMApplication singleton, chiefly the current organization whose group id most requests read.
 */
package com.talnelin.customermanager.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.amap.api.maps.MapsInitializer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.business.event.YtopushEvent;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.netease.nim.uikit.http.response.H5JwtTokenResponse;
import com.netease.nim.uikit.support.permission.BaseMPermission;
import com.netease.nim.uikit.support.permission.MPermission;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.weldevan.base.BaseDialog;
import com.weldevan.base.BaseFragmentAdapter;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.talnelin.customermanager.CMApplication;
import com.talnelin.customermanager.R;
import com.talnelin.customermanager.entity.IMToken;
import com.talnelin.customermanager.entity.MeMenu;
import com.talnelin.customermanager.entity.MeMenuList;
import com.talnelin.customermanager.entity.OrgznizeList;
import com.talnelin.customermanager.entity.RequestParameter;
import com.talnelin.customermanager.entity.YDMsgRoutRsp;
import com.talnelin.customermanager.entity.requestentity.DiagAndSuspensionAdMapEntity;
import com.talnelin.customermanager.entity.requestentity.ReqestAcStatisticalParameter;
import com.talnelin.customermanager.entity.requestentity.RequestCheckIsHasNickParameter;
import com.talnelin.customermanager.entity.requestentity.RequestCheckKCodeParameter;
import com.talnelin.customermanager.entity.requestentity.RequestCommonGroupIdParameter;
import com.talnelin.customermanager.entity.requestentity.RequestComplaintEvaluateParameter;
import com.talnelin.customermanager.entity.requestentity.RequestConfirmReturnPackageParameter;
import com.talnelin.customermanager.entity.requestentity.RequestContactListInfoParamerter;
import com.talnelin.customermanager.entity.requestentity.RequestDiagAndSuspensionAdMapParameter;
import com.talnelin.customermanager.entity.requestentity.RequestMeMenuParameter;
import com.talnelin.customermanager.entity.requestentity.RequestModifyNickNameParameter;
import com.talnelin.customermanager.entity.requestentity.RequestYDRout;
import com.talnelin.customermanager.ui.common.CommonActivity;
import com.talnelin.customermanager.ui.common.CommonWebViewActivity;
import com.talnelin.customermanager.ui.common.MyLazyFragment;
import com.talnelin.customermanager.ui.fragment.HomeFragment;
import com.talnelin.customermanager.ui.fragment.NewMeFragment;
import com.talnelin.customermanager.ui.fragment.PrintFragment;
import com.talnelin.nim.NeteaseIMHelper;
import com.talnelin.nim.YtoNimApiSDK;
import com.talnelin.nim.mvp.handler.NeteaseMixPushMessageHandler;
import com.talnelin.nim.util.NimSPUtil;
import com.talnelin.customermanager.broadcast.NotificationClickReceiver;
import com.talnelin.nim.YtoNimSDK;
import com.talnelin.nim.entity.event.YunXinMainEvent;
import com.talnelin.nim.util.NeteaseCache;
import com.talnelin.nim.view.fragment.YunxinFragment;

import app.bus.event.ActionEvent;
import app.customer.core.helper.AppStack;
import app.customer.core.helper.BackPressHelper;
import app.core.base.helper.KeyboardWatcher;
import app.customer.core.helper.JsBridgeHelper;
import app.event.entity.CustomButtonClickEvent;
import app.network.HttpClient;
import app.network.RequestCallback2;
import app.dialog.AppUpdater;
import app.dialog.NameInputCallback;
import app.dialog.NameInputDialog;
import app.util2.CommonUtil2;
import app.common.manager.util.DateUtils;
import app.util2.DeviceInfo;
import app.util.AppLogger;
import app.util2.PrefsStore;
import app.customer.core.util.UpdateUtil;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Declared as a ViewPager.OnPageChangeListener, but the pager is a ViewPager2, so the callback
 * built in initData forwards page selections into onPageSelected while onPageScrolled and
 * onPageScrollStateChanged stay empty. The keyboard listener part hides and shows the bottom bar.
 */
public class HomeActivity extends CommonActivity implements ViewPager.OnPageChangeListener,
        BottomNavigationView.OnNavigationItemSelectedListener, KeyboardWatcher.SoftKeyboardStateListener {

    /**
     * Page positions 0 to 3 are a contract shared by initData, onPageSelected,
     * onNavigationItemSelected, onResume (where 2 means the chat page) and updateUnreadBadge,
     * which reads the third navigation item.
     */
    @BindView(R.id.view_pager)
    public ViewPager2 mViewPager;
    /**
     * Each of its four item ids maps to one pager position; selecting an item moves the pager, and
     * selecting a page reselects the item.
     */
    @BindView(R.id.bottom_navigation)
    public BottomNavigationView mBottomNavigationView;

    /**
     * Floating advertisement image whose visibility, picture and click target are set only by
     * loadSuspensionAd.
     */
    @BindView(R.id.iv_suspension_ad)
    public ImageView mIvSuspensionAd;

    /**
     * Created in initData; onActivityResult, onKeyDown and onPageSelected ask it for the current
     * fragment, so they depend on initData having run.
     */
    public BaseFragmentAdapter<Fragment> fragmentAdapter;
    //消息tab上的未读数角标
    public TextView unreadCountView;
    /**
     * Holds the four pages in the same order they are added to the adapter, which is the order the
     * position switches rely on.
     */
    public List<Fragment> fragmentList = new ArrayList<>();


    /**
     * 6.0权限大集合
     */
    public static final String[] REQUIRED_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };

    /**
     * Main-thread subscriber that hands the unread count carried by the IM event straight to
     * updateUnreadBadge; a null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getYunxinMessageEvent(YunXinMainEvent event) {
        if (event != null)
            updateUnreadBadge(event.getNum());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getYtopushEvent(YtopushEvent yunXinMainEvent) {
        if (yunXinMainEvent != null) {
            // Passes the SDK's current total plus one, so a push counts as one extra unread on the
            // tab badge: a total of 4 shows 5, and a total of 0 still shows 1. The launcher badge
            // inside updateUnreadBadge uses the SDK total alone.
            updateUnreadBadge(NIMClient.getService(MsgService.class).getTotalUnreadCount() + 1);
        }
    }



    /**
     * Runs only after fetchImToken has stored the IM token through CMApplication.setPhone, which
     * is why the token is read back here with getPhone. It first installs the host hooks the chat
     * module calls back into, then either logs in or, for an account already logged in, only
     * prepares the local cache and message reminders.
     */
    public void loginNeteaseIm() {

        String account = CMApplication.getInstance().getUserInfo().getUserId();
        String token = CMApplication.getInstance().getPhone();
        // 云信模块的宿主设置：接口 token、推送通知点击、H5 页面
        NimSPUtil.setParam("token", CMApplication.getInstance().getUserInfo().getToken());
        NeteaseMixPushMessageHandler.setCls(NotificationClickReceiver.class);
        CommonUtil.setBridgeWebViewActivity(BridgeWebViewActivity.class);
        // Only the url argument is used; title and isLog are dropped, so every H5 link from the
        // chat module opens in BridgeWebViewActivity.
        CommonUtil.setToH5Listener((url, title, isLog) -> startActivity(new Intent(this, BridgeWebViewActivity.class).putExtra("url", url)));
        // Custom chat buttons open their own URL; the other callback arguments are not read.
        CommonUtil.setMycustomBtnCallback((hasSymbol, button, params, attachment) -> startActivity(new Intent(this, BridgeWebViewActivity.class).putExtra("url", button.getUrl())));
        // The appended string is parsed as JSON into a YDMsgRoutRsp and posted on EventBus, where
        // yDMsgClickEvent in this class picks it up and asks the server for the page to open.
        // Malformed JSON makes Gson throw at this point.
        CommonUtil.setCommonCallback(append -> EventBus.getDefault().post(new Gson().fromJson(append, YDMsgRoutRsp.class)));

        // The login call passes the account as given, the order trace token, a fixed channel code
        // and the IM token.
        if (!YtoNimSDK.isLogin(account)) { //未登录
            // 登录
            YtoNimSDK.Login(account, CMApplication.getInstance().getUserInfo().getOrderTraceToken(), "KHGJ", token);
        } else { //以登录
            // The already-logged-in branch stores the account in lower case, while the login
            // branch above passes it unchanged.
            NeteaseCache.setAccount(account.toLowerCase());
            // 初始化消息提醒
            NeteaseIMHelper.initMsgData();
        }
    }

    /**
     * Builds the four pages in position order and sets the offscreen limit to the page count, 4,
     * so every page stays created and switching tabs never rebuilds a fragment or loses its state.
     */
    @Override
    public void initData() {
        fragmentList.add(HomeFragment.newInstance());
        fragmentList.add(PrintFragment.newInstance());
        fragmentList.add(new YunxinFragment());
        fragmentList.add(NewMeFragment.newInstance());
        fragmentAdapter = new BaseFragmentAdapter<>(this);

        // The add order defines positions 0 to 3; changing it means changing both switch
        // statements and the chat checks that use position 2.
        fragmentAdapter.addFragment(fragmentList.get(0));
        fragmentAdapter.addFragment(fragmentList.get(1));
        fragmentAdapter.addFragment(fragmentList.get(2));
        fragmentAdapter.addFragment(fragmentList.get(3));
        mViewPager.setAdapter(fragmentAdapter);
        mViewPager.setOffscreenPageLimit(fragmentAdapter.getItemCount());
        // ViewPager2 has no OnPageChangeListener, so this callback forwards each selection to the
        // activity's own onPageSelected, keeping the bottom bar in step whenever the page changes.
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                HomeActivity.this.onPageSelected(position);
            }
        });
    }

    /**
     * Turning off user input leaves setCurrentItem from the bottom bar as the only way to change
     * page. The round trip from item to setCurrentItem to onPageSelected to setSelectedItemId to
     * onNavigationItemSelected ends because the second setCurrentItem targets the page already
     * shown, which ViewPager2 ignores while idle.
     */
    @Override
    public void initView() {
        // 禁止滑动
        mViewPager.setUserInputEnabled(false);

        // A null tint list makes the navigation icons draw in their own colors instead of the
        // bar's tint.
        mBottomNavigationView.setItemIconTintList(null);
        mBottomNavigationView.setOnNavigationItemSelectedListener(this);

        //隐藏bottombar
        KeyboardWatcher.bind(this).setListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_activity;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the personal page receives activity results through here; results meant for other
        // pages go no further than the superclass.
        if (fragmentAdapter.getCurrentFragment() instanceof NewMeFragment) {
            fragmentAdapter.getCurrentFragment().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // A first press only shows the hint; BackPressHelper decides when a press counts as the
        // second one. On that press the task is moved to the background first and the app stack is
        // closed 300 ms later.
        if (BackPressHelper.isDoubleBackPress()) {
            moveTaskToBack(false);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppStack.getInstance().exit();
                }
            }, 300);
            return;
        }
        toast(R.string.home_exit_hint);
    }

    @Override
    public void onResume() {
        // Runs on every resume, not only on first launch, so each return to this screen sends one
        // statistics request.
        reportAcStatistics();
        MobclickAgent.onResume(this);
        // Position 2 is the chat page; returning to it repeats the nickname check so the dialog
        // reappears for as long as no nickname is set.
        if (2 == mViewPager.getCurrentItem()) {
            checkNickNameSet();
        }

        // The silent version check runs only after both application flags are set.
        if (CMApplication.getInstance().getInitialized() && CMApplication.getInstance().getReady()) {
            checkVersionUpdate(false);
        }
        if (mViewPager == null) {
            initView();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing the bundle after super has filled it means nothing the framework saved,
        // fragment state included, reaches a recreated instance.
        outState.clear();
    }

    @Override
    public void onDestroy() {
        // Dismisses any update dialog tied to this activity before it goes away.
        AppUpdater.getInstance().dismissUpdateDialog(this);

        // Detaching the adapter and the listener, and passing null to every SDK registration made
        // in onCreate, keeps the singletons from holding lambdas that capture this destroyed
        // activity.
        mViewPager.setAdapter(null);
        mBottomNavigationView.setOnNavigationItemSelectedListener(null);
        //注销获取订单回调
        YtoNimSDK.registerCreateOrderCallBack(null);
        //注销KCODE回调
        YtoNimApiSDK.registerTeamApplyCallback(null);
        //注销获取客户信息回调
        YtoNimApiSDK.registerCustomerCodeInfoTrigger(null);
        //注销获取员工信息回调
        YtoNimApiSDK.registerEmployeeInfoTrigger(null);
        //注销聊天中获取客户中心客户联系人数据回调
        YtoNimApiSDK.registerIMContactListInfoTrigger(null);
        //注销投诉评价回调
        CommonUtil.registerAppraiseCallback(null);
        super.onDestroy();
    }

    /**
     * {@link ViewPager.OnPageChangeListener}
     */

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Maps a page position to its bottom navigation item. The chat page also asks for camera
        // and audio permission, rechecks the nickname and makes the chat fragment reload its
        // recent contacts; these run on every selection of that page, not only the first.
        switch (position) {
            case 0:
                mBottomNavigationView.setSelectedItemId(R.id.home_item);
                break;
            case 1:
                mBottomNavigationView.setSelectedItemId(R.id.print_item);
                break;
            case 2:

                requestPermissions();
                checkNickNameSet();
                mBottomNavigationView.setSelectedItemId(R.id.cm_item);
                // The current fragment is type-checked before the casts; the recent-contacts
                // loaded flag is reset through setMsgLoaded(false) and onHiddenChanged(false) is
                // called on the chat fragment.
                if (null != fragmentAdapter && (fragmentAdapter.getCurrentFragment() instanceof YunxinFragment)) {
                    ((YunxinFragment) fragmentAdapter.getCurrentFragment()).getmRecentContactsFragment().setMsgLoaded(false);
                    ((YunxinFragment) fragmentAdapter.getCurrentFragment()).onHiddenChanged(false);
                }
                break;
            case 3:
                mBottomNavigationView.setSelectedItemId(R.id.crash_item);
                break;
            default:
                break;
        }
    }

    /**
     * 点击返回键的时候，先交给当前 Fragment 处理
     * {@link KeyEvent#KEYCODE_BACK}
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A current fragment extending MyLazyFragment sees the key first; when it returns true the
        // event stops here and the activity's default key handling, back included, does not run.
        if (fragmentAdapter.getCurrentFragment() instanceof MyLazyFragment
                && ((MyLazyFragment) fragmentAdapter.getCurrentFragment()).onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 切换页面，禁止页面切换动画
     * {@link BottomNavigationView.OnNavigationItemSelectedListener}
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Each item maps to a fixed page and moves there with smooth scrolling off, so no slide
        // animation plays. Returning true lets the bar show the item as selected; an unknown id
        // returns false and the selection stays as it was.
        switch (item.getItemId()) {
            case R.id.home_item:
                // 首页
                mViewPager.setCurrentItem(0, false);
                return true;
            case R.id.print_item:
                mViewPager.setCurrentItem(1, false);
                return true;
            case R.id.cm_item:
                mViewPager.setCurrentItem(2, false);
                return true;
            case R.id.crash_item:
                mViewPager.setCurrentItem(3, false);
                return true;
            default:
                return false;
        }
    }

    /**
     * {@link ViewPager.OnPageChangeListener}
     */

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void showBottomNavigation() {
        // Called by KeyboardWatcher when the soft keyboard closes.
        mBottomNavigationView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideBottomNavigation(int h) {
        // Called when the keyboard opens; the keyboard height h is not used, the bar is simply
        // removed from layout.
        mBottomNavigationView.setVisibility(View.GONE);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void customBtnClickEvent(CustomButtonClickEvent jsEvent) {
        if (jsEvent != null) {
            // Forwards a JS bridge button call, with its method name, parameters and callback id,
            // to JsBridgeHelper on the main thread.
            JsBridgeHelper.dispatch(this, jsEvent.getMethodName(), jsEvent.getParams(), jsEvent.getCallbackId());
        }
    }

    /**
     * Opens a route page by appending user id, API token, group id and phone as query parameters;
     * with no organization the group id is empty. For subType "2" the waybill number, problem type
     * and problem code follow. Example: base page P, user U1, token T, no organization, phone M
     * and subType "1" give P?userCode=U1&token=T&groupId=&phone=M.
     */
    private void openRoutWebView(YDMsgRoutRsp rsp, String url) {

        String groupIds = "";
        if (CMApplication.getInstance().getOrganize() != null) {
            groupIds = CMApplication.getInstance().getOrganize().getGroupId();
        }
        String h5Url = url + "?" + "userCode=" + CMApplication.getInstance().getUserInfo().getUserId() + "&token=" + CMApplication.getInstance().getUserInfo().getToken()
                + "&groupId=" + groupIds + "&phone=" + CMApplication.getInstance().getUserInfo().getMobile();
        if ("2".equals(rsp.getSubType())) {
            h5Url = h5Url + "&waybillNo=" + rsp.getData().getWaybillNo() + "&problemType=" + rsp.getData().getProblemType() + "&problemCode=" + rsp.getData().getProblemCode();
        }
        BridgeWebViewActivity.start(this, h5Url);
    }

    /**
     * 保存供 jsbridge 使用的 app token 信息
     */
    private void saveJsBridgeToken() {
        // Builds the device and app token record that the JS bridge reads from MMKV under the key
        // jsbridge_app_token.
        JSONObject jsonData = new JSONObject();
        try {
                jsonData.put("channel", "KHGJ");
                jsonData.put("deviceId", DeviceInfo.getDevice());
                jsonData.put("model", DeviceInfo.getModel());
                jsonData.put("version", CommonUtil2.getVersionName(this));
                jsonData.put("token", CMApplication.getInstance().getToken());
                jsonData.put("platform", "Android");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The write sits outside the try, so a record is stored even if a put fails part way,
        // holding only the fields added before the failure.
        MMKV.defaultMMKV().putString("jsbridge_app_token", jsonData.toString());
    }

    /**
     * Starts everything the home screen needs after super.onCreate: an optional ad page from the
     * launch intent, map privacy consent, analytics sign-in, the IM token and login chain, IM
     * configuration, the JS bridge record, the warning notification channel, the organization and
     * menu chain, the JWT cache, the version check, the floating ad, and last the chat SDK
     * callbacks that onDestroy clears. Apart from the two chains no request waits for another, so
     * requests sent here read whatever organization is already stored.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //处理广告图接收到的信息

        String adClickUrl = getIntent().getStringExtra("adClick");
        // An adClick extra opens that page on top of this screen, with token, user code, group id
        // and phone appended in that order.
        if (!TextUtils.isEmpty(adClickUrl)) {
            String groupIds = "";
            if (CMApplication.getInstance().getOrganize() != null) {
                groupIds = CMApplication.getInstance().getOrganize().getGroupId();
            }
            String curUrl = adClickUrl + "?" + "token=" + CMApplication.getInstance().getToken() + "&userCode=" + CMApplication.getInstance().getUserInfo().getUserId()
                    + "&groupId=" + groupIds + "&phone=" + CMApplication.getInstance().getUserInfo().getMobile();
            Intent intent2 = new Intent(this, CommonWebViewActivity.class).putExtra("url", curUrl);
            startActivity(intent2);
        }
        //高德地图初始化
        MapsInitializer.updatePrivacyShow(this, true, true);
        // Both privacy calls tell the map SDK that its notice was shown and accepted.
        MapsInitializer.updatePrivacyAgree(this, true);
        String id = "";
        //友盟登录用户统计
        if (null != CMApplication.getInstance().getUserInfo()) {
            id = CMApplication.getInstance().getUserInfo().getUserId();
        }
        // Signs the analytics profile in with the user id, or with an empty id when no user info
        // is present.
        MobclickAgent.onProfileSignIn(id);
        Map<String, Object> map = new HashMap<>();
        String userId = "";
        if (CMApplication.getInstance().getUserInfo() != null) {
            userId = CMApplication.getInstance().getUserInfo().getUserId();
        }
        map.put("userID", userId);
        // Records the login time as a formatted string together with the user id in the
        // loginAction event.
        map.put("userLoginTime", "" + DateUtils.format("yyyy-MM-dd HH:mm:ss"));
        MobclickAgent.onEventObject(this, "loginAction", map);


        //获取IM token
        fetchImToken();
        //初始化网易云信配置数据
        YtoNimSDK.queryAllConfigApp();

        //jsbridge token持久化
        saveJsBridgeToken();
        //创建预警消息通知渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification channels exist only from Android 8.0 (API 26), hence the version guard
            // around the TargetApi method.
            createWarningChannel();
        }

        //加载用户组织信息
        loadOrganizations();

        // Copies the order trace token and its parsed expiry time into YtoNimCache; the cache is
        // written only when the locally built response reports code 0.
        if (CMApplication.getInstance().getUserInfo() != null) {
            H5JwtTokenResponse jwtToken = new H5JwtTokenResponse();
            jwtToken.setJwtToken(CMApplication.getInstance().getUserInfo().getOrderTraceToken());
            jwtToken.setExpireTime(DateUtils.parse(CMApplication.getInstance().getUserInfo().getOrderTraceTokenExpireTime(), "yyyy-MM-dd HH:mm:ss"));
            if (jwtToken.getCode() == 0) {
                YtoNimCache.setJwtToken(jwtToken.getJwtToken());
                YtoNimCache.setExpireTime(jwtToken.getExpireTime());
            }
        }

        // isShowed marks the first run of this screen and is set at once. On that first run, when
        // UpdateUtil.needUpdate returns false, the version check runs with true through
        // showUpdatePrompt; otherwise, and on every later run, it runs with false.
        if (!PrefsStore.getInstance().getBoolean2("isShowed")) {
            PrefsStore.getInstance().putBoolean("isShowed", true);
            if (!UpdateUtil.needUpdate(getActivity())) {
                showUpdatePrompt();
            } else {
                checkVersionUpdate(false);
            }
        } else {
            checkVersionUpdate(false);
        }

        // Requested on every creation; the ad view changes only when the response carries a
        // picture URL.
        loadSuspensionAd();

        //注册获取客户信息回调
        YtoNimApiSDK.registerCustomerCodeInfoTrigger((bizParam, bizApiResultCallback) -> queryCustomerCodeInfo(bizParam, bizApiResultCallback));
        //注册获取员工信息回调
        YtoNimApiSDK.registerEmployeeInfoTrigger((bizParam, bizApiResultCallback) -> queryEmployeeInfo(bizParam, bizApiResultCallback));
        //注册聊天中获取客户中心客户联系人数据回调
        YtoNimApiSDK.registerIMContactListInfoTrigger((bizParam, bizApiResultCallback) -> queryContactListInfo(bizParam, bizApiResultCallback));
        //注册获取订单回调
        YtoNimSDK.registerCreateOrderCallBack(waybillNo -> openCreateOrderPage(waybillNo));
        //注册KCODE回调
        YtoNimApiSDK.registerTeamApplyCallback((bizParam, bizApiResultCallback) -> checkKCode(bizParam, bizApiResultCallback));
        //注册投诉评价回调
        CommonUtil.registerAppraiseCallback((bizParam, bizApiResultCallback) -> evaluateComplaint(bizParam, bizApiResultCallback));
    }

    /**
     * 投诉评价
     *
     * @param bizParam
     * @param bizApiResultCallback
     */
    private void evaluateComplaint(Map bizParam, CommonUtil.ResultCallback bizApiResultCallback) {
        // Reads four string values from the map; a non-String value under one of these keys makes
        // the cast throw. Both outcomes reach the chat module through onSuccess as JSON, told
        // apart by status: "0" with the server message on success, "1" with the failure message
        // otherwise.
        String complaintId = (String) bizParam.get("complaintId");
        String evaluateResult = (String) bizParam.get("evaluateResult");
        String evaluateResultDesc = (String) bizParam.get("evaluateResultDesc");
        String evaluaterName = (String) bizParam.get("evaluaterName");
        RequestComplaintEvaluateParameter complaintEvaluateParameter = new RequestComplaintEvaluateParameter();
        complaintEvaluateParameter.setComplaintId(complaintId);
        complaintEvaluateParameter.setEvaluateResult(evaluateResult);
        complaintEvaluateParameter.setEvaluateResultDesc(evaluateResultDesc);
        complaintEvaluateParameter.setEvaluaterName(evaluaterName);
        String json = CommonUtil2.toBase64Json(complaintEvaluateParameter);
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setEncryptText(json);
        Call<ResponseBody> call = HttpClient.getInstance().getApi().evaluateComplaint(requestParameter);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void success(String message, String data) {
                JSONObject json = new JSONObject();
                try {
                    json.put("status","0");
                    json.put("message",message);
                    String callbackRet = json.toString();
                    bizApiResultCallback.onSuccess(callbackRet);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(String message, int code) {
                JSONObject json = new JSONObject();
                try {
                    json.put("status","1");
                    json.put("message",message);
                    String callbackRet = json.toString();
                    bizApiResultCallback.onSuccess(callbackRet);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 根据kcode获取kcode对应的信息
     *
     * @param bizParam
     * @param bizApiResultCallback
     */
    private void checkKCode(Map bizParam, YtoNimApiSDK.BizApiResultCallback bizApiResultCallback) {
        // Reads the code under the key kCode, sends it with the user id and returns the server
        // data unchanged on success. On failure onFailure gets JSON such as
        // {"isValid":false,"message":"..."}, reporting the code as invalid together with the
        // server message.
        String kCode = (String) bizParam.get("kCode");
        RequestCheckKCodeParameter checkKCodeParameter = new RequestCheckKCodeParameter();
        checkKCodeParameter.setKcode(kCode);
        checkKCodeParameter.setLoginId(CMApplication.getInstance().getUserInfo().getUserId());
        String json = CommonUtil2.toBase64Json(checkKCodeParameter);
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setEncryptText(json);
        Call<ResponseBody> call = HttpClient.getInstance().getApi().checkKCode(requestParameter);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void success(String message, String data) {

                bizApiResultCallback.onSuccess(data);
            }

            @Override
            public void fail(String message, int code) {
                JSONObject json = new JSONObject();
                try {
                    json.put("isValid", false);
                    json.put("message", message);
                    String s = json.toString();
                    bizApiResultCallback.onFailure(s);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 根据IM-get类型传递客户中心聊天时的联系人数据抽屉
     *
     * @param bizParam
     * @param bizApiResultCallback
     */
    private void queryContactListInfo(Map bizParam, YtoNimApiSDK.BizApiResultCallback bizApiResultCallback) {
        // The key here is lowercase kcode, unlike kCode in checkKCode, so the chat module must use
        // each spelling for its own call. The list is requested unpaged, and the progress shown
        // before the call is hidden on both outcomes.
        String kCode = (String) bizParam.get("kcode");
        RequestContactListInfoParamerter requestContactListInfoParamerter = new RequestContactListInfoParamerter();
        requestContactListInfoParamerter.setIsPage(false);
        requestContactListInfoParamerter.setKcode(kCode);
        requestContactListInfoParamerter.setUserId(CMApplication.getInstance().getUserInfo().getUserId());
        String json = CommonUtil2.toBase64Json(requestContactListInfoParamerter);
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setEncryptText(json);
        showProgress();
        Call<ResponseBody> call = HttpClient.getInstance().getApi().getContactListInfo(requestParameter);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void success(String message, String data) {
                hideLoading();
                bizApiResultCallback.onSuccess(data);
            }

            @Override
            public void fail(String message, int code) {
                hideLoading();
                bizApiResultCallback.onFailure(message);
            }
        });
    }

    /**
     * 根据IM-get类型传递订单号打开开单界面
     *
     * @param result
     */
    private void openCreateOrderPage(String result) {

        // Opens the order page in CommonWebViewActivity with fromChat set and the waybill number
        // from the chat. The soft reference is read at once while this activity is still strongly
        // held, so get() returns this activity.
        SoftReference<Context> aReference = new SoftReference<>(this);
        Intent intent = new Intent(aReference.get(), CommonWebViewActivity.class);
        intent.putExtra("fromChat", true);
        intent.putExtra("waybillNo", result);
        startActivity(intent);

    }

    /**
     * 根据IM-get类型传递客户中心客户信息
     *
     * @param bizParam
     * @param bizApiResultCallback
     */
    private void queryCustomerCodeInfo(Map bizParam, YtoNimApiSDK.BizApiResultCallback bizApiResultCallback) {
        // bizParam is not read; the request carries only the current group id, left unset when no
        // organization is stored yet. The callback gets the raw data on success and the server
        // message on failure.
        RequestCommonGroupIdParameter requestCommonGroupIdParameter = new RequestCommonGroupIdParameter();
        if (CMApplication.getInstance().getOrganize() != null) {
            requestCommonGroupIdParameter.setGroupId(CMApplication.getInstance().getOrganize().getGroupId());
        }
        String json = CommonUtil2.toBase64Json(requestCommonGroupIdParameter);
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setEncryptText(json);
        Call<ResponseBody> call = HttpClient.getInstance().getApi().getCustomerCodeInfo(requestParameter);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void success(String message, String data) {
                bizApiResultCallback.onSuccess(data);
            }

            @Override
            public void fail(String message, int code) {
                bizApiResultCallback.onFailure(message);
            }
        });
    }

    /**
     * 根据IM-get类型传递员工信息
     *
     * @param bizParam
     * @param bizApiResultCallback
     */
    private void queryEmployeeInfo(Map bizParam, YtoNimApiSDK.BizApiResultCallback bizApiResultCallback) {
        // Same shape as queryCustomerCodeInfo, sent to the employee info endpoint instead.
        RequestCommonGroupIdParameter requestCommonGroupIdParameter = new RequestCommonGroupIdParameter();
        if (CMApplication.getInstance().getOrganize() != null) {
            requestCommonGroupIdParameter.setGroupId(CMApplication.getInstance().getOrganize().getGroupId());
        }
        String json = CommonUtil2.toBase64Json(requestCommonGroupIdParameter);
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setEncryptText(json);
        Call<ResponseBody> call = HttpClient.getInstance().getApi().getEmployeeInfo(requestParameter);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void success(String message, String data) {
                bizApiResultCallback.onSuccess(data);
            }

            @Override
            public void fail(String message, int code) {
                bizApiResultCallback.onFailure(message);
            }
        });
    }

    /**
     * 上报登录，启动数据
     */
    private void reportAcStatistics() {
        // Collects user id (empty without user info), OS label, model, maker-board brand and app
        // version and posts them. The OS label is HarmonyOS: plus the platform version on that
        // system, otherwise Android: plus the release, such as Android:13. Success is ignored;
        // failure shows the server message.
        AppLogger.log("osInfo", DeviceInfo.getSystemInfo());
        String userId = (CMApplication.getInstance().getUserInfo() == null ? "" : CMApplication.getInstance().getUserInfo().getUserId());
        String osVersion = "";
        if (DeviceInfo.isHarmonyOs()) {
            osVersion = "HarmonyOS:" + DeviceInfo.getPlatformVersion();
        } else {
            osVersion = "Android:" + Build.VERSION.RELEASE;
        }
        String phoneModel = Build.MODEL;
        String phoneBrand = Build.MANUFACTURER + "-" + Build.BOARD;
        String appVersion = CommonUtil2.getVersionName(this);
        ReqestAcStatisticalParameter reqestAcStatisticalParameter = new ReqestAcStatisticalParameter();
        reqestAcStatisticalParameter.setUserId(userId);
        reqestAcStatisticalParameter.setPhoneBrand(phoneBrand);
        reqestAcStatisticalParameter.setPhoneModel(phoneModel);
        reqestAcStatisticalParameter.setOs(osVersion);
        reqestAcStatisticalParameter.setAppVersion(appVersion);
        String json = CommonUtil2.toBase64Json(reqestAcStatisticalParameter);
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setEncryptText(json);

        Call<ResponseBody> call = HttpClient.getInstance().getApi().reportAcStatistical(requestParameter);

        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void success(String message, String data) {
            }

            @Override
            public void fail(String message, int code) {
                toast(message);
            }
        });
    }

    //签收快件
    private void confirmReturnPackage(String result) {
        // Signs for a package by waybill number, adding user id and group id only when they are
        // present. Either way the result goes out as an ActionEvent with action
        // singForPackageCallBack, its message and a success flag; an empty failure message is
        // replaced by a fixed default text.
        showProgress();
        String waybillNo = result;
        RequestConfirmReturnPackageParameter confirmReturnPackageParameter = new RequestConfirmReturnPackageParameter();
        if (CMApplication.getInstance().getUserInfo() != null) {
            confirmReturnPackageParameter.setLoginId(CMApplication.getInstance().getUserInfo().getUserId());
        }
        if (CMApplication.getInstance().getOrganize() != null && !TextUtils.isEmpty(CMApplication.getInstance().getOrganize().getGroupId())) {
            confirmReturnPackageParameter.setGroupId(CMApplication.getInstance().getOrganize().getGroupId());
        }
        confirmReturnPackageParameter.setWaybillNo(waybillNo);
        String json = CommonUtil2.toBase64Json(confirmReturnPackageParameter);
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setEncryptText(json);
        Call<ResponseBody> call = HttpClient.getInstance().getApi().confirmReturnPackage(requestParameter);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void success(String message, String data) {
                hideLoading();
                ActionEvent event = new ActionEvent(message, "singForPackageCallBack", true);
                EventBus.getDefault().post(event);
            }

            @Override
            public void fail(String message, int code) {
                String des = message;
                if (TextUtils.isEmpty(message)) des = "收货失败";
                ActionEvent event = new ActionEvent(des, "singForPackageCallBack", false);
                EventBus.getDefault().post(event);
                hideLoading();
            }
        });
    }

    //签收快件事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void singForPackage(ActionEvent actionEvent) {
        // Receives every ActionEvent and acts only on singForPackage; the result event posted by
        // confirmReturnPackage uses a different action, so it never loops back here. The constant
        // comes first, so a null action just fails the match.
        if ("singForPackage".equals(actionEvent.getAction())) {
            confirmReturnPackage(actionEvent.getData());
        }
    }

    /**
     * 首次进入首页时的版本提示：版本没有变化时也查一次新版本，并告知已是最新版本
     */
    public void showUpdatePrompt() {
        checkVersionUpdate(true);
    }

    /**
     * Asks the server whether a nickname is set and opens the input dialog only when iSsetNickName
     * is false. Empty data, a missing key and a failed request all end without a dialog.
     */
    private void checkNickNameSet() {
        RequestCheckIsHasNickParameter requestCheckIsHasNickParameter = new RequestCheckIsHasNickParameter();
        if (CMApplication.getInstance().getUserInfo() != null) {
            requestCheckIsHasNickParameter.setLoginId(CMApplication.getInstance().getUserInfo().getUserId());
        }
        String json = CommonUtil2.toBase64Json(requestCheckIsHasNickParameter);
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setEncryptText(json);
        Call<ResponseBody> call = HttpClient.getInstance().getApi().checkIsHasNickName(requestParameter);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void success(String message, String data) {
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                try {
                    boolean isSet = new JSONObject(data).getBoolean("iSsetNickName");
                    //还没有设置过昵称，就弹窗出来
                    if (!isSet) {
                        showNickNameDialog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(String message, int code) {
            }
        });
    }

    //获得网易云的token
    public void fetchImToken() {
        // Sends an empty encrypted body. On success the IM token is kept through
        // CMApplication.setPhone, the field loginNeteaseIm reads as the IM token, before login
        // runs; empty data or failure stops the chain and no login happens.
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setEncryptText("");
        Call<ResponseBody> call = HttpClient.getInstance().getApi().getImToken(requestParameter);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void success(String message, String data) {
                if (TextUtils.isEmpty(data)) return;
                IMToken iMToken = new Gson().fromJson(data, IMToken.class);
                AbsNimLog.i("imToken = ", "imToken");
                CMApplication.getInstance().setPhone(iMToken.getToken());
                loginNeteaseIm();
            }

            @Override
            public void fail(String message, int code) {
            }
        });
    }

    //加载用户的组织信息
    private void loadOrganizations() {
        // Asks for the default group and stores the first entry as the current organization; an
        // empty list leaves the stored one unchanged. loadMeMenus runs only after a response with
        // data, so its request can carry the new group id; a failure ends the chain.
        RequestCommonGroupIdParameter requestCommonGroupIdParameter = new RequestCommonGroupIdParameter();
        requestCommonGroupIdParameter.setIsDefaultGroup("Y");
        String json = CommonUtil2.toBase64Json(requestCommonGroupIdParameter);
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setEncryptText(json);
        Call<ResponseBody> call = HttpClient.getInstance().getApi().getOrganizeList(requestParameter);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void success(String message, String data) {
                if (TextUtils.isEmpty(data)) return;
                OrgznizeList orgznizeList = new Gson().fromJson(data, OrgznizeList.class);
                if (orgznizeList != null && orgznizeList.getGroupsList().size() > 0) {
                    CMApplication.getInstance().setOrganize(orgznizeList.getGroupsList().get(0));
                }
                loadMeMenus();
            }

            @Override
            public void fail(String message, int code) {
            }
        });
    }

    //加载我的tab页数据
    private void loadMeMenus() {
        // Loads the personal-page menus for the current group and module OTHER and copies each
        // matching menu's redirectFullUrl into the CMApplication field its code selects. Codes
        // outside the ten listed are skipped, and a repeated code overwrites the earlier value.
        // Progress is hidden on both outcomes, before the empty-data return.
        showProgress();
        RequestMeMenuParameter requestMeMenuParameter = new RequestMeMenuParameter();
        if (CMApplication.getInstance().getOrganize() != null) {
            requestMeMenuParameter.setGroupId(CMApplication.getInstance().getOrganize().getGroupId());
        }
        requestMeMenuParameter.setModuleId("OTHER");
        String json = CommonUtil2.toBase64Json(requestMeMenuParameter);
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setEncryptText(json);
        Call<ResponseBody> call = HttpClient.getInstance().getApi().getMeMenuList(requestParameter);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void success(String message, String data) {
                hideLoading();

                if (TextUtils.isEmpty(data)) return;
                MeMenuList meMenuList = new Gson().fromJson(data, MeMenuList.class);
                if (meMenuList != null && meMenuList.getOwnMenuList().size() > 0) {
                    for (MeMenu meMenu : meMenuList.getOwnMenuList()) {
                        if ("T005001".equals(meMenu.getMenuCode())) {
                            CMApplication.getInstance().setAddress(meMenu.getRedirectFullUrl());
                        } else if ("T005002".equals(meMenu.getMenuCode())) {
                            CMApplication.getInstance().setNickname(meMenu.getRedirectFullUrl());
                        } else if ("T005003".equals(meMenu.getMenuCode())) {
                            CMApplication.getInstance().setAvatar(meMenu.getRedirectFullUrl());
                        } else if ("T005004".equals(meMenu.getMenuCode())) {
                            CMApplication.getInstance().setOrgName(meMenu.getRedirectFullUrl());
                        } else if ("T005005".equals(meMenu.getMenuCode())) {
                            CMApplication.getInstance().setOrgId(meMenu.getRedirectFullUrl());
                        } else if ("T005006".equals(meMenu.getMenuCode())) {
                            CMApplication.getInstance().setArea(meMenu.getRedirectFullUrl());
                        } else if ("T005007".equals(meMenu.getMenuCode())) {
                            CMApplication.getInstance().setUserName(meMenu.getRedirectFullUrl());
                        } else if ("T005008".equals(meMenu.getMenuCode())) {
                            CMApplication.getInstance().setDeviceToken(meMenu.getRedirectFullUrl());
                        } else if ("T005009".equals(meMenu.getMenuCode())) {
                            CMApplication.getInstance().setExpireTime(meMenu.getRedirectFullUrl());
                        } else if ("T005010".equals(meMenu.getMenuCode())) {
                            CMApplication.getInstance().setMobileNo(meMenu.getRedirectFullUrl());
                        }
                    }
                }
            }

            @Override
            public void fail(String message, int code) {
                hideLoading();
                toast(message);
            }
        });
    }

    /**
     * Dismiss-on-click is off, so the dialog stays open until the input passes. Empty input and
     * digits-only input each show a toast and keep it open; valid text closes it and is sent by
     * updateNickName. Cancelling returns the bar to the home item, which through
     * onNavigationItemSelected moves the pager to page 0 and leaves the chat page.
     */
    public void showNickNameDialog() {
        new NameInputDialog(this)
                .setDismissOnClick(false)
                .setCallback(new NameInputCallback() {
                    @Override
                    public void onInput(BaseDialog dialog, String text) {
                        if (!TextUtils.isEmpty(text) && text.length() != 0) {
                            boolean isNumerOnly = CommonUtil2.isNumeric(text);
                            if (isNumerOnly) {
                                toast(R.string.nickname_cannot_be_numeric);
                                return;
                            }
                            dialog.dismiss();
                            updateNickName(text);
                        } else {
                            toast(R.string.nickname_is_empty);
                        }
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        mBottomNavigationView.setSelectedItemId(R.id.home_item);
                        dialog.dismiss();
                    }
                }).show();
    }

    //更新昵称
    private void updateNickName(String newNickName) {
        // On success the IM token is fetched again, which runs loginNeteaseIm once more, and the
        // server message is shown; on failure only the message is shown.
        showProgress();
        RequestModifyNickNameParameter requestModifyNickNameParameter = new RequestModifyNickNameParameter();
        requestModifyNickNameParameter.setNickName(newNickName);
        String json = CommonUtil2.toBase64Json(requestModifyNickNameParameter);
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setEncryptText(json);
        Call<ResponseBody> call = HttpClient.getInstance().getApi().modifyNickName(requestParameter);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void success(String message, String data) {
                hideLoading();
                fetchImToken();
                toast(message);
            }

            @Override
            public void fail(String message, int code) {
                toast(message);
                hideLoading();
            }
        });

    }

    //查询是否有悬浮窗广告信息
    private void loadSuspensionAd() {
        // Fixed module and menu codes select the floating ad. Nothing changes when the response
        // has no picture URL. Otherwise isShow "Y" shows the image, loads it with Glide and opens
        // the redirect page on tap; any other value hides it.
        RequestDiagAndSuspensionAdMapParameter requestDiagAndSuspensionAdMapParameter = new RequestDiagAndSuspensionAdMapParameter();
        requestDiagAndSuspensionAdMapParameter.setModuleId("ANNIVERSARY");
        requestDiagAndSuspensionAdMapParameter.setMenuCode("SUSPEND-AD");
        String json = CommonUtil2.toBase64Json(requestDiagAndSuspensionAdMapParameter);
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setEncryptText(json);
        Call<ResponseBody> call = HttpClient.getInstance().getApi().getDiagAndSuspensionAdMap(requestParameter);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void success(String message, String data) {
                if (TextUtils.isEmpty(data)) return;
                AppLogger.log("bq:", data);
                DiagAndSuspensionAdMapEntity suspensionAdMapEntity = new Gson().fromJson(data, DiagAndSuspensionAdMapEntity.class);
                AppLogger.log("bq_diagAndSuspensionAdMapData:", suspensionAdMapEntity.toString());
                if (null != suspensionAdMapEntity.getPictureUrl()) {
                    String isShow = suspensionAdMapEntity.getIsShow();
                    String pictureUrl = suspensionAdMapEntity.getPictureUrl();
                    String redirectUrl = suspensionAdMapEntity.getRedirectUrl();
                    String groupIds = "";
                    if (CMApplication.getInstance().getOrganize() != null) {
                        groupIds = CMApplication.getInstance().getOrganize().getGroupId();
                    }
                    // The redirect URL gets the same token, user code, group id and phone
                    // parameters as the launch ad page, and is built even when the ad ends up
                    // hidden.
                    String webRedirectUrl = redirectUrl + "?" + "token=" + CMApplication.getInstance().getToken() + "&userCode=" + CMApplication.getInstance().getUserInfo().getUserId()
                            + "&groupId=" + groupIds + "&phone=" + CMApplication.getInstance().getUserInfo().getMobile();
                    if ("Y".equals(isShow)) {//表示展示，相反，就是隐藏
                        mIvSuspensionAd.setVisibility(View.VISIBLE);
                        // The bitmap is set only when loading succeeds; a failed load hides the
                        // view that was just made visible.
                        Glide.with(HomeActivity.this).asBitmap().load(pictureUrl).into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                mIvSuspensionAd.setImageBitmap(resource);
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                mIvSuspensionAd.setVisibility(View.GONE);
                            }
                        });
                        mIvSuspensionAd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                BridgeWebViewActivity.start(HomeActivity.this, webRedirectUrl);
                            }
                        });
                    } else {
                        mIvSuspensionAd.setVisibility(View.GONE);
                    }


                }

            }

            @Override
            public void fail(String message, int code) {
            }
        });

    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createWarningChannel() {
        // Creates the high-importance warning channel with red lights, launcher badges and
        // vibration. Running this on every onCreate is harmless for an existing id: the system
        // keeps the channel and does not change its importance.
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel warningChannel = new NotificationChannel("YTO_CM_WarningMessage", "预警消息", NotificationManager.IMPORTANCE_HIGH);
        warningChannel.enableLights(true);//设置提示灯
        warningChannel.setLightColor(Color.RED);//设置提示灯颜色
        warningChannel.setShowBadge(true);//设置显示角标
        warningChannel.enableVibration(true);
        // The pattern alternates off and on times in milliseconds, starting with a wait: 100 ms
        // off, 200 on, 300 off, 400 on, and so on through the nine values.
        warningChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
        manager.createNotificationChannel(warningChannel);
    }

    //申请聊天所需的相机、录音权限
    private void requestPermissions() {
        // First passes the permissions to printMPermissionResult, then requests camera and audio
        // with request code 100; this runs every time the chat page is selected.
        BaseMPermission.printMPermissionResult(true, getActivity(), REQUIRED_PERMISSIONS);
        MPermission.with(getActivity()).setRequestCode(100).permissions(REQUIRED_PERMISSIONS).request();
    }

    //更新桌面角标和消息tab上的未读数
    private void updateUnreadBadge(int count) {
        // Finds the chat item by position: the bar's first child is its menu view, and the third
        // child of that is the chat item.
        BottomNavigationItemView chatItemView = (BottomNavigationItemView) ((BottomNavigationMenuView) mBottomNavigationView.getChildAt(0))
                .getChildAt(2);
        // The launcher badge follows the SDK's total unread count, not the count argument; a total
        // of 0 removes it.
        int totalUnreadCount = NIMClient.getService(MsgService.class).getTotalUnreadCount();
        if (totalUnreadCount > 0) {
            ShortcutBadger.applyCount(this, totalUnreadCount);
        } else {
            ShortcutBadger.removeCount(this);
        }
        log("totalUnreadNum===" + totalUnreadCount);
        // With the badge already attached, count sets the text, capped at 99 so 150 shows 99, and
        // the badge stays visible while either count or the SDK total is above 0.
        if (unreadCountView != null) {
            if (count > 0) {
                unreadCountView.setVisibility(View.VISIBLE);
                unreadCountView.setText(String.valueOf(Math.min(99, count)));
            }
            unreadCountView.setVisibility(count <= 0 && totalUnreadCount <= 0 ? View.GONE : View.VISIBLE);
            return;
        }
        // First call: inflate the badge without attaching it, show it only when count is above 0
        // and add it to the chat item; its number is written from the next call on. If the layout
        // has no text view, nothing is attached and unreadCountView stays null, so the next call
        // tries again.
        View badgeView = LayoutInflater.from(this).inflate(R.layout.unread_msg_badge, mBottomNavigationView, false);
        unreadCountView = (TextView) badgeView.findViewById(R.id.tv_unread_count);
        if (unreadCountView == null) {
            return;
        }
        unreadCountView.setVisibility(count <= 0 ? View.GONE : View.VISIBLE);
        chatItemView.addView(badgeView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void yDMsgClickEvent(final YDMsgRoutRsp ydMsgRoutRsp) {
        // Receives the route messages posted from the chat module's common callback set in
        // loginNeteaseIm.
        if (ydMsgRoutRsp != null) {
            requestRoutUrl(ydMsgRoutRsp);
        }
    }

    private void requestRoutUrl(final YDMsgRoutRsp ydMsgRoutRsp) {
        // Sends the message subType with the waybill numbers it carries (one number for "2", the
        // whole list for "1", none for other types) plus the current group id. The response data
        // must hold a url field; then openRoutWebView opens it, otherwise the JSON error is
        // printed and nothing opens.
        RequestYDRout requestYDRout = new RequestYDRout();
        requestYDRout.setType(ydMsgRoutRsp.getSubType());
        List<String> wayBillNosList = new ArrayList<>();
        if ("2".equals(ydMsgRoutRsp.getSubType())) {
            wayBillNosList.add(ydMsgRoutRsp.getData().getWaybillNo());
            requestYDRout.setWaybillNos(wayBillNosList);
        } else if ("1".equals(ydMsgRoutRsp.getSubType())) {
            wayBillNosList.addAll(ydMsgRoutRsp.getData().getWaybillNos());
            requestYDRout.setWaybillNos(wayBillNosList);
        }
        if (CMApplication.getInstance().getOrganize() != null) {
            requestYDRout.setGroupId(CMApplication.getInstance().getOrganize().getGroupId());
        }
        String json = CommonUtil2.toBase64Json(requestYDRout);
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setEncryptText(json);
        Call<ResponseBody> call = HttpClient.getInstance().getApi().getYDRoutUrl(requestParameter);

        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void fail(String message, int code) {
                toast(message);
            }

            @Override
            public void success(String message, String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String url = jsonObject.getString("url");
                    openRoutWebView(ydMsgRoutRsp, url);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
