/*
 * Looks up the BridgeWebView in source and assigns it to the activity's mWebView, throwing if the
 * id is absent; unbind clears that field once and throws IllegalStateException if it is called
 * again.
 */
package com.talnelin.customermanager.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.talnelin.nim.R;

public class EarlyWarningMessageActivity_ViewBinding implements Unbinder {
  public EarlyWarningMessageActivity target;

  @UiThread
  public EarlyWarningMessageActivity_ViewBinding(EarlyWarningMessageActivity target,
      View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.bridge_web_view, "field 'mWebView'", BridgeWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EarlyWarningMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.mWebView = null;
  }
}
