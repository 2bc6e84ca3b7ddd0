/*
 * Sends robot-confirm actions for a waybill as JSON POST requests to the push server and reports
 * each outcome through the MultiMsgI callback. Each action has two static entry points. The plain
 * request method builds the headers from the token and channel cached in YtoNimCache and posts
 * right away. The Refresh variant first decides whether that cached token can be reused and, if
 * not, asks JwtTokenSdk for a new one. It writes the new token and expire time back into
 * YtoNimCache and only then calls the plain method. The plain method reads the token at call time,
 * so that write must happen first.
 */
package com.netease.nim.uikit.presenter;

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

/**
 * Keeps no instance state: every method is static, and the only data shared between calls is the
 * token, expire time and channel held in YtoNimCache.
 */
public class MultiMsgPresenter {

    /**
     * Shared log tag for every AppLogger call; each message starts with the method name so that
     * log lines from different actions can be told apart.
     */
    private static final String TAG = "MultiMsgPresenter";

    /**
     * Posts to the ask endpoint using whatever token is cached, with no freshness check;
     * robotAskReqRefresh is the entry point that checks first. The method returns before the
     * response arrives, and the result is delivered later through multiMsgI, which may be null, in
     * which case the outcome is only logged.
     */
    public static void robotAskReq(Context context, String id, String waybillNo, String type,String fromAccount, String fromNick, String to, MultiMsgI multiMsgI) {
        // Headers are read from YtoNimCache at the moment of the call, so a token written just
        // before by a Refresh callback is the one sent.
        final Map<String, String> mHeadersMaps = new HashMap<>();
        mHeadersMaps.put("token", YtoNimCache.getJwtToken());
        mHeadersMaps.put("channel", YtoNimCache.getChannel());

        // All six caller values go into the body as strings under these exact keys; the server
        // contract depends on the key names, not on their order in the HashMap.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("id", id);
        paramsMap.put("waybillNo", waybillNo);
        paramsMap.put("type", type);
        paramsMap.put("fromAccount", fromAccount);
        paramsMap.put("fromNick", fromNick);
        paramsMap.put("to", to);

        String json = GsonUtils2.toJson2(paramsMap);
        // Only the id is logged here, while the urge, return and false-report methods log every
        // parameter.
        AppLogger.info(TAG, "robotAskReq:请求参数：" + id + ":::");
        // The path is relative to NimNetWorkUtil.getPushUrl(); the response is consumed as a raw
        // ResponseBody so that the JSON can be parsed by hand below.
        NimNetWorkUtil.CreateRetrofitManager(context, NimNetWorkUtil.getPushUrl(), 5).post("v1/im/app/robot-confirm/ask", mHeadersMaps, json, new HttpSubscriber<ResponseBody>() {
            // Reached when the HTTP layer raises an ApiException; the caller gets false plus a
            // fixed action-specific prefix followed by the exception message.
            @Override
            public void onError(ApiException e) {
                AppLogger.error(TAG, "robotAskReq:" + e.getMessage());
                if (multiMsgI != null) {
                    multiMsgI.OnReponse(false, "咨询 操作失败：" + e.getMessage());
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // bytes() reads the whole body into memory, and new String without a charset
                    // decodes it with the platform default charset.
                    String baseString = new String(responseBody.bytes());
                    AppLogger.info(TAG, "robotAskReq:" + baseString);
                    // The body is parsed into the generic NewBaseResponseUikit; only its status
                    // and message are used here.
                    NewBaseResponseUikit baseResponse = GsonUtils2.fromJson2(baseString, NewBaseResponseUikit.class);
                    // A status of 0 is the only success case; the server's message is passed
                    // through unchanged as msg, and any other field of the response is not
                    // forwarded.
                    if (baseResponse != null && baseResponse.getStatus() == 0) {
                        if (multiMsgI != null) {
                            multiMsgI.OnReponse(true, baseResponse.getMessage());
                        }
                    } else {
                        // A non-zero status lands here. A null parse result also lands here, where
                        // calling getMessage on it throws, so the catch block below reports that
                        // case with the prefixed text.
                        AppLogger.error(TAG, "robotAskReq:" + baseResponse.getMessage());
                        if (multiMsgI != null) {
                            multiMsgI.OnReponse(false, baseResponse.getMessage());
                        }
                    }
                } catch (Exception e) {
                    // Catches I/O errors from reading the body, parse errors and the null case
                    // above, so every path in onNext ends in exactly one callback when multiMsgI
                    // is set.
                    e.printStackTrace();
                    AppLogger.error(TAG, "robotAskReq:" + e.getMessage());
                    if (multiMsgI != null) {
                        multiMsgI.OnReponse(false, "咨询 操作失败：" + e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Entry point that makes sure a token is present before asking. Either it sends the request
     * straight away, or it defers the send until the asynchronous token refresh returns.
     */
    public static void robotAskReqRefresh(Context context, String id, String waybillNo, String type,String fromAccount, String fromNick, String to, MultiMsgI multiMsgI) {
        // Reuses the cached token only when it is non-empty and DateUtils.isOverOneHour returns
        // true for the stored expire time against the current time string. An empty token, or a
        // false result, forces a refresh.
        if (!TextUtils.isEmpty(YtoNimCache.getJwtToken()) && DateUtils.isOverOneHour(YtoNimCache.getExpireTime(), DateUtils.currentTimeString())) {
            robotAskReq(context, id, waybillNo, type, fromAccount, fromNick, to, multiMsgI);
        } else {
            // If the refresh yields null, no request is sent and multiMsgI reports the failure.
            JwtTokenSdk.refreshjwtToken(new JwtTokenSdk.RefreshjwtTokenCallBack() {
                @Override
                public void refreshjwtTokenCallBack(H5JwtTokenResponse jwtTokenResponse) {
                    if (jwtTokenResponse != null) {
                        // Token and expire time are stored before the request so that robotAskReq
                        // picks the new token out of the cache, and so that later Refresh calls
                        // can pass the check above without refreshing again.
                        YtoNimCache.setJwtToken(jwtTokenResponse.getJwtToken());
                        YtoNimCache.setExpireTime(jwtTokenResponse.getExpireTime());
                        robotAskReq(context, id, waybillNo, type, fromAccount, fromNick, to, multiMsgI);
                    } else if (multiMsgI != null) {
                        // The failure text uses the same action prefix as the request's own
                        // errors, so callers see one message format whether the token or the
                        // request failed.
                        multiMsgI.OnReponse(false, "咨询 操作失败：jwtToken获取失败");
                    }
                }
            });
        }
    }

    /**
     * Same flow as robotAskReq but posts to the urge endpoint and uses the urge prefix in failure
     * messages; headers and body fields are identical.
     */
    public static void robotUrgeReq(Context context, String id, String waybillNo, String type,String fromAccount, String fromNick, String to, MultiMsgI multiMsgI) {
        final Map<String, String> mHeadersMaps = new HashMap<>();
        mHeadersMaps.put("token", YtoNimCache.getJwtToken());
        mHeadersMaps.put("channel", YtoNimCache.getChannel());

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("id", id);
        paramsMap.put("waybillNo", waybillNo);
        paramsMap.put("type", type);
        paramsMap.put("fromAccount", fromAccount);
        paramsMap.put("fromNick", fromNick);
        paramsMap.put("to", to);

        String json = GsonUtils2.toJson2(paramsMap);
        // Logs all six request values joined by ":::", unlike the ask and cancel methods.
        AppLogger.info(TAG, "robotUrgeReq:请求参数：" + id + ":::" + waybillNo + ":::" + type + ":::" + fromAccount + ":::" + fromNick + ":::" + to);
        NimNetWorkUtil.CreateRetrofitManager(context, NimNetWorkUtil.getPushUrl(), 5).post("v1/im/app/robot-confirm/urge", mHeadersMaps, json, new HttpSubscriber<ResponseBody>() {
            @Override
            public void onError(ApiException e) {
                AppLogger.error(TAG, "robotUrgeReq:" + e.getMessage());
                if (multiMsgI != null) {
                    multiMsgI.OnReponse(false, "催件 操作失败：" + e.getMessage());
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // Same decode-then-parse sequence as the ask response; status 0 means success
                    // and the server message is forwarded.
                    String baseString = new String(responseBody.bytes());
                    AppLogger.info(TAG, "robotUrgeReq:" + baseString);
                    NewBaseResponseUikit baseResponse = GsonUtils2.fromJson2(baseString, NewBaseResponseUikit.class);
                    if (baseResponse != null && baseResponse.getStatus() == 0) {
                        if (multiMsgI != null) {
                            multiMsgI.OnReponse(true, baseResponse.getMessage());
                        }
                    } else {
                        // A non-zero status or a null parse result ends up reported as failure,
                        // either here or through the catch.
                        AppLogger.error(TAG, "robotUrgeReq:" + baseResponse.getMessage());
                        if (multiMsgI != null) {
                            multiMsgI.OnReponse(false, baseResponse.getMessage());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AppLogger.error(TAG, "robotUrgeReq:" + e.getMessage());
                    if (multiMsgI != null) {
                        multiMsgI.OnReponse(false, "催件 操作失败：" + e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Same token gate as robotAskReqRefresh, ending in robotUrgeReq; a failed refresh reports with
     * the urge prefix.
     */
    public static void robotUrgeReqRefresh(Context context, String id, String waybillNo, String type,String fromAccount, String fromNick, String to, MultiMsgI multiMsgI) {
        if (!TextUtils.isEmpty(YtoNimCache.getJwtToken()) && DateUtils.isOverOneHour(YtoNimCache.getExpireTime(), DateUtils.currentTimeString())) {
            robotUrgeReq(context, id, waybillNo, type, fromAccount, fromNick, to, multiMsgI);
        } else {
            JwtTokenSdk.refreshjwtToken(new JwtTokenSdk.RefreshjwtTokenCallBack() {
                @Override
                public void refreshjwtTokenCallBack(H5JwtTokenResponse jwtTokenResponse) {
                    if (jwtTokenResponse != null) {
                        // Cache is updated before the send for the same reason as in the ask flow.
                        YtoNimCache.setJwtToken(jwtTokenResponse.getJwtToken());
                        YtoNimCache.setExpireTime(jwtTokenResponse.getExpireTime());
                        robotUrgeReq(context, id, waybillNo, type, fromAccount, fromNick, to, multiMsgI);
                    } else if (multiMsgI != null) {
                        multiMsgI.OnReponse(false, "催件 操作失败：jwtToken获取失败");
                    }
                }
            });
        }
    }

    /**
     * Named cancel but posts to the unblock endpoint; body and headers match the ask request.
     */
    public static void robotCancelReq(Context context, String id, String waybillNo, String type,String fromAccount, String fromNick, String to, MultiMsgI multiMsgI) {
        final Map<String, String> mHeadersMaps = new HashMap<>();
        mHeadersMaps.put("token", YtoNimCache.getJwtToken());
        mHeadersMaps.put("channel", YtoNimCache.getChannel());

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("id", id);
        paramsMap.put("waybillNo", waybillNo);
        paramsMap.put("type", type);
        paramsMap.put("fromAccount", fromAccount);
        paramsMap.put("fromNick", fromNick);
        paramsMap.put("to", to);

        String json = GsonUtils2.toJson2(paramsMap);
        // Logs only the id, like the ask request.
        AppLogger.info(TAG, "robotCancelReq:请求参数：" + id + ":::");
        NimNetWorkUtil.CreateRetrofitManager(context, NimNetWorkUtil.getPushUrl(), 5).post("v1/im/app/robot-confirm/unblock", mHeadersMaps, json, new HttpSubscriber<ResponseBody>() {
            @Override
            public void onError(ApiException e) {
                AppLogger.error(TAG, "robotCancelReq:" + e.getMessage());
                if (multiMsgI != null) {
                    multiMsgI.OnReponse(false, "取消 操作失败：" + e.getMessage());
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String baseString = new String(responseBody.bytes());
                    AppLogger.info(TAG, "robotCancelReq:" + baseString);
                    NewBaseResponseUikit baseResponse = GsonUtils2.fromJson2(baseString, NewBaseResponseUikit.class);
                    // Success again means status 0; msg carries the server's message in both the
                    // success and the non-zero branch.
                    if (baseResponse != null && baseResponse.getStatus() == 0) {
                        if (multiMsgI != null) {
                            multiMsgI.OnReponse(true, baseResponse.getMessage());
                        }
                    } else {
                        AppLogger.error(TAG, "robotCancelReq:" + baseResponse.getMessage());
                        if (multiMsgI != null) {
                            multiMsgI.OnReponse(false, baseResponse.getMessage());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AppLogger.error(TAG, "robotCancelReq:" + e.getMessage());
                    if (multiMsgI != null) {
                        multiMsgI.OnReponse(false, "取消 操作失败：" + e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Token gate in front of robotCancelReq; the refresh path stores the new token before sending.
     */
    public static void robotCancelReqRefresh(Context context, String id, String waybillNo, String type,String fromAccount, String fromNick, String to, MultiMsgI multiMsgI) {
        if (!TextUtils.isEmpty(YtoNimCache.getJwtToken()) && DateUtils.isOverOneHour(YtoNimCache.getExpireTime(), DateUtils.currentTimeString())) {
            robotCancelReq(context, id, waybillNo, type, fromAccount, fromNick, to, multiMsgI);
        } else {
            JwtTokenSdk.refreshjwtToken(new JwtTokenSdk.RefreshjwtTokenCallBack() {
                @Override
                public void refreshjwtTokenCallBack(H5JwtTokenResponse jwtTokenResponse) {
                    if (jwtTokenResponse != null) {
                        YtoNimCache.setJwtToken(jwtTokenResponse.getJwtToken());
                        YtoNimCache.setExpireTime(jwtTokenResponse.getExpireTime());
                        robotCancelReq(context, id, waybillNo, type, fromAccount, fromNick, to, multiMsgI);
                    } else if (multiMsgI != null) {
                        // Reported with the cancel prefix when no token response comes back.
                        multiMsgI.OnReponse(false, "取消 操作失败：jwtToken获取失败");
                    }
                }
            });
        }
    }

    /**
     * Address-change request: the only action that sends three extra receiver fields on top of the
     * common six, making a nine-key body.
     */
    public static void robotChangeReq(Context context, String id, String waybillNo, String type,String fromAccount, String fromNick, String to, String receiveAddress, String receiverName, String receiverTel, MultiMsgI multiMsgI) {
        final Map<String, String> mHeadersMaps = new HashMap<>();
        mHeadersMaps.put("token", YtoNimCache.getJwtToken());
        mHeadersMaps.put("channel", YtoNimCache.getChannel());

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("id", id);
        paramsMap.put("waybillNo", waybillNo);
        paramsMap.put("type", type);
        paramsMap.put("fromAccount", fromAccount);
        paramsMap.put("fromNick", fromNick);
        paramsMap.put("to", to);
        // The receiver fields are put into the map as given, next to the common keys.
        paramsMap.put("receiveAddress", receiveAddress);
        paramsMap.put("receiverName", receiverName);
        paramsMap.put("receiverTel", receiverTel);

        String json = GsonUtils2.toJson2(paramsMap);
        // Logs only the id; the receiver details are not written to the log.
        AppLogger.info(TAG, "robotChangeReq:请求参数：" + id + ":::");
        // Posts to the change endpoint; failure messages use the address-change prefix.
        NimNetWorkUtil.CreateRetrofitManager(context, NimNetWorkUtil.getPushUrl(), 5).post("v1/im/app/robot-confirm/change", mHeadersMaps, json, new HttpSubscriber<ResponseBody>() {
            @Override
            public void onError(ApiException e) {
                AppLogger.error(TAG, "robotChangeReq:" + e.getMessage());
                if (multiMsgI != null) {
                    multiMsgI.OnReponse(false, "更址 操作失败：" + e.getMessage());
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String baseString = new String(responseBody.bytes());
                    AppLogger.info(TAG, "robotChangeReq:" + baseString);
                    // Parsing and status handling are the same as in the other actions, so a
                    // caller cannot tell from msg alone which action produced it; each method's
                    // prefix only appears on failures.
                    NewBaseResponseUikit baseResponse = GsonUtils2.fromJson2(baseString, NewBaseResponseUikit.class);
                    if (baseResponse != null && baseResponse.getStatus() == 0) {
                        if (multiMsgI != null) {
                            multiMsgI.OnReponse(true, baseResponse.getMessage());
                        }
                    } else {
                        AppLogger.error(TAG, "robotChangeReq:" + baseResponse.getMessage());
                        if (multiMsgI != null) {
                            multiMsgI.OnReponse(false, baseResponse.getMessage());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AppLogger.error(TAG, "robotChangeReq:" + e.getMessage());
                    if (multiMsgI != null) {
                        multiMsgI.OnReponse(false, "更址 操作失败：" + e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Must forward all nine values on both paths; the direct branch and the refresh callback each
     * pass the full argument list to robotChangeReq.
     */
    public static void robotChangeReqRefresh(Context context, String id, String waybillNo, String type,String fromAccount, String fromNick, String to, String receiveAddress, String receiverName, String receiverTel, MultiMsgI multiMsgI) {
        if (!TextUtils.isEmpty(YtoNimCache.getJwtToken()) && DateUtils.isOverOneHour(YtoNimCache.getExpireTime(), DateUtils.currentTimeString())) {
            robotChangeReq(context, id, waybillNo, type, fromAccount, fromNick, to, receiveAddress, receiverName, receiverTel, multiMsgI);
        } else {
            JwtTokenSdk.refreshjwtToken(new JwtTokenSdk.RefreshjwtTokenCallBack() {
                @Override
                public void refreshjwtTokenCallBack(H5JwtTokenResponse jwtTokenResponse) {
                    if (jwtTokenResponse != null) {
                        YtoNimCache.setJwtToken(jwtTokenResponse.getJwtToken());
                        YtoNimCache.setExpireTime(jwtTokenResponse.getExpireTime());
                        // Runs after the cache update, so the change request carries the refreshed
                        // token.
                        robotChangeReq(context, id, waybillNo, type, fromAccount, fromNick, to, receiveAddress, receiverName, receiverTel, multiMsgI);
                    } else if (multiMsgI != null) {
                        multiMsgI.OnReponse(false, "更址 操作失败：jwtToken获取失败");
                    }
                }
            });
        }
    }

    /**
     * Return request: same six body fields and flow as urge, posted to the return endpoint.
     */
    public static void robotReturnReq(Context context, String id, String waybillNo, String type,String fromAccount, String fromNick, String to, MultiMsgI multiMsgI) {
        final Map<String, String> mHeadersMaps = new HashMap<>();
        mHeadersMaps.put("token", YtoNimCache.getJwtToken());
        mHeadersMaps.put("channel", YtoNimCache.getChannel());

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("id", id);
        paramsMap.put("waybillNo", waybillNo);
        paramsMap.put("type", type);
        paramsMap.put("fromAccount", fromAccount);
        paramsMap.put("fromNick", fromNick);
        paramsMap.put("to", to);

        String json = GsonUtils2.toJson2(paramsMap);
        // Logs every parameter joined by ":::".
        AppLogger.info(TAG, "robotReturnReq:请求参数：" + id + ":::" + waybillNo + ":::" + type + ":::" + fromAccount + ":::" + fromNick + ":::" + to);
        NimNetWorkUtil.CreateRetrofitManager(context, NimNetWorkUtil.getPushUrl(), 5).post("v1/im/app/robot-confirm/return", mHeadersMaps, json, new HttpSubscriber<ResponseBody>() {
            @Override
            public void onError(ApiException e) {
                AppLogger.error(TAG, "robotReturnReq:" + e.getMessage());
                if (multiMsgI != null) {
                    multiMsgI.OnReponse(false, "退回 操作失败：" + e.getMessage());
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String baseString = new String(responseBody.bytes());
                    AppLogger.info(TAG, "robotReturnReq:" + baseString);
                    // Status 0 reports true with the server message; anything else reports false.
                    NewBaseResponseUikit baseResponse = GsonUtils2.fromJson2(baseString, NewBaseResponseUikit.class);
                    if (baseResponse != null && baseResponse.getStatus() == 0) {
                        if (multiMsgI != null) {
                            multiMsgI.OnReponse(true, baseResponse.getMessage());
                        }
                    } else {
                        AppLogger.error(TAG, "robotReturnReq:" + baseResponse.getMessage());
                        if (multiMsgI != null) {
                            multiMsgI.OnReponse(false, baseResponse.getMessage());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AppLogger.error(TAG, "robotReturnReq:" + e.getMessage());
                    if (multiMsgI != null) {
                        multiMsgI.OnReponse(false, "退回 操作失败：" + e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Token gate for robotReturnReq; on a null token response no request is made and the return
     * prefix is reported.
     */
    public static void robotReturnReqRefresh(Context context, String id, String waybillNo, String type,String fromAccount, String fromNick, String to, MultiMsgI multiMsgI) {
        if (!TextUtils.isEmpty(YtoNimCache.getJwtToken()) && DateUtils.isOverOneHour(YtoNimCache.getExpireTime(), DateUtils.currentTimeString())) {
            robotReturnReq(context, id, waybillNo, type, fromAccount, fromNick, to, multiMsgI);
        } else {
            JwtTokenSdk.refreshjwtToken(new JwtTokenSdk.RefreshjwtTokenCallBack() {
                @Override
                public void refreshjwtTokenCallBack(H5JwtTokenResponse jwtTokenResponse) {
                    if (jwtTokenResponse != null) {
                        YtoNimCache.setJwtToken(jwtTokenResponse.getJwtToken());
                        YtoNimCache.setExpireTime(jwtTokenResponse.getExpireTime());
                        robotReturnReq(context, id, waybillNo, type, fromAccount, fromNick, to, multiMsgI);
                    } else if (multiMsgI != null) {
                        multiMsgI.OnReponse(false, "退回 操作失败：jwtToken获取失败");
                    }
                }
            });
        }
    }

    /**
     * False-report request: same six fields, posted to the falseReport endpoint, with its own
     * failure prefix.
     */
    public static void robotFalseReportReq(Context context, String id, String waybillNo, String type,String fromAccount, String fromNick, String to, MultiMsgI multiMsgI) {
        final Map<String, String> mHeadersMaps = new HashMap<>();
        mHeadersMaps.put("token", YtoNimCache.getJwtToken());
        mHeadersMaps.put("channel", YtoNimCache.getChannel());

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("id", id);
        paramsMap.put("waybillNo", waybillNo);
        paramsMap.put("type", type);
        paramsMap.put("fromAccount", fromAccount);
        paramsMap.put("fromNick", fromNick);
        paramsMap.put("to", to);

        String json = GsonUtils2.toJson2(paramsMap);
        // Logs every parameter, joined the same way as the urge and return logs.
        AppLogger.info(TAG, "robotFalseReportReq:请求参数：" + id + ":::" + waybillNo + ":::" + type + ":::" + fromAccount + ":::" + fromNick+ ":::" + to);
        NimNetWorkUtil.CreateRetrofitManager(context, NimNetWorkUtil.getPushUrl(), 5).post("v1/im/app/robot-confirm/falseReport", mHeadersMaps, json, new HttpSubscriber<ResponseBody>() {
            @Override
            public void onError(ApiException e) {
                AppLogger.error(TAG, "robotFalseReportReq:" + e.getMessage());
                if (multiMsgI != null) {
                    multiMsgI.OnReponse(false, "继续上报 操作失败：" + e.getMessage());
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String baseString = new String(responseBody.bytes());
                    AppLogger.info(TAG, "robotFalseReportReq:" + baseString);
                    // Response handling matches the other actions; only the log name and the
                    // failure prefix differ.
                    NewBaseResponseUikit baseResponse = GsonUtils2.fromJson2(baseString, NewBaseResponseUikit.class);
                    if (baseResponse != null && baseResponse.getStatus() == 0) {
                        if (multiMsgI != null) {
                            multiMsgI.OnReponse(true, baseResponse.getMessage());
                        }
                    } else {
                        AppLogger.error(TAG, "robotFalseReportReq:" + baseResponse.getMessage());
                        if (multiMsgI != null) {
                            multiMsgI.OnReponse(false, baseResponse.getMessage());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AppLogger.error(TAG, "robotFalseReportReq:" + e.getMessage());
                    if (multiMsgI != null) {
                        multiMsgI.OnReponse(false, "继续上报 操作失败：" + e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Token gate for robotFalseReportReq, following the same check-or-refresh order as the other
     * Refresh methods.
     */
    public static void robotFalseReportReqRefresh(Context context, String id, String waybillNo, String type,String fromAccount, String fromNick, String to, MultiMsgI multiMsgI) {
        if (!TextUtils.isEmpty(YtoNimCache.getJwtToken()) && DateUtils.isOverOneHour(YtoNimCache.getExpireTime(), DateUtils.currentTimeString())) {
            robotFalseReportReq(context, id, waybillNo, type, fromAccount, fromNick, to, multiMsgI);
        } else {
            JwtTokenSdk.refreshjwtToken(new JwtTokenSdk.RefreshjwtTokenCallBack() {
                @Override
                public void refreshjwtTokenCallBack(H5JwtTokenResponse jwtTokenResponse) {
                    if (jwtTokenResponse != null) {
                        // Writes the refreshed token and expire time before robotFalseReportReq
                        // reads them.
                        YtoNimCache.setJwtToken(jwtTokenResponse.getJwtToken());
                        YtoNimCache.setExpireTime(jwtTokenResponse.getExpireTime());
                        robotFalseReportReq(context, id, waybillNo, type, fromAccount, fromNick, to, multiMsgI);
                    } else if (multiMsgI != null) {
                        multiMsgI.OnReponse(false, "继续上报 操作失败：jwtToken获取失败");
                    }
                }
            });
        }
    }

    /**
     * Status query: the body holds only id, waybillNo and type, with no sender or recipient
     * fields, and it is posted to the status endpoint.
     */
    public static void robotStatusReq(Context context, String id, String waybillNo, String type, MultiMsgI multiMsgI) {
        final Map<String, String> mHeadersMaps = new HashMap<>();
        mHeadersMaps.put("token", YtoNimCache.getJwtToken());
        mHeadersMaps.put("channel", YtoNimCache.getChannel());

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("id", id);
        paramsMap.put("waybillNo", waybillNo);
        paramsMap.put("type", type);

        String json = GsonUtils2.toJson2(paramsMap);
        // Logs all three values sent.
        AppLogger.info(TAG, "robotStatusReq:请求参数：" + id + ":::" + waybillNo + ":::" + type);
        NimNetWorkUtil.CreateRetrofitManager(context, NimNetWorkUtil.getPushUrl(), 5).post("v1/im/app/robot-confirm/status", mHeadersMaps, json, new HttpSubscriber<ResponseBody>() {
            @Override
            public void onError(ApiException e) {
                AppLogger.error(TAG, "robotStatusReq:" + e.getMessage());
                if (multiMsgI != null) {
                    multiMsgI.OnReponse(false, "查询状态 操作失败：" + e.getMessage());
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String baseString = new String(responseBody.bytes());
                    AppLogger.info(TAG, "robotStatusReq:" + baseString);
                    // The result reaches the caller only as the message string: with status 0, msg
                    // is whatever message the server returned, and no other response field is
                    // passed on.
                    NewBaseResponseUikit baseResponse = GsonUtils2.fromJson2(baseString, NewBaseResponseUikit.class);
                    if (baseResponse != null && baseResponse.getStatus() == 0) {
                        if (multiMsgI != null) {
                            multiMsgI.OnReponse(true, baseResponse.getMessage());
                        }
                    } else {
                        AppLogger.error(TAG, "robotStatusReq:" + baseResponse.getMessage());
                        if (multiMsgI != null) {
                            multiMsgI.OnReponse(false, baseResponse.getMessage());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AppLogger.error(TAG, "robotStatusReq:" + e.getMessage());
                    if (multiMsgI != null) {
                        multiMsgI.OnReponse(false, "查询状态 操作失败：" + e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Token gate for robotStatusReq, forwarding only the three query values plus the callback.
     */
    public static void robotStatusReqRefresh(Context context, String id, String waybillNo, String type, MultiMsgI multiMsgI) {
        if (!TextUtils.isEmpty(YtoNimCache.getJwtToken()) && DateUtils.isOverOneHour(YtoNimCache.getExpireTime(), DateUtils.currentTimeString())) {
            robotStatusReq(context, id, waybillNo, type, multiMsgI);
        } else {
            JwtTokenSdk.refreshjwtToken(new JwtTokenSdk.RefreshjwtTokenCallBack() {
                @Override
                public void refreshjwtTokenCallBack(H5JwtTokenResponse jwtTokenResponse) {
                    if (jwtTokenResponse != null) {
                        YtoNimCache.setJwtToken(jwtTokenResponse.getJwtToken());
                        YtoNimCache.setExpireTime(jwtTokenResponse.getExpireTime());
                        // Runs after the refreshed token is cached, so the status query is sent
                        // with it.
                        robotStatusReq(context, id, waybillNo, type, multiMsgI);
                    } else if (multiMsgI != null) {
                        // The status-query prefix marks token failures for this action.
                        multiMsgI.OnReponse(false, "查询状态 操作失败：jwtToken获取失败");
                    }
                }
            });
        }
    }

    /**
     * Single-method callback shared by every action. isSuccess is true only when the parsed status
     * is 0. msg is either the server's message or a fixed action prefix followed by an error text.
     * Every method here checks for null before calling it.
     */
    public interface MultiMsgI {
        void OnReponse(boolean isSuccess, String msg);
    }
}
