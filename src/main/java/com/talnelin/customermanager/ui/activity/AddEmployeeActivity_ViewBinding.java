/*
 * Connects an AddEmployeeActivity to its layout. The constructor looks up twelve views into the
 * activity's @BindView fields and attaches a debounced click listener to ten views, each
 * forwarding to the activity's onClick, which switches on the view id. Four of the clickable views
 * have no activity field and are reachable only through their listeners. The ten clickable views
 * are kept in fields so unbind can detach their listeners; unbind nulls both the activity's fields
 * and these, and a second call throws.
 */
package com.talnelin.customermanager.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldevan.widget.view.RegexEditText;
import com.talnelin.nim.R;

public class AddEmployeeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null value to detect a repeated call.
   */
  public AddEmployeeActivity target;

  /**
   * Each view field holds one clickable view found in the constructor and is cleared together with
   * its listener in unbind.
   */
  public View view2131296490;

  public View view2131296569;

  public View view2131296965;

  public View view2131298114;

  public View view2131296966;

  public View view2131298041;

  public View view2131297056;

  public View view2131296949;

  public View view2131296923;

  public View view2131297128;

  @UiThread
  public AddEmployeeActivity_ViewBinding(final AddEmployeeActivity target, View source) {
    this.target = target;

    View view;
    target.mRoleName = Utils.findRequiredViewAsType(source, R.id.mRoleName, "field 'mRoleName'", AppCompatTextView.class);
    // The id is written with the fully qualified com.talnelin.nim.R, which is the same class
    // imported here as R.
    target.mPhone = Utils.findRequiredViewAsType(source, com.talnelin.nim.R.id.et_phone, "field 'mPhone'", RegexEditText.class);
    target.mInputNickName = Utils.findRequiredViewAsType(source, R.id.mInputNickName, "field 'mInputNickName'", RegexEditText.class);
    // Views that are both a field and a click target are fetched once with findRequiredView and
    // then type-checked by castView, so the field and the listener share one instance.
    view = Utils.findRequiredView(source, R.id.btn_add_employee_commit, "field 'btn_add_employee_commit' and method 'onClick'");
    target.btn_add_employee_commit = Utils.castView(view, R.id.btn_add_employee_commit, "field 'btn_add_employee_commit'", AppCompatButton.class);
    view2131296490 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_role, "field 'cl_role' and method 'onClick'");
    target.cl_role = Utils.castView(view, R.id.cl_role, "field 'cl_role'", ConstraintLayout.class);
    view2131296569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSelectedTeam = Utils.findRequiredViewAsType(source, R.id.tv_selected_team, "field 'tvSelectedTeam'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_select_normal_role, "field 'ivSelectNormalRole' and method 'onClick'");
    target.ivSelectNormalRole = Utils.castView(view, R.id.iv_select_normal_role, "field 'ivSelectNormalRole'", ImageView.class);
    view2131296965 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_normal_role_name, "field 'tvNormalRoleName' and method 'onClick'");
    target.tvNormalRoleName = Utils.castView(view, R.id.tv_normal_role_name, "field 'tvNormalRoleName'", TextView.class);
    view2131298114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The customer role icon and its label are bound without listeners, so taps on them do
    // nothing.
    target.ivSelectCustomerRole = Utils.findRequiredViewAsType(source, R.id.iv_select_customer_role, "field 'ivSelectCustomerRole'", ImageView.class);
    target.tvCustomerRoleName = Utils.findRequiredViewAsType(source, R.id.tv_customer_role_name, "field 'tvCustomerRoleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_select_role, "field 'ivSelectRole' and method 'onClick'");
    target.ivSelectRole = Utils.castView(view, R.id.iv_select_role, "field 'ivSelectRole'", ImageView.class);
    view2131296966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_has_role_name, "field 'tvHasRoleName' and method 'onClick'");
    target.tvHasRoleName = Utils.castView(view, R.id.tv_has_role_name, "field 'tvHasRoleName'", TextView.class);
    view2131298041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four targets have no activity field; the reference kept here is their only handle for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_role_power_dialog, "method 'onClick'");
    view2131297056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_role_power_info, "method 'onClick'");
    view2131296949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_has_role, "method 'onClick'");
    view2131296923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_team, "method 'onClick'");
    view2131297128 = view;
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
    AddEmployeeActivity target = this.target;
    // Because target is nulled first, a second unbind throws here rather than calling
    // setOnClickListener on nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoleName = null;
    target.mPhone = null;
    target.mInputNickName = null;
    target.btn_add_employee_commit = null;
    target.cl_role = null;
    target.tvSelectedTeam = null;
    target.ivSelectNormalRole = null;
    target.tvNormalRoleName = null;
    target.ivSelectCustomerRole = null;
    target.tvCustomerRoleName = null;
    target.ivSelectRole = null;
    target.tvHasRoleName = null;

    // Listeners are removed before the references are dropped so the views stop holding callbacks
    // into the activity.
    view2131296490.setOnClickListener(null);
    view2131296490 = null;
    view2131296569.setOnClickListener(null);
    view2131296569 = null;
    view2131296965.setOnClickListener(null);
    view2131296965 = null;
    view2131298114.setOnClickListener(null);
    view2131298114 = null;
    view2131296966.setOnClickListener(null);
    view2131296966 = null;
    view2131298041.setOnClickListener(null);
    view2131298041 = null;
    view2131297056.setOnClickListener(null);
    view2131297056 = null;
    view2131296949.setOnClickListener(null);
    view2131296949 = null;
    view2131296923.setOnClickListener(null);
    view2131296923 = null;
    view2131297128.setOnClickListener(null);
    view2131297128 = null;
  }
}
