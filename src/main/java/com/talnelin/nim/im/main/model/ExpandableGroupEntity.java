/*
 * A collapsible group of station members for an expandable list: a header title, the organization
 * name of the group, an expanded flag, and the station entries from a Station4UserResponse. Only
 * the expanded flag changes after construction, through setExpand. The children list is stored as
 * passed, not copied, so the caller and the group share it, and edits through getChildren show in
 * both.
 */
package com.talnelin.nim.im.main.model;

import com.talnelin.nim.entity.http.response.Station4UserResponse;

import java.util.ArrayList;

/**
 * 可展开的一组网点人员：组标题、网点名、是否展开。
 */
public class ExpandableGroupEntity {
    private String header;
    private String groupOrgName;
    private boolean isExpand;
    private ArrayList<Station4UserResponse.DataBean.StationListBean> children;

    public ExpandableGroupEntity(String header, String groupOrgName, boolean isExpand, ArrayList<Station4UserResponse.DataBean.StationListBean> children) {
        this.header = header;
        this.groupOrgName = groupOrgName;
        this.isExpand = isExpand;
        this.children = children;
    }

    public String getHeader() {
        return header;
    }

    public String getGroupOrgName() {
        return groupOrgName;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public ArrayList<Station4UserResponse.DataBean.StationListBean> getChildren() {
        return children;
    }
}
