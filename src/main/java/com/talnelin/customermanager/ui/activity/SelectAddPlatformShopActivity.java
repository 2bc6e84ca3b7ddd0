/*
 * Lists the shops the user can add on a platform and opens the add-steps screen for a chosen one.
 * initView creates the adapter and attaches it to the list. initData calls loadShops, which sends
 * the request through HttpClient, parses the JSON reply with Gson into AddBusinessShopList and
 * passes its list to the adapter. openPlatformShopStep hands the chosen BusinessShop to
 * AddPlatformShopStepActivity as the "shop" extra and closes this screen when that activity
 * returns RESULT_OK.
 */
package com.talnelin.customermanager.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.weldevan.base.BaseActivity;
import com.talnelin.customermanager.R;
import com.talnelin.customermanager.entity.AddBusinessShopList;
import com.talnelin.customermanager.entity.BusinessShop;
import com.talnelin.customermanager.entity.RequestParameter;
import com.talnelin.customermanager.ui.adapter.SelectAddBusinessShopAdapter;
import com.talnelin.customermanager.ui.common.CommonActivity;

import app.network.HttpClient;
import app.network.RequestCallback2;

import okhttp3.ResponseBody;

import retrofit2.Call;

// 平台店铺列表
public class SelectAddPlatformShopActivity extends CommonActivity {

    @BindView(R.id.mRvSelectShopList)
    public RecyclerView mRvSelectShopList;

    public SelectAddBusinessShopAdapter adapter;

    @Override
    public void initData() {
        loadShops();
    }

    /**
     * The progress indicator shown before the request is hidden in both fail and success; a
     * failure shows nothing else to the user.
     */
    public final void loadShops() {
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setEncryptText("");
        showProgress();
        Call<ResponseBody> call = HttpClient.getInstance().getApi().getAddBusinessShopList(requestParameter);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void fail(String msg, int code) {
                hideLoading();
            }

            @Override
            public void success(String msg, String data) {
                hideLoading();
                // An empty reply body leaves the list as it was.
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                AddBusinessShopList addBusinessShopList = new Gson().fromJson(data, AddBusinessShopList.class);
                if (addBusinessShopList != null) {
                    // Uses the adapter created in initView. A null parse result leaves the list
                    // unchanged.
                    adapter.setList(addBusinessShopList.getList());
                }
            }
        });
    }

    @Override
    public void initView() {
        adapter = new SelectAddBusinessShopAdapter(this);
        mRvSelectShopList.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_add_platform_shop;
    }

    /**
     * Any result other than RESULT_OK, such as backing out, keeps this list open so another shop
     * can be chosen.
     */
    public void openPlatformShopStep(BusinessShop businessShop) {
        Intent intent = new Intent(SelectAddPlatformShopActivity.this, AddPlatformShopStepActivity.class);
        intent.putExtra("shop", businessShop);
        startActivityForResult(intent, new BaseActivity.OnActivityCallback() {
            @Override
            public void onActivityResult(int resultCode, @Nullable Intent data) {
                if (resultCode == Activity.RESULT_OK) {
                    finish();
                }
            }
        });
    }
}
