/*
 * Holds one recharge platform's code and display name, both read-only once filled.
 */
package com.talnelin.customermanager.entity;

import java.io.Serializable;

/**
 * 充值平台
 */
public class Platform implements Serializable {

    private String code;//平台编码

    private String name;//平台名称

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
