package com.talnelin.customermanager.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnelin.customermanager.R;

public class MaterielRechargeSelectPlatformActivity_ViewBinding implements Unbinder {

    public MaterielRechargeSelectPlatformActivity target;

    @UiThread
    public MaterielRechargeSelectPlatformActivity_ViewBinding(
            MaterielRechargeSelectPlatformActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the layout lacks this id or it is not a RecyclerView,
        // so binding fails at once.
        target.mRvPlatformList = Utils.findRequiredViewAsType(source, R.id.mRvPlatformList, "field 'mRvPlatformList'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MaterielRechargeSelectPlatformActivity target = this.target;
        if (target == null) {
            // unbind may run only once. A second call throws, because target is cleared below.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mRvPlatformList = null;
    }
}
