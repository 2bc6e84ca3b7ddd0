/*
 * Butter Knife view binding for PrintSettingActivity: the constructor looks up the two text views
 * into the activity's fields and gives each of the three setting rows a debouncing click listener
 * that forwards to target.onClick. The row views are kept so unbind can detach those listeners and
 * clear the fields, and unbind may run only once.
 */
package com.talnelin.customermanager.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnelin.customermanager.R;

public class PrintSettingActivity_ViewBinding implements Unbinder {
  public PrintSettingActivity target;

  public View bluetoothSetPrintView;

  public View electronicBillPrintView;

  public View bindCustomerCodeView;

  @UiThread
  public PrintSettingActivity_ViewBinding(final PrintSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an IllegalStateException naming the field if the layout
    // lacks the id, so the layout must contain every id bound here.
    target.mSelectModule = Utils.findRequiredViewAsType(source, R.id.select_module, "field 'mSelectModule'", AppCompatTextView.class);
    target.mSelectPrintCustomerCode = Utils.findRequiredViewAsType(source, R.id.select_print_customer_code, "field 'mSelectPrintCustomerCode'", AppCompatTextView.class);
    // This row gets only a click handler and no activity field; the view is kept here so unbind
    // can remove the listener.
    view = Utils.findRequiredView(source, R.id.ll_bluetooth_set_print, "method 'onClick'");
    bluetoothSetPrintView = view;
    // DebouncingOnClickListener drops a second click that arrives before its posted re-enable has
    // run on the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_electronic_bill_print, "method 'onClick'");
    electronicBillPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bind_customer_code, "method 'onClick'");
    bindCustomerCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintSettingActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelectModule = null;
    target.mSelectPrintCustomerCode = null;

    // Removing the listeners stops the rows from calling onClick on an activity whose bindings are
    // gone.
    bluetoothSetPrintView.setOnClickListener(null);
    bluetoothSetPrintView = null;
    electronicBillPrintView.setOnClickListener(null);
    electronicBillPrintView = null;
    bindCustomerCodeView.setOnClickListener(null);
    bindCustomerCodeView = null;
  }
}
