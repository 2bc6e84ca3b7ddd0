/*
 * Serializable record of one printer device entry: identifiers, model, remark and owning user,
 * plus a nested Template that holds print-layout switches as strings. It has no logic of its own,
 * and a Template can be handed directly to PrintAgent.printWaybill.
 */
package com.talnelin.printer.print;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding or removing
 * fields changes it and stops older serialized forms from loading.
 */
public class PrintDevice implements Serializable {

    private String deviceId;// 设备编号
    /**
     * Separate from deviceId; nothing in this class links the two.
     */
    private String id;

    private String modelNo;
    private String remark;

    /**
     * Null until setTemplate is called.
     */
    private Template template;

    public String getDeviceId() {
        return deviceId;
    }

    public String getId() {
        return id;
    }

    public String getModelNo() {
        return modelNo;
    }

    public String getRemark() {
        return remark;
    }

    public Template getTemplate() {
        return template;
    }

    public String getUserId() {
        return userId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setModelNo(String modelNo) {
        this.modelNo = modelNo;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTemplate(Template template) {
        this.template = template;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    private String userId;

    /**
     * Must itself be Serializable, because serializing a PrintDevice whose template is set would
     * otherwise throw NotSerializableException.
     */
    public static class Template implements Serializable {
        private String id;                // id
        /**
         * Every switch is a String, so comparing against "1" or "0" needs equals rather than ==.
         */
        private String printOrderCode;    // 是否显示快件抬头（1:显示; 0:不显示）
        private String printProductType;// 打印产品名称（0:不打印; 1:按配置打印; 2:强制打印）
        private String printReceipt;    // 是否显示收货点部名称（1:显示; 0:不显示）
        private String printRemark;// 是否显示备注关键字（1:显示; 0:不显示）
        /**
         * Also a String; a caller that needs a count must parse it, e.g. "2" to 2.
         */
        private String receiptNum;    // 打印运单数量
        private String tempId;            // 模板ID
        private String tempName;        // 模板名称

        public String getId() {
            return id;
        }

        public String getPrintOrderCode() {
            return printOrderCode;
        }

        public String getPrintProductType() {
            return printProductType;
        }

        public String getPrintReceipt() {
            return printReceipt;
        }

        public String getPrintRemark() {
            return printRemark;
        }

        public String getReceiptNum() {
            return receiptNum;
        }

        public String getTempId() {
            return tempId;
        }

        public String getTempName() {
            return tempName;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPrintOrderCode(String printOrderCode) {
            this.printOrderCode = printOrderCode;
        }

        public void setPrintProductType(String printProductType) {
            this.printProductType = printProductType;
        }

        public void setPrintReceipt(String printReceipt) {
            this.printReceipt = printReceipt;
        }

        public void setPrintRemark(String printRemark) {
            this.printRemark = printRemark;
        }

        public void setReceiptNum(String receiptNum) {
            this.receiptNum = receiptNum;
        }

        public void setTempId(String tempId) {
            this.tempId = tempId;
        }

        public void setTempName(String tempName) {
            this.tempName = tempName;
        }
    }
}
