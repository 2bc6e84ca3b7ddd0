/*
 * Adapts an IMEmployee into a contact-list item whose view type is fixed when it is built and
 * whose group is always "FRIEND".
 */
package com.talnelin.customermanager.entity;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.query.TextComparator;
import com.talnelin.customermanager.entity.requestentity.IMEmployee;

public class ContactUser extends AbsContactItem implements Comparable<ContactUser> {

    /**
     * Both fields are final, so the employee and the item type cannot change after construction;
     * the constructor does not reject a null employee.
     */
    private final IMEmployee employee;
    private final int dataItemType;

    public ContactUser(IMEmployee employee,int dataType) {
        this.employee = employee;
        dataItemType = dataType;
    }
    public IMEmployee getEmployee() {
        return employee;
    }

    @Override
    public int getItemType() {
        return dataItemType;
    }

    /**
     * Orders first by the base class's compareType; only on a tie does it compare text, and
     * getCompare returns the same constant for every item, so both sides pass identical strings.
     */
    @Override
    public int compareTo(ContactUser other) {
        int cmp = compareType(other);
        if (cmp != 0) {
            return cmp;
        }

        return TextComparator.compareIgnoreCase(getCompare(), other.getCompare());
    }

    private String getCompare() {

        return "FRIEND";
    }

    @Override
    public String belongsGroup() {
        return "FRIEND";
    }
}
