/*
 * Backs a grouped list where every group shows a header and a footer, each filled with the group's
 * own text. Between them sit one row per UserStationBean child, using the contact item layout.
 * Group and child counts both treat a null list as empty.
 */
package com.talnelin.nim.im.main.adapter;

import android.content.Context;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.talnelin.nim.R;
import com.talnelin.nim.entity.bean.UserStationBean;
import com.talnelin.nim.im.main.model.GroupEntity;

import java.util.ArrayList;
import java.util.List;

public class GroupedListAdapter extends GroupedRecyclerViewAdapter {

    private ArrayList<GroupEntity> mGroups;

    public GroupedListAdapter(Context context, ArrayList<GroupEntity> groups) {
        super(context);
        this.mGroups = groups;
    }

    @Override
    public int getGroupCount() {
        // A null group list gives zero groups.
        return mGroups == null ? 0 : mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose children list is null counts as having no child rows.
        List<UserStationBean> children = mGroups.get(groupPosition).getChildren();
        return children == null ? 0 : children.size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        // Every group gets a footer, so each one ends with its footer row after its children.
        return true;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.adapter_header;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return R.layout.adapter_footer;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.adapter_child_contact_item;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        GroupEntity Group = mGroups.get(groupPosition);
        holder.setText(R.id.tv_header, Group.getHeader());
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
        // The footer text comes from the same group entity as the header.
        GroupEntity Group = mGroups.get(groupPosition);
        holder.setText(R.id.tv_footer, Group.getFooter());
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
    }
}
