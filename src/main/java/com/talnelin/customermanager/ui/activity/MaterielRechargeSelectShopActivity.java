package com.talnelin.customermanager.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.weldevan.base.BaseActivity;
import com.weldevan.widget.view.ClearEditText;
import com.talnelin.customermanager.CMApplication;
import com.talnelin.customermanager.R;
import com.talnelin.customermanager.entity.ChargeShopList;
import com.talnelin.customermanager.entity.RequestParameter;
import com.talnelin.customermanager.entity.Shop;
import com.talnelin.customermanager.entity.requestentity.RequestChargeShopListParameter;
import com.talnelin.customermanager.entity.requestentity.RequestCreateAModeMaterielOrderParameter;
import com.talnelin.customermanager.entity.requestentity.RequestMaterialInfoParameter;
import com.talnelin.customermanager.entity.requestentity.RequestMaterialParameter;
import com.talnelin.customermanager.ui.adapter.MaterielReChargeShopAdapter;
import com.talnelin.customermanager.ui.common.CommonActivity;

import app.network.HttpClient;
import app.network.RequestCallback2;
import app.util2.CommonUtil2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 请选择需要充值的网店
 */
public class MaterielRechargeSelectShopActivity extends CommonActivity implements ClearEditText.DelImgCallBack{
    @BindView(R.id.et_input_search_key1)
    public ClearEditText et_input_search_key1;
    @BindView(R.id.mTopSearchTv)
    public TextView mTopSearchTv;
    @BindView(R.id.mContemtTitle)
    public AppCompatTextView mContemtTitle;
    @BindView(R.id.mRvShopList)
    public RecyclerView mRvShopList;

    /**
     * Lists shops for one platform, optionally filtered by shop name.
     */
    public MaterielReChargeShopAdapter adapter;

    public String kCode = "";
    public String kName = "";
    /**
     * Sent as the platform filter in every shop request.
     */
    public String platformCode = "";

    public List<RequestCreateAModeMaterielOrderParameter.RechargeShopInfoListBean> allBill;
    public int index;
    public boolean isAMode = false;
    @Override
    public int getLayoutId() {
        return 2131492950;

    }

