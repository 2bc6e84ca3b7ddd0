/*
 * Callback that hands a clicked View on to whoever listens.
 */
package com.talnelin.nim.view.fragment;

import android.view.View;

public interface OnClickCallback {
    void onClickCallBack(View view);
}
