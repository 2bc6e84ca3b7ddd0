/*
 * Serializable record that ties a user to a department and a role, using four string ids and a
 * name with plain accessors; every value is null until set.
 */
package com.talnelin.customermanager.entity;

import java.io.Serializable;

public class Employee implements Serializable{
    private String groupId;//	部门ID
    private String groupRoleId;//	角色ID
    /**
     * groupsUserId and userId are separate fields and nothing links them, so code that looks up a
     * user must use whichever one its source actually filled.
     */
    private String groupsUserId;//	用户Id
    private String userId;//	用户编码
    private String userName;//	用户姓名

    public String getGroupId() {
        return groupId;
    }

    public String getGroupRoleId() {
        return groupRoleId;
    }

    public String getGroupsUserId() {
        return groupsUserId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupRoleId(String groupRoleId) {
        this.groupRoleId = groupRoleId;
    }

    public void setGroupsUserId(String groupsUserId) {
        this.groupsUserId = groupsUserId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
