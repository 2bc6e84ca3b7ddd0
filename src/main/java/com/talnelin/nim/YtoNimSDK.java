/*
 * Entry point of the IM module for the host app. Every public operation that needs the UI kit
 * first runs ensureInit, which initialises NimUIKit and SessionHelper once. Login caches account,
 * channel and tokens in YtoNimCache, then logs in asynchronously; on success it stores the account
 * and starts the message observers in NeteaseIMHelper. prepareLogin fetches the IM token through a
 * presenter and then calls Login. Static fields hold the init flag and the host's order callback.
 */
package com.talnelin.nim;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.presenter.PushLogPresenter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.talnelin.nim.entity.http.response.NimGetTokenResponse;
import com.talnelin.nim.im.session.SessionHelper;
import com.talnelin.nim.mvp.model.NimWebTokenContract;
import com.talnelin.nim.mvp.prsenter.NimGetTokenPresenter;
import com.talnelin.nim.util.NeteaseCache;

import app.util.ContextHolder;

/**
 * 云信模块的入口：登录（用后台给的云信 token）、登录状态、推送配置、未读数，以及宿主登记的回调。
 */
public class YtoNimSDK {
    private static final String TAG = "YtoNimSDK";
    /** 群二维码的内容：前缀加群号。 */
    public static final String TEAM_QRCODE_PREFIX = "nimteam://";

    /** 宿主处理聊天中的“下单”。 */
    public interface CreateOrderCallBack {
        void createOrder(String waybillNo);
    }

    /**
     * Set only after a successful init and guarded by the class lock that init holds.
     */
    private static boolean initialized;
    private static CreateOrderCallBack createOrderCallBack;

    /** 准备模块：上下文、自定义消息解析与卡片。登录前自动调用。 */
    public static synchronized void init(Context context) {
        // A null context returns without setting the flag, so a later call can still initialise.
        if (initialized || context == null) {
            return;
        }
        NimUIKit.init(context);
        SessionHelper.init();
        initialized = true;
    }

    private static void ensureInit() {
        // Prefers the UI kit's context and falls back to ContextHolder; if both are null, nothing
        // is initialised.
        init(NimUIKit.getContext() != null ? NimUIKit.getContext() : ContextHolder.getContext());
    }

    public static boolean isLogin(String account) {
        // True only when the SDK reports LOGINED and the given account equals the UI kit's; for
        // example, it is false for an empty account even while logged in.
        return NIMClient.getStatus() == StatusCode.LOGINED && !TextUtils.isEmpty(account)
                && account.equals(NimUIKit.getAccount());
    }

    /** 以云信 token 登录；成功后开启消息提醒。 */
    public static void Login(final String account, String jwtToken, String channel, String nimToken) {
        ensureInit();
        YtoNimCache.setAccount(account);
        YtoNimCache.setChannel(channel);
        // An empty jwtToken keeps whatever token was cached before.
        if (!TextUtils.isEmpty(jwtToken)) {
            YtoNimCache.setJwtToken(jwtToken);
        }
        YtoNimCache.setNimToken(nimToken);
        // The values are cached before the result is known, so they stay set even when login
        // fails.
        NIMClient.getService(AuthService.class).login(new LoginInfo(account, nimToken)).setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo info) {
                NimUIKit.setAccount(account);
                // NeteaseCache gets the lower-cased account, so "AB12" becomes "ab12", while
                // NimUIKit keeps the account as given.
                NeteaseCache.setAccount(account.toLowerCase());
                NeteaseIMHelper.initMsgData();
            }

            @Override
            public void onFailed(int code) {
                Log.e(TAG, "login failed: " + code);
            }

            @Override
            public void onException(Throwable exception) {
                Log.e(TAG, "login error: " + exception);
            }
        });
    }

    /** 没有云信 token 的渠道：先向后台取 token，再登录。 */
    public static void prepareLogin(final String account, final String jwtToken, final String channel) {
        ensureInit();
        NimGetTokenPresenter presenter = new NimGetTokenPresenter();
        presenter.attachView(new NimWebTokenContract.View() {
            @Override
            public Context getContext() {
                return NimUIKit.getContext();
            }

            @Override
            public void getToken(NimGetTokenResponse.DataBean data) {
                // A missing or empty token ends the flow silently, with no login and no log.
                if (data != null && !TextUtils.isEmpty(data.getToken())) {
                    Login(account, jwtToken, channel, data.getToken());
                }
            }

            @Override
            public void loadFailure(String msg) {
                Log.e(TAG, "token: " + msg);
            }
        });
        presenter.getToken(account);
    }

    /** 拉取推送按钮配置（已缓存时不再请求）。 */
    public static void queryAllConfigApp() {
        ensureInit();
        new PushLogPresenter(NimUIKit.getContext()).queryAllConfigApp();
    }

    /** 云信会话的未读总数。 */
    public static int getYtoNimUnRead() {
        return NIMClient.getService(MsgService.class).getTotalUnreadCount();
    }

    /** 宿主的启动页，登录失效时回到这里。 */
    public static Class<?> getLoginActivityCls() {
        Context context = NimUIKit.getContext();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // With no launch intent for the package, Activity.class is returned, as it is when the
        // class cannot be loaded.
        try {
            return launch == null ? Activity.class : Class.forName(launch.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            return Activity.class;
        }
    }

    /**
     * There is one slot: a new registration replaces the old one, and the getter returns null
     * until one is made.
     */
    public static void registerCreateOrderCallBack(CreateOrderCallBack callBack) {
        createOrderCallBack = callBack;
    }

    public static CreateOrderCallBack getCreateOrderCallBack() {
        return createOrderCallBack;
    }

    public static boolean isTeamQrcode(String result) {
        return result != null && result.startsWith(TEAM_QRCODE_PREFIX) && result.length() > TEAM_QRCODE_PREFIX.length();
    }

    /** 扫群二维码入群，成功后打开群聊。 */
    public static void applyJoinTeam(final Activity activity, String result) {
        String tid = result.substring(TEAM_QRCODE_PREFIX.length());
        NIMClient.getService(TeamService.class).applyJoinTeam(tid, null).setCallback(new RequestCallback<Team>() {
            @Override
            public void onSuccess(Team team) {
                // The chat opens with the id the SDK returns for the joined team.
                NimUIKit.startTeamSession(activity, team.getId());
            }

            @Override
            public void onFailed(int code) {
                // Failure and exception show the same toast.
                ToastHelper.showToast(activity, "加入群聊失败");
            }

            @Override
            public void onException(Throwable exception) {
                ToastHelper.showToast(activity, "加入群聊失败");
            }
        });
    }
}
