/*
 * Binds the shop RecyclerView of AddPlatformShopActivity and sends taps on the shop-list button to
 * its OnClick through a debouncing listener. unbind clears the field and the listener, and it
 * throws if called a second time.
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

public class AddPlatformShopActivity_ViewBinding implements Unbinder {
    public AddPlatformShopActivity target;
    public View viewBtnShopList;

    @UiThread
    public AddPlatformShopActivity_ViewBinding(final AddPlatformShopActivity target, View source) {
        this.target = target;

        View view;
        target.mRvAddShopList = Utils.findRequiredViewAsType(source, R.id.mRvAddShopList, "field 'mRvAddShopList'", RecyclerView.class);
        // The button has no field in the activity; the view is kept only so unbind can detach its
        // listener.
        view = Utils.findRequiredView(source, R.id.btn_shop_list, "method 'OnClick'");
        viewBtnShopList = view;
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
        AddPlatformShopActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvAddShopList = null;

        viewBtnShopList.setOnClickListener(null);
        viewBtnShopList = null;
    }
}
