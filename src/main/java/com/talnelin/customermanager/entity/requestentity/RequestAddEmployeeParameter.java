/*
 * Holds group id, mobile, nickname and role id as strings for adding an employee. Each is null
 * until its setter runs and is returned unchanged.
 */
package com.talnelin.customermanager.entity.requestentity;

public class RequestAddEmployeeParameter {

    private String groupId;
    private String mobile;
    private String nickName;
    /**
     * roleId is a String, so any role value passes through with no type or range check.
     */
    private String roleId;

    public String getGroupId() {
        return groupId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }
}
