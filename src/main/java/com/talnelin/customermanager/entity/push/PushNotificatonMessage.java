/*
 * Holds one push notification with its identifiers, display texts, priority, forwarding target,
 * offline-storage options, a nested AppendMessage and a waybill number. Every field except append
 * is a String, so numeric values such as the timestamp and priority arrive as text and callers
 * must parse them. The accessors only read and write the private fields, with no checks or
 * defaults, so any field never assigned stays null.
 */
package com.talnelin.customermanager.entity.push;

import java.io.Serializable;

/**
 * @desc 推送消息
 */
public class PushNotificatonMessage implements Serializable {
    private String notify4App; // String 是 通知APP
    private String notify4PC; // String 否 通知PC
    /**
     * Kept as text. Long.parseLong throws NumberFormatException on null or non-digit text, so
     * check the value before converting it for time arithmetic.
     */
    private String timestamp; //String 是 消息发送时间（毫秒）
    private String msgId; // String 是 消息ID
    private String template;// String 否 定制化模板(客户端版本号高于或等于Vcode，直接使用定制模板)
    private String msgType; //String 是 消息大类（notify-通知类、msg-消息类）
    private String subType; //String 否 消息小类（小类是超过2个以上的类型必传，否则可为空）
    private String title; // String 是 标题
    private String secTitle;  //String 是 内容摘要
    private String content;  //String 是 内容
    /**
     * Held as text, so compare it only after parsing. As strings, "10" sorts before "9", which
     * reverses their real order.
     */
    private String priority; //String 是 紧急程度（1至10，值越大等级越高）
    /**
     * The meaning of forwardValue depends on this type. Nothing here checks that the two values
     * match.
     */
    private String forwardType;  //String 是 跳转类型：url、app、no_forward（不跳转）
    private String forwardValue;  //String 是 跳转值
    private String offMode; //String 否 离线消息模式：over(覆盖)、over0(不覆盖)、merge(合并)、never(从不保存离线)、merge+x(合并x个),不传为over0
    /**
     * Seconds, as text. Null unless set.
     */
    private String offDelay; // String 否 甜蜜期（单位：秒）
    /**
     * Nested object, null when no extension was set. getAppend returns this same instance, so
     * changes made to it show up here.
     */
    private AppendMessage append;// Object 否 消息扩展（消息类型、和url类型）
    private String readReceipt; // String 是 阅读回执
    private String waybillNo;  //String 否 运单号 收货小助手-微信

    public AppendMessage getAppend() {
        return append;
    }

    public String getContent() {
        return content;
    }

    public String getForwardType() {
        return forwardType;
    }

    public String getForwardValue() {
        return forwardValue;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getNotify4App() {
        return notify4App;
    }

    public String getNotify4PC() {
        return notify4PC;
    }

    public String getOffDelay() {
        return offDelay;
    }

    public String getOffMode() {
        return offMode;
    }

    public String getPriority() {
        return priority;
    }

    public String getReadReceipt() {
        return readReceipt;
    }

    public String getSecTitle() {
        return secTitle;
    }

    public String getSubType() {
        return subType;
    }

    public String getTemplate() {
        return template;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return title;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public void setAppend(AppendMessage append) {
        this.append = append;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setForwardType(String forwardType) {
        this.forwardType = forwardType;
    }

    public void setForwardValue(String forwardValue) {
        this.forwardValue = forwardValue;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setNotify4App(String notify4App) {
        this.notify4App = notify4App;
    }

    public void setNotify4PC(String notify4PC) {
        this.notify4PC = notify4PC;
    }

    public void setOffDelay(String offDelay) {
        this.offDelay = offDelay;
    }

    public void setOffMode(String offMode) {
        this.offMode = offMode;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public void setReadReceipt(String readReceipt) {
        this.readReceipt = readReceipt;
    }

    public void setSecTitle(String secTitle) {
        this.secTitle = secTitle;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }
}
