/*
 * Connects RegisterActivity's view fields to views looked up under a given root, and sends taps on
 * four of them to target.onClick through debouncing listeners. The constructor fills every field
 * and keeps each clickable view. unbind nulls the fields, removes the listeners and marks the
 * binding cleared, so it may run only once.
 */
package com.talnelin.customermanager.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldevan.widget.view.CountdownView;
import com.talnelin.nim.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind uses null here as the marker that bindings are gone.
   */
  private RegisterActivity target;

  /**
   * Each clickable view is kept only so unbind can remove its listener.
   */
  private View imageCodeView;

  private View getSmsCodeView;

  private View privacyAgreementView;

  private View smsLoginCommitView;

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // The lookup also casts. The quoted description goes into the error raised when the view is
    // absent or of another type, so a layout missing any id fails here.
    target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.et_phone, "field \'mPhoneView\'", AppCompatEditText.class);
    target.mImageCodeRootView = Utils.findRequiredViewAsType(source, 2131297075, "field \'mImageCodeRootView\'", LinearLayout.class);
    target.mDivider = Utils.findRequiredView(source, 2131298310, "field \'mDivider\'");
    target.mLoginImageCode = Utils.findRequiredViewAsType(source, 2131296727, "field \'mLoginImageCode\'", AppCompatEditText.class);
    // The view is captured in the local variable so that the same instance is cast into the field,
    // stored for unbind and given the listener.
    target.mImageCode = Utils.castView(view = Utils.findRequiredView(source, 2131296930, "field \'mImageCode\' and method \'onClick\'"), 2131296930, "field \'mImageCode\'", AppCompatImageView.class);
    imageCodeView = view;
    // The debouncing listener drops rapid repeat taps. Each of the four clickable views calls the
    // same onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSmsCode = Utils.findRequiredViewAsType(source, 2131296751, "field \'mSmsCode\'", AppCompatEditText.class);
    target.mGetSmsCdoe = Utils.castView(view = Utils.findRequiredView(source, 2131296627, "field \'mGetSmsCdoe\' and method \'onClick\'"), 2131296627, "field \'mGetSmsCdoe\'", CountdownView.class);
    getSmsCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPrivacyAgreementRootView = Utils.findRequiredViewAsType(source, 2131297116, "field \'mPrivacyAgreementRootView\'", LinearLayout.class);
    target.compatCheckBox = Utils.findRequiredViewAsType(source, 2131296544, "field \'compatCheckBox\'", AppCompatCheckBox.class);
    target.tv_privacy_agreement = Utils.castView(view = Utils.findRequiredView(source, 2131298156, "field \'tv_privacy_agreement\' and method \'onClick\'"), 2131298156, "field \'tv_privacy_agreement\'", AppCompatTextView.class);
    privacyAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSmsLoginCommit = Utils.castView(view = Utils.findRequiredView(source, 2131296517, "field \'mSmsLoginCommit\' and method \'onClick\'"), 2131296517, "field \'mSmsLoginCommit\'", AppCompatButton.class);
    smsLoginCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRegisterForgetView = Utils.findRequiredViewAsType(source, 2131297552, "field \'mRegisterForgetView\'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call hits the check above.
    this.target = null;

    target.mPhoneView = null;
    target.mImageCodeRootView = null;
    target.mDivider = null;
    target.mLoginImageCode = null;
    target.mImageCode = null;
    target.mSmsCode = null;
    target.mGetSmsCdoe = null;
    target.mPrivacyAgreementRootView = null;
    target.compatCheckBox = null;
    target.tv_privacy_agreement = null;
    target.mSmsLoginCommit = null;
    target.mRegisterForgetView = null;

    // Removing the listeners drops their references to the activity. Clearing the stored views
    // then completes the teardown.
    imageCodeView.setOnClickListener(null);
    imageCodeView = null;
    getSmsCodeView.setOnClickListener(null);
    getSmsCodeView = null;
    privacyAgreementView.setOnClickListener(null);
    privacyAgreementView = null;
    smsLoginCommitView.setOnClickListener(null);
    smsLoginCommitView = null;
  }
}
