// Stand-in for the NIM UIKit library (com.netease.nim.uikit, not served): the members the app calls,
// written from its callers.
package com.netease.nim.uikit.business.contact.core.item;

import com.netease.nim.uikit.business.contact.core.model.IContact;

/** A row showing one friend or team. */
public class ContactItem extends AbsContactItem {
    private final IContact contact;
    private final int dataItemType;

    public ContactItem(IContact contact, int type) {
        this.contact = contact;
        this.dataItemType = type;
    }

    public IContact getContact() {
        return contact;
    }

    @Override
    public int getItemType() {
        return dataItemType;
    }

    @Override
    public String belongsGroup() {
        return contact.getContactType() == IContact.Type.Friend ? "FRIEND" : "TEAM";
    }
}
