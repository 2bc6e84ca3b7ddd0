/*
 * Mutable contact record for selection lists, carrying a selection flag next to its identity and
 * display data. Identity rests on code alone: equals and hashCode both use it, so sets and maps
 * treat contacts with the same code as one even when names, roles or selection differ. getIndex
 * derives a one-letter key for alphabetical sections.
 */
package com.netease.nim.uikit.business.contact.core.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Locale;

/**
 * 联系人：编码、名称、是否选中、角色、站点名、显示名。两个联系人编码相同即视为同一人。
 */
public class NameCodeContact implements Serializable {
    private String code;
    private String name;
    private boolean select;
    private String role;
    private String stationName;
    private String displayName;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /** 索引字母：显示名（无则名称）首字母大写，非英文字母为 "#"。 */
    public String getIndex() {
        // Falls back to name when displayName is null or empty; if both are empty the key is "#".
        String text = !TextUtils.isEmpty(displayName) ? displayName : name;
        if (TextUtils.isEmpty(text)) {
            return "#";
        }
        // Only the first character is checked, so "zhang" gives "Z" while "张三" or "3m" give "#";
        // Locale.ROOT keeps upper-casing independent of the device language.
        String first = text.substring(0, 1).toUpperCase(Locale.ROOT);
        return first.charAt(0) >= 'A' && first.charAt(0) <= 'Z' ? first : "#";
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NameCodeContact && TextUtils.equals(code, ((NameCodeContact) o).code);
    }

    @Override
    public int hashCode() {
        // A null code hashes to 0, which matches equals, where two null codes count as equal.
        return code == null ? 0 : code.hashCode();
    }
}
