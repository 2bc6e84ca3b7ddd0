// Stand-in for the NIM UIKit library (com.netease.nim.uikit, not served): the members the app calls,
// written from its callers.
package com.netease.nim.uikit.business.team.helper;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;

/** Names of team members as the team screens show them. */
public class TeamHelper {
    /** The member's alias, else the account's name ("我" for oneself). */
    public static String getTeamMemberDisplayName(String tid, String account) {
        if (account != null && account.equals(NimUIKit.getAccount())) {
            return "我";
        }
        return getDisplayNameWithoutMe(tid, account);
    }

    public static String getDisplayNameWithoutMe(String tid, String account) {
        // The tid is ignored in this stub, so no team nickname is used; the UIKit tries the
        // member's team nickname first.
        return UserInfoHelper.getUserDisplayName(account);
    }
}
