/*
 * Connects SearchOrderActivity's annotated view fields and its onClick to the views of a layout.
 * The constructor finds each required view in source by id and stores it on the target. For the
 * scan, cancel and clear-history views it also keeps the view and installs a
 * DebouncingOnClickListener that forwards the tap to target.onClick, which tells them apart by id.
 * unbind reverses all of this: it nulls the target's fields, detaches the three listeners and
 * drops its own references.
 */
package com.talnelin.customermanager.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldevan.widget.view.ClearEditText;
import com.weldevan.widget.view.FlowLayout;
import com.talnelin.customermanager.R;

public class SearchOrderActivity_ViewBinding implements Unbinder {
  public SearchOrderActivity target;

  /**
   * Kept, like viewCancel and viewClearHistoryData, only so unbind can remove the click listener
   * it installed.
   */
  public android.view.View viewScan;

  public android.view.View viewCancel;

  public android.view.View viewClearHistoryData;

  @UiThread
  public SearchOrderActivity_ViewBinding(final SearchOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field in the message, if the id is absent from
    // source or the view has a different type.
    target.mHistorySearchList = Utils.findRequiredViewAsType(source,
        R.id.mHistorySearchList, "field 'mHistorySearchList'", FlowLayout.class);
    target.mSerachResultList = Utils.findRequiredViewAsType(source,
        R.id.mSerachResultList, "field 'mSerachResultList'", RecyclerView.class);
    target.mInputSearchKey = Utils.findRequiredViewAsType(source,
        R.id.mInputSearchKey, "field 'mInputSearchKey'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.mScan, "field 'mScan' and method 'onClick'");
    target.mScan = Utils.castView(view, R.id.mScan, "field 'mScan'", AppCompatImageView.class);
    viewScan = view;
    // The debouncing listener suppresses rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mCancel, "field 'mCancel' and method 'onClick'");
    target.mCancel = Utils.castView(view, R.id.mCancel, "field 'mCancel'", AppCompatTextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mHistoryDataView = Utils.findRequiredViewAsType(source,
        R.id.mHistoryDataView, "field 'mHistoryDataView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mClearHistoryData, "field 'mClearHistoryData' and method 'onClick'");
    target.mClearHistoryData = Utils.castView(view, R.id.mClearHistoryData, "field 'mClearHistoryData'", AppCompatImageView.class);
    viewClearHistoryData = view;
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
    SearchOrderActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHistorySearchList = null;
    target.mSerachResultList = null;
    target.mInputSearchKey = null;
    target.mScan = null;
    target.mCancel = null;
    target.mHistoryDataView = null;
    target.mClearHistoryData = null;

    viewScan.setOnClickListener(null);
    viewScan = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewClearHistoryData.setOnClickListener(null);
    viewClearHistoryData = null;
  }
}
