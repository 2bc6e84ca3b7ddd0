/*
 * Holds a group id and a default-group flag as strings.
 */
package com.talnelin.customermanager.entity.requestentity;

import java.io.Serializable;

public class RequestCommonGroupIdParameter implements Serializable {

    private String groupId;
    /**
     * A String, not a boolean, so its value is passed on exactly as given and may be null.
     */
    private String isDefaultGroup;

    public String getGroupId() {
        return groupId;
    }

    public String getIsDefaultGroup() {
        return isDefaultGroup;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setIsDefaultGroup(String isDefaultGroup) {
        this.isDefaultGroup = isDefaultGroup;
    }
}
