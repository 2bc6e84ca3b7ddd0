/*
 * Holds one tool menu entry as strings. Only the name, URL, push name, push type, date and
 * navigation-bar flag have accessors here.
 */
package com.talnelin.nim.entity.bean;

import java.io.Serializable;

/** 工具菜单项（H5 页面地址、页面名称、打开方式）。 */
public class NimToolItem implements Serializable {
    /**
     * All fields are null until set.
     */
    private String itemName;
    private String itemHtmlPushUrl;
    private String itemPushName;
    private String itemPushType;
    private String dateTime;
    private String showNavigationBar;
    private String itemId;
    private String itemImageSelectedUrl;
    private String itemImageUrl;
    private String itemRelationId;
    private String itemType;
    private String parentId;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemHtmlPushUrl() {
        return itemHtmlPushUrl;
    }

    public void setItemHtmlPushUrl(String itemHtmlPushUrl) {
        this.itemHtmlPushUrl = itemHtmlPushUrl;
    }

    public String getItemPushName() {
        return itemPushName;
    }

    public void setItemPushName(String itemPushName) {
        this.itemPushName = itemPushName;
    }

    /**
     * itemPushType and dateTime have getters but no setters, so this class offers no way to set
     * them.
     */
    public String getItemPushType() {
        return itemPushType;
    }

    public String getDateTime() {
        return dateTime;
    }

    /**
     * showNavigationBar is kept as a string and not parsed into a boolean.
     */
    public void setShowNavigationBar(String showNavigationBar) {
        this.showNavigationBar = showNavigationBar;
    }

    public String getShowNavigationBar() {
        return showNavigationBar;
    }
}
