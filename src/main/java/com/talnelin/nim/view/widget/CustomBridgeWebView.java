/*
 * A JS-bridge WebView that only passes its two constructors to BridgeWebView, adding no behaviour
 * of its own.
 */
package com.talnelin.nim.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.github.lzyzsd.jsbridge.BridgeWebView;

/**
 * 云信模块的 H5 页面：带 JS 桥的 WebView，页面自带返回时优先回退页面历史。
 */
public class CustomBridgeWebView extends BridgeWebView {
    public CustomBridgeWebView(Context context) {
        super(context);
    }

    public CustomBridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
