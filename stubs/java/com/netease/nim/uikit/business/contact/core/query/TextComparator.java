// Stand-in for the NIM UIKit library (com.netease.nim.uikit, not served): the members the app calls,
// written from its callers.
package com.netease.nim.uikit.business.contact.core.query;

/** Orders the texts of contact rows. */
public final class TextComparator {
    private TextComparator() {
    }

    /** Compares two texts ignoring case; an absent text comes first. */
    public static int compareIgnoreCase(String lhs, String rhs) {
        if (lhs == null || rhs == null) {
            return lhs == null ? (rhs == null ? 0 : -1) : 1;
        }
        return lhs.compareToIgnoreCase(rhs);
    }
}
