/*
 * Binds SelectAddPlatformShopActivity's mRvSelectShopList field to the RecyclerView with that id
 * in source, and throws if the view is missing or of another type. unbind clears the field and
 * throws if the bindings were already cleared.
 */
package com.talnelin.customermanager.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnelin.customermanager.R;

public class SelectAddPlatformShopActivity_ViewBinding implements Unbinder {
  public SelectAddPlatformShopActivity target;

  @UiThread
  public SelectAddPlatformShopActivity_ViewBinding(SelectAddPlatformShopActivity target,
      View source) {
    this.target = target;

    target.mRvSelectShopList = Utils.findRequiredViewAsType(source,
        R.id.mRvSelectShopList, "field 'mRvSelectShopList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAddPlatformShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvSelectShopList = null;
  }
}
