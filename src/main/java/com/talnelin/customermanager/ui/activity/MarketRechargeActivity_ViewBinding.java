/*
 * Binds MarketRechargeActivity's views to its fields and sends clicks on two of them, the thermal
 * paper arrow and the recharge submit button, to the activity's onClick. The constructor fills the
 * activity's fields from the source hierarchy and also keeps the two clickable views here. unbind
 * relies on those kept views to detach the listeners after the activity's fields are nulled, and
 * may run only once.
 */
package com.talnelin.customermanager.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnelin.nim.R;

public class MarketRechargeActivity_ViewBinding implements Unbinder {
    public MarketRechargeActivity target;
    /**
     * Held apart from target's fields because unbind nulls those first and still needs these to
     * remove the listeners.
     */
    public View rechargeSubmitView;
    public View thermalPaperArrowView;

    /**
     * Runs on the main thread after inflation; a missing id or a view of another type throws from
     * the Butter Knife lookup with the quoted field named in the message.
     */
    @UiThread
    public MarketRechargeActivity_ViewBinding(final MarketRechargeActivity target, View source) {
        this.target = target;

        target.tvKName = Utils.findRequiredViewAsType(source, R.id.tvK_name, "field 'tvKName'", TextView.class);
        target.llContentRoot = Utils.findRequiredViewAsType(source, R.id.llContentRoot, "field 'llContentRoot'", LinearLayout.class);
        // Fetched as a plain View and cast afterwards, since the same object serves as
        // target.mThermalPaperArrow and as the listener holder.
        View view = Utils.findRequiredView(source, R.id.mThermalPaperArrow, "field 'mThermalPaperArrow' and method 'onClick'");
        target.mThermalPaperArrow = Utils.castView(view, R.id.mThermalPaperArrow, "field 'mThermalPaperArrow'", AppCompatImageView.class);
        this.thermalPaperArrowView = view;

        // Debounced: a second tap that comes before the first has been re-enabled on the main
        // thread does not reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.mThermalPaperType = Utils.findRequiredViewAsType(source, R.id.mThermalPaperType, "field 'mThermalPaperType'", AppCompatTextView.class);
        target.mThermalPaperNumName = Utils.findRequiredViewAsType(source, R.id.mThermalPaperNumName, "field 'mThermalPaperNumName'", AppCompatTextView.class);
        target.mThermalPaperUnitPrice = Utils.findRequiredViewAsType(source, R.id.mThermalPaperUnitPrice, "field 'mThermalPaperUnitPrice'", AppCompatTextView.class);
        target.mThermalPaperTotalPrice = Utils.findRequiredViewAsType(source, R.id.mThermalPaperTotalPrice, "field 'mThermalPaperTotalPrice'", AppCompatTextView.class);
        target.mThermalPaperTotalPriceName = Utils.findRequiredViewAsType(source, R.id.mThermalPaperTotalPriceName, "field 'mThermalPaperTotalPriceName'", AppCompatTextView.class);
        target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tvTotalNum, "field 'tvTotalNum'", TextView.class);
        target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btRechargeSubmit, "field 'mBtRechargeSubmit' and method 'onClick'");
        target.mBtRechargeSubmit = Utils.castView(view, R.id.btRechargeSubmit, "field 'mBtRechargeSubmit'", AppCompatButton.class);
        this.rechargeSubmitView = view;

        // Shares the arrow's handler, so onClick receives either view and has only the passed view
        // to tell them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        MarketRechargeActivity target = this.target;

        // A null target means unbind already ran; it is nulled first so the else branch throws on
        // any repeat call.
        if(target != null) {
            this.target = null;
            target.tvKName = null;
            target.llContentRoot = null;
            target.mThermalPaperArrow = null;
            target.mThermalPaperType = null;
            target.mThermalPaperNumName = null;
            target.mThermalPaperUnitPrice = null;
            target.mThermalPaperTotalPrice = null;
            target.mThermalPaperTotalPriceName = null;
            target.tvTotalNum = null;
            target.tvTotalAmount = null;
            target.mBtRechargeSubmit = null;
            // Detaching the listeners releases their captured reference to the activity.
            this.thermalPaperArrowView.setOnClickListener(null);
            this.thermalPaperArrowView = null;
            this.rechargeSubmitView.setOnClickListener(null);
            this.rechargeSubmitView = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
