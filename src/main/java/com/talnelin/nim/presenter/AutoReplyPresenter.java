/*
 * Loads and saves a user's auto-reply setting through two POST endpoints on the push service base
 * URL, and reports every outcome through the AutoReplyMsgI callback. The direct methods read the
 * JWT token and channel from the shared cache at the moment they are called. The Refresh variants
 * first check that cached token. When it is empty or fails the expiry test, they fetch a new one,
 * store it and its expire time in the cache, and only then call the direct method. With a null
 * callback, results only reach the log.
 */
package com.talnelin.nim.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nim.uikit.JwtTokenSdk;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.data.api.NimNetWorkUtil;
import com.netease.nim.uikit.http.response.H5JwtTokenResponse;
import com.netease.nim.uikit.http.response.NewBaseResponseUikit;
import com.talnelin.nim.entity.http.response.AutoReplyBean;
import com.talnelin.nim.entity.http.response.AutoReplyResponse;

import app.util.AppLogger;
import app.util.DateUtils;
import app.util.GsonUtils2;
import app.http.HttpSubscriber;
import app.http.exception.ApiException;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class AutoReplyPresenter {
    private static final String TAG = "AutoReplyPresenter";

    /**
     * Result callback shared by both requests. The flag is true only when the server answered with
     * status 0, and the message carries either the server's text or an exception's text. The bean
     * is filled only on a successful find; every other path passes null.
     */
    public interface AutoReplyMsgI {
        void OnReponse(boolean bool, String msg, AutoReplyBean tDetailBean);
    }
    /**
     * Fetches the stored auto-reply for userCode without checking the token. Callers that cannot
     * be sure the cached token is current should use autoReplyFindRefresh instead.
     */
    public static void autoReplyFind(Context mContext, String userCode,AutoReplyMsgI autoReplyMsgI) {
        // Token and channel are copied from the cache here, so a token refreshed after this point
        // is not used by this request.
        Map<String, String> map = new HashMap<>();
        map.put("token", YtoNimCache.getJwtToken());
        map.put("channel", YtoNimCache.getChannel());
        Map<String, Object> parmsMap = new HashMap<>();
        parmsMap.put("userCode", userCode);
        // The body is a JSON object holding only userCode.
        String strData = GsonUtils2.toJsonWithDate(parmsMap);
        String uri = NimNetWorkUtil.getPushUrl();
        AppLogger.info(TAG, "autoReplyFind 请求");
        // The request is asynchronous: ApiException failures arrive in onError, and any received
        // body is handled in onNext.
        NimNetWorkUtil.CreateRetrofitManager(mContext, uri, 5).post("v1/im/app/findAutoReply", map, strData, new HttpSubscriber<ResponseBody>() {
            @Override
            public void onError(ApiException e) {
                AppLogger.error(TAG, "autoReplyFind:"+e.getMessage());
                if (autoReplyMsgI != null){
                    autoReplyMsgI.OnReponse(false,e.getMessage(),null);
                }
            }

            @Override
            public void onNext(ResponseBody httpResult) {
                try {
                    // Reads the whole body as a string in the platform default charset. If bytes()
                    // throws, the catch below reports the failure.
                    String str = new String(httpResult.bytes());
                    AppLogger.info(TAG, "autoReplyFind:" + str);
                    AutoReplyResponse response = GsonUtils2.fromJson2(str, AutoReplyResponse.class);
                    // Status 0 is the only value treated as success; any other status reports
                    // failure with the server's message.
                    if (response != null && response.getStatus() == 0) {
                        if (autoReplyMsgI != null){
                            autoReplyMsgI.OnReponse(true,response.getMessage(),response.getData());
                        }
                    }else {
                        AppLogger.error(TAG, "autoReplyFind:"+response.getMessage());
                        if (autoReplyMsgI != null){
                            autoReplyMsgI.OnReponse(false,response.getMessage(),null);
                        }
                    }
                } catch (Exception e) {
                    // Read and parse errors are not propagated; they become a failure callback
                    // carrying the exception message.
                    e.printStackTrace();
                    AppLogger.error(TAG, "autoReplyFind:"+e.getMessage());
                    if (autoReplyMsgI != null){
                        autoReplyMsgI.OnReponse(false,e.getMessage(),null);
                    }
                }
            }
        });
    }
    /**
     * Entry point that makes sure a usable token is cached before autoReplyFind runs.
     */
    public static void autoReplyFindRefresh(Context mContext, String userCode,AutoReplyMsgI autoReplyMsgI){
        // A refresh happens when the cached token is empty or when isOverOneHour returns false for
        // the cached expire time against the current time. Otherwise the cached token is used as
        // it is.
        if (TextUtils.isEmpty(YtoNimCache.getJwtToken()) || !DateUtils.isOverOneHour(YtoNimCache.getExpireTime(), DateUtils.currentTimeString())) {// jwtToken为空 或 jwtToken过期，重新获取
            JwtTokenSdk.refreshjwtToken(new JwtTokenSdk.RefreshjwtTokenCallBack() {
                @Override
                public void refreshjwtTokenCallBack(H5JwtTokenResponse msg) {
                    if (msg != null){
                        // The new token and expire time must be stored before autoReplyFind runs,
                        // because that method reads the token from the cache and not from this
                        // response.
                        YtoNimCache.setJwtToken(msg.getJwtToken());
                        YtoNimCache.setExpireTime(msg.getExpireTime());
                        autoReplyFind(mContext,userCode,autoReplyMsgI);
                    } else {
                        // A null refresh result reports failure, and no request is sent.
                        AppLogger.error(TAG, "autoReplyFind: jwtToken获取失败");
                        if (autoReplyMsgI != null){
                            autoReplyMsgI.OnReponse(false,"jwtToken获取失败",null);
                        }
                    }
                }
            });
        } else { // jwtToken有效，直接使用
            autoReplyFind(mContext,userCode,autoReplyMsgI);
        }
    }

    /**
     * Saves the on/off status and reply text for userCode. The body holds autoReplyStatus as a
     * JSON boolean, plus message and userCode; token handling and callback rules match
     * autoReplyFind.
     */
    public static void autoReplyUpdate(Context mContext,boolean autoReplyStatus, String message,String userCode,AutoReplyMsgI autoReplyMsgI) {
        Map<String, String> map = new HashMap<>();
        map.put("token", YtoNimCache.getJwtToken());
        map.put("channel", YtoNimCache.getChannel());
        Map<String, Object> parmsMap = new HashMap<>();
        parmsMap.put("autoReplyStatus", autoReplyStatus);
        parmsMap.put("message", message);
        parmsMap.put("userCode", userCode);
        String strData = GsonUtils2.toJsonWithDate(parmsMap);
        String uri = NimNetWorkUtil.getPushUrl();
        AppLogger.info(TAG, "autoReplyUpdate 请求");
        NimNetWorkUtil.CreateRetrofitManager(mContext, uri, 5).post("v1/im/app/updateAutoReply", map, strData, new HttpSubscriber<ResponseBody>() {
            @Override
            public void onError(ApiException e) {
                AppLogger.error(TAG, "autoReplyUpdate:"+e.getMessage());
                if (autoReplyMsgI != null){
                    autoReplyMsgI.OnReponse(false,e.getMessage(),null);
                }
            }

            @Override
            public void onNext(ResponseBody httpResult) {
                try {
                    String str = new String(httpResult.bytes());
                    AppLogger.info(TAG, "autoReplyUpdate:" + str);
                    // Only status and message are read, so a successful update still passes a null
                    // bean to the callback.
                    NewBaseResponseUikit response = GsonUtils2.fromJson2(str, NewBaseResponseUikit.class);
                    if (response != null && response.getStatus() == 0) {
                        if (autoReplyMsgI != null){
                            autoReplyMsgI.OnReponse(true,response.getMessage(),null);
                        }
                    }else {
                        AppLogger.error(TAG, "autoReplyUpdate:"+response.getMessage());
                        if (autoReplyMsgI != null){
                            autoReplyMsgI.OnReponse(false,response.getMessage(),null);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AppLogger.error(TAG, "autoReplyUpdate:"+e.getMessage());
                    if (autoReplyMsgI != null){
                        autoReplyMsgI.OnReponse(false,e.getMessage(),null);
                    }
                }
            }
        });
    }
    /**
     * Same token check and refresh order as autoReplyFindRefresh, ending in autoReplyUpdate with
     * the same arguments.
     */
    public static void autoReplyUpdateRefresh(Context mContext,boolean autoReplyStatus, String message,String userCode,AutoReplyMsgI autoReplyMsgI){
        if (TextUtils.isEmpty(YtoNimCache.getJwtToken()) || !DateUtils.isOverOneHour(YtoNimCache.getExpireTime(), DateUtils.currentTimeString())) {// jwtToken为空 或 jwtToken过期，重新获取
            JwtTokenSdk.refreshjwtToken(new JwtTokenSdk.RefreshjwtTokenCallBack() {
                @Override
                public void refreshjwtTokenCallBack(H5JwtTokenResponse msg) {
                    if (msg != null){
                        YtoNimCache.setJwtToken(msg.getJwtToken());
                        YtoNimCache.setExpireTime(msg.getExpireTime());
                        autoReplyUpdate(mContext,autoReplyStatus, message,userCode,autoReplyMsgI);
                    } else {
                        AppLogger.error(TAG, "autoReplyUpdate: jwtToken获取失败");
                        if (autoReplyMsgI != null){
                            autoReplyMsgI.OnReponse(false,"jwtToken获取失败",null);
                        }
                    }
                }
            });
        } else { // jwtToken有效，直接使用
            autoReplyUpdate(mContext,autoReplyStatus, message,userCode,autoReplyMsgI);
        }
    }
}
