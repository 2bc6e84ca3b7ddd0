// Stand-in for the NIM UIKit library (com.netease.nim.uikit, not served): the members the app calls,
// written from its callers.
package com.netease.nim.uikit.business.uinfo;

import android.text.TextUtils;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

/** Names of accounts and teams as the screens show them (the app adds the station name). */
public class UserInfoHelper {
    public static String getUserTitleName(String id, SessionTypeEnum sessionType) {
        if (sessionType == SessionTypeEnum.P2P) {
            if (id != null && id.equals(NimUIKit.getAccount())) {
                return "我的电脑";
            }
            return getUserDisplayName(id);
        }
        Team team = NimUIKit.getTeamProvider().getTeamById(id);
        return team == null || TextUtils.isEmpty(team.getName()) ? id : team.getName();
    }

    public static String getUserName(String account) {
        NimUserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(account);
        return info != null && !TextUtils.isEmpty(info.getName()) ? info.getName() : account;
    }

    public static String getUserDisplayName(String account) {
        String alias = NimUIKit.getContactProvider().getAlias(account);
        return !TextUtils.isEmpty(alias) ? alias : getUserName(account);
    }

    /** The "stationName" field of the account's extension, "" when it has none. */
    public static String getUserStationName(String account) {
        NimUserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(account);
        Object station = info == null || info.getExtensionMap() == null ? null : info.getExtensionMap().get("stationName");
        return station == null ? "" : station.toString();
    }
}
