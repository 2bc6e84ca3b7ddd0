/*
 * One collapsible group on the station page: its name, an expanded flag, and the phone or contact
 * items under it. Only the expanded flag can change after construction. The children list is
 * stored as passed, not copied, so edits made through getChildren change the caller's list as
 * well.
 */
package com.talnelin.nim.im.main.model;

import com.talnelin.nim.entity.bean.Contactable;

import java.util.ArrayList;

/**
 * 网点页面的一组：电话列表或联系人列表。
 */
public class ContactableGroupEntity {
    private String groupName;
    private boolean isExpand;
    private ArrayList<Contactable> children;

    public ContactableGroupEntity(String groupName, boolean isExpand, ArrayList<Contactable> children) {
        this.groupName = groupName;
        this.isExpand = isExpand;
        this.children = children;
    }

    public String getGroupName() {
        return groupName;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public ArrayList<Contactable> getChildren() {
        return children;
    }
}
