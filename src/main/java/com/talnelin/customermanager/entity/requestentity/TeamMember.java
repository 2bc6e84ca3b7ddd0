/*
 * Holds one team membership record as five string identifiers: the group id and the group name, an
 * invite id, a member id and an org id. Every field starts null and is read and written only
 * through its own plain getter and setter. The class adds no checks of its own.
 */
package com.talnelin.customermanager.entity.requestentity;

import java.io.Serializable;

public class TeamMember implements Serializable{

    private String groupId;
    private String groupName;
    private String inviteId;
    private String memberId;
    private String orgId;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getInviteId() {
        return inviteId;
    }

    public void setInviteId(String inviteId) {
        this.inviteId = inviteId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }
}
