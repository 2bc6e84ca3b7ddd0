/*
 * Push attachment with setters for every field, so it can be built locally or parsed; the append
 * map holds extra parameters as untyped values.
 */
package com.netease.nim.uikit.business.session.extension.attachment;

import java.util.ArrayList;
import java.util.Map;

/** 推送消息：子类型、标题、内容、图片与附加参数（appendPC、appendApp）。 */
public class YtoPushAttachment extends CustomAttachment {
    private String subType;
    private String title;
    private String content;
    private ArrayList<String> imageList;
    /**
     * Values keep the untyped forms Gson gives them, such as Double for numbers and nested maps
     * for objects, so readers must check each value's type.
     */
    private Map<String, Object> append;

    /** 子类型，未设置时为空串。 */
    public String getSubType() {
        // Never returns null, but toJson reads the field itself, so an unset subType is left out
        // of the JSON rather than sent as empty.
        return subType == null ? "" : subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ArrayList<String> getImageList() {
        return imageList;
    }

    public void setImageList(ArrayList<String> imageList) {
        this.imageList = imageList;
    }

    public Map<String, Object> getAppend() {
        return append;
    }

    public void setAppend(Map<String, Object> append) {
        this.append = append;
    }

    @Override
    public int getCustomType() {
        return CustomAttachmentType.YtoPush;
    }
}
