/*
 * Holds a shop-list query: kcode and roleId strings, both null until set, and an isEdit integer
 * flag.
 */
package com.talnelin.customermanager.entity.requestentity;

import java.io.Serializable;

public class RequestShopListParameter  implements Serializable{

    private String kcode;
    private String roleId;
    /**
     * Starts at 0 unless setIsEdit is called.
     */
    private int isEdit = 0;

    public int getIsEdit() {
        return isEdit;
    }

    public void setIsEdit(int isEdit) {
        this.isEdit = isEdit;
    }

    public String getKcode() {
        return kcode;
    }

    public void setKcode(String kcode) {
        this.kcode = kcode;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }
}
