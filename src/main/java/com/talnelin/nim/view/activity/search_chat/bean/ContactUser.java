package com.talnelin.nim.view.activity.search_chat.bean;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;

/**
 * 联系人列表中的一个员工（好友）。
 */
public class ContactUser extends AbsContactItem {
    private final IMEmployee employee;
    private final int dataItemType;

    public ContactUser(IMEmployee employee, int dataType) {
        this.employee = employee;
        this.dataItemType = dataType;
    }

    public IMEmployee getEmployee() {
        return employee;
    }

    @Override
    public int getItemType() {
        return dataItemType;
    }

    @Override
    public String belongsGroup() {
        return "FRIEND";
    }
}
