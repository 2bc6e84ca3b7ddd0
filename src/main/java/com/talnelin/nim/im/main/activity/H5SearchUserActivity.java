/*
 * Hosts the H5 user-search page in a bridge WebView and answers the page's JavaScript calls from
 * native code. onCreate sets up the WebView, loads the searchUser path under the configured H5
 * base, primes the JWT cache and registers the named handlers. Handlers that hand back device
 * info, the token or login data first check with isH5Page that the current page shares the base's
 * origin. getH5Token answers from the cached token or goes through refreshH5JwtToken, and
 * getAppInfo builds that JSON reply. Handlers that open a P2P chat or close the screen end in
 * finish, and onDestroy tears the WebView down.
 */
package com.talnelin.nim.im.main.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.netease.nim.uikit.JwtTokenSdk;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.data.api.NimNetWorkUtil;
import com.netease.nim.uikit.http.response.H5JwtTokenResponse;
import com.talnelin.nim.R;
import com.talnelin.nim.entity.bean.LoginData;
import com.talnelin.nim.entity.bean.PhoneInfoBean;
import com.talnelin.nim.util.AppUtil;
import com.talnelin.nim.util.CommonUtil;
import com.talnelin.nim.view.widget.CustomBridgeWebView;

import app.util.AppLogger;
import app.util.DateUtils;
import app.util.GsonUtils2;
import app.util.common.tools.StringUtils;

public class H5SearchUserActivity extends BaseNimActivity
{

