/*
 * Holds a roleId, a groupId and an int isEdit value in a Serializable bean.
 */
package com.talnelin.customermanager.entity.requestentity;

import java.io.Serializable;

public class RequestRolePowerListParameter implements Serializable {

    private String roleId;
    private String groupId;
    private int isEdit;

    /**
     * Sets isEdit to 0 on construction, so a new request reads 0 until setIsEdit changes it; the
     * int accepts any value, not only 0 and 1.
     */
    public RequestRolePowerListParameter() {
        isEdit = 0;
    }

    public String getGroupId() {
        return groupId;
    }

    public int getIsEdit() {
        return isEdit;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setIsEdit(int isEdit) {
        this.isEdit = isEdit;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }
}
