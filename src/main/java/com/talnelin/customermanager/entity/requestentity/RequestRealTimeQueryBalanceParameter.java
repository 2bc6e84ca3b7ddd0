/*
 * Carries a branchCode, sellerId, channel and a list of customer codes in a Serializable bean.
 */
package com.talnelin.customermanager.entity.requestentity;

import java.io.Serializable;
import java.util.List;

public class RequestRealTimeQueryBalanceParameter implements Serializable {

    private String branchCode;
    private String sellerId;
    private String channel;
    /**
     * Has no initializer, so getCustomerCodes returns null until a list is set. The setter keeps
     * the caller's list reference, so later edits to that list appear here, and any duplicates in
     * it are kept.
     */
    private List<String> customerCodes;

    public String getBranchCode() {
        return branchCode;
    }

    public String getChannel() {
        return channel;
    }

    public List<String> getCustomerCodes() {
        return customerCodes;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCustomerCodes(List<String> customerCodes) {
        this.customerCodes = customerCodes;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }
}
