/*
 * Lets a user recharge a count of materiel for a shop. The count is typed in or picked from four
 * preset buttons, priced from a unit price fetched from the server, optionally reduced by a
 * coupon, and submitted as an order paid either normally or through a recharge-first, pay-later
 * credit route. initView reads intent extras and calls loadMaterielInfo. When that succeeds, it
 * binds the price and preset counts, then chains loadRewardCards for coupons and queryCreditInfo
 * for the credit line. The count field and preset buttons funnel into calculateRechargeAmount,
 * which fills the shared amount fields that the coupon page, the credit check and submitOrder
 * read.
 */
package com.talnelin.customermanager.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.weldevan.widget.view.RegexEditText;
import com.umeng.analytics.MobclickAgent;
import com.talnelin.customermanager.CMApplication;
import com.talnelin.customermanager.entity.Coupon;
import com.talnelin.customermanager.entity.CreateMaterialOrder;
import com.talnelin.customermanager.entity.MaterielInfo;
import com.talnelin.customermanager.entity.MaterielInfoList;
import com.talnelin.customermanager.entity.RequestParameter;
import com.talnelin.customermanager.entity.RewardCardRes;
import com.talnelin.customermanager.entity.UserInfo;
import com.talnelin.customermanager.entity.requestentity.ReqQueryCreditParameter;
import com.talnelin.customermanager.entity.requestentity.RequestCreateMaterielOrderParameter;
import com.talnelin.customermanager.entity.requestentity.RequestCreateOrderParameter;
import com.talnelin.customermanager.entity.requestentity.RequestMaterialInfoParameter;
import com.talnelin.customermanager.entity.requestentity.RequestMaterialParameter;
import com.talnelin.customermanager.entity.requestentity.ResponseQueryCredit;
import com.talnelin.customermanager.ui.activity.creditpay.CreditPaymentWebViewActivity;
import com.talnelin.customermanager.ui.common.CommonActivity;
import com.talnelin.nim.R;

