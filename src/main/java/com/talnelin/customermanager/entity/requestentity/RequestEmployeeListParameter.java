/*
 * Holds paging and filter values for a list request in a Serializable bean.
 */
package com.talnelin.customermanager.entity.requestentity;

import java.io.Serializable;

public class RequestEmployeeListParameter implements Serializable{
    private String remark;

    /**
     * Page size defaults to 50 while pageNo starts at 0; nothing here bounds either value, so a
     * limit of 0 or below is passed on as is.
     */
    private int limit = 50;
    private String groupId;
    private int pageNo;

    public String getGroupId() {
        return groupId;
    }

    public int getLimit() {
        return limit;
    }

    public int getPageNo() {
        return pageNo;
    }

    public String getRemark() {
        return remark;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
