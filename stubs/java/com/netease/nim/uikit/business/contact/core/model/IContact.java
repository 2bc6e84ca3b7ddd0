// Stand-in for the NIM UIKit library (com.netease.nim.uikit, not served): the members the app calls,
// written from its callers.
package com.netease.nim.uikit.business.contact.core.model;

public interface IContact {
    interface Type {
        int Friend = 0x1;
        int Team = 0x2;
    }

    String getContactId();

    int getContactType();

    String getDisplayName();
}
