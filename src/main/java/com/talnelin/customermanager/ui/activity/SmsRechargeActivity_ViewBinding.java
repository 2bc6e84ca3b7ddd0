/*
 * Connects SmsRechargeActivity to its layout. The constructor assigns recyclerView and routes
 * buy-button clicks to onClick through a debouncing listener, and unbind undoes both. A second
 * unbind throws, because the first call clears target.
 */
package com.talnelin.customermanager.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnelin.customermanager.R;

public class SmsRechargeActivity_ViewBinding implements Unbinder {
    public SmsRechargeActivity target;

    public View buyButton;

    @UiThread
    public SmsRechargeActivity_ViewBinding(final SmsRechargeActivity target, View source) {
        this.target = target;

        View view;
        // Fails with an error naming recyclerView if the id is missing or holds another view type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_buy, "method 'onClick'");
        buyButton = view;
        // The debouncing listener ignores clicks that follow too closely, so one tap starts only
        // one order request.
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
        SmsRechargeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;

        // Removes the listener so the button no longer points at the activity after unbinding.
        buyButton.setOnClickListener(null);
        buyButton = null;
    }
}
