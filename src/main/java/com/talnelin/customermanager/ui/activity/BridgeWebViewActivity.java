/*
 * Hosts a JsBridge web page and answers its named calls with native features: chat sessions,
 * clipboard text, the login token and phone, photo and video picking with crop, compression and
 * upload, saving a base64 image to the album, waybill scanning, printing, map location and
 * recharge screens. initData configures the WebView, loads the start URL with a version parameter
 * and registers each handler. Each handler parses the page's string payload and then either
 * replies through its CallBackFunction or starts another screen. Results from those screens come
 * back through onActivityResult or BaseActivity callbacks and are pushed to the page with
 * callHandler. Permission-gated actions share permissionAction and pendingImageData, which
 * hasPermission reads and then resets.
 */
package com.talnelin.customermanager.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.weldevan.base.BaseActivity;
import com.weldevan.base.BaseDialog;
import com.umeng.analytics.MobclickAgent;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.yalantis.ucrop.UCrop;
import com.talnelin.customermanager.CMApplication;
import com.talnelin.customermanager.R;
import com.talnelin.customermanager.entity.H5OrgInfo;
import com.talnelin.customermanager.entity.OrderBalanceList;
import com.talnelin.customermanager.entity.requestentity.print.RequestOrderInfoParameter;
import com.talnelin.customermanager.ui.common.CommonActivity;
import com.talnelin.customermanager.ui.common.CommonWebViewActivity;
import com.talnelin.customermanager.utils.PrintUtil;

import app.network.HttpClient;
import app.network.RequestCallback2;
import app.dialog.ConfirmDialog;
import app.dialog.ConfirmListener;
import app.media.picker.MediaPicker;
import app.media.picker.VideoFullscreenHelper;
import app.util2.ApiConfig;
import app.util2.ClipboardUtil2;
import app.util2.CommonUtil2;
import app.util2.DisplayUtils;
import app.core.base.util.FilePathUtil;
import app.core.base.util.ImageUtil;
import app.util.AppLogger;
import app.util.CacheUtil;
import app.core.base.web.WebPageHelper;
import app.webview.util.WebViewUtils;
import app.autosize.WebLauncher;
import app.pay.handler.PayJsHandler;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import app.permission.request.PermissionCallback;
import app.permission.request.Permission;
import app.permission.request.PermissionHelper;
import app.widget.toast.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Implements PermissionCallback so that the PermissionHelper requests made here report back to
 * hasPermission and noPermission.
 */
