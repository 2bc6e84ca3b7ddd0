/*
 * Binds one contact search hit, either a friend or a team, to a list row. For a friend, the avatar
 * is loaded from the contact id. Any other contact id is treated as a team, and its icon and
 * member count are shown. The display name gets the same blue highlighting of the adapter's query
 * text as the employee row, and taps on the head area are forwarded to the UIKit contact event
 * listener for friends only.
 */
package com.talnelin.nim.view.activity.search_chat.provider;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.netease.nim.uikit.business.contact.core.model.IContact;
import com.netease.nim.uikit.business.contact.core.viewholder.AbsContactViewHolder;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nim.uikit.util.ViewParamsUtils;
import com.netease.nimlib.sdk.team.model.Team;
import com.talnelin.nim.R;

/**
 * 联系人列表项
 */
public class SearchTeamHolder extends AbsContactViewHolder<ContactItem> {
    public RelativeLayout headLayout;
    public HeadImageView head;
    public TextView name;
    public TextView desc;

    @Override
    public View inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.nim_search_contacts_team_item, null);
        headLayout = (RelativeLayout) view.findViewById(R.id.head_layout);
        head = (HeadImageView) view.findViewById(R.id.contacts_item_head);
        name = (TextView) view.findViewById(R.id.contacts_item_name);
        desc = (TextView) view.findViewById(R.id.contacts_item_desc);
        return view;
    }

    @Override
    public void refresh(ContactDataAdapter contactAdapter, int position, final ContactItem item) {
        final IContact contact = item.getContact();
        // Every non-friend type takes the team branch and is looked up by id through the team
        // provider. desc is written only here, as the member count followed by 人.
        if (contact.getContactType() == IContact.Type.Friend) {
            head.loadBuddyAvatar(contact.getContactId(), ViewParamsUtils.getWidthDp(head));
        } else {
            Team team = NimUIKit.getTeamProvider().getTeamById(contact.getContactId());
            head.loadTeamIconByTeam(team);
            desc.setText(team.getMemberCount() + "人");
        }

        // Each match becomes "~& " and the name is split on "~&". An empty or space-only piece
        // before the end stands for a match with nothing in front of it. For example, query "ab"
        // in "abcab" gives ["", " c", " "], which is rebuilt as blue "ab", then "c", then blue
        // "ab", then an empty tail.
        if (!TextUtils.isEmpty(contact.getDisplayName()) && contact.getDisplayName().
                contains(contactAdapter.getQuery().text)) {
            String[] strs = contact.getDisplayName().replace(contactAdapter.getQuery().text, "~& ").split("~&");
            StringBuilder sb = new StringBuilder();
            int size = strs.length;
            int max = size - 1;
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
            name.setText(Html.fromHtml(sb.toString()));
        } else {
            name.setText(contact.getDisplayName());
        }
        headLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Team rows ignore taps. The contact type is read from the captured contact when
                // the tap happens.
                if (contact.getContactType() == IContact.Type.Friend && NimUIKitImpl.getContactEventListener() != null) {
                    NimUIKitImpl.getContactEventListener().onAvatarClick(context, item.getContact().getContactId());
                }
            }
        });
    }
}
