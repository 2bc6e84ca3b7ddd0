/*
 * Lists outlets with their balance entries and routes taps on a balance row, or on the outlet's
 * recharge button, to balance details or to one of two recharge screens. Each
 * OrderBalanceViewHolder clears and rebuilds its balance rows from the outlet's balance list
 * through addBalanceView, which colours and wires each row by its next code. Routing depends on
 * the outlet's A-mode info. A-mode outlets with a positive material unit price go to
 * MarketRechargeActivity, other A-mode outlets get a toast, and the rest go to material recharge
 * or platform selection. The host context must be an OrderBalanceSearchActivity, since several
 * paths cast to it.
 */
package com.talnelin.customermanager.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.talnelin.customermanager.entity.OrderBalanceList;
import com.talnelin.customermanager.entity.requestentity.RequestCreateAModeMaterielOrderParameter;
import com.talnelin.customermanager.entity.requestentity.RequestMaterialInfoParameter;
import com.talnelin.customermanager.entity.requestentity.RequestMaterialParameter;
import com.talnelin.customermanager.ui.activity.MarketRechargeActivity;
import com.talnelin.customermanager.ui.activity.MaterielRechargeActivity;
import com.talnelin.customermanager.ui.activity.OrderBalanceSearchActivity;
import com.talnelin.customermanager.ui.common.MyRecyclerViewAdapter;
import com.talnelin.nim.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderBalanceSeachAdapter extends MyRecyclerViewAdapter<OrderBalanceList.OrderBalance> {

    public Context context;

    public OrderBalanceSeachAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @NonNull
    @Override
    public OrderBalanceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OrderBalanceViewHolder();
    }

    public void setList(List<OrderBalanceList.OrderBalance> dataList) {
        setData(dataList);
    }

    /**
     * Inflates one item_balance row, fills it from balance and appends it to layout. The click
     * listener closes over both balance and orderBalance, so each row acts on its own entry and
     * outlet.
     */
    public final void addBalanceView(LinearLayout layout, OrderBalanceList.Balance balance, OrderBalanceList.OrderBalance orderBalance) {

        View convertView = LayoutInflater.from(context).inflate(R.layout.item_balance, null);

        AppCompatTextView mTvBalanceKey = convertView.findViewById(R.id.txt_balance_key);
        AppCompatTextView mTvBalanceValue = convertView.findViewById(R.id.txt_balance_value);

        // Rows that lead somewhere get the red value colour: next "1" opens details and "2" starts
        // a recharge. Any other code, including empty or null, gets the normal title colour and
        // has no click action below.
        if (!TextUtils.isEmpty(balance.getNext()) && "1".equals(balance.getNext())
                ||
                "2".equals(balance.getNext())) {
            mTvBalanceValue.setTextColor(getColor(R.color.smile_negative_red));
        } else {
            mTvBalanceValue.setTextColor(getColor(R.color.titleTextColor));
        }
        mTvBalanceKey.setText(balance.getKey());
        mTvBalanceValue.setText(balance.getValue());
        layout.addView(convertView);


        convertView.setOnClickListener(new View.OnClickListener() {//每一个布局添加点击回调
            @Override
            public void onClick(View v) {
                // 1：查看余额详情
                if (!TextUtils.isEmpty(balance.getNext()) && "1".equals(balance.getNext())) {
                    // The two detail calls differ only in the last argument, which is true when
                    // amode info exists and reports A-mode.
                    if (orderBalance.getAmodeInfo() != null && orderBalance.getAmodeInfo() != null && orderBalance.getAmodeInfo().isIsAMode()) {
                        ((OrderBalanceSearchActivity) getContext()).openShopBalanceDetail(balance, orderBalance, true);
                    } else {
                        ((OrderBalanceSearchActivity) getContext()).openShopBalanceDetail(balance, orderBalance, false);
                    }

                }
                // 2：充值
                else if (!TextUtils.isEmpty(balance.getNext()) && "2".equals(balance.getNext())) {
                    // The checks run in order: a blacklisted A-mode outlet is refused first, then
                    // an outlet without recharge permission, and only after that is a recharge
                    // screen chosen.
                    if (orderBalance.getAmodeInfo() != null && orderBalance.getAmodeInfo() != null && orderBalance.getAmodeInfo().isBlackList()) {
                        //黑名单
                        toast(R.string.blackListMateriel);
                    } else if (!orderBalance.isHasRecharge()) {
                        //判断当前用户是否有此网点的充值权限
                        toast("暂无充值权限");
                    } else {
                        if (orderBalance.getAmodeInfo() != null && orderBalance.getAmodeInfo() != null
                                && orderBalance.getAmodeInfo().isIsAMode()) {
                            // A positive material unit price marks self-service recharge as
                            // enabled. A price of 0, or missing data or settlement info, falls
                            // through to the not-enabled toast.
                            if (orderBalance.getAmodeInfo().getDataInfo() != null
                                    && orderBalance.getAmodeInfo().getDataInfo().getStlFeeCustomerDto() != null
                                    && orderBalance.getAmodeInfo().getDataInfo().getStlFeeCustomerDto().getSyMatUnitPrice() > 0.00) {
                                //市场件充值
                                Intent serviceIntent = new Intent(context, MarketRechargeActivity.class);
                                serviceIntent.putExtra("amodeInfoBean", orderBalance.getAmodeInfo());
                                // Builds a one-entry bill from this balance row and passes index
                                // 0, so the recharge screen starts on that entry. The shop name is
                                // the code and name joined by a hyphen; code A1 and name East give
                                // A1-East.
                                List<RequestCreateAModeMaterielOrderParameter.RechargeShopInfoListBean> bill = new ArrayList<>();
                                RequestCreateAModeMaterielOrderParameter.RechargeShopInfoListBean values = new RequestCreateAModeMaterielOrderParameter.RechargeShopInfoListBean();
                                values.setUnitPrice(orderBalance.getAmodeInfo().getDataInfo().getStlFeeCustomerDto().getSyMatUnitPrice());
                                values.setPlatformType(balance.getPlatformName());
                                values.setShopName(orderBalance.getCode() + "-" + orderBalance.getName());
                                values.setShopId(orderBalance.getCode());
                                values.setPlatformCode(balance.getPlatformCode());
                                values.setPlatformName(balance.getPlatformName());
                                values.setServiceCode(balance.getServiceCode());
                                bill.add(values);
                                serviceIntent.putExtra("index", 0);
                                serviceIntent.putExtra("serviceCode", balance.getServiceCode());
                                // Cast to Serializable because the declared List type is not,
                                // while ArrayList is and putExtra needs the Serializable overload.
                                serviceIntent.putExtra("allBill", (Serializable) bill);
                                serviceIntent.putExtra("hasYTOCod", orderBalance.getHasYTOCod());
                                context.startActivity(serviceIntent);
                            } else {
                                toast("您的服务网点未开通自助充值功能，请联系网点开通");
                            }
                        } else {
                            // Non-A-mode outlets go to material recharge with a single order whose
                            // kCode and shopId are both the outlet code.
                            RequestMaterialInfoParameter parameter = new RequestMaterialInfoParameter();
                            List<RequestMaterialParameter> orders = new ArrayList<>();
                            RequestMaterialParameter order = new RequestMaterialParameter();
                            order.setkCode(orderBalance.getCode());
                            order.setPlatform(balance.getPlatformCode());
                            order.setShopId(orderBalance.getCode());
                            order.setShopName(orderBalance.getName());
                            orders.add(order);
                            parameter.setOrders(orders);
                            Intent intent = new Intent(context, MaterielRechargeActivity.class);
                            intent.putExtra("parameter", parameter);
                            intent.putExtra("kName", orderBalance.getName());

                            intent.putExtra("shopName", orderBalance.getCode() + "-" + orderBalance.getName());
                            intent.putExtra("serviceCode", balance.getServiceCode());
                            intent.putExtra("shopPlatform", balance.getPlatformName());
                            context.startActivity(intent);
                        }
                    }
                }

            }
        });
    }

    public final class OrderBalanceViewHolder extends ViewHolder {

        /* 网点编码 */
        public final AppCompatTextView codeText = findViewById(R.id.codeText);

        /* 网点名*/
        public final AppCompatTextView nameText = findViewById(R.id.nameText);

        /* 物料充值*/
        public final AppCompatTextView rechargeButton = findViewById(R.id.shopOrderRechargeButton);

        /* 余额项容器，动态添加余额项*/
        public final LinearLayout balanceLayout = findViewById(R.id.balanceLayout);

        public final AppCompatTextView bottomView = findViewById(R.id.balance_bottom_view);

        public OrderBalanceViewHolder() {
            super(R.layout.item_order_balance);
        }

        @Override
        public void onBindView(int position) {
            // Clears balanceLayout on every bind before adding rows, because holders are reused
            // and addBalanceView only appends; without it, rows from an earlier outlet would
            // remain.
            OrderBalanceList.OrderBalance orderBalance = getItem(position);
            if (orderBalance != null) {
                codeText.setText(orderBalance.getCode());
                nameText.setText("(" + orderBalance.getName() + ")");
                if (orderBalance.getBalanceList() != null && orderBalance.getBalanceList().size() > 0) {
                    balanceLayout.removeAllViews();
                    for (OrderBalanceList.Balance balance : orderBalance.getBalanceList()) {
                        addBalanceView(balanceLayout, balance, orderBalance);
                    }
                } else {
                    balanceLayout.removeAllViews();
                }
            }

            // The bottom view appears only under the last item.
            if (position == getItemCount() - 1) {
                bottomView.setVisibility(View.VISIBLE);
            } else {
                bottomView.setVisibility(View.GONE);
            }

            // The button is visible only for outlets with recharge permission, which is why its
            // click path has no separate permission check, unlike the balance-row path.
            if (orderBalance.isHasRecharge()) {
                rechargeButton.setVisibility(View.VISIBLE);
            } else {
                rechargeButton.setVisibility(View.GONE);
            }

            rechargeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (orderBalance.getAmodeInfo() != null && orderBalance.getAmodeInfo() != null && orderBalance.getAmodeInfo().isBlackList()) {
                        //黑名单
                        toast(R.string.blackListMateriel);
                    } else {
                        // A-mode outlets follow the same price rule as the balance-row path. All
                        // others are handed to the activity's platform selection with the outlet
                        // code, the name and the COD flag.
                        if (orderBalance.getAmodeInfo() != null && orderBalance.getAmodeInfo() != null
                                && orderBalance.getAmodeInfo().isIsAMode()) {
                            if (orderBalance.getAmodeInfo().getDataInfo() != null
                                    && orderBalance.getAmodeInfo().getDataInfo().getStlFeeCustomerDto() != null
                                    && orderBalance.getAmodeInfo().getDataInfo().getStlFeeCustomerDto().getSyMatUnitPrice()>0.00
                            ) {
                                //市场件充值
                                Intent serviceIntent = new Intent(context, MarketRechargeActivity.class);
                                // Unlike the balance-row path, this passes no bill or service
                                // code, only the amode info and the COD flag.
                                serviceIntent.putExtra("amodeInfoBean", orderBalance.getAmodeInfo());
                                serviceIntent.putExtra("hasYTOCod", orderBalance.getHasYTOCod());
                                context.startActivity(serviceIntent);
                            } else {
                                toast("您的服务网点未开通自助充值功能，请联系网点开通");
                            }
                        } else {
                            ((OrderBalanceSearchActivity)getContext()).openPlatformSelect(orderBalance.getCode(),orderBalance.getName(),orderBalance.getHasYTOCod());
                        }
                    }
                }
            });
        }
    }
}
