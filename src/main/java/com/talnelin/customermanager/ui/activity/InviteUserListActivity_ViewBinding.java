/*
 * Looks up the invite list screen's RecyclerView and stores it in the activity's mInviteUserList
 * field; unbind clears that field and may run only once.
 */
package com.talnelin.customermanager.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnelin.nim.R;

/**
 * 邀请用户列表
 */
public class InviteUserListActivity_ViewBinding implements Unbinder {
  public InviteUserListActivity target;

  @UiThread
  public InviteUserListActivity_ViewBinding(InviteUserListActivity target, View source) {
    this.target = target;

    target.mInviteUserList = Utils.findRequiredViewAsType(source, R.id.invite_user_list, "field 'mInviteUserList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteUserListActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInviteUserList = null;
  }
}
