// Stand-in for the NIM UIKit library (com.netease.nim.uikit, not served): the members the app calls,
// written from its callers.
package com.netease.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.superteam.SuperTeam;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

/** A round avatar: the account's or team's picture, the default avatar while it has none. */
public class HeadImageView extends AppCompatImageView {
    public static final int DEFAULT_AVATAR_THUMB_SIZE = 120;

    public HeadImageView(Context context) {
        super(context);
    }

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadBuddyAvatar(String account) {
        loadBuddyAvatar(account, DEFAULT_AVATAR_THUMB_SIZE);
    }

    public void loadBuddyAvatar(String account, int size) {
        NimUserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(account);
        loadImage(info == null ? null : info.getAvatar(), R.drawable.nim_avatar_default, size);
    }

    public void loadBuddyAvatar(IMMessage message) {
        loadBuddyAvatar(message.getFromAccount());
    }

    public void loadBuddyAvatar(IMMessage message, int size) {
        loadBuddyAvatar(message.getFromAccount(), size);
    }

    public void loadAvatar(String url) {
        loadImage(url, R.drawable.nim_avatar_default, DEFAULT_AVATAR_THUMB_SIZE);
    }

    public void loadTeamIconByTeam(Team team) {
        loadImage(team == null ? null : team.getIcon(), R.drawable.nim_avatar_group, DEFAULT_AVATAR_THUMB_SIZE);
    }

    public void loadSuperTeamIconByTeam(SuperTeam team) {
        loadTeamIconByTeam(team);
    }

    public void loadImage(String url, int defaultResId, int thumbSize) {
        if (TextUtils.isEmpty(url)) {
            setImageResource(defaultResId);
            return;
        }
        Glide.with(getContext()).load(url)
                .apply(new RequestOptions().circleCrop().placeholder(defaultResId).error(defaultResId).override(thumbSize, thumbSize))
                .into(this);
    }
}
