/*
 * Holds one entry's sender account id, message type and subtype, a time string and a numeric
 * timestamp. Either constructor fills these fields, and the setters can replace them later. The
 * content field has no setter here, so its getter supplies a fallback value instead.
 */
package com.netease.nim.uikit.http.response;

import app.util.common.tools.StringUtils;

public class QueryRecentListBean {

    private String fromAccid;
    private int msgType;
    private String subType;
    private String latestTime;
    /**
     * The code keeps this numeric timestamp separately from latestTime and does not check that the
     * two agree.
     */
    private long latestTimeStamp;
    private String content;

    /**
     * This constructor leaves msgType at the int default 0 and subType at null.
     */
    public QueryRecentListBean(String fromAccid, String latestTime, long latestTimeStamp) {
        this.fromAccid = fromAccid;
        this.latestTime = latestTime;
        this.latestTimeStamp = latestTimeStamp;
    }

    public QueryRecentListBean(String fromAccid, int msgType, String subType, String latestTime, long latestTimeStamp) {
        this.fromAccid = fromAccid;
        this.msgType = msgType;
        this.subType = subType;
        this.latestTime = latestTime;
        this.latestTimeStamp = latestTimeStamp;
    }

    /**
     * Returns content when StringUtils.isNotEmpty accepts it and an empty string otherwise, so an
     * unset field comes back as "".
     */
    public String getContent() {
        return StringUtils.isNotEmpty(content) ? content : "";
    }

    public String getFromAccid() {
        return fromAccid;
    }

    public String getLatestTime() {
        return latestTime;
    }

    public long getLatestTimeStamp() {
        return latestTimeStamp;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getSubType() {
        return subType;
    }

    public void setFromAccid(String fromAccid) {
        this.fromAccid = fromAccid;
    }

    public void setLatestTime(String latestTime) {
        this.latestTime = latestTime;
    }

    public void setLatestTimeStamp(long latestTimeStamp) {
        this.latestTimeStamp = latestTimeStamp;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }
}
