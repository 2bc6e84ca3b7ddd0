/*
 * Extends MeFragment's binding. The super constructor binds the inherited views first, then this
 * constructor finds the menu RecyclerView. unbind clears that field before handing over to the
 * parent's unbind.
 */
package com.talnelin.customermanager.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talnelin.nim.R;

/**
 * Binds NewMeFragment's menu list on top of MeFragment's views and clicks. unbind() undoes both.
 */
public class NewMeFragment_ViewBinding extends MeFragment_ViewBinding {
  private NewMeFragment target;

  @UiThread
  public NewMeFragment_ViewBinding(NewMeFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mMenuList = Utils.findRequiredViewAsType(source, R.id.me_menu_list, "field 'mMenuList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewMeFragment target = this.target;
    // A second call throws here, before the parent's unbind is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMenuList = null;

    super.unbind();
  }
}
