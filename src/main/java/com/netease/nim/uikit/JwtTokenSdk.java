/*
 * Asks the server for a fresh JWT for the logged-in account and reports it through a callback. The
 * request takes its token, channel and account from YtoNimCache. The reply is checked by hand
 * before its data is mapped to H5JwtTokenResponse. The callback gets the result, or null after a
 * network error or a rejected or unreadable reply.
 */
package com.netease.nim.uikit;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.data.api.NimNetWorkUtil;
import com.netease.nim.uikit.http.response.H5JwtTokenResponse;

import java.util.HashMap;
import java.util.Map;

import app.http.HttpSubscriber;
import app.http.exception.ApiException;
import okhttp3.ResponseBody;

/**
 * 刷新云信模块的 JWT：用当前账号向后台换取新 token（user/transferRefreshAccidToken）。
 * 失败时回调 null。
 */
public class JwtTokenSdk {
    public interface RefreshjwtTokenCallBack {
        void refreshjwtTokenCallBack(H5JwtTokenResponse h5JwtTokenResponse);
    }

    public static void refreshjwtToken(final RefreshjwtTokenCallBack callBack) {
        Map<String, String> headers = new HashMap<>();
        // A missing JWT is sent as an empty header value.
        headers.put("token", YtoNimCache.getJwtToken() == null ? "" : YtoNimCache.getJwtToken());
        headers.put("channel", YtoNimCache.getChannel());
        JsonObject body = new JsonObject();
        body.addProperty("accid", YtoNimCache.getAccount());
        NimNetWorkUtil.CreateRetrofitManager(NimUIKit.getContext(), NimNetWorkUtil.getHOST_IP())
                .post(NimNetWorkUtil.GET_NETEASE_YUNXIN_TOKEN(), headers, body.toString(), new HttpSubscriber<ResponseBody>() {
                    @Override
                    public void onError(ApiException e) {
                        callBack.refreshjwtTokenCallBack(null);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        H5JwtTokenResponse result = null;
                        try {
                            JsonObject json = new Gson().fromJson(responseBody.string(), JsonObject.class);
                            // Only a reply with status 0 and an object under data counts. Anything
                            // else, including a missing status, leaves the result null.
                            if (json != null && json.has("status") && json.get("status").getAsInt() == 0
                                    && json.has("data") && json.get("data").isJsonObject()) {
                                result = new Gson().fromJson(json.get("data"), H5JwtTokenResponse.class);
                            }
                        } catch (Exception e) {
                            // An unreadable body or malformed JSON also ends in null, so no
                            // parsing exception reaches the caller.
                            result = null;
                        }
                        callBack.refreshjwtTokenCallBack(result);
                    }
                });
    }
}
