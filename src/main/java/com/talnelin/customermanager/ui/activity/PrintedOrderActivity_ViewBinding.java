/*
 * Butter Knife binding for PrintedOrderActivity: the constructor assigns sixteen view fields on
 * the activity and gives nine views a debouncing click listener that forwards to the activity's
 * single onClick(View). Eight of the clickable views are also stored in activity fields, and the
 * get-order button only gets a listener. Each clickable view is kept in a field of this class so
 * unbind can remove its listener. unbind then nulls the activity's fields and its own, and it may
 * run only once.
 */
package com.talnelin.customermanager.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldevan.widget.view.ClearEditText;
import com.talnelin.customermanager.R;
import com.talnelin.customermanager.ui.widget.loadrefreshlayout.RecyclerRefreshLayout;

public class PrintedOrderActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  public PrintedOrderActivity target;

  /**
   * The nine View fields hold the clickable views only for unbind, which dereferences each without
   * a null check, so the constructor must have set all of them.
   */
  public View printFilterView;

  public View bottomSelectView;

  public View bottomPrintView;

  public View topSelectFilterView;

  public View printSearchView;

  public View orderVersionView;

  public View createOrderTimeView;

  public View printOrderTimeView;

  public View getOrderView;

  @UiThread
  public PrintedOrderActivity_ViewBinding(final PrintedOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mTopSearchTv = Utils.findRequiredViewAsType(source, R.id.topSearchTv, "field 'mTopSearchTv'", TextView.class);
    // Views that are both a field and a click target are found once with findRequiredView.
    // castView then checks the type before the field is set, so a view of another class fails here
    // with an IllegalStateException.
    view = Utils.findRequiredView(source, R.id.print_filter_framelayout, "field 'print_filter_framelayout' and method 'onClick'");
    target.print_filter_framelayout = Utils.castView(view, R.id.print_filter_framelayout, "field 'print_filter_framelayout'", FrameLayout.class);
    printFilterView = view;
    // Every listener forwards to the same target.onClick, so the activity tells the nine views
    // apart only by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Fields without a click handler are fetched and type-checked in a single
    // findRequiredViewAsType call.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RecyclerRefreshLayout.class);
    // This field is typed as LinearLayout here, so the layout must declare this id as a
    // LinearLayout or a subclass.
    target.wait_print_bottom_frameLayout = Utils.findRequiredViewAsType(source, R.id.wait_print_bottom_frameLayout, "field 'wait_print_bottom_frameLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.linear_bottom_select, "field 'bottomSelectLayout' and method 'onClick'");
    target.bottomSelectLayout = Utils.castView(view, R.id.linear_bottom_select, "field 'bottomSelectLayout'", LinearLayout.class);
    bottomSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // mBottomPrintBtn must be a Button in the layout; castView rejects any other class.
    view = Utils.findRequiredView(source, R.id.btn_bottom_print, "field 'mBottomPrintBtn' and method 'onClick'");
    target.mBottomPrintBtn = Utils.castView(view, R.id.btn_bottom_print, "field 'mBottomPrintBtn'", Button.class);
    bottomPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The selected-count label and the checkbox are plain fields; the checkbox gets no listener
    // here, so taps on it are not routed to onClick by this binding.
    target.mBottomSelectedNumTv = Utils.findRequiredViewAsType(source, R.id.tv_selected_num, "field 'mBottomSelectedNumTv'", TextView.class);
    target.mBottomCkb = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mBottomCkb'", CheckBox.class);
    // The view with id ll_rest_order is stored as mTopSelectFilterLayout; search by the id when
    // tracing it in the layout.
    view = Utils.findRequiredView(source, R.id.ll_rest_order, "field 'mTopSelectFilterLayout' and method 'onClick'");
    target.mTopSelectFilterLayout = Utils.castView(view, R.id.ll_rest_order, "field 'mTopSelectFilterLayout'", LinearLayout.class);
    topSelectFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Nothing is attached to the search text field here; the image view bound next is the click
    // target.
    target.et_input_search_key1 = Utils.findRequiredViewAsType(source, R.id.et_input_search_key1, "field 'et_input_search_key1'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.print_search_img, "field 'print_search_img' and method 'onClick'");
    target.print_search_img = Utils.castView(view, R.id.print_search_img, "field 'print_search_img'", AppCompatImageView.class);
    printSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_order_version, "field 'ivChangeLstVersion' and method 'onClick'");
    target.ivChangeLstVersion = Utils.castView(view, R.id.iv_order_version, "field 'ivChangeLstVersion'", ImageView.class);
    orderVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two time labels are both fields and click targets, each with its own listener instance.
    view = Utils.findRequiredView(source, R.id.tv_create_order_time, "field 'mTvCreateOrderTime' and method 'onClick'");
    target.mTvCreateOrderTime = Utils.castView(view, R.id.tv_create_order_time, "field 'mTvCreateOrderTime'", TextView.class);
    createOrderTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_print_order_time, "field 'mTvPrintOrderTime' and method 'onClick'");
    target.mTvPrintOrderTime = Utils.castView(view, R.id.tv_print_order_time, "field 'mTvPrintOrderTime'", TextView.class);
    printOrderTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // mTotalData gets no listener in this binding.
    target.mTotalData = Utils.findRequiredViewAsType(source, R.id.wait_print_total, "field 'mTotalData'", TextView.class);
    // The description names only the method because no activity field receives this view;
    // getOrderView is its only reference here.
    view = Utils.findRequiredView(source, R.id.rl_get_order_btn, "method 'onClick'");
    getOrderView = view;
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
    PrintedOrderActivity target = this.target;
    // A second call throws, because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so activity code that still runs after
    // unbind must not use them.
    target.mTopSearchTv = null;
    target.print_filter_framelayout = null;
    target.recyclerView = null;
    target.mRefreshLayout = null;
    target.wait_print_bottom_frameLayout = null;
    target.bottomSelectLayout = null;
    target.mBottomPrintBtn = null;
    target.mBottomSelectedNumTv = null;
    target.mBottomCkb = null;
    target.mTopSelectFilterLayout = null;
    target.et_input_search_key1 = null;
    target.print_search_img = null;
    target.ivChangeLstVersion = null;
    target.mTvCreateOrderTime = null;
    target.mTvPrintOrderTime = null;
    target.mTotalData = null;

    // Removing each listener stops the retained views from calling onClick on the released
    // activity.
    printFilterView.setOnClickListener(null);
    printFilterView = null;
    bottomSelectView.setOnClickListener(null);
    bottomSelectView = null;
    bottomPrintView.setOnClickListener(null);
    bottomPrintView = null;
    topSelectFilterView.setOnClickListener(null);
    topSelectFilterView = null;
    printSearchView.setOnClickListener(null);
    printSearchView = null;
    orderVersionView.setOnClickListener(null);
    orderVersionView = null;
    createOrderTimeView.setOnClickListener(null);
    createOrderTimeView = null;
    printOrderTimeView.setOnClickListener(null);
    printOrderTimeView = null;
    getOrderView.setOnClickListener(null);
    getOrderView = null;
  }
}
