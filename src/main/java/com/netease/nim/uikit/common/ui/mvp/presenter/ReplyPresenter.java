/*
 * Sends a reply request through the shared RetrofitManager and reports failures back to the
 * attached view. attachView must run before postReply, because it creates the
 * CompositeSubscription that postReply adds each request to. unsubscribe clears that container,
 * which cancels pending requests but leaves it usable for later ones.
 */
package com.netease.nim.uikit.common.ui.mvp.presenter;

import android.content.Context;

import com.netease.nim.uikit.data.api.NimNetWorkUtil;
import com.netease.nim.uikit.common.ui.mvp.model.ReplyContract;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;

import app.http.HttpSubscriber;
import app.http.RetrofitManager;
import app.http.exception.ApiException;

import java.io.IOException;

import okhttp3.ResponseBody;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class ReplyPresenter implements ReplyContract.Presonter {
    private String token;
    private static String TAG = ReplyPresenter.class.getSimpleName();
    private Context context;
    private ReplyContract.View mView;
    private CompositeSubscription mCompositeSubscription;
    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.clear();
        }
    }

    @Override
    public void attachView(ReplyContract.View view) {
        mView = view;
        mCompositeSubscription = new CompositeSubscription();
    }


    @Override
    public void postReply() {
        // The base URL matters only on the very first call in the process, because
        // getRetrofitManager caches one instance and ignores its arguments afterwards.
        RetrofitManager retrofitManager= NimNetWorkUtil.getRetrofitManager(context,NimNetWorkUtil.getHOST_IP());
        HttpSubscriber<ResponseBody> httpSubscriber = new HttpSubscriber<ResponseBody>() {
            @Override
            public void onError(ApiException e) {
                AbsNimLog.d(TAG,e.getMessage());
                mView.loadFailure(e.getMessage());
            }
            @Override
            public void onNext(ResponseBody obj) {
                // Reading bytes consumes the whole response stream. An IOException while reading
                // goes to the same loadFailure callback as network errors.
                try {
                    String json = new String(obj.bytes());
                } catch (IOException e) {
                    mView.loadFailure(e.getMessage());
                }
            }
        };
        Subscription subscription = retrofitManager.postReply("",token,"", httpSubscriber);
        mCompositeSubscription.add(subscription);
    }

}