    @Override
    public void initView() {
        // The keyboard search action and the search button both go through searchFromInput, which
        // refuses blank input.
        et_input_search_key1.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchFromInput();
                    return true;
                }
                return false;
            }
        });
        et_input_search_key1.setDelImgCallBack(this);
        mTopSearchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchFromInput();
            }
        });
        kCode = getIntent().getStringExtra("kCode");
        kName = getIntent().getStringExtra("kName");
        platformCode = getIntent().getStringExtra("platformCode");
        isAMode = getIntent().getBooleanExtra("isAMode", false);

        // isAMode decides whether allBill and index are read. Outside A mode both keep their
        // defaults.
        isAMode = getIntent().getBooleanExtra("isAMode", false);
        if (isAMode){
            allBill = (List<RequestCreateAModeMaterielOrderParameter.RechargeShopInfoListBean>) getIntent().getSerializableExtra("allBill");
            index = getIntent().getIntExtra("index",0);
        }

        adapter = new MaterielReChargeShopAdapter(this);
        mRvShopList.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // The first load sends an empty name filter, which searchFromInput would refuse.
        searchShops("");
    }


    //关键字搜索
    public final void searchFromInput() {
        // Trimming makes whitespace-only input count as empty.
        String key = et_input_search_key1.getText().toString().trim();
        if (TextUtils.isEmpty(key)) {
            toast("请先输入搜索内容！");
            return;
        }
        searchShops(key);
    }

    //拉取网店
    public final void searchShops(String shopName) {
        showProgress();
        RequestChargeShopListParameter requestChargeShopListParameter = new RequestChargeShopListParameter();
        requestChargeShopListParameter.setkCode(kCode);
        requestChargeShopListParameter.setPlatform(platformCode);
        requestChargeShopListParameter.setShopName(shopName);
        requestChargeShopListParameter.setGroupId(CMApplication.getInstance().getOrganize() == null ? "0"
                : CMApplication.getInstance().getOrganize().getGroupId());
        requestChargeShopListParameter.setLoginId(CMApplication.getInstance().getUserInfo() == null ? ""
                : CMApplication.getInstance().getUserInfo().getUserId());

        String encryptText = CommonUtil2.toBase64Json(requestChargeShopListParameter);

        RequestParameter request = new RequestParameter();
        request.setEncryptText(encryptText);

        Call<ResponseBody> call = HttpClient.getInstance().getApi().getRechargeShopList(request);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void fail(String message, int retCode) {
                hideLoading();
                // On failure the placeholder shows only when there are no rows. Otherwise the
                // existing rows stay and the title is shown.
                if (adapter != null && adapter.getItemCount() <=0){
                    showLoadingResource(2131624001, 2131821266);
                }else {
                    mContemtTitle.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void success(String message, String value) {
                hideLoading();
                if (TextUtils.isEmpty(value)) {
                    // An empty payload shows the placeholder but leaves any earlier rows in the
                    // adapter.
                    showLoadingResource(2131624001, 2131821266);
                    return;
                }
                Gson gson = new Gson();
                ChargeShopList list = gson.fromJson(value, ChargeShopList.class);
                // Each search result replaces the adapter list, not appends to it.
                adapter.setList(list.getShopList());
                if (adapter != null && adapter.getItemCount() <=0){
                    showLoadingResource(2131624001, 2131821266);
                }else {
                    mContemtTitle.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void fastSearchDelCallBack() {
        //清除输入时无需处理
    }

    //选择网店
    public void selectShop(Shop shop) {

        if (isAMode){
            // If the list is null or empty, the selection does nothing.
            if(allBill  != null &&  allBill.size()>0){
                for (RequestCreateAModeMaterielOrderParameter.RechargeShopInfoListBean bean :
                        allBill) {
                    // A shop counts as a duplicate only when both the platform code and the shop
                    // id match an existing entry. Entries with a blank shop id are skipped.
                    if (bean!=null&&!TextUtils.isEmpty(bean.getShopId())&&bean.getPlatformCode().equals(shop.getPlatformCode())&& bean.getShopId().equals(shop.getShopId())){
                        toast("请勿重复选择");
                        return;
                    }
                }
                // Only the shop name and id are written. The platform was set on the platform
                // screen before this one opened.
                allBill.get(index).setShopName(shop.getShopName());
                allBill.get(index).setShopId(shop.getShopId());
                Intent intent = new Intent(MaterielRechargeSelectShopActivity.this, MarketRechargeActivity.class);
                intent.putExtra("index",index);
                intent.putExtra("allBill",(Serializable) allBill);

                startActivity(intent);
                // Hands the list on and closes without waiting for a result.
                finish();
            }

        }else{

            // Outside A mode a one-order request is built from the chosen shop. The platform comes
            // from the intent, not from the shop.
            RequestMaterialInfoParameter requestMaterialInfoParameter = new RequestMaterialInfoParameter();
            List<RequestMaterialParameter> requestMaterialParameterList = new ArrayList<>();
            RequestMaterialParameter requestMaterialParameter = new RequestMaterialParameter();
            requestMaterialParameter.setkCode(kCode);
            requestMaterialParameter.setPlatform(platformCode);
            requestMaterialParameter.setShopId(shop.getShopId());
            requestMaterialParameter.setShopName(shop.getShopName());
            requestMaterialParameterList.add(requestMaterialParameter);
            requestMaterialInfoParameter.setOrders(requestMaterialParameterList);

            Intent intent = new Intent(MaterielRechargeSelectShopActivity.this, MaterielRechargeActivity.class);
            intent.putExtra("parameter", requestMaterialInfoParameter);
            intent.putExtra("shopName", shop.getShopName());
            intent.putExtra("shopPlatform", shop.getPlatform());
            intent.putExtra("kName", kName);
            startActivityForResult(intent, new BaseActivity.OnActivityCallback() {
                @Override
                public void onActivityResult(int resultCode, @Nullable Intent data) {
                    if (resultCode == Activity.RESULT_OK) {
                        // RESULT_OK is passed up so that the platform screen, waiting in
                        // onShopSelectResult, closes too.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                }
            });
        }

    }

}
