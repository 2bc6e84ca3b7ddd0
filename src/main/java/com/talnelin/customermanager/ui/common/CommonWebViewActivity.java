/*
 * Hosts an H5 page in a BridgeWebView and gives the page's JavaScript access to native features
 * through named bridge handlers: chat sessions, app and user info, recharge screens, order
 * printing, photo and video picking and upload, saving images to the album, and location lookup.
 * initData sets up the WebView, builds the start URL with the session token or user code, loads it
 * and registers every handler. Results from the activities it starts come back through
 * onActivityResult. File-chooser picks go to the pending ValueCallback, and media-picker picks go
 * through crop, compress and upload before being handed back to the page. State is shared through
 * fields: h5Url is set by the descriptionIndex handler and read on right-click, photoHelper is
 * replaced on each selectPhotos call, and pendingSaveUrl carries the image through the
 * storage-permission flow.
 */
package com.talnelin.customermanager.ui.common;

import android.Manifest;
import android.app.Activity;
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
import android.os.StrictMode;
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
import com.weldevan.base.BaseDialog;
import com.umeng.analytics.MobclickAgent;
import com.yalantis.ucrop.UCrop;
import com.talnelin.customermanager.CMApplication;
import com.talnelin.customermanager.entity.H5OrgInfo;
import com.talnelin.customermanager.entity.OrderBalanceList;
import com.talnelin.customermanager.entity.requestentity.RequestCreateAModeMaterielOrderParameter;
import com.talnelin.customermanager.entity.requestentity.RequestMaterialInfoParameter;
import com.talnelin.customermanager.entity.requestentity.RequestMaterialParameter;
import com.talnelin.customermanager.entity.requestentity.print.RequestOrderInfoParameter;
import com.talnelin.customermanager.ui.activity.AMapLocationActivity;
import com.talnelin.customermanager.ui.activity.CreditAliPayCallBackActivity;
import com.talnelin.customermanager.ui.activity.MarketRechargeActivity;
import com.talnelin.customermanager.ui.activity.MaterielRechargeActivity;
import com.talnelin.customermanager.ui.activity.PickUpOrderActivity;
import com.talnelin.customermanager.ui.activity.SmsRechargeActivity;
import com.talnelin.customermanager.utils.PrintUtil;

import app.core.base.web.WebPageHelper;
import app.webview.util.WebViewUtils;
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
import app.util.CacheUtil;
import app.core.base.util.ImageUtil;
import app.util.AppLogger;
import app.core.base.util.FilePathUtil;
import app.util2.PrefsStore;
import app.pay.handler.PayJsHandler;
import app.autosize.WebLauncher;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import app.permission.request.PermissionCallback;
import app.permission.request.PermissionHelper;
import app.permission.request.Permission;
import app.widget.toast.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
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
 * Implements PermissionCallback so that the storage permission request made by
 * requestStoragePermissions reports back through hasPermission and noPermission.
 */
public class CommonWebViewActivity extends CommonActivity implements PermissionCallback {

    /**
     * Injected from the layout by ButterKnife. Every bridge handler, lifecycle override and result
     * path below goes through this view.
     */
    @BindView(com.talnelin.customermanager.R.id.mWebView)
    public BridgeWebView mWebView;

    public final int imagePickRequestCode = 10;
    /**
     * MIME filter that openImagePicker puts on its ACTION_GET_CONTENT intent, so the system picker
     * offers images only.
     */
    public final String imageMimeType = "image/*";
    /**
     * 图片选择
     */
    public ValueCallback<Uri[]> fileCallbacks; // onShowFileChooser 回调
    /**
     * Only one of the two chooser callbacks is expected to be pending at a time. onActivityResult
     * delivers to whichever one is set and then clears it.
     */
    public ValueCallback<Uri> fileCallback; // openFileChooser 回调
    /**
     * The file chooser is started with request code 0, so onActivityResult checks every result
     * with code 0 against the pending chooser callbacks first.
     */
    public int chooseRequestCode = 0;
    /**
     * Holds the last cropped image as Base64, written by handleCropResult just before it is sent
     * to the page.
     */
    public String base64Image;
    public boolean restarted = false;
    /**
     * Created lazily by the first printOrder call and reused after that. onDestroy releases it and
     * sets it to null.
     */
    public PrintUtil printUtil;
    /**
     * A new MediaPicker is created on every selectPhotos call. onActivityResult and
     * onRequestPermissionsResult therefore always act on the picker from the most recent request,
     * and the field stays null until the page asks for one.
     */
    public MediaPicker photoHelper;

