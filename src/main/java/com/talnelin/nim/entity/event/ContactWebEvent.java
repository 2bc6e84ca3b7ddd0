/*
 * Event carrying one selection flag after the H5 picker changes the targets.
 */
package com.talnelin.nim.entity.event;

/**
 * H5 选人页面改动了已选的转发对象。
 */
public class ContactWebEvent {
    public boolean isSelect;

    public ContactWebEvent(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
