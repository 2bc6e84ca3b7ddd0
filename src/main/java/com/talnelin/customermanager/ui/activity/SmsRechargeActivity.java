/*
 * Lets the user pick an SMS top-up package and pay for it through the Alipay SDK, then asks the
 * server whether the payment was recorded. initData loads the packages and preselects the first
 * one. The buy button creates a server order for selectedItem, and the order info goes to a
 * confirm dialog and then to PayTask on a worker thread. The pay result comes back through
 * handler, which on success waits three seconds and calls checkPayStatus with the orderId kept in
 * alipayEntity. Every result dialog, the back key and the title-bar right button lead to
 * openRechargePage.
 */
package com.talnelin.customermanager.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.weldevan.base.BaseDialog;
import com.talnelin.customermanager.R;
import com.talnelin.customermanager.entity.AlipaySuccessEntity;
import com.talnelin.customermanager.entity.CreateAlipayEntity;
import com.talnelin.customermanager.entity.RequestParameter;
import com.talnelin.customermanager.entity.SmsRechargeItem;
import com.talnelin.customermanager.entity.alipay.AuthResult;
import com.talnelin.customermanager.entity.alipay.PayResult;
import com.talnelin.customermanager.entity.requestentity.RequestCreateSmsOrder;
import com.talnelin.customermanager.ui.adapter.SmsRechargeListAdapter;
import com.talnelin.customermanager.ui.common.CommonActivity;
import com.talnelin.customermanager.ui.common.CommonWebViewActivity;

import app.network.HttpClient;
import app.network.RequestCallback2;
import app.dialog.ConfirmDialog;
import app.dialog.ConfirmListener;
import app.dialog.ImageConfirmDialog;
import app.dialog.ImageConfirmListener;
import app.util.AppLogger;
import app.util2.PrefsStore;
import app.util2.CommonUtil2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 短信充值
 */
public class SmsRechargeActivity extends CommonActivity implements SmsRechargeListAdapter.ItemSelectListener {
    /**
     * Must be bound before initView runs, because initView sets its layout manager and adapter.
     */
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    /**
     * Created in initView with this activity as both context and ItemSelectListener, so taps on a
     * package reach onItemSelected.
     */
    public SmsRechargeListAdapter adapter;
    /**
     * Holds the packages from the last successful loadRechargeItems and stays null until then;
     * onItemSelected indexes into it by adapter position.
     */
    public ArrayList<SmsRechargeItem> rechargeItems;
    /**
     * Set only by a successful createSmsOrder; checkPayStatus reads its orderId, so a status check
     * needs an order created first.
     */
    public CreateAlipayEntity alipayEntity;
    /**
     * Null until loadRechargeItems returns at least one package, and onClick refuses to create an
     * order while it is null.
     */
    public SmsRechargeItem selectedItem;   // 当前选中的充值套餐

