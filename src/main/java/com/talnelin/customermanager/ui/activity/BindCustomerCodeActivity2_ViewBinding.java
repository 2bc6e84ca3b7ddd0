/*
 * Connects BindCustomerCodeActivity2's annotated fields to views in the inflated layout and routes
 * the confirm button's clicks to its onClick method. The constructor looks up each view by id and
 * assigns it to the activity. unbind reverses this: it nulls every field, removes the click
 * listener and clears the target, so it can be called only once.
 */
package com.talnelin.customermanager.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.talnelin.customermanager.R;

public class BindCustomerCodeActivity2_ViewBinding implements Unbinder {
  public BindCustomerCodeActivity2 target;

  /**
   * The confirm view is kept here so that unbind can remove its listener after the activity's
   * field has been cleared.
   */
  public View confirmView;

  @UiThread
  public BindCustomerCodeActivity2_ViewBinding(final BindCustomerCodeActivity2 target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception if the layout lacks the id or the view has
    // another type, so the layout and these fields must stay in step.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.mRadioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.mRbPrintKey = Utils.findRequiredViewAsType(source, R.id.mRbPrintKey, "field 'mRbPrintKey'", AppCompatRadioButton.class);
    target.mRbRealName = Utils.findRequiredViewAsType(source, R.id.mRbRealName, "field 'mRbRealName'", AppCompatRadioButton.class);
    target.mRbContact = Utils.findRequiredViewAsType(source, R.id.mRbContact, "field 'mRbContact'", AppCompatRadioButton.class);
    target.mLayoutPrintKey = Utils.findRequiredViewAsType(source, R.id.mLayoutPrintKey, "field 'mLayoutPrintKey'", LinearLayout.class);
    target.mPrintKey = Utils.findRequiredViewAsType(source, R.id.mPrintKey, "field 'mPrintKey'", AppCompatEditText.class);
    target.mLayoutContact = Utils.findRequiredViewAsType(source, R.id.mLayoutContact, "field 'mLayoutContact'", LinearLayout.class);
    target.mSimpleView = Utils.findRequiredViewAsType(source, R.id.mSimpleView, "field 'mSimpleView'", LinearLayout.class);
    target.mLayoutRealName = Utils.findRequiredViewAsType(source, R.id.mLayoutRealName, "field 'mLayoutRealName'", LinearLayout.class);
    target.mIDCardType = Utils.findRequiredViewAsType(source, R.id.mIDCardType, "field 'mIDCardType'", AppCompatTextView.class);
    target.mRealName = Utils.findRequiredViewAsType(source, R.id.mRealName, "field 'mRealName'", AppCompatTextView.class);
    target.mRealID = Utils.findRequiredViewAsType(source, R.id.mRealID, "field 'mRealID'", AppCompatTextView.class);
    target.mInputID = Utils.findRequiredViewAsType(source, R.id.mInputID, "field 'mInputID'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.mConfirm, "field 'mConfirm' and method 'onClick'");
    target.mConfirm = Utils.castView(view, R.id.mConfirm, "field 'mConfirm'", AppCompatButton.class);
    confirmView = view;
    // The debouncing listener drops rapid repeated taps and forwards the rest to target.onClick,
    // which submits only when the view is mConfirm.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llImageCode = Utils.findRequiredViewAsType(source, R.id.ll_image_code, "field 'llImageCode'", LinearLayout.class);
    target.mImageCode = Utils.findRequiredViewAsType(source, R.id.mImageCode, "field 'mImageCode'", ImageView.class);
    target.mInputImageCode = Utils.findRequiredViewAsType(source, R.id.mInputImageCode, "field 'mInputImageCode'", AppCompatEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindCustomerCodeActivity2 target = this.target;
    // The target is checked and cleared first, so a second unbind throws instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroup = null;
    target.mRbPrintKey = null;
    target.mRbRealName = null;
    target.mRbContact = null;
    target.mLayoutPrintKey = null;
    target.mPrintKey = null;
    target.mLayoutContact = null;
    target.mSimpleView = null;
    target.mLayoutRealName = null;
    target.mIDCardType = null;
    target.mRealName = null;
    target.mRealID = null;
    target.mInputID = null;
    target.mConfirm = null;
    target.llImageCode = null;
    target.mImageCode = null;
    target.mInputImageCode = null;

    // Removing the listener drops the button's reference back to the activity through the
    // anonymous listener.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
