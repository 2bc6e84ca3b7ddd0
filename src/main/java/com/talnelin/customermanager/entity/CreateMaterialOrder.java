/*
 * Serializable result of an order-creation call, holding a callback URL, a return code and
 * message, a third-party serial number and an order id, all as plain strings.
 */
package com.talnelin.customermanager.entity;

import java.io.Serializable;

public class CreateMaterialOrder implements Serializable {
    private String  confirmFinanceUrl;//完成 新增A模式订单的回调
    /**
     * retCode is kept as a string and is not interpreted here.
     */
    private String  retCode;//OMS返回错误编码
    private String  retData;//OMS返回信息
    private String  thirdLogonId;//订单支付流水号 第三方流水号
    /**
     * The accessors are getaModeOrderId and setaModeOrderId with a lowercase a, so bean-style
     * binding names the property aModeOrderId, the same as the field.
     */
    private String  aModeOrderId;//A模式订单号

    public String getConfirmFinanceUrl() {
        return confirmFinanceUrl;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getRetData() {
        return retData;
    }

    public String getThirdLogonId() {
        return thirdLogonId;
    }

    public String getaModeOrderId() {
        return aModeOrderId;
    }

    public void setConfirmFinanceUrl(String confirmFinanceUrl) {
        this.confirmFinanceUrl = confirmFinanceUrl;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public void setRetData(String retData) {
        this.retData = retData;
    }

    public void setThirdLogonId(String thirdLogonId) {
        this.thirdLogonId = thirdLogonId;
    }

    public void setaModeOrderId(String aModeOrderId) {
        this.aModeOrderId = aModeOrderId;
    }
}
