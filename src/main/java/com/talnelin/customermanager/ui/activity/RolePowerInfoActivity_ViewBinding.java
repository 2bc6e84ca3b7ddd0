/*
 * Connects RolePowerInfoActivity's view fields to the views with matching ids under the given root
 * and routes clicks on the switch button and the rename label to the activity's onClick. Each
 * lookup is required, so a layout missing one of these ids fails when the binding is built, and
 * unbind clears every field and listener.
 */
package com.talnelin.customermanager.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnelin.nim.R;

public class RolePowerInfoActivity_ViewBinding implements Unbinder {
  public RolePowerInfoActivity target;

  /**
   * Kept separately so unbind can still detach the listener after the activity's own field has
   * been cleared.
   */
  public View btnChangeOrganizeCommitView;

  public View tvEditOrganizeNameView;

  @UiThread
  public RolePowerInfoActivity_ViewBinding(RolePowerInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mRvRolePowerList = Utils.findRequiredViewAsType(source, R.id.mRvRolePowerList, "field 'mRvRolePowerList'", RecyclerView.class);
    target.llRoleName = Utils.findRequiredViewAsType(source, R.id.ll_role_name, "field 'llRoleName'", LinearLayout.class);
    target.tvRoleName = Utils.findRequiredViewAsType(source, R.id.tv_role_name, "field 'tvRoleName'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_change_organize_commit, "field 'btnChangeOrganizeCommit' and method 'onClick'");
    target.btnChangeOrganizeCommit = Utils.castView(view, R.id.btn_change_organize_commit, "field 'btnChangeOrganizeCommit'", AppCompatButton.class);
    btnChangeOrganizeCommitView = view;
    // Both clickable views share the activity's single onClick, which tells them apart by view id;
    // the debouncing listener drops repeat clicks arriving in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvGroupNickName = Utils.findRequiredViewAsType(source, R.id.tv_group_nick_name, "field 'tvGroupNickName'", AppCompatTextView.class);
    target.tvCreatePhone = Utils.findRequiredViewAsType(source, R.id.tv_create_phone, "field 'tvCreatePhone'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit_organize_name, "field 'tvEditOrganizeName' and method 'onClick'");
    target.tvEditOrganizeName = Utils.castView(view, R.id.tv_edit_organize_name, "field 'tvEditOrganizeName'", AppCompatTextView.class);
    tvEditOrganizeNameView = view;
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
    RolePowerInfoActivity target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvRolePowerList = null;
    target.llRoleName = null;
    target.tvRoleName = null;
    target.btnChangeOrganizeCommit = null;
    target.tvGroupNickName = null;
    target.tvCreatePhone = null;
    target.tvEditOrganizeName = null;

    // Listeners are removed so the views no longer call into the released activity.
    btnChangeOrganizeCommitView.setOnClickListener(null);
    btnChangeOrganizeCommitView = null;
    tvEditOrganizeNameView.setOnClickListener(null);
    tvEditOrganizeNameView = null;
  }
}
