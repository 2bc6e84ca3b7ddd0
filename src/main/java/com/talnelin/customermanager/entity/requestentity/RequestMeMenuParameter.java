/*
 * Carries a groupId and a moduleId as Strings in a Serializable bean; both stay null until their
 * setters run, and no method here checks them.
 */
package com.talnelin.customermanager.entity.requestentity;

import java.io.Serializable;

public class RequestMeMenuParameter implements Serializable{

    private String groupId;
    private String moduleId;

    public String getGroupId() {
        return groupId;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }
}