    /**
     * Set in onCreate and used again by onKeyDown and onDestroy, which null-checks it before
     * teardown.
     */
    public CustomBridgeWebView webView;
    private static final String  TAG = "H5SearchUserActivity";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        webView = (CustomBridgeWebView) findViewById(R.id.webView);
        webView.setWebViewClient(new MyWebViewClient(webView));
        final WebSettings settings = webView.getSettings();
        settings.setBuiltInZoomControls(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setAppCacheEnabled(true);//最好手动删一下(浏览器)cache
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        // Mixed content mode exists only from API 21, so older devices keep the WebView default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            //5.0及其以上
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setAllowFileAccess(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // Receives bridge messages whose handler name matches none of the handlers registered
        // below.
        webView.setDefaultHandler(new DefaultHandler());

        // The page path is appended directly to the configured H5 base, and isH5Page compares
        // against that same base.
        String url = NimNetWorkUtil.getNIM_H5_IP() + "searchUser";
        webView.loadUrl(url);

        //获取H5的JwtToken
        getH5Token(null);

        // The startup getH5Token(null) only refreshes the cache when needed and sends nothing to
        // the page. This handler posts finish to the UI thread.
        webView.registerHandler("backClick", (data, function) -> runOnUiThread(() -> finish()));

        webView.registerHandler("getAppInfo", (data, function) -> {
            try
            {
                // When the page has left the base origin, the handler returns without calling
                // function, so the page's callback never fires.
                if (!isH5Page(webView.getUrl())) return;
                getH5Token(function);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        });
        webView.registerHandler("getUserInfo", (data, function) -> {
            try
            {
                if (!isH5Page(webView.getUrl())) return;
                LoginData loginData = GsonUtils2.fromJson2(YtoNimCache.getLoginData(),
                        LoginData.class);
                // With no cached login data, or data that does not parse, the page gets no reply.
                if (loginData != null)
                    function.onCallBack(GsonUtils2.toJsonWithDate(loginData));
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        });
        // Same path as getAppInfo, so both handler names return the identical device and token
        // JSON.
        webView.registerHandler("getNewAppInfo", (data, function) -> {
            try
            {
                if (!isH5Page(webView.getUrl())) return;
                getH5Token(function);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        });
        webView.registerHandler("cancleSearchUser", (data, function) -> {
            // The selection set is static and shared with SearchShowActivity, so it is cleared
            // here and the next search starts empty.
            SearchShowActivity.selectedIds.clear();
            finish();
        });
        webView.registerHandler("createChatRoom", (data, function) -> {
            AppLogger.log(TAG, "handler = createChatRoom, data from html = " + data);
            if (!TextUtils.isEmpty(data))
            {
                JSONObject json = JSON.parseObject(data);
                if (json != null)
                {
                    // userCode wins and userId is only a fallback: for
                    // {"userCode":"","userId":"u1"} the empty userCode falls through and the chat
                    // opens with u1. If both are empty, nothing happens.
                    String accountId = json.getString("userCode");
                    if (!TextUtils.isEmpty(accountId))
                    {
                        NimUIKit.startP2PSession(H5SearchUserActivity.this, accountId);
                        finish();
                    } else
                    {
                        accountId = json.getString("userId");
                        if (!TextUtils.isEmpty(accountId))
                        {
                            NimUIKit.startP2PSession(H5SearchUserActivity.this, accountId);
                            finish();
                        }
                    }
                }
            }
        });

    }

    /** The page has the origin of the configured H5 base; H5CreateGroupActivity asks it too. */
    static boolean isH5Page(String current)
    {
        // Only the origin is compared, so any path under the base counts as the H5 page.
        return StringUtils.isSameOrigin(current, NimNetWorkUtil.getNIM_H5_IP());
    }

    private void getH5Token(CallBackFunction jsCallback)
    {
        // A cached token is used only when it is non-empty and isOverOneHour holds for its expiry
        // against the current time. Otherwise a refresh is requested.
        if (!TextUtils.isEmpty(YtoNimCache.getJwtToken()) &&
                DateUtils.isOverOneHour(YtoNimCache.getExpireTime(),
                        DateUtils.currentTimeString()))
        {
            // JwtToken 仍然有效则直接返回，否则重新调接口获取
            if (jsCallback != null) jsCallback.onCallBack(getAppInfo());
        } else
        {
            // A null callback still refreshes and caches the token, which is how the startup call
            // primes it.
            refreshH5JwtToken(jsCallback);
        }
    }

    private void refreshH5JwtToken(CallBackFunction jsCallback)
    {
        JwtTokenSdk.refreshjwtToken(new JwtTokenSdk.RefreshjwtTokenCallBack()
        {
            @Override
            public void refreshjwtTokenCallBack(H5JwtTokenResponse h5JwtTokenResponse)
            {
                // A null response leaves the cache untouched and never invokes jsCallback.
                if (h5JwtTokenResponse != null)
                {
                    YtoNimCache.setJwtToken(h5JwtTokenResponse.getJwtToken());
                    YtoNimCache.setExpireTime(h5JwtTokenResponse.getExpireTime());
                    String token = h5JwtTokenResponse.getJwtToken();
                    // Besides the cache fields, the whole response is kept on the CommonUtil
                    // singleton for other readers.
                    CommonUtil.getInstance().setmH5JwtTokenResponse(h5JwtTokenResponse);
                    if (jsCallback != null)
                    {
                        // The reply is posted to the UI thread, whatever thread the SDK callback
                        // runs on. getAppInfo then reads the token just stored.
                        runOnUiThread(() -> jsCallback.onCallBack(getAppInfo()));
                    }
                }
            }
        });
    }

    /**
     * Adds nothing to BridgeWebViewClient. Bridge messages from the page reach the handlers only
     * through this client type.
     */
    public class MyWebViewClient extends BridgeWebViewClient
    {
        public MyWebViewClient(BridgeWebView bridgeWebView)
        {
            super(bridgeWebView);
        }
    }

    public String getAppInfo()
    {
        try
        {
            PhoneInfoBean phoneInfoBean = new PhoneInfoBean();

            String channel = YtoNimCache.getChannel();
            phoneInfoBean.setChannel(channel);
            phoneInfoBean.setPlatform("Android");
            String appVersion = AppUtil.getSystemVersion();
            // An empty version or model is left unset on the bean instead of being sent as an
            // empty string.
            if (!TextUtils.isEmpty(appVersion))
            {
                phoneInfoBean.setVersion(appVersion);
            }
            String model = AppUtil.getSystemModel();
            if (!TextUtils.isEmpty(model))
            {
                phoneInfoBean.setModel(model);
            }
            phoneInfoBean.setDeviceId(AppUtil.getDeviceId(this));
            String jwtToken = YtoNimCache.getJwtToken();
            if (!TextUtils.isEmpty(jwtToken))
            {
                phoneInfoBean.setToken(YtoNimCache.getJwtToken());
            }

            // The token is added only when present, so a page can get device info without a token.
            return GsonUtils2.toJsonWithDate(phoneInfoBean);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        // On any exception the page receives an empty string rather than JSON.
        return "";
    }

    @Override
    public int getLayout()
    {
        return R.layout.activity_h5_search_user;
    }

    @Override
    public void finish()
    {
        // Every handler that closes the screen goes through this override, which clears the
        // window's view tree before the normal finish.
        ViewGroup viewGroup = (ViewGroup) getWindow().getDecorView();
        viewGroup.removeAllViews();
        super.finish();
    }

    /**
     * 使用back返回H5上一页
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back first walks the WebView's own history. Only when there is no earlier page does the
        // key close the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack())
        {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 避免内存泄露，销毁时释放WebView
     */
    @Override
    public void onDestroy()
    {
        if (webView != null)
        {
            // The WebView is detached from its parent before it is destroyed.
            ViewParent parent = webView.getParent();
            if (parent != null)
            {
                ((ViewGroup) parent).removeView(webView);
            }

            webView.stopLoading();
            // JavaScript is turned off before destroy, so the page cannot send more bridge calls
            // during teardown.
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }

        super.onDestroy();
    }
}
