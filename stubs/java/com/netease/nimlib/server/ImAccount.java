// Stand-in for the NetEase IM service that the NIM SDK talks to: kept in memory in this process.
package com.netease.nimlib.server;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.HashMap;
import java.util.Map;

/** An account of the IM service and the user information it shows to others. */
public class ImAccount implements NimUserInfo {
    final String account;
    String name;
    String avatar;
    String mobile;
    final Map<String, Object> extension = new HashMap<>();
    transient String token;

    ImAccount(String account) {
        this.account = account;
    }

    @Override
    public String getAccount() {
        return account;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    @Override
    public String getMobile() {
        return mobile;
    }

    @Override
    public Map<String, Object> getExtensionMap() {
        return new HashMap<>(extension);
    }
}
