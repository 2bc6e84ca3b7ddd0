/*
 * Connects MeFragment to the views of its inflated layout. The constructor looks up each view
 * under source, stores eleven of them into the fragment's fields, and attaches click listeners to
 * eleven views, all of which forward to MeFragment.onClick. Every clickable view is also kept in a
 * private field so that unbind can detach its listener. The constructor must finish before
 * MeFragment.initData writes to the labels. unbind may run only once, since a second call throws,
 * and afterwards the fragment's view fields are null.
 */
package com.talnelin.customermanager.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnelin.nim.R;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind clears it to null, and that null is what makes a repeated unbind
   * throw.
   */
  private MeFragment target;

  /**
   * One field per clickable view, kept here because unbind must clear every listener, including
   * those on tvPrinter, tvJobNmber and tvService, which MeFragment holds no field for.
   */
  private View view7f09034e;

  private View view7f090358;

  private View view7f09034b;

  private View view7f090338;

  private View view7f09031f;

  private View view7f09037f;

  private View view7f090301;

  private View view7f0900fb;

  private View view7f090355;

  private View view7f09032e;

  private View view7f090313;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with a message naming the field if the id is absent under
    // source or the view has another type, so a layout change that removes or retypes a view fails
    // at bind time.
    target.mUserName = Utils
        .findRequiredViewAsType(source, R.id.userName, "field 'mUserName'", AppCompatTextView.class);
    target.mAccount = Utils
        .findRequiredViewAsType(source, R.id.account, "field 'mAccount'", AppCompatTextView.class);
    // A view that is both a field and a click target is found once as a plain View, cast to the
    // field's type, and reused for the listener; the description names both uses so an error says
    // which one required it.
    view = Utils
        .findRequiredView(source, R.id.personInfo, "field 'mPersonInfo' and method 'onClick'");
    target.mPersonInfo = Utils
        .castView(view, R.id.personInfo, "field 'mPersonInfo'", LinearLayout.class);
    view7f09034e = view;
    // Each listener captures the final target and passes on the clicked view, so
    // MeFragment.onClick picks its action by view id; DebouncingOnClickListener drops rapid repeat
    // taps before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils
        .findRequiredView(source, R.id.realNameAuth, "field 'mRealNameAuth' and method 'onClick'");
    target.mRealNameAuth = Utils
        .castView(view, R.id.realNameAuth, "field 'mRealNameAuth'", LinearLayout.class);
    view7f090358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils
        .findRequiredView(source, R.id.orderSearch, "field 'mOrderSearch' and method 'onClick'");
    target.mOrderSearch = Utils
        .castView(view, R.id.orderSearch, "field 'mOrderSearch'", LinearLayout.class);
    view7f09034b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils
        .findRequiredView(source, R.id.inviteUser, "field 'mInviteUser' and method 'onClick'");
    target.mInviteUser = Utils
        .castView(view, R.id.inviteUser, "field 'mInviteUser'", LinearLayout.class);
    view7f090338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils
        .findRequiredView(source, R.id.customerCode, "field 'mCustomerCode' and method 'onClick'");
    target.mCustomerCode = Utils
        .castView(view, R.id.customerCode, "field 'mCustomerCode'", LinearLayout.class);
    view7f09031f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils
        .findRequiredView(source, R.id.vsersionUpdate, "field 'mVsersionUpdate' and method 'onClick'");
    target.mVsersionUpdate = Utils
        .castView(view, R.id.vsersionUpdate, "field 'mVsersionUpdate'", LinearLayout.class);
    view7f09037f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // mVersionName is bound as a plain field with no listener; MeFragment.initData fills it with
    // the version text.
    target.mVersionName = Utils
        .findRequiredViewAsType(source, R.id.versionName, "field 'mVersionName'", AppCompatTextView.class);
    view = Utils
        .findRequiredView(source, R.id.aboutUs, "field 'mAboutUs' and method 'onClick'");
    target.mAboutUs = Utils
        .castView(view, R.id.aboutUs, "field 'mAboutUs'", LinearLayout.class);
    view7f090301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils
        .findRequiredView(source, R.id.loginOut, "field 'mLoginOut' and method 'onClick'");
    target.mLoginOut = Utils
        .castView(view, R.id.loginOut, "field 'mLoginOut'", AppCompatButton.class);
    view7f0900fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvPrinter, tvJobNmber and tvService get listeners only, since MeFragment declares no fields
    // for them.
    view = Utils
        .findRequiredView(source, R.id.tvPrinter, "method 'onClick'");
    view7f090355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils
        .findRequiredView(source, R.id.tvJobNmber, "method 'onClick'");
    view7f09032e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils
        .findRequiredView(source, R.id.tvService, "method 'onClick'");
    view7f090313 = view;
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
    // Reading target into a local and nulling the field before any clearing makes a second unbind
    // fail at the null check instead of repeating the work.
    MeFragment target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment no longer holds views of the old layout.
    // MeFragment.initData writes mVersionName without a null check, so it relies on running only
    // while these fields are bound.
    target.mUserName = null;
    target.mAccount = null;
    target.mPersonInfo = null;
    target.mRealNameAuth = null;
    target.mOrderSearch = null;
    target.mInviteUser = null;
    target.mCustomerCode = null;
    target.mVsersionUpdate = null;
    target.mVersionName = null;
    target.mAboutUs = null;
    target.mLoginOut = null;

    // Each anonymous listener holds target, so removing the listeners keeps the old views from
    // reaching the fragment after unbind.
    view7f09034e.setOnClickListener(null);
    view7f09034e = null;
    view7f090358.setOnClickListener(null);
    view7f090358 = null;
    view7f09034b.setOnClickListener(null);
    view7f09034b = null;
    view7f090338.setOnClickListener(null);
    view7f090338 = null;
    view7f09031f.setOnClickListener(null);
    view7f09031f = null;
    view7f09037f.setOnClickListener(null);
    view7f09037f = null;
    view7f090301.setOnClickListener(null);
    view7f090301 = null;
    view7f0900fb.setOnClickListener(null);
    view7f0900fb = null;
    view7f090355.setOnClickListener(null);
    view7f090355 = null;
    view7f09032e.setOnClickListener(null);
    view7f09032e = null;
    view7f090313.setOnClickListener(null);
    view7f090313 = null;
  }
}
