/*
 * Static helpers for two team service calls: switching the smart customer service robot on or off
 * for a team, and updating a team with a kcode and printSecret. Each call posts JSON to a path
 * under the push URL with the cached JWT token and channel as headers, and reports through the
 * RobotWsitchI callback with a success flag and a message. The Refresh variants check the cached
 * token and expiry first; when that check does not pass they refresh the JWT token through
 * JwtTokenSdk, store the new token and expiry, and then make the same request.
 */
package com.talnelin.nim.im.main.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nim.uikit.JwtTokenSdk;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.data.api.NimNetWorkUtil;
import com.netease.nim.uikit.http.response.H5JwtTokenResponse;
import com.talnelin.nim.entity.http.request.RobotSwitchRequest;
import com.talnelin.nim.entity.http.request.UpdateTeamRequest;
import com.talnelin.nim.entity.http.response.NewBaseResponse;

import app.util.AppLogger;
import app.util.DateUtils;
import app.util.GsonUtils2;
import app.http.HttpSubscriber;
import app.http.exception.ApiException;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 机器人开关
 */
public class RobotSwitchPresenter {





    /**
     * 接口请求
     */
    public static void robotSwitch(Context mContext, boolean robotswitch, String teamId, final RobotWsitchI robotWsitchI) {
        // Headers are read at call time, so a token stored by a refresh just before this call is
        // the one sent.
        Map<String, String> map = new HashMap<String, String>();//Head参数
        map.put("token", YtoNimCache.getJwtToken());//HEAD参数传递鉴权信息
        map.put("channel", YtoNimCache.getChannel());//HEAD参数传CHANNEL
        //封装请求参数
        RobotSwitchRequest request = new RobotSwitchRequest();
        request.setSwitchOpen(robotswitch);
        request.setTid(teamId);
        String pushUrl = NimNetWorkUtil.getPushUrl();
        AppLogger.info("", "" + robotswitch + "" + teamId);
        // The path is relative to the push URL, unlike ContactProfilePresenter, which posts to the
        // host IP.
        NimNetWorkUtil.CreateRetrofitManager(mContext,pushUrl,5).postWithHeader("v1/im/app/smartCustom/switch", map, GsonUtils2.toJsonWithDate(request), new HttpSubscriber<ResponseBody>() {
            @Override
            public void onError(ApiException ex) {
                AppLogger.log("", "robotSwitch:" + ex.getMessage());
                // Every branch null-checks the callback, so robotWsitchI may be passed as null.
                if (robotWsitchI != null) {
                    robotWsitchI.OnReponse(false, "智能客服操作失败");
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = new String(responseBody.bytes());
                    AppLogger.info("", json + "");
                    NewBaseResponse baseResponse = GsonUtils2.fromJson2(json, NewBaseResponse.class);
                    // Status is unboxed with intValue, so a null status throws; like any other
                    // exception in this block it is caught below and reported as a failure.
                    if (baseResponse != null && baseResponse.getStatus().intValue() == 0) {
                        if (robotWsitchI != null) {
                            // On success the server's own message is passed through.
                            robotWsitchI.OnReponse(true, baseResponse.getMessage());
                        }
                    } else {
                        AppLogger.log("", "robotSwitch:" + baseResponse.getMessage());
                        if (robotWsitchI != null) {
                            robotWsitchI.OnReponse(false, baseResponse.getMessage());
                        }
                    }
                } catch (Exception e) {
                    // Any failure while reading or parsing ends here with the fixed failure
                    // message, so each delivered response reaches the callback once.
                    e.printStackTrace();
                    AppLogger.log("", "robotSwitch:" + e.getMessage());
                    if (robotWsitchI != null) {
                        robotWsitchI.OnReponse(false, "智能客服操作失败");
                    }
                }

            }
        });
    }

    /**
     * 登陆态刷新后--智能客服接口请求
     */
    public static void robotSwitchRefresh(final Context mContext, final boolean robotswitch, final String teamId, final RobotWsitchI robotWsitchI) {
        // For example, a non-empty token for which isOverOneHour(expireTime, now) returns true
        // skips the refresh; an empty token, or a false result, triggers
        // JwtTokenSdk.refreshjwtToken first.
        if (!TextUtils.isEmpty(YtoNimCache.getJwtToken()) && DateUtils.isOverOneHour(YtoNimCache.getExpireTime(), DateUtils.currentTimeString())) {
            robotSwitch(mContext, robotswitch, teamId, robotWsitchI);
        } else {
            //刷新登陆态
            JwtTokenSdk.refreshjwtToken(new JwtTokenSdk.RefreshjwtTokenCallBack() {
                @Override
                public void refreshjwtTokenCallBack(H5JwtTokenResponse response) {
                    // A null refresh response means no new token, so the request is not made and
                    // the callback gets the failure message.
                    if (response != null) {
                        // The token and expiry must be stored before robotSwitch runs, because
                        // robotSwitch reads the token from the cache when it builds the headers.
                        YtoNimCache.setJwtToken(response.getJwtToken());//更新token
                        YtoNimCache.setExpireTime(response.getExpireTime());
                        robotSwitch(mContext, robotswitch, teamId, robotWsitchI);
                    } else if (robotWsitchI != null) {
                        robotWsitchI.OnReponse(false, "智能客服操作失败");
                    }

                }
            });
        }
    }

