/*
 * Carries a menuCode and a moduleId as Strings in a Serializable bean with plain accessors; both
 * are null until set, and nothing checks them.
 */
package com.talnelin.customermanager.entity.requestentity;

import java.io.Serializable;

public class RequestDiagAndSuspensionAdMapParameter implements Serializable{

    private String menuCode;
    private String moduleId;

    public String getMenuCode() {
        return menuCode;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setMenuCode(String menuCode) {
        this.menuCode = menuCode;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }
}
