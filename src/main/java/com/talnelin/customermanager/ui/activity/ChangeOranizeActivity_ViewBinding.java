/*
 * Wires ChangeOranizeActivity's views by id. The constructor looks up the list, the two header
 * text views and the switch button, stores them in the activity's fields, and routes switch-button
 * clicks to the activity's onClick through a debouncing listener. unbind reverses this once by
 * nulling the activity's fields and removing the listener.
 */
package com.talnelin.customermanager.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnelin.nim.R;

public class ChangeOranizeActivity_ViewBinding implements Unbinder {
    public ChangeOranizeActivity target;

    public View viewSwitchOrganize;

    @UiThread
    public ChangeOranizeActivity_ViewBinding(final ChangeOranizeActivity target, View source) {
        this.target = target;

        View view;
        target.mRvOrganizeList = Utils.findRequiredViewAsType(source, R.id.rv_organize_list, "field 'mRvOrganizeList'", RecyclerView.class);
        target.mCurrentOrganizeName = Utils.findRequiredViewAsType(source, R.id.current_organize_name, "field 'mCurrentOrganizeName'", AppCompatTextView.class);
        target.mCurrentOrganizePhone = Utils.findRequiredViewAsType(source, R.id.current_organize_phone, "field 'mCurrentOrganizePhone'", AppCompatTextView.class);
        // findRequiredView throws if the layout lacks this id, so the switch button must exist in
        // every layout this binding is used with.
        view = Utils.findRequiredView(source, R.id.bt_switch_organize, "method 'onClick'");
        viewSwitchOrganize = view;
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
        ChangeOranizeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a second unbind hits the null check above and
        // throws IllegalStateException instead of touching the activity again.
        this.target = null;

        target.mRvOrganizeList = null;
        target.mCurrentOrganizeName = null;
        target.mCurrentOrganizePhone = null;

        viewSwitchOrganize.setOnClickListener(null);
        viewSwitchOrganize = null;
    }
}
