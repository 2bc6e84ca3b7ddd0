// Stand-in for the NIM UIKit library (com.netease.nim.uikit, not served): the members the app calls,
// written from its callers.
package com.netease.nim.uikit.impl;

import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.api.model.contact.ContactEventListener;

public class NimUIKitImpl {
    private static final UIKitOptions options = new UIKitOptions();
    private static ContactEventListener contactEventListener;

    public static UIKitOptions getOptions() {
        return options;
    }

    public static ContactEventListener getContactEventListener() {
        return contactEventListener;
    }

    public static void setContactEventListener(ContactEventListener listener) {
        contactEventListener = listener;
    }
}
