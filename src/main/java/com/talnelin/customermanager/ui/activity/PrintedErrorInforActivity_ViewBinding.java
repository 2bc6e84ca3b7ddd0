/*
 * Butter Knife binding that assigns PrintedErrorInforActivity's recycler view and time label from
 * the layout and sets them back to null in unbind; no click handlers are attached.
 */
package com.talnelin.customermanager.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnelin.customermanager.R;

public class PrintedErrorInforActivity_ViewBinding implements Unbinder {
  public PrintedErrorInforActivity target;

  @UiThread
  public PrintedErrorInforActivity_ViewBinding(PrintedErrorInforActivity target, View source) {
    this.target = target;

    // Both ids are required: a layout missing either one fails here with an IllegalStateException
    // naming the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintedErrorInforActivity target = this.target;
    // Calling unbind twice throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.timeTv = null;
  }
}