import app.network.HttpClient;
import app.network.RequestCallback2;
import app.util2.CommonUtil2;
import app.common.manager.util.DateUtils;
import app.util.AppLogger;
import app.pay.handler.PayJsHandler;
import app.autosize.WebLauncher;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class MaterielRechargeActivity extends CommonActivity {


    /**
     * Shows "(单价：<price>元)" once bindMaterielInfo has a non-zero unit price, otherwise the "暂无"
     * placeholder.
     */
    @BindView(R.id.rb_type_price)
    public AppCompatTextView mPrice;

    /**
     * The four preset count buttons are handled alike. bindMaterielInfo may overwrite their labels
     * by index from rechargeNumList. Each button's view tag holds a Boolean "selected" flag that
     * its click handler toggles, so the tag must never be null when clicked.
     */
    @BindView(R.id.rb_type_100)
    public AppCompatRadioButton mRb100;

    @BindView(R.id.rb_type_500)
    public AppCompatRadioButton mRb500;

    @BindView(R.id.rg_type_1000)
    public AppCompatRadioButton mRb1000;

    @BindView(R.id.rb_type_5000)
    public AppCompatRadioButton mRb5000;

    @BindView(R.id.type_rg)
    public RadioGroup mRg;

    /**
     * The recharge count is read back as a trimmed string and parsed with Long.parseLong. An empty
     * value means "no count chosen" everywhere in this class.
     */
    @BindView(R.id.input_order_count)
    public RegexEditText mInputOrderCount;
    /**
     * The tip and the plain recharge amount below it are hidden whenever rewardView is true,
     * because the coupon row then shows the payable and actual amounts instead.
     */
    @BindView(R.id.tv_amount_tip)
    public AppCompatTextView mTvPayAmountTip;
    @BindView(R.id.tv_recharge_amount)
    public AppCompatTextView mTvRechargeAmount;

    @BindView(R.id.btRechargeSubmit)
    public AppCompatButton mBtRechargeSubmit;

    @BindView(R.id.tv_shop_name)
    public AppCompatTextView mTvShopName;

    @BindView(R.id.tv_platform_name)
    public AppCompatTextView mTvPlatformName;

    /**
     * Clicking this label opens the coupon picker. It also displays either the available coupon
     * count or the selected deduction.
     */
    @BindView(R.id.tv_coupon_amount)
    public TextView tvCouponAmount;
    @BindView(R.id.ll_coupon)
    public LinearLayout llCoupon;
    /**
     * The credit row is made visible only by queryCreditInfo, when the branch flag is set and the
     * credit feature is open.
     */
    @BindView(R.id.ll_credit_recharge)
    public LinearLayout llCreditRecharge;
    @BindView(R.id.bt_credit_recharge)
    public Button btCreditRecharge;

    /**
     * In coupon mode, tvPayableAmount shows totalPayAmount and tvActuallyPayAmount shows the
     * amount after the coupon deduction.
     */
    @BindView(R.id.tv_payable_amount)
    public TextView tvPayableAmount;
    @BindView(R.id.tv_actually_pay_amount)
    public TextView tvActuallyPayAmount;


    /**
     * Holds the first entry of the server's info list. It stays null until loadMaterielInfo
     * succeeds with a non-empty list. Every click path checks it, together with a zero unit price,
     * before doing any pricing.
     */
    public MaterielInfo materielInfo;
    /**
     * Equals totalPayAmount minus couponDeduction, set with each amount and each coupon result.
     */
    public float actualPayAmount; //实付金额
    /**
     * The pre-coupon total, rounded to two decimals through DecimalFormat in
     * calculateRechargeAmount. It is passed to the coupon picker, compared against the available
     * credit, and sent with coupon orders.
     */
    public float totalPayAmount; //应付金额
    /**
     * The amount taken off by the selected coupon, as returned by the coupon picker. It is reset
     * to 0 whenever the count changes in coupon mode. When it is greater than 0, credit recharge
     * is refused.
     */
    public float couponDeduction; //优惠券抵扣金额
    /**
     * Refilled by loadRewardCards only when the response carries a non-null list. The same list
     * instance is handed to the coupon picker as a Serializable extra.
     */
    public List<Coupon> coupons = new ArrayList<>();
    /**
     * Equals coupons.size() after the last successful coupon query. A value of 0 stops the coupon
     * picker from opening.
     */
    public int couponCount;//优惠券张数
    /**
     * Sent to the coupon picker so it can mark the current choice. Resetting it to "" means no
     * coupon is chosen.
     */
    public String selectedRewardCode;
    /**
     * Set from the coupon query's rewardView flag. It switches the screen between plain-amount
     * mode and coupon mode, both in calculateRechargeAmount and in clearCouponSelection.
     */
    public boolean rewardView;//是否展示优惠券
    /**
     * Non-null only after the coupon picker returns one. Together with rewardView, it decides
     * whether submitOrder attaches deduction data.
     */
    public Coupon selectedCoupon;

    /**
     * Read from the "parameter" intent extra. loadMaterielInfo writes serviceCode into its first
     * order before sending it, so getOrders() must have at least one entry.
     */
    public RequestMaterialInfoParameter materielInfoParameter;

    /**
     * Stays null until the credit query succeeds. A failed query leaves the previous value in
     * place. The credit button uses it to choose between submitting a credit order and opening the
     * credit web page.
     */
    public ResponseQueryCredit creditInfo; //赊销信息

    /**
     * Either the "NORMAL" default or the value passed in the intent. It is written into both the
     * info request and the order, and "YTOCOD" switches the platform label suffix to "/COD".
     */
    public String serviceCode = "NORMAL";// NORMAL-普通模式 YTOCOD-COD模式
    public String shopName = "";// 店铺名称
    public String platformName = "";// 充值平台
    /**
     * Taken from the "kName" extra and sent unchanged as the order's Kname.
     */
    public String productName = "";


    @Override
    public int getLayoutId() {

        return R.layout.activity_materiel_recharge;
    }

    @Override
    public void initView() {
        // All extras are read before any view text is set. A missing "serviceCode" falls back to
        // "NORMAL", but shopName and platformName may stay null.
        materielInfoParameter = (RequestMaterialInfoParameter) getIntent().getSerializableExtra("parameter");
        shopName = getIntent().getStringExtra("shopName");
        serviceCode = getIntent().getStringExtra("serviceCode");
        if (TextUtils.isEmpty(serviceCode)) {
            serviceCode = "NORMAL";
        }
        platformName = getIntent().getStringExtra("shopPlatform");
        productName = getIntent().getStringExtra("kName");
        mTvShopName.setText(shopName);
        AppLogger.log("非A充值模式kName:", productName);
        // The platform label combines the platform name with a mode suffix derived from
        // serviceCode.
        if ("YTOCOD".equals(serviceCode)) {
            mTvPlatformName.setText("充值平台：" + platformName + "/COD");
        } else {
            mTvPlatformName.setText("充值平台：" + platformName + "/普通");

        }
        // Starts the asynchronous info request. The listeners and tag defaults set below are in
        // place before the user can act, but the price may not be.
        loadMaterielInfo();

        // 设置充值数量输入监听
        mInputOrderCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field, including the setText("") done by a deselected preset
                // button, shows "--" and drops any coupon choice.
                String trim = s.toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    mTvRechargeAmount.setText("--");
                    clearCouponSelection();
                    return;
                }
                // The view is expected to hold digits only, since the text goes straight to
                // Long.parseLong. updateRechargeAmount recalculates on every keystroke, which
                // resets the coupon selection in coupon mode.
                long inputOrderCount = Long.parseLong(trim);
                updateRechargeAmount();

                // 充值数量联动选择按钮
                if (inputOrderCount == 100) {
                    // Highlighting follows the typed count, but it matches only the literal counts
                    // 100, 500, 1000 and 5000. This is independent of the labels bindMaterielInfo
                    // may have put on the buttons.
                    mRb100.setTag(true);
                    mRb100.setBackgroundResource(R.drawable.shape_select_bg);
                    mRb100.setTextColor(getResources().getColor(R.color.white));
                    mRb500.setBackgroundResource(R.drawable.shape_unselect_bg);
                    mRb500.setTextColor(getResources().getColor(R.color.titleTextColor));
                    mRb1000.setBackgroundResource(R.drawable.shape_unselect_bg);
                    mRb1000.setTextColor(getResources().getColor(R.color.titleTextColor));
                } else if (inputOrderCount == 1000) {
                    mRb1000.setTag(true);
                    mRb1000.setBackgroundResource(R.drawable.shape_select_bg);
                    mRb1000.setTextColor(getResources().getColor(R.color.white));
                    mRb500.setBackgroundResource(R.drawable.shape_unselect_bg);
                    mRb500.setTextColor(getResources().getColor(R.color.titleTextColor));
                    mRb100.setBackgroundResource(R.drawable.shape_unselect_bg);
                    mRb100.setTextColor(getResources().getColor(R.color.titleTextColor));
                    mRb5000.setBackgroundResource(R.drawable.shape_unselect_bg);
                    mRb5000.setTextColor(getResources().getColor(R.color.titleTextColor));
                } else if (inputOrderCount == 500) {
                    mRb500.setTag(true);
                    mRb500.setBackgroundResource(R.drawable.shape_select_bg);
                    mRb500.setTextColor(getResources().getColor(R.color.white));
                    mRb100.setBackgroundResource(R.drawable.shape_unselect_bg);
                    mRb100.setTextColor(getResources().getColor(R.color.titleTextColor));
                    mRb1000.setBackgroundResource(R.drawable.shape_unselect_bg);
                    mRb1000.setTextColor(getResources().getColor(R.color.titleTextColor));
                    mRb5000.setBackgroundResource(R.drawable.shape_unselect_bg);
                    mRb5000.setTextColor(getResources().getColor(R.color.titleTextColor));
                } else if (inputOrderCount == 5000) {
                    mRb5000.setTag(true);
                    mRb5000.setBackgroundResource(R.drawable.shape_select_bg);
                    mRb5000.setTextColor(getResources().getColor(R.color.white));
                    mRb500.setBackgroundResource(R.drawable.shape_unselect_bg);
                    mRb500.setTextColor(getResources().getColor(R.color.titleTextColor));
                    mRb1000.setBackgroundResource(R.drawable.shape_unselect_bg);
                    mRb1000.setTextColor(getResources().getColor(R.color.titleTextColor));
                    mRb100.setBackgroundResource(R.drawable.shape_unselect_bg);
                    mRb100.setTextColor(getResources().getColor(R.color.titleTextColor));
                } else {
                    // For any other count, every tag is cleared, so the next tap on any preset
                    // counts as a fresh selection.
                    mRb100.setTag(false);
                    mRb500.setTag(false);
                    mRb1000.setTag(false);
                    mRb5000.setTag(false);
                    mRb100.setBackgroundResource(R.drawable.shape_unselect_bg);
                    mRb100.setTextColor(getResources().getColor(R.color.titleTextColor));
                    mRb500.setBackgroundResource(R.drawable.shape_unselect_bg);
                    mRb500.setTextColor(getResources().getColor(R.color.titleTextColor));
                    mRb1000.setBackgroundResource(R.drawable.shape_unselect_bg);
                    mRb1000.setTextColor(getResources().getColor(R.color.titleTextColor));
                    mRb5000.setBackgroundResource(R.drawable.shape_unselect_bg);
                    mRb5000.setTextColor(getResources().getColor(R.color.titleTextColor));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Every tag must be a Boolean before the first click, because each click handler unboxes
        // getTag() with a cast.
        mRb100.setTag(false);
        mRb500.setTag(false);
        mRb1000.setTag(false);
        mRb5000.setTag(false);

        mRb100.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on an already-selected button deselects it and empties the count. A tap on
                // an unselected one selects it exclusively and copies its label into the count
                // field.
                if ((boolean)mRb100.getTag()) {
                    mRb100.setTag(false);
                    // Setting empty text fires the TextWatcher, which also shows "--" and clears
                    // the coupon choice. The explicit calls below repeat that work.
                    mInputOrderCount.setText("");
                    clearCouponSelection();
                    mRb100.setBackgroundResource(R.drawable.shape_unselect_bg);
                    mRb100.setTextColor(getResources().getColor(R.color.titleTextColor));
                    mRb500.setBackgroundResource(R.drawable.shape_unselect_bg);
                    mRb500.setTextColor(getResources().getColor(R.color.titleTextColor));
                    mRb1000.setBackgroundResource(R.drawable.shape_unselect_bg);
                    mRb1000.setTextColor(getResources().getColor(R.color.titleTextColor));
                    mRb5000.setBackgroundResource(R.drawable.shape_unselect_bg);
                    mRb5000.setTextColor(getResources().getColor(R.color.titleTextColor));
                    mTvRechargeAmount.setText("--");
                } else {
                    mRb100.setTag(true);
                    mRb500.setTag(false);
                    mRb1000.setTag(false);
                    mRb5000.setTag(false);
                    // Setting the label as text fires the TextWatcher, which parses it and calls
                    // updateRechargeAmount. The cursor is then moved to the end of the new text.
                    mInputOrderCount.setText(mRb100.getText().toString().trim());
                    mInputOrderCount.setSelection(mInputOrderCount.getText().toString().trim().length());

                    mRb100.setBackgroundResource(R.drawable.shape_select_bg);
                    mRb100.setTextColor(getResources().getColor(R.color.white));
                    mRb500.setBackgroundResource(R.drawable.shape_unselect_bg);
                    mRb500.setTextColor(getResources().getColor(R.color.titleTextColor));
                    mRb1000.setBackgroundResource(R.drawable.shape_unselect_bg);
                    mRb1000.setTextColor(getResources().getColor(R.color.titleTextColor));
                    mRb5000.setBackgroundResource(R.drawable.shape_unselect_bg);
                    mRb5000.setTextColor(getResources().getColor(R.color.titleTextColor));
                    // A second recalculation after the watcher has run. In coupon mode, each call
                    // resets the coupon selection again.
                    updateRechargeAmount();
                }
            }
        });

        mRb500.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle as the 100 button. Here clearCouponSelection runs before the text is
                // emptied, and the watcher clears it again.
                if ((boolean)mRb500.getTag()) {
                    mRb500.setTag(false);
                    clearCouponSelection();
                    mInputOrderCount.setText("");
                    mRb100.setBackgroundResource(R.drawable.shape_unselect_bg);
                    mRb100.setTextColor(getResources().getColor(R.color.titleTextColor));
                    mRb500.setBackgroundResource(R.drawable.shape_unselect_bg);
                    mRb500.setTextColor(getResources().getColor(R.color.titleTextColor));
                    mRb1000.setBackgroundResource(R.drawable.shape_unselect_bg);
                    mRb1000.setTextColor(getResources().getColor(R.color.titleTextColor));
                    mRb5000.setBackgroundResource(R.drawable.shape_unselect_bg);
                    mRb5000.setTextColor(getResources().getColor(R.color.titleTextColor));
                    mTvRechargeAmount.setText("--");
                } else {
                    mRb500.setTag(true);
                    mRb5000.setTag(false);
                    mRb1000.setTag(false);
                    mRb100.setTag(false);
                    mInputOrderCount.setText(mRb500.getText().toString().trim());
                    mInputOrderCount.setSelection(mInputOrderCount.getText().toString().trim().length());

                    mRb500.setBackgroundResource(R.drawable.shape_select_bg);
                    mRb500.setTextColor(getResources().getColor(R.color.white));
                    mRb100.setBackgroundResource(R.drawable.shape_unselect_bg);
                    mRb100.setTextColor(getResources().getColor(R.color.titleTextColor));
                    mRb1000.setBackgroundResource(R.drawable.shape_unselect_bg);
                    mRb1000.setTextColor(getResources().getColor(R.color.titleTextColor));
                    mRb5000.setBackgroundResource(R.drawable.shape_unselect_bg);
                    mRb5000.setTextColor(getResources().getColor(R.color.titleTextColor));
                    updateRechargeAmount();
                }
            }
        });

        mRb1000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((boolean)mRb1000.getTag()) {
                    mRb1000.setTag(false);
                    clearCouponSelection();
                    mInputOrderCount.setText("");
                    mRb100.setBackgroundResource(R.drawable.shape_unselect_bg);
                    mRb100.setTextColor(getResources().getColor(R.color.titleTextColor));
                    mRb500.setBackgroundResource(R.drawable.shape_unselect_bg);
                    mRb500.setTextColor(getResources().getColor(R.color.titleTextColor));
                    mRb1000.setBackgroundResource(R.drawable.shape_unselect_bg);
                    mRb1000.setTextColor(getResources().getColor(R.color.titleTextColor));
                    mRb5000.setBackgroundResource(R.drawable.shape_unselect_bg);
                    mRb5000.setTextColor(getResources().getColor(R.color.titleTextColor));
                    mTvRechargeAmount.setText("--");
                } else {
                    mRb1000.setTag(true);
                    mRb100.setTag(false);
                    mRb500.setTag(false);
                    mRb5000.setTag(false);
                    mInputOrderCount.setText(mRb1000.getText().toString().trim());
                    mInputOrderCount.setSelection(mInputOrderCount.getText().toString().trim().length());

                    mRb1000.setBackgroundResource(R.drawable.shape_select_bg);
                    mRb1000.setTextColor(getResources().getColor(R.color.white));
                    mRb100.setBackgroundResource(R.drawable.shape_unselect_bg);
                    mRb100.setTextColor(getResources().getColor(R.color.titleTextColor));
                    mRb500.setBackgroundResource(R.drawable.shape_unselect_bg);
                    mRb500.setTextColor(getResources().getColor(R.color.titleTextColor));
                    mRb5000.setBackgroundResource(R.drawable.shape_unselect_bg);
                    mRb5000.setTextColor(getResources().getColor(R.color.titleTextColor));
                    updateRechargeAmount();
                }

            }
        });

        mRb5000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((boolean)mRb5000.getTag()) {
                    mRb5000.setTag(false);
                    clearCouponSelection();
                    mInputOrderCount.setText("");
                    mRb100.setBackgroundResource(R.drawable.shape_unselect_bg);
                    mRb100.setTextColor(getResources().getColor(R.color.titleTextColor));
                    mRb500.setBackgroundResource(R.drawable.shape_unselect_bg);
                    mRb500.setTextColor(getResources().getColor(R.color.titleTextColor));
                    mRb1000.setBackgroundResource(R.drawable.shape_unselect_bg);
                    mRb1000.setTextColor(getResources().getColor(R.color.titleTextColor));
                    mRb5000.setBackgroundResource(R.drawable.shape_unselect_bg);
                    mRb5000.setTextColor(getResources().getColor(R.color.titleTextColor));
                    mTvRechargeAmount.setText("--");
                } else {
                    mRb5000.setTag(true);
                    mRb1000.setTag(false);
                    mRb100.setTag(false);
                    mRb500.setTag(false);
                    mInputOrderCount.setText(mRb5000.getText().toString().trim());
                    mInputOrderCount.setSelection(mInputOrderCount.getText().toString().trim().length());

                    mRb5000.setBackgroundResource(R.drawable.shape_select_bg);
                    mRb5000.setTextColor(getResources().getColor(R.color.white));
                    mRb100.setBackgroundResource(R.drawable.shape_unselect_bg);
                    mRb100.setTextColor(getResources().getColor(R.color.titleTextColor));
                    mRb500.setBackgroundResource(R.drawable.shape_unselect_bg);
                    mRb500.setTextColor(getResources().getColor(R.color.titleTextColor));
                    mRb1000.setBackgroundResource(R.drawable.shape_unselect_bg);
                    mRb1000.setTextColor(getResources().getColor(R.color.titleTextColor));
                    updateRechargeAmount();
                }

            }
        });
    }


    @Override
    public void initData() {

    }

    /**
     * The single ButterKnife handler for normal submit, credit submit and coupon selection. Each
     * path validates that a priced materielInfo and a non-empty count exist before acting.
     */
    @OnClick({R.id.btRechargeSubmit, R.id.bt_credit_recharge, R.id.tv_coupon_amount})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btRechargeSubmit://充值
                // A null info or a zero unit price means self-service recharge is unavailable for
                // this outlet, so the flow stops with a toast.
                if (materielInfo == null || materielInfo.getUnitPrice() == 0) {
                    toast("您的服务网点未开通自助充值功能，请联系网点开通");
                    return;
                }
                String count = mInputOrderCount.getText().toString().trim();
                if (TextUtils.isEmpty(count)) {
                    toast(R.string.able_input_count);
                    return;
                }
                // 计算充值金额
                float amount = calculateRechargeAmount(true);

                // The limit applies to the pre-coupon totalPrice, because
                // calculateRechargeAmount(true) keeps the coupon selection. For example, 100000
                // units at 0.6 gives 60000, which is rejected. Passing the check disables the
                // submit button until submitOrder's callback re-enables it.
                if (amount > 50_000) {
                    toast("最大充值金额为50000元");
                    return;
                }

                // 充值按钮防抖动处理
                mBtRechargeSubmit.setEnabled(false);
                // 提交充值订单
                submitOrder();
                break;
            case R.id.bt_credit_recharge: //先充后付
                // With an existing credit line, the order is submitted as arrival type "3".
                // Without one, the branch below opens the credit application page instead.
                if (creditInfo != null && creditInfo.getHasCredit()) {
                    if (materielInfo == null || materielInfo.getUnitPrice() == 0) {
                        toast("您的服务网点未开通自助充值功能，请联系网点开通");
                        return;
                    }
                    String creditCount = mInputOrderCount.getText().toString().trim();
                    if (TextUtils.isEmpty(creditCount)) {
                        toast(R.string.able_input_count);
                        return;
                    }
                    // Credit orders cannot carry a coupon, so a remaining deduction blocks them
                    // until the count is changed or the selection is cleared.
                    if (couponDeduction > 0) {
                        // 暂不支持优惠券
                        toast(R.string.not_use_coupon);
                        return;
                    }
                    // 计算充值金额
                    float amount1 = calculateRechargeAmount(true);

                    // After the 50000 cap, the available credit must cover totalPayAmount, which
                    // the preceding call has just refreshed. For example, 1000 units at 0.5 need
                    // 500.00 of credit.
                    if (amount1 > 50_000) {
                        toast("最大充值金额为50000元");
                        return;
                    }

                    //剩余额度判断
                    if (creditInfo.getAvailableCreditAmount() < totalPayAmount) {
                        toast(R.string.credit_not_enough);
                        return;
                    }
                    // 充值按钮防抖动处理
                    btCreditRecharge.setEnabled(false);
                    // 提交充值订单
                    submitOrder("3");
                } else {
                    // When creditInfo is still null because the query has not succeeded, tapping
                    // the credit button does nothing.
                    if (creditInfo != null) {
                        // The session token from CMApplication is appended as an extra "&token="
                        // query parameter. This assumes getJumpUrl() already contains a query
                        // string.
                        String url = creditInfo.getJumpUrl() + "&token=" + CMApplication.getInstance().getToken();
                        Intent intent = new Intent(this, CreditPaymentWebViewActivity.class);
                        intent.putExtra("url", url);
                        // When the credit page returns RESULT_OK, onCreditPayResult re-queries the
                        // credit line, so the button can switch to the has-credit state.
                        startActivityForResult(intent, (resultCode, data) -> this.onCreditPayResult(resultCode, data));
                    }
                }
                break;
            case R.id.tv_coupon_amount:
                if (materielInfo == null || materielInfo.getUnitPrice() == 0) {
                    toast("您的服务网点未开通自助充值功能，请联系网点开通");
                    return;
                }
                String count1 = mInputOrderCount.getText().toString().trim();
                if (TextUtils.isEmpty(count1)) {
                    toast(R.string.able_input_count);
                    return;
                }
                // The picker opens only when at least one coupon was returned. Otherwise the tap
                // is silently ignored.
                if (couponCount > 0) {
                    Intent intent = new Intent(this, SelectCouponActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("selectRewardCardCode", selectedRewardCode);
                    bundle.putFloat("payableAmount", totalPayAmount);
                    // It receives the current selection code, the rounded totalPayAmount and the
                    // full coupon list. Its result comes back through onCouponSelected.
                    bundle.putSerializable("rewardList", (Serializable) coupons);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, (resultCode, data) -> this.onCouponSelected(resultCode, data));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns without any request if the intent carried no parameter. showProgress here is paired
     * with hideLoading in both callbacks.
     */
    public final void loadMaterielInfo() {
        if (materielInfoParameter == null) {
            return;
        }
        showProgress();

        // Only the first order gets the current serviceCode. The whole parameter object is then
        // serialized, so the change is sent with the request.
        RequestMaterialParameter param = materielInfoParameter.getOrders().get(0);
        param.setServiceCode(serviceCode);

        // Requests are sent as a Base64 JSON string in the encryptText field of RequestParameter.
        // The other queries in this class follow the same pattern.
        String s = CommonUtil2.toBase64Json(materielInfoParameter);
        RequestParameter json = new RequestParameter();
        json.setEncryptText(s);
        Call<ResponseBody> call = HttpClient.getInstance().getApi().queryMaterielInfo(json);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void success(String code, String message) {
                hideLoading();
                if (TextUtils.isEmpty(message)) {
                    return;
                }
                Gson gson = new Gson();
                // An empty body stops everything, so neither coupons nor credit are queried.
                // Otherwise binding runs first, because loadRewardCards depends on the
                // materielInfo it sets. The credit query then runs whether or not an info entry
                // was found.
                MaterielInfoList notificationResp = gson.fromJson(message, MaterielInfoList.class);
                // 绑定物料信息
                bindMaterielInfo(notificationResp);
                //查询赊销可用额度
                queryCreditInfo();
            }

            @Override
            public void fail(String code, int num) {
                // On failure, the error code string is shown as a toast and no follow-up query is
                // made.
                hideLoading();
                toast(code);
            }
        });
    }

    /**
     * 绑定物料信息
     * @param materielInfoList 物料信息列表
     */
    public final void bindMaterielInfo(MaterielInfoList materielInfoList) {
        // Only the first info entry is used. An empty or missing list leaves materielInfo
        // untouched, which is null on the first load.
        if (materielInfoList != null && materielInfoList.getInfoList() != null && materielInfoList.getInfoList().size() > 0) {
            materielInfo = materielInfoList.getInfoList().get(0);
            if (materielInfo != null &&  materielInfo.getUnitPrice() != 0) {
                mPrice.setText("(单价：" + materielInfo.getUnitPrice() + "元)");
            } else {
                mPrice.setText("(单价：暂无)");
            }
        }
        // Counts are assigned by index to the 100, 500, 1000 and 5000 buttons. A fifth or later
        // count is ignored, and buttons beyond a shorter list keep their layout text.
        if (materielInfoList != null && materielInfoList.getRechargeNumList() != null && materielInfoList.getRechargeNumList().size() > 0) {
            int count = materielInfoList.getRechargeNumList().size();
            for (int k = 0; k < count; k++) {
                if (k == 0) {
                    mRb100.setText("" + String.valueOf(materielInfoList.getRechargeNumList().get(k)));
                } else if (k == 1) {
                    mRb500.setText("" + String.valueOf(materielInfoList.getRechargeNumList().get(k)));
                } else if (k == 2) {
                    mRb1000.setText("" + String.valueOf(materielInfoList.getRechargeNumList().get(k)));
                } else if (k == 3) {
                    mRb5000.setText("" + String.valueOf(materielInfoList.getRechargeNumList().get(k)));
                }
            }
        }
        // Coupons are queried only once a materielInfo exists, since the request is built from its
        // codes.
        if (materielInfo != null) {
            loadRewardCards();
        }
    }

    /**
     * 更新充值金额
     */
    public final void updateRechargeAmount() {
        // Silent no-op before info loads. A zero unit price shows "--" instead of pricing. Calling
        // with false makes coupon mode drop any chosen coupon, because the total changed.
        if (materielInfo == null) {
            return;
        }
        if ((materielInfo.getUnitPrice() == 0)){
            mTvRechargeAmount.setText("--");
            return;
        }
        calculateRechargeAmount(false);
    }

    /**
     * 计算充值金额
     * @return float 充值金额
     */
    public final float calculateRechargeAmount(boolean withCalculate) {
        // An empty count toasts and returns 0 without touching any field. Callers in onClick check
        // for emptiness first, so only the watcher-driven path can reach this branch.
        String s = mInputOrderCount.getText().toString().trim();
        if (TextUtils.isEmpty(s)) {
            toast(R.string.able_input_count);
            return 0f;
        }
        long count = Long.parseLong(mInputOrderCount.getText().toString().trim());
        double unitPrice = materielInfo.getUnitPrice();
        // Worked example: 500 units at 0.35 gives 175.0. The label then shows "175.00元" and
        // totalPayAmount becomes 175.0. The returned value is the unrounded product, while
        // totalPayAmount holds the two-decimal rounded form.
        float totalPrice = (float) (count * unitPrice);
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String format = decimalFormat.format(totalPrice);
        String everyFormat = format + "元";
        totalPayAmount = Float.parseFloat(format);
        mTvRechargeAmount.setText(everyFormat);
        // Coupon mode replaces the plain amount line with the payable and actual rows. The
        // non-coupon branch restores the plain line.
        if (rewardView) { //优惠券模式
            mTvRechargeAmount.setVisibility(View.GONE);
            mTvPayAmountTip.setVisibility(View.GONE);
            // With false, the coupon choice is reset and both amounts show the same total. With
            // true, the existing coupon choice and deduction are kept.
            if (!withCalculate) { // 需要重置优惠券
                couponDeduction = 0f;
                selectedRewardCode = "";
                selectedCoupon = null;
                totalPayAmount = Float.parseFloat(format);
                tvPayableAmount.setText("¥" + format);

                // Because couponDeduction was just zeroed, this shows the unrounded total
                // formatted to two decimals, so it matches the payable row.
                String payrealMoney = decimalFormat.format(subtractPrecise(totalPrice, couponDeduction));
                tvActuallyPayAmount.setText("¥" + payrealMoney);

                if (couponCount > 0) {
                    tvCouponAmount.setText(couponCount + "个可用");
                    tvCouponAmount.setTextColor(getResources().getColor(R.color.textcoloryellow));
                } else {
                    tvCouponAmount.setText("暂无可用");
                    tvCouponAmount.setTextColor(getResources().getColor(R.color.text6));
                }
            }
        } else { // 非优惠券模式
            mTvPayAmountTip.setVisibility(View.VISIBLE);
            mTvRechargeAmount.setVisibility(View.VISIBLE);
        }
        // Recomputed on every call from the rounded total. For example, a total of 175.0 with a
        // deduction of 5.0 gives 170.0, which submitOrder then sends and compares against zero.
        actualPayAmount = subtractPrecise(totalPayAmount, couponDeduction).floatValue();
        return totalPrice;
    }

    /**
     * 清除优惠券选中
     */
    public final void clearCouponSelection() {
        // This only has an effect in coupon mode. It also blanks both amount rows to "0.00",
        // without the ¥ prefix used elsewhere.
        if (rewardView) {
            tvCouponAmount.setText(coupons.size() + "个可用");
            tvActuallyPayAmount.setText("0.00");
            tvPayableAmount.setText("0.00");
            couponDeduction = 0f;
            selectedRewardCode = "";
            selectedCoupon = null;
        }
    }

    /**
     * 查询优惠券
     */
    public final void loadRewardCards() {
        // materielInfo must be non-null here. The order carries its kcode, platform and shop id,
        // and kcode doubles as the customer code.
        RequestCreateMaterielOrderParameter param = new RequestCreateMaterielOrderParameter();

        List<RequestCreateOrderParameter> orders = new ArrayList<>();
        RequestCreateOrderParameter orderParam = new RequestCreateOrderParameter();
        orderParam.setkCode(materielInfo.getKcode());
        orderParam.setPlatform(materielInfo.getPlatform());
        orderParam.setShopId(materielInfo.getShopId());
        orders.add(orderParam);
        param.setOrders(orders);
        param.setCustomerCode(materielInfo.getKcode());
        param.setProductId(materielInfo.getProductId());

        String body = CommonUtil2.toBase64Json(param);
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setEncryptText(body);
        Call<ResponseBody> call = HttpClient.getInstance().getApi().getRewardCards(requestParameter);

        // A failed coupon query is ignored. rewardView keeps its previous value, which is false if
        // no query has succeeded, and the coupon row is left unchanged.
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void fail(String code, int num) {

            }

            @Override
            public void success(String code, String message) {
                if (TextUtils.isEmpty(message)) {
                    return;
                }

                Gson gson = new Gson();
                RewardCardRes rewardCardRes = gson.fromJson(message, RewardCardRes.class);
                if (rewardCardRes != null) {
                    if (rewardCardRes.getRewardList() != null) {
                        // The list is replaced only when the response carries one. A null list
                        // keeps the previous coupons, and couponCount is recounted from them.
                        coupons.clear();
                        coupons.addAll(rewardCardRes.getRewardList());
                    }
                }
                // 处理优惠券
                couponCount = coupons.size();
                // This flag decides the display mode used by later calls to
                // calculateRechargeAmount and clearCouponSelection, as well as the row visibility
                // set here.
                rewardView = rewardCardRes.isRewardView();
                if (rewardCardRes.isRewardView()) {
                    mTvRechargeAmount.setVisibility(View.GONE);
                    mTvPayAmountTip.setVisibility(View.GONE);
                    llCoupon.setVisibility(View.VISIBLE);
                    if (couponCount > 0) {
                        tvCouponAmount.setText(couponCount + "个可用");
                        tvCouponAmount.setTextColor(getResources().getColor(R.color.textcoloryellow));
                    } else {
                        tvCouponAmount.setText("暂无可用");
                        tvCouponAmount.setTextColor(getResources().getColor(R.color.text6));
                    }
                } else {
                    llCoupon.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 查询赊销可用额度信息
     */
    public final void queryCreditInfo() {
        // Works even before info has loaded, sending empty product id and kcode strings.
        ReqQueryCreditParameter param = new ReqQueryCreditParameter();
        param.setProductId(materielInfo != null ? materielInfo.getProductId() : "");
        param.setkCode(materielInfo != null ? materielInfo.getKcode() : "");

        String body = CommonUtil2.toBase64Json(param);
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setEncryptText(body);
        Call<ResponseBody> call = HttpClient.getInstance().getApi().queryCreditAmount(requestParameter);

        // Failures are ignored, so the credit row keeps whatever visibility it already had.
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void fail(String code, int num) {
            }

            @Override
            public void success(String code, String message) {
                if (TextUtils.isEmpty(message)) {
                    return;
                }
                Gson gson = new Gson();
                // The parsed object replaces creditInfo even when the row ends up hidden. The
                // credit click handler then reads its hasCredit and jumpUrl.
                creditInfo = gson.fromJson(message, ResponseQueryCredit.class);
                // The row is shown only when the branch flag is set and isOpen is exactly "1". The
                // button text shows the available credit if a line exists, otherwise an invitation
                // to learn more.
                if (creditInfo != null && creditInfo.getBranch() && "1".equals(creditInfo.getIsOpen())) {
                    llCreditRecharge.setVisibility(View.VISIBLE);
                    if (creditInfo.getHasCredit()) {
                        btCreditRecharge.setText("先充后付（可用额度：" + creditInfo.getAvailableCreditAmount() + "）");
                    } else {
                        btCreditRecharge.setText("先充后付（点击了解详情）");
                    }
                } else {
                    llCreditRecharge.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 提交充值订单
     * @param arrivalType 到账类型，"3" 为先充后付
     */
    public final void submitOrder(String... arrivalType) {
        // Called with no argument for a normal order or with "3" for a credit order. Only the
        // first vararg is used. showProgress is paired with hideLoading in each callback.
        showProgress();
        RequestCreateMaterielOrderParameter param = new RequestCreateMaterielOrderParameter();

        List<RequestCreateOrderParameter> orders = new ArrayList<>();
        RequestCreateOrderParameter orderParam = new RequestCreateOrderParameter();
        // The order carries the channel "APP", shop and product identity, serviceCode, unit price
        // and the raw trimmed count string. The server receives the count, not the computed total.
        orderParam.setRechargeChannel("APP");
        orderParam.setkCode(materielInfo.getKcode());
        orderParam.setKname(productName);
        orderParam.setPlatform(materielInfo.getPlatform());
        orderParam.setServiceCode(serviceCode);
        orderParam.setShopId(materielInfo.getShopId());
        orderParam.setShopName(shopName);
        orderParam.setUnitPrice(materielInfo.getUnitPrice());
        orderParam.setRechargeNum(mInputOrderCount.getText().toString().trim());
        // 使用优惠券时带上抵扣信息
        if (rewardView && selectedCoupon != null) {
            // Coupon fields are sent only in coupon mode with a coupon chosen. The three amounts
            // are the fields set by calculateRechargeAmount and onCouponSelected, converted with
            // String.valueOf.
            orderParam.setUseReward(true);
            orderParam.setPayrealMoney(String.valueOf(actualPayAmount));
            orderParam.setDeductionMoney(String.valueOf(couponDeduction));
            orderParam.setTotalPayMoney(String.valueOf(totalPayAmount));
            List<Coupon> deductionVolumes = new ArrayList<>();
            // The coupon's balance is overwritten with the deduction actually applied before it is
            // attached as the single deduction volume.
            selectedCoupon.setBalance(couponDeduction);
            deductionVolumes.add(selectedCoupon);
            orderParam.setDeductionVolumes(deductionVolumes);
        }
        orders.add(orderParam);
        param.setOrders(orders);
        param.setCustomerCode(materielInfo.getKcode());
        param.setProductId(materielInfo.getProductId());
        // The arrival type is set only when an argument was passed, so normal orders leave it
        // unset.
        if (arrivalType != null && arrivalType.length > 0) {
            param.setArrivalType(arrivalType[0]);
        }

        String body = CommonUtil2.toBase64Json(param);
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setEncryptText(body);
        Call<ResponseBody> call = HttpClient.getInstance().getApi().createMaterielOrder(requestParameter);

        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void fail(String code, int num) {
                // On failure, the error code is shown and both submit buttons are re-enabled, so
                // the user can retry.
                hideLoading();
                toast(code);
                if (mBtRechargeSubmit != null) {
                    mBtRechargeSubmit.setEnabled(true);
                }
                if (btCreditRecharge != null) {
                    btCreditRecharge.setEnabled(true);
                }
            }

            @Override
            public void success(String code, String message) {
                // A null parsed order returns early without re-enabling the submit buttons.
                hideLoading();
                Gson gson = new Gson();
                CreateMaterialOrder order = gson.fromJson(message, CreateMaterialOrder.class);
                if (order == null) {
                    return;
                }
                // Credit orders go to the loading page with the confirm URL, the order id and
                // rechargeType "3". They skip the analytics event.
                if (arrivalType != null && arrivalType.length > 0 && "3".equals(arrivalType[0])) {
                    // 先充后付
                    Intent intent = new Intent(MaterielRechargeActivity.this, UseCreditPayLoadingActivity.class);
                    intent.putExtra("jumpUrl", order.getConfirmFinanceUrl());
                    intent.putExtra("orderId", order.getaModeOrderId());
                    intent.putExtra("rechargeType", "3");
                    startActivity(intent);
                } else {
                    // 充值埋点
                    Map<String, Object> map = new HashMap<>();
                    // The analytics event records mode, user id (empty when no user is logged in),
                    // platform, shop, order time and count. The count is "0" if the field is
                    // empty.
                    map.put("modelType", "普通充值");
                    UserInfo info = CMApplication.getInstance().getUserInfo();
                    map.put("userID", info != null ? CMApplication.getInstance().getUserInfo().getUserId() : "");
                    map.put("deviceType", "Android");
                    map.put("platformName", platformName);
                    map.put("shopName", materielInfo.getShopName());
                    map.put("payOrderTime", "" + DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
                    if (TextUtils.isEmpty(mInputOrderCount.getText().toString().trim())) {
                        map.put("rechargeCount", "0");
                    } else {
                        map.put("rechargeCount", "" + mInputOrderCount.getText().toString().trim());
                    }
                    MobclickAgent.onEventObject(MaterielRechargeActivity.this, "marketRechargeAction", map);
                    // A confirm URL means payment is still due. The web cashier is opened with
                    // PayJsHandler attached, and this screen reports RESULT_OK and finishes. The
                    // other branches leave this activity open.
                    if (!TextUtils.isEmpty(order.getConfirmFinanceUrl())) {
                        // 跳转收银台支付
                        new WebLauncher()
                                .setUrl(!TextUtils.isEmpty(order.getConfirmFinanceUrl()) ? order.getConfirmFinanceUrl() : "")
                                .setTitle("星桥收银台")
                                .setTitleBackgroundColor(2131100092)
                                .setLeftIcon(R.mipmap.icon_white_back)
                                .addJsHandler(PayJsHandler.class)
                                .start(MaterielRechargeActivity.this);
                        setResult(RESULT_OK);
                        finish();
                    } else if (actualPayAmount == 0f) {
                        // With no confirm URL and nothing left to pay, the order is treated as
                        // complete and the success page is shown. For example, a 5.00 total fully
                        // covered by a 5.00 coupon reaches this branch.
                        setResult(RESULT_OK);
                        Intent intent = new Intent(MaterielRechargeActivity.this, SuccessOrderActivity.class);
                        intent.putExtra("isCreateOrderSuccess", true);
                        startActivity(intent);
                    } else {
                        setResult(RESULT_OK);
                        // Otherwise the loading page is opened with rechargeType "1" and the order
                        // id, or "" if there is none.
                        Intent intent = new Intent(MaterielRechargeActivity.this, UseCreditPayLoadingActivity.class);
                        intent.putExtra("rechargeType", "1");
                        intent.putExtra("orderId", !TextUtils.isEmpty(order.getaModeOrderId()) ? order.getaModeOrderId() : "");
                        startActivity(intent);
                    }
                }
                // Both buttons are re-enabled after any non-null response, including when the
                // activity has just been finished.
                if (mBtRechargeSubmit != null) {
                    mBtRechargeSubmit.setEnabled(true);
                }
                if (btCreditRecharge != null) {
                    btCreditRecharge.setEnabled(true);
                }
            }
        });
    }

    /**
     * 选择优惠券回调
     */
    private void onCouponSelected(int resultCode, Intent data) {
        // A cancelled picker leaves the current selection untouched. On RESULT_OK, the picker's
        // extras replace the code, the coupon and the deduction.
        if (resultCode == RESULT_OK) {
            selectedRewardCode = data.getStringExtra("selectRewardCardCode");
            selectedCoupon = (Coupon) data.getSerializableExtra("selectedRewardCard");
            // A missing "selectedReward" extra means no deduction. The label then falls back to
            // the available count.
            couponDeduction = data.getFloatExtra("selectedReward", 0f);
            // This keeps actualPayAmount in step for submitOrder. For example, a total of 175.0
            // with a 5.5 deduction gives 169.5 and shows "-¥5.50" and "¥169.50".
            actualPayAmount = subtractPrecise(totalPayAmount, couponDeduction).floatValue();
            DecimalFormat df = new DecimalFormat("0.00");

            if (couponDeduction > 0) {
                tvCouponAmount.setText("-¥" + df.format(couponDeduction));
            } else {
                tvCouponAmount.setText(couponCount + "个可用");
            }
            tvActuallyPayAmount.setText("¥" + df.format(totalPayAmount - couponDeduction));
        }
    }

    /**
     * 先充后付页面返回回调，成功后重新查询赊销额度
     */
    private void onCreditPayResult(int resultCode, Intent data) {
        // Only a RESULT_OK return refreshes the credit line. Other results leave creditInfo as it
        // was.
        if (resultCode == RESULT_OK) {
            queryCreditInfo();
        }
    }

    /**
     * 精确减法，避免精度丢失
     * @param minuend 被减数
     * @param subtrahend 减数
     * @return 差
     */
     public final BigDecimal subtractPrecise(float minuend, float subtrahend) {
        // Float.toString gives the shortest decimal form of each float, so the subtraction works
        // on those decimal digits rather than the binary value. For example, 0.3f and 0.1f become
        // "0.3" and "0.1", and the difference is exactly 0.2.
        BigDecimal big1 = new BigDecimal(Float.toString(minuend));
        BigDecimal big2 = new BigDecimal(Float.toString(subtrahend));
        return big1.subtract(big2);
    }



}