    /**
     * Storage permissions asked for together before an image from the page is written to the
     * album.
     */
    public static final String[] storagePermissions =
            new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };


    /**
     * Backs the descriptionIndex handler by parsing the page's JSON to configure the title bar's
     * right-hand view. For example, {"isShow":"Y","h5Text":"Help","h5Url":"u"} shows the white
     * text "Help" with no icon and stores "u" for onRightClick. The bridge callback is never
     * answered.
     */
    private void updateTitleBarRight(String data, CallBackFunction function) {
        //把data值解析一下  判断是否需要显示右上角按钮   然后把图片和字显示出来
        try {
            JSONObject jsonObject = new JSONObject(data);
            String isShow = jsonObject.optString("isShow");
            // optString returns an empty string for a missing key, so a payload without isShow is
            // treated as "show" and falls into the else branch.
            if ("N".equals(isShow)) {
                //如果是N就不显示右上角按钮
                if (getTitleBar() != null && getTitleBar().getRightView() != null) {
                    getTitleBar().getRightView().setVisibility(View.INVISIBLE);
                }
            } else {
                // h5Url is overwritten only on the show path, and becomes an empty string when the
                // key is absent. onRightClick then loads ApiConfig.DEFAULT_H5_URL.
                h5Url = jsonObject.optString("h5Url");
                // Text wins over an icon: iconSrc is only looked at when h5Text is empty.
                if (!TextUtils.isEmpty(jsonObject.optString("h5Text"))) {
                    if (getTitleBar() != null && getTitleBar().getRightView() != null) {
                        getTitleBar().getRightView().setVisibility(View.VISIBLE);
                        getTitleBar().setRightIcon(null);
                        getTitleBar().setRightTitle(jsonObject.optString("h5Text"));
                        getTitleBar().setRightColor(Color.parseColor("#ffffff"));
                    }
                } else if (!TextUtils.isEmpty(jsonObject.optString("iconSrc"))) {
                    if (getTitleBar() != null && getTitleBar().getRightView() != null) {
                        getTitleBar().getRightView().setVisibility(View.VISIBLE);
                        // Glide loads the icon asynchronously, so the right view becomes visible
                        // first and gets its image when onResourceReady runs.
                        Glide.with(CommonWebViewActivity.this)
                                .load(jsonObject.optString("iconSrc"))
                                .into(new CustomTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        // The drawable is turned into a bitmap with
                                        // drawableToBitmap and then scaled to a 25dp square
                                        // without filtering, so the icon has the same size
                                        // whatever the source image's dimensions.
                                        Bitmap itemBitmap = drawableToBitmap(resource, DisplayUtils.INSTANCE.dpToPx(getContext(), 25.0F), DisplayUtils.INSTANCE.dpToPx(getContext(), 25.0F));
                                        itemBitmap = Bitmap.createScaledBitmap(itemBitmap, DisplayUtils.INSTANCE.dpToPx(getContext(), 25.0F), DisplayUtils.INSTANCE.dpToPx(getContext(), 25.0F), false);
                                        getTitleBar().setRightIcon(new BitmapDrawable(getResources(), itemBitmap));
                                    }

                                    // Nothing is done when the load is cleared, so the last icon
                                    // set stays on the title bar.
                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                    }
                                });
                    }
                }
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged, and the title bar stays as it was.
            e.printStackTrace();
        }

    }


    /**
     * 跳转充值界面
     */
    private void handleRecharge(String data, CallBackFunction function) {
        if (!TextUtils.isEmpty(data)) {
            OrderBalanceList.OrderBalance.AmodeInfoBean amodeBalance = new Gson().fromJson(data, OrderBalanceList.OrderBalance.AmodeInfoBean.class);
            if (amodeBalance != null) {
                // The blacklist flag is always forced to false before the bean is handed on,
                // whatever the page sent.
                amodeBalance.setBlackList(false);
                if (amodeBalance.isIsAMode()) {
                    Intent intent = new Intent(this, MarketRechargeActivity.class);
                    intent.putExtra("amodeInfoBean", amodeBalance);
                    List<RequestCreateAModeMaterielOrderParameter.RechargeShopInfoListBean> allBill = new ArrayList<>();
                    RequestCreateAModeMaterielOrderParameter.RechargeShopInfoListBean bean = new RequestCreateAModeMaterielOrderParameter.RechargeShopInfoListBean();
                    // A-mode payloads must carry dataInfo with a non-null stlFeeCustomerDto,
                    // because the unit price is read through both.
                    bean.setUnitPrice(amodeBalance.getDataInfo().getStlFeeCustomerDto().getSyMatUnitPrice());
                    bean.setPlatformType(amodeBalance.getPlatformName());
                    bean.setShopName(amodeBalance.getShopName());
                    bean.setShopId(amodeBalance.getShopId());
                    bean.setPlatformCode(amodeBalance.getPlatformCode());
                    bean.setPlatformName(amodeBalance.getPlatformName());
                    allBill.add(bean);
                    // Index 0 selects the single bean placed in allBill just above.
                    intent.putExtra("index", 0);
                    // The cast picks the Serializable overload of putExtra, which an ArrayList
                    // satisfies.
                    intent.putExtra("allBill", (Serializable) allBill);
                    startActivity(intent);
                } else {
                    RequestMaterialInfoParameter requestMaterialInfoParameter = new RequestMaterialInfoParameter();
                    List<RequestMaterialParameter> orderList = new ArrayList<>();
                    RequestMaterialParameter requestMaterialParameter = new RequestMaterialParameter();
                    requestMaterialParameter.setkCode(amodeBalance.getkCode());
                    requestMaterialParameter.setPlatform(amodeBalance.getPlatformCode());
                    requestMaterialParameter.setShopId(amodeBalance.getShopId());
                    requestMaterialParameter.setShopName(amodeBalance.getShopName());
                    orderList.add(requestMaterialParameter);
                    requestMaterialInfoParameter.setOrders(orderList);
                    Intent intent = new Intent(this, MaterielRechargeActivity.class);
                    intent.putExtra("parameter", requestMaterialInfoParameter);
                    intent.putExtra("kName", amodeBalance.getkName());
                    intent.putExtra("shopName", amodeBalance.getShopName());
                    intent.putExtra("shopPlatform", amodeBalance.getPlatformName());
                    startActivity(intent);
                }
            }
        }
    }

    //解析订单 打印
    private void printOrderList(String data, CallBackFunction function) {
        // Backs the printOrder handler. Gson parses the page's JSON array into order beans, the
        // list is handed to PrintUtil, and "1" is sent back to the page. If the data parses to
        // null or to an empty list, nothing is printed and the page gets no answer.
        List<RequestOrderInfoParameter.OrderListBean> orderListBeans = new Gson().fromJson(data, new TypeToken<List<RequestOrderInfoParameter.OrderListBean>>() {
        }.getType());
        if (orderListBeans != null && orderListBeans.size() > 0) {
            // PrintUtil holds the activity only through a WeakReference. The instance is built
            // once and released in onDestroy.
            if (printUtil == null) {
                printUtil = new PrintUtil(new WeakReference<>(this), orderListBeans);
            }
            // The list is assigned even on the call that just created the instance, so every call
            // prints the list it was given and not the first one.
            printUtil.requestOrderList = orderListBeans;
            printUtil.setPrintOrderInfoParameter();
            function.onCallBack("1");
        }

    }

    /**
     * Backs the openAMapAction handler. It uses the callback form of startActivityForResult from
     * the base class, and the callback's first value is what onLocationResult compares with
     * RESULT_OK.
     */
    private void openAMapLocation(String data, CallBackFunction function) {
        Intent intent = new Intent(this, AMapLocationActivity.class);
        startActivityForResult(intent, (requestCode, resultData) -> onLocationResult(requestCode, resultData));
    }

    /**
     * On success, the picked address string is pushed to the page's getLocationFromApp handler and
     * the page's reply is ignored. Any other result is dropped silently. The returned Intent is
     * assumed to be non-null whenever the result is OK.
     */
    private void onLocationResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            String address = data.getStringExtra("address");
            mWebView.callHandler("getLocationFromApp", address, new CallBackFunction() {
                @Override
                public void onCallBack(String data) {

                }
            });
        }
    }

    /**
     * A null or empty URL launches nothing. This also guarantees that initData finds a non-null
     * "url" extra when the activity is started through this method.
     */
    public static void start(Context context, String url) {
        if (url != null && !"".equals(url)) {
            Log.d("CommonWebViewActivity", "startURL: " + url);
            Intent intent = new Intent(context, CommonWebViewActivity.class);
            intent.putExtra("url", url);
            context.startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return com.talnelin.customermanager.R.layout.activity_common_webview;
    }

    /**
     * Right-button target set by descriptionIndex. An empty value makes onRightClick fall back to
     * the default H5 URL.
     */
    public String h5Url = "";
    public String newsTitle = "";

    /**
     * Same as the one-argument start, but also passes a fixed title under "ytoNewsTitle".
     * onReceivedTitle shows that title in preference to the page's own title.
     */
    public static void start(Context context, String url, String newsTitle) {
        if (url != null && !"".equals(url)) {
            Log.d("CommonWebViewActivity", "startURL: " + url);
            Intent intent = new Intent(context, CommonWebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("ytoNewsTitle", newsTitle);
            context.startActivity(intent);
        }
    }

    @Override
    public void initData() {
        // JavaScript must be enabled for the bridge handlers to work, and DOM storage lets the
        // page keep its localStorage data.
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setLoadsImagesAutomatically(true);           //自动加载图片
        webSettings.setDomStorageEnabled(true);  //本地存储
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, an HTTPS page will not load HTTP sub-resources.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        // Every load goes to the network and ignores any cached copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCachePath(CacheUtil.getCacheDir(this) + "/H5Cache");        //设置  Application Caches 缓存目录
        // The client extends BridgeWebViewClient, so bridge messages from the page are still
        // processed alongside the tel: and reload handling it adds.
        mWebView.setWebViewClient(new PageWebViewClient(mWebView));
        // The chrome client handles full-screen video, page titles and the page's file-input
        // choosers.
        mWebView.setWebChromeClient(new WebChromeHandler(new VideoFullscreenHelper(this, mWebView)));
        newsTitle = getIntent().getStringExtra("ytoNewsTitle");
        String url;
        // When opened from chat, the base URL comes from getDeviceToken and carries the waybill, a
        // fixed flag, the token, the user ID and the group ID. The group ID is empty when there is
        // no organisation.
        if (getIntent().getBooleanExtra("fromChat", false)) {
            //从聊天界面进入
            String waybill = getIntent().getStringExtra("waybillNo");
            url = CMApplication.getInstance().getDeviceToken() + "?waybillNo=" + waybill
                    + "&flag=fromByYuanDing&token=" + CMApplication.getInstance().getToken()
                    + "&userCode=" + CMApplication.getInstance().getUserInfo().getUserId()
                    + "&groupId=" + (CMApplication.getInstance().getOrganize() != null ? CMApplication.getInstance().getOrganize().getGroupId() : "");
        } else {
            url = getIntent().getStringExtra("url");
            if (!url.contains("?")) {
                if (!url.contains("token=")) {
                    url = url + "?token=" + CMApplication.getInstance().getToken();
                } else if (!url.contains("userCode=")) {
                    url = url + "?userCode=" + CMApplication.getInstance().getUserInfo().getUserId();
                }
            } else {
                if (!url.contains("token=")) {
                    url = url + "&token=" + CMApplication.getInstance().getToken();
                } else if (!url.contains("userCode=")) {
                    url = url + "&userCode=" + CMApplication.getInstance().getUserInfo().getUserId();
                }
            }
        }
        url = url + "&version=" + CommonUtil2.getVersionName(this);
        mWebView.loadUrl(url);
        /**
         * 启动云信的会话界面
         */
        mWebView.registerHandler("createChatRoom", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                startP2PSessionFrom(data);
                log(data);
            }
        });

        mWebView.registerHandler("openP2PSession", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (!TextUtils.isEmpty(data)) {
                    startP2PSessionFrom(data);
                }
            }
        });

        /**
         * 传递token给H5
         */
        mWebView.registerHandler("getAppInfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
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

        /**
         * 传递token给H5
         */
        mWebView.registerHandler("getNewAppInfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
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
        // Looks up the IM profile of the account named by userCode and replies "true" on success,
        // or "false" on failure or exception. The page gets no reply when the key is missing, the
        // JSON is malformed or the service returns a null future.
        mWebView.registerHandler("setP2PSessionColor", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                /**
                 * 查询该用户的云信资料，成功返回true
                 */
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.has("userCode")) {
                        String userCode = jsonObject.getString("userCode");
                        List<String> accountList = new ArrayList<>();
                        accountList.add(userCode);
                        InvocationFuture<List<NimUserInfo>> listInvocationFuture = NIMClient.getService(UserService.class).fetchUserInfo(accountList);
                        if (listInvocationFuture != null) {
                            listInvocationFuture.setCallback(new RequestCallback<List<NimUserInfo>>() {
                                @Override
                                public void onSuccess(List<NimUserInfo> resultList) {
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
        /**
         * 返回到待打印列表
         */
        mWebView.registerHandler("gotoWaitPrintList", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                AbsNimLog.i("CommonWebViewActivity", "gotoWaitPrintList");
                if (PrefsStore.getInstance().getBoolean2("isAgainOrder")) {
                    onBackPressed();
                    PrefsStore.getInstance().putBoolean("isAgainOrder", true);
                } else {
                    onBackPressed();
                    PrefsStore.getInstance().putBoolean("isBackToWaitPrint", true);
                }
            }
        });

        /**
         * 跳转到收件
         */
        mWebView.registerHandler("gotoRetrievalOrderList", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                AbsNimLog.i("CommonWebViewActivity", "gotoRetrievalOrderList");
                Intent intent = new Intent(CommonWebViewActivity.this, PickUpOrderActivity.class);
                startActivity(intent);
                finish();
            }
        });

        /**
         * 跳转到短信充值
         */
        mWebView.registerHandler("gotoSmsRecharge", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                AbsNimLog.i("CommonWebViewActivity", "gotoSmsRecharge");
                Intent intent = new Intent(CommonWebViewActivity.this, SmsRechargeActivity.class);
                startActivity(intent);
                finish();
            }
        });
        /**
         * 选择图片
         */
        mWebView.registerHandler("selectPhotos", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                photoHelper = new MediaPicker(CommonWebViewActivity.this);
                if (TextUtils.isEmpty(data)) {
                    photoHelper.showSourceDialog(3);
                } else {
                    try {
                        JSONObject object = new JSONObject(data);
                        JSONObject jsonObject = object.getJSONObject("data");
                        if (jsonObject.has("fileType")) {
                            int fileType = jsonObject.getInt("fileType");
                            if (jsonObject.has("uploadType")) {
                                int uploadType = jsonObject.getInt("uploadType");
                                photoHelper.setMediaType(uploadType);
                            }
                            photoHelper.showSourceDialog(fileType);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        /**
         * 返回K码列表
         */
        mWebView.registerHandler("gotoKCodeList", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                finish();
            }
        });
        // Asks before saving, and the save itself happens only after the confirm dialog and the
        // permission check.
        mWebView.registerHandler("savePicToAlbum", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                AbsNimLog.i("CommonWebViewActivity", "savePicToAlbum");
                if (TextUtils.isEmpty(data)) {
                    ToastUtil.show("图片数据为空，不能保存！");
                    return;
                }
                showSaveImageDialog(data);
            }
        });
        // Answers only when user info is loaded. Otherwise the page's callback is never invoked.
        mWebView.registerHandler("getPhoneNumber", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (CMApplication.getInstance().getUserInfo() != null) {
                    function.onCallBack(CMApplication.getInstance().getUserInfo().getMobile());
                }
            }
        });
        // Sent once during initData, right after loading starts, and the page's reply is ignored.
        if (CMApplication.getInstance().getUserInfo() != null) {
            mWebView.callHandler("getloginPhoneNumber", CMApplication.getInstance().getUserInfo().getMobile(), new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                }
            });
        }


        //修改支付宝账户 成功后 返回
        mWebView.registerHandler("modifyAliPayAccount", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                finish();
            }
        });
        //获取剪切板内容
        mWebView.registerHandler("getClipContent", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                String dataClip = ClipboardUtil2.pasteText();
                function.onCallBack(new Gson().toJson(dataClip));
            }
        });

        //App端用于接收描述，并显示在标题栏的右侧
        mWebView.registerHandler("descriptionIndex", (data, function) -> {
            updateTitleBarRight(data, function);
        });

        //接收H5传递数据  跳转到充值界面
        mWebView.registerHandler("rechargeH5ToApp", (data, function) -> {
            handleRecharge(data, function);
        });

        // Reports RESULT_OK to the activity that started this one before closing.
        mWebView.registerHandler("backNativePage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                AbsNimLog.i("CommonWebViewActivity", "backNativePage");
                setResult(RESULT_OK);
                finish();
            }
        });

        // Hands an expired-session signal from the page to the base class's logout.
        mWebView.registerHandler("tokenInvalid", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                AbsNimLog.i("CommonWebViewActivity", "tokenInvalid");
                logout();
            }
        });

        // Opens the page-supplied URI with ACTION_VIEW only when the payment app with the package
        // name checked here is installed. The static payResultType on CreditAliPayCallBackActivity
        // is set to 1 only after the launch succeeds. A parse or launch exception shows the same
        // install prompt as a missing app.
        mWebView.registerHandler("toAlipayAuthorization", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                AbsNimLog.i("CommonWebViewActivity", "toAlipayAuthorization");
                if (isAppInstalled(CommonWebViewActivity.this, "com.eg.android.AlipayGphone")) {
                    try {
                        Uri uri = Uri.parse(data);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                        CreditAliPayCallBackActivity.payResultType = 1;
                    } catch (Exception e) {
                        toast("请先安装支付宝");
                    }
                } else {
                    toast("请先安装支付宝");
                }
            }
        });


        // Opens a second web page through WebLauncher with PayJsHandler registered on it. Empty
        // data gives an empty URL.
        mWebView.registerHandler("toYTOCashierDesk", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                new WebLauncher()
                        .setUrl(TextUtils.isEmpty(data) ? "" : data)
                        .setLeftText("收银台")
                        .setLeftTextColor(com.talnelin.customermanager.R.color.white)
                        .setLeftIcon(com.talnelin.nim.R.mipmap.icon_white_back)
                        .addJsHandler(PayJsHandler.class)
                        .start(CommonWebViewActivity.this);
            }
        });

        // Always answers "1" without checking any printer state.
        mWebView.registerHandler("isPrintConneted", (data, function) -> function.onCallBack("1"));
        mWebView.registerHandler("printOrder", (data, function) -> printOrderList(data, function));
        mWebView.registerHandler("openAMapAction", (data, function) -> openAMapLocation(data, function));
    }

    @Override
    public void initView() {
        // The progress indicator shown here is hidden by PageWebViewClient.onPageFinished.
        WebPageHelper.getInstance().attach(this);
        showProgress();
    }

    /**
     * Parses the page's JSON into H5OrgInfo and replaces a missing userCode or wayBill with an
     * empty string before opening the chat. Data that parses to null opens nothing.
     */
    public final void startP2PSessionFrom(String item) {
        H5OrgInfo orgInfo = new Gson().fromJson(item, H5OrgInfo.class);
        if (orgInfo != null) {
            String userCode = orgInfo.getUserCode() == null ? "" : orgInfo.getUserCode();
            String wayBill = orgInfo.getWayBill() != null ? orgInfo.getWayBill() : "";
            NimUIKit.startP2PSessionWaybill(this, userCode, wayBill);
        }
    }

    /**
     * Inner class, so it reads and writes the activity's newsTitle, pageName and chooser callbacks
     * directly.
     */
    public class WebChromeHandler extends WebChromeClient {
        public VideoFullscreenHelper customViewHelper;

        public WebChromeHandler(VideoFullscreenHelper helper) {
            this.customViewHelper = helper;
        }

        /**
         * Full-screen video views are passed to the helper, and it is the helper that later
         * restores normal layout in onHideCustomView.
         */
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            if (customViewHelper != null) {
                customViewHelper.enterFullscreen(view, callback);
            }
        }

        @Override
        public void onHideCustomView() {
            if (customViewHelper != null) {
                customViewHelper.exitFullscreen();
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            //设置WebActivity的Title.
            if (!TextUtils.isEmpty(newsTitle)) {
                setTitle(newsTitle);
                // The early return keeps the block below from replacing newsTitle with the page
                // title.
                if (!TextUtils.isEmpty(title) && !title.contains("http://") && !title.contains("https://") && !title.contains("html") && !title.contains("/") && !title.contains("?")) {
                    pageName = "CommonWebViewActivity--" + title;
                    MobclickAgent.onPageStart(CommonWebViewActivity.this.pageName);
                    return;
                }
            }
            //网页标题不是链接时设为标题
            if (title != null && !TextUtils.isEmpty(title) && !title.contains("http://") && !title.contains("https://") && !title.contains("html") && !title.contains("/") && !title.contains("?")) {
                setTitle(title);
                pageName = "CommonWebViewActivity--" + title;
            }
            // Each onPageStart here is paired with the onPageEnd in
            // PageWebViewClient.onPageFinished, both under the current pageName.
            MobclickAgent.onPageStart(CommonWebViewActivity.this.pageName);
        }

        /**
         * file域文件选择js回调
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            fileCallback = uploadMsg;
            openImagePicker();
        }

        /**
         * file域文件选择js回调
         */
        @SuppressWarnings("unused")
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            openFileChooser(uploadMsg);
        }

        /**
         * file域文件选择js回调
         */
        @SuppressWarnings("unused")
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileChooser(uploadMsg);
        }

        /**
         * Returning true tells WebView that the activity takes over the chooser and will invoke
         * filePathCallback itself. onActivityResult does this, passing null on cancel.
         */
        @Override
        public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            fileCallbacks = filePathCallback;
            openImagePicker();
            return true;
        }
    }

    /**
     * 选择图片
     */
    public void openImagePicker() {
        //打开文件选择
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        // The result comes back to onActivityResult under chooseRequestCode.
        i.setType(imageMimeType);
        startActivityForResult(i, chooseRequestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // With no chooser callback pending, this returns early, so for request code 0 neither the
        // media branches nor super run.
        if (requestCode == chooseRequestCode) {
            if (fileCallback == null && null == fileCallbacks) {
                return;
            }
            // A null is delivered when nothing was picked, so the page's file input is completed
            // on cancel as well.
            if (fileCallback != null && null == fileCallbacks) {
                Uri result = null;
                if (intent != null && resultCode == Activity.RESULT_OK) {
                    result = intent.getData();
                }
                if (result != null) {
                    fileCallback.onReceiveValue(result);
                } else {
                    fileCallback.onReceiveValue(null);
                }
                // Clearing the callback stops a later result from being delivered to the same
                // callback twice.
                fileCallback = null;
            }
            if (null == fileCallback && fileCallbacks != null) {
                Uri result = null;
                if (intent != null && resultCode == Activity.RESULT_OK) {
                    result = intent.getData();
                }
                if (result != null) {
                    fileCallbacks.onReceiveValue(new Uri[]{result});
                } else {
                    fileCallbacks.onReceiveValue(null);
                }
                fileCallbacks = null;
            }
        }
        // Media-picker results, keyed by the request codes the picker uses. Code 3 crops the
        // picker's photo file, code 4 crops the returned URI, a crop result is either uploaded or
        // returned as Base64 depending on the media type, and codes 6 and 7 upload a video.
        if (resultCode == RESULT_OK) {
            if (requestCode == 3) {
                if (photoHelper != null && photoHelper.getPhotoFile() != null) {
                    Uri sourceUri = Uri.fromFile(photoHelper.getPhotoFile());
                    if (sourceUri != null) {
                        photoHelper.cropImage(sourceUri);
                    } else {
                        toast("获取图片失败");
                    }
                }
            } else if (requestCode == 4) {
                // The returned Intent is assumed to be non-null for this request code.
                final Uri selectedUri = intent.getData();
                if (selectedUri != null) {
                    if (photoHelper != null) {
                        photoHelper.cropImage(selectedUri);
                    }
                } else {
                    toast("获取图片失败");
                }
            } else if (requestCode == UCrop.REQUEST_CROP) {
                if (photoHelper != null && photoHelper.getMediaType() == 2) {
                    String path = FilePathUtil.getPath(this, UCrop.getOutput(intent));
                    compressAndUploadImage(path);
                } else {
                    handleCropResult(intent);
                }
            } else if (requestCode == 7 || requestCode == 6) {
                // Relies on photoHelper still being set from the selectPhotos call that started
                // this request.
                compressAndUploadVideo(photoHelper.getPathFromUri(intent));
            }
        }
        // A crop failure is reported through the picker whatever the request code was.
        if (resultCode == UCrop.RESULT_ERROR) {
            if (photoHelper != null) {
                photoHelper.showCropError(intent);
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Files under 5 × 1024 × 1024 = 5,242,880 bytes are uploaded as they are. For example, a
     * 3,000,000-byte photo is sent directly, while a 6 MB one is compressed first. A missing or
     * empty file uploads nothing.
     */
    public final void compressAndUploadImage(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File sourceFile = new File(path);
        if (!sourceFile.exists() || sourceFile.length() <= 0) {
            return;
        }
        if (sourceFile.length() < 5 * 1024 * 1024) {
            uploadFile(sourceFile, 1);
        } else {
            showToastDialogCancelable("图片正在压缩....", false);
            photoHelper.compressImage(path, new MediaPicker.ResultCallback() {
                @Override
                public void onFileReady(File file) {
                    uploadFile(file, 1);
                    hideLoading();
                }

                @Override
                public void onFailed() {
                    // If compression fails, the original file is uploaded rather than giving up.
                    uploadFile(sourceFile, 1);
                    hideLoading();
                }
            });
        }
    }

    /**
     * Videos under 10 × 1024 × 1024 = 10,485,760 bytes are uploaded directly, and larger ones are
     * compressed first. Unlike images, a failed compression uploads nothing and only shows a
     * toast.
     */
    public final void compressAndUploadVideo(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File sourceFile = new File(path);
        if (!sourceFile.exists() || sourceFile.length() <= 0) {
            return;
        }
        if (sourceFile.length() < 10 * 1024 * 1024) {
            uploadFile(sourceFile, 2);
        } else {
            showToastDialogCancelable("视频正在压缩....", false);
            photoHelper.compressVideo(path, new MediaPicker.ResultCallback() {
                @Override
                public void onFileReady(File file) {
                    uploadFile(file, 2);
                    hideLoading();
                }

                @Override
                public void onFailed() {
                    ToastHelper.showToast(CommonWebViewActivity.this, "视频压缩失败！");
                    hideLoading();
                }
            });
        }
    }

    /**
     * 处理裁剪结果
     */
    public final void handleCropResult(@NonNull Intent result) {
        final Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {
            try {
                base64Image = ImageUtil.bitmapToBase64(BitmapFactory.decodeStream(getContentResolver().openInputStream(resultUri)));
                AppLogger.log("base64Image", base64Image.length() + "");
                if (!TextUtils.isEmpty(base64Image)) {
                    mWebView.callHandler("getPhotosInfo", new Gson().toJson(base64Image), new CallBackFunction() {
                        @Override
                        public void onCallBack(String data) {
                            Log.d("CommonWebViewActivity", "bq_给H5返回图片后的回调: " + data);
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
     * Type 1 is sent as image/jpeg and any other type as video/mp4, in a multipart field named
     * "file". On success the server's data string goes to the page's getVideoUrl handler for both
     * images and videos. On failure the error text is shown as a toast.
     */
    public final void uploadFile(File file, int type) {
        RequestBody requestBody;
        if (type == 1) {
            showToastDialogCancelable("图片正在上传.......", false);
            requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
        } else {
            showToastDialogCancelable("视频正在上传.......", false);
            requestBody = RequestBody.create(MediaType.parse("video/mp4"), file);
        }
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        Call<ResponseBody> call = HttpClient.getInstance().getApi().uploadFile(body);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void success(String message, String data) {
                hideLoading();
                mWebView.callHandler("getVideoUrl", data, new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                        Log.d("CommonWebViewActivity", "给H5返回视频后的回调: " + data);
                    }
                });
                hideLoading();
            }

            @Override
            public void fail(String error, int errorCode) {
                hideLoading();
                toast(error);
            }
        });
    }

    /**
     * Decoding and file writing run on a plain background thread. The steps after it switch back
     * with runOnUiThread for every toast and the broadcast.
     */
    public final void saveBase64ImageInThread(final String image) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                saveBase64Image(image);
            }
        }).start();
    }

    /**
     * Expects data-URL form and keeps only the text after the first comma, so
     * "data:image/jpeg;base64,AAAA" yields "AAAA". The input must contain a comma.
     */
    public final void saveBase64Image(final String image) {
        String base64Image = image.split(",")[1];   // 去除字符串前无用的部分
        byte[] imageByte = Base64.decode(base64Image, Base64.DEFAULT);  // 将字符串转为二进制
        Bitmap bitmap = BitmapFactory.decodeByteArray(imageByte, 0, imageByte.length);  // 将二进制转为图片对象
        saveBitmapToAlbum(bitmap);
    }

    /**
     * Writes the bitmap as a JPEG named after the current time in milliseconds. It goes under
     * DCIM/Camera for one device brand and directly under DCIM otherwise, and the directory is
     * created when it is missing.
     */
    public final void saveBitmapToAlbum(Bitmap bitmap) {
        Bitmap b = bitmap;
        File file = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator);
        if ("Xiaomi".equals(Build.BRAND)) {
            file = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + File.separator);
        } else {
            file = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/" + File.separator);
        }

        if (!file.exists()) {
            file.mkdirs();
        }
        File file2 = new File(file, System.currentTimeMillis() + ".jpeg");   // 目录和文件的命名  这里没有考虑文件重复的问题
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(file2);
            // On N and later, this replaces the process-wide VM policy with one that has no checks
            // enabled. The change affects the whole app from this point on, not just this save.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
            }
            // Quality 100 writes the bitmap as JPEG at the highest quality setting.
            b.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            fOut.close();  //注意关闭流
            // Reached only after the stream is flushed and closed, so the media scan sees the
            // complete file.
            notifyMediaScan(file2);
        } catch (final IOException e) {
            // This runs on the background thread, so the failure toast has to be posted to the UI
            // thread.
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

    public final void notifyMediaScan(final File file) {
        final CommonWebViewActivity myActivity = this;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Asks the media scanner to index the new file so that it appears in gallery apps.
                myActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                ToastUtil.show("图片保存成功!");
            }
        });

    }

    /**
     * The image data is kept in pendingSaveUrl because the permission callbacks carry no payload.
     * When permission is already granted, hasPermission is called directly and no request is made.
     */
    public final void showSaveImageDialog(final String base64) {
        this.pendingSaveUrl = base64;
        new ConfirmDialog(this)
                .setTitle(getString(com.talnelin.customermanager.R.string.prompt))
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
                        if (PermissionHelper.isGranted(CommonWebViewActivity.this, Permission.STORAGE)) {
                            hasPermission(null, true);
                        } else {
                            requestStoragePermissions();
                        }
                    }
                }).show();
    }

    public final void requestStoragePermissions() {
        PermissionHelper.with(this)
                .permissions(storagePermissions)
                .request(this);
    }

    public String pendingSaveUrl;

    /**
     * Ignores the granted list and the isAll flag, and saves whatever pendingSaveUrl holds.
     */
    @Override
    public void hasPermission(List<String> granted, boolean isAll) {
        saveBase64ImageInThread(pendingSaveUrl);
    }

    /**
     * When quick is true, a toast is shown and the app settings page is opened. Otherwise the
     * request is repeated after 1000 ms, so every non-quick denial schedules another prompt a
     * second later.
     */
    @Override
    public void noPermission(List<String> denied, boolean quick) {
        if (quick) {
            toast(com.talnelin.customermanager.R.string.permission_storage_deny);
            PermissionHelper.openAppSettings(this, true);
        } else {
            toast(com.talnelin.customermanager.R.string.permission_storage_deny_prompt);
            postDelayed(() -> requestStoragePermissions(), 1000L);
        }
    }

    @Override
    public void onDestroy() {
        // The helper is released and the WebView destroyed before the base class tears down the
        // activity. PrintUtil drops its activity reference as well.
        WebPageHelper.release();
        WebViewUtils.destroyWebView(mWebView);
        if (printUtil != null) {
            printUtil.releaseActivity();
            printUtil = null;
        }
        if (photoHelper != null) {
            photoHelper = null;
        }
        super.onDestroy();
    }

    /**
     * Only an intent carrying data triggers a reload of the current page. The new intent's extras
     * are not read.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getData() != null) {
            if (mWebView != null) {
                mWebView.reload();
            }
        }
    }

    /**
     * WebView.onPause is looked up and called by reflection, and any failure is only logged, so
     * the activity still pauses.
     */
    @Override
    public void onPause() {
        try {
            Method method = mWebView.getClass().getMethod("onPause");
            method.invoke(mWebView, (Object[]) null);    //禁用WebView，停止JavaScript等处理。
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
     * Forwards results so that permission requests made by the picker, not just those made here,
     * reach it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (photoHelper != null) {
            photoHelper.onPermissionResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        restarted = true;
    }

    /**
     * Calls the page's freshDetail handler on every resume, the first one included, and then
     * resumes the WebView through reflection.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) {

            mWebView.callHandler("freshDetail", "", new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                }
            });
            try {
                Method method = mWebView.getClass().getMethod("onResume");
                method.invoke(mWebView, (Object[]) null);   //激活WebView为活跃状态，能正常执行网页的响应
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 页面停留统计
     */
    public String pageName = "CommonWebViewActivity";

    /**
     * The title-bar back arrow uses the same history-aware navigation as the system back key.
     */
    @Override
    public void onLeftClick(View v) {
        onBackPressed();
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        if (!TextUtils.isEmpty(h5Url) && !isSameOriginAsStartUrl(h5Url)) {
            mWebView.loadUrl(h5Url);
        } else if (!TextUtils.isEmpty(h5Url)) {
            String groupId = CMApplication.getInstance().getOrganize() != null ? CMApplication.getInstance().getOrganize().getGroupId() : "";
            String params = "token=" + CMApplication.getInstance().getToken()
                    + "&userCode=" + CMApplication.getInstance().getUserInfo().getUserId()
                    + "&groupId=" + groupId
                    + "&phone=" + CMApplication.getInstance().getUserInfo().getMobile();
            String url = (h5Url.contains("?") ? h5Url + "&" + params : h5Url + "?" + params) + "&version=" + CommonUtil2.getVersionName(this);
            mWebView.loadUrl(url);
        } else {
            mWebView.loadUrl(ApiConfig.DEFAULT_H5_URL);
        }
    }

    /**
     * The WebView's history is walked first. When the original URL contains ROOT_URL and the
     * current entry is index 1, the activity is left instead of going back to entry 0. Both
     * order-flow flags are always cleared at the end, which is why gotoWaitPrintList writes its
     * flag after calling this method.
     */
    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            WebBackForwardList list = mWebView.copyBackForwardList();
            String url = mWebView.getOriginalUrl();
            if (url.contains(ApiConfig.ROOT_URL) && list.getCurrentIndex() == 1) {
                super.onBackPressed();
            } else {
                mWebView.goBack();
            }
        } else {
            super.onBackPressed();
        }
        PrefsStore.getInstance().putBoolean("isAgainOrder", false);
        PrefsStore.getInstance().putBoolean("isBackToWaitPrint", false);
    }

    public class PageWebViewClient extends BridgeWebViewClient {
        public PageWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        /**
         * Hides the progress shown in initView and closes the analytics page opened in
         * onReceivedTitle.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            hideLoading();
            MobclickAgent.onPageEnd(pageName);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Remembered so that shouldOverrideUrlLoading can tell a navigation to the page that
            // is already loading.
            currentUrl = url;
            super.onPageStarted(view, url, favicon);
        }

        public String currentUrl;   // 当前url

        /**
         * tel: links are handed to the system with ACTION_VIEW. A navigation to the URL that last
         * started loading is loaded in this view and consumed. Everything else goes to
         * BridgeWebViewClient.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(url));
                startActivity(intent);
                return true;
            } else if (currentUrl != null && currentUrl.equals(url)) {
                view.loadUrl(url);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
