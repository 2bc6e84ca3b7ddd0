// Stand-in for the NIM UIKit library (com.netease.nim.uikit, not served): the members the app calls,
// written from its callers.
package com.netease.nim.uikit.api.model.user;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.Collections;
import java.util.List;

/** User information from the SDK's cache, fetched from the IM service when missing. */
public class UserInfoProvider {
    public NimUserInfo getUserInfo(String account) {
        UserService service = NIMClient.getService(UserService.class);
        NimUserInfo info = service.getUserInfo(account);
        if (info == null && account != null) {
            service.fetchUserInfo(Collections.singletonList(account));
            info = service.getUserInfo(account);
        }
        return info;
    }

    public void getUserInfoAsync(String account, SimpleCallback<NimUserInfo> callback) {
        NIMClient.getService(UserService.class).fetchUserInfo(Collections.singletonList(account)).setCallback(new RequestCallback<List<NimUserInfo>>() {
            @Override
            public void onSuccess(List<NimUserInfo> result) {
                callback.onResult(!result.isEmpty(), result.isEmpty() ? null : result.get(0), 200);
            }

            @Override
            public void onFailed(int code) {
                callback.onResult(false, null, code);
            }

            @Override
            public void onException(Throwable exception) {
                callback.onResult(false, null, -1);
            }
        });
    }
}
