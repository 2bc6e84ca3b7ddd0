/*
 * Shows a list of order balances for the current group and routes taps to the detail, recharge and
 * platform-selection screens. Each resume reloads the list: the request body is the group id
 * serialized to base64 JSON, and the response is parsed with Gson, given one recharge-permission
 * flag for every entry and handed to the adapter. openShopBalanceDetail picks which extras go to
 * the detail screen. On the priced path it waits for a selected shop in the result, then calls
 * startRechargeForShop to open the recharge screen with a single-item bill.
 */
package com.talnelin.customermanager.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.weldevan.base.BaseActivity;
import com.talnelin.customermanager.CMApplication;
import com.talnelin.nim.R;
import com.talnelin.customermanager.entity.ButtonAuth;
import com.talnelin.customermanager.entity.OrderBalanceList;
import com.talnelin.customermanager.entity.RequestParameter;
import com.talnelin.customermanager.entity.ShopBalance;
import com.talnelin.customermanager.entity.requestentity.RequestCommonGroupIdParameter;
import com.talnelin.customermanager.entity.requestentity.RequestCreateAModeMaterielOrderParameter;
import com.talnelin.customermanager.ui.adapter.OrderBalanceSeachAdapter;
import com.talnelin.customermanager.ui.common.CommonActivity;
import com.talnelin.customermanager.ui.common.CommonWebViewActivity;

