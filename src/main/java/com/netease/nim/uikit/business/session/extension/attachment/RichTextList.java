/*
 * One rich-text line read from message data; a line may carry text and style, or img and size, and
 * any absent field stays null.
 */
package com.netease.nim.uikit.business.session.extension.attachment;

import java.io.Serializable;
import java.util.ArrayList;

/** 富文本的一行：文字（带样式）或图片（size 为 "宽,高"）。 */
public class RichTextList implements Serializable {
    private String text;
    private String img;
    private String size;
    private ArrayList<RichTextStyleList> style;

    public String getText() {
        return text;
    }

    public String getImg() {
        return img;
    }

    public String getSize() {
        return size;
    }

    public ArrayList<RichTextStyleList> getStyle() {
        return style;
    }
}
