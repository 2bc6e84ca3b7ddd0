// Stand-in for the NIM UIKit library (com.netease.nim.uikit, not served): the members the app calls,
// written from its callers.
package com.netease.nim.uikit.business.contact.core.query;

/** The text a contact list is filtered by. */
public class TextQuery {
    public final String text;

    public TextQuery(String text) {
        this.text = text == null ? "" : text;
    }
}
