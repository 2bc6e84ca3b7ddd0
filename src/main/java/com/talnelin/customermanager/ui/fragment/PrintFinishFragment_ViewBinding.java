/*
 * Ties PrintFinishFragment's fields to views found by id in the source tree, and routes clicks on
 * eight views to target.onClick through debouncing listeners. Each clickable view is also kept in
 * a field of this class so unbind can remove its listener. Four of them, the more-operations
 * button, the source and status selectors and the search filter, have no field on the fragment at
 * all. Every lookup is required, so a missing id or wrong view type throws during construction.
 * unbind nulls the fragment's fields and listeners, and works only once.
 */
package com.talnelin.customermanager.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnelin.customermanager.R;
import com.talnelin.customermanager.ui.widget.loadrefreshlayout.RecyclerRefreshLayout;
import com.weldevan.widget.view.ClearEditText;

/**
 * 已完成打印: binds the fifteen views of PrintFinishFragment and sends its eight clickable views
 * to target.onClick.
 */
public class PrintFinishFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  public PrintFinishFragment target;

  /**
   * These eight fields exist only so unbind can find each clickable view and detach its listener.
   */
  public View bottomPrintView;
  public View printFilterView;
  public View createOrderTimeView;
  public View printOrderTimeView;
  public View moreOperationView;
  public View sourceSelView;
  public View statusSelView;
  public View searchFilterView;

  @UiThread
  public PrintFinishFragment_ViewBinding(final PrintFinishFragment target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; the fields above keep each reference after the
    // constructor returns.
    View view;
    // If the id is absent or its view has another type, this throws IllegalStateException naming
    // the quoted field.
    target.et_input_search_key1 = Utils.findRequiredViewAsType(source, R.id.prntSearchEt, "field 'et_input_search_key1'", ClearEditText.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", RecyclerRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mBottomCkb = Utils.findRequiredViewAsType(source, R.id.mBottomCkb, "field 'mBottomCkb'", CheckBox.class);
    target.mBottomSelectedNumTv = Utils.findRequiredViewAsType(source, R.id.mBottomSelectedNumTv, "field 'mBottomSelectedNumTv'", TextView.class);
    // Found first as a plain View, so the same reference serves both the typed field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.mBottomPrintBtn, "field 'mBottomPrintBtn' and method 'onClick'");
    target.mBottomPrintBtn = Utils.castView(view, R.id.mBottomPrintBtn, "field 'mBottomPrintBtn'", Button.class);
    bottomPrintView = view;
    // The debouncing listener ignores a click that arrives before the previous debounced click has
    // finished, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight views share this handler, so onClick must tell them apart by the view passed
        // in.
        target.onClick(v);
      }
    });
    target.wait_print_bottom_frameLayout = Utils.findRequiredViewAsType(source, R.id.wait_print_bottom_frameLayout, "field 'wait_print_bottom_frameLayout'", LinearLayout.class);
    target.bottomSelectLayout = Utils.findRequiredViewAsType(source, R.id.bottomSelectLayout, "field 'bottomSelectLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.print_filter_framelayout, "field 'print_filter_framelayout' and method 'onClick'");
    target.print_filter_framelayout = Utils.castView(view, R.id.print_filter_framelayout, "field 'print_filter_framelayout'", FrameLayout.class);
    printFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_collapse = Utils.findRequiredViewAsType(source, R.id.tv_collapse, "field 'tv_collapse'", TextView.class);
    target.print_search_img = Utils.findRequiredViewAsType(source, R.id.print_search_img, "field 'print_search_img'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.mTvCreateOrderTime, "field 'mTvCreateOrderTime' and method 'onClick'");
    target.mTvCreateOrderTime = Utils.castView(view, R.id.mTvCreateOrderTime, "field 'mTvCreateOrderTime'", TextView.class);
    createOrderTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvPrintOrderTime, "field 'mTvPrintOrderTime' and method 'onClick'");
    target.mTvPrintOrderTime = Utils.castView(view, R.id.mTvPrintOrderTime, "field 'mTvPrintOrderTime'", TextView.class);
    printOrderTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvCreateOrderTimeLine = Utils.findRequiredViewAsType(source, R.id.mTvCreateOrderTimeLine, "field 'mTvCreateOrderTimeLine'", View.class);
    target.mTvPrintOrderTimeLine = Utils.findRequiredViewAsType(source, R.id.mTvPrintOrderTimeLine, "field 'mTvPrintOrderTimeLine'", View.class);
    // Only the listener is bound here; the fragment has no field for this view.
    view = Utils.findRequiredView(source, R.id.mBottomMoreOperation, "method 'onClick'");
    moreOperationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.source_sel_Layout, "method 'onClick'");
    sourceSelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.status_sel_Layout, "method 'onClick'");
    statusSelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search_filter_wait_print, "method 'onClick'");
    searchFilterView = view;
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
    PrintFinishFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so fragment code that reads them after
    // unbind throws NullPointerException.
    target.et_input_search_key1 = null;
    target.mRefreshLayout = null;
    target.recyclerView = null;
    target.mBottomCkb = null;
    target.mBottomSelectedNumTv = null;
    target.mBottomPrintBtn = null;
    target.wait_print_bottom_frameLayout = null;
    target.bottomSelectLayout = null;
    target.print_filter_framelayout = null;
    target.tv_collapse = null;
    target.print_search_img = null;
    target.mTvCreateOrderTime = null;
    target.mTvPrintOrderTime = null;
    target.mTvCreateOrderTimeLine = null;
    target.mTvPrintOrderTimeLine = null;

    // Removing each listener drops the inner class that holds the fragment, so a view that
    // outlives the binding no longer calls into it.
    bottomPrintView.setOnClickListener(null);
    bottomPrintView = null;
    printFilterView.setOnClickListener(null);
    printFilterView = null;
    createOrderTimeView.setOnClickListener(null);
    createOrderTimeView = null;
    printOrderTimeView.setOnClickListener(null);
    printOrderTimeView = null;
    moreOperationView.setOnClickListener(null);
    moreOperationView = null;
    sourceSelView.setOnClickListener(null);
    sourceSelView = null;
    statusSelView.setOnClickListener(null);
    statusSelView = null;
    searchFilterView.setOnClickListener(null);
    searchFilterView = null;
  }
}
