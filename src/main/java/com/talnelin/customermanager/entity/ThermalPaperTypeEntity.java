/*
 * Describes a paper type by its name and code, plus an int flag isControl.
 */
package com.talnelin.customermanager.entity;

import java.io.Serializable;

/**
 * 热敏纸类型Bean
 */
public class ThermalPaperTypeEntity implements Serializable {

    private String materialName;

    private String materialCode;

    /**
     * Defaults to 0, and the setter accepts any int without a range check.
     */
    private int  isControl;//是否需要走流控接口 1-需要  0-不需要

    public int getIsControl() {
        return isControl;
    }

    public String getMaterialCode() {
        return materialCode;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setIsControl(int isControl) {
        this.isControl = isControl;
    }

    public void setMaterialCode(String materialCode) {
        this.materialCode = materialCode;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    /**
     * Returns materialName alone, so the object shows as its name wherever toString is used, and
     * as null if the name was never set.
     */
    @Override
    public String toString() {
        return materialName;
    }
}
