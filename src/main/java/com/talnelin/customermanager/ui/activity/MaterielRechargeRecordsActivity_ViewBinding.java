/*
 * Assigns the refresh layout and the records list from the inflated view to
 * MaterielRechargeRecordsActivity's fields, and clears them once on unbind; no click listeners are
 * involved.
 */
package com.talnelin.customermanager.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnelin.customermanager.ui.widget.loadrefreshlayout.RecyclerRefreshLayout;
import com.talnelin.nim.R;

public class MaterielRechargeRecordsActivity_ViewBinding implements Unbinder {
    public MaterielRechargeRecordsActivity target;

    /**
     * Runs on the main thread; a missing id or a view of the wrong type throws from the lookup,
     * naming the field.
     */
    @UiThread
    public MaterielRechargeRecordsActivity_ViewBinding(MaterielRechargeRecordsActivity target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", RecyclerRefreshLayout.class);
        target.mRechargeRecordsList = Utils.findRequiredViewAsType(source, R.id.mRechargeRecordsList, "field 'mRechargeRecordsList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MaterielRechargeRecordsActivity target = this.target;
        // target is nulled first, so a second unbind throws instead of clearing twice.
        if(target != null) {
            this.target = null;
            target.mRefreshLayout = null;
            target.mRechargeRecordsList = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
