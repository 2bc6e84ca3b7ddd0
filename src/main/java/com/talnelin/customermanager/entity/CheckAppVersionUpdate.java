/*
 * Serializable record of one app version from an update check: software id, type and version, a
 * description, file paths, usage range, enabled and status strings, audit fields, two boolean
 * flags and an h5 version. Values pass through plain accessors with no parsing, so this class does
 * no version comparison.
 */
package com.talnelin.customermanager.entity;

import java.io.Serializable;

/**
 * APP 更新信息
 */
public class CheckAppVersionUpdate implements Serializable {
    private String softwareId;//	软件Id
    private String softwareType;//	软件类型
    /**
     * softwareVersion is a string; compared as text, "1.10" sorts before "1.9", so a version
     * comparison has to split and parse the parts.
     */
    private String softwareVersion;//	软件版本号
    private String versionDesc;//	版本更新描述信息
    private String filePath;//	文件上传路径
    private String fileFullPath;//	文件全路径
    private String useRange;//	使用区域
    /**
     * used and status are kept as strings; they are not mapped to booleans or enums here.
     */
    private String used;//	是否启用
    private String status;//	状态
    private String createUser;//	创建人
    private String createTime;//	创建时间
    private String updateUser;//	更新人
    private String updateTime;//	更新时间
    /**
     * The boolean accessors are getIsRemind/setIsRemind and getUpgradeMode/setUpgradeMode rather
     * than is-prefixed, so bean-style binding sees the properties isRemind and upgradeMode. Both
     * default to false.
     */
    private boolean isRemind;//	是否在消息中心显示
    private boolean upgradeMode;//	是否强制升级
    /**
     * h5Version is the only field with an initial value, so its getter returns an empty, non-null
     * string until set, though setH5Version can still store null.
     */
    private String h5Version="";//最新h5版本

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getFileFullPath() {
        return fileFullPath;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getH5Version() {
        return h5Version;
    }

    public boolean getIsRemind() {
        return isRemind;
    }

    public String getSoftwareId() {
        return softwareId;
    }

    public String getSoftwareType() {
        return softwareType;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public String getStatus() {
        return status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public boolean getUpgradeMode() {
        return upgradeMode;
    }

    public String getUseRange() {
        return useRange;
    }

    public String getUsed() {
        return used;
    }

    public String getVersionDesc() {
        return versionDesc;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setFileFullPath(String fileFullPath) {
        this.fileFullPath = fileFullPath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setH5Version(String h5Version) {
        this.h5Version = h5Version;
    }

    public void setIsRemind(boolean isRemind) {
        this.isRemind = isRemind;
    }

    public void setSoftwareId(String softwareId) {
        this.softwareId = softwareId;
    }

    public void setSoftwareType(String softwareType) {
        this.softwareType = softwareType;
    }

    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public void setUpgradeMode(boolean upgradeMode) {
        this.upgradeMode = upgradeMode;
    }

    public void setUseRange(String useRange) {
        this.useRange = useRange;
    }

    public void setUsed(String used) {
        this.used = used;
    }

    public void setVersionDesc(String versionDesc) {
        this.versionDesc = versionDesc;
    }
}
