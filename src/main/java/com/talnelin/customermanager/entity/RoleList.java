/*
 * Wraps an organisation's roles in a list that starts empty instead of null.
 */
package com.talnelin.customermanager.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The reply of getRoleList: {roleList: [...]}.
 */
public class RoleList implements Serializable {
    private List<Role> roleList = new ArrayList<>();

    public List<Role> getRoleList() {
        return roleList;
    }
}
