/*
 * Pairs a button id with a checked flag; checked is false until set, so an instance built without
 * it reads as not granted.
 */
package com.talnelin.customermanager.entity;

import java.io.Serializable;

public class ButtonAuth implements Serializable{
    private String buttonId;//	节点ID
    private boolean checked;//	是否拥有模块权限
    public String getButtonId() {
        return buttonId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setButtonId(String buttonId) {
        this.buttonId = buttonId;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
