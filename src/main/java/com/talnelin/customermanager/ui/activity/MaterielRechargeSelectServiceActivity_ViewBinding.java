package com.talnelin.customermanager.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnelin.customermanager.R;

public class MaterielRechargeSelectServiceActivity_ViewBinding implements Unbinder {

    public MaterielRechargeSelectServiceActivity target;

    @UiThread
    public MaterielRechargeSelectServiceActivity_ViewBinding(
            MaterielRechargeSelectServiceActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the layout lacks this id or it is not a RecyclerView.
        target.mRvServiceList = Utils.findRequiredViewAsType(source, R.id.mRvServiceList, "field 'mRvServiceList'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MaterielRechargeSelectServiceActivity target = this.target;
        if (target == null) {
            // unbind may run only once. A second call throws, because target is cleared below.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mRvServiceList = null;
    }
}
