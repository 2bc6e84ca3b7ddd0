/*
 * Pairs a closed-state value with a list of EmployeeInfoList entries that starts empty.
 */
package com.talnelin.customermanager.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrgUserList implements Serializable{
    /**
     * This is held as a String rather than a boolean, so callers must compare text. When unset it
     * is null.
     */
    private String isClosed;
    private List<EmployeeInfoList> orgUserList = new ArrayList<>();
    public String getIsClosed() {
        return isClosed;
    }
    public List<EmployeeInfoList> getOrgUserList() {
        return orgUserList;
    }
    public void setIsClosed(String isClosed) {
        this.isClosed = isClosed;
    }
    public void setOrgUserList(List<EmployeeInfoList> orgUserList) {
        this.orgUserList = orgUserList;
    }
    
}
