// Stand-in for the NIM UIKit library (com.netease.nim.uikit, not served): the members the app calls,
// written from its callers.
package com.netease.nim.uikit.business.recent.holder;

/** The app's addition: the system-message rows of the recent list. */
public class RecentViewHolder {
    /** The two notification accounts of the push service, shown as system messages. */
    public static final String SYS_MSG_ID = "999993999";
    public static final String SYS_RETURN_MSG_ID = "999993998";

    public static boolean isSysMsgcontactId(String contactId) {
        return SYS_MSG_ID.equals(contactId) || SYS_RETURN_MSG_ID.equals(contactId);
    }
}
