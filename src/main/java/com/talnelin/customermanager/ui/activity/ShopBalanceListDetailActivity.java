/*
 * Shows the shop balances for one customer code and channel passed in by intent extras, lets the
 * user filter them by shop name, and starts a recharge for a chosen shop. initView reads the
 * extras, attaches the adapter and installs a text watcher; initData starts loadBalances, which
 * posts a Base64 JSON request and fills both the adapter and the balances list. Filtering always
 * reads from balances and hands only a subset to the adapter, so balances must keep the full
 * last-loaded result. Picking a shop either returns it to the caller or opens
 * MaterielRechargeActivity and reloads on success, while refreshQuantity updates one row in place.
 */
package com.talnelin.customermanager.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.weldevan.base.BaseActivity;
import com.weldevan.widget.view.ClearEditText;
import com.talnelin.customermanager.CMApplication;
import com.talnelin.customermanager.R;
import com.talnelin.customermanager.entity.RequestParameter;
import com.talnelin.customermanager.entity.ShopBalance;
import com.talnelin.customermanager.entity.ShopBalanceList;
import com.talnelin.customermanager.entity.requestentity.RequestMallsBalanceParameter;
import com.talnelin.customermanager.entity.requestentity.RequestMaterialInfoParameter;
import com.talnelin.customermanager.entity.requestentity.RequestMaterialParameter;
import com.talnelin.customermanager.entity.requestentity.RequestRealTimeQueryBalanceParameter;
import com.talnelin.customermanager.ui.adapter.ShopBalanceAdapter;
import com.talnelin.customermanager.ui.common.CommonActivity;

import app.network.HttpClient;
import app.network.RequestCallback2;
import app.util2.CommonUtil2;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Values from the intent are read once in initView and then steer both requests and the choice
 * made in onBalanceSelected.
 */
public class ShopBalanceListDetailActivity extends CommonActivity {
    @BindView(R.id.rv_balance_list)
    public RecyclerView mRvBalanceList;
    @BindView(R.id.edit_query)
    public ClearEditText searchView;

    public String title;
    public String kCode;
    public String kName;
    public String channel;
    public boolean aMode;
    public boolean hasPrice;
    /**
     * These defaults match the ones used when reading the extras, so a caller that passes neither
     * flag gets recharge allowed and not blacklisted.
     */
    public boolean blackList = false;
    public boolean hasRechargeAuth = true;
    public String companyCode;
    public ShopBalanceAdapter balanceAdapter;
    /**
     * Unfiltered copy of the last non-empty load; searches run against it and an empty query puts
     * it back into the adapter.
     */
    public List<ShopBalance> balances = new ArrayList<>();

