// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk, not served in the version the code
// calls): the members the app calls, backed by the in-memory IM service in com.netease.nimlib.server.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;

public interface AuthService {
    /** Fails with 302 when the token is not the one the IM service issued for the account. */
    AbortableFuture<LoginInfo> login(LoginInfo info);

    void logout();
}
