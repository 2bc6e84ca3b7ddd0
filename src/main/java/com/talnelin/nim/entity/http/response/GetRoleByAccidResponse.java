/*
 * Read-only reply to the role query, nested three levels deep. The envelope holds a DataBean,
 * which holds two lists, one per role kind. Each entry carries a status and a description, and a
 * status of 1 marks a role the account has.
 */
package com.talnelin.nim.entity.http.response;

import java.util.List;

/** 账号的客服与财务角色（status 1 为具有）。 */
public class GetRoleByAccidResponse {
    private int status;
    private String message;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Neither list has a default value, so either can be null as well as empty. Check both before
     * iterating.
     */
    public static class DataBean {
        private List<CustServiceRoleBean> custServiceRole;
        private List<FinanceRoleBean> financeRole;

        public List<CustServiceRoleBean> getCustServiceRole() {
            return custServiceRole;
        }

        public List<FinanceRoleBean> getFinanceRole() {
            return financeRole;
        }

        /**
         * CustServiceRoleBean and FinanceRoleBean have the same shape but are separate types, so
         * entries from the two lists cannot be mixed.
         */
        public static class CustServiceRoleBean {
            private int status;
            private String desc;

            public int getStatus() {
                return status;
            }

            public String getDesc() {
                return desc;
            }
        }

        public static class FinanceRoleBean {
            private int status;
            private String desc;

            public int getStatus() {
                return status;
            }

            public String getDesc() {
                return desc;
            }
        }
    }
}
