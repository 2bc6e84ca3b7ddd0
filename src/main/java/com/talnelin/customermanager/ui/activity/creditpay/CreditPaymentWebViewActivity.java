/*
 * Hosts a JS-bridge WebView for a credit-payment page and connects it to native features. start()
 * passes the URL as an extra. initData installs the page client and the media chrome client, adds
 * the app version to the URL and registers the handlers the page calls: right title-bar button,
 * close, photo selection, token expiry and payment-app launch. A photo chosen or taken through
 * MediaPicker comes back in onActivityResult, is cropped, and the crop is Base64-encoded and sent
 * to the page through getPhotosInfo. Permission checks use request codes 11 and 12, and coming
 * back from the settings screen under those codes runs the check again.
 */
package com.talnelin.customermanager.ui.activity.creditpay;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.yalantis.ucrop.UCrop;
import com.talnelin.customermanager.CMApplication;
import com.talnelin.customermanager.R;
import com.talnelin.customermanager.ui.activity.CreditAliPayCallBackActivity;
import com.talnelin.customermanager.ui.common.CommonActivity;
import com.talnelin.customermanager.ui.common.CommonWebViewActivity;

import app.core.base.web.WebPageHelper;
import app.media.picker.MediaPicker;
import app.common.core.ui.widget.web.MediaChromeClient;
import app.common.core.ui.widget.web.WebViewManager;
import app.util2.ApiConfig;
import app.util2.CommonUtil2;
import app.util2.DisplayUtils;
import app.core.base.util.ImageUtil;

