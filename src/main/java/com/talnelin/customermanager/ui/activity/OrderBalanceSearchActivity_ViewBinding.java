/*
 * Binds the order list RecyclerView of the balance search activity from a root view and releases
 * it on unbind. Because target is set to null on the first unbind, any later call throws.
 */
package com.talnelin.customermanager.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnelin.nim.R;

    public class OrderBalanceSearchActivity_ViewBinding implements Unbinder {
      public OrderBalanceSearchActivity target;

      @UiThread
        public OrderBalanceSearchActivity_ViewBinding(OrderBalanceSearchActivity target, View source) {
            this.target = target;


            target.mOrderListView = Utils.findRequiredViewAsType(source, R.id.mOrderListView, "field 'mOrderListView'", RecyclerView.class);

        }

        @Override
        @CallSuper
    public void unbind() {
            OrderBalanceSearchActivity target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");


            this.target = null;


            target.mOrderListView = null;

        }

    }
