/*
 * Connects ScanQrcodeLoginActivity's image, error image, note and button fields to the views with
 * matching ids under the given root, and forwards button clicks to the activity's onClick. Every
 * lookup is required, and unbind clears the fields and the click listener.
 */
package com.talnelin.customermanager.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnelin.nim.R;

public class ScanQrcodeLoginActivity_ViewBinding implements Unbinder {
  public ScanQrcodeLoginActivity target;

  /**
   * Held so unbind can detach the click listener after the activity's mBtn field has been cleared.
   */
  public View mBtnView;

  @UiThread
  public ScanQrcodeLoginActivity_ViewBinding(ScanQrcodeLoginActivity target, View source) {
    this.target = target;

    View view;
    target.mImg = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImg'", ImageView.class);
    target.mImgError = Utils.findRequiredViewAsType(source, R.id.image_error, "field 'mImgError'", ImageView.class);
    target.mNote = Utils.findRequiredViewAsType(source, R.id.note, "field 'mNote'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onClick'");
    target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", Button.class);
    mBtnView = view;
    // The debouncing listener drops repeat taps in quick succession, which keeps a double tap from
    // sending the login request twice.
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
    ScanQrcodeLoginActivity target = this.target;
    // A second unbind throws, since the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
    target.mImgError = null;
    target.mNote = null;
    target.mBtn = null;

    mBtnView.setOnClickListener(null);
    mBtnView = null;
  }
}
