/*
 * Connects ShopBalanceListDetailActivity to its layout: the constructor looks up the list and
 * search field by id and stores them in the activity's public fields, then routes taps on the
 * search button to the activity's onClick through a debouncing listener. unbind undoes this by
 * nulling those fields and removing the listener, and may be called only once per binding.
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
import com.weldevan.widget.view.ClearEditText;

public class ShopBalanceListDetailActivity_ViewBinding implements Unbinder {
    public ShopBalanceListDetailActivity target;

    /**
     * Kept so unbind can remove the click listener from the same view it was set on.
     */
    public View searchButton;

    @UiThread
    public ShopBalanceListDetailActivity_ViewBinding(final ShopBalanceListDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or of the wrong type, so a layout change fails
        // here rather than later.
        target.mRvBalanceList = Utils.findRequiredViewAsType(source, com.talnelin.customermanager.R.id.rv_balance_list, "field 'mRvBalanceList'", RecyclerView.class);
        target.searchView = Utils.findRequiredViewAsType(source, R.id.edit_query, "field 'searchView'", ClearEditText.class);
        view = Utils.findRequiredView(source, com.talnelin.customermanager.R.id.tv_search, "method 'onClick'");
        searchButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ShopBalanceListDetailActivity target = this.target;
        // A second unbind finds target already null and throws, which guards against releasing the
        // bindings twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRvBalanceList = null;
        target.searchView = null;

        searchButton.setOnClickListener(null);
        searchButton = null;
    }
}
