/*
 * Serializable wrapper around a list of SelectAddressEntity rows. The getter and setter pass the
 * list through as-is, with no copying or null handling, so the list is null until setRows is
 * called.
 */
package com.talnelin.customermanager.entity.print;

import java.io.Serializable;
import java.util.List;

public class AddressEntity implements Serializable {
    private List<SelectAddressEntity> rows;

    public List<SelectAddressEntity> getRows() {
        return rows;
    }

    public void setRows(List<SelectAddressEntity> rows) {
        this.rows = rows;
    }
}
