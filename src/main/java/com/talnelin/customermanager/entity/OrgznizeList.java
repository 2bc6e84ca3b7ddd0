/*
 * Holds the list of Organize group entries, each a mutable bean describing a group membership with
 * its role and user identifiers. Two getters substitute groupName when their own field is null or
 * empty, so what they return can differ from what was set. The other accessors pass values through
 * unchanged.
 */
package com.talnelin.customermanager.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrgznizeList implements Serializable {

    private List<Organize> groupsList = new ArrayList<>();

    public List<Organize> getGroupsList() {
        return groupsList;
    }

    public void setGroupsList(List<Organize> groupsList) {
        this.groupsList = groupsList;
    }

    /**
     * Organize is a non-static inner class, so each instance is tied to an enclosing OrgznizeList
     * and must be created through one, for example list.new Organize(). Serializing an Organize
     * also serializes that enclosing list.
     */
    public class Organize implements Serializable {

        private String currentMobile;
        private boolean currentOrg;
        private String groupId;
        private String groupName;
        private String groupNickName;
        private String groupRoleId;
        private String groupUserId;
        private String isDefaultGroup;
        private String roleCode;
        private String roleName;
        private String userId;

        public String getCurrentMobile() {
            // TextUtils.isEmpty is true for both null and a zero-length string. A currentMobile of
            // "" with a groupName of "Sales" therefore returns "Sales", and if groupName is also
            // unset the result is null.
            if(TextUtils.isEmpty(currentMobile)){
                return groupName;
            }
            return currentMobile;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getGroupNickName() {
            // This uses the same fallback as getCurrentMobile: a nickname of null or "" yields
            // groupName. A nickname of " " (a single space) is not empty, so it is returned as it
            // is.
            if(TextUtils.isEmpty(groupNickName)){
                return groupName;
            }
            return groupNickName;
        }

        public String getGroupRoleId() {
            return groupRoleId;
        }

        public String getGroupUserId() {
            return groupUserId;
        }

        public String getIsDefaultGroup() {
            return isDefaultGroup;
        }

        public String getRoleCode() {
            return roleCode;
        }

        public String getRoleName() {
            return roleName;
        }

        public String getUserId() {
            return userId;
        }

        public boolean isCurrentOrg() {
            return currentOrg;
        }

        public void setCurrentMobile(String currentMobile) {
            this.currentMobile = currentMobile;
        }

        public void setCurrentOrg(boolean currentOrg) {
            this.currentOrg = currentOrg;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setGroupNickName(String groupNickName) {
            this.groupNickName = groupNickName;
        }

        public void setGroupRoleId(String groupRoleId) {
            this.groupRoleId = groupRoleId;
        }

        public void setGroupUserId(String groupUserId) {
            this.groupUserId = groupUserId;
        }

        public void setIsDefaultGroup(String isDefaultGroup) {
            this.isDefaultGroup = isDefaultGroup;
        }

        public void setRoleCode(String roleCode) {
            this.roleCode = roleCode;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
        
    }

    
  
}
