/*
 * Read-only description of one tool menu entry: its icons, name, type, parent and push target. It
 * has getters only, so every value arrives through deserialization of the stored JSON. Being
 * Serializable, it can be handed between components as a whole.
 */
package com.netease.nim.uikit.api.model.bean;

import java.io.Serializable;
import java.util.List;

/** 工具菜单项（保存在偏好设置中的 JSON）。 */
public class ToolItem implements Serializable {
    private String itemId;
    private String itemImageSelectedUrl;
    private String itemImageUrl;
    private String itemName;
    /**
     * Related item ids as a list; this stays null when the source JSON omits it.
     */
    private List<String> itemRelationId;
    private String itemType;
    private String parentId;
    /**
     * Held as a String rather than a boolean, so it carries whatever text the stored JSON holds.
     */
    private String showNavigationBar;
    private String itemHtmlPushUrl;
    private String itemPushName;

    public String getItemId() {
        return itemId;
    }

    public String getItemImageSelectedUrl() {
        return itemImageSelectedUrl;
    }

    public String getItemImageUrl() {
        return itemImageUrl;
    }

    public String getItemName() {
        return itemName;
    }

    public List<String> getItemRelationId() {
        return itemRelationId;
    }

    public String getItemType() {
        return itemType;
    }

    public String getParentId() {
        return parentId;
    }

    public String getShowNavigationBar() {
        return showNavigationBar;
    }

    public String getItemHtmlPushUrl() {
        return itemHtmlPushUrl;
    }

    public String getItemPushName() {
        return itemPushName;
    }
}
