// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk, not served in the version the code
// calls): the members the app calls, backed by the in-memory IM service in com.netease.nimlib.server.
package com.netease.nimlib.sdk.uinfo.model;

import java.util.Map;

public interface NimUserInfo extends UserInfo {
    String getMobile();

    /** Free fields of the account, e.g. stationName, stationCode, role, yzName. */
    Map<String, Object> getExtensionMap();
}
