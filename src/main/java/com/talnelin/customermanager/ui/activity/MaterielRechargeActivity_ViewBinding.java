/*
 * Connects MaterielRechargeActivity to its recharge form: the constructor finds each view by id,
 * casts it to the expected widget type and assigns it to a field of the activity, attaching
 * listeners to the clickable ones. Those clickable views are also kept in this binding's own
 * fields, which unbind needs after the activity's fields are cleared, so unbind is valid only
 * after construction and only once.
 */
package com.talnelin.customermanager.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldevan.widget.view.RegexEditText;
import com.talnelin.nim.R;

/**
 * Binds MaterielRechargeActivity's views. Four views take clicks, all routed to target.onClick:
 * the submit button, the coupon amount, the credit recharge button and the credit tip.
 */
public class MaterielRechargeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the binding as cleared.
     */
    public MaterielRechargeActivity target;
    /**
     * creditTipView is the only reference this binding keeps to fl_my_credit_tip, since that view
     * is bound to a method only and has no field on the activity.
     */
    public View creditTipView;
    public View creditRechargeView;
    public View rechargeSubmitView;
    public View couponAmountView;

    /**
     * Must run on the main thread with source already inflated; a missing id or a view of an
     * unexpected type throws IllegalStateException from the lookup, naming the quoted field.
     */
    @UiThread
    public MaterielRechargeActivity_ViewBinding(final MaterielRechargeActivity target, View source) {
        this.target = target;

        target.mTvPayAmountTip = Utils.findRequiredViewAsType(source, R.id.tv_amount_tip, "field 'mTvPayAmountTip'", AppCompatTextView.class);
        target.mTvRechargeAmount = Utils.findRequiredViewAsType(source, R.id.tv_recharge_amount, "field 'mTvRechargeAmount'", AppCompatTextView.class);
        target.mTvPlatformName = Utils.findRequiredViewAsType(source, R.id.tv_platform_name, "field 'mTvPlatformName'", AppCompatTextView.class);
        target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvShopName'", AppCompatTextView.class);
        // Binding only casts to RegexEditText, so the layout must declare that class or a subclass
        // at this id.
        target.mInputOrderCount = Utils.findRequiredViewAsType(source, R.id.input_order_count, "field 'mInputOrderCount'", RegexEditText.class);
        // Views that both fill a field and take clicks are found untyped first, then cast, so one
        // object serves as the typed field and the listener holder.
        View view = Utils.findRequiredView(source, R.id.btRechargeSubmit, "field 'mBtRechargeSubmit' and method 'onClick'");
        target.mBtRechargeSubmit = Utils.castView(view, R.id.btRechargeSubmit, "field 'mBtRechargeSubmit'", AppCompatButton.class);
        this.rechargeSubmitView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // The radio group and its amount options are bound as fields only; this binding attaches
        // no listener to them.
        target.mRg = Utils.findRequiredViewAsType(source, R.id.type_rg, "field 'mRg'", RadioGroup.class);
        target.mPrice = Utils.findRequiredViewAsType(source, R.id.rb_type_price, "field 'mPrice'", AppCompatTextView.class);
        target.mRb100 = Utils.findRequiredViewAsType(source, R.id.rb_type_100, "field 'mRb100'", AppCompatRadioButton.class);
        target.mRb500 = Utils.findRequiredViewAsType(source, R.id.rb_type_500, "field 'mRb500'", AppCompatRadioButton.class);
        target.mRb1000 = Utils.findRequiredViewAsType(source, R.id.rg_type_1000, "field 'mRb1000'", AppCompatRadioButton.class);
        target.mRb5000 = Utils.findRequiredViewAsType(source, R.id.rb_type_5000, "field 'mRb5000'", AppCompatRadioButton.class);
        target.llCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
        target.tvPayableAmount = Utils.findRequiredViewAsType(source, R.id.tv_payable_amount, "field 'tvPayableAmount'", TextView.class);
        // tvCouponAmount is both a field and a click target, unlike tvPayableAmount and
        // tvActuallyPayAmount, which are display fields only.
        view = Utils.findRequiredView(source, R.id.tv_coupon_amount, "field 'tvCouponAmount' and method 'onClick'");
        target.tvCouponAmount = Utils.castView(view, R.id.tv_coupon_amount, "field 'tvCouponAmount'", TextView.class);
        this.couponAmountView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.tvActuallyPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_actually_pay_amount, "field 'tvActuallyPayAmount'", TextView.class);
        target.llCreditRecharge = Utils.findRequiredViewAsType(source, R.id.ll_credit_recharge, "field 'llCreditRecharge'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.bt_credit_recharge, "field 'btCreditRecharge' and method 'onClick'");
        target.btCreditRecharge = Utils.castView(view, R.id.bt_credit_recharge, "field 'btCreditRecharge'", Button.class);
        this.creditRechargeView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // Bound to the method only, so findRequiredView is used without castView and no field on
        // the target is set; the description names just the method.
        view = Utils.findRequiredView(source, R.id.fl_my_credit_tip, "method 'onClick'");
        this.creditTipView = view;

        // Debounced like the others, so a rapid second tap before the first is re-enabled does not
        // reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

    }

    /**
     * Nulls every field, then detaches all four listeners. A second call throws.
     */
    @Override
    @CallSuper
    public void unbind() {
        MaterielRechargeActivity target = this.target;
        // target doubles as the bound flag: nulling it first makes any repeat call reach the else
        // branch.
        if(target != null) {
            this.target = null;
            target.mTvPayAmountTip = null;
            target.mTvRechargeAmount = null;
            target.mTvPlatformName = null;
            target.mTvShopName = null;
            target.mInputOrderCount = null;
            target.mBtRechargeSubmit = null;
            target.mRg = null;
            target.mPrice = null;
            target.mRb100 = null;
            target.mRb500 = null;
            target.mRb1000 = null;
            target.mRb5000 = null;
            target.llCoupon = null;
            target.tvPayableAmount = null;
            target.tvCouponAmount = null;
            target.tvActuallyPayAmount = null;
            target.llCreditRecharge = null;
            target.btCreditRecharge = null;
            this.rechargeSubmitView.setOnClickListener(null);
            this.rechargeSubmitView = null;
            this.creditRechargeView.setOnClickListener(null);
            this.creditRechargeView = null;
            this.couponAmountView.setOnClickListener(null);
            this.couponAmountView = null;
            // fl_my_credit_tip has no activity field to clear, so removing this listener is the
            // only cleanup for it.
            this.creditTipView.setOnClickListener(null);
            this.creditTipView = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
