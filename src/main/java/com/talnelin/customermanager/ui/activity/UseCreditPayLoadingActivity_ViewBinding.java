/*
 * Looks up the activity's two tip views and its button in the source view and stores them in the
 * activity's fields. It also connects the button's clicks to target.onClick through a debouncing
 * listener, which drops rapid repeat clicks. unbind reverses all of this exactly once: it clears
 * the target, the view fields and the listener, and a second call throws.
 */
package com.talnelin.customermanager.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnelin.customermanager.R;

/**
 * Binds UseCreditPayLoadingActivity's two tips and its button; the button's clicks go to
 * target.onClick.
 */
public class UseCreditPayLoadingActivity_ViewBinding implements Unbinder {
    public UseCreditPayLoadingActivity target;

    public View userCreditView;

    @UiThread
    public UseCreditPayLoadingActivity_ViewBinding(final UseCreditPayLoadingActivity target, View source) {
        this.target = target;

        View view;
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'tvTip2'", TextView.class);
        // The description string only labels the error thrown when the id is missing; here it
        // names both the field and the click method bound to this view.
        view = Utils.findRequiredView(source, R.id.bt_user_credit, "field 'btUserCredit' and method 'onClick'");
        target.btUserCredit = Utils.castView(view, R.id.bt_user_credit, "field 'btUserCredit'", AppCompatButton.class);
        // The raw view is kept separately so that unbind can still remove its listener after the
        // target's field is cleared.
        userCreditView = view;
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
        UseCreditPayLoadingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTip = null;
        target.tvTip2 = null;
        target.btUserCredit = null;

        userCreditView.setOnClickListener(null);
        userCreditView = null;
    }
}
