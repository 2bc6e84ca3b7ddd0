/*
 * Connects RoleManagerActivity to its layout: the constructor finds the role list RecyclerView in
 * the source view and stores it in the activity's field, and unbind drops that reference again.
 */
package com.talnelin.customermanager.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnelin.nim.R;

public class RoleManagerActivity_ViewBinding implements Unbinder {
  public RoleManagerActivity target;

  @UiThread
  public RoleManagerActivity_ViewBinding(RoleManagerActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView, naming the field in the
    // message.
    target.mRvRoleList = Utils.findRequiredViewAsType(source, R.id.rv_role_list, "field 'mRvRoleList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoleManagerActivity target = this.target;
    // target is cleared first, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvRoleList = null;
  }
}
