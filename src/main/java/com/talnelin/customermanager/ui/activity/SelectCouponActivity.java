/*
 * Lets the user choose one coupon, or none, for an order and returns the choice to the caller.
 * initView reads payableAmount and the previously chosen code from the intent extras and
 * configures the adapter with them. initData then loads the coupon list from the "rewardList"
 * extra, marks any coupon matching that code and fills the adapter. selectCoupon and the no-coupon
 * handler in onClick keep selectedCoupon, selectedReward, selectedRewardCode and noCouponSelected
 * in step. Confirm returns the amount, the code and the Coupon as result extras.
 */
package com.talnelin.customermanager.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talnelin.customermanager.R;
import com.talnelin.customermanager.entity.Coupon;
import com.talnelin.customermanager.ui.adapter.SelectCouponAdapter;
import com.talnelin.customermanager.ui.common.CommonActivity;

import java.util.ArrayList;
import java.util.List;

// 选择优惠卷


public class SelectCouponActivity extends CommonActivity {


    @BindView(R.id.llNoSelectCoupon)
    public LinearLayout llNoSelectCoupon;
    @BindView(R.id.ivNoSelectCoupon)
    public ImageView ivNoSelectCoupon;
    @BindView(R.id.rcvCouponList)
    public RecyclerView rcvCouponList;
    @BindView(R.id.btConfirm)
    public AppCompatButton btConfirm;

    //是否选择不使用优惠券
    public boolean noCouponSelected;
    public List<Coupon> coupons = new ArrayList<>();
    public SelectCouponAdapter adapter;
    //订单金额
    public float payableAmount;
    //选中的优惠券
    public Coupon selectedCoupon;
    //选中的优惠券CODE
    public String selectedRewardCode;
    //选中的优惠券金额
    public float selectedReward;

    @Override
    public void initData() {
        // Depends on selectedRewardCode and adapter, which initView sets, so initView must have
        // run first. With no earlier code, "no coupon" starts selected.
        coupons = (List<Coupon>) getIntent().getExtras().getSerializable("rewardList");
        //再次进入时 显示已选优惠券;
        if (TextUtils.isEmpty(selectedRewardCode)) {
            noCouponSelected = true;
            ivNoSelectCoupon.setImageResource(R.mipmap.ic_select_yes);
            selectedReward = 0;
            selectedRewardCode = "";
        } else {
            showSelectedCoupon();
        }
        // Each coupon whose code equals the earlier choice is marked and made the current choice.
        // If several match, the last one wins.
        for (Coupon coupon : coupons) {
            if (coupon.getRewardCode().equals(selectedRewardCode)) {
                coupon.setSelect(true);
                selectCoupon(coupon);
            }
        }
        adapter.setList(coupons);
    }

    @Override
    public void initView() {
        adapter = new SelectCouponAdapter(this);
        // The amount read here is both the adapter's deduction limit and the cap applied on
        // confirm.
        payableAmount = getIntent().getExtras().getFloat("payableAmount");
        selectedRewardCode = getIntent().getExtras().getString("selectRewardCardCode");
        adapter.setRuleText(selectedRewardCode);
        adapter.setDeductLimit(payableAmount);
        rcvCouponList.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_coupon;
    }

    //取消"不使用优惠券"的选中状态
    public void showSelectedCoupon() {
        noCouponSelected = false;
        ivNoSelectCoupon.setImageResource(R.mipmap.ic_select);
    }

    /**
     * Passing null resets the amount to 0 and the code to an empty string, but leaves the
     * no-coupon icon as it is.
     */
    public void selectCoupon(Coupon coupon) {
        this.selectedCoupon = coupon;
        if (coupon != null) {
            selectedReward = coupon.getBalance();
            selectedRewardCode = coupon.getRewardCode();
            showSelectedCoupon();
        } else {
            selectedReward = 0;
            selectedRewardCode = "";
        }
    }

    @OnClick({R.id.llNoSelectCoupon, R.id.ivNoSelectCoupon, R.id.btConfirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llNoSelectCoupon:
            case R.id.ivNoSelectCoupon:
                // Choosing "no coupon" clears the adapter's marks and resets all selection fields
                // together.
                adapter.clearSelection();
                ivNoSelectCoupon.setImageResource(R.mipmap.ic_select_yes);
                noCouponSelected = true;
                selectedCoupon = null;
                selectedReward = 0;
                selectedRewardCode = "";
                break;
            case R.id.btConfirm:
                Intent intent = new Intent();
                // The returned amount never exceeds the order amount. For example, a 20.0 coupon
                // on a 15.0 order returns 15.0, while a 10.0 coupon returns 10.0.
                if (selectedReward <= payableAmount) {
                    intent.putExtra("selectedReward", selectedReward);
                } else {
                    intent.putExtra("selectedReward", payableAmount);
                }
                intent.putExtra("selectRewardCardCode", selectedRewardCode);
                intent.putExtra("selectedRewardCard", selectedCoupon);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
