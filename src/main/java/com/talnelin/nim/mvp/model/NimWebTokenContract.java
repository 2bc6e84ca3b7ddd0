/*
 * The presenter and view pair for fetching a web token. The presenter's getToken(account) is
 * answered on the View either by getToken with a NimGetTokenResponse.DataBean or by loadFailure
 * with a message.
 */
package com.talnelin.nim.mvp.model;

import android.content.Context;

import com.talnelin.nim.entity.http.response.NimGetTokenResponse;

public interface NimWebTokenContract {
    interface Presenter {
        void getToken(String account);

        void subscribe();

        void unsubscribe();

        void attachView(View view);
    }

    interface View {
        Context getContext();

        void getToken(NimGetTokenResponse.DataBean data);

        void loadFailure(String msg);
    }
}
