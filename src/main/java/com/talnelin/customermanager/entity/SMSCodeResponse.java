/*
 * Holds two sets of verification data: a graphics code with its image and key, and an SMS code
 * with its key. Every field is null until set, and nothing here ties a code to its key, so callers
 * fill in each field separately.
 */
package com.talnelin.customermanager.entity;

import java.io.Serializable;

/**
 * 验证码信息
 */
public class SMSCodeResponse implements Serializable {

    private String graphicsCode;//图形验证码
    /**
     * Stored as a plain String; this class does no image encoding or decoding.
     */
    private String graphicsCodeImage;//图片验证码
    private String graphicsKey;//标记
    private String smsCode;//短信验证码
    private String smsKey;//短信验证码标记

    public String getGraphicsCode() {
        return graphicsCode;
    }

    public String getGraphicsCodeImage() {
        return graphicsCodeImage;
    }

    public String getGraphicsKey() {
        return graphicsKey;
    }

    public String getSmsCode() {
        return smsCode;
    }


    public String getSmsKey() {
        return smsKey;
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

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setSmsKey(String smsKey) {
        this.smsKey = smsKey;
    }
}
