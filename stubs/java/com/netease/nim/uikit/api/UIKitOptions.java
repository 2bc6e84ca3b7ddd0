// Stand-in for the NIM UIKit library (com.netease.nim.uikit, not served): the members the app calls,
// written from its callers.
package com.netease.nim.uikit.api;

import com.netease.nim.uikit.R;

/** Look of the message list: the bubble drawables (the app adds a second left bubble for robots). */
public class UIKitOptions {
    public int messageLeftBackground = R.drawable.nim_message_left_bg;
    public int messageRightBackground = R.drawable.nim_message_right_bg;
    public int messageLeftZiBackground = R.drawable.nim_message_left_zi_bg;
}
