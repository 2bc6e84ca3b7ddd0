// Stand-in for the NIM UIKit library (com.netease.nim.uikit, not served): the members the app calls,
// written from its callers.
package com.netease.nim.uikit.business.contact.core.item;

/** One row of a contact list: its view type and the group it belongs to. */
public abstract class AbsContactItem {
    public abstract int getItemType();

    public abstract String belongsGroup();

    protected int compareType(AbsContactItem other) {
        return Integer.compare(getItemType(), other.getItemType());
    }
}
