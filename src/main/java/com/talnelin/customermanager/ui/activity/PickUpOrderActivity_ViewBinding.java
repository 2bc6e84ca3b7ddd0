/*
 * Connects PickUpOrderActivity's annotated view fields to views found in a source view and
 * forwards clicks on three of them to the activity's onClick. The constructor looks up each
 * required view by id and casts it to the field's type. For the clickable ones it also keeps its
 * own reference and attaches a debouncing listener. unbind reverses all of this and can run only
 * once.
 */
package com.talnelin.customermanager.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldevan.widget.view.ClearEditText;
import com.talnelin.customermanager.ui.widget.loadrefreshlayout.RecyclerRefreshLayout;
import com.talnelin.nim.R;

public class PickUpOrderActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind, which treats null as the already-unbound
     * state.
     */
    public PickUpOrderActivity target;

    /**
     * Kept so unbind can still detach the listener after the activity's own fields are cleared.
     */
    public View printFilterView;

    public View createOrderView;

    public View selectFilterView;

    @UiThread
    public PickUpOrderActivity_ViewBinding(final PickUpOrderActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field in the error raised when the view is missing or
        // of the wrong type.
        target.mTopSearchTv = Utils.findRequiredViewAsType(source, R.id.mTopSearchTv, "field 'mTopSearchTv'", TextView.class);
        target.mTopSearchFilter = Utils.findRequiredViewAsType(source, R.id.mTopSearchFilter, "field 'mTopSearchFilter'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.print_filter_framelayout, "field 'print_filter_framelayout' and method 'onClick'");
        target.print_filter_framelayout = Utils.castView(view, R.id.print_filter_framelayout, "field 'print_filter_framelayout'", FrameLayout.class);
        printFilterView = view;
        // The debouncing listener passes clicks to the activity's shared onClick switch, which
        // dispatches by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", RecyclerRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.mCreateOrder, "field 'mCreateOrder' and method 'onClick'");
        target.mCreateOrder = Utils.castView(view, R.id.mCreateOrder, "field 'mCreateOrder'", AppCompatButton.class);
        createOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTopSelectFilterLayout, "field 'mTopSelectFilterLayout' and method 'onClick'");
        target.mTopSelectFilterLayout = Utils.castView(view, R.id.mTopSelectFilterLayout, "field 'mTopSelectFilterLayout'", LinearLayout.class);
        selectFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.et_input_search_key1 = Utils.findRequiredViewAsType(source, R.id.et_input_search_key1, "field 'et_input_search_key1'", ClearEditText.class);
        target.mRvOrderStatus = Utils.findRequiredViewAsType(source, R.id.mRvOrderStatus, "field 'mRvOrderStatus'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PickUpOrderActivity target = this.target;
        if (target == null) {
            // A second unbind throws instead of silently doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // All bound fields on the activity are cleared so it no longer holds the views.
        target.mTopSearchTv = null;
        target.mTopSearchFilter = null;
        target.print_filter_framelayout = null;
        target.mRefreshLayout = null;
        target.recyclerView = null;
        target.mCreateOrder = null;
        target.mTopSelectFilterLayout = null;
        target.et_input_search_key1 = null;
        target.mRvOrderStatus = null;

        // Listeners are removed from the kept views so they no longer reference the activity.
        printFilterView.setOnClickListener(null);
        printFilterView = null;
        createOrderView.setOnClickListener(null);
        createOrderView = null;
        selectFilterView.setOnClickListener(null);
        selectFilterView = null;
    }
}
