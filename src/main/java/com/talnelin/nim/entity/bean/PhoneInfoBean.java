/*
 * Collects channel, platform, version, model, device id and token as strings with plain getters
 * and setters; it implements Serializable and has no logic of its own.
 */
package com.talnelin.nim.entity.bean;

import java.io.Serializable;

/**
 * 回给 H5 页面的设备信息与 token。
 */
public class PhoneInfoBean implements Serializable {
    /**
     * Each field stays null until its setter runs; setters store values unchanged, with no checks
     * on format or emptiness.
     */
    private String channel;
    private String platform;
    private String version;
    private String model;
    private String deviceId;
    private String token;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
