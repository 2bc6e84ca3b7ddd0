/*
 * Connects RolePowerEditActivity to its layout with ButterKnife. The constructor looks up the name
 * field, the two lists and the select-all image and stores them in the activity's fields. It sends
 * taps on the select-all image and the save button to the activity's onClick. unbind reverses this
 * by nulling the activity's fields and removing both click listeners, and it can run only once.
 */
package com.talnelin.customermanager.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldevan.widget.view.RegexEditText;
import com.talnelin.customermanager.R;

public class RolePowerEditActivity_ViewBinding implements Unbinder {
  public RolePowerEditActivity target;

  public View selectAllView;

  public View saveView;

  @UiThread
  public RolePowerEditActivity_ViewBinding(final RolePowerEditActivity target, View source) {
    this.target = target;

    // The required lookups throw if the layout lacks the id or the view has another type.
    target.mEtRoleName = Utils.findRequiredViewAsType(source, R.id.et_role_name, "field 'mEtRoleName'", RegexEditText.class);
    target.mRvRoleNameList = Utils.findRequiredViewAsType(source, R.id.rv_role_name_list, "field 'mRvRoleNameList'", RecyclerView.class);
    target.mRvRolePowerList = Utils.findRequiredViewAsType(source, R.id.rv_role_power_list, "field 'mRvRolePowerList'", RecyclerView.class);
    // The select-all image is both a bound field and a click source, so its view is kept for
    // unbinding.
    View view = Utils.findRequiredView(source, R.id.ai_select_all, "field 'mSelectAll' and method 'onClick'");
    target.mSelectAll = Utils.castView(view, R.id.ai_select_all, "field 'mSelectAll'", AppCompatImageView.class);
    selectAllView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, which avoids
    // double toggles or double saves.
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    }); // 注册点击事件

    view = Utils.findRequiredView(source, R.id.bt_save, "method 'onClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    }); // 注册点击事件
  }

  @Override
  @CallSuper
  public void unbind() {
    RolePowerEditActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    target.mEtRoleName = null;
    target.mRvRoleNameList = null;
    target.mRvRolePowerList = null;
    target.mSelectAll = null;

    selectAllView.setOnClickListener(null); // 删除监听
    selectAllView = null;

    saveView.setOnClickListener(null); // 删除监听
    saveView = null;
  }
}
