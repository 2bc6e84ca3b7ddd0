/*
 * Connects SettingPasswordActivity's layout to its two password fields and its commit button.
 * Clicks on the button go to the activity's onClick through a debouncing listener that ignores
 * quick repeat taps. unbind clears the fields and the listener once, and it throws if called again
 * after the target has been cleared.
 */
package com.talnelin.customermanager.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnelin.customermanager.R;

public class SettingPasswordActivity_ViewBinding implements Unbinder {
  public SettingPasswordActivity target;

  /**
   * Kept only so that unbind can remove the click listener.
   */
  public View viewResetCommit;

  @UiThread
  public SettingPasswordActivity_ViewBinding(final SettingPasswordActivity target, View source) {
    this.target = target;

    View view;
    // These lookups throw if a view is missing from the layout or has an unexpected type.
    target.mResetPassword = Utils.findRequiredViewAsType(source, R.id.et_reset_password, "field 'mResetPassword'", AppCompatEditText.class);
    target.mSecondPassword = Utils.findRequiredViewAsType(source, R.id.et_reset_password_confirm, "field 'mSecondPassword'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_reset_commit, "field 'mResetCommit' and method 'onClick'");
    target.mResetCommit = Utils.castView(view, R.id.btn_reset_commit, "field 'mResetCommit'", AppCompatButton.class);
    viewResetCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingPasswordActivity target = this.target;
    // The target is cleared first, so a repeated unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mResetPassword = null;
    target.mSecondPassword = null;
    target.mResetCommit = null;

    viewResetCommit.setOnClickListener(null);
    viewResetCommit = null;
  }
}
