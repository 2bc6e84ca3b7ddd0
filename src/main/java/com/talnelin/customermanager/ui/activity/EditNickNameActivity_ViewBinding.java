/*
 * Binds EditNickNameActivity's views with the ButterKnife Unbinder contract. The constructor looks
 * up the input box and the commit button in the source view and stores them in the target's
 * fields. It also wires the button to target.onClick through a debouncing listener. unbind
 * reverses all of this.
 */
package com.talnelin.customermanager.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.talnelin.nim.R;

public class EditNickNameActivity_ViewBinding implements Unbinder {
  public EditNickNameActivity target;

  public View commitView;

  @UiThread
  public EditNickNameActivity_ViewBinding(final EditNickNameActivity target, View source) {
    this.target = target;

    View view;
    target.mInputNickName = Utils.findRequiredViewAsType(source, R.id.input_nick_name, "field 'mInputNickName'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.commit_nick_name, "field 'mCommit' and method 'onClick'");
    target.mCommit = Utils.castView(view, R.id.commit_nick_name, "field 'mCommit'", AppCompatButton.class);
    commitView = view;
    // DebouncingOnClickListener passes clicks to doClick, which forwards them to the activity's
    // onClick.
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
    EditNickNameActivity target = this.target;
    // unbind may run once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputNickName = null;
    target.mCommit = null;

    commitView.setOnClickListener(null);
    commitView = null;
  }
}