    /**
     * A Handler built with the no-argument constructor attaches to the looper of the thread that
     * constructs it, here the main thread. Results from the pay thread are therefore handled where
     * dialogs and requests can start. The codes are: 1 pay result, 3 run checkPayStatus, 4 show
     * the failure dialog.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // msg.obj is the map returned by PayTask.payV2 in startAlipayPay, and the
                    // unchecked cast relies on that sender.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The loader stays up through the delay and is hidden by the callbacks of
                        // checkPayStatus.
                        showProgress();
                        Message successMsg = new Message();
                        successMsg.what = 3;
                        // Waits 3 × 1000 = 3000 ms, then code 3 triggers a single checkPayStatus
                        // call.
                        handler.sendMessageDelayed(successMsg, 3 * 1000);
                    } else {//支付失败
                        Message failMsg = new Message();
                        failMsg.what = 4;
                        // Any other status value goes to code 4 after 300 ms and shows
                        // showPayResultDialog(false).
                        handler.sendMessageDelayed(failMsg, 300);
                    }
                    break;
                }
                case 2: {
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    authResult.getResultStatus();
                    break;
                }
                case 3:
                    // Reached only from the delayed code-3 message sent after a success status.
                    checkPayStatus();
                    break;
                case 4:
                    showPayResultDialog(false);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 启动支付宝支付
     */
    public void startAlipayPay(final String orderInfo) {
        // PayTask.payV2 blocks until the payment flow returns, so it runs on a new thread instead
        // of the main thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(SmsRechargeActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                AbsNimLog.i("msp", result.toString());
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                // Posts the raw result map as code 1, so parsing and UI work happen back on the
                // main thread.
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void initView() {
        // Two-column grid of package cards.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new SmsRechargeListAdapter(this, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        loadRechargeItems();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sms_recharge;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        // Opens the recharge web page without finishing this activity.
        openRechargePage();
    }

    /**
     * The binding wires this only to R.id.btn_buy, so view is always that button.
     */
    @OnClick
    public void onClick(View view) {
        // Covers a package list that failed to load or came back empty, since createSmsOrder reads
        // selectedItem.id.
        if (selectedItem == null){
            toast("请先选择充值套餐");
            return;
        }
        createSmsOrder();
    }

    /**
     * 创建订单
     */
    public final void createSmsOrder() {
        // Both callbacks hide this progress before doing anything else.
        showProgress();
        // The body carries only the chosen package id. It is serialized by
        // CommonUtil2.toBase64Json and sent as the encryptText of a RequestParameter, the same
        // shape every request here uses.
        RequestCreateSmsOrder requestExpress = new RequestCreateSmsOrder();
        requestExpress.setGoodsId(selectedItem.id);
        String encryptText = CommonUtil2.toBase64Json(requestExpress);
        RequestParameter request = new RequestParameter();
        request.setEncryptText(encryptText);
        Call<ResponseBody> call = HttpClient.getInstance().getApi().createSmsOrder(request);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void fail(String msg, int code) {
                toast(msg);
                hideLoading();
            }

            @Override
            public void success(String msg, String data) {
                hideLoading();
                // An empty payload leaves alipayEntity unchanged and shows nothing, so no payment
                // starts.
                if (TextUtils.isEmpty(data)){
                    return;
                }
                Gson gson = new Gson();
                // Replaces any earlier order, so checkPayStatus always checks the most recently
                // created one.
                alipayEntity = gson.fromJson(data, CreateAlipayEntity.class);
                // Payment starts only after the user confirms this dialog.
                showConfirmPayDialog(alipayEntity.getOrderInfo());
            }
        });
    }

    /**
     * 加载充值套餐数据
     */
    public final void loadRechargeItems() {
        showProgress();
        RequestParameter request = new RequestParameter();
        request.setEncryptText("");
        Call<ResponseBody> call = HttpClient.getInstance().getApi().getRechargeItems(request);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void fail(String msg, int code) {
                toast(msg);
                hideLoading();
            }

            @Override
            public void success(String msg, String data) {
                hideLoading();
                if (TextUtils.isEmpty(data)){
                    return;
                }
                Gson gson = new Gson();
                // Parses the payload as a JSON array of SmsRechargeItem.
                rechargeItems = gson.fromJson(data, new TypeToken<List<SmsRechargeItem>>() {}.getType());
                // With a null or empty list nothing is selected and the adapter keeps its old
                // rows, so onClick will prompt for a package.
                if (rechargeItems != null && rechargeItems.size() > 0){
                    // Marks the first package both in the flag the list shows and in selectedItem,
                    // keeping the two in step the same way onItemSelected does.
                    rechargeItems.get(0).isSelect = true;
                    selectedItem = rechargeItems.get(0);
                    adapter.setList(rechargeItems);
                }
            }
        });
    }

    /**
     * 返回充值页面
     */
    public final void openRechargePage() {
        // The URL comes from the PrefsStore key SMS_RECHARGE_PAGE. When it is empty no page opens,
        // but callers still carry on, for example to finish().
        String url = PrefsStore.getInstance().getString2("SMS_RECHARGE_PAGE");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        CommonWebViewActivity.start(this, url);
    }

    /**
     * 返回键
     */
    @Override
    public void onBackPressed() {
        // Back handling runs first and then the recharge page is opened, so leaving by back leads
        // to that page whenever its URL is set.
        super.onBackPressed();
        openRechargePage();
    }

    /**
     * 判断支付状态
     */
    public final void checkPayStatus() {
        // Requires alipayEntity from createSmsOrder; only its orderId is sent, wrapped like the
        // order request.
        RequestCreateSmsOrder requestExpress = new RequestCreateSmsOrder();
        requestExpress.setOrderId(alipayEntity.getOrderId());   // 服务端返回的orderId
        String encryptText = CommonUtil2.toBase64Json(requestExpress);
        RequestParameter request = new RequestParameter();
        request.setEncryptText(encryptText);
        Call<ResponseBody> call = HttpClient.getInstance().getApi().getPayStatus(request);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void fail(String msg, int code) {
                toast(msg);
                hideLoading();
            }

            @Override
            public void success(String msg, String data) {
                // Hides the progress that handler showed when the success status arrived.
                hideLoading();
                // An empty payload shows no dialog and leaves the user on this screen.
                if (TextUtils.isEmpty(data)){
                    return;
                }
                AlipaySuccessEntity entity = new Gson().fromJson(data, AlipaySuccessEntity.class);
                if (entity != null){
                    // Status "2" shows the dialog with true and "3" shows it with false. Any other
                    // status, for example "1", counts as a finished top-up and shows
                    // showPaySuccessDialog.
                    if ("2".equals(entity.getStatus()) || "3".equals(entity.getStatus())){
                        showPayResultDialog("2".equals(entity.getStatus()));
                    }else{
                        showPaySuccessDialog();
                    }
                }else{
                    // A body that parses to null is treated the same as status "3".
                    showPayResultDialog(false);
                }
            }
        });
    }

    /**
     * 显示支付结果弹框
     */
    public void showPayResultDialog(boolean bool){
        // true picks the error tip, the common confirm text and the close icon. false picks the
        // not-sure tip, the finished button text and the pay-sure icon.
        new ImageConfirmDialog(this).setMessage(bool ? getString(R.string.alipay_error_tip) : getString(R.string.alipay_not_sure_tip))
                .setConfirmText(bool ? getString(com.netease.nim.uikit.R.string.common_confirm) : getString(R.string.finished_button)).setIcon(bool ? R.drawable.confirm_blue_dialog_close : R.drawable.ic_pay_sure)
                .setCancelText("").setDismissOnClick(false).setCallback(new ImageConfirmListener() {
            @Override
            public void onConfirm(BaseDialog dialog) {
                // Both variants leave the same way: the recharge page opens and this activity
                // finishes.
                openRechargePage();
                SmsRechargeActivity.this.finish();
            }

            @Override
            public void onCancel(BaseDialog dialog) {

            }
        }).setCentered(false).show();
    }

    /**
     * 显示确认支付对话框
     */
    public void showConfirmPayDialog(final String orderInfo){
        new ConfirmDialog(this).setTitle(getString(R.string.app_name)).setMessage(getString(R.string.pay_confirm))
                .setConfirmText(getString(R.string.confirm_pay)).setCancelText(getString(com.talnelin.nim.R.string.common_cancel))
                .setCallback(new ConfirmListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // Only confirming starts payment. Cancelling leaves the created order
                        // unpaid, and pressing buy again creates a new order.
                        SmsRechargeActivity.this.startAlipayPay(orderInfo);
                        AppLogger.info("支付宝支付orderInfo:", orderInfo);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                }).show();
    }

    /**
     * 确认充值结果弹框
     */
    public void showPaySuccessDialog(){
        new ConfirmDialog(this).setMessage(getString(R.string.recharge_success_tip))
                .setConfirmText(getString(com.netease.nim.uikit.R.string.common_confirm)).setCancelText("").setDismissOnClick(false)
                .setCallback(new ConfirmListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // Same exit as the result dialog: the recharge page opens, then this
                        // activity finishes.
                        openRechargePage();
                        SmsRechargeActivity.this.finish();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                }).setCentered(false).show();
    }

    @Override
    public void onItemSelected(SmsRechargeItem data, int position) {
        // Acts only when the tapped item arrives with isSelect already true; otherwise the current
        // choice stays.
        if (data.isSelect) {
            if (rechargeItems != null && rechargeItems.size() > 0) {
                // Clears every flag and then sets the one at position, so only one package is
                // selected. For example, with three packages and position 2, items 0 and 1 end up
                // false and item 2 becomes selectedItem.
                for (SmsRechargeItem item : rechargeItems) {
                    item.isSelect = false;
                }
                // position must index rechargeItems directly, because the item is read from the
                // list and not from data.
                rechargeItems.get(position).isSelect = true;
                selectedItem = rechargeItems.get(position);
            }
            // Hands the same list back to the adapter so every row redraws with the new flags.
            adapter.setList(rechargeItems);
        }
    }
}
