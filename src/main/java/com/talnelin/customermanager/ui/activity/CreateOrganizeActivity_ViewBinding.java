/*
 * Looks up CreateOrganizeActivity's name field and default switch by id into its fields, and
 * routes confirm-button clicks to onClick through a debouncing listener. unbind nulls those fields
 * and removes the listener; it throws IllegalStateException if the bindings were already cleared.
 */
package com.talnelin.customermanager.ui.activity;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldevan.widget.view.RegexEditText;
import com.talnelin.nim.R;

public class CreateOrganizeActivity_ViewBinding implements Unbinder {
    public CreateOrganizeActivity target;

    public View viewConfirm;

    @UiThread
    public CreateOrganizeActivity_ViewBinding(final CreateOrganizeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type, so the
        // layout must hold both a RegexEditText and a Switch with these ids.
        target.mRoleName = Utils.findRequiredViewAsType(source, R.id.role_name_etxt, "field 'mRoleName'", RegexEditText.class);
        target.mSwitch = Utils.findRequiredViewAsType(source, R.id.sw_is_default_organize, "field 'mSwitch'", Switch.class);
        view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onClick'");
        viewConfirm = view;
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
        CreateOrganizeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRoleName = null;
        target.mSwitch = null;

        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}