public class BridgeWebViewActivity extends CommonActivity
        implements PermissionCallback {

    /**
     * Passed to PermissionHelper by requestStoragePermission; confirmSaveToAlbum first checks
     * Permission.STORAGE and asks for these only when it is not granted.
     */
    public static final String[] STORAGE_PERMISSIONS =
            {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Request code for the gallery intent opened for the page's file input; onActivityResult
     * routes a result with this code to whichever chooser callback is pending, and this check runs
     * separately from the media request codes 3, 4, 6, 7 and UCrop.REQUEST_CROP.
     */
    public int fileChooserRequestCode = 0;
    /**
     * Set by the single-URI openFileChooser overloads and nulled after delivery in
     * onActivityResult, so a later result is not handed to the same chooser twice.
     */
    public ValueCallback<Uri> fileCallback;//单个文件的回调
    public ValueCallback<Uri[]> fileCallbackMulti; //多个文件的回调
    /**
     * Bound by ButterKnife from R.id.mWebView; initData registers the bridge handlers on it, and
     * onDestroy tears it down.
     */
    @BindView(R.id.mWebView)
    public BridgeWebView mWebView;
    /**
     * Created anew on each selectPhotos call, so pick, crop, compress and permission results
     * relate to the latest request; it stays null until the page first asks for photos, which is
     * why several callers check it.
     */
    public MediaPicker uploader;
    /**
     * Created by the first printOrder call and reused afterwards with its order list replaced;
     * released and nulled in onDestroy.
     */
    public PrintUtil printUtil;

    /**
     * Holds the last cropped image as base64, written in handleCropResult just before it is pushed
     * to the page.
     */
    public String encodedImage; // 存放base64数据

    /**
     * Page name given to MobclickAgent; onReceivedTitle extends it with the page title, so
     * onPageStart and the later onPageEnd in onPageFinished use the same label.
     */
    public String titleTag = BridgeWebViewActivity.class.getSimpleName();
    /**
     * Target of the title bar's right button, set by the descriptionIndex handler; while it is
     * empty, onRightClick opens ApiConfig.DESCRIPTION_URL.
     */
    public String descriptionUrl = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_bridge_webview;
    }

    /**
     * -1 means no pending action; hasPermission acts on 0 or 1 and then resets the value, so a
     * grant with no action set does nothing.
     */
    public int permissionAction = -1; // 0-保存图片,1-扫描运单
    /**
     * Kept across the dialog and the permission request, because the save only happens after the
     * user confirms and storage access is granted.
     */
    public String pendingImageData; // 待保存的图片数据

    /**
     * Reads the request as {"data":{"fileType":n,"uploadType":m}}. uploadType goes to setMediaType
     * before the source dialog opens with fileType, and after cropping onActivityResult checks
     * getMediaType() == 2 to choose between uploading the file and returning base64. A payload
     * without fileType opens nothing.
     */
    private void handleSelectPhotos(String data, CallBackFunction callback) {
        uploader = new MediaPicker(BridgeWebViewActivity.this);
        // An empty payload opens the source dialog with 3 and leaves the media type unchanged.
        if (TextUtils.isEmpty(data)) {
            uploader.showSourceDialog(3);
        } else {
            try {
                // Malformed JSON or a missing data object ends in the catch, with no dialog and no
                // reply to the page.
                JSONObject jsonObject = new JSONObject(data);
                JSONObject jsonData = jsonObject.getJSONObject("data");
                if (jsonData.has("fileType")) {
                    int fileType = jsonData.getInt("fileType");
                    if (jsonData.has("uploadType")) {
                        int uploadType = jsonData.getInt("uploadType");
                        uploader.setMediaType(uploadType);
                    }
                    uploader.showSourceDialog(fileType);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Marks the pending action as a scan, then calls hasPermission directly when the camera is
     * already granted or requests the permission otherwise; either way the capture screen opens
     * through hasPermission.
     */
    private void handleConfirmWaybillScan(String data, CallBackFunction callback) {
            permissionAction = 1; // 设置为扫描运单操作
            if (PermissionHelper.isGranted(this, Manifest.permission.CAMERA)) {
                hasPermission(null, true); // 权限已存在，直接处理
            } else {
                // 权限不存在，请求权限
                PermissionHelper.with(BridgeWebViewActivity.this)
                        .permission(Manifest.permission.CAMERA)
                        .request(BridgeWebViewActivity.this);
            }
    }

    /**
     * Called from handleOpenAMap's callback with the map screen's result code; when it matches
     * RESULT_OK, the address extra is pushed to the page's getLocationFromApp handler, and the
     * page's reply is ignored.
     */
    private void handleLocationResult(int requestCode, Intent data) {
        if (requestCode == RESULT_OK) {
            String result = data.getStringExtra("address");
            mWebView.callHandler("getLocationFromApp", result, new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                }
            });
        }
    }

    /**
     * Opens the QR capture screen with isSignPackage set, and reloads the page whatever result
     * code comes back.
     */
    private void startCaptureForScan() {
        Intent intent = new Intent(this, CaptureActivity.class);
        intent.putExtra("isSignPackage",true);
        startActivityForResult(intent, new BaseActivity.OnActivityCallback() {
            @Override
            public void onActivityResult(int resultCode, @Nullable Intent data) {
                if (mWebView != null) {
                    mWebView.reload();
                }
            }
        });
    }

    /**
     * Sets up in this order: WebView settings, the two clients, loading the start URL, then
     * handler registration; each handler is reached by the name the page passes to the bridge.
     */
    @SuppressLint("NewApi")
    @Override
    public void initData() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, a page loaded over HTTPS cannot load HTTP subresources.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        }

        //设置缓存位置
        webSettings.setAppCachePath(CacheUtil.getCachePath(this) + "/H5Cache");
        // A wide viewport with overview mode lays the page out at its declared width and fits it
        // to the screen; pinch zoom is allowed.
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true); //支持缩放
        webSettings.setLoadWithOverviewMode(true);

        //不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // CustomWebViewClient extends BridgeWebViewClient, so bridge message handling still runs
        // for the URLs that its overrides pass to super.
        mWebView.setWebViewClient(new CustomWebViewClient(mWebView));
        // The chrome client handles titles, fullscreen video through VideoFullscreenHelper, and
        // file input requests.
        mWebView.setWebChromeClient(new CustomChromeClient(new VideoFullscreenHelper(this, mWebView)));
        // start() only launches with a non-empty url extra, and this line reads that value.
        String url = getIntent().getStringExtra("url");
        // Appends the app version, choosing & or ? by whether a query already exists; with version
        // name V, page?a=1 becomes page?a=1&version=V and page becomes page?version=V.
        if (url.contains("?")){
            url += "&version="+ CommonUtil2.getVersionName(this);
        }else {
            url += "?version="+ CommonUtil2.getVersionName(this);
        }
        mWebView.loadUrl(url);
        // 开启聊天室
        mWebView.registerHandler("createChatRoom", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                handleCreateChatRoom(data, callback);
            }
        });

        // 开启单聊对话
        mWebView.registerHandler("openP2PSession", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                handleOpenP2PSession(data, callback);
            }
        });

        // 获取剪切板中的单号
        mWebView.registerHandler("getClipContent", new BridgeHandler() {
            // Gson serialises the clipboard text as a quoted, escaped JSON string, or as the
            // literal null when pasteText returns null.
            @Override
            public void handler(String data, CallBackFunction callback) {
                //获取剪切板的单号
                String waybillNo = ClipboardUtil2.pasteText();
                //返回数据前需将复杂数据转化为 JSON 字符串
                callback.onCallBack(new Gson().toJson(waybillNo));
            }
        });

        // Opens the order creation screen from the payload's url, waybillNo and flag; see
        // handleNeedCreateOrder.
        mWebView.registerHandler("needCreateOrder", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                handleNeedCreateOrder(data, callback);
            }
        });

        // 获取token值和渠道
        mWebView.registerHandler("getAppInfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                // A page of another origin than the one this screen opened gets no reply.
                if (!isSameOriginAsStartUrl(mWebView.getUrl())) return;
                // Replies with {"token": order trace token, "channel": "KHGJ"}; a JSONException
                // leaves the page without a reply.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("token", CMApplication.getInstance().getUserInfo().getOrderTraceToken());
                    jsonObject.put("channel", "KHGJ");
                    //返回数据前需将复杂数据转化为 JSON 字符串
                    callback.onCallBack(jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // 获取token值和渠道
        mWebView.registerHandler("getNewAppInfo", (data, callback) -> {
            // Same gate and same reply as getAppInfo; when the gate fails, the page's callback is
            // not invoked.
            if (!isSameOriginAsStartUrl(mWebView.getUrl())) return;
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("token", CMApplication.getInstance().getUserInfo().getOrderTraceToken());
                jsonObject.put("channel", "KHGJ");
                //返回数据前需将复杂数据转化为 JSON 字符串
                callback.onCallBack(jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });

        // 拉取云信用户信息并回调结果
        mWebView.registerHandler("setP2PSessionColor", (data, callback) -> {
            // Replies "true" or "false" depending on whether a user lookup succeeds; see
            // handleSetP2PSessionColor.
            handleSetP2PSessionColor(data, callback);
        });

        // 获取手机号
        mWebView.registerHandler("getPhoneNumber", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                // With no logged-in user the handler returns without calling back.
                if (CMApplication.getInstance().getUserInfo() != null) {
                    callback.onCallBack(CMApplication.getInstance().getUserInfo().getMobile());
                }
            }
        });

        // 给h5传登录人的手机号
        if (CMApplication.getInstance().getUserInfo() != null) {
            // Pushes the login phone number to the page once during setup, right after loadUrl is
            // issued; the page's reply is ignored.
            mWebView.callHandler("getloginPhoneNumber", CMApplication.getInstance().getUserInfo().getMobile(), new CallBackFunction() {
    
                @Override
                public void onCallBack(String data) {
    
                }
            });
        }
        //选择图片
        mWebView.registerHandler("selectPhotos", (data, callback) -> {
            handleSelectPhotos(data, callback);
        });

        // 运单扫描
        mWebView.registerHandler("confirmWaybillForScan", (data, callback) -> {
            handleConfirmWaybillScan(data, callback);
        });

        // 设置标题栏右侧按钮
        mWebView.registerHandler("descriptionIndex", (data, callback) -> {
            handleDescriptionIndex(data, callback);
        });

        mWebView.registerHandler("rechargeH5ToApp", (data, callback) -> {
            handleRechargeH5(data, callback);
        });

        // 保存图片到本地相册
        mWebView.registerHandler("savePicToAlbum", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                // An empty payload only shows a toast; otherwise the user must confirm before any
                // permission request or file write.
                AbsNimLog.i("BridgeWebViewActivity","savePicToAlbum");
                if (TextUtils.isEmpty(data)) {
                    ToastUtil.show("图片数据为空，不能保存！");
                    return;
                }
                confirmSaveToAlbum(data);
            }
        });

        // 返回到原生页面
        mWebView.registerHandler("backNativePage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                AbsNimLog.i("BridgeWebViewActivity","backNativePage");
                // RESULT_OK lets the calling screen know the page asked to go back, then this
                // screen closes.
                setResult(RESULT_OK);
                finish();
            }
        });

        // H5页面token失效
        mWebView.registerHandler("tokenInvalid", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                AbsNimLog.i("BridgeWebViewActivity","tokenInvalid");
                // The page reports an expired session and the inherited logout takes over.
                logout();
            }
        });

        // 打开支付宝授权页面
        mWebView.registerHandler("toAlipayAuthorization", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                AbsNimLog.i("BridgeWebViewActivity","toAlipayAuthorization");
                // The payload is used unchanged as the URI for ACTION_VIEW; when no installed app
                // can handle it, a toast asks the user to install the payment app.
                Uri uri = Uri.parse(data);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    toast("请先安装支付宝");
                }
            }
        });

        //收银台
        mWebView.registerHandler("toYTOCashierDesk", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                // Opens a separate web screen labelled as the cashier with PayJsHandler
                // registered; an empty payload gives an empty URL.
                new WebLauncher()
                        .setUrl(TextUtils.isEmpty(data) ? "" : data)
                        .setLeftText("收银台")
                        .setLeftTextColor(R.color.white)
                        .setLeftIcon(com.talnelin.nim.R.mipmap.icon_white_back)
                        .addJsHandler(PayJsHandler.class)
                        .start(BridgeWebViewActivity.this);
            }
        });

        //判断打印机状态
        mWebView.registerHandler("isPrintConneted", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                // Always answers "1"; no printer state is read.
                callback.onCallBack("1");
            }
        });

        //打印订单
        mWebView.registerHandler("printOrder", (data, callback) -> {
            handlePrintOrder(data, callback);
        });

        //高德地图
        mWebView.registerHandler("openAMapAction", (data, callback) -> {
            handleOpenAMap(data, callback);
        });
    }

    /**
     * Ignores an empty payload; otherwise startP2PSession parses it as H5OrgInfo.
     */
    private void handleOpenP2PSession(String data, CallBackFunction callback) {
        if (!TextUtils.isEmpty(data)) {
            startP2PSession(data);
        }
    }

    /**
     * Payload keys are isShow, h5Url, h5Text and iconSrc, and missing ones read as empty strings
     * through optString. isShow "N" hides the right view and leaves descriptionUrl unchanged. Any
     * other value stores h5Url, even when it is empty, then shows text when h5Text is set, or else
     * an icon from iconSrc. With neither, the right view's visibility is left as it was.
     */
    private void handleDescriptionIndex(String data, CallBackFunction callback) {
        try {
            JSONObject object = new JSONObject(data);
            if ("N".equals(object.optString("isShow"))) {
                if (getTitleBar() != null && getTitleBar().getRightView() != null) {
                    getTitleBar().getRightView().setVisibility(View.INVISIBLE);
                }
            } else {
                descriptionUrl = object.optString("h5Url");
                if (!TextUtils.isEmpty(object.optString("h5Text"))) {
                    if (getTitleBar() != null && getTitleBar().getRightView() != null) {
                        getTitleBar().getRightView().setVisibility(View.VISIBLE);
                        // Clears any earlier icon so that only the text shows.
                        getTitleBar().setRightIcon(null);
                        getTitleBar().setRightTitle(object.optString("h5Text"));
                        getTitleBar().setRightColor(Color.parseColor("#ffffff"));
                    }
                } else if (!TextUtils.isEmpty(object.optString("iconSrc"))) {
                    if (getTitleBar() != null && getTitleBar().getRightView() != null) {
                        getTitleBar().getRightView().setVisibility(View.VISIBLE);
                        // Glide loads the icon asynchronously and calls onResourceReady on the
                        // main thread. There the drawable goes through drawableToBitmap at 25dp by
                        // 25dp and is scaled again to 25dp with filtering off, which fixes the
                        // final size whatever that conversion returns, before it is set as the
                        // right icon.
                        String imageUrl = object.optString("iconSrc");
                        //使用Glide异步加载图片为Drawable
                        Glide.with(this).load(imageUrl).into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                //这里的resource是加载的图片
                                //从resource获取到Bitmap对象
                                Bitmap bitmap = drawableToBitmap(resource, DisplayUtils.INSTANCE.dpToPx(getActivity(), 25.0F), DisplayUtils.INSTANCE.dpToPx(getActivity(), 25.0F));
                                //对bitmap进行缩放
                                Bitmap reSizeBitmap = Bitmap.createScaledBitmap(bitmap, DisplayUtils.INSTANCE.dpToPx(getActivity(), 25.0F), DisplayUtils.INSTANCE.dpToPx(getActivity(), 25.0F), false);
                                //将处理后的bitmap包装成Drawable
                                Drawable drawable = new BitmapDrawable(getResources(), reSizeBitmap);
                                getTitleBar().setRightIcon(drawable);
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the payload as AmodeInfoBean and clears its blacklist flag before passing it on. In A
     * mode, the market recharge screen opens only when dataInfo, stlFeeCustomerDto and a
     * syMatUnitPrice above 0 are all present; a null link or a price of 0 shows the not-enabled
     * toast. Otherwise the platform selection screen receives kCode, kName and hasYTOCod.
     */
    private void handleRechargeH5(String data, CallBackFunction callback) {
        if (!TextUtils.isEmpty(data)){
            OrderBalanceList.OrderBalance.AmodeInfoBean amodeInfoBean = new Gson().fromJson(data, OrderBalanceList.OrderBalance.AmodeInfoBean.class);
            if (amodeInfoBean != null) {
                amodeInfoBean.setBlackList(false);
                if (amodeInfoBean.isIsAMode()) {
                    // 判断是否可以进行小哥充值
                    if (amodeInfoBean.getDataInfo() == null || amodeInfoBean.getDataInfo().getStlFeeCustomerDto() == null || amodeInfoBean.getDataInfo().getStlFeeCustomerDto().getSyMatUnitPrice() <= 0) {
                        toast("您的服务网点未开通自助充值功能，请联系网点开通");
                    } else {
                        Intent intent = new Intent(BridgeWebViewActivity.this, MarketRechargeActivity.class);
                        intent.putExtra("amodeInfoBean", amodeInfoBean);
                        intent.putExtra("hasYTOCod", amodeInfoBean.getHasYTOCod());
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(BridgeWebViewActivity.this, MaterielRechargeSelectPlatformActivity.class);
                    intent.putExtra("kCode", amodeInfoBean.getkCode());
                    intent.putExtra("kName", amodeInfoBean.getkName());
                    intent.putExtra("hasYTOCod", amodeInfoBean.getHasYTOCod());
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Remembers the URL of the page being loaded, so shouldOverrideUrlLoading can tell a request
     * for that same URL apart from other navigations.
     */
    public class CustomWebViewClient extends BridgeWebViewClient {
        public String currentUrl;
        public CustomWebViewClient(BridgeWebView webView) {
            super(webView);
        }
        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            // Hides the progress shown in initView and closes the analytics page that
            // onReceivedTitle opened.
            hideLoading();
            MobclickAgent.onPageEnd(titleTag);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Recorded before the superclass runs, so the value is current for URL checks during
            // this load.
            this.currentUrl = url;
            super.onPageStarted(view, url, favicon);
        }
        
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // tel: links are handed to ACTION_VIEW so the dialer opens, and they do not load in
            // the page.
            if(url.startsWith("tel:")){
                Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
                startActivity(intent);
                return true;
            }
            // A request for the URL currently loading is loaded directly and reported as handled,
            // so BridgeWebViewClient does not see it.
            if (this.currentUrl != null && this.currentUrl.equals(url)) {
                webView.loadUrl(url);
                return true;
            }
            // Every other URL goes to BridgeWebViewClient, which handles the bridge's message
            // URLs.
            return super.shouldOverrideUrlLoading(webView, url);
        }
    }

    /**
     * Attaches WebPageHelper, which onDestroy releases, and shows progress until onPageFinished
     * hides it.
     */
    @Override
    public void initView() {
        WebPageHelper.getInstance().attach(this);

        showProgress();


    }
    /**
     * Opens the same session as openP2PSession without checking for an empty payload, and also
     * logs the payload.
     */
    private void handleCreateChatRoom(String data, CallBackFunction callback) {
        startP2PSession(data);
        log(data);
    }

    /**
     * The payload is a JSON array of OrderListBean; a null or empty list does nothing and sends no
     * reply. The first call creates PrintUtil, later calls reuse it, and both assign the new list
     * before setPrintOrderInfoParameter, then reply "1" once that call returns.
     */
    private void handlePrintOrder(String data, CallBackFunction callback) {
        List<RequestOrderInfoParameter.OrderListBean> orderListBeans = new Gson().fromJson(data, new TypeToken<List<RequestOrderInfoParameter.OrderListBean>>() {
        }.getType());
        if (orderListBeans != null && orderListBeans.size() > 0) {
            // The WeakReference keeps PrintUtil from holding this activity alive on its own.
            WeakReference weakContext = new WeakReference<>(getActivity());
            if (printUtil == null) {
                printUtil = new PrintUtil(weakContext, orderListBeans);
            }
            // Assigned even on the first call, where the constructor already received the list, so
            // both paths print the list from this request.
            printUtil.requestOrderList = orderListBeans;
            printUtil.setPrintOrderInfoParameter();
            callback.onCallBack("1");
        }
    }


    /**
     * Starts the map screen and forwards its result code and intent to handleLocationResult; the
     * payload is not read.
     */
    private void handleOpenAMap(String data, CallBackFunction callback) {
        Intent intent = new Intent(BridgeWebViewActivity.this, AMapLocationActivity.class);
        startActivityForResult(intent, (resultCode, data1) -> handleLocationResult(resultCode, data1));
    }

    /**
     * Launches only for a non-empty URL, which initData then reads from the url extra.
     */
    public static void start(Context context, String url) {
        if (url == null || "".equals(url))
            return;
        Log.d("BridgeWebViewActivity", "startURL: "+url);
        Intent intent = new Intent(context, BridgeWebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Dispatches on permissionAction. 0 saves pendingImageData on a background thread when it is
     * non-empty, and 1 starts the scanner after a one-second delay on the current looper. Other
     * values do nothing. permissionAction is reset to -1 unconditionally, so a later grant cannot
     * repeat the action.
     */
    @Override
    public void hasPermission(List<String> permissions, boolean isAll) {
        if (permissionAction == 0) {
            // 保存图片操作
            if (!TextUtils.isEmpty(pendingImageData)) {
                saveImageInBackground(pendingImageData);
            }
        } else if (permissionAction == 1) {
            // 扫描运单操作
            new Handler(Looper.myLooper()).postDelayed(() -> startCaptureForScan(), 1000);
        }
        permissionAction = -1; // 重置操作类型
    }

    /**
     * A permanently denied request shows a toast and opens the app's settings. Any other denial
     * shows a toast and requests the same permissions again after one second, so the prompt
     * returns until the user grants it or denies it permanently.
     */
    @Override
    public void noPermission(List<String> permissions, boolean isNeverAsk) {
        if (isNeverAsk) {
            toast(R.string.v9_open_permission_location);
            PermissionHelper.openSettings(this, true);
        } else {
            toast(R.string.v9_refuse_permission_location);
            postDelayed(() -> PermissionHelper.with(this).permission(permissions.toArray(new String[0])).request(this), 1000);
        }
    }

    
    /**
     * Looks up the single account in userCode through NIMClient's UserService and replies "true"
     * on success or "false" on failure or exception, whatever the returned list holds. Malformed
     * JSON, a missing userCode or a null invocation sends no reply.
     */
    private void handleSetP2PSessionColor(String data, CallBackFunction callback) {
        try {
            JSONObject obj = new JSONObject(data);
            if (obj.has("userCode")) {
                String userCode = obj.getString("userCode");
                List<String> accountList = new ArrayList<>();
                accountList.add(userCode);
                InvocationFuture<List<NimUserInfo>> invocation = NIMClient.getService(UserService.class).fetchUserInfo(accountList);
                if (invocation != null) {
                    invocation.setCallback(new RequestCallback<List<NimUserInfo>>() {
                        @Override
                        public void onSuccess(List<NimUserInfo> nimUserInfos) {
                            callback.onCallBack("true");
                        }
    
                        @Override
                        public void onFailed(int i) {
                            callback.onCallBack("false");
                        }
    
                        @Override
                        public void onException(Throwable throwable) {
                            callback.onCallBack("false");
                        }
                    });
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Missing keys become empty strings through optString, so the launch always receives three
     * non-null strings; only malformed JSON skips it.
     */
    private void handleNeedCreateOrder(String data, CallBackFunction callback) {
        try {
            JSONObject obj = new JSONObject(data);
            BridgeWebViewActivityWithCreateOrder.launch(this,obj.optString("url"), obj.optString("waybillNo"), obj.optString("flag"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Can be called from the save thread, so the scan broadcast and the success toast are posted
     * to the UI thread; ACTION_MEDIA_SCANNER_SCAN_FILE asks the media scanner to index the written
     * file.
     */
    public final void notifyMediaScan(final File dirFilePhoto) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(dirFilePhoto));
                sendBroadcast(intent);
                ToastUtil.show("图片保存成功!");
            }
        });
    }


    // 图库选图片
    public void openGalleryPicker() {
        // The result comes back with fileChooserRequestCode and goes to the pending chooser
        // callback in onActivityResult; only a single picked URI is delivered.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, fileChooserRequestCode);
    }

    /**
     * The outcome arrives in hasPermission or noPermission, which act on the permissionAction set
     * in confirmSaveToAlbum.
     */
    public final void requestStoragePermission() {
        PermissionHelper.with(this)
                .permission(STORAGE_PERMISSIONS)
                .request(BridgeWebViewActivity.this);
    }

    /**
     * Runs on the thread started by saveImageInBackground. The input is a data URL, and splitting
     * on commas keeps the second piece, so for data:image/jpeg;base64,XYZ only XYZ is decoded
     * before BitmapFactory builds the Bitmap.
     */
    public final void saveBase64Image(String base64Image) {
        //截取base64字符串里 data:image/jpeg;base64,之后的字符串
        String pureBase64 = base64Image.split(",")[1];

        byte[] decodedBytes = Base64.decode(pureBase64, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
        saveBitmapToAlbum(bitmap);
    }

    /**
     * Writes the bitmap as a JPEG named after the current time in milliseconds under the app's
     * external DCIM directory. It then also inserts the bitmap into MediaStore, which stores a
     * second copy for the gallery, and requests a media scan of the written file.
     */
    public final void saveBitmapToAlbum(Bitmap bitmap) {
        File appDir = new File(getExternalFilesDir(Environment.DIRECTORY_DCIM).getAbsolutePath()+File.separator);

        String fileName = System.currentTimeMillis() + ".jpeg";

        File dir = null;
        // The brand check only changes the subfolder: DCIM/Camera/ for one brand and DCIM/ for
        // every other.
        if("Xiaomi".equals(Build.BRAND)){
            //小米
            dir = new File(getExternalFilesDir(Environment.DIRECTORY_DCIM).getAbsolutePath()+ "/Camera/" + File.separator);
        }else{
            //除小米之外的安卓手机
            dir = new File(getExternalFilesDir(Environment.DIRECTORY_DCIM).getAbsolutePath()+ File.separator);
        }

        // mkdirs also creates missing parents; its result is not checked, so a failure surfaces as
        // an IOException from FileOutputStream, which the catch below handles.
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File file = new File(dir, fileName);
        try {

            // sdk >= 24 时重置 StrictMode 的 VmPolicy
            FileOutputStream out = new FileOutputStream(file);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                StrictMode.VmPolicy vp = new StrictMode.VmPolicy.Builder().build();
                StrictMode.setVmPolicy(vp);
            }

            // Quality 100 is the highest JPEG quality, so the file keeps as much detail as the
            // format allows.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            // Passes the same bitmap under the same file name as its title, separately from the
            // file written above.
            MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, fileName, null);

            notifyMediaScan(file);
        } catch (IOException e) {
            // This method runs off the UI thread, so the failure toast and log are posted to it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.show("图片保存失败！");
                    AppLogger.log("e", "保存失败:" + e.toString());
                }
            });
            e.printStackTrace();
        }
    }

    /**
     * Stores the payload first so that hasPermission can find it after an asynchronous grant.
     * Cancel only dismisses the dialog and leaves permissionAction unchanged, so nothing is saved.
     * Confirm sets action 0, then saves at once when storage is granted or requests it otherwise.
     */
    public final void confirmSaveToAlbum(String data) {
        // 保存数据
        pendingImageData = data;

        new ConfirmDialog(this)
                .setTitle(getString(R.string.notice))
                .setMessage("是否保存照片至相册？")
                .setConfirmText(getString(com.netease.nim.uikit.R.string.common_confirm))
                .setCancelText(getString(com.talnelin.nim.R.string.common_cancel))
                .setCallback(new ConfirmListener() {
                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        dialog.dismiss();
                        permissionAction = 0; // 设置为保存图片操作
                        if (PermissionHelper.isGranted(BridgeWebViewActivity.this, Permission.STORAGE)) {
                            hasPermission(null, true); // 权限已存在，直接处理
                        } else {
                            requestStoragePermission(); // 权限不存在，请求权限
                        }
                    }
                })
                .show();
    }

    /**
     * Each call starts a new plain thread for decoding and writing; UI feedback from that thread
     * goes through runOnUiThread.
     */
    public final void saveImageInBackground(String data) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                saveBase64Image(data);
            }
        }).start();
    }

    /**
     * Does nothing for an empty path, a missing file or a zero-byte file. Files under 5 * 1024 *
     * 1024 = 5,242,880 bytes upload as they are; a 6,000,000-byte image goes through compressImage
     * first. If compression fails, the original file is uploaded anyway.
     */
    public final void compressAndUploadImage(String picPath) {
        if (!TextUtils.isEmpty(picPath)) {
            File file = new File(picPath);
            if (file.exists()) {
                if (file.length() > 0) {
                    if (file.length() < 5 * 1024 * 1024) {
                        uploadMedia(file, 1);
                    } else {
                        showToastDialogCancelable("图片正在压缩....", false);
                        uploader.compressImage(picPath, new MediaPicker.ResultCallback() {
                            @Override
                            public void onFileReady(File ZipFile) {
                                uploadMedia(ZipFile, 1);
                                hideLoading();
                            }

                            @Override
                            public void onFailed() {
                                uploadMedia(file, 1);
                                hideLoading();
                            }
                        });
                    }

                }
            }
        }
    }


    /**
     * Same checks as the image path with a limit of 10 * 1024 * 1024 = 10,485,760 bytes; unlike
     * images, a failed compression shows a toast and uploads nothing.
     */
    public final void compressAndUploadVideo(String path) {

        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                if (file.length() > 0) {
                    if (file.length() < 10 * 1024 * 1024) {
                        uploadMedia(file, 2);
                    } else {

                        showToastDialogCancelable("视频正在压缩....", false);

                        uploader.compressVideo(path, new MediaPicker.ResultCallback() {
                            @Override
                            public void onFileReady(File outFile) {

                                uploadMedia(outFile, 2);
                                hideLoading();
                            }

                            @Override
                            public void onFailed() {

                                ToastHelper.showToast(BridgeWebViewActivity.this, "视频压缩失败！");
                                hideLoading();
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Used when the picker's media type is not 2. It reads the cropped image from the UCrop output
     * URI, encodes it to base64 and pushes it as a JSON string to the page's getPhotosInfo
     * handler. A missing output URI shows a toast; an unreadable URI only prints a stack trace.
     */
    public final void handleCropResult(@NonNull Intent result) {
        final Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {
    
            try {
                Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(resultUri));
                encodedImage = ImageUtil.bitmapToBase64(bitmap);
                if (!TextUtils.isEmpty(encodedImage)) {
                    mWebView.callHandler("getPhotosInfo", new Gson().toJson(encodedImage), new CallBackFunction() {
    
                        @Override
                        public void onCallBack(String data) {
                            Log.d("BridgeWebViewActivity", "bq_给H5返回图片后的回调: " + data);
                        }
                    });
                }
    
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
    
        } else {
            toast("获取裁剪图片失败");
        }
    }

    /**
     * type 1 sends image/jpeg and any other value sends video/mp4, as the multipart part named
     * file. Both outcomes hide the loading dialog, and on success the server's data string goes to
     * the page's getVideoUrl handler for images and videos alike.
     */
    public final void uploadMedia(File file, int type) {

        RequestBody requestFile;
        if (type == 1) {
            //图片上传
            showToastDialogCancelable("图片正在上传.......", false);
            requestFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
        } else {
            //视频上传
            showToastDialogCancelable("视频正在上传.......", false);
            requestFile = RequestBody.create(MediaType.parse("video/mp4"), file);
        }

        MultipartBody.Part body = null;
        try {
            // The file name is URL-encoded as UTF-8; every Java platform supports that charset.
            body = MultipartBody.Part.createFormData("file", URLEncoder.encode(file.getName(), "utf-8"), requestFile);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Call<ResponseBody> call = HttpClient.getInstance().getApi().uploadFile(body);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void fail(String msg, int code) {
                hideLoading();
                toast(msg);
            }

            @Override
            public void success(String msg, String data) {
                hideLoading();
                mWebView.callHandler("getVideoUrl", data, new CallBackFunction() {

                    @Override
                    public void onCallBack(String data) {
                        Log.d("BridgeWebViewActivity", "给H5返回视频后的回调: " + data);
                    }
                });
                hideLoading();
            }
        });
    }

    /**
     * Handles page titles, fullscreen video and file inputs; file input requests share the
     * activity's callback fields with onActivityResult.
     */
    public class CustomChromeClient extends WebChromeClient {
    
        public VideoFullscreenHelper customViewHelper;
        
        public CustomChromeClient(VideoFullscreenHelper customViewHelper) {
            this.customViewHelper = customViewHelper;
        }
        
        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (title != null && !TextUtils.isEmpty(title)) {
                if (!title.contains("http://") && !title.contains("https://") && !title.contains("html") && !title.contains("/") && !title.contains("?")) {
                    setTitle(title);
                    titleTag = BridgeWebViewActivity.class.getSimpleName() + "--" + title;
                }
            }
            // Runs for every title event, using the tag from the last accepted title.
            MobclickAgent.onPageStart(titleTag);
        }
    
        @Override
        public void onHideCustomView() {
            if (customViewHelper != null) {
                customViewHelper.exitFullscreen();
            }
        }
    
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            if (customViewHelper != null) {
                customViewHelper.enterFullscreen(view, callback);
            }
        }
    
        /**
         * Returning true commits to answering later: onActivityResult delivers one URI or null and
         * then clears the callback. The accept types in fileChooserParams are not consulted, and
         * the gallery always asks for images.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            fileCallbackMulti = filePathCallback;
            openGalleryPicker();
            return true;
        }
        
        /**
         * These overloads match the names that older WebView versions invoked before
         * onShowFileChooser existed; all three store the single-URI callback and open the gallery.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileChooser(uploadMsg);
        }
        
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            openFileChooser(uploadMsg);
        }
        
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            fileCallback = uploadMsg;
            openGalleryPicker();
        }
    }

    /**
     * After the superclass, raw permission results also go to the current picker for the requests
     * it made itself.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (uploader != null) {
            uploader.onPermissionResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Up to three passes can run for one result: the file chooser code, then the picker's success
     * codes, then UCrop errors, and the superclass receives it last.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == fileChooserRequestCode) {
            // When neither callback is pending, there is no file input to answer.
            if (fileCallback == null && fileCallbackMulti == null) return;
            if (fileCallback != null && fileCallbackMulti == null) {
                // A cancelled pick or a missing intent delivers null, which releases the page's
                // file input so that it can be opened again.
                Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                if (result != null) {
                    fileCallback.onReceiveValue(result);
                } else {
                    fileCallback.onReceiveValue(null);
                }
                fileCallback = null;
            }
            // Checked after the single-URI branch has nulled fileCallback; when both callbacks are
            // set, neither branch runs and both stay pending.
            if (fileCallback == null && fileCallbackMulti != null) {
                Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                if (result != null) {
                    fileCallbackMulti.onReceiveValue(new Uri[]{result});
                } else {
                    fileCallbackMulti.onReceiveValue(null);
                }
                fileCallbackMulti = null;
            }
        }

        if (resultCode == RESULT_OK) {

            // Code 4 is a picked item: an .mp4 path goes to video compression and upload, and
            // anything else is cropped as an image.
            if (requestCode == 4) {
                Uri uri = data.getData();
                String path = FilePathUtil.getPath(this, uri);
                if (!TextUtils.isEmpty(path) && path.endsWith(".mp4")) {
                    //mp4不能压缩
                    compressAndUploadVideo(path);
                } else {
                    if (uri != null) {
                        if (uploader != null) {
                            uploader.cropImage(uri);
                        }
                    }else {
                        toast("获取图片失败");
                    }
                }
            } else if (requestCode == 3) {
                // Code 3 is a camera capture written to the picker's photo file, which is then
                // cropped.
                if (uploader != null && uploader.getPhotoFile() != null){
                    Uri uri = Uri.fromFile(uploader.getPhotoFile());
                    if (uri != null) {
                        uploader.cropImage(uri);
                    }else {
                        toast("获取图片失败");
                    }
                }
            } else if (requestCode == UCrop.REQUEST_CROP) {
                // After cropping, media type 2 sends the cropped file through the image size check
                // and uploads it; any other type returns it to the page as base64.
                if (uploader != null && uploader.getMediaType() == 2) {
                    final Uri resultUri = UCrop.getOutput(data);
                    String path = FilePathUtil.getPath(this, resultUri);
                    compressAndUploadImage(path);
                } else {
                    handleCropResult(data);
                }
            } else if (requestCode == 7 || requestCode == 6) {
                // Codes 6 and 7 carry a video whose path the picker resolves from the intent.
                String path = uploader.getPathFromUri(data);
                compressAndUploadVideo(path);
            }
        }

        // UCrop.RESULT_ERROR arrives as a result code, so it is checked separately from the
        // request codes.
        if (resultCode == UCrop.RESULT_ERROR) {

            if (uploader != null) {
                uploader.showCropError(data);
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            try {
                // The WebView's onResume is called by reflection; if the lookup or the call
                // throws, only a stack trace is printed and resuming carries on.
                mWebView.getClass().getMethod("onResume").invoke(mWebView, (Object[]) null);
            } catch (IllegalAccessException ex) {
                ex.printStackTrace();
            } catch (InvocationTargetException ex) {
                ex.printStackTrace();
            } catch (NoSuchMethodException ex) {
                ex.printStackTrace();
            }
    
        }
    }

    @Override
    public void onPause() {
        try {
            // Pauses the WebView through the same reflective call before the superclass pause.
            mWebView.getClass().getMethod("onPause").invoke(mWebView, (Object[]) null);
        } catch (NoSuchMethodException ex) {
            ex.printStackTrace();
        } catch (IllegalAccessException ex) {
            ex.printStackTrace();
        } catch (InvocationTargetException ex) {
            ex.printStackTrace();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Releases the helper attached in initView and destroys the WebView before the superclass
        // teardown; PrintUtil drops its activity, and the print and picker references are cleared.
        WebPageHelper.release();
        WebViewUtils.destroyWebView(mWebView);
        if (null != printUtil) {
            printUtil.releaseActivity();
            printUtil = null;
        }
        if (uploader != null) {
            uploader = null;
        }

        super.onDestroy();
    }

    @Override
    public void onLeftClick(View view) {
        onBackPressed();
    }

    /**
     * descriptionUrl decides the target. Empty opens ApiConfig.DESCRIPTION_URL, and a value for
     * which isSameOriginAsStartUrl is false opens unchanged. Otherwise token, userCode, groupId,
     * phone and version are appended, so page?x=1 becomes
     * page?x=1&token=T&userCode=U&groupId=G&phone=P&version=V, with groupId empty when there is no
     * organization.
     */
    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        if (!TextUtils.isEmpty(descriptionUrl) && !isSameOriginAsStartUrl(descriptionUrl)) {
            CommonWebViewActivity.start(this, descriptionUrl);
        } else if (!TextUtils.isEmpty(descriptionUrl)) {
            String groupId = "";
            if (CMApplication.getInstance().getOrganize() != null) {
                groupId = CMApplication.getInstance().getOrganize().getGroupId();
            }
            String url = "token=" + CMApplication.getInstance().getToken() + "&userCode=" + CMApplication.getInstance().getUserInfo().getUserId() + "&groupId=" + groupId + "&phone=" + CMApplication.getInstance().getUserInfo().getMobile()
                     + "&version=" + CommonUtil2.getVersionName(this);
            if (descriptionUrl.contains("?")) {
                CommonWebViewActivity.start(this, descriptionUrl + "&" + url);
            } else {
                CommonWebViewActivity.start(this, descriptionUrl + "?" + url);
            }

        } else {
            CommonWebViewActivity.start(this, ApiConfig.DESCRIPTION_URL);
        }
    }

    /**
     * Cancels any running compression first. With history, the page goes back, except when the
     * original URL contains ApiConfig.EXIT_ON_BACK_URL and the current history index is 1, the
     * second entry, where the screen closes instead. Without history the screen closes.
     */
    @Override
    public void onBackPressed() {
        if (uploader != null) {
            uploader.cancelCompressTask();
        }
        if (mWebView != null && mWebView.canGoBack()) {
            WebBackForwardList mWebBackForwardList = mWebView.copyBackForwardList();
            if (mWebView.getOriginalUrl().contains(ApiConfig.EXIT_ON_BACK_URL) && mWebBackForwardList.getCurrentIndex() == 1) {
                super.onBackPressed();
            } else {
                mWebView.goBack();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Parses the payload as H5OrgInfo and opens a chat session with its userCode and wayBill,
     * passing empty strings for missing fields; a null parse result opens nothing.
     */
    public final void startP2PSession(String data) {
        H5OrgInfo h5OrgInfo = new Gson().fromJson(data, H5OrgInfo.class);
        if (h5OrgInfo != null) {
            NimUIKit.startP2PSessionWaybill(this, h5OrgInfo.getUserCode() == null ? "" : h5OrgInfo.getUserCode(), h5OrgInfo.getWayBill() == null ? "" : h5OrgInfo.getWayBill());
        }
    }

}
