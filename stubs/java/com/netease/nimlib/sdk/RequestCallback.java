// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk, not served in the version the code
// calls): the members the app calls, backed by the in-memory IM service in com.netease.nimlib.server.
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T result);

    void onFailed(int code);

    void onException(Throwable exception);
}
