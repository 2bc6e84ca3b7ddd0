/*
 * Carries the group name, the group id and the default-group flag. Each is a String with only a
 * setter, so the caller fills what the call needs and the rest stay null.
 */
package com.talnelin.customermanager.entity.requestentity;

import java.io.Serializable;

/**
 * Creates or updates an organisation; isDefaultGroup is "Y" or "N".
 */
public class RequestCreateOrganizeParameter implements Serializable {

    private String groupName;
    private String groupId;
    private String isDefaultGroup;

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setIsDefaultGroup(String isDefaultGroup) {
        this.isDefaultGroup = isDefaultGroup;
    }
}
