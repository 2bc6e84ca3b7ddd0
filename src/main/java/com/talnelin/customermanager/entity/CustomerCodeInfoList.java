/*
 * Lists the customer codes bound to an organisation, each with its code, customer name and owning
 * outlet. The outer list starts empty instead of null, and every value is read-only through
 * getters.
 */
package com.talnelin.customermanager.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 组织绑定的客户编码
 */
public class CustomerCodeInfoList implements Serializable {

    private List<CustomerCodeInfo> bindKCodes = new ArrayList<>();

    public List<CustomerCodeInfo> getBindKCodes() {
        return bindKCodes;
    }

    public static class CustomerCodeInfo implements Serializable {

        private String kCode;//客户编码

        private String kName;//客户名称

        private String orgName;//所属网点

        /**
         * The getters keep a lowercase k after get, as in getkCode and getkName, so callers must
         * use these exact names.
         */
        public String getkCode() {
            return kCode;
        }

        public String getkName() {
            return kName;
        }

        public String getOrgName() {
            return orgName;
        }
    }
}
