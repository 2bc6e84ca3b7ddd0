/*
 * Holds an order-info request: loginId is taken from the current user's id when the object is
 * built, while the custom kcode, source, logistic numbers and AddressRequest stay null until set.
 */
package com.talnelin.customermanager.entity.requestentity.print;

import com.talnelin.customermanager.CMApplication;

import java.io.Serializable;
import java.util.List;

public class RequestOrderInforParameter implements Serializable{

    /**
     * Read once at construction, so the application's user info must exist before an instance is
     * created; setLoginId can replace the value afterwards.
     */
    private String loginId = CMApplication.getInstance().getUserInfo().getUserId();
    private String customKcode;
    private String source;

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getCustomKcode() {
        return customKcode;
    }

    public void setCustomKcode(String customKcode) {
        this.customKcode = customKcode;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    private List<String> logisticNos;

    public AddressRequest getAddressRequest() {
        return addressRequest;
    }

    public void setAddressRequest(AddressRequest addressRequest) {
        this.addressRequest = addressRequest;
    }

    private AddressRequest addressRequest;

    public List<String> getLogisticNos() {
        return logisticNos;
    }

    public void setLogisticNos(List<String> logisticNos) {
        this.logisticNos = logisticNos;
    }
}
