package com.talnelin.nim.im.main.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.talnelin.nim.R;
import com.talnelin.nim.entity.bean.UserStationBean;
import com.talnelin.nim.im.main.model.GroupEntity;

import java.util.ArrayList;

/**
 * 搜索“全部”页：每组只有人员或网点行和底部“查看更多”，没有组头。
 */
public class NoHeaderAdapter extends GroupedRecyclerViewAdapter {
    private final ArrayList<GroupEntity> mGroups;

    public NoHeaderAdapter(Context context, ArrayList<GroupEntity> groups) {
        super(context);
        mGroups = groups;
    }

    @Override
    public int getGroupCount() {
        return mGroups == null ? 0 : mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        ArrayList<UserStationBean> children = mGroups.get(groupPosition).getChildren();
        return children == null ? 0 : children.size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return false;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return true;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return 0;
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
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
        holder.setText(R.id.tv_footer, mGroups.get(groupPosition).getFooter());
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        UserStationBean bean = mGroups.get(groupPosition).getChildren().get(childPosition);
        boolean user = !TextUtils.isEmpty(bean.getUserCode());
        String name = user ? bean.getUserName() : bean.getStationName();
        if (!TextUtils.isEmpty(name)) {
            holder.setText(R.id.tv_head, name.length() >= 2 ? name.substring(name.length() - 2) : name);
        }
        holder.setText(R.id.tv_nickname, name);
        holder.setText(R.id.tv_station_role, user ? bean.getStationName() : "");
    }
}
