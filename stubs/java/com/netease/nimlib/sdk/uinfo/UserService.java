// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk, not served in the version the code
// calls): the members the app calls, backed by the in-memory IM service in com.netease.nimlib.server.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;

public interface UserService {
    /** Asks the IM service for the accounts; unknown accounts are left out of the answer. */
    InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts);

    /** The account as last fetched, or null before any fetch. */
    NimUserInfo getUserInfo(String account);
}
