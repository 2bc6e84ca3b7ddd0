/*
 * Models one platform entry for filtering orders that are waiting to print. It holds a platform
 * name and code, the list of merchant stores under that platform, and a default flag. Each store
 * is a PlatformItem with its own identity, authorization tokens, dates, counts and flag. Getters
 * and setters read and write the public fields directly, so callers may use either path. Only
 * getPaltformName on the entity, and getMallName and getMallCode on a store, swap null or empty
 * text for an empty string. Both types implement Serializable, and because PlatformItem is an
 * inner class, each item keeps a reference to its enclosing entity.
 */
package com.talnelin.customermanager.entity.print;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @desc 待打印筛选类信息
 */
public class WaitPrintFilterEntity implements Serializable {
    /**
     * 电商平台名称
     */
    public String paltformName;
    /**
     * 电商平台Code
     */
    public String paltformCode;
    /**
     * 商家电商平台列表
     */
    public ArrayList<PlatformItem> list;

    /**
     * Entity-level default flag. Nothing shown ties it to the per-store isSetDefault fields in the
     * list, so each flag must be set on its own.
     */
    public boolean isSetDefault; //是否设为默认

    /**
     * Returns the stored list itself, not a copy, so additions made by the caller change this
     * entity. It is null until setList or a direct field write supplies a list.
     */
    public ArrayList<PlatformItem> getList() {
        return list;
    }

    public String getPaltformCode() {
        return paltformCode;
    }

    /**
     * Yields an empty string when the name is null or "", so it can be shown or concatenated
     * without a null check. getPaltformCode above gives the raw value, which may be null.
     */
    public String getPaltformName() {
        if (TextUtils.isEmpty(paltformName))
            return "";
        else
            return paltformName;
    }

    public boolean isSetDefault() {
        return isSetDefault;
    }

    public void setList(ArrayList<PlatformItem> list) {
        this.list = list;
    }

    public void setPaltformCode(String paltformCode) {
        this.paltformCode = paltformCode;
    }

    public void setPaltformName(String paltformName) {
        this.paltformName = paltformName;
    }

    /**
     * Named after the boolean field without its is prefix. Together with isSetDefault() it forms a
     * bean property called setDefault.
     */
    public void setSetDefault(boolean setDefault) {
        isSetDefault = setDefault;
    }

    /**
     * 电商平台筛选类，例如淘宝拼多多
     */

    public class PlatformItem implements Serializable {


        /**
         * 商家名
         */
        public String mallName;
        /**
         * 授权码
         */
        public String accessToken;
        /**
         * 粉单
         */
        public String customId;
        /**
         * 过期时间
         */

        public String expireTime;
        /**
         * 提单数
         */
        public String grantNum;

        /**
         * 状态
         */
        public String status;
        /**
         * 授权时间
         */
        public String grantTime;

        /**
         * The only numeric field of a store. It reads 0 rather than null when never assigned, so
         * an id of 0 cannot be told apart from a missing one.
         */
        public int id;
        /**
         * 最后提单时间
         */
        public String lastOrderTime;

        /**
         * 商家编码
         */
        public String mallCode;

        /**
         * 用户名
         */

        public String mallOwnerName;
        /**
         * 电商平台名
         */
        public String paltformName;
        /**
         * 电商平台Code
         */
        public String paltformCode;
        /**
         * token
         */
        public String refreshToken;
        /**
         * 用户ID
         */
        public String userId;

        /**
         * Per-store default flag, separate from the one on the enclosing entity.
         */
        public boolean isSetDefault; //是否设为默认

        public String getAccessToken() {
            return accessToken;
        }

        public String getCustomId() {
            return customId;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public String getGrantNum() {
            return grantNum;
        }

        public String getGrantTime() {
            return grantTime;
        }

        public int getId() {
            return id;
        }

        public String getLastOrderTime() {
            return lastOrderTime;
        }

        /**
         * Like getMallName below, turns null or "" into an empty string. Every other getter in
         * PlatformItem returns its field unchanged, null included.
         */
        public String getMallCode() {
            if (TextUtils.isEmpty(mallCode))
                return "";
            else
                return mallCode;
        }

        public String getMallName() {
            if (TextUtils.isEmpty(mallName))
                return "";
            else
                return mallName;
        }

        public String getMallOwnerName() {
            return mallOwnerName;
        }

        public String getPaltformCode() {
            return paltformCode;
        }

        public String getPaltformName() {
            return paltformName;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        public String getStatus() {
            return status;
        }

        public String getUserId() {
            return userId;
        }

        public boolean isSetDefault() {
            return isSetDefault;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public void setCustomId(String customId) {
            this.customId = customId;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        public void setGrantNum(String grantNum) {
            this.grantNum = grantNum;
        }

        public void setGrantTime(String grantTime) {
            this.grantTime = grantTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLastOrderTime(String lastOrderTime) {
            this.lastOrderTime = lastOrderTime;
        }

        public void setMallCode(String mallCode) {
            this.mallCode = mallCode;
        }

        public void setMallName(String mallName) {
            this.mallName = mallName;
        }

        public void setMallOwnerName(String mallOwnerName) {
            this.mallOwnerName = mallOwnerName;
        }

        public void setPaltformCode(String paltformCode) {
            this.paltformCode = paltformCode;
        }

        public void setPaltformName(String paltformName) {
            this.paltformName = paltformName;
        }

        public void setRefreshToken(String refreshToken) {
            this.refreshToken = refreshToken;
        }

        public void setSetDefault(boolean setDefault) {
            isSetDefault = setDefault;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }


}
