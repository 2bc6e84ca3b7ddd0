/*
 * Connects SelectCouponActivity's four view fields and its onClick to a layout. The constructor
 * finds each required view in source by id and stores it on the target. The no-coupon row, the
 * no-coupon icon and the confirm button are also kept here, each with a DebouncingOnClickListener
 * that passes the tapped view to target.onClick, which branches on its id. unbind nulls the
 * target's fields, removes those three listeners and drops the references, and throws if the
 * bindings were already cleared.
 */
package com.talnelin.customermanager.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnelin.customermanager.R;

public class SelectCouponActivity_ViewBinding implements Unbinder {
  public SelectCouponActivity target;

  /**
   * Held, like viewNoSelectCouponIcon and viewConfirm, only so unbind can detach its click
   * listener.
   */
  public android.view.View viewNoSelectCouponLayout;

  public android.view.View viewNoSelectCouponIcon;

  public android.view.View viewConfirm;

  @UiThread
  public SelectCouponActivity_ViewBinding(final SelectCouponActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.llNoSelectCoupon, "field 'llNoSelectCoupon' and method 'onClick'");
    target.llNoSelectCoupon = Utils.castView(view, R.id.llNoSelectCoupon, "field 'llNoSelectCoupon'", LinearLayout.class);
    viewNoSelectCouponLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNoSelectCoupon, "field 'ivNoSelectCoupon' and method 'onClick'");
    target.ivNoSelectCoupon = Utils.castView(view, R.id.ivNoSelectCoupon, "field 'ivNoSelectCoupon'", ImageView.class);
    viewNoSelectCouponIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The coupon list is looked up and type-checked but gets no click listener here.
    target.rcvCouponList = Utils.findRequiredViewAsType(source, R.id.rcvCouponList, "field 'rcvCouponList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btConfirm, "field 'btConfirm' and method 'onClick'");
    target.btConfirm = Utils.castView(view, R.id.btConfirm, "field 'btConfirm'", AppCompatButton.class);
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
    SelectCouponActivity target = this.target;
    // A second unbind throws, because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llNoSelectCoupon = null;
    target.ivNoSelectCoupon = null;
    target.rcvCouponList = null;
    target.btConfirm = null;

    viewNoSelectCouponLayout.setOnClickListener(null);
    viewNoSelectCouponLayout = null;
    viewNoSelectCouponIcon.setOnClickListener(null);
    viewNoSelectCouponIcon = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
