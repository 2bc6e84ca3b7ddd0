/*
 * Binds ShowErrorForLaDanActivity.recyclerView to the layout's recycler_view on construction and
 * clears it again on unbind.
 */
package com.talnelin.customermanager.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnelin.customermanager.R;

public class ShowErrorForLaDanActivity_ViewBinding implements Unbinder {
  public ShowErrorForLaDanActivity target;

  @UiThread
  public ShowErrorForLaDanActivity_ViewBinding(ShowErrorForLaDanActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowErrorForLaDanActivity target = this.target;
    // A second unbind throws because target is already null, so it must run exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
