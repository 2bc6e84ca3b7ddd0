/*
 * Holds a groupId, a groupNickName and an isClosed value in a Serializable bean with plain
 * accessors.
 */
package com.talnelin.customermanager.entity.requestentity;

import java.io.Serializable;

public class RequestModifyGroupNickNameParameter implements Serializable{

    private String groupId;
    private String groupNickName;
    /**
     * A String rather than a boolean, so any text can be stored; this class does not limit it to
     * particular values.
     */
    private String isClosed;

    public String getGroupId() {
        return groupId;
    }

    public String getGroupNickName() {
        return groupNickName;
    }

    public String getIsClosed() {
        return isClosed;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupNickName(String groupNickName) {
        this.groupNickName = groupNickName;
    }

    public void setIsClosed(String isClosed) {
        this.isClosed = isClosed;
    }
}
