/*
 * Describes one role from the server. Only selected can be changed here, so a list screen can tick
 * and untick roles without touching the other fields. isAdmin is a String rather than a boolean,
 * so it must be compared as text.
 */
package com.talnelin.customermanager.entity;

import java.io.Serializable;

/**
 * 角色。roleCode "administrator" / "generalUser" marks the two default roles of an organisation;
 * isAdmin is "Y" for the administrator role. selected is only the list's check state.
 */
public class Role implements Serializable {
    private String roleId;
    private String roleName;
    private String roleCode;
    private String isAdmin;
    private boolean selected;

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleCode() {
        return roleCode;
    }

    public String getIsAdmin() {
        return isAdmin;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
