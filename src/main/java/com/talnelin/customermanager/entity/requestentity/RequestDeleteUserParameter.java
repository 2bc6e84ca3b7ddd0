/*
 * Wraps a list of DeleteUser entries in a Serializable bean.
 */
package com.talnelin.customermanager.entity.requestentity;

import com.talnelin.customermanager.entity.DeleteUser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RequestDeleteUserParameter implements Serializable{
    /**
     * Starts as an empty ArrayList; getEmployeeList returns that same list, so entries added
     * through it become part of this request.
     */
    private List<DeleteUser> employeeList = new ArrayList<>();

    public List<DeleteUser> getEmployeeList() {
        return employeeList;
    }

    public void setEmployeeList(List<DeleteUser> employeeList) {
        this.employeeList = employeeList;
    }
}
