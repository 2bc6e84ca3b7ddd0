// Stand-in for the NIM UIKit library (com.netease.nim.uikit, not served): the members the app calls,
// written from its callers.
package com.netease.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The thumbnail inside a message bubble. */
public class MsgThumbImageView extends AppCompatImageView {
    public MsgThumbImageView(Context context) {
        super(context);
    }

    public MsgThumbImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows a picture from the resources; mask 0 keeps it unmasked. */
    public void loadAsResource(int resId, int mask) {
        setImageResource(resId);
        if (mask != 0) {
            setBackgroundResource(mask);
        }
    }
}
