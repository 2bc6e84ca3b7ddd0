/*
 * Finds the print-waiting screen's views in the source view and assigns fifteen of them to the
 * activity's fields. It connects six clickable views to the activity's single onClick, passing
 * along the view that was clicked. Two of those six, the print button and the search image, are
 * both fields and click targets; the other four are bound only for their clicks. unbind undoes the
 * whole binding once, clearing fields and listeners, and throws on a second call.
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

import com.talnelin.customermanager.R;
import com.talnelin.customermanager.ui.widget.loadrefreshlayout.RecyclerRefreshLayout;
import com.weldevan.widget.view.ClearEditText;

/**
 * Binds WaitToPrintOrderActivity's fifteen views and sends its six clickable views to
 * target.onClick.
 */
public class WaitToPrintOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target is how a repeated unbind is detected.
   */
  public WaitToPrintOrderActivity target;

  /**
   * Each click view is kept here, apart from the target's fields, because four of them have no
   * field on the activity and unbind still needs them to remove their listeners.
   */
  public View bottomPrintView;
  public View printSearchView;
  public View toggleListView;
  public View topSearchView;
  public View closeFilterView;
  public View printBarView;

  @UiThread
  public WaitToPrintOrderActivity_ViewBinding(final WaitToPrintOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // class, so a layout change that drops or retypes one of these views fails at binding time.
    target.bottomSelectLayout = Utils.findRequiredViewAsType(source, R.id.bottom_select_layout, "field 'bottomSelectLayout'", LinearLayout.class);
    target.et_input_search_key1 = Utils.findRequiredViewAsType(source, R.id.et_input_search_key1, "field 'et_input_search_key1'", ClearEditText.class);
    target.ivChangeLstVersion = Utils.findRequiredViewAsType(source, R.id.iv_change_list_version, "field 'ivChangeLstVersion'", ImageView.class);
    target.mBottomCkb = Utils.findRequiredViewAsType(source, R.id.bottom_ckb, "field 'mBottomCkb'", CheckBox.class);
    // The print button is looked up once as a plain View and then cast, so the same instance
    // becomes both the field and the click target.
    view = Utils.findRequiredView(source, R.id.bottom_print_btn, "field 'mBottomPrintBtn' and method 'onClick'");
    target.mBottomPrintBtn = Utils.castView(view, R.id.bottom_print_btn, "field 'mBottomPrintBtn'", Button.class);
    bottomPrintView = view;
    // Every listener here is a debouncing one, so rapid repeat taps are dropped before they reach
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mBottomSelectedNumTv = Utils.findRequiredViewAsType(source, R.id.bottom_selected_num_tv, "field 'mBottomSelectedNumTv'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RecyclerRefreshLayout.class);
    target.mTopSearchTv = Utils.findRequiredViewAsType(source, R.id.top_search_tv, "field 'mTopSearchTv'", TextView.class);
    target.mTopSelectFilterLayout = Utils.findRequiredViewAsType(source, R.id.top_select_filter_layout, "field 'mTopSelectFilterLayout'", LinearLayout.class);
    target.mTotalData = Utils.findRequiredViewAsType(source, R.id.tv_total_data, "field 'mTotalData'", TextView.class);
    target.mTvCreateOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_create_order_time, "field 'mTvCreateOrderTime'", TextView.class);
    target.print_filter_framelayout = Utils.findRequiredViewAsType(source, R.id.print_filter_framelayout, "field 'print_filter_framelayout'", FrameLayout.class);
    // Like the print button, the search image is both a field and a click target from a single
    // lookup.
    view = Utils.findRequiredView(source, R.id.print_search_img, "field 'print_search_img' and method 'onClick'");
    target.print_search_img = Utils.castView(view, R.id.print_search_img, "field 'print_search_img'", AppCompatImageView.class);
    printSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.wait_print_bottom_frameLayout = Utils.findRequiredViewAsType(source, R.id.wait_print_bottom_frameLayout, "field 'wait_print_bottom_frameLayout'", LinearLayout.class);
    // This view has no field, so its description mentions only the method, and toggleListView is
    // the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.toggle_wait_print_list_layout, "method 'onClick'");
    toggleListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_search_txt, "method 'onClick'");
    topSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close_print_filter_framelayout, "method 'onClick'");
    closeFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This is the last of the four click-only views; all six listeners forward the clicked view to
    // the same onClick.
    view = Utils.findRequiredView(source, R.id.ll_print_bar, "method 'onClick'");
    printBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * The target is read and set to null before anything else, so a second call throws instead of
   * clearing the fields twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    WaitToPrintOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the views, so they read as null after
    // unbind.
    target.bottomSelectLayout = null;
    target.et_input_search_key1 = null;
    target.ivChangeLstVersion = null;
    target.mBottomCkb = null;
    target.mBottomPrintBtn = null;
    target.mBottomSelectedNumTv = null;
    target.mRefreshLayout = null;
    target.mTopSearchTv = null;
    target.mTopSelectFilterLayout = null;
    target.mTotalData = null;
    target.mTvCreateOrderTime = null;
    target.print_filter_framelayout = null;
    target.print_search_img = null;
    target.recyclerView = null;
    target.wait_print_bottom_frameLayout = null;

    // Listeners are removed before the stored views are dropped; this relies on the views still
    // being held here, which is why they were stored at binding time.
    bottomPrintView.setOnClickListener(null);
    bottomPrintView = null;
    printSearchView.setOnClickListener(null);
    printSearchView = null;
    toggleListView.setOnClickListener(null);
    toggleListView = null;
    topSearchView.setOnClickListener(null);
    topSearchView = null;
    closeFilterView.setOnClickListener(null);
    closeFilterView = null;
    printBarView.setOnClickListener(null);
    printBarView = null;
  }
}
