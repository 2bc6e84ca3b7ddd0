/*
 * Creates NIM teams through TeamService.createTeam and reports the outcome as a toast. All three
 * public entry points funnel into create; they differ only in the team type, whether the new team
 * chat is opened, and where the name comes from. On success, create shows a toast, opens the chat
 * if asked, and then passes the result to the optional callback. Failures and exceptions also show
 * a toast and are forwarded to that callback.
 */
package com.talnelin.nim.im.team;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;

import java.util.ArrayList;
import java.util.List;

/** 建群：创建后打开群聊；未给群名时用前三位成员的名字。 */
public class TeamCreateHelper {

    public static void createNormalTeam(Context context, ArrayList<String> accounts, boolean isNeedBack, RequestCallback<CreateTeamResult> callback) {
        // The open flag is the inverse of isNeedBack: when the caller asks to come back, the new
        // team chat is not started.
        create(context, defaultName(accounts), TeamTypeEnum.Normal, accounts, !isNeedBack, callback);
    }

    public static void createAdvancedTeam(Context context, ArrayList<String> accounts) {
        // No callback is passed, so the caller learns the outcome only from the toast and the
        // opened chat.
        create(context, defaultName(accounts), TeamTypeEnum.Advanced, accounts, true, null);
    }

    public static void createAdvancedNameTeam(Context context, ArrayList<String> accounts, String name, RequestCallback<CreateTeamResult> callback) {
        // A null or empty name falls back to the generated name, so the team is never created
        // without a name.
        create(context, TextUtils.isEmpty(name) ? defaultName(accounts) : name, TeamTypeEnum.Advanced, accounts, true, callback);
    }

    /**
     * Starts the list with the current user, then adds member names until three are collected, so
     * at most two members are named. For example, accounts [a, b, c, d] give "Me、A、B", joined with
     * the Chinese enumeration comma. If the current user is also in accounts, that name can appear
     * twice.
     */
    private static String defaultName(List<String> accounts) {
        List<String> names = new ArrayList<>();
        names.add(UserInfoHelper.getUserName(NimUIKit.getAccount()));
        for (String account : accounts) {
            if (names.size() >= 3) {
                break;
            }
            names.add(UserInfoHelper.getUserName(account));
        }
        return TextUtils.join("、", names);
    }

    private static void create(final Context context, String name, TeamTypeEnum type, List<String> accounts, final boolean open, final RequestCallback<CreateTeamResult> callback) {
        NIMClient.getService(TeamService.class).createTeam(name, type, null, accounts).setCallback(new RequestCallback<CreateTeamResult>() {
            @Override
            public void onSuccess(CreateTeamResult result) {
                ToastHelper.showToast(context, "创建成功");
                if (open) {
                    // The chat is started before the caller's onSuccess runs, so that callback
                    // runs after the team session has been launched.
                    NimUIKit.startTeamSession(context, result.getTeam().getId());
                }
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFailed(int code) {
                // The toast includes the SDK's failure code, while onException shows a toast
                // without any detail.
                ToastHelper.showToast(context, "创建失败：" + code);
                if (callback != null) {
                    callback.onFailed(code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                ToastHelper.showToast(context, "创建失败");
                if (callback != null) {
                    callback.onException(exception);
                }
            }
        });
    }
}
