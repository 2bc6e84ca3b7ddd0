/*
 * Carries three String ids (groupId, groupsUserId and roleId) in a Serializable bean. Each is set
 * and read on its own, and nothing ties them together or checks that they are present.
 */
package com.talnelin.customermanager.entity.requestentity;

import java.io.Serializable;

public class RequestEmployeeModifyRoleParameter implements Serializable{

    private String groupId;
    private String groupsUserId;
    private String roleId;

    public String getGroupId() {
        return groupId;
    }

    public String getGroupsUserId() {
        return groupsUserId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupsUserId(String groupsUserId) {
        this.groupsUserId = groupsUserId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }
}
