/*
 * Assigns the four view fields of SuccessOrderActivity from the layout and sends btn_back clicks
 * to its onClick through a debouncing listener. unbind clears those fields and the listener and
 * may run only once; a second call throws because target is already null.
 */
package com.talnelin.customermanager.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnelin.customermanager.R;

public class SuccessOrderActivity_ViewBinding implements Unbinder {
    public SuccessOrderActivity target;

    public View backButton;

    @UiThread
    public SuccessOrderActivity_ViewBinding(final SuccessOrderActivity target, View source) {
        this.target = target;

        View view;
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", AppCompatTextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", AppCompatTextView.class);
        // btn_back is looked up once and used both as the btnBack field and as the click source,
        // so the error text names both uses if the view is missing.
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
        // castView checks that the found view is an AppCompatButton before assigning it.
        target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", AppCompatButton.class);
        // Kept separately so unbind can still remove the listener after target.btnBack has been
        // nulled.
        backButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // All four views must exist in activity_success_order, or the constructor fails at the
        // first one missing.
        target.ivAuthor = Utils.findRequiredViewAsType(source, R.id.iv_author, "field 'ivAuthor'", AppCompatImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SuccessOrderActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvContent = null;
        target.tvTip = null;
        target.btnBack = null;
        target.ivAuthor = null;

        backButton.setOnClickListener(null);
        backButton = null;
    }
}
