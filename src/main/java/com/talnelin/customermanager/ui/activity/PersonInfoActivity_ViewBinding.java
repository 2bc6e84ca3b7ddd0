/*
 * Binds the person-info screen's views from a root view into fields of a PersonInfoActivity and
 * routes every click on eleven views to that activity's single onClick method. The constructor
 * looks each view up by id, casts it to the field's type where the activity keeps a field, and
 * installs a debounced listener. Each clickable view is also kept here so that unbind can later
 * detach its listener. unbind must run after the constructor and at most once. It clears both the
 * activity's fields and this object's own references.
 */
package com.talnelin.customermanager.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnelin.nim.R;

public class PersonInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value marks the bindings as already cleared.
   */
  public PersonInfoActivity target;

  /**
   * Each clickable view is kept in its own field only so that unbind can remove its listener; the
   * activity keeps a field for just some of them.
   */
  public View viewEditPhone;

  public View viewLoginOut;

  public View viewEditNickName;

  public View viewAccountLoginOut;

  public View viewEditZhiFuBao;

  public View viewEditLevelHelp;

  public View viewUpdatePwd;

  public View viewCallManager;

  public View viewReset;

  public View viewService;

  public View viewClearCache;

  @UiThread
  public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
    this.target = target;

    View view;
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", AppCompatImageView.class);
    // One lookup serves both the field and the click handler, which is why the description names
    // both uses.
    view = Utils.findRequiredView(source, R.id.edit_phone, "field 'mEditPhone' and method 'onClick'");
    target.mEditPhone = Utils.castView(view, R.id.edit_phone, "field 'mEditPhone'", LinearLayout.class);
    viewEditPhone = view;
    // The debouncing listener suppresses clicks arriving in quick succession, so a double tap
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same onClick, which must tell the views apart by v, for example
        // by its id.
        target.onClick(v);
      }
    });
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserName'", AppCompatTextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mPhone'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.loginOut, "field 'mLoginOut' and method 'onClick'");
    target.mLoginOut = Utils.castView(view, R.id.loginOut, "field 'mLoginOut'", AppCompatButton.class);
    viewLoginOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_name, "field 'mEditNickName' and method 'onClick'");
    target.mEditNickName = Utils.castView(view, R.id.edit_name, "field 'mEditNickName'", LinearLayout.class);
    viewEditNickName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mNickName'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.account_loginOut, "field 'mAccountLoginOut' and method 'onClick'");
    target.mAccountLoginOut = Utils.castView(view, R.id.account_loginOut, "field 'mAccountLoginOut'", LinearLayout.class);
    viewAccountLoginOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_zhifubao, "field 'mEditZhiFuBaoLayout' and method 'onClick'");
    target.mEditZhiFuBaoLayout = Utils.castView(view, R.id.edit_zhifubao, "field 'mEditZhiFuBaoLayout'", LinearLayout.class);
    viewEditZhiFuBao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvZhiFuBaoAccount = Utils.findRequiredViewAsType(source, R.id.tv_zhifubao_account, "field 'tvZhiFuBaoAccount'", AppCompatTextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", AppCompatImageView.class);
    // The help view, like the four that follow, only needs a click handler, so no activity field
    // is set and this class holds the sole reference.
    view = Utils.findRequiredView(source, R.id.edit_levelhelp, "method 'onClick'");
    viewEditLevelHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_updatePwd, "method 'onClick'");
    viewUpdatePwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_call_manager, "method 'onClick'");
    viewCallManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onClick'");
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "method 'onClick'");
    viewService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_clear_cache, "method 'onClick'");
    viewClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields stops it from holding the view hierarchy after its layout
    // is torn down.
    target.ivPhoto = null;
    target.mEditPhone = null;
    target.mUserName = null;
    target.mPhone = null;
    target.mLoginOut = null;
    target.mEditNickName = null;
    target.mNickName = null;
    target.mAccountLoginOut = null;
    target.mEditZhiFuBaoLayout = null;
    target.tvZhiFuBaoAccount = null;
    target.ivLevel = null;

    // The anonymous listeners capture the final target parameter. A view that outlives the
    // activity would keep the activity reachable unless its listener is removed here.
    viewEditPhone.setOnClickListener(null);
    viewEditPhone = null;
    viewLoginOut.setOnClickListener(null);
    viewLoginOut = null;
    viewEditNickName.setOnClickListener(null);
    viewEditNickName = null;
    viewAccountLoginOut.setOnClickListener(null);
    viewAccountLoginOut = null;
    viewEditZhiFuBao.setOnClickListener(null);
    viewEditZhiFuBao = null;
    viewEditLevelHelp.setOnClickListener(null);
    viewEditLevelHelp = null;
    viewUpdatePwd.setOnClickListener(null);
    viewUpdatePwd = null;
    viewCallManager.setOnClickListener(null);
    viewCallManager = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
    viewService.setOnClickListener(null);
    viewService = null;
    viewClearCache.setOnClickListener(null);
    viewClearCache = null;
  }
}
