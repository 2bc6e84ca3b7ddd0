/*
 * Print settings screen: on start it sends two independent asynchronous requests, one for print
 * templates and one for K codes, and from each result it keeps the entry flagged as default, both
 * in a field and as JSON in PrefsStore. The bluetooth-printer row and the electronic-bill row no
 * longer open their settings here. Each shows a dialog whose confirm button opens the newer screen
 * and closes this one. Binding a customer code opens BindCustomerCodeActivity and reloads the K
 * codes when it returns. The two picker fields are dismissed in onDestroy if still showing.
 */
package com.talnelin.customermanager.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.weldevan.base.BaseDialog;
import com.talnelin.customermanager.CMApplication;
import com.talnelin.customermanager.R;
import com.talnelin.customermanager.entity.RequestParameter;
import com.talnelin.customermanager.entity.print.KCodeEntity;
import com.talnelin.customermanager.entity.print.PrintTemplateEntity;
import com.talnelin.customermanager.entity.requestentity.print.RequestKCodeParameter;
import com.talnelin.customermanager.entity.requestentity.print.RequestPrintTemplateParameter;
import com.talnelin.customermanager.ui.activity.printv2.ElectronicBillActivity;
import com.talnelin.customermanager.ui.common.CommonActivity;
import com.talnelin.printer.widget.bluetooth.BluetoothSettingActivity;

import lib.picker.widget.option.OptionPicker;

import app.dialog.ConfirmDialog;
import app.dialog.ConfirmListener;
import app.network.HttpClient;
import app.network.RequestCallback2;
import app.util2.CommonUtil2;
import app.util2.PrefsStore;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 功能描述： 打印设置
 */
public class PrintSettingActivity extends CommonActivity {
    @BindView(R.id.select_module)
    public AppCompatTextView mSelectModule;
    @BindView(R.id.select_print_customer_code)
    public AppCompatTextView mSelectPrintCustomerCode;

    /**
     * Replaced by each non-empty template response; left as it was when the request fails or the
     * data is empty.
     */
    public List<PrintTemplateEntity> printTemplates;
    /**
     * Last template in the list whose defaultFlag is "Y"; a later load with no flagged entry
     * leaves the earlier value in place.
     */
    public PrintTemplateEntity defaultTemplate;
    public OptionPicker<PrintTemplateEntity> templateRequest = null;

