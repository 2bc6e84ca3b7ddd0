/*
 * Fixed once built through the three-argument constructor, because the fields have getters only.
 */
package com.talnelin.nim.entity.bean;

import java.io.Serializable;

/** 订阅通知：标题、副标题与内容。 */
public class NeteaseNotificationData implements Serializable {
    private String title;
    private String secTitle;
    private String content;
    private long time;

    /**
     * Leaves every string null and time 0.
     */
    public NeteaseNotificationData() {
    }

    public NeteaseNotificationData(String title, String secTitle, String content) {
        this.title = title;
        this.secTitle = secTitle;
        this.content = content;
        // Taken from the clock at construction, in epoch milliseconds, not from any message.
        this.time = System.currentTimeMillis();
    }

    public String getTitle() {
        return title;
    }

    public String getSecTitle() {
        return secTitle;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }
}
