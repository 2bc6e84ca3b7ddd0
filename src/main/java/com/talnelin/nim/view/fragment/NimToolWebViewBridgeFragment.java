/*
 * Hosts an H5 tool page in a JsBridge WebView and gives it native actions through two channels:
 * named bridge handlers registered in initMethod, and a JavascriptInterface object added under the
 * name "app". initEventAndData sets things up in a fixed order: layout, web settings, handler
 * registration, argument parsing with the first load, the "app" interface, the presenter, and then
 * the chrome and page clients. The arguments from newInstance fill toolItem, waybillNo, pushName
 * and url. Those values later decide how createChatRoom, file choosing, back handling and the
 * token calls behave. The page callbacks switch between the loading, content and reload views, and
 * they record startUrl, whose origin getToken and getAppInfo compare with url. The presenter's
 * group-member result becomes a team-creation screen, and onDestroy tears down the WebView,
 * cookies, presenter and vibrator.
 */
package com.talnelin.nim.view.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.netease.nim.uikit.JwtTokenSdk;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.core.model.NameCodeContact;
import com.netease.nim.uikit.business.session.extension.attachment.ProblemAttachment;
import com.netease.nim.uikit.common.ui.widget.AlertDialogSimple;
import com.netease.nim.uikit.common.vo.MessageEntity;
import com.netease.nim.uikit.data.api.NimNetWorkUtil;
import com.netease.nim.uikit.http.response.H5JwtTokenResponse;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.talnelin.nim.R;
import com.talnelin.nim.YtoNimSDK;
import com.talnelin.nim.entity.bean.LoginData;
import com.talnelin.nim.entity.bean.MenuItem;
import com.talnelin.nim.entity.bean.NimToolItem;
import com.talnelin.nim.entity.bean.PhoneInfoBean;
import com.talnelin.nim.entity.bean.SessionBean;
import com.talnelin.nim.entity.bean.ShareBean;
import com.talnelin.nim.entity.bean.UserInfo;
import com.talnelin.nim.entity.bean.WaybillChatBean;
import com.talnelin.nim.im.main.activity.NormalCreateTeamInfoActivity;
import com.talnelin.nim.im.main.activity.SearchShowActivity;
import com.talnelin.nim.im.main.activity.StationShowActivity;
import com.talnelin.nim.im.main.fragment.BaseNimFragment;
import com.talnelin.nim.im.session.viewmode.ContactCommonData;
import com.talnelin.nim.im.session.viewmode.ContactsTextUtil;
import com.talnelin.nim.mvp.model.NimToolWebViewContract;
import com.talnelin.nim.mvp.prsenter.NimToolWebViewPresenter;
import com.talnelin.nim.mvp.view.fragment.BottomMenuFragment;
import com.talnelin.nim.mvp.view.listeners.MenuItemOnClickListener;
import com.talnelin.nim.util.AppUtil;
import com.talnelin.nim.util.CommonUtil;
import com.talnelin.nim.util.NimDeviceUtil;
import com.talnelin.nim.util.NimSPUtil;
import com.talnelin.nim.view.activity.NimToolBridgeWebViewActivity;
import com.talnelin.nim.view.widget.AlwaysMarqueeTextView;
import com.talnelin.nim.view.widget.CustomBridgeWebView;

import app.util.AppLogger;
import app.util.DateUtils;
import app.util.GsonUtils2;
import app.util.common.tools.StringUtils;
import app.util.ToastUtils;

import lib.json.ext.parse.ExtParser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工具页面
 * 用于带JSBridge的H5功能页面
 */
public class NimToolWebViewBridgeFragment extends BaseNimFragment implements NimToolWebViewContract.View, View.OnClickListener {
    /**
     * TAG is static and not final, so setFragmentTag changes it for every instance, and all log
     * calls in this class read it.
     */
    public static String TAG = NimToolWebViewBridgeFragment.class.getSimpleName();
    /**
     * Bundle key for the ProblemAttachment that newInstance stores and initData reads back. The
     * keys below are paired with their getters in the same way.
     */
    public static final String TOOL_DATA = "toolData";
    private static final String TOOL_NAME = "toolItem";
    /**
     * ODD_NUM and CONSULT_TYPE also serve as JSON key names in getParameters, so the page receives
     * "oddNum" and "consultType".
     */
    private static final String ODD_NUM = "oddNum";
    private static final String CONSULT_TYPE = "consultType";
    public static final String COMPLAINT_ID = "complaintId";
    public static final String COMPLAINT_TYPE = "complaintType";
    private static final String URL = "url";

    public static final String EXPRESS_SEARCH = "expressSearch";
    //view
    public CustomBridgeWebView wv_content;
    /**
     * Reload panel. onReceivedError shows it and onPageStarted hides it again; btnReload inside it
     * reloads url.
     */
    public LinearLayout ll_reload;
    public Button btnReload;
    /**
     * Loading panel. onPageStarted shows it along with the GIF in ivLoading, and onReceivedError
     * hides it.
     */
    public LinearLayout ll_loading;
    public LinearLayout llClose;
    public ImageView ivLoading, ivReload;
    public LinearLayout llBack;
    public RelativeLayout rlTitleBar;
    public AlwaysMarqueeTextView tvTitle;
    public DrawerLayout dl;
    public LinearLayout ll_main_content, ll_right;
    public FrameLayout fl_right_frame;

    // 成员变量
    public String startUrl;
    /**
     * onPageStarted never uses these prefixes; shouldOverrideUrlLoading hands matching URLs to
     * BridgeWebViewClient so bridge messages reach the registered handlers. Any URL with the first
     * prefix also has the second, so the second test alone decides the branch.
     */
    public static final String YY_RETURN_DATA = "yy://return/";
    public static final String YY_OVERRIDE_SCHEMA = "yy://";

    /**
     * js调用native APP标识
     */
    private JavaScriptinterface javaScriptinterface;

    public FragmentTransaction transaction;
    /**
     * 响应的item
     */
    private NimToolItem toolItem;

    /**
     * Set in groupChat from the page's WaybillChatBean, then passed to the presenter and to the
     * team screen as "TYPE".
     */
    private Integer type;

    public static final int LOCATION_CODE = 0x1b;

    /**
     * 工单号
     */
    private String waybillNo;
    /**
     * 问题件反馈待将数据传递给H5
     */
    public ProblemAttachment mProblemAttachment;

    /**
     * 网点投诉，投诉类型
     */
    private String complaintType;
    /**
     * 问题分类
     */
    private String consultType;
    /**
     * 是否需要清除缓存
     */
    public static boolean NEED_CLEAR = true;
    /**
     * Kept as a field so onPageFinished can lift the network-image block that initWebSetting sets.
     */
    public WebSettings mWebSettings;
    /**
     * Target resolved in initData, with the token or waybill suffix already applied. The reload
     * button loads it again, and the JS getToken and getAppInfo only answer when startUrl has the
     * same origin as this value.
     */
    private String url;
    /**
     * Pending chooser callbacks. One of them is filled when the page opens a file input, and
     * onActivityResult answers it exactly once and then clears it.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;
    private static final int ACTIVITY_REQUEST_SELECT_PHOTO = 100;
    private String pushName;
    /**
     * Rebuilt on each onGetGroupUser call and sent whole to the team-creation screen.
     */
    public ArrayList<NameCodeContact> nameCodeContacts;
    public static int REQCODE = 1101;
    private String latestTrackWaybillNo;
    public String toolData;
    private String complaintId;
    /**
     * Created in initRequest. groupChat calls it, so a groupChat call must come after
     * initEventAndData has finished.
     */
    public NimToolWebViewPresenter mToolWebViewPresenter;
    private List<String> pathList = new ArrayList<>();
    private boolean canAddPic = true;
    private int currentBitmapSize = 0;
    private int pictureSize = -1;
    private String methods;
    private int picCount;

