/*
 * Read-only title and content row inside a SingleOrMoreAttachment; each is null when data omits
 * it.
 */
package com.netease.nim.uikit.business.session.extension.attachment;

import java.io.Serializable;

/** 单条或多条消息的一行。 */
public class SingleOrMoreList implements Serializable {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