    /**
     * 接口请求
     */
    public static void updateTeam(Context mContext, String kcode, String printSecret, String tid, final RobotWsitchI robotWsitchI) {
        Map<String, String> map = new HashMap<String, String>();//Head参数
        map.put("token", YtoNimCache.getJwtToken());//HEAD参数传递鉴权信息
        map.put("channel", YtoNimCache.getChannel());//HEAD参数传CHANNEL
        //封装请求参数
        UpdateTeamRequest request = new UpdateTeamRequest();
        // Same header and push URL pattern as robotSwitch, with kcode, printSecret and tid forming
        // the body.
        request.setKcode(kcode);
        request.setPrintSecret(printSecret);
        request.setTid(tid);
        String pushUrl = NimNetWorkUtil.getPushUrl();
        AppLogger.info("", "" + kcode + "" + tid);
        NimNetWorkUtil.CreateRetrofitManager(mContext,pushUrl,5).postWithHeader("v1/im/app/smartCustom/updateTeamToSmart", map, GsonUtils2.toJsonWithDate(request), new HttpSubscriber<ResponseBody>() {
            @Override
            public void onError(ApiException ex) {
                AppLogger.log("", "updateTeam:" + ex.getMessage());
                if (robotWsitchI != null) {
                    // Failures here report an empty message, unlike robotSwitch, which sends a
                    // fixed failure text.
                    robotWsitchI.OnReponse(false, "");
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = new String(responseBody.bytes());
                    AppLogger.info("", json + "");
                    NewBaseResponse baseResponse = GsonUtils2.fromJson2(json, NewBaseResponse.class);
                    if (baseResponse != null && baseResponse.getStatus().intValue() == 0) {
                        if (robotWsitchI != null) {
                            // On success a fixed message is returned instead of the server's.
                            robotWsitchI.OnReponse(true, "升级专属服务群 操作成功");
                        }
                    } else {
                        AppLogger.log("", "updateTeam:" + baseResponse.getMessage());
                        if (robotWsitchI != null) {
                            robotWsitchI.OnReponse(false, baseResponse.getMessage());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AppLogger.log("", "updateTeam:" + e.getMessage());
                    if (robotWsitchI != null) {
                        robotWsitchI.OnReponse(false, "");
                    }
                }

            }
        });
    }

    /**
     * 登陆态刷新后--升级专属服务群接口请求
     */
    public static void updateTeamRefresh(final Context mContext, final String kcode, final String printSecret, final String tid, final RobotWsitchI robotWsitchI) {
        // Same token check as robotSwitchRefresh; only the request that follows differs.
        if (!TextUtils.isEmpty(YtoNimCache.getJwtToken()) && DateUtils.isOverOneHour(YtoNimCache.getExpireTime(), DateUtils.currentTimeString())) {
            updateTeam(mContext, kcode, printSecret, tid, robotWsitchI);
        } else {
            //刷新登陆态
            JwtTokenSdk.refreshjwtToken(new JwtTokenSdk.RefreshjwtTokenCallBack() {
                @Override
                public void refreshjwtTokenCallBack(H5JwtTokenResponse response) {
                    if (response != null) {
                        YtoNimCache.setJwtToken(response.getJwtToken());//更新token
                        YtoNimCache.setExpireTime(response.getExpireTime());
                        updateTeam(mContext, kcode, printSecret, tid, robotWsitchI);
                    } else if (robotWsitchI != null) {
                        // A failed refresh reports an empty message, matching the other failure
                        // paths of updateTeam.
                        robotWsitchI.OnReponse(false, "");
                    }

                }
            });
        }
    }


    /**
     * One callback serves both operations: isSucess separates success from failure and string
     * carries the message, which is empty on updateTeam failures other than a non-zero status.
     */
    public interface RobotWsitchI {
        void OnReponse(boolean isSucess, String string);
    }


}
