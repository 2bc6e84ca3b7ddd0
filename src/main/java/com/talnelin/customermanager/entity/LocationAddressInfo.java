/*
 * Collects a picked map address as province, city and county, each with a name and a code, plus
 * the detailed address. It has only setters: the caller fills the fields one by one and then hands
 * the whole object on, so any field left unset stays null in the result.
 */
package com.talnelin.customermanager.entity;

import java.io.Serializable;

/**
 * 地图选点的地址，以json返回给H5
 */
public class LocationAddressInfo implements Serializable {
    private String province;
    private String provinceCode;
    private String city;
    private String cityCode;
    private String county;
    private String countyCode;
    /**
     * 详细地址
     */
    private String addressDetail;

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setCountyCode(String countyCode) {
        this.countyCode = countyCode;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }
}
