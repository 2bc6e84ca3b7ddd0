/*
 * Holds a subType string and a nested waybillNoInfo data object; data stays null until setData is
 * called.
 */
package com.talnelin.customermanager.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class YDMsgRoutRsp implements Serializable {

    private String subType;
    private waybillNoInfo data;

    public waybillNoInfo getData() {
        return data;
    }

    public String getSubType() {
        return subType;
    }

    public void setData(waybillNoInfo data) {
        this.data = data;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    /**
     * A static nested class, so it can be created without a YDMsgRoutRsp instance. Its fields are
     * public, so direct writes to them bypass the setters.
     */
    public static class waybillNoInfo{

        public String waybillNo;//运单号
        public String problemCode;//problemCode
        public String problemType;//映射关系
        /**
         * Starts empty and is independent of waybillNo; setting one does not fill in the other.
         */
        public List<String> waybillNos = new ArrayList<>();

        public List<String> getWaybillNos() {
            return waybillNos;
        }

        public void setWaybillNos(List<String> waybillNos) {
            this.waybillNos = waybillNos;
        }

        public String getProblemCode() {
            return problemCode;
        }

        public String getProblemType() {
            return problemType;
        }

        public String getWaybillNo() {
            return waybillNo;
        }

        public void setProblemCode(String problemCode) {
            this.problemCode = problemCode;
        }

        public void setProblemType(String problemType) {
            this.problemType = problemType;
        }

        public void setWaybillNo(String waybillNo) {
            this.waybillNo = waybillNo;
        }
    }


}
