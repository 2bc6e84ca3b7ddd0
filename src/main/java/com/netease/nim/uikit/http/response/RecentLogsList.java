/*
 * Holds one log record: text, title, two forms of creation time, sender account id, type fields, a
 * list of strings, an untyped extra value and a message id. The getters and setters read and write
 * the fields directly. The two exceptions are getMsgId, which replaces a missing id with an empty
 * string, and toString, which prints every raw field for logging.
 */
package com.netease.nim.uikit.http.response;

import android.text.TextUtils;

import java.util.ArrayList;

public class RecentLogsList {

    private String content;
    private String createTime;
    private long createTimeStamp;
    /**
     * Declared as Object, so any value can be stored here, and callers must check its runtime type
     * before using it.
     */
    private Object append;
    private String fromAccid;
    /**
     * This type is a String, whereas QueryRecentListBean keeps msgType as an int, so copying
     * between them needs a conversion.
     */
    private String msgType;
    private String msgTypeDesc;
    private String subType;
    private String title;
    /**
     * May be null until it is set, and the getter returns this same list instance, so changes made
     * through it alter this object.
     */
    private ArrayList<String> imageList;
    private String msgId;

    public Object getAppend() {
        return append;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getCreateTimeStamp() {
        return createTimeStamp;
    }

    public String getFromAccid() {
        return fromAccid;
    }

    public ArrayList<String> getImageList() {
        return imageList;
    }

    /**
     * TextUtils.isEmpty is true for both null and zero-length strings; for example, after
     * setMsgId(null) this returns "" rather than null.
     */
    public String getMsgId() {
        return TextUtils.isEmpty(msgId) ? "" : msgId;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getMsgTypeDesc() {
        return msgTypeDesc;
    }

    public String getSubType() {
        return subType;
    }

    public String getTitle() {
        return title;
    }

    public void setAppend(Object append) {
        this.append = append;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateTimeStamp(long createTimeStamp) {
        this.createTimeStamp = createTimeStamp;
    }

    public void setFromAccid(String fromAccid) {
        this.fromAccid = fromAccid;
    }

    /**
     * Stores the caller's list by reference, so later changes to that list show up here.
     */
    public void setImageList(ArrayList<String> imageList) {
        this.imageList = imageList;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setMsgTypeDesc(String msgTypeDesc) {
        this.msgTypeDesc = msgTypeDesc;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Reads the fields directly rather than through the getters, so an unset msgId prints as
     * msgId='null' here even though getMsgId returns "". imageList prints as ArrayList's form,
     * such as [a, b], or as null.
     */
    @Override
    public String toString() {
        return "RecentLogsList{" +
                "content='" + content + '\'' +
                ", createTime='" + createTime + '\'' +
                ", createTimeStamp=" + createTimeStamp +
                ", append=" + append +
                ", fromAccid='" + fromAccid + '\'' +
                ", msgType='" + msgType + '\'' +
                ", msgTypeDesc='" + msgTypeDesc + '\'' +
                ", subType='" + subType + '\'' +
                ", title='" + title + '\'' +
                ", imageList=" + imageList +
                ", msgId='" + msgId + '\'' +
                '}';
    }
}
