/*
 * Read-only holder for one prompt text tied to a channel; it has no setters, so its values come
 * from deserialization.
 */
package com.netease.nim.uikit.api.model.bean;

/** 渠道的一条提示语。 */
public class PromptTip {
    private int id;
    private String channel;
    private String content;

    public int getId() {
        return id;
    }

    public String getChannel() {
        return channel;
    }

    public String getContent() {
        return content;
    }
}