import java.io.FileNotFoundException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class CreditPaymentWebViewActivity extends CommonActivity {

    private static final String TAG = "CreditPaymentWebViewAct";

    /**
     * CreditPaymentWebViewActivity_ViewBinding fills this from R.id.mWebView by assigning it
     * directly, so it must not be private.
     */
    @BindView(R.id.mWebView)
    public BridgeWebView mWebView;
    /**
     * In this file the two upload callbacks are only read in onActivityResult. Each is given one
     * value there and then set to null.
     */
    public ValueCallback<Uri> uploadMessage;
    public ValueCallback<Uri[]> uploadMessageArray;
    /**
     * Used as the request code by openImagePicker and matched in onActivityResult to route the
     * picked file to the upload callbacks.
     */
    public int uploadRequestCode = 0;
    public MediaChromeClient webChromeClient;
    /**
     * Records the flag from the last requestCameraAndSomePermissions call.
     */
    public boolean cameraRequested;
    /**
     * Holds the Base64 string of the most recent cropped image sent to the page.
     */
    public String encodedImage;
    /**
     * Null until the page first calls selectPhotos, so onActivityResult and onBackPressed check it
     * before use.
     */
    public MediaPicker imagePicker;

    /**
     * Set by the descriptionIndex handler. When it is empty, the right button opens
     * ApiConfig.HELP_URL instead.
     */
    public String rightUrl = "";

    public static void start(Context context,String _url) {
        // A null or empty URL returns without starting anything, so initData can rely on the url
        // extra when launched through here.
        if (_url == null || "".equals(_url)) {
            return;
        }
        Log.d(TAG, "startURL: " + _url);
        Intent intent = new Intent(context, CreditPaymentWebViewActivity.class);
        intent.putExtra("url", _url);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_credit_payment_webview;
    }

    @Override
    public void initView() {
        // Paired with WebPageHelper.release() in onDestroy.
        WebPageHelper.getInstance().attach(this);
    }


    /** 上传选择的照片 */
    private void handleSelectPhotos(String data, CallBackFunction function) {
        // A new picker replaces any earlier one on every call, so crop results are handled by the
        // picker from the latest request.
        imagePicker = new MediaPicker(this);
        // With no payload, the source dialog opens with type 3 and the default media type.
        if (TextUtils.isEmpty(data)) {
            imagePicker.showSourceDialog(3);
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONObject object = jsonObject.getJSONObject("data");
            // Expects {"data":{"fileType":n,"uploadType":m}}. Without fileType no dialog is shown.
            // uploadType is optional and is applied before the dialog opens so that the dialog
            // uses it. Malformed JSON is only logged, and the callback function is never answered.
            if (object.has("fileType")) {
                int fileType = object.getInt("fileType");
                if (object.has("uploadType")){
                    int uploadType = object.getInt("uploadType");
                    imagePicker.setMediaType(uploadType);
                }
                imagePicker.showSourceDialog(fileType);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** 根据H5的配置显示或隐藏标题栏右侧按钮 */
    private void handleDescriptionIndex(String data, CallBackFunction function) {
        try {
            JSONObject jsonObject = new JSONObject(data);

            String isShow = jsonObject.optString("isShow");
            // Only the exact value "N" hides the button, and rightUrl keeps whatever it held
            // before. Any other value, including a missing one, takes the show branch.
            if("N".equals(isShow)){
                if(getTitleBar() != null && getTitleBar().getRightView() != null){
                    getTitleBar().getRightView().setVisibility(View.INVISIBLE);
                }

            }else{
                // optString returns "" when h5Url is absent, which sends later clicks to the help
                // page.
                rightUrl = jsonObject.optString("h5Url");
                // Text takes priority over the icon. When both h5Text and iconSrc are given, only
                // the text is shown.
                if (!TextUtils.isEmpty(jsonObject.optString("h5Text"))) {
                    if(getTitleBar() != null && getTitleBar().getRightView() != null){
                        getTitleBar().getRightView().setVisibility(View.VISIBLE);
                        // The icon is cleared so the text appears alone.
                        getTitleBar().setRightIcon(null);
                        getTitleBar().setRightTitle(jsonObject.optString("h5Text"));
                        getTitleBar().setRightColor(Color.parseColor("#ffffff"));
                    }
                }else if (!TextUtils.isEmpty(jsonObject.optString("iconSrc"))) {
                    if(getTitleBar() != null && getTitleBar().getRightView() != null) {
                        getTitleBar().getRightView().setVisibility(View.VISIBLE);
                        // The icon loads asynchronously. The button is visible before the image
                        // arrives and gets its icon when onResourceReady runs.
                        Glide.with(this).load(jsonObject.optString("iconSrc"))
                                .into(new CustomTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        // 缩放的目标宽度
                                        int targetWidth = DisplayUtils.INSTANCE.dp2px(getContext(), 25.0F);// 25dp 宽度
                                        // 缩放的目标高度
                                        int targetHeight = DisplayUtils.INSTANCE.dp2px(getContext(), 25.0F);//25dp 高度
                                        // Both sides are 25dp converted to pixels, for example
                                        // 75px square at a density of 3.
                                        Bitmap bitmap = drawableToBitmap(resource, targetWidth, targetHeight);

                                        // 缩放为指定大小
                                        Bitmap zoomedBitmap_Column = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, false);

                                        getTitleBar().setRightIcon(new BitmapDrawable(getResources(), zoomedBitmap_Column));
                                    }

                                    // Nothing from the resource is kept beyond onResourceReady, so
                                    // there is nothing to release here.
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
     * Returns PERMISSION_GRANTED or PERMISSION_DENIED. From API 23 it asks for the runtime grant.
     * Below API 23 it asks the package manager whether the manifest grants the permission to this
     * package.
     */
    public final int checkPermissionStatus(String _permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int result = ContextCompat.checkSelfPermission(CreditPaymentWebViewActivity.this, _permission);
            Log.d(TAG, "checkSdkPermission >=23 " + result + " permission=" + _permission);
            return result;
        }

        int result = getPackageManager().checkPermission(_permission, getPackageName());
        Log.d(TAG, "checkSdkPermission <23 =" + result + " permission=" + _permission);

        return result;
    }

    /*
     * 开启设置打开权限界面
     */
    public static void startAppSettingsForResult(CreditPaymentWebViewActivity _activity, int _requestCode) {
        // Static entry used by the permission dialog's confirm button.
        _activity.openAppDetailsSettings(_requestCode);
    }

    public final void openAppDetailsSettings(int _requestCode) {
        // The request code (11 or 12) comes back in onActivityResult, which runs the matching
        // permission check again after the user leaves settings.
        Uri packageUri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
        // Without this check, startActivityForResult would throw ActivityNotFoundException on a
        // device with no details screen. Here nothing happens instead.
        if (getPackageManager().resolveActivity(intent, 0) != null) { // 仅在有页面可处理时跳转
            startActivityForResult(intent, _requestCode);
        }
    }

    /** 发送图片给H5 */
    public final void handleCropResult(@NonNull Intent result) {
        // Reads the cropped image URI that UCrop wrote into the result intent. A null URI shows a
        // failure toast.
        final Uri resultUri = com.yalantis.ucrop.UCrop.getOutput(result);
        if (resultUri != null) {
            try {
                //裁剪返回的图片编码为字符串
                InputStream is = getContentResolver().openInputStream(resultUri);
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                encodedImage = ImageUtil.bitmapToBase64(bitmap);
                // An empty encoding sends nothing.
                if (!TextUtils.isEmpty(encodedImage)) {
                    //返回给web
                    mWebView.callHandler("getPhotosInfo", new Gson().toJson(encodedImage), new CallBackFunction() {
                        @Override
                        public void onCallBack(String data) {
                            //data 为H5端返回的数据
                            Log.d(TAG, "dev_给H5返回图片后的回调: " + data);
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

    public final void showPermissionDialogFallback(int requestCode) {
        // Called only on devices below API 23, where runtime requests do not exist and the user is
        // sent to settings instead.
        showPermissionDialog(requestCode);
    }

    /** 打开系统相册 */
    public void openImagePicker() {
        // The chosen content returns under uploadRequestCode and goes to whichever upload callback
        // is set.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, uploadRequestCode);
    }

    //申请相机、录音及存储权限
    public void requestCameraAndSomePermissions(boolean requestCode) {
        Log.d(TAG, "requestCameraAndSomePermissionsNew");
        // Stores the flag before the check, so the same value reaches openVideoRecorder when all
        // permissions are granted.
        cameraRequested = requestCode;

        // All three of camera, audio and storage must be granted before the recorder opens. If any
        // one is missing, all three are requested together under code 11.
        if (checkPermissionStatus(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && checkPermissionStatus(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
                && checkPermissionStatus(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            webChromeClient.openVideoRecorder(requestCode);
        } else {
            Log.d(TAG, "checkSelfPermissionNew false");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Both rationale branches make the same request and differ only in the log line.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)
                        || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Log.d(TAG, "shouldShowRequestPermissionRationale true");
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 11);

                } else {
                    Log.d(TAG, "shouldShowRequestPermissionRationale false");
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 11);
                }
            } else {
                // On devices below API 23, code 11 goes to the settings dialog. When the user
                // returns, onActivityResult calls this method again with false.
                showPermissionDialogFallback(11);
            }
        }
    }

    //申请相机权限
    public void requestCameraPermission() {
        int result = checkPermissionStatus(Manifest.permission.CAMERA);
        // Same pattern for camera only: code 12 is requested when the permission is missing, and
        // openCamera runs when it is granted.
        if (result != PackageManager.PERMISSION_GRANTED) {
            Log.d(TAG, "checkSelfPermission false");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    Log.d(TAG, "shouldShowRequestPermissionRationale true");
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 12);

                } else {
                    Log.d(TAG, "shouldShowRequestPermissionRationale false");
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 12);
                }
            } else {
                showPermissionDialogFallback(12);
            }
        } else {
            Log.d(TAG, "checkSelfPermission true");
            webChromeClient.openCamera();
        }
    }

    /**
     * Kept so that both buttons and onDestroy can dismiss the dialog. It is null whenever no
     * dialog is open.
     */
    public AlertDialog permissionDialog;

    public final void showPermissionDialog(int requestCode) {
        // The dialog cannot be cancelled, so the user must choose. Confirm opens app settings with
        // the request code. Cancel closes this activity.
        permissionDialog = new AlertDialog.Builder(this).setTitle("权限申请提示").setMessage("请前往设置->应用->权限中打开相关权限，否则功能无法正常运行！").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (permissionDialog != null && permissionDialog.isShowing()) {
                    permissionDialog.dismiss();
                }
                permissionDialog = null;
                startAppSettingsForResult(CreditPaymentWebViewActivity.this, requestCode);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (permissionDialog != null && permissionDialog.isShowing()) {
                    permissionDialog.dismiss();
                }
                permissionDialog = null;
                // Skips finish() when the activity is already finishing.
                if (!CreditPaymentWebViewActivity.this.isFinishing())
                    finish();
            }
        }).setCancelable(false).show();
    }


    @Override
    public void initData() {

        // When the launching intent carries a data URI, the page is reloaded and the url extra is
        // never read.
        Uri uri = getIntent().getData();

        mWebView.setWebViewClient(new PageWebViewClient(mWebView));
        webChromeClient = new MediaChromeClient(this);
        mWebView.setWebChromeClient(webChromeClient);
        WebViewManager.getInstance().init(mWebView, getApplicationContext());

        if (uri != null) {
            mWebView.reload();
        } else {
            String url = getIntent().getStringExtra("url");
            // The app version is added as a query parameter, for example "p?a=1" becomes
            // "p?a=1&version=V" and "p" becomes "p?version=V".
            if (url.contains("?")) {
                url += "&version=" + CommonUtil2.getVersionName(this);
            } else {
                url += "?version=" + CommonUtil2.getVersionName(this);
            }

            mWebView.loadUrl(url);

        }
        //根据H5配置标题栏右侧按钮
        mWebView.registerHandler("descriptionIndex", (data, function) -> handleDescriptionIndex(data, function));

        /**
         * H5调用app方法，关闭页面
         */
        mWebView.registerHandler("backNativePage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                AbsNimLog.i(TAG, "backNativePage");
                // RESULT_OK lets the calling screen know the page closed itself. The handler
                // payload is ignored.
                setResult(RESULT_OK);
                finish();
            }
        });

        /** 创建选择图片 */
        mWebView.registerHandler("selectPhotos", (data, function) -> handleSelectPhotos(data, function));


        mWebView.registerHandler("tokenInvalid", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                AbsNimLog.i(TAG, "tokenInvalid");
                // Handled by the inherited logout().
                logout();
            }
        });


        /**
         * H5调用app方法,跳转支付宝页面
         */
        mWebView.registerHandler("toAlipayAuthorization", new BridgeHandler() {
            @Override
            public void handler(String _url, CallBackFunction function) {
                AbsNimLog.i(TAG, "toAlipayAuthorization");

                //判断是否安装支付宝客户端
                if (isPackageInstalled(CreditPaymentWebViewActivity.this, CreditPaymentWebViewActivity.this, "com.eg.android.AlipayGphone")) {
                    try {
                        Uri uri = Uri.parse(_url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                        // Reset only after the external activity starts successfully.
                        CreditAliPayCallBackActivity.payResultType = 0;
                    } catch (Exception e) {
                        toast("请先安装支付宝");
                    }

                } else {
                    toast("请先安装支付宝");
                }

            }
        });

    }

    /**
     * Remembers the URL of the page being loaded so that navigation to that same URL is loaded
     * inside this WebView.
     */
    public class PageWebViewClient extends BridgeWebViewClient {
        public String currentUrl;

        public PageWebViewClient(BridgeWebView mWebView) {
            super(mWebView);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides the loading indicator once each page load finishes.
            hideLoading();
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Set before super so that shouldOverrideUrlLoading sees the newest page URL.
            this.currentUrl = url;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView _view, String _url) {

            // tel: links go to an external activity and are never loaded in the WebView.
            if (_url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(_url));
                startActivity(intent);
                return true;
            } else {
                // A request for the URL currently loading is loaded directly. Every other URL goes
                // to BridgeWebViewClient, which also handles the bridge's own messages.
                if (currentUrl != null && currentUrl.equals(_url)) {
                    _view.loadUrl(_url);
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(_view, _url);

                }
            }
        }
    }


    /** 标题栏右侧按钮点击 */
    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        // The click falls back to ApiConfig.HELP_URL when the page never supplied an h5Url.
        if (!TextUtils.isEmpty(rightUrl)) {
            String groupid = "";
            // A missing organisation leaves groupId empty in the query.
            if (CMApplication.getInstance().getOrganize() != null) {
                groupid = CMApplication.getInstance().getOrganize().getGroupId();
            }
            String token = CMApplication.getInstance().getToken();
            String mobile = CMApplication.getInstance().getUserInfo().getMobile();
            String userCode = CMApplication.getInstance().getUserInfo().getUserId();
            String version = CommonUtil2.getVersionName(this);
            String utc = "token=" + token + "&userCode=" + userCode + "&groupId=" + groupid + "&phone=" + mobile + "&version=" + version;

            String url = rightUrl;
            // Session parameters are added only when isSameOriginAsStartUrl accepts the URL, for
            // example "h?x=1" becomes "h?x=1&token=…&userCode=…". Any other URL opens unchanged.
            if (isSameOriginAsStartUrl(url)) {
                if (url.contains("?")) {
                    url += "&" + utc;
                } else {
                    url += "?" + utc;
                }
            }
            CommonWebViewActivity.start(this, url);
        } else {
            CommonWebViewActivity.start(this, ApiConfig.HELP_URL);
        }
    }

    /**
     * 判断支付宝是否已安装
     *
     * @return true 已安装
     */
    public static boolean isPackageInstalled(CreditPaymentWebViewActivity activity, Context context, String packageName) {
        // Delegates to the inherited isAppInstalled.
        return activity.isAppInstalled(context, packageName);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            // Runs on every resume, including the first and the return from the payment app, so
            // the page can refresh. The empty payload and the ignored reply make this a one-way
            // signal.
            mWebView.callHandler("freshDetail", "", new CallBackFunction() {
                @Override
                public void onCallBack(String data) {

                }
            });
        }
    }

    //处理权限设置页、选图、拍照及裁剪的返回
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult --------" + requestCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Code 17 is the video-recorder result. When WebViewManager consumes it, nothing else
        // runs.
        if (requestCode == 17) {
            Log.d(TAG, "onActivityResult recordVideo");
            if (WebViewManager.getInstance().handleActivityResult(requestCode, resultCode, data))
                return;

        }else if (requestCode == 12) {
            Log.d(TAG, "onActivityResult camera");
            requestCameraPermission();
        }
        else if (requestCode == 11) {
            Log.d(TAG, "onActivityResult cameraAndSome");
            requestCameraAndSomePermissions(false);
        }

        if (requestCode == uploadRequestCode) {
            // When neither upload callback is set, the rest of the method is skipped.
            if (uploadMessage == null && uploadMessageArray == null)
                return;
            if (uploadMessage != null && uploadMessageArray == null) {
                // A cancelled or empty result still delivers null, which releases the WebView file
                // chooser so it can be opened again.
                Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                if (result != null) {
                    uploadMessage.onReceiveValue(result);
                } else {
                    uploadMessage.onReceiveValue(null);
                }
                uploadMessage = null;
            }

            if (uploadMessage == null && uploadMessageArray != null) {
                Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                if (result != null) {
                    uploadMessageArray.onReceiveValue(new Uri[]{result});
                } else {
                    uploadMessageArray.onReceiveValue(null);
                }
                uploadMessageArray = null;
            }
        }

        if (resultCode == RESULT_OK) {
            // Code 4 is a gallery pick and code 3 is a camera capture written to the picker's
            // photo file. Both go to cropping, and the crop result comes back under
            // UCrop.REQUEST_CROP.
            if (requestCode == 4) {
                Uri selectedImage = data.getData();
                if (selectedImage != null) {
                    if (imagePicker != null) {
                        imagePicker.cropImage(selectedImage);
                    }
                } else {
                    toast("获取图片失败");
                }

            } else if (requestCode == 3) {
                if (imagePicker != null && imagePicker.getPhotoFile() != null) {
                    //拍照后的图片进行裁剪
                    Uri imageUri = Uri.fromFile(imagePicker.getPhotoFile());
                    if (imageUri != null) {
                        imagePicker.cropImage(imageUri);
                    } else {
                        toast("获取图片失败");
                    }
                }
            } else if (requestCode == UCrop.REQUEST_CROP) {
                handleCropResult(data);
            }
        }

        // Crop errors are shown by the picker that started the crop.
        if (resultCode == UCrop.RESULT_ERROR) {
            if (imagePicker != null)
                imagePicker.showCropError(data);
        }

        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onLeftClick(View v) {
        // The title-bar back button behaves like the system back key.
        onBackPressed();
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        intent.getData();
        if (mWebView != null) {
            // A new intent reloads the current page rather than loading a URL from the intent.
            mWebView.reload();
        }
    }

    @Override
    public void onBackPressed() {
        // Stops any running compression before the page goes back or closes.
        if (imagePicker != null)
            imagePicker.cancelCompressTask();
        if (mWebView != null && mWebView.canGoBack()) {
            WebBackForwardList mWebBackForwardList = mWebView.copyBackForwardList();
            // On the home page, at history index 1, back closes the activity instead of returning
            // to entry 0.
            if (mWebView.getOriginalUrl().contains(ApiConfig.HOME_URL) && mWebBackForwardList.getCurrentIndex() == 1) {  //位于首页时直接关闭页面
                super.onBackPressed();
            } else {
                mWebView.goBack();
            }
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases what was attached in initView, then dismisses any open permission dialog so its
        // window does not outlive the activity.
        WebPageHelper.release();
        if (permissionDialog != null) {
            if (permissionDialog.isShowing()) {
                permissionDialog.dismiss();
            }
            permissionDialog = null;
        }
    }
}
