package com.talnelin.customermanager.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.weldevan.base.BaseActivity;
import com.talnelin.customermanager.CMApplication;
import com.talnelin.customermanager.R;
import com.talnelin.customermanager.entity.ChargePlatform;
import com.talnelin.customermanager.entity.RequestParameter;
import com.talnelin.customermanager.entity.requestentity.RequestCreateAModeMaterielOrderParameter;
import com.talnelin.customermanager.entity.requestentity.RequestMaterialInfoParameter;
import com.talnelin.customermanager.entity.requestentity.RequestMaterialParameter;
import com.talnelin.customermanager.ui.adapter.MaterielReChargePlatformAdapter;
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
 * 请选择需要充值的平台
 */
public class MaterielRechargeSelectPlatformActivity extends CommonActivity {

    /**
     * List of platforms the user can recharge for. Rows come only from the server request in
     * loadPlatforms.
     */
    @BindView(R.id.mRvPlatformList)
    public RecyclerView mRvPlatformList;

    public MaterielReChargePlatformAdapter adapter;

    /**
     * These defaults last only until initView. getStringExtra returns null when an extra is
     * absent, so a missing extra leaves null here, not "".
     */
    public String kCode = "";
    public String kName = "";
    /**
     * allBill and index are read only in A mode. index picks the entry in allBill that this screen
     * fills in.
     */
    public List<RequestCreateAModeMaterielOrderParameter.RechargeShopInfoListBean> allBill;
    public int index;
    public boolean isAMode = false;

    /**
     * Only the value 1 counts as set. Any other value, including the default 0, takes the non-COD
     * path.
     */
    public int hasYTOCod = 0;
    @Override
    public int getLayoutId() {
        return 2131492948;

    }

    @Override
    public void initView() {
        kCode = getIntent().getStringExtra("kCode");
        kName = getIntent().getStringExtra("kName");
        hasYTOCod = getIntent().getIntExtra("hasYTOCod", 0);

        isAMode = getIntent().getBooleanExtra("isAMode", false);
        if (isAMode){
            // The list is unpacked from the intent, so this screen works on its own copy. Its
            // edits reach later screens only because the list is put into every outgoing intent
            // again.
            allBill = (List<RequestCreateAModeMaterielOrderParameter.RechargeShopInfoListBean>) getIntent().getSerializableExtra("allBill");
            // If no index was sent, the first entry (0) is edited.
            index = getIntent().getIntExtra("index",0);

        }

        adapter = new MaterielReChargePlatformAdapter(this);

        mRvPlatformList.setAdapter(adapter);
    }

    @Override
    public void initData() {
        loadPlatforms();
    }

