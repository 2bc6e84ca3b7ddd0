/*
 * Binds one employee search hit to a list row: the avatar, the nickname and the mobile number.
 * Every occurrence of the adapter's query text is shown in blue. inflate must run before refresh,
 * because refresh writes into the three views that inflate looks up. The two text fields are
 * filled at once, while the avatar arrives later through an asynchronous user-info lookup. Tapping
 * the avatar opens the employee's profile.
 */
package com.talnelin.nim.view.activity.search_chat.provider;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.netease.nim.uikit.business.contact.core.viewholder.AbsContactViewHolder;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.talnelin.nim.R;
import com.talnelin.nim.im.contact.activity.UserProfileActivity;
import com.talnelin.customermanager.entity.ContactUser;
import com.talnelin.customermanager.entity.requestentity.IMEmployee;

/**
 * 联系人列表项
 */
public class SearchContactUserHolder extends AbsContactViewHolder<ContactUser> {
    /**
     * The three views below are assigned in inflate and stay null until it runs.
     */
    public HeadImageView head;
    public TextView name;
    public TextView desc;

    @Override
    public View inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.item_im_employee_contact, null);
        head = (HeadImageView) view.findViewById(R.id.iv_head_photo);
        name = (TextView) view.findViewById(R.id.tv_nickname);
        desc = (TextView) view.findViewById(R.id.tv_account);

        return view;
    }

    @Override
    public void refresh(ContactDataAdapter contactAdapter, int position, final ContactUser item) {
        final IMEmployee contact = item.getEmployee();
        // The avatar is loaded inside the callback, so it can appear after refresh has returned.
        // When no user info comes back, the login id itself is handed to loadAvatar.
        NimUIKit.getUserInfoProvider().
                getUserInfoAsync(contact.getLogInId(), new SimpleCallback<NimUserInfo>() {
                    @Override
                    public void onResult(boolean success, NimUserInfo result, int code) {
                        if (result != null) {
                            head.loadAvatar(result.getAvatar());
                        } else {
                            head.loadAvatar(contact.getLogInId());
                        }
                    }
                });
        // Each match is replaced with the marker "~& " and the name is split on "~&", so every
        // piece but the last is followed by one match. The trailing space keeps a final piece when
        // the name ends with the match. For example, "Tomab" with query "ab" becomes "Tom~& ",
        // which splits into ["Tom", " "] and gives "Tom" plus a blue "ab". Without the space,
        // split would drop the empty tail and lose that match.
        if (!TextUtils.isEmpty(contact.getNickName()) && contact.getNickName().
                contains(contactAdapter.getQuery().text)) {
            String[] strs = contact.getNickName().replace(contactAdapter.getQuery().text, "~& ").split("~&");
            StringBuilder sb = new StringBuilder();
            int size = strs.length;
            int max = size - 1;
            for (int i = 0; i < strs.length; i++) {
                // An empty or single-space piece means the match came at the start or right after
                // another match, so only the blue query text is added. The last piece never gets a
                // match appended. Pieces are trimmed, so spaces next to a match are dropped.
                if ((strs[i].isEmpty() || strs[i].equals(" ")) && i < max) {
                    sb.append("<font color='#4C84FF'>" + contactAdapter.getQuery().text + "</font>");
                } else {
                    if (i < max) {
                        sb.append(strs[i].trim()).append("<font color='#4C84FF'>" + contactAdapter.getQuery().text + "</font>");
                    } else {
                        sb.append(strs[i].trim());
                    }
                }

            }
            name.setText(Html.fromHtml(sb.toString()));
        } else {
            name.setText(contact.getNickName());
        }
        // Uses the same split-and-rebuild highlighting as the nickname, applied to the mobile
        // number shown in desc.
        if (!TextUtils.isEmpty(contact.getMobile()) && contact.getMobile().
                contains(contactAdapter.getQuery().text)) {
            String[] strs = contact.getMobile().replace(contactAdapter.getQuery().text, "~& ").split("~&");
            int size = strs.length;
            int max = size - 1;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < strs.length; i++) {
                if ((strs[i].isEmpty() || strs[i].equals(" ")) && i < max) {
                    sb.append("<font color='#4C84FF'>" + contactAdapter.getQuery().text + "</font>");
                } else {
                    if (i < max) {
                        sb.append(strs[i].trim()).append("<font color='#4C84FF'>" + contactAdapter.getQuery().text + "</font>");
                    } else {
                        sb.append(strs[i].trim());
                    }
                }
            }
            desc.setText(Html.fromHtml(sb.toString()));
        } else {
            desc.setText(contact.getMobile());
        }
        head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The profile opens only when a contact event listener is registered, but the
                // listener itself is not called. The login id is passed twice.
                if (NimUIKitImpl.getContactEventListener() != null) {
                    UserProfileActivity.start(context, item.getEmployee().getLogInId(), false, item.getEmployee().getLogInId());
                }
            }
        });
    }
}