    /**
     * Filled by Gson, which builds an ArrayList for a List type, so the parsed value fits this
     * ArrayList field at run time.
     */
    public ArrayList<KCodeEntity> kCodes;
    /**
     * Same rule as defaultTemplate: the last entry flagged "Y" wins, and it is not reset when a
     * reload finds none.
     */
    public KCodeEntity defaultKCode;
    public OptionPicker<KCodeEntity> kCodeRequest = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_print_setting;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        //加载所有的打印模板，以及快递员K码
        loadPrintTemplates();
        // Started right after the template request without waiting for it; the two callbacks can
        // finish in either order and write separate fields and preference keys.
        loadKCodes();
    }

    @OnClick({R.id.ll_bluetooth_set_print, R.id.ll_bind_customer_code, R.id.ll_electronic_bill_print})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_bluetooth_set_print://打印机设置
                // Type 1 makes the dialog's confirm open BluetoothSettingActivity; see
                // showUpgradeDialog.
                showUpgradeDialog(1,"该功能已升级，请在【打印—>打印机】中进行设置。");
                break;
            case R.id.ll_bind_customer_code://绑定客户编码
                // The lambda ignores the request code and data, so any return from the bind
                // screen, even a cancel, triggers a fresh K-code load.
                startActivityForResult(new Intent(this, BindCustomerCodeActivity.class), (requestCode, data) -> onCustomerCodeResult(requestCode, data));
                break;
            case R.id.ll_electronic_bill_print://电子面单设置
                // Type 2 falls into the else branch of showUpgradeDialog, which opens
                // ElectronicBillActivity.
                showUpgradeDialog(2,"该功能已升级，点击下方按钮去设置。");
                break;
            default:
                break;
        }
    }

    private void onCustomerCodeResult(int requestCode, Intent data) {
        loadKCodes();
    }


    public void loadKCodes() {
        // A freshly constructed K-code request, with no fields set here, is turned into a string
        // by CommonUtil2.toBase64Json and sent as the encryptText of a RequestParameter;
        // loadPrintTemplates wraps its request the same way.
        final String encryText = CommonUtil2.toBase64Json(new RequestKCodeParameter());
        final RequestParameter parameter = new RequestParameter();
        parameter.setEncryptText(encryText);
        Call<ResponseBody> bodyCall = HttpClient.getInstance().getApi().queryKCodes(parameter);
        HttpClient.getInstance().enqueue(bodyCall, new RequestCallback2() {
            @Override
            public void fail(String errMsg, int errCode) {
                // Failure only shows the message; kCodes and defaultKCode keep whatever an earlier
                // load left.
                toast(errMsg);
            }

            @Override
            public void success(String msg, String data) {
                // An empty body returns before parsing, so the previous list and default stay.
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                Gson gson = new Gson();
                kCodes = gson.fromJson(data, new TypeToken<List<KCodeEntity>>() {
                }.getType());
                //pick default
                if (kCodes == null || kCodes.size() <= 0) {
                    return;
                }
                // The loop does not stop at the first match: with two entries flagged "Y", the
                // later one ends up in both defaultKCode and the "print_default_kcode" preference.
                for (KCodeEntity kCodeEntity : kCodes) {
                    if ("Y".equals(kCodeEntity.getDefaultFlag())) {
                        final String json = CommonUtil2.toJsonString(kCodeEntity);
                        PrefsStore.getInstance().putString("print_default_kcode", "");
                        PrefsStore.getInstance().putString("print_default_kcode", json);
                        defaultKCode = kCodeEntity;
                    }
                }
            }
        });
    }

    public void loadPrintTemplates() {
        RequestPrintTemplateParameter parameter = new RequestPrintTemplateParameter();
        // The template query is scoped to the logged-in user id read from CMApplication's organize
        // data, which must be non-null when this screen loads.
        parameter.setLoginId(CMApplication.getInstance().getOrganize().getUserId());
        final String encryText = CommonUtil2.toBase64Json(parameter);
        final RequestParameter requestParameter = new RequestParameter();
        requestParameter.setEncryptText(encryText);
        Call<ResponseBody> bodyCall = HttpClient.getInstance().getApi().queryPrintTemplates(requestParameter);
        HttpClient.getInstance().enqueue(bodyCall, new RequestCallback2() {
            @Override
            public void fail(String errMsg, int errCode) {
                toast(errMsg);
            }

            @Override
            public void success(String msg, String data) {
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                Gson gson = new Gson();
                printTemplates = gson.fromJson(data, new TypeToken<List<PrintTemplateEntity>>() {
                }.getType());
                //pick default
                if (printTemplates == null || printTemplates.size() <= 0) {
                    return;
                }
                // As with K codes, each flagged template overwrites the field and the
                // "print_default_template" preference, so the last flagged one wins; if none is
                // flagged, both stay untouched.
                for (PrintTemplateEntity printTemplateEntity : printTemplates) {
                    if ("Y".equals(printTemplateEntity.getDefaultFlag())) {
                        defaultTemplate = printTemplateEntity;
                        //save template
                        final String json = CommonUtil2.toJsonString(defaultTemplate);
                        PrefsStore.getInstance().putString("print_default_template", "");
                        PrefsStore.getInstance().putString("print_default_template", json);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A picker still on screen is dismissed before its reference is dropped; if a field is
        // null, nothing happens for it.
        if (kCodeRequest != null) {
            if (kCodeRequest.isShowing()) {
                kCodeRequest.dismiss();
            }
            kCodeRequest = null;
        }
        if (templateRequest != null) {
            if (templateRequest.isShowing()) {
                templateRequest.dismiss();
            }
            templateRequest = null;
        }
    }

    /**
     * 升级提醒弹框
     */
    public final void showUpgradeDialog(int type,String message) {
        new ConfirmDialog(this)
                .setTitle(getString(2131821337))
                .setMessage(message)
                .setConfirmText("去设置")
                .setCancelText(null)
                .setCallback(new ConfirmListener() {
                    @Override
                    public void onConfirm(BaseDialog confirmedDialog) {
                        Intent intent = null;
                        // Only type 1 opens the printer setup; any other value, including 2, opens
                        // ElectronicBillActivity.
                        if (type==1) {
                            intent   = new Intent(PrintSettingActivity.this, BluetoothSettingActivity.class);
                        } else {
                            intent   = new Intent(PrintSettingActivity.this, ElectronicBillActivity.class);
                        }
                        startActivity(intent);
                        // This screen finishes once the new one is started, so Back from that
                        // screen does not return here.
                        finish();
                    }
                    @Override
                    public void onCancel(BaseDialog dialog) {
                    }
                })
                .show();
    }
}
