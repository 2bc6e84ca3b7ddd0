/*
 * Asks the server for the users in the group chat for a waybill and passes that list to a view.
 * attachView must run first, because it sets the view, the context and a fresh subscription
 * holder. getGroupUser builds a JSON body from the type and waybill number and sends it with token
 * and channel headers taken from YtoNimCache. It then sends the user list, or a failure message,
 * back to the view. unsubscribe cancels any request still running.
 */
package com.talnelin.nim.mvp.prsenter;

import android.content.Context;

import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.data.api.NimNetWorkUtil;
import com.talnelin.nim.entity.http.response.WaybillChatResponse;
import com.talnelin.nim.mvp.model.NimToolWebViewContract;
import com.talnelin.nim.util.NimSPUtil;

import app.util.AppLogger;
import app.util.GsonUtils2;
import app.http.HttpSubscriber;
import app.http.exception.ApiException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class NimToolWebViewPresenter implements NimToolWebViewContract.Presenter {
    private static String TAG = NimToolWebViewPresenter.class.getSimpleName();

    private NimToolWebViewContract.View mView;
    private CompositeSubscription mCompositeSubscription;
    private Context mContext;
    private String token;

    @Override
    public void getGroupUser(Integer type,String waybillNo) {
        //参数
        Map<String,String> params =new HashMap<>();
        // Concatenating with an empty string turns the type into text, so type 2 becomes "2" and a
        // null type becomes "null".
        params.put("type",type +"");
        params.put("waybillNo",waybillNo);

        String writeValueAsString=GsonUtils2.toJson2(params);
        AppLogger.log(TAG,writeValueAsString);

        Map<String,String> headers = new HashMap<>();
        // The header token comes from YtoNimCache, not from the token field set in attachView.
        headers.put("token", YtoNimCache.getJwtToken());
        headers.put("channel",YtoNimCache.getChannel());

        Subscription subscribe = NimNetWorkUtil.getRetrofitManager(mContext, NimNetWorkUtil.getHOST_IP()).requestWithHeaders(NimNetWorkUtil.GET_GROUP_USER(), headers,writeValueAsString, new HttpSubscriber<ResponseBody>() {
            @Override
            public void onError(ApiException e) {
                mView.loadFailure(e.getMessage());
            }

            @Override
            public void onNext(ResponseBody s) {
                try {
                    // The body is decoded with the platform default charset, then logged in full
                    // before it is parsed.
                    String bodyString = new String(s.bytes());
                    AppLogger.log(TAG, bodyString);

                    WaybillChatResponse chatResponse = GsonUtils2.fromJson2(bodyString, WaybillChatResponse.class);
                    // If parsing returns null, the view gets the fixed "not enough group members"
                    // failure message. A parsed response without data gives the view no callback.
                    if (null != chatResponse) {
                        WaybillChatResponse.DataBean data = chatResponse.getData();
                        if (null != data) {
                            mView.onGetGroupUser(data.getUserlist());
                        }
                    } else {
                        mView.loadFailure("建群人数不足！");
                    }
                } catch (IOException e) {

                }
            }
        });

        // The composite holds the subscription so that unsubscribe can cancel this request.
        mCompositeSubscription.add(subscribe);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void attachView(NimToolWebViewContract.View view) {
        this.mView = view;
        this.mCompositeSubscription = new CompositeSubscription();
        mContext = mView.getContext();
        token = (String) NimSPUtil.getParam("token", "");
    }

    @Override
    public void unsubscribe() {
        if (null != mCompositeSubscription) {
            // clear cancels the pending requests but keeps the composite usable for later
            // getGroupUser calls.
            mCompositeSubscription.clear();
        }
    }
}
