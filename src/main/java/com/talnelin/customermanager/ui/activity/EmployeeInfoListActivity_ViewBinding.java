/*
 * Wires the employee list screen's views into its activity fields and sends taps on the search
 * label and on the clear-text container to the activity's onClick; unbind undoes both. The
 * constructor must run on the UI thread after the layout is inflated, because every lookup is
 * required and throws if an id is missing. unbind may run once: a second call finds target null
 * and throws.
 */
package com.talnelin.customermanager.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldevan.widget.view.ClearEditText;
import com.weldevan.widget.view.SwitchButton;
import com.talnelin.nim.R;
import com.talnelin.customermanager.ui.widget.loadrefreshlayout.RecyclerRefreshLayout;

/**
 * 描述：员工列表
 */
public class EmployeeInfoListActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; it is set to null there, which marks the
   * binding as released.
   */
  public EmployeeInfoListActivity target;

  /**
   * Kept, like searchView, so unbind can remove the click listener set on this view.
   */
  public View clearContainerView;

  public View searchView;

  @UiThread
  public EmployeeInfoListActivity_ViewBinding(final EmployeeInfoListActivity target, View source) {
    this.target = target;

    View view;
    target.mRvEmployeeList = Utils.findRequiredViewAsType(source, R.id.rv_employee_list, "field 'mRvEmployeeList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RecyclerRefreshLayout.class);
    target.etClearText = Utils.findRequiredViewAsType(source, R.id.et_clear_text, "field 'etClearText'", ClearEditText.class);
    // The search label is both a field and a click target, so it is found once as a plain View,
    // cast for the field, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    searchView = view;
    // DebouncingOnClickListener ignores further taps until a reset posted to the main thread has
    // run, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    // The clear container has a handler but no field, so it is stored only in clearContainerView.
    view = Utils.findRequiredView(source, R.id.et_clear_container, "method 'onClick'");
    clearContainerView = view;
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
    EmployeeInfoListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvEmployeeList = null;
    target.mRefreshLayout = null;
    target.etClearText = null;
    target.tvSearch = null;
    target.switchButton = null;

    // Listeners are removed so the views no longer hold the anonymous listeners, which reference
    // the activity.
    searchView.setOnClickListener(null);
    searchView = null;
    clearContainerView.setOnClickListener(null);
    clearContainerView = null;
  }
}
