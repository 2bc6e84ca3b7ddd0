/*
 * Fetches a token for an account from the server and hands it to a view. attachView must run
 * before getToken, because it stores the view, creates the subscription holder, and reads the
 * context and a saved "token" preference. getToken serializes the account into a JSON request,
 * sends it with that saved token, and reports the parsed data or an error back to the view.
 * unsubscribe cancels any request still running.
 */
package com.talnelin.nim.mvp.prsenter;

import android.content.Context;

import com.netease.nim.uikit.data.api.NimNetWorkUtil;
import com.talnelin.nim.entity.http.request.NimGetTokenRequest;
import com.talnelin.nim.entity.http.response.NimGetTokenResponse;
import com.talnelin.nim.mvp.model.NimWebTokenContract;
import com.talnelin.nim.util.NimSPUtil;

import app.util.AppLogger;
import app.util.GsonUtils2;
import app.http.HttpSubscriber;
import app.http.exception.ApiException;

import java.io.IOException;

import okhttp3.ResponseBody;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class NimGetTokenPresenter implements NimWebTokenContract.Presenter {
    private static String TAG = NimGetTokenPresenter.class.getSimpleName();

    private NimWebTokenContract.View mView;
    private CompositeSubscription mCompositeSubscription;
    private Context context;
    private String token;


    @Override
    public void getToken(String account) {

        NimGetTokenRequest request = new NimGetTokenRequest();
        request.setAccount(account);
        //转化成String类型
        String data = GsonUtils2.toJsonWithDate(request);

        // The token sent here is the value read in attachView, so a preference changed later is
        // not picked up until the view is attached again.
        Subscription subscribe = NimNetWorkUtil.getRetrofitManager(context, NimNetWorkUtil.getHOST_IP()).requestWithToken(NimNetWorkUtil.GET_TOKEN(), token, data, new HttpSubscriber<ResponseBody>() {
            @Override
            public void onError(ApiException e) {
                AppLogger.log(TAG,e.getMessage());
                mView.loadFailure(e.getMessage());
            }

            @Override
            public void onNext(ResponseBody s) {
                try {
                    // The body is decoded with the platform default charset.
                    String bodyString = new String(s.bytes());

                    NimGetTokenResponse nimGetTokenResponse = GsonUtils2.fromJson2(bodyString, NimGetTokenResponse.class);

                    // A null parse result or a nonzero status reaches neither getToken nor
                    // loadFailure, so the view gets no callback at all.
                    if (null != nimGetTokenResponse && nimGetTokenResponse.getStatus() == 0) {
                        NimGetTokenResponse.DataBean data = nimGetTokenResponse.getData();
                        if (null != data) {
                            mView.getToken(data);
                        } else {
                            // A successful status without a data object still calls getToken,
                            // passing null, so the view must accept null.
                            mView.getToken(null);
                        }
                    }
                } catch (IOException e) {
                    mView.loadFailure(e.getMessage());
                }
            }
        });

        // Keeping the subscription in the composite lets unsubscribe cancel this request.
        mCompositeSubscription.add(subscribe);
    }


    @Override
    public void unsubscribe() {
        if (null != mCompositeSubscription) {
            // clear cancels the held requests but leaves the composite usable, so getToken still
            // works afterwards.
            mCompositeSubscription.clear();
        }
    }


    @Override
    public void subscribe() {

    }

    @Override
    public void attachView(NimWebTokenContract.View view) {
        this.mView = view;
        this.mCompositeSubscription = new CompositeSubscription();
        context = mView.getContext();
        token = (String) NimSPUtil.getParam("token", "");
    }
}
