/*
 * Connects RolePowerActivity to its layout: the constructor stores the permission RecyclerView in
 * the activity's field and routes taps on the delete button to the activity's onClick, and unbind
 * undoes both.
 */
package com.talnelin.customermanager.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnelin.nim.R;

public class RolePowerActivity_ViewBinding implements Unbinder {
  public RolePowerActivity target;

  public View viewDelete;

  @UiThread
  public RolePowerActivity_ViewBinding(final RolePowerActivity target, View source) {
    this.target = target;

    target.mRvRolePowerList = Utils.findRequiredViewAsType(source, R.id.rv_role_power_list, "field 'mRvRolePowerList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onClick'");
    // Kept in a field so unbind can remove the listener later.
    viewDelete = view;
    // DebouncingOnClickListener drops repeat taps that come in quick succession, so a rapid double
    // tap reaches onClick once.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
  }

  @Override
  @CallSuper
  public void unbind() {
    RolePowerActivity target = this.target;
    // target is cleared before the views, so a second unbind call throws here instead of touching
    // fields that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvRolePowerList = null;

    viewDelete.setOnClickListener(null);
    viewDelete = null;
  }
}
