/*
 * Represents one selectable status with a display name, an int code and a selection flag, all
 * mutable.
 */
package com.talnelin.customermanager.entity;

import java.io.Serializable;

public class OrderStatus implements Serializable{
    /**
     * The fields start with capitals, but their accessors follow bean naming as statusName, status
     * and selected.
     */
    private String StatusName;
    private int Status;
    private boolean isSelected;
    public String getStatusName() {
        return StatusName;
    }

    public int getStatus() {
        return Status;
    }
    
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public void setStatusName(String statusName) {
        StatusName = statusName;
    }

}
