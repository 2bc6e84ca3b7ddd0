/*
 * Title, secondary title and content for a notification; the empty constructor leaves all three
 * null, while the other constructor fills them in one step.
 */
package com.netease.nim.uikit.business.bean;

import java.io.Serializable;

/** 系统通知栏展示的推送内容。 */
public class YtoPushData implements Serializable {
    private String title;
    private String secTitle;
    private String content;

    public YtoPushData() {
    }

    public YtoPushData(String title, String secTitle, String content) {
        this.title = title;
        this.secTitle = secTitle;
        this.content = content;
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
}
