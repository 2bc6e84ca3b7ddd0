/*
 * Binds the activity's BridgeWebView. The constructor finds R.id.mWebView in the source view and
 * assigns it, failing when the view is missing or of another type. unbind clears the field and
 * throws if called a second time.
 */
package com.talnelin.customermanager.ui.activity.creditpay;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.talnelin.customermanager.R;

public class CreditPaymentWebViewActivity_ViewBinding implements Unbinder {
  public CreditPaymentWebViewActivity target;

  @UiThread
  public CreditPaymentWebViewActivity_ViewBinding(CreditPaymentWebViewActivity target,
      View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", BridgeWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditPaymentWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
