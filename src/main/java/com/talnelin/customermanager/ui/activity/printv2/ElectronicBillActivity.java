/*
 * Lists the account's electronic waybill KCodes in a RecyclerView and keeps the chosen default
 * KCode in preferences under print_default_kcode. initView creates the adapter and initData starts
 * loadKCodes. The query's success callback parses the JSON list, marks and stores the default
 * entries, and hands the list to the adapter. saveDefaultKCode sends a selected entry to the
 * server and overwrites the stored default only after the server reports success. Both requests
 * wrap parameters encoded by CommonUtil2.toBase64Json in a RequestParameter.
 */
package com.talnelin.customermanager.ui.activity.printv2;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talnelin.customermanager.CMApplication;
import com.talnelin.customermanager.R;
import com.talnelin.customermanager.entity.RequestParameter;
import com.talnelin.customermanager.entity.print.KCodeEntity;
import com.talnelin.customermanager.entity.requestentity.RequestSavePrintSettingParameter;
import com.talnelin.customermanager.entity.requestentity.print.RequestKCodeParameter;
import com.talnelin.customermanager.ui.adapter.ElectronicBillAdapter;
import com.talnelin.customermanager.ui.common.CommonActivity;

import app.network.HttpClient;
import app.network.RequestCallback2;
import app.util2.CommonUtil2;
import app.util2.PrefsStore;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class ElectronicBillActivity extends CommonActivity {
    @BindView(R.id.rv_electronic_bill)
    public
    RecyclerView rv_electronic_bill;

    /**
     * Created in initView; the query's success callback calls setList on it, so it must exist
     * before a response arrives or that call throws NullPointerException.
     */
    public ElectronicBillAdapter adapter;

    /**
     * Replaced on each successful non-empty response with the parsed list; null until then.
     */
    public ArrayList<KCodeEntity> kCodeList;

    /**
     * 查询KCode
     */
    public void loadKCodes() {
        // Both callbacks clear the loading indicator with hideLoading.
        showProgress();
        RequestKCodeParameter requestKCodeParameter = new RequestKCodeParameter();
        String requestParamText = CommonUtil2.toBase64Json(requestKCodeParameter);
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setEncryptText(requestParamText);
        Call<ResponseBody> call = HttpClient.getInstance().getApi().queryKCodeList(requestParameter);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void fail(String msg, int code) {
                // A failed query is handled like an empty list: the no-account message is shown,
                // then the server's message is toasted.
                showLoadingMessage("当前账号无可用的电子面单账号，请联系组织管理员分配权限。");
                hideLoading();
                toast(msg);
            }

            @Override
            public void success(String t, String msg) {
                hideLoading();
                // The list JSON arrives in msg, not t; an empty msg leaves kCodeList and the
                // adapter unchanged.
                if (TextUtils.isEmpty(msg)) {
                    return;
                }
                Gson gson = new Gson();
                kCodeList = gson.fromJson(msg, new TypeToken<List<KCodeEntity>>() {
                }.getType());
                if (kCodeList != null && kCodeList.size() > 0) {
                    // Every entry flagged Y is checked and stored, so with several defaults the
                    // last one ends up in the preference, e.g. flags N, Y, Y leave the third entry
                    // stored while two rows show as checked.
                    for (KCodeEntity item : kCodeList) {
                        if ("Y".equals(item.getDefaultFlag())) {
                            // 保存默认的KCode
                            String kCodeJson = CommonUtil2.toJsonString(item);
                            PrefsStore.getInstance().putString("print_default_kcode", "");
                            PrefsStore.getInstance().putString("print_default_kcode", kCodeJson);
                            item.setChecked(true);
                        }
                    }
                    adapter.setList(kCodeList);
                } else {
                    showLoadingMessage("当前账号无可用的电子面单账号，请联系组织管理员分配权限。");
                }
            }
        });
    }

    /**
     * 保存当前选中的KCode
     */
    public void saveDefaultKCode(KCodeEntity kCodeEntity) {
        // Nothing is stored locally if the request fails; fail only hides the indicator.
        showProgress();
        RequestSavePrintSettingParameter requestParam = new RequestSavePrintSettingParameter();
        requestParam.setCustomerCode(kCodeEntity.getKcode());
        // With no organization loaded, the request goes out without a user code.
        if (CMApplication.getInstance().getOrganize() != null) {
            requestParam.setUserCode(CMApplication.getInstance().getOrganize().getUserId());
        }
        String requestParamText = CommonUtil2.toBase64Json(requestParam);
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setEncryptText(requestParamText);
        Call<ResponseBody> call = HttpClient.getInstance().getApi().savePrintSetting(requestParameter);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void fail(String msg, int code) {
                hideLoading();
            }

            @Override
            public void success(String t, String msg) {
                // The stored value is the JSON of the entry passed in, replacing whatever
                // loadKCodes saved earlier.
                hideLoading();
                // 保存当前选中的KCode
                String kCodeJson = CommonUtil2.toJsonString(kCodeEntity);
                PrefsStore.getInstance().putString("print_default_kcode", "");
                PrefsStore.getInstance().putString("print_default_kcode", kCodeJson);
            }
        });
    }

    @Override
    public void initData() {
        // Fetching starts here; the adapter is filled later, when the response arrives.
        loadKCodes();
    }

    @Override
    public void initView() {
        adapter = new ElectronicBillAdapter(this);
        rv_electronic_bill.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_electronic_bill;
    }

}
