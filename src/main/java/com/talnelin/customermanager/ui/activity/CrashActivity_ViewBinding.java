/*
 * Binds CrashActivity's two buttons by id and sends both through debouncing click listeners to the
 * same onClick, which tells them apart by view id. unbind detaches both listeners and drops the
 * references.
 */
package com.talnelin.customermanager.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnelin.nim.R;

public final class CrashActivity_ViewBinding implements Unbinder {
  public CrashActivity target;

  public View viewExport;
  public View viewDetails;

  @UiThread
  public CrashActivity_ViewBinding(final CrashActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_export, "method 'onClick'");
    viewExport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_details, "method 'onClick'");
    viewDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // target is nulled on the first call, so a second unbind throws IllegalStateException here
    // before touching the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    viewExport.setOnClickListener(null);
    viewExport = null;
    viewDetails.setOnClickListener(null);
    viewDetails = null;
  }
}
