/*
 * Saves a user's notification sound setting by POSTing soundType and userCode as JSON to the push
 * service, and reports the result through CommonMsgI. notifySet reads the JWT token and channel
 * from the shared cache when it is called. notifySetRefresh first replaces that token when it is
 * empty or fails the expiry test and stores the new token and expire time. Only then does it call
 * notifySet, so the request picks up the fresh value.
 */
package com.talnelin.nim.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nim.uikit.JwtTokenSdk;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.data.api.NimNetWorkUtil;
import com.netease.nim.uikit.http.response.H5JwtTokenResponse;
import com.netease.nim.uikit.http.response.NewBaseResponseUikit;

import app.util.AppLogger;
import app.util.DateUtils;
import app.util.GsonUtils2;
import app.http.HttpSubscriber;
import app.http.exception.ApiException;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class CommonHttpPresenter {
    private static final String TAG = "CommonHttpPresenter";

    /**
     * The flag is true only for a response with status 0. This class always passes null for the
     * response object, so callers get only the flag and message.
     */
    public interface CommonMsgI {
        void OnReponse(boolean b, String msg, NewBaseResponseUikit tDetailBean);
    }
    /**
     * Sends the request with whatever token is currently cached. Use notifySetRefresh when the
     * token may be stale.
     */
    public static void notifySet(Context mContext, String soundType, String userCode,CommonMsgI msgI) {
        Map<String, String> map = new HashMap<>();
        map.put("token", YtoNimCache.getJwtToken());
        map.put("channel", YtoNimCache.getChannel());
        Map<String, Object> parmsMap = new HashMap<>();
        parmsMap.put("soundType", soundType);
        parmsMap.put("userCode", userCode);
        String strData = GsonUtils2.toJsonWithDate(parmsMap);
        String uri = NimNetWorkUtil.getPushUrl();
        AppLogger.info(TAG, "notifySet 请求");
        // The call is asynchronous: ApiException failures go to onError, and received bodies are
        // parsed in onNext.
        NimNetWorkUtil.CreateRetrofitManager(mContext, uri, 5).post("v1/im/app/updateUserSoundSetting", map, strData, new HttpSubscriber<ResponseBody>() {
            @Override
            public void onError(ApiException e) {
                AppLogger.error(TAG, "notifySet:"+e.getMessage());
                if (msgI != null){
                    msgI.OnReponse(false,e.getMessage(),null);
                }
            }

            @Override
            public void onNext(ResponseBody httpResult) {
                try {
                    String str = new String(httpResult.bytes());
                    AppLogger.info(TAG, "notifySet:" + str);
                    NewBaseResponseUikit response = GsonUtils2.fromJson2(str, NewBaseResponseUikit.class);
                    // Any status other than 0 is reported as failure with the server's message.
                    if (response != null && response.getStatus() == 0) {
                        if (msgI != null){
                            msgI.OnReponse(true,response.getMessage(),null);
                        }
                    }else {
                        AppLogger.error(TAG, "notifySet:"+response.getMessage());
                        if (msgI != null){
                            msgI.OnReponse(false,response.getMessage(),null);
                        }
                    }
                } catch (Exception e) {
                    // Read and parse errors end here and are reported as failure with the
                    // exception message, never rethrown.
                    e.printStackTrace();
                    AppLogger.error(TAG, "notifySet:"+e.getMessage());
                    if (msgI != null){
                        msgI.OnReponse(false,e.getMessage(),null);
                    }
                }
            }
        });
    }
    public static void notifySetRefresh(Context mContext, String soundType, String userCode,CommonMsgI msgI){
        // A refresh happens when the cached token is empty or when isOverOneHour returns false for
        // the cached expire time against now.
        if (TextUtils.isEmpty(YtoNimCache.getJwtToken()) || !DateUtils.isOverOneHour(YtoNimCache.getExpireTime(), DateUtils.currentTimeString())) {// jwtToken为空 或 jwtToken过期，重新获取
            JwtTokenSdk.refreshjwtToken(new JwtTokenSdk.RefreshjwtTokenCallBack() {
                @Override
                public void refreshjwtTokenCallBack(H5JwtTokenResponse msg) {
                    if (msg != null){
                        // The cache must be updated before notifySet runs, since notifySet reads
                        // the token from the cache.
                        YtoNimCache.setJwtToken(msg.getJwtToken());
                        YtoNimCache.setExpireTime(msg.getExpireTime());
                        notifySet(mContext,soundType,userCode,msgI);
                    } else {
                        // With no token, no request is made, and the caller only receives the
                        // failure callback.
                        AppLogger.error(TAG, "notifySetRefresh: jwtToken获取失败");
                        if (msgI != null){
                            msgI.OnReponse(false,"jwtToken获取失败",null);
                        }
                    }
                }
            });
        } else { // jwtToken有效，直接使用
            notifySet(mContext,soundType,userCode,msgI);
        }
    }
}