    ////////////////////////////////////
    // 初始化组件
    ////////////////////////////////////
    @Override
    public void initView() {
        // 数据初始化
        title = getIntent().getStringExtra("title");
        // kCode goes into the balance request, the per-shop refresh request and the recharge
        // order.
        kCode = getIntent().getStringExtra("kCode");
        kName = getIntent().getStringExtra("kName");
        channel = getIntent().getStringExtra("channel");

        aMode = getIntent().getBooleanExtra("isAMode", false);
        hasPrice = getIntent().getBooleanExtra("isHasPrice", false);

        blackList = getIntent().getBooleanExtra("isBlackList", false);
        hasRechargeAuth = getIntent().getBooleanExtra("isHasRechargeAuth", true);

        companyCode = getIntent().getStringExtra("companyCode");
        // The raw title is kept as well, because it is forwarded to the recharge screen as
        // shopPlatform.
        setTitle(title + "明细");

        // 适配器
        balanceAdapter = new ShopBalanceAdapter(this);
        mRvBalanceList.setAdapter(balanceAdapter);

        // 每次输入事件  都进行搜索
        searchView.setHint("输入店铺名称搜索");
        searchView.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Runs on every edit, so the list narrows while typing; the text is trimmed, so a
            // query of only spaces counts as empty and shows the full list again.
            @Override
            public void afterTextChanged(Editable s) {
                String value = s.toString().trim();
                if (!TextUtils.isEmpty(value)) {
                    filterBySellerNick(value);
                } else {
                    balanceAdapter.setList(balances);
                }
            }
        });
    }

    ////////////////////////////////////
    // 初始化数据
    ////////////////////////////////////
    @Override
    public void initData() {
        loadBalances();
    }

    /**
     * 根据店铺名称查询(前端筛选)
     */
    public final void filterBySellerNick(String sellerNick) {
        // Match is a plain substring test on the seller nick, e.g. query "旗舰" keeps a shop named
        // "某某旗舰店"; rows with a null or empty nick are never matched. If nothing has loaded yet,
        // the adapter is left as is and a toast is shown instead.
        List<ShopBalance> list = new ArrayList<>();
        if (balances != null && balances.size() > 0) {
            for (ShopBalance ch : balances) {
                if (ch != null && !TextUtils.isEmpty(ch.getSellerNick()) && ch.getSellerNick().contains(sellerNick)) {
                    list.add(ch);
                }
            }
            balanceAdapter.setList(list);
        } else {
            toast(2131821266);
        }
    }

    /**
     * 加载所有店铺
     */
    public final void loadBalances() {
        showProgress();
        RequestMallsBalanceParameter parameter = new RequestMallsBalanceParameter();
        // The group id is only sent when an organization is set on the application; otherwise the
        // request carries just channel and kcode.
        if (CMApplication.getInstance().getOrganize() != null) {
            parameter.setGroupId(CMApplication.getInstance().getOrganize().getGroupId());
        }
        parameter.setChannel(channel);
        parameter.setKcode(kCode);
        RequestParameter rp = new RequestParameter();
        // The request object is serialized to JSON, Base64-encoded and sent inside the encryptText
        // field of the wrapper.
        rp.setEncryptText(CommonUtil2.toBase64Json(parameter));
        Call<ResponseBody> call = HttpClient.getInstance().getApi().getMallsBalance(rp);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void fail(String msg, int code) {
                hideLoading();
                // The error placeholder appears only when the list is empty, so a failed reload
                // after recharge keeps the rows already on screen.
                if (balanceAdapter != null && balanceAdapter.getItemCount() <= 0) {
                    showLoadingResource(2131624001, 2131821266);
                } else if (balanceAdapter == null) {
                    showLoadingResource(2131624001, 2131821266);
                }
            }

            @Override
            public void success(String msg, String body) {
                hideLoading();
                // An empty body with rows already showing is not treated as an error here and
                // falls through to parsing.
                if (TextUtils.isEmpty(body) && balanceAdapter != null && balanceAdapter.getItemCount() <= 0) {
                    showLoadingResource(2131624001, 2131821266);
                    return;
                }
                ShopBalanceList shopBalanceList = new Gson().fromJson(body, ShopBalanceList.class);
                // Only a non-empty result replaces the data; an empty one shows the placeholder
                // and leaves the previous balances in place for filtering.
                if (shopBalanceList != null && shopBalanceList.getMallBalanceList().size() > 0) {
                    balanceAdapter.setList(shopBalanceList.getMallBalanceList());
                    // balances is cleared and refilled rather than reassigned, so it stays a
                    // separate list holding the same items the adapter was given.
                    balances.clear();
                    balances.addAll(shopBalanceList.getMallBalanceList());
                } else {
                    showLoadingResource(2131624001, 2131821266);
                }
            }
        });
    }

    /**
     * 点击物料 跳转
     */
    public void onBalanceSelected(ShopBalance item) {

        // The permission check comes before the blacklist check, so a user without recharge rights
        // sees that message even when blacklisted.
        if (!hasRechargeAuth) {
            toast("暂无充值权限");
            return;
        }
        if (blackList) {
            toast(2131821310);
            return;
        }

        // A模式
        if (aMode) {
            // In A mode the chosen shop is handed back to the calling screen as the "shop" extra
            // and this screen closes; without a price setup nothing is returned.
            if (hasPrice) {
                Intent intent = new Intent();
                intent.putExtra("shop", item);
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                toast("您的服务网点未开通自助充值功能，请联系网点开通");
            }

        } else {
            // B模式
            RequestMaterialInfoParameter parameter = new RequestMaterialInfoParameter();
            List<RequestMaterialParameter> parameters = new ArrayList<>();
            RequestMaterialParameter item1 = new RequestMaterialParameter();
            item1.setkCode(kCode);
            item1.setPlatform(item.getChannel());
            item1.setShopId(item.getSellerId());
            item1.setShopName(item.getSellerNick());
            parameters.add(item1);
            parameter.setOrders(parameters);

            Intent intent = new Intent(ShopBalanceListDetailActivity.this, MaterielRechargeActivity.class);
            intent.putExtra("parameter", parameter);
            intent.putExtra("shopName", item.getSellerNick());
            intent.putExtra("shopPlatform", title);
            intent.putExtra("kName", kName);
            startActivityForResult(intent, new BaseActivity.OnActivityCallback() {
                @Override
                public void onActivityResult(int resultCode, Intent data) {
                    // Only a successful recharge triggers a reload, so the balances shown reflect
                    // the new amount.
                    if (resultCode == RESULT_OK) {
                        //重新请求网点余额，并显示最新状态
                        loadBalances();
                    }
                }
            });
        }
    }

    /**
     * 刷新余额
     */
    public void refreshQuantity(ShopBalance item, ImageView icon, AppCompatTextView quantity) {
        // The row is marked as refreshing before the request; both callbacks clear the mark, reset
        // the adapter's refreshing state and restore the icon, so a failure cannot leave the row
        // stuck spinning.
        item.setRefresh(true);
        RequestRealTimeQueryBalanceParameter parameter = new RequestRealTimeQueryBalanceParameter();
        parameter.setBranchCode(item.getBranchCode());
        parameter.setChannel(item.getChannel());
        parameter.setSellerId(item.getSellerId());
        List<String> temp = new ArrayList<>();
        temp.add(kCode);
        parameter.setCustomerCodes(temp);
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setEncryptText(CommonUtil2.toBase64Json(parameter));
        Call<ResponseBody> call = HttpClient.getInstance().getApi().realTimeQueryBalance(requestParameter);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void success(String msg, String body) {
                try {
                    // The response must carry a "quantity" key; if parsing fails the row keeps its
                    // old value but the refresh state is still reset below. An empty quantity also
                    // leaves the old text.
                    JSONObject obj = new JSONObject(body);
                    String string = obj.getString("quantity");
                    if (!TextUtils.isEmpty(string)) {
                        quantity.setText(string);
                        item.setQuantity(string);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                item.setRefresh(false);
                balanceAdapter.setRefreshing(false);
                icon.clearAnimation();
                icon.setImageResource(2131624049);
            }

            @Override
            public void fail(String msg, int code) {
                toast(msg);
                item.setRefresh(false);
                balanceAdapter.setRefreshing(false);
                icon.clearAnimation();
                icon.setImageResource(2131624049);
            }
        });
    }

    @OnClick(R.id.tv_search)
    public void onClick(View view) {
        // Unlike the text watcher, the search button does not restore the full list on empty
        // input; it only asks the user to type a name.
        if (view.getId() == R.id.tv_search) {
            String value = searchView.getText().toString().trim();
            if (!TextUtils.isEmpty(value)) {
                filterBySellerNick(value);
            } else {
                toast("请输入店铺名称搜索");
            }
        }
    }

    @Override
    public int getLayoutId() {
        // Layout resource used by the base activity to build this screen.
        return 2131492984;
    }
}
