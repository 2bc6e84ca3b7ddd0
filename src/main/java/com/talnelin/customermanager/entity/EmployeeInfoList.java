/*
 * Groups employees under one role: the role's id and name, plus the employees who hold it. The
 * employee list starts empty instead of null, so a role with no employees simply gives an empty
 * loop.
 */
package com.talnelin.customermanager.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 员工列表的一组：一个角色和该角色下的员工
 */
public class EmployeeInfoList implements Serializable {
    private String roleId;
    private String roleName;
    private List<Employee> employeeList = new ArrayList<>();

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public List<Employee> getEmployeeList() {
        return employeeList;
    }
}
