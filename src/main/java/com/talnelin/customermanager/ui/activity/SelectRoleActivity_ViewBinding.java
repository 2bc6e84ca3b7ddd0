/*
 * Connects SelectRoleActivity's layout to its fields and click handling. The constructor looks up
 * each required view by id, assigns the list, the search box and the search label to the activity,
 * and routes clicks on search, confirm and add-role to the activity's onClick. unbind undoes all
 * of this exactly once.
 */
package com.talnelin.customermanager.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldevan.widget.view.ClearEditText;
import com.talnelin.customermanager.R;

public class SelectRoleActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then throws.
   */
  public SelectRoleActivity target;

  /**
   * The views are kept only so that unbind can remove their listeners; confirm and add-role have
   * no field on the activity.
   */
  public View viewSearch;

  public View viewConfirm;

  public View viewAddRole;

  @UiThread
  public SelectRoleActivity_ViewBinding(final SelectRoleActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequired helpers throw if the id is missing from the layout or if the view
    // has the wrong type.
    target.mRvRoleList = Utils.findRequiredViewAsType(source, R.id.rv_role_list, "field 'mRvRoleList'", RecyclerView.class);
    target.clearSearchEditText = Utils.findRequiredViewAsType(source, R.id.clear_search_edit_text, "field 'clearSearchEditText'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    viewSearch = view;
    // The debouncing listener drops a rapid repeat click, so onClick does not run twice for one
    // quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_role, "method 'onClick'");
    viewAddRole = view;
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
    SelectRoleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvRoleList = null;
    target.clearSearchEditText = null;
    target.tvSearch = null;

    // Removing the listeners means the views no longer hold the activity through them.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewAddRole.setOnClickListener(null);
    viewAddRole = null;
  }
}
