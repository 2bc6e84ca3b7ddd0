/*
 * Binds EditGroupNickNameActivity to its layout. It finds the nickname input and the commit button
 * in source, fills the activity's fields, and sends commit clicks through a debouncing listener to
 * onClick. unbind clears those fields and the listener, and throws IllegalStateException if it is
 * called a second time.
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

public class EditGroupNickNameActivity_ViewBinding implements Unbinder {
  public EditGroupNickNameActivity target;

  public View commitView;

  @UiThread
  public EditGroupNickNameActivity_ViewBinding(final EditGroupNickNameActivity target,
      View source) {
    this.target = target;

    View view;
    target.mInputNickName = Utils.findRequiredViewAsType(source, R.id.input_nike_name, "field 'mInputNickName'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.commit, "field 'mCommit' and method 'onClick'");
    target.mCommit = Utils.castView(view, R.id.commit, "field 'mCommit'", AppCompatButton.class);
    // Kept so that unbind can remove the click listener.
    commitView = view;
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
    EditGroupNickNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputNickName = null;
    target.mCommit = null;

    // Detaching the listener stops a late click from reaching an activity whose fields are already
    // null.
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
