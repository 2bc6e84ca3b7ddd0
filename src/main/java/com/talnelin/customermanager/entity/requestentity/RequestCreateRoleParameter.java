/*
 * Holds one role's groupId, roleId and roleName together with three lists, as a Serializable bean
 * with getters and setters and no other logic.
 */
package com.talnelin.customermanager.entity.requestentity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RequestCreateRoleParameter implements Serializable{
    private String groupId;
    private String roleId;
    private String roleName;
    /**
     * All three lists start empty rather than null, so a caller can add entries through the
     * getters without calling a setter first; each setter swaps in the caller's own list
     * reference.
     */
    private List<ReqestCreateRoleKCodeParameter> customerCodeAuthList = new ArrayList<>();
    /**
     * Holds plain strings; nothing removes duplicates or checks the strings against known values.
     */
    private List<String> menuAuthList = new ArrayList<>();
    private List<String> buttonAuthList = new ArrayList<>();

    public List<String> getButtonAuthList() {
        return buttonAuthList;
    }

    public List<ReqestCreateRoleKCodeParameter> getCustomerCodeAuthList() {
        return customerCodeAuthList;
    }

    public String getGroupId() {
        return groupId;
    }

    public List<String> getMenuAuthList() {
        return menuAuthList;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setButtonAuthList(List<String> buttonAuthList) {
        this.buttonAuthList = buttonAuthList;
    }

    public void setCustomerCodeAuthList(List<ReqestCreateRoleKCodeParameter> customerCodeAuthList) {
        this.customerCodeAuthList = customerCodeAuthList;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setMenuAuthList(List<String> menuAuthList) {
        this.menuAuthList = menuAuthList;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
}