import app.network.HttpClient;
import app.network.RequestCallback2;
import app.util2.CommonUtil2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class OrderBalanceSearchActivity extends CommonActivity {
    @BindView(R.id.mOrderListView)
        public RecyclerView mOrderListView;

        /**
         * Created in initView; fail() checks it for null before reading its item count.
         */
        public OrderBalanceSeachAdapter adapter;

        @Override
        public int getLayoutId() {
            return R.layout.activity_order_balance_search;
        }

        @Override
        public void initView() {
            mOrderListView.setLayoutManager(new LinearLayoutManager(this));
            adapter = new OrderBalanceSeachAdapter(this);
            mOrderListView.setAdapter(adapter);
        }

        @Override
        public void onLeftClick(View v) {
            super.onLeftClick(v);
            finish();
        }

        @Override
        public void initData() {
        }

        @Override
        public void onResume() {
            // Reloading here rather than in initData refreshes balances whenever the user comes
            // back from the detail or recharge screens.
            super.onResume();
                    loadOrderBalances();
        }


        /**
         * Returns true only if some entry has the button id "AB0002" and is checked. A null list,
         * blank ids, other ids or unchecked entries give false; for example, one unchecked AB0002
         * plus one checked entry with another id returns false.
         */
        public final boolean hasRechargeAuth(List<ButtonAuth> buttonAuthList) {
            if (buttonAuthList != null) {
                for (ButtonAuth auth : buttonAuthList) {
                    if (!TextUtils.isEmpty(auth.getButtonId())) {
                        if ("AB0002".equals(auth.getButtonId())) {
                            if (auth.isChecked()) {
                                return true;
                            }
                        }
                    }
                }
            }
            return false;
        }

        public final void loadOrderBalances() {
            // Shows progress first; both callbacks hide it again and fall back to showLoading when
            // there is nothing to list.
            showProgress();
            RequestCommonGroupIdParameter requestCommonGroupIdParameter = new RequestCommonGroupIdParameter();
            // Without an organize object the group id stays unset and the request is still sent.
            if (CMApplication.getInstance().getOrganize() != null) {
                requestCommonGroupIdParameter.setGroupId(CMApplication.getInstance().getOrganize().getGroupId());
            }
            RequestParameter parameter = new RequestParameter();
            parameter.setEncryptText(CommonUtil2.toBase64Json(requestCommonGroupIdParameter));
            Call<ResponseBody> call = HttpClient.getInstance().getApi().getOrderBalanceList(parameter);
            HttpClient.getInstance().enqueue(call, new RequestCallback2() {
                @Override
                public void success(String message, String data) {
                    hideLoading();
                    // Empty data, like an empty list below, leaves the adapter untouched and calls
                    // showLoading instead.
                    if (TextUtils.isEmpty(data)) {
                        showLoading();
                        return;
                    }
                    OrderBalanceList orderBalanceList = new Gson().fromJson(data, OrderBalanceList.class);
                    if (orderBalanceList != null && orderBalanceList.getOrderBalanceList().size() > 0) {
                        // The permission is computed once per response and copied to every
                        // balance, so all rows share the same recharge flag.
                        boolean hasRecharge = hasRechargeAuth(orderBalanceList.getButtonAuth());
                        for (OrderBalanceList.OrderBalance orderBalance : orderBalanceList.getOrderBalanceList()) {
                            orderBalance.setHasRecharge(hasRecharge);
                        }
                        adapter.setList(orderBalanceList.getOrderBalanceList());
                    } else {
                        showLoading();
                    }
                }

                @Override
                public void fail(String message, int code) {
                    toast(message);
                    hideLoading();
                    // showLoading runs only when nothing is listed yet, so a failed refresh keeps
                    // earlier rows visible.
                    if (adapter != null && adapter.getItemCount() < 1) {
                        showLoading();
                    }
                }
            });
        }

        @Override
        public void onRightClick(View v) {
            super.onRightClick(v);
            // The web page URL is the area value with the token and user id appended as query
            // parameters; getUserInfo must be non-null here.
            String loadUrl = CMApplication.getInstance().getArea() + "?token=" + CMApplication.getInstance().getToken() + "&userCode=" + CMApplication.getInstance().getUserInfo().getUserId();
            CommonWebViewActivity.start(getContext(), loadUrl);
        }


        /**
         * Opens ShopBalanceListDetailActivity in one of three ways. Without canSearch only the
         * basic extras are sent. With canSearch and a unit price above zero, the screen opens for
         * a result with isHasPrice true. With canSearch and no price, it opens plainly with
         * isHasPrice false, and only when balance is not null.
         */
        public void openShopBalanceDetail(final OrderBalanceList.Balance balance, final OrderBalanceList.OrderBalance orderBalance, boolean canSearch) {
            // Stays false unless the A-mode info exists and reports true.
            boolean isBlackList = false;
            if (orderBalance.getAmodeInfo() != null) {
                if (orderBalance.getAmodeInfo() != null && orderBalance.getAmodeInfo().isBlackList()) {
                    isBlackList = orderBalance.getAmodeInfo().isBlackList();
                }
            }
            if (canSearch) {
                // A unit price of exactly 0.0, or a missing data or fee object, takes the no-price
                // branch below.
                if (orderBalance.getAmodeInfo().getDataInfo() != null && orderBalance.getAmodeInfo().getDataInfo().getStlFeeCustomerDto() != null && orderBalance.getAmodeInfo().getDataInfo().getStlFeeCustomerDto().getSyMatUnitPrice() > 0.0) {
                    Intent intent = new Intent(this, ShopBalanceListDetailActivity.class);
                    intent.putExtra("kName", orderBalance.getName());
                    intent.putExtra("kCode", orderBalance.getCode());
                    intent.putExtra("channel", balance.getChannel());
                    intent.putExtra("title", balance.getKey());
                    intent.putExtra("isAMode", true);
                    intent.putExtra("isHasPrice", true);//是否有价格
                    intent.putExtra("isHasRechargeAuth", orderBalance.isHasRecharge());
                    intent.putExtra("isBlackList", isBlackList);
                    intent.putExtra("companyCode", orderBalance.getCompanyCode());
                    // On RESULT_OK the result's "shop" extra, when present, starts a recharge for
                    // that shop; other result codes or a missing shop do nothing.
                    BaseActivity.OnActivityCallback resultListener = (resultCode, data) -> {
                        if (resultCode == RESULT_OK) {
                            ShopBalance shop = (ShopBalance) data.getSerializableExtra("shop");
                            if (shop != null) {
                                startRechargeForShop(shop, orderBalance, balance);
                            }
                        }
                    };
                    startActivityForResult(intent, resultListener);

                } else {
                    if (balance != null) {
                        Intent intent = new Intent(this, ShopBalanceListDetailActivity.class);
                        intent.putExtra("kName", orderBalance.getName());
                        intent.putExtra("kCode", orderBalance.getCode());
                        intent.putExtra("channel", balance.getChannel());
                        intent.putExtra("title", balance.getKey());
                        intent.putExtra("isAMode", true);
                        intent.putExtra("isHasPrice", false);//是否有价格
                        intent.putExtra("isHasRechargeAuth", orderBalance.isHasRecharge());
                        intent.putExtra("isBlackList", isBlackList);
                        intent.putExtra("companyCode", orderBalance.getCompanyCode());
                        startActivity(intent);
                    }
                }
            } else {
                Intent intent = new Intent(this, ShopBalanceListDetailActivity.class);
                intent.putExtra("kCode", orderBalance.getCode());
                intent.putExtra("kName", orderBalance.getName());
                intent.putExtra("channel", balance.getChannel());
                intent.putExtra("title", balance.getKey());
                intent.putExtra("isBlackList", isBlackList);
                intent.putExtra("isHasRechargeAuth", orderBalance.isHasRecharge());
                intent.putExtra("companyCode", orderBalance.getCompanyCode());
                startActivity(intent);
            }
        }

        /**
         * Builds a one-entry bill from the selected shop and the balance's platform, priced with
         * the fee's unit price, and opens MarketRechargeActivity with index 0 pointing at that
         * entry. It reads the unit price without null checks, relying on the caller having already
         * seen a price above zero.
         */
        public final void startRechargeForShop(ShopBalance shop, OrderBalanceList.OrderBalance orderBalance, OrderBalanceList.Balance balance) {
            Intent intent = new Intent(this, MarketRechargeActivity.class);
            intent.putExtra("amodeInfoBean", orderBalance.getAmodeInfo());
            List<RequestCreateAModeMaterielOrderParameter.RechargeShopInfoListBean> allBill = new ArrayList<>();
            RequestCreateAModeMaterielOrderParameter.RechargeShopInfoListBean shopInfoListBean = new RequestCreateAModeMaterielOrderParameter.RechargeShopInfoListBean();
            shopInfoListBean.setUnitPrice(orderBalance.getAmodeInfo().getDataInfo().getStlFeeCustomerDto().getSyMatUnitPrice());
            shopInfoListBean.setPlatformType(balance.getPlatformName());
            shopInfoListBean.setShopName(shop.getSellerNick());
            shopInfoListBean.setShopId(shop.getSellerId());
            shopInfoListBean.setPlatformCode(balance.getPlatformCode());
            shopInfoListBean.setPlatformName(balance.getPlatformName());
            allBill.add(shopInfoListBean);
            intent.putExtra("index", 0);
            // The ArrayList is cast to Serializable so the whole list goes into the extra as one
            // serialized value.
            intent.putExtra("allBill", (Serializable) allBill);
            intent.putExtra("hasYTOCod", orderBalance.getHasYTOCod());
            startActivity(intent);
        }

        /**
         * Opens platform selection with kCode, kName and the hasYTOCod flag passed through
         * unchanged.
         */
        public void openPlatformSelect(String kCode, String kName, int hasYTOCod) {
            Intent intent = new Intent(this, MaterielRechargeSelectPlatformActivity.class);
            intent.putExtra("kCode", kCode);
            intent.putExtra("kName", kName);
            intent.putExtra("hasYTOCod", hasYTOCod);
            startActivity(intent);
        }
    }
