/*
 * Style span read from data; range, font and color are kept as raw, unparsed strings, and IsBlod
 * returns bold, which is false when absent.
 */
package com.netease.nim.uikit.business.session.extension.attachment;

import java.io.Serializable;

/** 文字样式：range "起点,长度"，font s/m/l/xl，color "R,G,B"，是否加粗。 */
public class RichTextStyleList implements Serializable {
    private String range;
    private String font;
    private String color;
    private boolean bold;

    public String getRange() {
        return range;
    }

    public String getFont() {
        return font;
    }

    public String getColor() {
        return color;
    }

    public boolean IsBlod() {
        return bold;
    }
}
