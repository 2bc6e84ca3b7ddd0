/*
 * Connects ShopListEditActivity's annotated fields and its onClick handler to views in the
 * inflated layout. The constructor looks up each view by id and stores it in the activity. It also
 * attaches a DebouncingOnClickListener to the select-all, search and confirm views, each
 * forwarding to onClick. unbind reverses this and may run only once.
 */
package com.talnelin.customermanager.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldevan.widget.view.ClearEditText;
import com.talnelin.customermanager.R;

public class ShopListEditActivity_ViewBinding implements Unbinder {
  public ShopListEditActivity target;

  public View viewSelectAll;

  public View viewSearch;

  /**
   * The confirm view has no activity field; it is kept here only so unbind can detach its
   * listener.
   */
  public View viewConfirm;

  @UiThread
  public ShopListEditActivity_ViewBinding(final ShopListEditActivity target, View source) {
    this.target = target;

    View view;
    target.mRvShopList = Utils.findRequiredViewAsType(source, R.id.shop_list, "field 'mRvShopList'", RecyclerView.class);
    // This view is both the mSelectAll field and a click source, so it is looked up once, cast,
    // and kept in viewSelectAll.
    view = Utils.findRequiredView(source, R.id.select_all, "field 'mSelectAll' and method 'onClick'");
    target.mSelectAll = Utils.castView(view, R.id.select_all, "field 'mSelectAll'", AppCompatImageView.class);
    viewSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSelectCount = Utils.findRequiredViewAsType(source, R.id.tv_select_count, "field 'tvSelectCount'", AppCompatTextView.class);
    target.clearSearchEditText = Utils.findRequiredViewAsType(source, R.id.search_edit_text, "field 'clearSearchEditText'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onClick'");
    viewConfirm = view;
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
    ShopListEditActivity target = this.target;
    // A second call finds target already null and throws, so unbind must run exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvShopList = null;
    target.mSelectAll = null;
    target.tvSelectCount = null;
    target.clearSearchEditText = null;
    target.tvSearch = null;

    // Listeners are removed so the views no longer call into the released activity.
    viewSelectAll.setOnClickListener(null);
    viewSelectAll = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
