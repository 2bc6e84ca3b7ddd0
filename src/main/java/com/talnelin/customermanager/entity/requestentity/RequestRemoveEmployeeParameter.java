/*
 * Identifies an employee within a group by four Strings in a Serializable bean with plain getters
 * and setters.
 */
package com.talnelin.customermanager.entity.requestentity;

import java.io.Serializable;

public class RequestRemoveEmployeeParameter implements Serializable {

    private String groupId;
    /**
     * empUserId, empUserName and groupsUserId are each stored independently; nothing here derives
     * one from another, so each must be set on its own.
     */
    private String empUserId;
    private String empUserName;
    private String groupsUserId;

    public String getEmpUserId() {
        return empUserId;
    }

    public String getEmpUserName() {
        return empUserName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupsUserId() {
        return groupsUserId;
    }

    public void setEmpUserId(String empUserId) {
        this.empUserId = empUserId;
    }

    public void setEmpUserName(String empUserName) {
        this.empUserName = empUserName;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupsUserId(String groupsUserId) {
        this.groupsUserId = groupsUserId;
    }
}
