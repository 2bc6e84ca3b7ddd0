/*
 * Connects ShopListActivity to its layout: the constructor stores the list, search field and
 * search button in the activity's public fields and routes button taps to onClick through a
 * debouncing listener. unbind nulls those fields and removes the listener, and throws if called a
 * second time.
 */
package com.talnelin.customermanager.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldevan.widget.view.ClearEditText;
import com.talnelin.customermanager.R;

public class ShopListActivity_ViewBinding implements Unbinder {
    public ShopListActivity target;

    public View searchButton;

    @UiThread
    public ShopListActivity_ViewBinding(final ShopListActivity target, View source) {
        this.target = target;

        View view;
        target.mRvShopList = Utils.findRequiredViewAsType(source, R.id.rv_shop_list, "field 'mRvShopList'", RecyclerView.class);
        target.clearSearchEditText = Utils.findRequiredViewAsType(source, R.id.et_clear_search, "field 'clearSearchEditText'", ClearEditText.class);
        // One lookup of tv_search serves both the tvSearch field and the click handler.
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
        // The cast throws if the view with this id is not a TextView.
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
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
        ShopListActivity target = this.target;
        // Clearing target first makes any later unbind throw instead of touching released views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRvShopList = null;
        target.clearSearchEditText = null;
        target.tvSearch = null;

        searchButton.setOnClickListener(null);
        searchButton = null;
    }
}
