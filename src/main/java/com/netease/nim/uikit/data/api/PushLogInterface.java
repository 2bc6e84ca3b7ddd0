/*
 * Retrofit service with three POST endpoints whose paths are constants in NimNetWorkUtil. Each
 * call takes a header map built by the caller and a ready RequestBody. It returns a Call that the
 * caller must enqueue or execute, since nothing is sent when the Call is created.
 */
package com.netease.nim.uikit.data.api;

import com.netease.nim.uikit.http.response.QueryAllConfigResponse;
import com.netease.nim.uikit.http.response.QueryRecentListResponse;
import com.netease.nim.uikit.http.response.QueryRecentLogsResponse;

import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/** 推送服务（pushUrl）的接口，请求头带 token 与 channel。 */
public interface PushLogInterface {
    @POST(NimNetWorkUtil.QUERY_ALLCONFIG)
    Call<QueryAllConfigResponse> queryAllConfigApp(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    @POST(NimNetWorkUtil.QUERY_RECENTLIST)
    Call<QueryRecentListResponse> queryRecentList(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    @POST(NimNetWorkUtil.QUERY_RECENT_LOGS)
    Call<QueryRecentLogsResponse> queryRecentLogs(@HeaderMap Map<String, String> headers, @Body RequestBody body);
}
