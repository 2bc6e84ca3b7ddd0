/*
 * Holds an employee code and name as strings with getters and setters; both are null until set,
 * and the class implements Serializable.
 */
package com.talnelin.nim.entity.bean;

import java.io.Serializable;

/** 员工信息。 */
public class UserInfo implements Serializable {
    private String employee_code;
    private String employee_name;

    public String getEmployee_code() {
        return employee_code;
    }

    public void setEmployee_code(String employee_code) {
        this.employee_code = employee_code;
    }

    public String getEmployee_name() {
        return employee_name;
    }

    public void setEmployee_name(String employee_name) {
        this.employee_name = employee_name;
    }
}
