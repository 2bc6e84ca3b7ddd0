/*
 * Presenter for a contact profile screen that calls three backend endpoints and passes results to
 * an attached ContactProfileContract.IView: fetching the client nickname list, resolving the
 * account's role description, and adding or changing a nickname. attachView must be called before
 * any request method, because it sets mView and creates the CompositeSubscription that
 * getClientName and updateClientName add their calls to; unsubscribe clears that composite. Every
 * request reads the raw ResponseBody itself, parses it with GsonUtils2 and treats status 0 as
 * success. The nickname calls send the JWT token and channel as headers, while the role lookup
 * sends a token read from NimSPUtil through postWithToken.
 */
package com.talnelin.nim.im.main.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.data.api.NimNetWorkUtil;
import com.talnelin.nim.entity.http.request.GetRoleByAccidRequest;
import com.talnelin.nim.entity.http.response.GetRoleByAccidResponse;
import com.talnelin.nim.im.main.bean.request.OpeaNickNameRequest;
import com.talnelin.nim.im.main.bean.response.UnifiedAppResponse;
import com.talnelin.nim.im.main.contract.ContactProfileContract;
import com.talnelin.nim.util.NimSPUtil;

import app.util.AppLogger;
import app.util.GsonUtils2;
import app.http.HttpSubscriber;
import app.http.exception.ApiException;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class ContactProfilePresenter implements ContactProfileContract.IPresenter {
    private static final String TAG = "ContactProfilePresenter";
    private Context mContext;
    private ContactProfileContract.IView mView;
    private String token;
    /**
     * Created in attachView and collects the nickname request subscriptions so unsubscribe can
     * cancel them together; it is null until attachView runs, so the methods that add to it need
     * attachView first.
     */
    private CompositeSubscription mCompositeSubscription;

    public ContactProfilePresenter(Context context) {
        mContext = context;
    }

    /**
     * 查询客户昵称
     **/
    @Override
    public void getClientName(String userId) {
        // The request is skipped when the cached channel is empty; nothing reaches the view, not
        // even an error.
        if (YtoNimCache.getChannel().equals("")) {
            return;
        }
        Map<String, String> params = new HashMap<>();//Head参数
        params.put("token", YtoNimCache.getJwtToken()); //HEAD参数传递鉴权信息
        params.put("channel", YtoNimCache.getChannel()); //HEAD参数传CHANNEL
        // Posts an empty JSON object, so the user is identified only by the header token; userId
        // is not sent and is only handed back to the view with the result.
        Subscription subscription = NimNetWorkUtil.getRetrofitManager(mContext, NimNetWorkUtil.getHOST_IP()).postWithHeader(NimNetWorkUtil.GET_NICKNAME(), params, "{}", new HttpSubscriber<ResponseBody>() {
            @Override
            public void onError(ApiException ex) {
                AppLogger.log(TAG, "GET-JSON-ERROR:" + ex.getMessage());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = new String(responseBody.bytes());
                    AppLogger.log(TAG, "GET-JSON-RESPONSE:" + json);
                    UnifiedAppResponse response = GsonUtils2.fromJson2(json, UnifiedAppResponse.class);
                    // Each level of the envelope is null-checked before descending; a non-zero
                    // status or a missing data or result drops the response with no view callback.
                    if (response != null && response.getStatus() == 0 && response.getData() != null && response.getData().getResult() != null) {
                        List<UnifiedAppResponse.DataBean.ResultBean.NickListBean> nickList = response.getData().getResult().getNickList();
                        // An empty list is also ignored, so showClientName only receives a list
                        // with at least one entry.
                        if (nickList != null && nickList.size() > 0) {
                            mView.showClientName(nickList, userId);
                        }
                    }
                } catch (IOException e) {
                    // An IOException while reading the body is only logged; the view is not told.
                    e.printStackTrace();
                    AppLogger.log(TAG, "GET-JSON-ERROR:" + e.getMessage());
                }
            }
        });
        // Tracked so that unsubscribe can cancel the call if it is still pending.
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void getRoleByAccid(String account) {
        final GetRoleByAccidRequest getRoleByAccidRequest = new GetRoleByAccidRequest();
        getRoleByAccidRequest.setAccid(account);
        // The dialog is closed in onError and in the finally block of onNext, so every response
        // path dismisses it, including an IOException.
        mView.showLoadingDialog();
        String json = new Gson().toJson(getRoleByAccidRequest, GetRoleByAccidRequest.class);
        // This token comes from preferences at call time and is separate from the JWT token that
        // the nickname calls send.
        String token = NimSPUtil.getParam("token", "").toString();
        AppLogger.log(TAG, json);
        NimNetWorkUtil.getRetrofitManager(mContext, NimNetWorkUtil.getHOST_IP()).postWithToken(NimNetWorkUtil.GET_ROLE_BY_ACCOUT_ID(), token, json, new HttpSubscriber<ResponseBody>() {
            @Override
            public void onError(ApiException ex) {
                Log.e(TAG, ex.getMessage());
                mView.closeLoadingDialog();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = new String(responseBody.bytes());
                    Log.i(TAG, json);
                    GetRoleByAccidResponse getRoleByAccidResponse = GsonUtils2.fromJson2(json, GetRoleByAccidResponse.class);
                    if (getRoleByAccidResponse != null && getRoleByAccidResponse.getStatus() == 0) {
                        //此时执行方法展示相关的岗位名称
                        GetRoleByAccidResponse.DataBean data = getRoleByAccidResponse.getData();
                        // Customer-service roles are checked first and the first one with status 1
                        // wins; for example custServiceRole [status 0, status 1 "A"] with
                        // financeRole [status 1 "B"] shows only "A", because isService then skips
                        // the finance check.
                        boolean isService = false;
                        List<GetRoleByAccidResponse.DataBean.CustServiceRoleBean> custServiceRole = data.getCustServiceRole();
                        if (custServiceRole != null && custServiceRole.size() > 0) {
                            for (GetRoleByAccidResponse.DataBean.CustServiceRoleBean bean : custServiceRole) {
                                //1为岗位所属
                                if (bean.getStatus() == 1) {
                                    mView.showRoleName(bean.getDesc());
                                    isService = true;
                                    break;
                                }
                            }
                        }
                        //如果客服岗位 非所属 则再次判断财务所属岗位
                        if (!isService) {
                            // Reached only when no customer-service role had status 1; the first
                            // finance role with status 1 is shown, and if none qualifies no role
                            // name is shown at all.
                            List<GetRoleByAccidResponse.DataBean.FinanceRoleBean> widActFinanceRole = data.getFinanceRole();
                            if (widActFinanceRole != null && widActFinanceRole.size() > 0) {
                                for (GetRoleByAccidResponse.DataBean.FinanceRoleBean bean : widActFinanceRole) {
                                    if (bean.getStatus() == 1) {
                                        mView.showRoleName(bean.getDesc());
                                        break;
                                    }
                                }
                            }
                        }
                    } else {
                        //获取岗位信息失败
                        AppLogger.log(TAG, "查询岗位响应报文为空");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    mView.closeLoadingDialog();
                }
            }
        });
    }

    @Override
    public void subscribe() {
        AppLogger.log(TAG + "subscribe", "");

    }

    @Override
    public void unsubscribe() {
        AppLogger.log(TAG + "unsubscribe", "");
        // The guard lets unsubscribe run before attachView without touching a null composite.
        if (mCompositeSubscription != null) {
            mCompositeSubscription.clear();
        }
    }

    /**
     * 添加或修改客户昵称
     */
    @Override
    public void updateClientName(final String nickName, final String userId) {
        // userCode is the logged-in account; nickName and userId are final so the callback can
        // report them back.
        OpeaNickNameRequest request = new OpeaNickNameRequest();
        request.setUserCode(YtoNimCache.getAccount());
        request.setNickName(nickName);
        request.setUserId(userId);

        String json = GsonUtils2.toJsonWithDate(request);
        AppLogger.log(TAG, "UPDATE-JSON:" + json);

        Map<String, String> params = new HashMap<>();//Head参数
        params.put("token", YtoNimCache.getJwtToken()); //HEAD参数传递鉴权信息
        params.put("channel", YtoNimCache.getChannel()); //HEAD参数传CHANNEL

        Subscription subscription = NimNetWorkUtil.getRetrofitManager(mContext, NimNetWorkUtil.getHOST_IP()).postWithHeader(NimNetWorkUtil.OPER_NICKNAME(), params, json, new HttpSubscriber<ResponseBody>() {
            @Override
            public void onError(ApiException ex) {

                // Transport errors reach the view through onError, whereas getClientName only logs
                // them.
                mView.onError(ex.getMessage());
                AppLogger.log(TAG, "UPDATE-JSON-ERROR:" + ex.getMessage());

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = new String(responseBody.bytes());
                    AppLogger.log(TAG, "UPDATE-JSON-RESPONSE:" + json);
                    UnifiedAppResponse response = GsonUtils2.fromJson2(json, UnifiedAppResponse.class);
                    // On success the view gets the new nickname; on a non-zero status or an
                    // unparseable body it gets null as the nickname with whatever server message
                    // exists, so the view can tell the two outcomes apart.
                    if (response != null && response.getStatus() == 0) {
                        mView.updateClientName(userId, nickName, response.getMessage());
                    } else {
                        mView.updateClientName(userId, null, response != null ? response.getMessage() : null);
                    }

                } catch (IOException e) {
                    // Here too the IOException is only logged, and updateClientName on the view is
                    // not called.
                    e.printStackTrace();
                    AppLogger.log(TAG, "UPDATE-JSON-ERROR:" + e.getMessage());
                }
            }
        });
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void attachView(ContactProfileContract.IView view) {
        // The composite created here is reused by every tracked request until unsubscribe clears
        // it.
        mView = view;
        mCompositeSubscription = new CompositeSubscription();
        token = (String) NimSPUtil.getParam("token", "");
    }

}
