/*
 * Connects CustomerCodeInfoActivity to its layout. The constructor looks up the list and both
 * buttons in source, stores them in the activity's fields, and routes both button clicks through
 * debouncing listeners to the activity's single onClick. unbind reverses this and may run only
 * once; a second call throws IllegalStateException because target is already null.
 */
package com.talnelin.customermanager.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnelin.nim.R;

public class CustomerCodeInfoActivity_ViewBinding implements Unbinder {
  public CustomerCodeInfoActivity target;

  public View appButtonView;

  public View bindButtonView;

  @UiThread
  public CustomerCodeInfoActivity_ViewBinding(final CustomerCodeInfoActivity target, View source) {
    this.target = target;

    View view;
    // The findRequiredView helpers throw if the id is missing from source, and put the field name
    // in the message.
    target.mCustomerCodeInfoView = Utils.findRequiredViewAsType(source, R.id.customer_code_info_view, "field 'mCustomerCodeInfoView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.app_button, "field 'mAppCompatButton' and method 'onClick'");
    target.mAppCompatButton = Utils.castView(view, R.id.app_button, "field 'mAppCompatButton'", AppCompatButton.class);
    // Kept here so that unbind can detach the listener later.
    appButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The bind button has no field in the activity; it is looked up only to attach its click
    // handler.
    view = Utils.findRequiredView(source, R.id.bind_button, "method 'onClick'");
    bindButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerCodeInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomerCodeInfoView = null;
    target.mAppCompatButton = null;

    appButtonView.setOnClickListener(null);
    appButtonView = null;
    bindButtonView.setOnClickListener(null);
    bindButtonView = null;
  }
}
