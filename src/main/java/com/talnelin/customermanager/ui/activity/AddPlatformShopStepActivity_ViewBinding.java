/*
 * Binds the three step texts of AddPlatformShopStepActivity, sending taps on the first and third
 * to its OnClick through debouncing listeners. The second text is bound as a field only, with no
 * listener. unbind nulls the three fields and detaches both listeners, and it throws if the
 * bindings were already cleared.
 */
package com.talnelin.customermanager.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnelin.customermanager.R;

public class AddPlatformShopStepActivity_ViewBinding implements Unbinder {
    public AddPlatformShopStepActivity target;

    /**
     * Kept so unbind can detach the listeners apart from the activity's fields, which it nulls
     * separately.
     */
    public View viewTvFirst;
    public View viewTvThird;

    @UiThread
    public AddPlatformShopStepActivity_ViewBinding(final AddPlatformShopStepActivity target, View source) {
        this.target = target;

        View view;
        // The lookup fails at bind time if the layout lacks the id; castView then checks that the
        // view is an AppCompatTextView before it is stored.
        view = Utils.findRequiredView(source, R.id.tvFirst, "field 'mTvFirst' and method 'OnClick'");
        target.mTvFirst = Utils.castView(view, R.id.tvFirst, "field 'mTvFirst'", AppCompatTextView.class);
        viewTvFirst = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.mTvSecond = Utils.findRequiredViewAsType(source, R.id.tvSecond, "field 'mTvSecond'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.tvThird, "field 'mTvThird' and method 'OnClick'");
        target.mTvThird = Utils.castView(view, R.id.tvThird, "field 'mTvThird'", AppCompatTextView.class);
        viewTvThird = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddPlatformShopStepActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvFirst = null;
        target.mTvSecond = null;
        target.mTvThird = null;

        viewTvFirst.setOnClickListener(null);
        viewTvFirst = null;
        viewTvThird.setOnClickListener(null);
        viewTvThird = null;
    }
}
