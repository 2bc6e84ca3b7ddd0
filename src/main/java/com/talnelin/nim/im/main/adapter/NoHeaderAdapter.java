/*
 * Binds search-result rows for groups that have no header. Each child is a person or a station,
 * shown with a short avatar text, a name and, for people only, a station line. The adapter keeps
 * the same group list it passes to the parent adapter, so both read the same data.
 */
package com.talnelin.nim.im.main.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.talnelin.nim.R;
import com.talnelin.nim.entity.bean.UserStationBean;
import com.talnelin.nim.im.main.model.GroupEntity;

import java.util.ArrayList;

/**
 * 搜索“全部”页：每组只有人员或网点行和底部“查看更多”，没有组头。
 */
public class NoHeaderAdapter extends GroupedListAdapter {
    private final ArrayList<GroupEntity> mGroups;

    public NoHeaderAdapter(Context context, ArrayList<GroupEntity> groups) {
        super(context, groups);
        mGroups = groups;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return false;
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        UserStationBean bean = mGroups.get(groupPosition).getChildren().get(childPosition);
        // A row counts as a person only when it has a non-empty user code; otherwise it is a
        // station and the station name is used.
        boolean user = !TextUtils.isEmpty(bean.getUserCode());
        String name = user ? bean.getUserName() : bean.getStationName();
        if (!TextUtils.isEmpty(name)) {
            // The avatar text is the last two characters of the name, e.g. a four-character name
            // "ABCD" shows "CD"; a one-character name is shown whole. When the name is empty, the
            // avatar text is not set.
            holder.setText(R.id.tv_head, name.length() >= 2 ? name.substring(name.length() - 2) : name);
        }
        holder.setText(R.id.tv_nickname, name);
        // Station rows set an empty role line, so a reused holder does not keep a person's station
        // name.
        holder.setText(R.id.tv_station_role, user ? bean.getStationName() : "");
    }
}