    private final static int QR_PERMISSION_REQUEST_CODE = 0x18;     //二维码扫描权限申请
    private final static int TAKE_PHOTO_PERMISSION_REQUEST_CODE = 0x19;
    private final static int CHOOSE_PHOTO_PERMISSION_REQUEST_CODE = 0x1a;
    /**
     * Request code shared by chooseAlbumPic and onActivityResult to tell the image-picker result
     * apart from others.
     */
    private final static int REQUEST_CODE_ALBUM = 0x05;
    private String[] currentNeededPermissions;
    /**
     * onReceivedError sets this and onPageStarted clears it. While it is set, onPageFinished skips
     * the page script and leaves network images blocked.
     */
    private boolean isError = false;
    public Handler handler = new Handler();
    /**
     * Captured once in initEventAndData. Its share flag puts createChatRoom and
     * getGroupChatRoomMember into forwarding mode.
     */
    public ContactCommonData commonData = null;//单聊分享

    //振动器
    private Vibrator myVibrator = null;

    public Handler mHandler = new Handler();
    public String endUrl = "";
    public Boolean isPrintEnd = false;

    /**
     * 传递数据
     */
    public static NimToolWebViewBridgeFragment newInstance(NimToolItem toolItem, String waybillNo, String consultType, String complaintId, String complaintType, ProblemAttachment problemAttachment) {
        // Every value goes into the bundle even when it is null, and initData reads each one back
        // by the same key. A non-null toolItem later replaces any URL argument.
        Bundle bundle = new Bundle();
        bundle.putSerializable(TOOL_NAME, toolItem);
        bundle.putString(ODD_NUM, waybillNo);
        bundle.putString(CONSULT_TYPE, consultType);
        bundle.putString(COMPLAINT_ID, complaintId);
        bundle.putString(COMPLAINT_TYPE, complaintType);
        bundle.putSerializable(TOOL_DATA, problemAttachment);
        NimToolWebViewBridgeFragment fragment = new NimToolWebViewBridgeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * This form leaves toolItem null, so initData loads the URL as an address with the title bar
     * hidden. The only change it makes first is appending the saved token when the URL ends in
     * "token=" or "Token=".
     */
    public static NimToolWebViewBridgeFragment newInstance(String url) {
        Bundle bundle = new Bundle();
        bundle.putString(URL, url);
        NimToolWebViewBridgeFragment fragment = new NimToolWebViewBridgeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    /**
     * Changes the static TAG, so every instance and every log line reports the new tag.
     */
    public void setFragmentTag(String fragmentTag) {
        TAG = fragmentTag;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tool_extend_nim;
    }

    /**
     * Receives page titles from MyChromeClient.onReceivedTitle. While it is null, titles are
     * dropped.
     */
    private titleListener titleListener;

    /**
     * 设置标题监听
     *
     * @param titleListener
     */
    public void setTitleListener(titleListener titleListener) {
        this.titleListener = titleListener;
    }

    public interface titleListener {
        void setTitle(String title);
    }

    /**
     * 初始化View
     */
    @Override
    public void initView() {
        // Only the reload button and the back area get this fragment as their click listener.
        // onClick handles exactly those two ids.
        super.initView();
        wv_content = mView.findViewById(R.id.wv_content);
        ll_reload = mView.findViewById(R.id.ll_reload);
        dl = mView.findViewById(R.id.dl);
        ll_main_content = mView.findViewById(R.id.ll_main_content);
        ll_right = mView.findViewById(R.id.ll_right);
        fl_right_frame = mView.findViewById(R.id.fl_right_frame);
        llBack = mView.findViewById(R.id.ll_back);
        llClose = mView.findViewById(R.id.ll_close);
        tvTitle = mView.findViewById(R.id.tv_title);
        rlTitleBar = mView.findViewById(R.id.rl_title_bar);
        btnReload = mView.findViewById(R.id.btn_reload);
        ll_loading = mView.findViewById(R.id.ll_loading);
        ivLoading = mView.findViewById(R.id.iv_loading);
        ivReload = mView.findViewById(R.id.iv_reload);
        mView.findViewById(R.id.btn_reload).setOnClickListener(this);
        mView.findViewById(R.id.ll_back).setOnClickListener(this);
    }

    private void initViewLayout() {
        //右侧弹窗不可用
        dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        // Loads the loading GIF at 300 by 150 dp into ivLoading. onPageStarted repeats the same
        // load for every later page.
        Glide.with(mContext).asGif().override(NimDeviceUtil.dp2px(300), NimDeviceUtil.dp2px(150)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).load(R.drawable.nim_lading).into(ivLoading);
    }

    /**
     * 初始化网络请求
     */
    private void initRequest() {
        // Attaching this fragment as the view lets the presenter report back through
        // onGetGroupUser and loadFailure.
        mToolWebViewPresenter = new NimToolWebViewPresenter();
        mToolWebViewPresenter.attachView(this);
    }

    /**
     * 页面初始化操作
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void initEventAndData() {
        // Read once here. Later calls to ContactsTextUtil.getCommonData are not picked up by the
        // handlers, which use this field.
        commonData = ContactsTextUtil.getInstance().getCommonData();
        initViewLayout();
        initWebSetting();
        initMethod();
        // initData starts the first load before the "app" interface and the two clients below are
        // attached.
        initData();
        initWebView();
        initRequest();
        // 设置WebView的客户端
        wv_content.setWebChromeClient(new MyChromeClient());
        // 设置点击网页里面的链接还是在当前的webView里跳转
        wv_content.setWebViewClient(new MyBridgeWebViewClient(wv_content));
    }

    /**
     * 注册供网页调用的 JS 接口
     */
    private void initWebView() {
        javaScriptinterface = new JavaScriptinterface();
        // Pages reach these methods as window.app.*. The Certification script in onPageFinished
        // relies on this name.
        wv_content.addJavascriptInterface(javaScriptinterface, "app");
    }

    /**
     * 初始化获取Arguments数据
     */
    private void initData() {
        Bundle bundle = getArguments();
        // An exception on any cast leaves that field and every later bundle field in this block
        // unset, and they stay null.
        try {
            toolItem = (NimToolItem) bundle.getSerializable(TOOL_NAME);
            waybillNo = bundle.getString(ODD_NUM);
            consultType = bundle.getString(CONSULT_TYPE);
            complaintId = bundle.getString(COMPLAINT_ID);
            complaintType = bundle.getString(COMPLAINT_TYPE);
            mProblemAttachment = (ProblemAttachment) bundle.getSerializable(TOOL_DATA);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is read outside the try. A toolItem overrides it with its own push URL and also
        // supplies pushName.
        url = bundle.getString(URL);
        if (toolItem != null) {
            url = toolItem.getItemHtmlPushUrl();
            pushName = toolItem.getItemPushName();
        }
        try {
            // The saved token is appended straight onto the URL. For example, "…/page?token=",
            // token "t1" and waybillNo "W1" give "…/page?token=t1&waybillNo=W1". With no waybillNo
            // the result is "…/page?token=t1".
            if ((pushName != null && pushName.equals("NoWorryCompensation")) || url != null && (url.endsWith("token=") || url.endsWith("Token="))) {
                String token = (String) NimSPUtil.getParam("token", "");
                if (!TextUtils.isEmpty(waybillNo)) {
                    url = url + token + "&waybillNo=" + waybillNo;
                } else {
                    url = url + token;
                }
            } else if (pushName != null && pushName.equals("SearchInfoViewController")) {
                if (url != null) {
                    if (!TextUtils.isEmpty(waybillNo)) {
                        if (!url.contains("waybillNo")) {
                            url = url + "?waybillNo=" + waybillNo;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        AppLogger.log(TAG, "url = " + url);
        // For "H5" items, url holds an HTML body rather than an address. That body is wrapped by
        // getHtmlData and loaded with a null base URL, and the title bar shows the item name.
        // Every other case loads url as an address with the bar hidden.
        if (toolItem != null && "H5".equals(toolItem.getItemPushType())) {
            rlTitleBar.setVisibility(View.VISIBLE);
            tvTitle.setText(toolItem.getItemName());
            wv_content.loadDataWithBaseURL(null, getHtmlData(url), "text/html", "utf-8", null);
        } else {
            rlTitleBar.setVisibility(View.GONE);
            wv_content.loadUrl(url);
        }
        // The two vibrate handlers use this service. onDestroy cancels it.
        myVibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * Wraps the fragment in a full page with a device-width, non-zoomable viewport. The CSS caps
     * images at 100% width so wide pictures fit the screen.
     */
    private String getHtmlData(String bodyHTML) {
        //包装为适配屏幕宽度的HTML
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto!important;}</style></head><body>";
        String end = "</body></html>";
        return head + bodyHTML + end;
    }

    /**
     * 对同一网页配置
     */
    private void initWebSetting() {
        mWebSettings = wv_content.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Images stay blocked until onPageFinished runs without an error, so text appears before
        // pictures load.
        mWebSettings.setBlockNetworkImage(true);
        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and later, HTTP resources inside an HTTPS page are refused.
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Every load goes to the network and skips the HTTP cache. DOM storage and the database
        // are still enabled for page scripts.
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setDatabaseEnabled(true);
        mWebSettings.setAppCacheEnabled(true);
    }

    /**
     * 方法接口注册
     */
    private void initMethod() {

        // Replies "" on the UI thread and takes no other action.
        wv_content.registerHandler("goBack", new BridgeHandler() {// js返回事件

                    @Override
                    public void handler(String data, final CallBackFunction function) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                function.onCallBack("");
                            }
                        });
                    }
                }
        );
        // Closes the host activity with no reply to the page.
        wv_content.registerHandler("backClick", (data, function) -> {
            getActivity().runOnUiThread(() -> getActivity().finish());
        });
        wv_content.registerHandler("nativeOrgStation", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                nativeOrgStation(data);
            }
        });
        // Replies "true" or "false" depending on whether the userCode in the JSON names an account
        // that fetchUserInfo can find.
        wv_content.registerHandler("setP2PSessionColor", new BridgeHandler() {
            @Override
            public void handler(String data, final CallBackFunction function) {
                try {
                    getActivity().runOnUiThread(() -> {
                        setP2PSessionColor(data, function);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Uses empCode from the payload, whereas the createChatRoom path uses userCode.
        wv_content.registerHandler("openP2PSession", (data, function) -> {
            openP2PSession(data);
        });
        // Replies with device and token info immediately. getNewAppInfo below refreshes the JWT
        // before replying.
        wv_content.registerHandler("getAppInfo", (data, function) -> {
            try {
                getActivity().runOnUiThread(() -> {
                    getH5Token(function);
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Replies with the cached LoginData re-serialized with dates. It gives no reply when the
        // cache can't be parsed into LoginData.
        wv_content.registerHandler("getUserInfo", (data, function) -> {
            try {
                LoginData loginData = GsonUtils2.fromJson2(YtoNimCache.getLoginData(), LoginData.class);
                if (loginData != null) {
                    function.onCallBack(GsonUtils2.toJsonWithDate(loginData));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        wv_content.registerHandler("getNewAppInfo", (data, function) -> {
            getH5JwtToken(function);
        });
        wv_content.registerHandler("cancleSearchUser", (data, function) -> {
            // The static selection set is cleared before closing, so the next search screen starts
            // with nothing selected.
            SearchShowActivity.selectedIds.clear();
            getActivity().finish();
        });
        wv_content.registerHandler("createChatRoom", (data, function) -> {
            // Forwarding mode: the payload is one ShareBean. A non-empty userCode yields a single
            // P2P target for confirmSend, and with no userCode confirmSend gets an empty list.
            if (commonData != null && commonData.getShare()) {
                //转发
                if (!TextUtils.isEmpty(data)) {
                    List<MessageEntity> messageEntities = new ArrayList<>();
                    ShareBean shareBean = GsonUtils2.fromJson2(data, ShareBean.class);
                    if (!TextUtils.isEmpty(shareBean.getUserCode())) {
                        MessageEntity messageEntity = new MessageEntity();
                        messageEntity.setUserId(shareBean.getUserCode());
                        messageEntity.setUserName(shareBean.getUserName());
                        messageEntity.setDepartCode(shareBean.getStationCode());
                        messageEntity.setDepartName(shareBean.getStationName());
                        messageEntity.setSessionType(SessionTypeEnum.P2P);
                        messageEntities.add(messageEntity);
                    }
                    ContactsTextUtil.getInstance().confirmSend(getActivity(), messageEntities);
                }
            } else {
                // Outside forwarding mode, pushName picks the route. The waybill search pages open
                // a session seeded with the waybill text, searchDepartmentUser opens a plain or
                // problem-card session, and any other page is handled by reading the raw JSON.
                if (pushName != null && ("SearchWaybillNoH5".equals(pushName) || "SearchInfoViewController".equals(pushName))) {
                    //单号搜索
                    createChatRoom(data);
                } else if ("searchDepartmentUser".equals(pushName)) {
                    SessionBean sessionBean = GsonUtils2.fromJson2(data, SessionBean.class);
                    if (sessionBean != null && mProblemAttachment == null) {
                        NimUIKit.startP2PSession(getActivity(), sessionBean.getUserCode());
                    } else if (sessionBean != null) {
                        // The argument's attachment is marked type 1 and sent as an incoming
                        // custom message. The session then opens with the problem card already in
                        // it.
                        mProblemAttachment.setAttachmentType(1);
                        ProblemAttachment problem = mProblemAttachment;
                        IMMessage customMessage = com.netease.nimlib.sdk.msg.MessageBuilder.createCustomMessage(sessionBean.getUserCode(), SessionTypeEnum.P2P, problem);
                        customMessage.setDirect(MsgDirectionEnum.In);
                        NimUIKit.startP2PSession(getActivity(), sessionBean.getUserCode(), customMessage);
                    }
                } else if (!TextUtils.isEmpty(data)) {
                    // {"userCode":"U1"} opens a chat with U1. {"userCode":"U1","wayBill":"W1"}
                    // goes to createChatRoom, which seeds the waybill text. {"userId":"U2"} is
                    // used only when userCode is empty.
                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(data);
                    if (jsonObject != null) {
                        String empCode = jsonObject.getString("userCode");
                        if (!TextUtils.isEmpty(empCode)) {
                            String wayBill = jsonObject.getString("wayBill");
                            if (TextUtils.isEmpty(wayBill)) {
                                NimUIKit.startP2PSession(getActivity(), empCode);
                            } else {
                                createChatRoom(data);
                            }
                        } else {
                            String id = jsonObject.getString("userId");
                            if (!TextUtils.isEmpty(id)) {
                                NimUIKit.startP2PSession(getActivity(), id);
                            }
                        }
                    }
                }
            }
        });
        //长期保存H5本地数据
        wv_content.registerHandler("setStorage", (data, function) -> {
            if (data != null) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    for (Iterator iter = jsonObject.keys(); iter.hasNext(); ) {
                        String string = (String) iter.next();
                        JSONArray jsonarray = jsonObject.getJSONArray(string);
                        String account = YtoNimCache.getAccount();
                        if (!TextUtils.isEmpty(account)) {
                            NimSPUtil.setPropertyParams(account + string, jsonarray.toString());
                        } else {
                            NimSPUtil.setPropertyParams(string, jsonarray.toString());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // data is the key and gets the same account prefix as setStorage. The reply is the stored
        // array text, or "" when nothing is stored. Null data gets no reply.
        wv_content.registerHandler("getStorage", (data, function) -> {
            if (data != null) {
                try {
                    String account = YtoNimCache.getAccount();
                    String result = "";
                    if (!TextUtils.isEmpty(account)) {
                        result = (String) NimSPUtil.getPropertyParams(account + data, "");
                    } else {
                        result = (String) NimSPUtil.getPropertyParams(data, "");
                    }
                    if (!TextUtils.isEmpty(result)) {
                        final String data1 = result;
                        getActivity().runOnUiThread(() -> function.onCallBack(data1));
                    } else {
                        getActivity().runOnUiThread(() -> function.onCallBack(""));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Overwrites the entry with "", so a later getStorage answers "". Without a logged-in
        // account nothing is cleared.
        wv_content.registerHandler("clearStorage", (data, function) -> {
            if (data != null) {
                String account = YtoNimCache.getAccount();
                if (!TextUtils.isEmpty(account)) {
                    NimSPUtil.setPropertyParams(account + data, "");
                }
            }
        });

        /*natived 的 方法*/
        wv_content.registerHandler("getAbnormalProblem", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Replies with the ext string of the ProblemAttachment passed in the
                        // arguments, or "" when either is missing.
                        if (mProblemAttachment != null) {
                            String ext = "";
                            if (!TextUtils.isEmpty(mProblemAttachment.getExt())) {
                                ext = mProblemAttachment.getExt();
                            }
                            function.onCallBack(ext);
                        } else {
                            function.onCallBack("");
                        }
                    }
                });
            }
        });
        /*natived 的 方法 获取激活时间*/
        wv_content.registerHandler("getActivationTime", (data, function) -> {
            // No reply is sent when toolItem or its date is missing.
            getActivity().runOnUiThread(() -> {
                if (toolItem != null) {
                    if (!TextUtils.isEmpty(toolItem.getDateTime())) {
                        function.onCallBack(toolItem.getDateTime());
                    }
                }
            });
        });
        //native 的 push方法
        wv_content.registerHandler("pushVCName", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Expects JSON such as {"name":"groupChat","param":"…"}, where both values are
                // strings, and routes it through jump.
                if (!TextUtils.isEmpty(data)) {
                    HashMap<String, Object> map = GsonUtils2.fromJsonMap(data);
                    String className = (String) map.get("name");
                    String params = (String) map.get("param");
                    jump(className, params);
                }
            }
        });
        wv_content.registerHandler("getGroupChatRoomMember", (data, function) -> {
            String result = "";
            // In forwarding mode, replies with the share list, serialized as an empty list when it
            // is missing. Otherwise it replies "".
            if (commonData != null && commonData.getShare()) {
                //群组分享
                List<ShareBean> shareBeanList = commonData.getShareBeanList();
                if (shareBeanList == null || shareBeanList.size() <= 0) {
                    shareBeanList = new ArrayList<>();
                }
                result = GsonUtils2.listToJson(shareBeanList);
            }
            function.onCallBack(result);
        });
        //短震
        wv_content.registerHandler("shortSystemVibrate", (data, function) -> {
            // Starting with a pause, the pattern waits 100 ms, vibrates 10 ms, waits 100 ms and
            // vibrates 1000 ms. The -1 plays it once with no repeat.
            long[] pattern = {100, 10, 100, 1000}; // off on off on ...
            myVibrator.vibrate(pattern, -1);
        });
        //长震 400ms
        wv_content.registerHandler("longSystemVibrate", (data, function) -> {
            myVibrator.vibrate(400);
        });
        wv_content.registerHandler("getPhoneNumber", (data, function) -> {
            showCopyCallDialog(data);
        });

    }

    @SuppressLint("NewApi")
    public void showCopyCallDialog(final String text) {
        BottomMenuFragment copyCallFragment = new BottomMenuFragment();
        List<MenuItem> copyItems = new ArrayList<>();
        MenuItem copyMenu = new MenuItem();
        copyMenu.setText("复制");
        copyMenu.setStyle(MenuItem.MenuItemStyle.COMMON);
        copyMenu.setMenuItemOnClickListener(new MenuItemOnClickListener(copyCallFragment, copyMenu) {
            @Override
            public void onClickMenuItem(View v, MenuItem item) {
                //复制
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
                cmb.setText(text);
                ToastUtils.showShortToast(getActivity(), "已复制");
            }
        });
        // 电话号码
        MenuItem callPhoneMenu = new MenuItem();
        callPhoneMenu.setText("拨打");
        callPhoneMenu.setStyle(MenuItem.MenuItemStyle.COMMON);
        callPhoneMenu.setMenuItemOnClickListener(new MenuItemOnClickListener(copyCallFragment, callPhoneMenu) {
            @Override
            public void onClickMenuItem(View v, MenuItem item) {
                //打电话
                String number = StringUtils.extractNumber(text);
                call(number);
            }
        });
        copyItems.add(copyMenu);
        copyItems.add(callPhoneMenu);
        copyCallFragment.setMenuItems(copyItems);
        copyCallFragment.show(getActivity().getFragmentManager(), "CopyCallDialog");
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and doesn't place the call itself.
     */
    private void call(String text) {
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + text));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivity().startActivity(intent);
    }

    /**
     * 选择相册图片
     */
    private void chooseAlbumPic() {
        // Any openable image source can answer. The result comes back to onActivityResult under
        // REQUEST_CODE_ALBUM.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Image Chooser"), REQUEST_CODE_ALBUM);
    }

    /**
     * @param className 跳转目标名称
     * @param params    参数JSON
     */
    public void jump(String className, String params) {
        try {
            // The params are parsed twice: once into the attachment fields, and once by ExtParser
            // into ext, which getAbnormalProblem later returns. routerType picks one of three
            // routes, and an unknown value does nothing.
            if ("abnormalWaybillNumber".equals(className)) {
                //问题件反馈H5回调
                if (!TextUtils.isEmpty(params)) {
                    ProblemAttachment problemAttachment = GsonUtils2.fromJson2(params, ProblemAttachment.class);
                    if (problemAttachment != null) {
                        problemAttachment.setExt(ExtParser.parse(params));
                        String routerType = problemAttachment.getRouterType();
                        // Opens another bridge screen on the searchGoodsByCode page of the H5
                        // host. For example, waybill "W1" and dot code "C1" give
                        // "…searchGoodsByCode?wayBill=W1&orgCode=C1&orgName=" plus the UTF-8
                        // encoded name, which defaults to "网点客服".
                        if ("noWorry".equals(routerType)) {
                            //无忧赔查询
                            problemAttachment.setType(20);
                            String dutyDotCode = problemAttachment.getDutyDotCode();
                            String dutyDotName = problemAttachment.getDutyDotName();
                            if (TextUtils.isEmpty(dutyDotName)) {
                                dutyDotName = "网点客服";
                            }
                            NimToolItem nimToolItem = new NimToolItem();
                            nimToolItem.setItemName(dutyDotName);
                            nimToolItem.setItemPushName("searchDepartmentUser");
                            nimToolItem.setShowNavigationBar("Y");
                            nimToolItem.setItemHtmlPushUrl(NimNetWorkUtil.getNIM_H5_IP() + "searchGoodsByCode?wayBill=" + problemAttachment.getWaybillNo() + "&orgCode=" + dutyDotCode + "&orgName=" + URLEncoder.encode(dutyDotName, "UTF-8"));
                            NimToolBridgeWebViewActivity.startToolBridgeWebViewActivity(getActivity(), nimToolItem, waybillNo, consultType, problemAttachment);
                        } else if ("problem".equals(routerType)) {
                            String problemDescribe = problemAttachment.getProblemDescribe();
                            // Descriptions are cut to 100 characters before sending. A
                            // 150-character text keeps its first 100, and shorter text is left
                            // unchanged.
                            if (!TextUtils.isEmpty(problemDescribe) && problemDescribe.length() > 100) {
                                problemDescribe = problemDescribe.substring(0, 100);
                                problemAttachment.setProblemDescribe(problemDescribe);
                            }
                            problemAttachment.setType(20);
                            startP2PCustom(problemAttachment);
                        } else if ("complain".equals(routerType)) {
                            String complainContent = problemAttachment.getComplainContent();
                            // Complaint content gets the same 100-character cap as problem
                            // descriptions.
                            if (!TextUtils.isEmpty(complainContent) && complainContent.length() > 100) {
                                complainContent = complainContent.substring(0, 100);
                                problemAttachment.setComplainContent(complainContent);
                            }
                            problemAttachment.setType(20);
                            startP2PCustom(problemAttachment);
                        }
                    }
                }
            } else if ("groupChat".equals(className)) {
                groupChat(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openP2PSession(String data) {
        try {
            SessionBean sessionBean = GsonUtils2.fromJson2(data, SessionBean.class);
            if (sessionBean != null) {
                startP2P(sessionBean.getEmpCode(), sessionBean.getWayBill());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询会话对象账号是否有效
     *
     * @param data
     */
    private void setP2PSessionColor(String data, final CallBackFunction function) {
        try {
            SessionBean sessionBean = GsonUtils2.fromJson2(data, SessionBean.class);
            if (sessionBean != null) {
                setP2PColor(sessionBean.getUserCode(), function);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询账号是否存在，回调 "true" 或 "false"
     *
     * @param account
     * @param function
     */
    private void setP2PColor(String account, final CallBackFunction function) {
        // fetchUserInfo's answer decides the reply: "true" only when the first entry is non-null,
        // and "false" on an empty list, failure or exception. An empty account sends no reply.
        try {
            if (!TextUtils.isEmpty(account)) {

                List<String> accounts = new ArrayList<>();
                accounts.add(account);
                NIMClient.getService(UserService.class).fetchUserInfo(accounts).setCallback(new RequestCallback<List<NimUserInfo>>() {
                    @Override
                    public void onSuccess(List<NimUserInfo> param) {
                        if (param != null && param.size() > 0) {
                            NimUserInfo userInfo = param.get(0);
                            if (userInfo != null) {
                                function.onCallBack("true");
                            } else {
                                function.onCallBack("false");
                            }
                        } else {
                            function.onCallBack("false");
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        function.onCallBack("false");
                    }

                    @Override
                    public void onException(Throwable exception) {
                        function.onCallBack("false");
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            function.onCallBack("false");
        }
    }

    /**
     * Used by the bridge handlers. Unlike the JS interface version, it adds the device id, sets
     * the JWT without an emptiness check and has no origin check. It returns "" when anything
     * throws.
     */
    private String getAppInfo() {
        try {
            PhoneInfoBean phoneInfoBean = new PhoneInfoBean();
            phoneInfoBean.setChannel(YtoNimCache.getChannel());
            phoneInfoBean.setPlatform("Android");
            String version = AppUtil.getSystemVersion();
            if (!TextUtils.isEmpty(version)) {
                phoneInfoBean.setVersion(version);
            }
            String model = AppUtil.getSystemModel();
            if (!TextUtils.isEmpty(model)) {
                phoneInfoBean.setModel(model);
            }
            phoneInfoBean.setDeviceId(AppUtil.getDeviceId(getActivity()));
            phoneInfoBean.setToken(YtoNimCache.getJwtToken());
            return GsonUtils2.toJsonWithDate(phoneInfoBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public void getH5JwtToken(final CallBackFunction function) {
        String jwtToken = YtoNimCache.getJwtToken();
        // Refreshes when there is no stored JWT, or when DateUtils.isOverOneHour returns false for
        // the stored expiry against the current time. Otherwise it replies at once with the
        // current info.
        if (TextUtils.isEmpty(jwtToken) || !DateUtils.isOverOneHour(YtoNimCache.getExpireTime(), DateUtils.currentTimeString())) {
            JwtTokenSdk.refreshjwtToken(new JwtTokenSdk.RefreshjwtTokenCallBack() {
                @Override
                public void refreshjwtTokenCallBack(H5JwtTokenResponse jwtTokenResponse) {
                    if (jwtTokenResponse != null) {
                        // The new token and expiry are cached before the reply is built, so
                        // getAppInfo serializes the refreshed token. A null response sends no
                        // reply.
                        YtoNimCache.setJwtToken(jwtTokenResponse.getJwtToken());
                        YtoNimCache.setExpireTime(jwtTokenResponse.getExpireTime());
                        CommonUtil.getInstance().setmH5JwtTokenResponse(jwtTokenResponse);
                        if (function != null) {
                            getActivity().runOnUiThread(() -> {
                                function.onCallBack(getAppInfo());
                            });
                        }
                    }
                }
            });
        } else {
            if (function != null) {
                function.onCallBack(getAppInfo());
            }
        }
    }

    /**
     * Replies without refreshing the JWT, even if it has expired.
     */
    private void getH5Token(final CallBackFunction function) {
        if (function != null) {
            function.onCallBack(getAppInfo());
        }
    }

    private void createChatRoom(String data) {
        try {
            SessionBean sessionBean = GsonUtils2.fromJson2(data, SessionBean.class);
            if (sessionBean != null) {
                startP2P(sessionBean.getUserCode(), sessionBean.getWayBill());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The waybill text becomes the body of a P2P text message that is passed to startP2PSession
     * along with the account.
     */
    private void startP2P(String account, String wayBill) {
        try {
            IMMessage message = com.netease.nimlib.sdk.msg.MessageBuilder.createTextMessage(account, SessionTypeEnum.P2P, wayBill);
            NimUIKit.startP2PSession(getActivity(), account, message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startP2PCustom(ProblemAttachment problemAttachment) {
        try {
            // A problem is sent to its creator as an incoming custom card. A complaint does the
            // same only when it has a creator; without one it opens the duty dot's
            // searchGoodsByCode page instead, which, unlike noWorry, has no default name.
            if (problemAttachment.getRouterType().equals("problem")) {
                problemAttachment.setAttachmentType(1);
                IMMessage message = com.netease.nimlib.sdk.msg.MessageBuilder.createCustomMessage(problemAttachment.getCreateUserCode(), SessionTypeEnum.P2P, problemAttachment);
                message.setDirect(MsgDirectionEnum.In);
                NimUIKit.startP2PSession(getActivity(), problemAttachment.getCreateUserCode(), message);
            } else if (problemAttachment.getRouterType().equals("complain")) {

                if (TextUtils.isEmpty(problemAttachment.getCreateUserCode())) {
                    NimToolItem nimToolItem = new NimToolItem();
                    nimToolItem.setItemName(problemAttachment.getDutyDotName());
                    nimToolItem.setItemPushName("searchDepartmentUser");
                    nimToolItem.setShowNavigationBar("Y");
                    nimToolItem.setItemHtmlPushUrl(NimNetWorkUtil.getNIM_H5_IP() + "searchGoodsByCode?wayBill=" + problemAttachment.getWaybillNo() + "&orgCode=" + problemAttachment.getDutyDotCode() + "&orgName=" + URLEncoder.encode(problemAttachment.getDutyDotName(), "UTF-8"));
                    NimToolBridgeWebViewActivity.startToolBridgeWebViewActivity(getActivity(), nimToolItem, waybillNo, consultType, problemAttachment);
                } else {
                    problemAttachment.setAttachmentType(1);
                    IMMessage message = com.netease.nimlib.sdk.msg.MessageBuilder.createCustomMessage(problemAttachment.getCreateUserCode(), SessionTypeEnum.P2P, problemAttachment);
                    message.setDirect(MsgDirectionEnum.In);
                    NimUIKit.startP2PSession(getActivity(), problemAttachment.getCreateUserCode(), message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 单号搜索跳转网点信息页面
     *
     * @param data
     */
    private void nativeOrgStation(String data) {
        try {
            SessionBean sessionBean = GsonUtils2.fromJson2(data, SessionBean.class);
            if (sessionBean != null) {
                startStationShowActivity(sessionBean.getOrgCode(), sessionBean.getOrgName(), sessionBean.getWayBill());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null or empty values are replaced with "", so StationShowActivity never receives null
     * extras.
     */
    private void startStationShowActivity(String orgCode, String name, String wayBill) {
        try {
            Intent intent1 = new Intent(getActivity(), StationShowActivity.class);
            intent1.putExtra("wayBill", TextUtils.isEmpty(wayBill) ? "" : wayBill);
            intent1.putExtra("orgCode", TextUtils.isEmpty(orgCode) ? "" : orgCode);
            intent1.putExtra("orgName", TextUtils.isEmpty(name) ? "" : name);
            getActivity().startActivity(intent1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void groupChat(String data) {
        try {
            if (!TextUtils.isEmpty(data)) {
                WaybillChatBean chatBean = GsonUtils2.fromJson2(data, WaybillChatBean.class);
                if (chatBean != null) {
                    // Overwrites the waybillNo that came from the arguments. It is stored along
                    // with newType and type because onGetGroupUser reads these fields when the
                    // presenter answers.
                    waybillNo = chatBean.getOddNum();
                    newType = chatBean.getNewtype();
                    if (!TextUtils.isEmpty(waybillNo)) {
                        type = chatBean.getType();
                        mToolWebViewPresenter.getGroupUser(type, waybillNo);
                    } else {
                        ToastUtils.showShortToast(getActivity(), "您输入的单号不正确或尚未输入单号，请确认单号正确后重试~");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set by groupChat and forwarded as "NEWTYPE" to the team-creation screen.
     */
    private String newType;

    /**
     * JS Interface
     * 网页中调用的方法
     */
    @SuppressLint("JavascriptInterface")
    public class JavaScriptinterface {

        public JavaScriptinterface() {
        }

        @JavascriptInterface
        public void QRScan() {

        }

        @JavascriptInterface
        public String getParameters() {
            // org.json drops keys whose value is null. For example, waybillNo "W1" with no
            // consultType gives {"oddNum":"W1"}; the complaint keys are added only when non-empty.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(ODD_NUM, waybillNo);
                jsonObject.put(CONSULT_TYPE, consultType);
                if (!TextUtils.isEmpty(complaintId)) {
                    jsonObject.put(COMPLAINT_ID, complaintId);
                }
                if (!TextUtils.isEmpty(complaintType)) {
                    jsonObject.put(COMPLAINT_TYPE, complaintType);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject.toString();
        }

        @JavascriptInterface
        public void getPhoneNumber(final String text) {
            showCopyCallDialog(text);
        }


        //natived 的 方法
        @JavascriptInterface
        public void pushVCName(String className, String params) {
            // The two-argument form of the pushVCName bridge handler. It takes the name and params
            // directly instead of as one JSON object.
            jump(className, params);
        }

        //natived 的 方法
        @JavascriptInterface
        public void nativeOrgStation(String data) {
            try {
                SessionBean sessionBean = GsonUtils2.fromJson2(data, SessionBean.class);
                if (sessionBean != null) {
                    startStationShowActivity(sessionBean.getOrgCode(), sessionBean.getOrgName(), sessionBean.getWayBill());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //natived 的 方法
        @JavascriptInterface
        public boolean navigationBarHidden() {
            // Returns false only when the host is NimToolBridgeWebViewActivity, and true for any
            // other host.
            if (getActivity() instanceof NimToolBridgeWebViewActivity) {
                return false;
            } else {
                return true;
            }
        }

        //natived 的 方法
        @JavascriptInterface
        public void picture(int size) {
        }

        @JavascriptInterface
        public void pictureImageKBytes(int kb, int type) {
        }

        @JavascriptInterface
        public boolean getShowClose() {
            return false;
        }

        @JavascriptInterface
        public void addSubscribeClickWithWaybillNo(String data) {
        }


        /*natived 的 方法*/
        @JavascriptInterface
        public String getToken() {
            String token = "";
            // The page now shown (startUrl, set as each page starts) gets no token unless it has
            // the origin of the page this screen was opened with.
            if (!StringUtils.isSameOrigin(startUrl, url)) {
                return token;
            }
            String accessToken = (String) NimSPUtil.getParam("token", "");
            try {
                // The token is URL-encoded twice. For example, "a+b" becomes "a%2Bb" and then
                // "a%252Bb".
                token = URLEncoder.encode(URLEncoder.encode(accessToken, "UTF-8"), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // A valid token also becomes NimNetWorkUtil.authorization. An invalid one starts the
            // login screen on a cleared task, but the token is still returned.
            if (StringUtils.isValidToken(token)) {
                NimNetWorkUtil.authorization = token.trim();
            } else {
                Intent intent = new Intent(mView.getContext(), YtoNimSDK.getLoginActivityCls());
                //清除之前的所有页面
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                mView.getContext().startActivity(intent);
            }
            return token;
        }

        /*natived 的 方法*/
        @JavascriptInterface
        public void showTokenInvalidAlert() {

        }

        @JavascriptInterface
        public String getAppInfo() {
            // Same origin check as getToken. This version leaves out the device id and sets the
            // JWT only when it is non-empty.
            if (!StringUtils.isSameOrigin(startUrl, url)) {
                return "";
            }
            try {
                PhoneInfoBean phoneInfoBean = new PhoneInfoBean();
                phoneInfoBean.setChannel(YtoNimCache.getChannel());
                phoneInfoBean.setPlatform("Android");
                String version = AppUtil.getSystemVersion();
                if (!TextUtils.isEmpty(version)) {
                    phoneInfoBean.setVersion(version);
                }
                String model = AppUtil.getSystemModel();
                if (!TextUtils.isEmpty(model)) {
                    phoneInfoBean.setModel(model);
                }
                if (!TextUtils.isEmpty(YtoNimCache.getJwtToken())) {
                    phoneInfoBean.setToken(YtoNimCache.getJwtToken());
                }
                return GsonUtils2.toJsonWithDate(phoneInfoBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        @JavascriptInterface
        public void nativeScan() {

        }

        @JavascriptInterface
        public void popRootClick() {
            // popRootClick and backClick both just close the host activity.
            getActivity().finish();
        }

        @JavascriptInterface
        public void backClick() {
            getActivity().finish();
        }

        @JavascriptInterface
        public void openP2PSession(String data) {
            try {
                SessionBean sessionBean = GsonUtils2.fromJson2(data, SessionBean.class);
                if (sessionBean != null) {
                    startP2P(sessionBean.getEmpCode(), sessionBean.getWayBill());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void loadFailure(String msg) {
        super.loadFailure(msg);
        // Shows the message the presenter reports on failure.
        showTip(msg);
    }

    @Override
    public void onGetGroupUser(List<String> accountList) {
        // The accounts come from the presenter's group lookup. Their user info is fetched, and
        // each one except the current account becomes a contact.
        if (null != accountList && accountList.size() > 0) {
            nameCodeContacts = new ArrayList<>();
            NIMClient.getService(UserService.class).fetchUserInfo(accountList).setCallback(new RequestCallback<List<NimUserInfo>>() {
                @Override
                public void onSuccess(List<NimUserInfo> param) {
                    for (NimUserInfo nimUserInfo : param) {
                        if (null != nimUserInfo && !TextUtils.isEmpty(nimUserInfo.getAccount())) {
                            // The current account is skipped here so that it appears only once, as
                            // the self entry inserted at index 0 below.
                            if (!nimUserInfo.getAccount().equals(YtoNimCache.getAccount())) {
                                NameCodeContact nameCodeContact = setGroup(nimUserInfo, null);
                                nameCodeContacts.add(nameCodeContact);
                            }//剔除自己
                        }
                    }
                    if (nameCodeContacts.size() > 0) {
                        // For example, accounts [me, A, B] become [me, A, B], with the first entry
                        // built by setGroup(). If only "me" came back, the list is empty and the
                        // "建群人数不足" tip is shown instead.
                        nameCodeContacts.add(0, setGroup());
                        Intent intent = new Intent(getActivity(), NormalCreateTeamInfoActivity.class);
                        intent.putExtra("EXTRA_DATA_NAME", nameCodeContacts);
                        intent.putExtra("TYPE", type);
                        intent.putExtra("WAYBILL", waybillNo);
                        intent.putExtra("NEWTYPE", newType);
                        // Request code 6001 is used for the team-creation screen. This fragment
                        // doesn't handle that result.
                        startActivityForResult(intent, 6001);
                    } else {
                        showTip(getActivity(), "建群人数不足！");
                    }
                }

                @Override
                public void onFailed(int code) {
                    AppLogger.log(TAG, code + "");
                    showTip(getActivity(), "创建失败！");
                }

                @Override
                public void onException(Throwable exception) {
                    // Exceptions are only logged, with no tip shown to the user.
                    AppLogger.log(TAG, exception.getMessage() + "");

                }
            });
        } else
            showTip(getActivity(), "建群人数不足！");

    }

    /**
     * 绑定组成员数据
     */
    private NameCodeContact setGroup(NimUserInfo nimUserInfo, UserInfo userInfo) {
        NameCodeContact nameCodeContact = new NameCodeContact();
        // Every call in this class passes a null userInfo, so contacts take the code and name from
        // the user info. The station name and role are copied only when the extension map has them
        // as non-empty strings.
        if (userInfo == null) {
            nameCodeContact.setCode(nimUserInfo.getAccount());
            nameCodeContact.setName(nimUserInfo.getName());
            Map<String, Object> extensionMap = nimUserInfo.getExtensionMap();
            if (extensionMap != null) {
                String stationName = (String) extensionMap.get("stationName");
                if (!TextUtils.isEmpty(stationName)) {
                    nameCodeContact.setStationName(stationName);
                }
                String role = (String) extensionMap.get("role");
                if (!TextUtils.isEmpty(role)) {
                    nameCodeContact.setRole(role);
                }
            }
        } else {
            nameCodeContact.setCode(userInfo.getEmployee_code());
            nameCodeContact.setName(userInfo.getEmployee_name());
        }
        return nameCodeContact;
    }

    /**
     * 绑定组成员数据
     */
    private NameCodeContact setGroup() {
        // Builds the contact for the current account, with the display name looked up through
        // UserInfoHelper.
        String account = YtoNimCache.getAccount();
        String name = com.netease.nim.uikit.business.uinfo.UserInfoHelper.getUserName(account);
        NameCodeContact nameCodeContact = new NameCodeContact();
        nameCodeContact.setCode(account);
        nameCodeContact.setName(name);
        return nameCodeContact;
    }

    public class MyChromeClient extends android.webkit.WebChromeClient {

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
        }

        @Override
        public void onHideCustomView() {
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // The message is shown in a native dialog and the alert is confirmed at once, so page
            // script resumes without waiting for the user. Returning true suppresses the WebView's
            // own alert.
            AlertDialogSimple dialog = new AlertDialogSimple(mContext, message);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            result.confirm();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (!TextUtils.isEmpty(title)) {
                // Titles containing "-" are ignored, and "统一走件查询" is shown as "查件".
                if (title.contains("-")) {
                    return;
                }
                if (titleListener != null) {
                    if (title.equals("统一走件查询")) {
                        titleListener.setTitle("查件");
                    } else {
                        titleListener.setTitle(title);
                    }
                }
            }
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            // Stores the single-Uri callback. For "QianKe" items the picker isn't opened, so the
            // callback stays stored.
            uploadMessage = uploadMsg;
            if (toolItem == null || !StringUtils.isSameName("QianKe", toolItem.getItemPushName())) {
                chooseAlbumPic();
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // Stores the callback and returns true, which tells the WebView this fragment will
            // answer through onActivityResult.
            uploadMessageAboveL = filePathCallback;
            if (toolItem == null || !StringUtils.isSameName("QianKe", toolItem.getItemPushName())) {
                chooseAlbumPic();
            }
            return true;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the picker is cancelled, both callbacks get null and are cleared. The WebView needs
        // this answer before the page's file input can open a chooser again.
        if (resultCode != Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_ALBUM) {
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(null);
                    uploadMessageAboveL = null;
                }
            }
            return;
        }
        if (requestCode == REQUEST_CODE_ALBUM) {
            if (null == uploadMessage && null == uploadMessageAboveL)
                return;
            if (resultCode == Activity.RESULT_OK) {
                // A successful result with no data still yields a null Uri. The array callback
                // receives that value as its single entry.
                Uri result = data == null ? null : data.getData();
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(result);
                    uploadMessage = null;
                }
                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(new Uri[]{result});
                    uploadMessageAboveL = null;
                }
            }
        }
    }

    public class MyBridgeWebViewClient extends BridgeWebViewClient {

        public MyBridgeWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Below API 17, this defines a window.Native.call shim that passes the method name and
            // value through prompt().
            if (Build.VERSION.SDK_INT < 17) {
                String nativeCaller = "javascript:if(window.Native == undefined){window.Native={call:function(arg0,arg1){prompt('{\"methodName\":' + arg0 + ',\"jsonValue\":' + arg1 + '}')}}};";
                view.loadUrl(nativeCaller);
            }
            try {
                // Sets the page variable isNative, letting the page script detect that it is
                // running inside the app.
                view.loadUrl("javascript:var isNative=true");
                AppLogger.log(TAG, "onPageStarted");
                ll_loading.setVisibility(View.VISIBLE);
                wv_content.setVisibility(View.GONE);
                ll_reload.setVisibility(View.GONE);
                Glide.with(mContext).asGif().override(NimDeviceUtil.dp2px(300), NimDeviceUtil.dp2px(150)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).load(R.drawable.nim_lading).into(ivLoading);

                // startUrl is set to the page now starting. getToken and getAppInfo compare its
                // origin with url.
                isError = false;
                startUrl = url;
            } catch (Exception e) {
            }
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            //当加载的网页的所有内容（比如一些同步跳转的图片，脚本，内嵌的网页等）都完成时会回调该方法
            AppLogger.log(TAG, "onPageFinished");
            wv_content.setVisibility(View.VISIBLE);
            try {
                closeLoadingDialog();
                if (!isError) {
                    // On Certification pages, this removes the first ".act" element and makes the
                    // second child of the first ".barcode" element call window.app.nativeScan.
                    if ("Certification".equals(pushName)) {
                        view.loadUrl("javascript:var removeObj = document.getElementsByClassName(\"act\");removeObj[0].parentNode.removeChild(removeObj[0]);var divs  = document.getElementsByClassName(\"barcode\");divs[0].children[1].onclick = function () {window.app.nativeScan();}");
                    }
                    // Network images are unblocked only after a load without errors.
                    mWebSettings.setBlockNetworkImage(false);
                }
            } catch (Exception e) {
            }

            // NEED_CLEAR is static, so this change affects every instance, not only this one.
            if (url.contains("source=sys_wdgj") && url.contains("sys_tab_id") && Build.VERSION.SDK_INT >= 19) {
                NEED_CLEAR = false;
            }
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //当加载的网页需要重定向的时候就会回调这个函数告知我们应用程序是否需要接管控制网页加载，如果应用程序接管，则返回true,不接管则返回false
            String greatGoogleUrl = "http://docs.google.com/viewer?url=" + url;
            if (url.startsWith("tel:")) {
                // "tel:123" has no "/", so lastIndexOf gives -1 and the whole "tel:123" is kept.
                // Digit extraction in the menu strips the prefix.
                String phoneStr = url.substring(url.lastIndexOf("/") + 1);
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    //复制拨号
                    showCopyCallDialog(phoneStr);
                } else {
                    // Without CALL_PHONE, this asks for it under request code 1, and
                    // onRequestPermissionsResult does nothing more. In both branches, returning
                    // true stops the WebView from navigating.
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 1);
                }
                return true;
            } else if (url.endsWith(".pdf")) {
                // PDF links are reopened inside the online viewer whose address is built above,
                // instead of being loaded directly.
                view.loadUrl(greatGoogleUrl);
                return true;
            } else if (url.startsWith(YY_RETURN_DATA) || url.startsWith(YY_OVERRIDE_SCHEMA)) {
                // BridgeWebViewClient takes these URLs and dispatches them to the handlers
                // registered in initMethod.
                return super.shouldOverrideUrlLoading(view, url);

            } else if ((url.startsWith("http") || url.startsWith("https"))) {
                return super.shouldOverrideUrlLoading(view, url);
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Flags the error so onPageFinished skips the page script and the image unblock, then
            // shows the reload panel.
            isError = true;
            //加载错误的时候回调
            if (wv_content != null) {
                wv_content.setVisibility(View.GONE);
            }
            if (ll_reload != null) {
                ll_reload.setVisibility(View.VISIBLE);
                ll_loading.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, android.net.http.SslError error) {
            String packageName = getActivity().getPackageName();
            PackageManager pm = getActivity().getPackageManager();

            try {
                ApplicationInfo appInfo = pm.getApplicationInfo(packageName,
                        PackageManager.GET_META_DATA);
                // Debuggable builds cancel the load on any certificate error. Release builds, and
                // a missing package, defer to BridgeWebViewClient.
                boolean debuggable = (0 != (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
                if (debuggable) {
                    handler.cancel();
                } else {
                    super.onReceivedSslError(view, handler, error);
                }
            } catch (PackageManager.NameNotFoundException e) {
                super.onReceivedSslError(view, handler, error);
            }
        }

    }

    @Override
    public boolean onBackPressed() {
        AppLogger.log(TAG, "onBackPressed");
        // Only these six push names delegate to the base class's back handling. Every other page
        // returns false.
        if ("Certification".equals(pushName) || "KingKong".equals(pushName) || "MonitorManagement".equals(pushName) || "GreenHand".equals(pushName) || "BusinessVolume".equals(pushName) || "ElectronicSurface".equals(pushName)) {
            return super.onBackPressed();
        } else {
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_reload) {
            //加载url
            wv_content.loadUrl(url);
        } else if (id == R.id.ll_back) {
            getActivity().finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onDestroy() {
        try {

            if (wv_content != null) {
                Log.d("webDestroy", "OK");
                // Blanks the page and stops loading before JavaScript is turned off, so no page
                // script runs during teardown.
                wv_content.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                wv_content.stopLoading();
                wv_content.getSettings().setJavaScriptEnabled(false);
                wv_content.removeAllViews();
                wv_content.clearHistory();
                if (toolItem != null) {
                    if (!TextUtils.isEmpty(toolItem.getItemName())) {
                        if (toolItem.getItemName().equals("功能说明")) {
                            // The "功能说明" item sets the static NEED_CLEAR to false for every
                            // instance.
                            NEED_CLEAR = false;
                        }
                    }
                }
                // createInstance must run before CookieSyncManager.getInstance in the pre-21
                // branch. CookieManager is shared across the process, so every WebView loses its
                // cookies here.
                CookieSyncManager createInstance = CookieSyncManager.createInstance(this.getActivity().getApplicationContext());
                CookieManager cookieManager = CookieManager.getInstance();
                if (Build.VERSION.SDK_INT >= 21) {
                    cookieManager.removeSessionCookies(null);
                    cookieManager.removeAllCookie();
                    cookieManager.flush();
                } else {
                    cookieManager.removeSessionCookies(null);
                    cookieManager.removeAllCookie();
                    CookieSyncManager.getInstance().sync();
                }
                ((ViewGroup) wv_content.getParent()).removeView(wv_content);
                wv_content.destroy();
                wv_content = null;
            }

            if (mToolWebViewPresenter != null) {
                mToolWebViewPresenter.unsubscribe();
            }

            if (myVibrator != null) {
                myVibrator.cancel();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs after all teardown, including unsubscribing the presenter and cancelling the
        // vibrator.
        super.onDestroy();
    }

}