    //拉取平台
    public final void loadPlatforms() {
        // Both callbacks call hideLoading, so this progress is cleared on success and on failure.
        showProgress();
        RequestMaterialParameter requestMaterialParameter = new RequestMaterialParameter();
        requestMaterialParameter.setkCode(kCode);
        // With no organization or user loaded, the request still goes out, with group "0" and an
        // empty login id.
        requestMaterialParameter.setGroupId(CMApplication.getInstance().getOrganize() == null ? "0"
                : CMApplication.getInstance().getOrganize().getGroupId());
        requestMaterialParameter.setLoginId(CMApplication.getInstance().getUserInfo() == null ? ""
                : CMApplication.getInstance().getUserInfo().getUserId());

        // The body goes out as Base64 text of its JSON, wrapped in RequestParameter as
        // encryptText.
        String encryptText = CommonUtil2.toBase64Json(requestMaterialParameter);

        RequestParameter request = new RequestParameter();
        request.setEncryptText(encryptText);

        Call<ResponseBody> call = HttpClient.getInstance().getApi().getRechargePlatformList(request);

        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void fail(String message, int retCode) {
                // On failure the list keeps what it showed before, and no message is shown.
                hideLoading();
            }

            @Override
            public void success(String message, String value) {
                hideLoading();
                // An empty payload leaves the adapter untouched.
                if (TextUtils.isEmpty(value)) {
                    return;
                }
                Gson gson = new Gson();
                ChargePlatform chargePlatform = gson.fromJson(value, ChargePlatform.class);
                adapter.setList(chargePlatform.getPlatformList());
            }
        });
    }

    //选择平台
    public void selectPlatform(String platform,String platformName) {

        // Where each choice leads. In A mode, YTO with COD goes to service choice, YTO without COD
        // goes straight to MarketRechargeActivity, and any other platform goes to shop choice.
        // Outside A mode, YTO with COD goes to service choice, YTO without COD goes to
        // MaterielRechargeActivity, and any other platform goes to shop choice.
        if (isAMode){
            // For YTO the customer code itself acts as the shop. The shop id is kCode and the name
            // is "kCode-kName", e.g. "A1" and "Shop" give "A1-Shop".
            if ("YTO".equals(platform)){

                // If the list is null or empty, choosing YTO in A mode does nothing.
                if(allBill  != null &&  allBill.size()>0){
                    // No duplicate check here. The service screen rejects a service code that any
                    // entry already has.
                    if (hasYTOCod==1){
                        allBill.get(index).setPlatformType(platformName);
                        allBill.get(index).setShopName(kCode + "-" + kName);
                        allBill.get(index).setPlatformCode(platform);
                        allBill.get(index).setPlatformName(platformName);
                        allBill.get(index).setShopId(kCode);

                        Intent intent = new Intent(MaterielRechargeSelectPlatformActivity.this, MaterielRechargeSelectServiceActivity.class);
                        intent.putExtra("index",index);
                        intent.putExtra("platformCode", platform);
                        intent.putExtra("platformName", platformName);
                        intent.putExtra("hasYTOCod", hasYTOCod);
                        intent.putExtra("isAMode", isAMode);
                        intent.putExtra("kCode", kCode);
                        intent.putExtra("kName", kName);
                        intent.putExtra("allBill",(Serializable) allBill);
                        startActivityForResult(intent, this::onServiceResult);

                    }else{
                        // Any entry that already has this platform code blocks the choice. This
                        // includes the entry at index if it was filled on an earlier pass.
                        for (RequestCreateAModeMaterielOrderParameter.RechargeShopInfoListBean bean :
                                allBill) {
                            if (bean!=null&&!TextUtils.isEmpty(bean.getPlatformCode())&& bean.getPlatformCode().equals(platform)){
                                toast("请勿重复选择");
                                return;
                            }
                        }

                        allBill.get(index).setPlatformType(platformName);
                        allBill.get(index).setShopName(kCode + "-" + kName);
                        allBill.get(index).setPlatformCode(platform);
                        allBill.get(index).setPlatformName(platformName);
                        allBill.get(index).setShopId(kCode);
                        // YTO without COD needs no service choice. The filled entry goes straight
                        // to MarketRechargeActivity and this screen closes without waiting for a
                        // result.
                        Intent intent = new Intent(MaterielRechargeSelectPlatformActivity.this, MarketRechargeActivity.class);
                        intent.putExtra("index",index);
                        intent.putExtra("allBill",(Serializable) allBill);
                        startActivity(intent);
                        finish();

                    }
                }
            }else{


                Intent intent = new Intent(MaterielRechargeSelectPlatformActivity.this, MaterielRechargeSelectShopActivity.class);
                intent.putExtra("kCode", kCode);
                intent.putExtra("platformCode", platform);
                intent.putExtra("isAMode", isAMode);
                intent.putExtra("index", index);
                intent.putExtra("kName", kName);
                // Only the platform is written here. The shop id and name are filled on the shop
                // screen.
                allBill.get(index).setPlatformCode(platform);
                allBill.get(index).setPlatformName(platformName);
                intent.putExtra("allBill",(Serializable) allBill);
                startActivityForResult(intent, this::onShopResult);
            }
        }else {

            if ("YTO".equals(platform)){
                if (hasYTOCod==1){
                    // Outside A mode a one-order request is built, with the shop id taken from
                    // kCode.
                    RequestMaterialInfoParameter requestMaterialInfoParameter = new RequestMaterialInfoParameter();
                    List<RequestMaterialParameter> requestMaterialParameterList = new ArrayList<>();
                    RequestMaterialParameter requestMaterialParameter = new RequestMaterialParameter();
                    requestMaterialParameter.setkCode(kCode);
                    requestMaterialParameter.setPlatform(platform);
                    requestMaterialParameter.setShopId(kCode);
                    requestMaterialParameter.setShopName(kName);
                    requestMaterialParameterList.add(requestMaterialParameter);
                    requestMaterialInfoParameter.setOrders(requestMaterialParameterList);

                    Intent intent = new Intent(MaterielRechargeSelectPlatformActivity.this, MaterielRechargeSelectServiceActivity.class);
                    intent.putExtra("parameter", requestMaterialInfoParameter);
                    intent.putExtra("shopName", kCode + "-" + kName);
                    intent.putExtra("shopPlatform", platformName);
                    intent.putExtra("kName", kName);
                    intent.putExtra("kCode", kCode);
                    intent.putExtra("platformCode", platform);
                    intent.putExtra("platformName", platformName);
                    intent.putExtra("hasYTOCod", hasYTOCod);
                    startActivityForResult(intent, this::onPlatformServiceResult);
                }else{
                    RequestMaterialInfoParameter requestMaterialInfoParameter = new RequestMaterialInfoParameter();
                    List<RequestMaterialParameter> requestMaterialParameterList = new ArrayList<>();
                    RequestMaterialParameter requestMaterialParameter = new RequestMaterialParameter();
                    requestMaterialParameter.setkCode(kCode);
                    requestMaterialParameter.setPlatform(platform);
                    requestMaterialParameter.setShopId(kCode);
                    requestMaterialParameter.setShopName(kName);
                    requestMaterialParameterList.add(requestMaterialParameter);
                    requestMaterialInfoParameter.setOrders(requestMaterialParameterList);

                    Intent intent = new Intent(MaterielRechargeSelectPlatformActivity.this, MaterielRechargeActivity.class);
                    intent.putExtra("parameter", requestMaterialInfoParameter);
                    intent.putExtra("shopName", kCode + "-" + kName);
                    intent.putExtra("shopPlatform", platformName);
                    intent.putExtra("kName", kName);
                    // This screen closes only on RESULT_OK. Any other result brings the user back
                    // here to pick again.
                    startActivityForResult(intent, new BaseActivity.OnActivityCallback() {
                        @Override
                        public void onActivityResult(int resultCode, @Nullable Intent data) {
                            if (resultCode == Activity.RESULT_OK) {
                                finish();
                            }
                        }
                    });
                }

            }else{
                // isAMode is not sent, so the shop screen reads it as false.
                Intent intent = new Intent(MaterielRechargeSelectPlatformActivity.this, MaterielRechargeSelectShopActivity.class);
                intent.putExtra("kCode", kCode);
                intent.putExtra("platformCode", platform);
                intent.putExtra("kName", kName);

                startActivityForResult(intent, this::onShopSelectResult);
            }
        }

    }

    /**
     * These result callbacks close this screen only on RESULT_OK.
     */
    private void onServiceResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    private void onShopResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    private void onPlatformServiceResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    private void onShopSelectResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK){
            finish();
        }
    }

}
