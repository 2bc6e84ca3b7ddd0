/*
 * Read-only title and content attachment, filled only by parsing; getCustomType ties it to FileNew
 * in the JSON envelope.
 */
package com.netease.nim.uikit.business.session.extension.attachment;

/** 文件消息（新）：标题与内容。 */
public class FileNewMsgAttachment extends CustomAttachment {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int getCustomType() {
        return CustomAttachmentType.FileNew;
    }
}
