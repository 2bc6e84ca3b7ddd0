package com.talnelin.customermanager.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talnelin.customermanager.R;
import com.talnelin.customermanager.entity.RechargeService;
import com.talnelin.customermanager.entity.requestentity.RequestCreateAModeMaterielOrderParameter;
import com.talnelin.customermanager.entity.requestentity.RequestMaterialInfoParameter;
import com.talnelin.customermanager.entity.requestentity.RequestMaterialParameter;
import com.talnelin.customermanager.ui.adapter.MaterielReChargeServiceAdapter;
import com.talnelin.customermanager.ui.common.CommonActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 请选择需要充值的服务类型
 */
public class MaterielRechargeSelectServiceActivity extends CommonActivity {

    @BindView(R.id.mRvServiceList)
    public RecyclerView mRvServiceList;

    /**
     * Lists the service types that can be recharged. The list is built locally, with no request.
     */
    public MaterielReChargeServiceAdapter adapter;

    public String kCode = "";
    public String kName = "";
    /**
     * No defaults here. Both fields are null if the extras are absent.
     */
    public String platformCode;
    public String platformName;
    public int hasYTOCod = 0;

    public List<RequestCreateAModeMaterielOrderParameter.RechargeShopInfoListBean> allBill;
    public int index;
    public boolean isAMode = false;

    @Override
    public int getLayoutId() {
        return 2131492949;

    }



    @Override
    public void initView() {
        kCode = getIntent().getStringExtra("kCode");
        platformCode = getIntent().getStringExtra("platformCode");
        platformName = getIntent().getStringExtra("platformName");
        kName = getIntent().getStringExtra("kName");
        hasYTOCod = getIntent().getIntExtra("hasYTOCod", 0);
        isAMode = getIntent().getBooleanExtra("isAMode", false);
        if (isAMode){
            allBill = (List<RequestCreateAModeMaterielOrderParameter.RechargeShopInfoListBean>) getIntent().getSerializableExtra("allBill");
            index = getIntent().getIntExtra("index",0);
        }

        adapter = new MaterielReChargeServiceAdapter(this);
        mRvServiceList.setAdapter(adapter);
    }

    @Override
    public void initData() {
        loadServices();
    }

    //构建服务类型列表
    public final void loadServices() {
        // NORMAL is always present and listed first. YTOCOD is added only when hasYTOCod is
        // exactly 1.
        List<RechargeService> serviceList = new ArrayList<>();
        RechargeService rechargeService = new RechargeService();
        rechargeService.setCode("NORMAL");
        rechargeService.setName("普通面单");

        serviceList.add(rechargeService);

        if (hasYTOCod==1){
            RechargeService rechargeService1 = new RechargeService();
            rechargeService1.setName("COD面单");
            rechargeService1.setCode("YTOCOD");
            serviceList.add(rechargeService1);
        }

        adapter.setList(serviceList);
    }

    //选择服务类型
    public void selectService(String serviceCode) {

        if (isAMode){
            // If the list is null or empty, the selection does nothing.
            if(allBill  != null &&  allBill.size()>0){
                for (RequestCreateAModeMaterielOrderParameter.RechargeShopInfoListBean bean :
                        allBill) {
                    // Any entry, including the one at index, that already has this service code
                    // blocks the choice. Entries with a blank code are skipped.
                    if (bean != null && !TextUtils.isEmpty(bean.getServiceCode()) && bean.getServiceCode().equals(serviceCode)) {
                        toast("请勿重复选择");
                        return;
                    }
                }
                // The shop fields come from kCode and kName, as on the platform screen's YTO path.
                allBill.get(index).setPlatformType(platformName);
                allBill.get(index).setShopName(kCode + "-" + kName);
                allBill.get(index).setPlatformCode(platformCode);
                allBill.get(index).setPlatformName(platformName);
                allBill.get(index).setShopId(kCode);
                allBill.get(index).setServiceCode(serviceCode);

                Intent intent = new Intent(MaterielRechargeSelectServiceActivity.this, MarketRechargeActivity.class);
                intent.putExtra("index", index);
                intent.putExtra("serviceCode", serviceCode);
                intent.putExtra("allBill", (Serializable) allBill);
                // Hands the list on and closes without waiting for a result.
                startActivity(intent);
                finish();
            }
        }else{
            // Outside A mode a one-order request is built, with the shop id taken from kCode.
            RequestMaterialInfoParameter requestMaterialInfoParameter = new RequestMaterialInfoParameter();
            List<RequestMaterialParameter> requestMaterialParameterList = new ArrayList<>();
            RequestMaterialParameter requestMaterialParameter = new RequestMaterialParameter();
            requestMaterialParameter.setkCode(kCode);
            requestMaterialParameter.setPlatform(platformCode);
            requestMaterialParameter.setShopId(kCode);
            requestMaterialParameter.setShopName(kName);
            requestMaterialParameterList.add(requestMaterialParameter);
            requestMaterialInfoParameter.setOrders(requestMaterialParameterList);

            Intent intent = new Intent(MaterielRechargeSelectServiceActivity.this, MaterielRechargeActivity.class);
            intent.putExtra("parameter", requestMaterialInfoParameter);
            intent.putExtra("shopName", kCode + "-" + kName);
            intent.putExtra("shopPlatform", platformName);
            intent.putExtra("kName", kName);
            intent.putExtra("serviceCode", serviceCode);
            startActivityForResult(intent, this::onMarketResult);
        }
    }

    private void onMarketResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // RESULT_OK is passed up so that the platform screen, waiting in
            // onPlatformServiceResult, closes too.
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

}
