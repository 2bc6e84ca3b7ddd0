// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk, not served in the version the code
// calls): the members the app calls, backed by the in-memory IM service in com.netease.nimlib.server.
package com.netease.nimlib.sdk;

import com.netease.nimlib.server.ImClient;

public class NIMClient {
    /** The service of the given type, bound to the account now logged in. */
    public static <T> T getService(Class<T> clazz) {
        return ImClient.get().service(clazz);
    }

    public static StatusCode getStatus() {
        return ImClient.get().getStatus();
    }
}
