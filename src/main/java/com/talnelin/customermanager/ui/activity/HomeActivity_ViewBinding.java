/*
 * Finds the home screen's pager, bottom navigation bar and floating ad image in the inflated
 * layout and stores them in the activity's fields; unbind sets them back to null. No listeners are
 * set, so unbind has only fields to clear.
 */
package com.talnelin.customermanager.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talnelin.nim.R;

public class HomeActivity_ViewBinding implements Unbinder {
  public HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view type throws, so the layout must
    // contain all three views.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager2.class);
    target.mBottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'mBottomNavigationView'", BottomNavigationView.class);
    target.mIvSuspensionAd = Utils.findRequiredViewAsType(source, R.id.iv_suspension_ad, "field 'mIvSuspensionAd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // Guards against a second unbind, which would otherwise run on state that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mBottomNavigationView = null;
    target.mIvSuspensionAd = null;
  }
}
