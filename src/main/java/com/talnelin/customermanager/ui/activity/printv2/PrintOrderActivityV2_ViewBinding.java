/*
 * Binds PrintOrderActivityV2's tab layout, top bar, pager and total-count text from a layout, and
 * clears those fields on unbind.
 */
package com.talnelin.customermanager.ui.activity.printv2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.talnelin.customermanager.R;

public class PrintOrderActivityV2_ViewBinding implements Unbinder {
  public PrintOrderActivityV2 target;

  @UiThread
  public PrintOrderActivityV2_ViewBinding(PrintOrderActivityV2 target, View source) {
    this.target = target;

    // Each lookup is required, so a layout missing any of these ids fails here, before initView
    // can use the fields.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.ll_tab_top = Utils.findRequiredViewAsType(source, R.id.ll_tab_top, "field 'll_tab_top'", LinearLayout.class);
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.viewPager2, "field 'viewPager2'", ViewPager2.class);
    target.mTotalData = Utils.findRequiredViewAsType(source, R.id.total_data, "field 'mTotalData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintOrderActivityV2 target = this.target;
    // A second unbind throws, because the target reference is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so later code that touches viewPager2 must
    // check it first, as onDestroy does.
    target.tabLayout = null;
    target.ll_tab_top = null;
    target.viewPager2 = null;
    target.mTotalData = null;
  }
}
