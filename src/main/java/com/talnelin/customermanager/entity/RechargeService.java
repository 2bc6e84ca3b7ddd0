/*
 * Pairs a display name with a code stored in the field serviceCode.
 */
package com.talnelin.customermanager.entity;

import java.io.Serializable;

/**
 * 充值服务
 */
public class RechargeService implements Serializable {

    private String name;//名称

    private String serviceCode;//编码

    /**
     * getCode and setCode read and write serviceCode, so the bean property is "code" rather than
     * "serviceCode".
     */
    public String getCode() {
        return serviceCode;
    }

    public String getName() {
        return name;
    }

    public void setCode(String code) {
        this.serviceCode = code;
    }

    public void setName(String name) {
        this.name = name;
    }

}
