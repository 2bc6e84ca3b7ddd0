/*
 * Shows the shops already added for the platform and lets the user go to
 * SelectAddPlatformShopActivity to add more. The adapter is created in initView, and loadShops
 * refills it on every onResume, so shops added in the other screen appear on return.
 * openPrintOrder is a public entry that opens PrintOrderActivityV2 on its first tab.
 */
package com.talnelin.customermanager.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talnelin.customermanager.R;
import com.talnelin.customermanager.entity.AddBusinessShopList;
import com.talnelin.customermanager.entity.BusinessShop;
import com.talnelin.customermanager.entity.RequestParameter;
import com.talnelin.customermanager.entity.requestentity.RequestGetAddBusinessShopParameter;
import com.talnelin.customermanager.ui.activity.printv2.PrintOrderActivityV2;
import com.talnelin.customermanager.ui.adapter.AddBusinessShopAdapter;
import com.talnelin.customermanager.ui.common.CommonActivity;

import app.network.HttpClient;
import app.network.RequestCallback2;
import app.util2.CommonUtil2;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class AddPlatformShopActivity extends CommonActivity {

    @BindView(R.id.mRvAddShopList)
    public RecyclerView mRvAddShopList;

    public AddBusinessShopAdapter shopAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_platform_shop;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        shopAdapter = new AddBusinessShopAdapter(this);
        mRvAddShopList.setAdapter(shopAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadShops();
    }

    @OnClick(R.id.btn_shop_list)
    public void OnClick(View view) {
        if (view.getId() == R.id.btn_shop_list) {
            startActivity(SelectAddPlatformShopActivity.class);
        }
    }

    public final void loadShops() {
        RequestGetAddBusinessShopParameter parameter = new RequestGetAddBusinessShopParameter();
        parameter.setCurrentPage(1);
        // Page 1 with a size of 9999 asks for the whole list in one request, with no further
        // paging.
        parameter.setPageSize(9999);
        String base64Parameter = CommonUtil2.toBase64Json(parameter);
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setEncryptText(base64Parameter);
        showProgress();
        Call<ResponseBody> call = HttpClient.getInstance().getApi().getAddBusinessShopList(requestParameter);

        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void success(String msg, String data) {
                hideLoading();
                // Empty data or a failure leaves whatever list is already shown unchanged.
                if (TextUtils.isEmpty(data)) return;

                // A null parse result is skipped; otherwise the adapter gets the mallList from the
                // response.
                AddBusinessShopList list = new Gson().fromJson(data, AddBusinessShopList.class);
                if (list != null) {
                    shopAdapter.setList(list.getMallList());
                }
            }

            @Override
            public void fail(String msg, int code) {
                hideLoading();
            }
        });
    }

    public void openPrintOrder(BusinessShop shop) {
        Intent intent = new Intent(AddPlatformShopActivity.this, PrintOrderActivityV2.class);
        // Only the selectTab value of 0 goes into the intent; the shop argument is not read.
        intent.putExtra("selectTab", 0);
        startActivity(intent);
    }


}
