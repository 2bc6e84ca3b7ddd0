/*
 * Shows a web page inside a JavaScript-bridge WebView and connects it to the app's chat, account
 * and file-picking features. launch() packs the start URL, waybill number and flag into the
 * Intent; initData() reads them back, loads the URL with the app version appended and registers
 * the bridge handlers the page can call. The chrome client stores the page's file-chooser callback
 * in a field that onActivityResult() later completes with the picked image. The title callback and
 * the page-finished callback share pageName for analytics. The right button opens a second web
 * page built from the organisation URL, waybillNo, flag and user fields.
 */
package com.talnelin.customermanager.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.Gson;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.umeng.analytics.MobclickAgent;
import com.talnelin.customermanager.CMApplication;
import com.talnelin.customermanager.R;
import com.talnelin.customermanager.entity.H5OrgInfo;
import com.talnelin.customermanager.ui.common.CommonActivity;
import com.talnelin.customermanager.ui.common.CommonWebViewActivity;

import app.media.picker.VideoFullscreenHelper;
import app.util2.ApiConfig;
import app.util.CacheUtil;
import app.util2.CommonUtil2;
import app.core.base.web.WebPageHelper;
import app.webview.util.WebViewUtils;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BridgeWebViewActivityWithCreateOrder extends CommonActivity {

    @BindView(R.id.mWebView)
    public BridgeWebView mWebView;

    /**
     * Request code for the image picker; chooseImage() sends it and onActivityResult() only
     * handles results that carry the same value, which here is 0.
     */
    public int          requestCode     = 0;
    /**
     * Set by the single-Uri openFileChooser path and cleared once onActivityResult() has delivered
     * a result.
     */
    public ValueCallback<Uri>   uploadMessage;           // 表单的数据信息
    /**
     * Set by onShowFileChooser() and cleared once onActivityResult() has delivered a result.
     */
    public ValueCallback<Uri[]> uploadMessageArray;      // 表单的数据信息
    /**
     * Read from the launch Intent and reused as the waybillNo query parameter in onRightClick().
     */
    public String waybillNo;
    public String flag;
    /**
     * Set to true in onRestart() and never reset in this class.
     */
    public boolean isRestarted = false;
    /**
     * Analytics page name; onReceivedTitle() replaces it with a title-based name and
     * onPageFinished() ends the page under whatever value it holds at that moment.
     */
    public String pageName = "BridgeWebViewActivityWithCreateOrder";

    /**
     * A null or empty startURL starts nothing, so initData() can expect a non-empty "url" extra
     * when the screen is opened through this method.
     */
    public static void launch(Context context, String startURL, String waybillNo, String flag) {
        if (startURL != null && !"".equals(startURL)) {
            Log.d("BridgeWebViewActivity", "startURL: " + startURL);
            Intent intent = new Intent(context, BridgeWebViewActivityWithCreateOrder.class);
            intent.putExtra("url", startURL);
            intent.putExtra("waybillNo", waybillNo);
            intent.putExtra("flag", flag);
            context.startActivity(intent);
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_bridge;
    }

    @Override
    public void initData() {
        // The settings turn on JavaScript and DOM storage, which the bridge pages need. On API 21
        // and higher, mixed HTTP content is always blocked. Pages are never taken from the cache.
        WebSettings settings = mWebView.getSettings();
        settings.setLoadsImagesAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        if (Build.VERSION.SDK_INT >= 21) {
            // Android 5.0以下默认开启，5.0及以上默认关闭
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        settings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放。大视图模式
        settings.setSupportZoom(true);// 设置可以支持缩放
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 设置不缓存
        settings.setAppCachePath(CacheUtil.getCacheDir(this) + "/H5Cache");

        mWebView.setWebViewClient(new CreateOrderWebClient(mWebView));
        mWebView.setWebChromeClient(new CreateOrderChromeClient(new VideoFullscreenHelper(this, mWebView)));

        String url = getIntent().getStringExtra("url");
        waybillNo = getIntent().getStringExtra("waybillNo");
        flag = getIntent().getStringExtra("flag");
        // Appends the version as a query parameter and picks the separator by whether a query
        // exists: ".../order" becomes ".../order?version=" plus the version name, and
        // ".../order?id=7" becomes ".../order?id=7&version=" plus the version name.
        StringBuilder stringBuilder = new StringBuilder();
        if(url.contains("?")){
            stringBuilder.append(url);
            stringBuilder.append("&");
            stringBuilder.append("version=");
            stringBuilder.append(CommonUtil2.getVersionName(this));
        }else{
            stringBuilder.append(url);
            stringBuilder.append("?");
            stringBuilder.append("version=");
            stringBuilder.append(CommonUtil2.getVersionName(this));
        }
        mWebView.loadUrl(stringBuilder.toString());

        // Bridge handler names must match the names the page calls; this one passes the raw JSON
        // to startP2PSession() without checking for empty data.
        mWebView.registerHandler("createChatRoom", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                //需要创建会话
                startP2PSession(data);
            log(data);
            }
        });
        // Unlike createChatRoom, an empty payload is ignored here, so no chat screen is opened.
        mWebView.registerHandler("openP2PSession", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                //有会话打开会话，没有则什么都不做
                if (!TextUtils.isEmpty(data))
                    startP2PSession(data);
            }
        });
        mWebView.registerHandler("needCreateOrder", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
            }
        });
        // Replies with a JSON object holding the user's order-trace token and the fixed channel
        // "KHGJ"; a JSONException means the page gets no reply.
        mWebView.registerHandler("getAppInfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // A page of another origin than the one this screen opened gets no reply.
                if (!isSameOriginAsStartUrl(mWebView.getUrl())) return;
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("token", CMApplication.getInstance().getUserInfo().getOrderTraceToken());
                    jsonObject.put("channel", "KHGJ");
                    function.onCallBack(jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Gives the same reply as getAppInfo, under a second handler name the page may call.
        mWebView.registerHandler("getNewAppInfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // A page of another origin than the one this screen opened gets no reply.
                if (!isSameOriginAsStartUrl(mWebView.getUrl())) return;
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("token", CMApplication.getInstance().getUserInfo().getOrderTraceToken());
                    jsonObject.put("channel", "KHGJ");
                    function.onCallBack(jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Expects JSON with a "userCode" field and asks the NIM user service to fetch that user,
        // replying "true" on success and "false" on failure or exception. If the field is missing,
        // the JSON is malformed or no future is returned, the page gets no reply at all.
        mWebView.registerHandler("setP2PSessionColor", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if(jsonObject.has("userCode")){
                        String userCode = jsonObject.getString("userCode");
                        List<String> list = new ArrayList<>();
                        list.add(userCode);
                        InvocationFuture<List<NimUserInfo>> listInvocationFuture = NIMClient.getService(UserService.class).fetchUserInfo(list);
                        if(listInvocationFuture != null){
                            listInvocationFuture.setCallback(new RequestCallback<List<NimUserInfo>>() {
                                @Override
                                public void onSuccess(List<NimUserInfo> param) {
                                    function.onCallBack("true");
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
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void initView() {
        // Registers this activity with WebPageHelper; onDestroy() calls release() on it to balance
        // this.
        WebPageHelper.getInstance().attach(this);
        showProgress();
    }
    @Override
    public void onRestart() {
        super.onRestart();
        // onRestart() runs only when the activity comes back from the stopped state, so this flag
        // tells a returning screen apart from a fresh one.
        isRestarted = true;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Selects the pending callback and feeds the picked Uri to it. A cancelled pick, or one
        // with no data, yields null; the callback still has to be answered, because otherwise the
        // page's file input stays busy. For example, the user backs out, so resultCode is not
        // RESULT_OK and onReceiveValue(null) is sent.
        if (requestCode == this.requestCode) {
            if (uploadMessage == null && uploadMessageArray == null){
                return;
            }

            if (uploadMessage != null && uploadMessageArray == null){
                Uri result = null;
                if (intent != null && resultCode == RESULT_OK) {
                    result = intent.getData();
                }
                if (result != null) {
                    uploadMessage.onReceiveValue(result);
                } else {
                    uploadMessage.onReceiveValue(null);
                }
                // Clearing the field after delivery lets the next chooser request start with no
                // stale callback.
                uploadMessage = null;
            }

            if (uploadMessage == null && uploadMessageArray != null){
                Uri result = null;
                if (intent != null && resultCode == RESULT_OK) {
                    result = intent.getData();
                }
                if (result != null) {
                    // The array callback gets a one-element array, because the picker returns a
                    // single image.
                    uploadMessageArray.onReceiveValue(new Uri[]{result});
                } else {
                    uploadMessageArray.onReceiveValue(null);
                }
                uploadMessageArray = null;
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        // Normally steps back through web history. The exception: when the original URL contains
        // ApiConfig.baseUrl and the history index is 1, for example an entry page at 0 followed by
        // a baseUrl page at 1, the screen closes instead of returning to entry 0.
        if (mWebView != null && mWebView.canGoBack()) {
            WebBackForwardList backForwardList = mWebView.copyBackForwardList();
            if (mWebView.getOriginalUrl().contains(ApiConfig.baseUrl) && backForwardList.getCurrentIndex() == 1) {
                super.onBackPressed();// 特殊情况，不支持返回，直接退出
            } else {
                mWebView.goBack();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the helper and destroys the WebView first, then detaches both clients and nulls
        // the field so that later lifecycle calls such as onResume() see no view.
        WebPageHelper.release();
        WebViewUtils.destroyWebView(mWebView);
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            try {
                // Looks up the WebView's public onResume by reflection and invokes it so the
                // page's timers and media resume. Any reflection failure is only printed, and the
                // activity's resume goes on.
                Method method  = mWebView.getClass().getMethod("onResume");
                method.invoke(mWebView, null);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPause() {
        try {
            // Pauses the page in the same way before super.onPause(). A reflection failure is
            // printed and does not stop the pause.
            Method method = mWebView.getClass().getMethod("onPause");
            method.invoke(mWebView, null);

        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        super.onPause();
    }
    /**
     * The title bar's left button behaves like the back key, including the web-history handling in
     * onBackPressed().
     */
    @Override
    public void onLeftClick(View v) {
        onBackPressed();
    }

    /**
     * Opens any app that can return an image. The result comes back through onActivityResult()
     * with requestCode.
     */
    public void chooseImage() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.setType("image/*");
        startActivityForResult(i, requestCode);
    }

    /**
     * 自定义webViewClient，可以方便webView的监听
     */
    public class CreateOrderWebClient extends BridgeWebViewClient {

        /**
         * URL of the page most recently started, recorded in onPageStarted() before the base class
         * runs.
         */
        public String currentUrl;

        public CreateOrderWebClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides the loading indicator and ends the analytics page that onReceivedTitle()
            // started.
            hideLoading();
            MobclickAgent.onPageEnd(pageName);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            currentUrl = url;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Hands phone links to the system through ACTION_VIEW, because the WebView cannot
            // dial, and returns true so the page does not try to load them.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                return true;
            }
            // A request for the URL that is already loading is reloaded in this same view. Every
            // other URL goes to the bridge client base class, which decides what happens to it.
            if (currentUrl != null && currentUrl.equals(url)) {
                view.loadUrl(url);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * Parses the bridge JSON into an H5OrgInfo and opens a one-to-one chat with its userCode, tied
     * to its wayBill. If Gson yields null, for example for empty input, nothing opens.
     */
    public final void startP2PSession(String data) {
        Gson gson = new Gson();
        H5OrgInfo h5OrgInfo = gson.fromJson(data, H5OrgInfo.class);
        if (h5OrgInfo != null) {
            NimUIKit.startP2PSessionWaybill(this, h5OrgInfo.getUserCode(), h5OrgInfo.getWayBill());
        }
    }

    /**
     * 自定义WebChromeClient，处理标题、全屏视频和文件选择
     */
    public class CreateOrderChromeClient extends WebChromeClient {

        /**
         * Handles full-screen video; it is created with this activity and the WebView in
         * initData().
         */
        public VideoFullscreenHelper viewHelper;

        public CreateOrderChromeClient(VideoFullscreenHelper helper) {
            super();
            viewHelper = helper;
        }

        @Override
        public void onHideCustomView() {
            if (viewHelper != null) {
                viewHelper.exitFullscreen();
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Accepts only titles that do not look like a URL or path. "Create Order" is shown and
            // becomes "BridgeWebViewActivityWithCreateOrder--Create Order", while "index.html" or
            // "a/b" keeps the previous title and page name. The analytics page is started either
            // way.
            if (title != null && !TextUtils.isEmpty(title) && !title.contains("http://")
                    && !title.contains("https://") && !title.contains("html")
                    && !title.contains("/") && !title.contains("?")) {
                setTitle(title);
                pageName = "BridgeWebViewActivityWithCreateOrder--" + title;
            }
            MobclickAgent.onPageStart(pageName);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            if (viewHelper != null) {
                viewHelper.enterFullscreen(view, callback);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Stores the callback for onActivityResult() and returns true, which tells the WebView
            // the app will answer through that callback.
            uploadMessageArray = filePathCallback;
            chooseImage();
            return true;
        }

        /**
         * This overload and the next one take extra accept-type and capture arguments but ignore
         * them; both end in the single-argument version.
         */
        @SuppressWarnings("unused")
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileChooser(uploadMsg);
        }

        @SuppressWarnings("unused")
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            openFileChooser(uploadMsg);
        }

        /**
         * Single-Uri chooser path. The stored uploadMessage is answered in onActivityResult() in
         * the same way as the array callback.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            uploadMessage = uploadMsg;
            chooseImage();
        }

    }
    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        // The organisation name is used as the base URL of the next page, and the separator is
        // chosen by whether it already has a query. For example, ".../org" becomes
        // ".../org?waybillNo=W1&flag=F"; token, userCode and groupId follow only when user info
        // exists, groupId is empty without an organisation, and version is always last.
        String orgName = CMApplication.getInstance().getOrgName();
        StringBuilder stringBuilder = new StringBuilder();
        if(!TextUtils.isEmpty(orgName) && orgName.contains("?")){
            stringBuilder.append(CMApplication.getInstance().getOrgName())
                    .append("&").append("waybillNo=").append(waybillNo)
                    .append("&").append("flag=").append(flag);
        }else{
            stringBuilder.append(CMApplication.getInstance().getOrgName())
                    .append("?").append("waybillNo=").append(waybillNo)
                    .append("&").append("flag=").append(flag);
        }

        if (CMApplication.getInstance().getUserInfo() != null){
            String groupId = "";
            if(CMApplication.getInstance().getOrganize() != null)
                groupId = CMApplication.getInstance().getOrganize().getGroupId();
            stringBuilder.append("&")
                    .append("token=").append(CMApplication.getInstance().getUserInfo().getToken()).append("&")
                    .append("userCode=").append(CMApplication.getInstance().getUserInfo().getUserId()).append("&")
                    .append("groupId=").append(groupId);
        }
        stringBuilder.append("&");
        stringBuilder.append("version=");
        stringBuilder.append(CommonUtil2.getVersionName(this));
        CommonWebViewActivity.start(this, stringBuilder.toString());
    }

}
