/*
 * The presenter and view pair for the tool web page. The presenter's getGroupUser request, keyed
 * by a type and a waybill number, is answered on the View either by onGetGroupUser with a list of
 * accounts or by loadFailure with a message.
 */
package com.talnelin.nim.mvp.model;

import android.content.Context;

import java.util.List;

public interface NimToolWebViewContract {
    interface Presenter {
        void getGroupUser(Integer type, String waybillNo);

        void subscribe();

        void unsubscribe();

        void attachView(View view);
    }

    interface View {
        Context getContext();

        void onGetGroupUser(List<String> accounts);

        void loadFailure(String msg);
    }
}
