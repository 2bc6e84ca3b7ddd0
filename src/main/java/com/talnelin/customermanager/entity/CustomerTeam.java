/*
 * Serializable team entry with id tid, name tname and a selection flag. isSelected starts false,
 * and because its accessors are isSelected and setSelected, the bean property is named selected.
 */
package com.talnelin.customermanager.entity;

import java.io.Serializable;

public class CustomerTeam implements Serializable{
    private String tid;
    private String tname;
    private boolean isSelected;

    public String getTid() {
        return tid;
    }

    public String getTname() {
        return tname;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setTname(String tname) {
        this.tname = tname;
    }
}
