/*
 * MVP contract pairing a reply presenter, with subscribe and attach hooks, with a view that
 * receives a failure message.
 */
package com.netease.nim.uikit.common.ui.mvp.model;

public interface ReplyContract {
    interface Presonter {
        void subscribe();

        void unsubscribe();

        void attachView(View view);

        void postReply();
    }

    interface View {
        void loadFailure(String msg);
    }
}
