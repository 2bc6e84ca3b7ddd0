/*
 * Rich-text attachment that keeps its lines in order; content is null when the data object has no
 * content array.
 */
package com.netease.nim.uikit.business.session.extension.attachment;

import java.util.ArrayList;

/** 富文本消息：文字行与图片行。 */
public class RichTextMsgAttachment extends CustomAttachment {
    private ArrayList<RichTextList> content;

    public ArrayList<RichTextList> getContent() {
        return content;
    }

    @Override
    public int getCustomType() {
        return CustomAttachmentType.RichText;
    }
}
