/*
 * Carries the extension part of a push message, a message type and a URL type, as two private
 * strings with plain getters and setters. Both stay null until set.
 */
package com.talnelin.customermanager.entity.push;

import java.io.Serializable;

/**
 * @desc 推送Append信息
 */
public class AppendMessage implements Serializable {
    //消息类型（network-公告类、todo-提醒类、meeting-会议类、appointMejam-预约拥堵类、appoint-预约类、jd-京东类）
    private String messageType;
    //Url类型：0是手机网址、1是站内网址、2是纯应用网址、3是协议类网址
    private String hrefUrl;

    public String getHrefUrl() {
        return hrefUrl;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setHrefUrl(String hrefUrl) {
        this.hrefUrl = hrefUrl;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }
}
