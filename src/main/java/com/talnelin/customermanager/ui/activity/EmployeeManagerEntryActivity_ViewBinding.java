/*
 * Connects the employee management entry screen's two image views to the activity's fields and
 * sends taps on either one to the activity's single onClick, which tells them apart by view id.
 * unbind clears the fields and listeners and may be called only once.
 */
package com.talnelin.customermanager.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnelin.nim.R;

public class EmployeeManagerEntryActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null target means the binding has already been released.
   */
  public EmployeeManagerEntryActivity target;

  /**
   * Stored, like roleManagerView, so unbind can remove the listener set on each view.
   */
  public View addEmployeeView;

  public View roleManagerView;

  @UiThread
  public EmployeeManagerEntryActivity_ViewBinding(final EmployeeManagerEntryActivity target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View first so the same instance both fills the typed field and receives
    // the listener; castView throws if the view is not an AppCompatImageView.
    view = Utils.findRequiredView(source, R.id.add_employee, "field 'mAddEmployee' and method 'onClick'");
    target.mAddEmployee = Utils.castView(view, R.id.add_employee, "field 'mAddEmployee'", AppCompatImageView.class);
    addEmployeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.role_manager, "field 'mRoleManager' and method 'onClick'");
    target.mRoleManager = Utils.castView(view, R.id.role_manager, "field 'mRoleManager'", AppCompatImageView.class);
    roleManagerView = view;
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
    EmployeeManagerEntryActivity target = this.target;
    // A repeated unbind call throws here instead of clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddEmployee = null;
    target.mRoleManager = null;

    addEmployeeView.setOnClickListener(null);
    addEmployeeView = null;
    roleManagerView.setOnClickListener(null);
    roleManagerView = null;
  }
}
