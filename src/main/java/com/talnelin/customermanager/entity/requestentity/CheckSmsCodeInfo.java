/*
 * A plain holder for the values of an SMS code check: text codes and keys, user identity strings,
 * an int status and two lists of nested beans. Each setter stores its argument as given, and each
 * getter returns the same reference. A list read out is therefore shared with this object rather
 * than copied. Both nested bean types are static and Serializable, so their instances can travel
 * inside the outer object's lists when it is serialized.
 */
package com.talnelin.customermanager.entity.requestentity;

import java.io.Serializable;
import java.util.List;

public class CheckSmsCodeInfo implements Serializable {

    private String code;
    private String graphicsCode;
    private String graphicsCodeImage;
    private String graphicsKey;
    private String message;
    private String mobile;
    private String nickName;
    private String orderTraceToken;
    /**
     * status is an int, so an unset value reads as 0 and cannot be told apart from an explicit 0.
     */
    private int status;
    private String token;
    private String userId;
    private String username;
    /**
     * Both lists start null, so a caller must set them or null-check them before iterating.
     */
    private List<BindKCodesBean> bindKCodes;
    private List<GroupKCodesBean> groupKCodes;

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this
     * object's state.
     */
    public List<BindKCodesBean> getBindKCodes() {
        return bindKCodes;
    }

    public String getCode() {
        return code;
    }

    public String getGraphicsCode() {
        return graphicsCode;
    }

    public String getGraphicsCodeImage() {
        return graphicsCodeImage;
    }

    public String getGraphicsKey() {
        return graphicsKey;
    }

    public List<GroupKCodesBean> getGroupKCodes() {
        return groupKCodes;
    }

    public String getMessage() {
        return message;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOrderTraceToken() {
        return orderTraceToken;
    }

    public int getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public void setBindKCodes(List<BindKCodesBean> bindKCodes) {
        this.bindKCodes = bindKCodes;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setGraphicsCode(String graphicsCode) {
        this.graphicsCode = graphicsCode;
    }

    public void setGraphicsCodeImage(String graphicsCodeImage) {
        this.graphicsCodeImage = graphicsCodeImage;
    }

    public void setGraphicsKey(String graphicsKey) {
        this.graphicsKey = graphicsKey;
    }

    public void setGroupKCodes(List<GroupKCodesBean> groupKCodes) {
        this.groupKCodes = groupKCodes;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOrderTraceToken(String orderTraceToken) {
        this.orderTraceToken = orderTraceToken;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Static, so an instance needs no enclosing CheckSmsCodeInfo and holds no reference to one.
     */
    public static class BindKCodesBean implements Serializable {

        private String kCode;
        private String kName;

        /**
         * The accessors use a capital K, so java.beans introspection names this property KCode
         * while the field is kCode. Accessor-based and field-based mapping therefore see different
         * names.
         */
        public String getKCode() {
            return kCode;
        }

        public String getKName() {
            return kName;
        }

        public void setKCode(String kCode) {
            this.kCode = kCode;
        }

        public void setKName(String kName) {
            this.kName = kName;
        }
    }

    public static class GroupKCodesBean implements Serializable {

        private String kcode;
        /**
         * With the wildcard type, readers get elements only as Object and can add nothing but null
         * through the getter's result.
         */
        private List<?> shopCodeList;

        public String getKcode() {
            return kcode;
        }

        public List<?> getShopCodeList() {
            return shopCodeList;
        }

        public void setKcode(String kcode) {
            this.kcode = kcode;
        }

        public void setShopCodeList(List<?> shopCodeList) {
            this.shopCodeList = shopCodeList;
        }
    }
}
