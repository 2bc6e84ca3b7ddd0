/*
 * Binds BindCustomerCodeActivity's customer code input and confirm button to its layout and
 * forwards debounced confirm clicks to its onClick. unbind nulls both fields and removes the
 * listener, and it can be called only once.
 */
package com.talnelin.customermanager.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.talnelin.customermanager.R;

public class BindCustomerCodeActivity_ViewBinding implements Unbinder {
  public BindCustomerCodeActivity target;

  public View confirmView;

  @UiThread
  public BindCustomerCodeActivity_ViewBinding(final BindCustomerCodeActivity target, View source) {
    this.target = target;

    View view;
    // The layout id etPrivilegeCode is bound to the field mCustomerCode, so the id and the field
    // name differ.
    target.mCustomerCode = Utils.findRequiredViewAsType(source, R.id.etPrivilegeCode, "field 'mCustomerCode'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.mConfirm, "field 'mConfirm' and method 'onClick'");
    target.mConfirm = Utils.castView(view, R.id.mConfirm, "field 'mConfirm'", AppCompatButton.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindCustomerCodeActivity target = this.target;
    // Clearing target on the first call makes any later unbind throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomerCode = null;
    target.mConfirm = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
