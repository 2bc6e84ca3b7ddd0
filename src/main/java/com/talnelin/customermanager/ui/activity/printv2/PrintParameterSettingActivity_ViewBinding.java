/*
 * Binds the views of PrintParameterSettingActivity's layout into the activity's fields, sends
 * clicks on five of them to the activity's single onClick(View), and undoes all of it in unbind.
 * The constructor looks up each view in source by id and casts it to the field's type. For each
 * clickable view it also keeps the raw view in a field of this class, so unbind can detach its
 * listener later. The constructor must run before unbind, and unbind may run only once, because
 * the target field also serves as the bound or unbound flag.
 */
package com.talnelin.customermanager.ui.activity.printv2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldevan.widget.view.SwitchButton;
import com.talnelin.nim.R;

public class PrintParameterSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null means the bindings are already gone, which
   * is how unbind rejects a second call.
   */
  public PrintParameterSettingActivity target;

  /**
   * Held here as well as in the activity, because unbind nulls the activity's fields first and
   * still needs this view to remove its click listener.
   */
  public View llPrintRemarkView;

  public View llPrintModelView;

  public View btnMinusView;

  public View btnAddView;

  public View btnDeletePrintView;

  @UiThread
  public PrintParameterSettingActivity_ViewBinding(PrintParameterSettingActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequired helpers throw an IllegalStateException naming the field when the
    // id is absent from source, so a layout missing any of these views fails here at bind time
    // instead of later.
    target.tvPrintName = Utils.findRequiredViewAsType(source, R.id.tv_print_name, "field 'tvPrintName'", TextView.class);
    // The description names both the field and the method, so the error for a missing view lists
    // every binding that depended on it.
    view = Utils.findRequiredView(source, R.id.ll_print_remark, "field 'llPrintRemark' and method 'onClick'");
    target.llPrintRemark = Utils.castView(view, R.id.ll_print_remark, "field 'llPrintRemark'", LinearLayout.class);
    llPrintRemarkView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // has run again after a click, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All five clickable views share this one handler, so the activity must tell them apart by
        // the id of clickedView.
        target.onClick(clickedView);
      }
    });
    target.tvPrintModel = Utils.findRequiredViewAsType(source, R.id.tv_print_model, "field 'tvPrintModel'", TextView.class);
    target.tvPrintRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvPrintRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_print_model, "field 'llPrintModel' and method 'onClick'");
    target.llPrintModel = Utils.castView(view, R.id.ll_print_model, "field 'llPrintModel'", LinearLayout.class);
    llPrintModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.switchButtonBill = Utils.findRequiredViewAsType(source, R.id.switch_button_bill, "field 'switchButtonBill'", SwitchButton.class);
    target.llBillNum = Utils.findRequiredViewAsType(source, R.id.ll_bill_num, "field 'llBillNum'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_minus, "field 'btnMinus' and method 'onClick'");
    target.btnMinus = Utils.castView(view, R.id.btn_minus, "field 'btnMinus'", ImageButton.class);
    btnMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onClick'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", ImageButton.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvBillsNum = Utils.findRequiredViewAsType(source, R.id.tv_bills_num, "field 'tvBillsNum'", TextView.class);
    target.switchGoodsNameNum = Utils.findRequiredViewAsType(source, R.id.switch_button_goods_name_num, "field 'switchGoodsNameNum'", SwitchButton.class);
    target.switchRemark = Utils.findRequiredViewAsType(source, R.id.print_filter_time_btn_today, "field 'switchRemark'", SwitchButton.class);
    target.switchOrderCode = Utils.findRequiredViewAsType(source, R.id.print_filter_time_btn_thisweek, "field 'switchOrderCode'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btnDeletePrint' and method 'onClick'");
    target.btnDeletePrint = Utils.castView(view, R.id.bt_confirm, "field 'btnDeletePrint'", Button.class);
    btnDeletePrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before this.target is nulled, so the activity's fields can still be
    // reached below.
    PrintParameterSettingActivity target = this.target;
    // A second unbind finds target already null and fails here instead of calling
    // setOnClickListener on the nulled holder fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity's view fields read as null, so activity code must not touch them
    // once unbind has run.
    target.tvPrintName = null;
    target.llPrintRemark = null;
    target.tvPrintModel = null;
    target.tvPrintRemark = null;
    target.llPrintModel = null;
    target.switchButtonBill = null;
    target.llBillNum = null;
    target.btnMinus = null;
    target.btnAdd = null;
    target.tvBillsNum = null;
    target.switchGoodsNameNum = null;
    target.switchRemark = null;
    target.switchOrderCode = null;
    target.btnDeletePrint = null;

    // Each listener captures the activity, so removing it cuts the link from the view back to the
    // activity.
    llPrintRemarkView.setOnClickListener(null);
    llPrintRemarkView = null;
    llPrintModelView.setOnClickListener(null);
    llPrintModelView = null;
    btnMinusView.setOnClickListener(null);
    btnMinusView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    btnDeletePrintView.setOnClickListener(null);
    btnDeletePrintView = null;
  }
}
