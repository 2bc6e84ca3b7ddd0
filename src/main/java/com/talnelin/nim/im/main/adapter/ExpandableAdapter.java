/*
 * Lists people grouped under organisation headers. Each header shows a short label, the
 * organisation name, a head count and an arrow that follows the group's expand flag. Collapsed
 * groups report no children, so expandGroup and collapseGroup set the flag before they notify the
 * list. Tapping a person opens a one-to-one chat keyed by that person's user code.
 */
package com.talnelin.nim.im.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.netease.nim.uikit.api.NimUIKit;
import com.talnelin.nim.R;
import com.talnelin.nim.entity.http.response.Station4UserResponse;
import com.talnelin.nim.im.main.model.ExpandableGroupEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人
 */
public class ExpandableAdapter extends GroupedRecyclerViewAdapter {

    private static final String TAG = "ExpandableAdapter";
    private ArrayList<ExpandableGroupEntity> mGroups;


    public ExpandableAdapter(Context context, ArrayList<ExpandableGroupEntity> groups) {
        super(context);
        mGroups = groups;
    }

    public boolean isExpand(int groupPosition) {
        return mGroups.get(groupPosition).isExpand();
    }

    @Override
    public int getGroupCount() {
        return mGroups == null ? 0 : mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A collapsed group counts as empty. An expanded group counts its list, or 0 when the list
        // is null.
        return isExpand(groupPosition) ? mGroups.get(groupPosition).getChildren() == null ? 0 : mGroups.get(groupPosition).getChildren().size() : 0;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.adapter_expandable_header;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.adapter_child_contact_item;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        ExpandableGroupEntity groupEntity = mGroups.get(groupPosition);
        holder.setText(R.id.tv_head, groupEntity.getHeader());
        holder.setText(R.id.tv_group_org_name, groupEntity.getGroupOrgName());
        List<Station4UserResponse.DataBean.StationListBean> list = groupEntity.getChildren();
        // The count comes from the full children list, so the header shows the group's size even
        // while it is collapsed. For example, three people give "3人", and a null list gives "0人".
        int total = list == null ? 0 : list.size();
        TextView tvUserAmount = (TextView) holder.get(R.id.tv_user_amount);
        tvUserAmount.setText(total + "人");
        ImageView ivState = (ImageView) holder.get(R.id.iv_state);
        if (groupEntity.isExpand()) {
            // The arrow turns 90 degrees while the group is expanded and returns to 0 when it is
            // collapsed.
            ivState.setRotation(90);
        } else {
            ivState.setRotation(0);
        }
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        // Only reached for positions below getChildrenCount, which is non-zero only when the group
        // is expanded and its list is not null.
        Station4UserResponse.DataBean.StationListBean contactEntity = mGroups.get(groupPosition).getChildren().get(childPosition);
        String name = contactEntity.getUserName();
        if (!TextUtils.isEmpty(name)) {
            int nameSize = name.length();
            // The avatar text is the name's last two characters: "ABC" gives "BC", and a
            // one-character name is used whole.
            int position = nameSize >= 2 ? nameSize - 2 : 0;
            holder.setText(R.id.tv_head, name.substring(position, nameSize));
        }
        holder.setText(R.id.tv_nickname, contactEntity.getUserName() + " - " + contactEntity.getRole());
        holder.setText(R.id.tv_station_role, contactEntity.getStationName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap logs the user and opens a P2P session with that user code, without a
                // prebuilt message.
                Log.i(TAG, "开始跟" + contactEntity.getUserName() + "(" + contactEntity.getUserCode() + ")进行聊天");
                NimUIKit.startP2PSession(mContext, contactEntity.getUserCode());
            }
        });
    }

    public void collapseGroup(int groupPosition) {
        collapseGroup(groupPosition, false);
    }

    public void expandGroup(int groupPosition) {
        expandGroup(groupPosition, false);
    }

    /**
     * 关闭组
     */
    public void collapseGroup(int groupPosition, boolean animate) {
        //关闭组
        mGroups.get(groupPosition).setExpand(false);
        // The flag is set before notifying because getChildrenCount reads it when the list
        // re-counts this group.
        if (animate) {
            notifyChildrenRemoved(groupPosition);
        } else {
            notifyDataChanged();
        }
    }

    /**
     * 展开组
     */
    public void expandGroup(int groupPosition, boolean animate) {
        //展开组
        mGroups.get(groupPosition).setExpand(true);
        // Setting the flag first lets getChildrenCount return the real size for the rows being
        // inserted.
        if (animate) {
            notifyChildrenInserted(groupPosition);
        } else {
            notifyDataChanged();
        }
    }
}
