/*
 * Binds the invite screen's phone input and commit button to the activity and forwards commit taps
 * to its onClick, which starts the invite request; unbind releases the fields and the listener.
 */
package com.talnelin.customermanager.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnelin.nim.R;

/**
 * 邀请用户
 */
public class InviteUserActivity_ViewBinding implements Unbinder {
  public InviteUserActivity target;

  /**
   * Kept so unbind can detach the click listener; the phone input needs no such field because it
   * has no listener.
   */
  public View inviteCommitView;

  @UiThread
  public InviteUserActivity_ViewBinding(final InviteUserActivity target, View source) {
    this.target = target;

    View view;
    target.inviteUserPhone = Utils.findRequiredViewAsType(source, R.id.invite_user_phone, "field 'inviteUserPhone'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.invite_commit, "field 'inviteCommit' and method 'onClick'");
    target.inviteCommit = Utils.castView(view, R.id.invite_commit, "field 'inviteCommit'", AppCompatButton.class);
    inviteCommitView = view;
    // The debouncing listener ignores a second tap until a reset posted to the main thread has
    // run, so a fast double tap does not send two invite requests.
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
    InviteUserActivity target = this.target;
    // Throws on a second unbind, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inviteUserPhone = null;
    target.inviteCommit = null;

    inviteCommitView.setOnClickListener(null);
    inviteCommitView = null;
  }
}
