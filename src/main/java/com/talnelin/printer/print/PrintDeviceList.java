/*
 * Wrapper around a list of PrintDevice entries that starts as an empty ArrayList, which the setter
 * replaces.
 */
package com.talnelin.printer.print;

import java.util.ArrayList;
import java.util.List;

public class PrintDeviceList {
    private List<PrintDevice> list = new ArrayList<>();

    public List<PrintDevice> getDeviceList() {
        return list;
    }

    public void setDeviceList(List<PrintDevice> list) {
        this.list = list;
    }
}
