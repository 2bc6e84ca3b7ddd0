/*
 * Runs a self-service recharge screen. A merchant account buys waybill quantities for up to five
 * platform/shop rows, plus a matching thermal paper charge, and sends them as one order. initView
 * reads the account and unit prices from the launching intent and starts two requests: the
 * preset-quantity reply builds the first row, and the paper-type reply fills the default paper.
 * Each row's count box, preset buttons and delete action feed updateTotals, which rewrites
 * shopInfoList and the summary fields, so shopInfoList entry i must always describe child i of
 * llContentRoot. The platform picker is a separate activity whose extras come back through
 * onNewIntent, and submitRecharge sends everything once the checks in onClick pass.
 */
package com.talnelin.customermanager.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.weldevan.widget.view.RegexEditText;
import com.umeng.analytics.MobclickAgent;
import com.talnelin.customermanager.CMApplication;
import com.talnelin.customermanager.entity.BillNumEntity;
import com.talnelin.customermanager.entity.CreateMaterialOrder;
import com.talnelin.customermanager.entity.OrderBalanceList;
import com.talnelin.customermanager.entity.RequestParameter;
import com.talnelin.customermanager.entity.ThermalPaperTypeEntity;
import com.talnelin.customermanager.entity.requestentity.RequestCreateAModeMaterielOrderParameter;
import com.talnelin.customermanager.ui.common.CommonActivity;
import com.talnelin.nim.R;

import lib.picker.widget.option.OptionPicker;

import app.common.manager.util.DateUtils;
import app.util2.CommonUtil2;
import app.autosize.WebLauncher;
import app.pay.handler.PayJsHandler;
import app.network.HttpClient;
import app.network.RequestCallback2;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 自助充值
 */

public class MarketRechargeActivity extends CommonActivity {

    /**
     * Summary of totalNum; only updateTotals writes it, and only when paperRatioType is one of the
     * three values it handles.
     */
    @BindView(R.id.tvTotalNum)
    TextView tvTotalNum;
    /**
     * Summary of totalAmount with two decimals, written in the same updateTotals branches as
     * tvTotalNum.
     */
    @BindView(R.id.tvTotalAmount)
    TextView tvTotalAmount;
    /**
     * Shows the account code and name; initData fills it only when customerInfo was read from the
     * intent.
     */
    @BindView(R.id.tvK_name)
    TextView tvKName;
    /**
     * Set once in initData from paperUnitPrice; nothing refreshes it later.
     */
    @BindView(R.id.mThermalPaperUnitPrice)
    AppCompatTextView mThermalPaperUnitPrice;
    /**
     * Paper quantity caption: shows totalNum for paperRatioType "1" and 0 for "2" and "3".
     */
    @BindView(R.id.mThermalPaperNumName)
    AppCompatTextView mThermalPaperNumName;
    @BindView(R.id.mThermalPaperTotalPrice)
    AppCompatTextView mThermalPaperTotalPrice;

    /**
     * Shows the name of selectedThermalPaper: first the first type returned by
     * loadThermalPaperTypes, then each picker choice.
     */
    @BindView(R.id.mThermalPaperType)
    AppCompatTextView mThermalPaperType;
    /**
     * Tapping the arrow routes through onClick to showThermalPaperPicker.
     */
    @BindView(R.id.mThermalPaperArrow)
    AppCompatImageView mThermalPaperArrow;
    /**
     * Caption of the paper amount; initData and updateTotals use the usage-fee wording only for
     * paperRatioType "3".
     */
    @BindView(R.id.mThermalPaperTotalPriceName)
    AppCompatTextView mThermalPaperTotalPriceName;
    /**
     * Row order must match shopInfoList order, because updateTotals, the delete action and
     * onNewIntent all pair rows and entries by index.
     */
    @BindView(R.id.llContentRoot)
    LinearLayout llContentRoot;//具体的数据栏位布局
    /**
     * Disabled while an order request is in flight and re-enabled in both request callbacks, so
     * one tap sends at most one order.
     */
    @BindView(R.id.btRechargeSubmit)
    AppCompatButton mBtRechargeSubmit;

    /**
     * Rebuilt from zero by every updateTotals call; onClick requires it to be a multiple of 1000.
     */
    private int totalNum = 0;//总充值数量
    /**
     * Set only inside the paperRatioType branches of updateTotals, so it stays 0 until one of them
     * matches.
     */
    private double totalAmount;//总充值金额
    private double paperAmount;//总热敏纸金额
    /**
     * Only read in addRechargeRow to label the four preset buttons; without it the buttons keep
     * the layout's own labels.
     */
    private BillNumEntity billNumEntity;//预设的充值数量
    private List<ThermalPaperTypeEntity> thermalPaperTypes;//热敏纸类型
    /**
     * Stays null if the type request fails or returns nothing; submitRecharge then sends a null
     * paper code and name.
     */
    private ThermalPaperTypeEntity selectedThermalPaper;//所选的热敏纸
    /**
     * Built on the first arrow tap and reused afterwards, so it keeps the list it was created
     * with.
     */
    private OptionPicker<ThermalPaperTypeEntity> typePicker = null;//热敏纸类型选择
    /**
     * One entry per row. addRechargeRow(false) and onNewIntent replace it wholesale with the list
     * carried by the intent, and submitRecharge sends it as it stands.
     */
    private List<RequestCreateAModeMaterielOrderParameter.RechargeShopInfoListBean> shopInfoList = new ArrayList<>();//存储所选平台、店铺
    private String serviceCode = "NORMAL";
    /**
     * Read from the "hasYTOCod" extra, default 0, and only passed on unchanged to the platform
     * picker.
     */
    private int hasYtoCod = 0;

    /**
     * Paper count sent with the order; it equals totalNum only for paperRatioType "1" and is 0
     * otherwise.
     */
    private int paperNum;//热敏纸充值数量
    private double paperUnitPrice;//热敏纸充值单价
    /**
     * Waybill unit price from stlFeeCustomer. A value of 0 blocks submission with the not-enabled
     * toast and keeps every row amount at "--".
     */
    private double syMatUnitPrice;//所有面单充值单价
    /**
     * Read once from the "amodeInfoBean" extra; every paperRatioType decision reads the customer
     * info inside it.
     */
    private OrderBalanceList.OrderBalance.AmodeInfoBean amodeInfo;//数据源：a模式 商家账户信息
    private OrderBalanceList.OrderBalance.AmodeInfoBean.DataInfoBean.CustomerInfoDtoBean customerInfo;
    private OrderBalanceList.OrderBalance.AmodeInfoBean.DataInfoBean.StlFeeCustomerDtoBean stlFeeCustomer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_market_recharge;
    }

    @Override
    public void initData() {
        // Depends on initView having read customerInfo; without the extra, the account line stays
        // unset.
        if (customerInfo != null) {
            tvKName.setText("充值K码: " + customerInfo.getCustomerCode() + " " + customerInfo.getCustomerName());
        }

        // paperUnitPrice stays 0 when stlFeeCustomer was missing, so the label then reads 0.00.
        mThermalPaperUnitPrice.setText("单价:" + formatMoney(paperUnitPrice) + "元");
        //按paperRatioType设置热敏纸金额栏的标题
        if (amodeInfo != null && amodeInfo.getDataInfo() != null && amodeInfo.getDataInfo().getCustomerInfoDto() != null) {
            // Only "3" switches to the usage-fee caption here; every other value, including null,
            // gets the plain amount caption.
            if ("3".equals(amodeInfo.getDataInfo().getCustomerInfoDto().getPaperRatioType())) {
                mThermalPaperTotalPriceName.setText("号段使用费：");
            } else {
                mThermalPaperTotalPriceName.setText("金额：");
            }
        }
    }

    @Override
    public void initView() {
        // Defaults to 0 when the extra is absent; it is only forwarded to the platform picker.
        hasYtoCod = getIntent().getIntExtra("hasYTOCod", 0);
        // The first recharge row is not built here but in this request's success callback, and
        // only when the reply has non-empty data.
        loadBillNum();
        loadThermalPaperTypes();

        amodeInfo = (OrderBalanceList.OrderBalance.AmodeInfoBean) getIntent().getSerializableExtra("amodeInfoBean");
        // Without this extra, customerInfo stays null and both unit prices stay 0, so tapping
        // submit only shows the not-enabled toast.
        if (amodeInfo != null) {
            customerInfo = amodeInfo.getDataInfo().getCustomerInfoDto();
            stlFeeCustomer = amodeInfo.getDataInfo().getStlFeeCustomerDto();
            if (stlFeeCustomer != null) {
                // Both prices come from the same fee object; if it is absent they stay at their
                // default 0.
                paperUnitPrice = stlFeeCustomer.getPaperUnitPrice();
                syMatUnitPrice = stlFeeCustomer.getSyMatUnitPrice();
            }
        }
    }


    @OnClick({R.id.mThermalPaperArrow, R.id.btRechargeSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mThermalPaperArrow:
                showThermalPaperPicker();
                break;
            case R.id.btRechargeSubmit:
                // Submit checks run in this order: the price is configured; every shop entry has a
                // platform and a positive count; the summed count is a multiple of 1000; the
                // amount is at most 50000. Two rows of 500 give totalNum 1000 and pass, while a
                // single row of 500 stops at the multiple-of-1000 toast.
                if (syMatUnitPrice == 0) {
                    toast("您的服务网点未开通自助充值功能，请联系网点开通");
                } else if (checkShopInfos()) {
                    if (checkRechargeMultiple()) {
                        // The limit is strict greater-than, so exactly 50000 passes; totalAmount
                        // includes the paper part for paperRatioType "1" and "3".
                        if (totalAmount > 50000) {
                            toast("单次最大金额5万");
                            return;
                        }
                        // Disabled before the request is queued so repeated taps cannot queue a
                        // second order.
                        mBtRechargeSubmit.setEnabled(false);
                        submitRecharge();
                    }
                }
                break;
        }
    }

    private void submitRecharge() {
        // Builds the order from the current fields, so the values must reflect the latest
        // updateTotals run. Amounts pass through formatMoney and back to double, which rounds them
        // to two decimals: 350.004 is sent as 350.0.
        showProgress();
        RequestCreateAModeMaterielOrderParameter parameter = new RequestCreateAModeMaterielOrderParameter();
        parameter.setKcode(customerInfo.getCustomerCode());
        parameter.setKcodeName(customerInfo.getCustomerName());
        parameter.setTotalAmount(Double.parseDouble(formatMoney(totalAmount)));
        parameter.setTotalNum(totalNum);
        parameter.setRechargeChannel("APP");

        RequestCreateAModeMaterielOrderParameter.RechargeThermalPaperInfoBean rechargeThermalPaperInfo = new RequestCreateAModeMaterielOrderParameter.RechargeThermalPaperInfoBean();
        rechargeThermalPaperInfo.setAmount(Double.parseDouble(formatMoney(paperAmount)));
        rechargeThermalPaperInfo.setRechargeNum(paperNum);
        // When the type list never loaded, both the paper code and the paper name are sent as
        // null.
        rechargeThermalPaperInfo.setThermalPaperCode(selectedThermalPaper != null ? selectedThermalPaper.getMaterialCode() : null);
        rechargeThermalPaperInfo.setThermalPaperName(selectedThermalPaper != null ? selectedThermalPaper.getMaterialName() : null);
        rechargeThermalPaperInfo.setUnitPrice(paperUnitPrice);
        parameter.setRechargeThermalPaperInfo(rechargeThermalPaperInfo);

        parameter.setRechargeShopInfoList(shopInfoList);
        parameter.setMdmOrgCustomerInfoId(customerInfo.getId());
        // The request carries only this encoded JSON of parameter, placed in the encryptText
        // field.
        String encryptText = CommonUtil2.toBase64Json(parameter);
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setEncryptText(encryptText);
        Call<ResponseBody> call = HttpClient.getInstance().getApi().createAModeOrder(requestParameter);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void success(String msg, String result) {
                hideLoading();
                Gson gson = new Gson();
                // The result string is parsed into the order; a null result skips analytics and
                // navigation but still re-enables the button below.
                CreateMaterialOrder order = gson.fromJson(result, CreateMaterialOrder.class);
                if (order != null) {
                    // Analytics are reported only after the server accepted the order.
                    reportRecharge(shopInfoList);
                    // 有确认地址时跳转到收银台，否则进入支付等待页
                    if (!TextUtils.isEmpty(order.getConfirmFinanceUrl())) {
                        new WebLauncher().setUrl(!TextUtils.isEmpty(order.getConfirmFinanceUrl()) ? order.getConfirmFinanceUrl() : "")
                                .setLeftText("示例收银台")
                                .setLeftTextColor(R.color.tabSelectedColor)
                                .setLeftIcon(R.mipmap.icon_white_back)
                                .addJsHandler(PayJsHandler.class)
                                .start(MarketRechargeActivity.this);
                        // RESULT_OK is set before finish so the caller sees success once the
                        // cashier page has been launched.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        // In this branch the screen is not finished; it stays beneath the
                        // payment-waiting page with RESULT_OK already set.
                        setResult(RESULT_OK);
                        Intent intent = new Intent(MarketRechargeActivity.this, UseCreditPayLoadingActivity.class);
                        intent.putExtra("rechargeType", "1");
                        intent.putExtra("orderId", !TextUtils.isEmpty(order.getaModeOrderId()) ? order.getaModeOrderId() : "");//A模式下返回的是订单id
                        startActivity(intent);
                    }
                }
                // Reached on every success path, including a null order, so the user can submit
                // again.
                if (mBtRechargeSubmit != null) {
                    mBtRechargeSubmit.setEnabled(true);
                }
            }

            @Override
            public void fail(String message, int errorCode) {
                // On failure the server message is shown and the button is enabled again, leaving
                // the rows untouched for a retry.
                hideLoading();
                toast(message);
                if (mBtRechargeSubmit != null) {
                    mBtRechargeSubmit.setEnabled(true);
                }
            }
        });
    }

    private void reportRecharge(List<RequestCreateAModeMaterielOrderParameter.RechargeShopInfoListBean> shopInfoList) {
        // Sends one analytics event per shop entry. Each event carries its own platform and shop,
        // but rechargeNum is the overall totalNum, so three shops produce three events with the
        // same count.
        for (RequestCreateAModeMaterielOrderParameter.RechargeShopInfoListBean rechargeShopInfoListBean : shopInfoList) {
            Map<String, Object> map = new HashMap<>();
            map.put("modelType", "A模式充值");
            // Falls back to an empty user id when no user info is loaded.
            map.put("userID", CMApplication.getInstance().getUserInfo() != null ? CMApplication.getInstance().getUserInfo().getUserId() : "");
            map.put("deviceType", "Android");
            map.put("platformName", rechargeShopInfoListBean.getPlatformName());
            map.put("shopName", rechargeShopInfoListBean.getShopName());
            // Timestamp of the report, not of the payment; each event formats its own time.
            map.put("payOrderTime", DateUtils.format("yyyy-MM-dd HH:mm:ss") + "");
            map.put("rechargeNum", totalNum + "");
            MobclickAgent.onEventObject(this, "marketRechargeAction", map);
        }
    }

    private String formatMoney(double money) {
        // Always two decimals and at least one integer digit, with no grouping: 0 gives "0.00" and
        // 1234.5 gives "1234.50".
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format(money);
    }

    private boolean checkRechargeMultiple() {
        // Zero also passes here (0 % 1000 == 0); an empty order is stopped earlier by
        // checkShopInfos, which requires a positive count per entry.
        if (totalNum % 1000 == 0) {
            return true;
        } else {
            toast("充值面单总数量必须是1000的整数倍");
            return false;
        }
    }

    private void loadBillNum() {
        // On non-empty data this parses the preset quantities and builds the first row. Empty data
        // leaves the screen with no rows, and a failure only shows a toast.
        showProgress();
        Call<ResponseBody> call = HttpClient.getInstance().getApi().queryBillNum();
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void success(String msg, String data) {
                hideLoading();
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                Gson gson = new Gson();
                // The row must be built after this assignment so addRechargeRow can label its
                // preset buttons.
                billNumEntity = gson.fromJson(data, BillNumEntity.class);
                addRechargeRow(false);
            }

            @Override
            public void fail(String msg, int code) {
                hideLoading();
                toast(msg);
            }
        });
    }

    public void loadThermalPaperTypes() {
        // Runs without the progress indicator. Empty or failed results leave selectedThermalPaper
        // null, and the arrow tap then does nothing.
        Call<ResponseBody> call = HttpClient.getInstance().getApi().queryThermalPaperTypes();
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void success(String msg, String data) {
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                Gson gson = new Gson();
                // The TypeToken keeps the element type, so Gson builds ThermalPaperTypeEntity
                // objects rather than generic maps.
                thermalPaperTypes = gson.fromJson(data, new TypeToken<List<ThermalPaperTypeEntity>>() {
                }.getType());
                if (thermalPaperTypes == null || thermalPaperTypes.isEmpty()) {
                    return;
                }
                // The first type becomes the default, so an order can be sent without opening the
                // picker.
                selectedThermalPaper = thermalPaperTypes.get(0);
                mThermalPaperType.setText(thermalPaperTypes.get(0).getMaterialName());
            }

            @Override
            public void fail(String msg, int code) {
                toast(msg);
            }
        });
    }

    private void addRechargeRow(boolean addNewRow) {
        // Builds one row, wires its platform picker, count box, preset buttons and add/delete
        // actions, then appends it. addNewRow true appends a blank shopInfoList entry; false
        // builds the first row, restoring the list passed in the intent or creating one entry if
        // there is none.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_add_choose_rechange_item, null);
        LinearLayout layout_choose_platform = (LinearLayout) view.findViewById(R.id.layout_choose_platform);
        LinearLayout layout_select_shop = (LinearLayout) view.findViewById(R.id.layout_select_shop);
        final AppCompatTextView tv_platform_name = (AppCompatTextView) view.findViewById(R.id.tv_platform_name);
        final AppCompatTextView tv_shop_name = (AppCompatTextView) view.findViewById(R.id.tv_shop_name);
        AppCompatTextView unitPriceTv = (AppCompatTextView) view.findViewById(R.id.tv_unit_price);
        final AppCompatTextView amountTv = (AppCompatTextView) view.findViewById(R.id.tv_amount);
        AppCompatTextView addButton = (AppCompatTextView) view.findViewById(R.id.tv_to_add);
        AppCompatTextView deleteBtn = view.findViewById(R.id.tv_delete);
        final RegexEditText editText = view.findViewById(R.id.et_amount);
        final AppCompatRadioButton btn_hundred = view.findViewById(R.id.btn_hundred);
        final AppCompatRadioButton btn_two_hundred = view.findViewById(R.id.btn_two_hundred);
        final AppCompatRadioButton btn_thousand = view.findViewById(R.id.btn_thousand);
        final AppCompatRadioButton btn_five_thousand = view.findViewById(R.id.btn_five_thousand);

        // Shows syMatUnitPrice as it was when the row was built.
        unitPriceTv.setText("(单价：" + formatMoney(syMatUnitPrice) + "元)");

        //选择平台
        layout_choose_platform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's index is computed at click time, so it stays right after earlier rows
                // are deleted. The picker gets the whole list and returns it with the same keys,
                // which onNewIntent reads.
                Intent intent = new Intent(MarketRechargeActivity.this, MaterielRechargeSelectPlatformActivity.class);
                intent.putExtra("kCode", customerInfo.getCustomerCode());
                intent.putExtra("kName", customerInfo.getCustomerName());
                intent.putExtra("isAMode", true);
                intent.putExtra("index", llContentRoot.indexOfChild(view));
                intent.putExtra("allBill", (Serializable) shopInfoList);
                intent.putExtra("hasYTOCod", hasYtoCod);
                startActivity(intent);
            }
        });

        //充值数量默认值
        if (billNumEntity != null && billNumEntity.getRechargeNumList().size() > 0) {
            // Labels come from the first four preset values in order.
            btn_hundred.setText(billNumEntity.getRechargeNumList().get(0) + "");
            btn_two_hundred.setText(billNumEntity.getRechargeNumList().get(1) + "");
            btn_thousand.setText(billNumEntity.getRechargeNumList().get(2) + "");
            btn_five_thousand.setText(billNumEntity.getRechargeNumList().get(3) + "");
        }
        // The tag holds each button's selected flag as a Boolean. The click handlers cast it, so
        // it must be set before any click can happen.
        btn_hundred.setTag(false);
        btn_two_hundred.setTag(false);
        btn_thousand.setTag(false);
        btn_five_thousand.setTag(false);

        //文字监听
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, including text set by the preset buttons. Empty text shows
                // "--" and still recomputes totals through updateAmountView, which also shows the
                // enter-count toast.
                String string = s.toString().trim();
                if (TextUtils.isEmpty(string)) {
                    amountTv.setText("--");
                    updateAmountView(editText, amountTv);
                } else {
                    // The parsed count decides the amount and is matched against the fixed values
                    // 100, 500, 1000 and 5000 to highlight a button.
                    long number = Long.parseLong(string);
                    //设置金额
                    if (syMatUnitPrice == 0) {
                        // With no waybill price the amount stays "--" and updateTotals is not
                        // called from this path.
                        amountTv.setText("--");
                    } else {
                        updateAmountView(editText, amountTv);
                    }
                    //设置按钮选中状态
                    if (number == 100) {
                        // Typing 100 selects the first button, 500 the second, 1000 the third and
                        // 5000 the fourth; each match styles the other three as unselected and
                        // clears their flags.
                        btn_hundred.setTag(true);
                        btn_hundred.setBackgroundResource(R.drawable.layout_radius_solid_bg_blue);
                        btn_hundred.setTextColor(getResources().getColor(R.color.white));
                        btn_two_hundred.setBackgroundResource(R.drawable.layout_radius_stroke_bg_white);
                        btn_two_hundred.setTextColor(getResources().getColor(R.color.titleTextColor));
                        btn_two_hundred.setTag(false);
                        btn_thousand.setBackgroundResource(R.drawable.layout_radius_stroke_bg_white);
                        btn_thousand.setTextColor(getResources().getColor(R.color.titleTextColor));
                        btn_thousand.setTag(false);
                        btn_five_thousand.setBackgroundResource(R.drawable.layout_radius_stroke_bg_white);
                        btn_five_thousand.setTextColor(getResources().getColor(R.color.titleTextColor));
                        btn_five_thousand.setTag(false);
                    } else if (number == 1000) {
                        btn_thousand.setTag(true);
                        btn_thousand.setBackgroundResource(R.drawable.layout_radius_solid_bg_blue);
                        btn_thousand.setTextColor(getResources().getColor(R.color.white));
                        btn_two_hundred.setBackgroundResource(R.drawable.layout_radius_stroke_bg_white);
                        btn_two_hundred.setTextColor(getResources().getColor(R.color.titleTextColor));
                        btn_two_hundred.setTag(false);
                        btn_hundred.setBackgroundResource(R.drawable.layout_radius_stroke_bg_white);
                        btn_hundred.setTextColor(getResources().getColor(R.color.titleTextColor));
                        btn_hundred.setTag(false);
                        btn_five_thousand.setBackgroundResource(R.drawable.layout_radius_stroke_bg_white);
                        btn_five_thousand.setTextColor(getResources().getColor(R.color.titleTextColor));
                        btn_five_thousand.setTag(false);
                    } else if (number == 500) {
                        btn_two_hundred.setTag(true);
                        btn_two_hundred.setBackgroundResource(R.drawable.layout_radius_solid_bg_blue);
                        btn_two_hundred.setTextColor(getResources().getColor(R.color.white));
                        btn_hundred.setBackgroundResource(R.drawable.layout_radius_stroke_bg_white);
                        btn_hundred.setTextColor(getResources().getColor(R.color.titleTextColor));
                        btn_hundred.setTag(false);
                        btn_thousand.setBackgroundResource(R.drawable.layout_radius_stroke_bg_white);
                        btn_thousand.setTextColor(getResources().getColor(R.color.titleTextColor));
                        btn_thousand.setTag(false);
                        btn_five_thousand.setBackgroundResource(R.drawable.layout_radius_stroke_bg_white);
                        btn_five_thousand.setTextColor(getResources().getColor(R.color.titleTextColor));
                        btn_five_thousand.setTag(false);
                    } else if (number == 5000) {
                        btn_five_thousand.setTag(true);
                        btn_five_thousand.setBackgroundResource(R.drawable.layout_radius_solid_bg_blue);
                        btn_five_thousand.setTextColor(getResources().getColor(R.color.white));
                        btn_two_hundred.setBackgroundResource(R.drawable.layout_radius_stroke_bg_white);
                        btn_two_hundred.setTextColor(getResources().getColor(R.color.titleTextColor));
                        btn_two_hundred.setTag(false);
                        btn_thousand.setBackgroundResource(R.drawable.layout_radius_stroke_bg_white);
                        btn_thousand.setTextColor(getResources().getColor(R.color.titleTextColor));
                        btn_thousand.setTag(false);
                        btn_hundred.setBackgroundResource(R.drawable.layout_radius_stroke_bg_white);
                        btn_hundred.setTextColor(getResources().getColor(R.color.titleTextColor));
                        btn_hundred.setTag(false);
                    } else {
                        // Any other count deselects all four, so a later tap on a button selects
                        // it rather than clearing the box.
                        btn_five_thousand.setTag(false);
                        btn_two_hundred.setTag(false);
                        btn_thousand.setTag(false);
                        btn_hundred.setTag(false);
                        btn_hundred.setBackgroundResource(R.drawable.layout_radius_stroke_bg_white);
                        btn_hundred.setTextColor(getResources().getColor(R.color.titleTextColor));
                        btn_two_hundred.setBackgroundResource(R.drawable.layout_radius_stroke_bg_white);
                        btn_two_hundred.setTextColor(getResources().getColor(R.color.titleTextColor));
                        btn_thousand.setBackgroundResource(R.drawable.layout_radius_stroke_bg_white);
                        btn_thousand.setTextColor(getResources().getColor(R.color.titleTextColor));
                        btn_five_thousand.setBackgroundResource(R.drawable.layout_radius_stroke_bg_white);
                        btn_five_thousand.setTextColor(getResources().getColor(R.color.titleTextColor));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Button listeners are attached after the watcher, so a button tap that sets the text also
        // triggers the watcher.
        bindAmountButtons(editText, amountTv, btn_hundred, btn_two_hundred, btn_thousand, btn_five_thousand);
        if (addNewRow) {
            deleteBtn.setVisibility(View.VISIBLE);
            // The new entry has the unit price but no platform, so checkShopInfos blocks
            // submission until a platform is picked for this row.
            RequestCreateAModeMaterielOrderParameter.RechargeShopInfoListBean shopBean = new RequestCreateAModeMaterielOrderParameter.RechargeShopInfoListBean();
            shopBean.setUnitPrice(syMatUnitPrice);
            shopInfoList.add(shopBean);
        } else {
            deleteBtn.setVisibility(View.GONE);
            // The index and list come from the launching intent, so a screen opened again from the
            // picker can restore an earlier choice; the index must lie inside that list.
            int index = getIntent().getIntExtra("index", 0);
            String serviceCode = getIntent().getStringExtra("serviceCode");
            if (TextUtils.isEmpty(serviceCode)) {
                serviceCode = "NORMAL";
            }
            // When the list is absent or empty, a fresh entry is created. Otherwise the intent's
            // list replaces the field, and the single first row shows the entry at index.
            List<RequestCreateAModeMaterielOrderParameter.RechargeShopInfoListBean> shopInfoList = (List<RequestCreateAModeMaterielOrderParameter.RechargeShopInfoListBean>) getIntent().getSerializableExtra("allBill");
            if (shopInfoList == null || shopInfoList.size() <= 0) {
                RequestCreateAModeMaterielOrderParameter.RechargeShopInfoListBean shopBean = new RequestCreateAModeMaterielOrderParameter.RechargeShopInfoListBean();
                shopBean.setUnitPrice(syMatUnitPrice);
                this.shopInfoList.add(shopBean);
            } else {
                this.shopInfoList = shopInfoList;
                if (shopInfoList != null && shopInfoList.size() > 0) {
                    layout_select_shop.setVisibility(View.VISIBLE);
                    // A missing serviceCode counts as "NORMAL"; only "YTOCOD" gets the "/COD"
                    // suffix, and every other code gets the normal suffix.
                    if ("YTOCOD".equals(serviceCode)) {
                        tv_platform_name.setText(shopInfoList.get(index).getPlatformName() + "/COD");
                    } else {
                        tv_platform_name.setText(shopInfoList.get(index).getPlatformName() + "/普通");
                    }
                    tv_shop_name.setText(shopInfoList.get(index).getShopName());
                }
            }

        }

        //添加充值条目
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row count is checked before adding, so at most five rows exist: with four
                // rows a tap adds the fifth, and with five it shows the limit toast.
                if (llContentRoot.getChildCount() < 5) {
                    // Only the newest row keeps an add button; this one hides its own and gains a
                    // delete button.
                    addButton.setVisibility(View.GONE);
                    deleteBtn.setVisibility(View.VISIBLE);
                    addRechargeRow(true);
                } else {
                    toast("一次最多选择5个店铺批量充值");
                }
            }
        });

        //删除条目
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != shopInfoList) {
                    // The entry is removed before the view because indexOfChild returns -1 once
                    // the view is detached, which would break the index pairing.
                    shopInfoList.remove(llContentRoot.indexOfChild(view));
                }
                llContentRoot.removeView(view);
                // When one row is left, its delete button is hidden so the list never becomes
                // empty; the last row always gets the add button back.
                if (llContentRoot.getChildCount() == 1) {
                    llContentRoot.getChildAt(llContentRoot.getChildCount() - 1).findViewById(R.id.tv_delete).setVisibility(View.GONE);
                }
                llContentRoot.getChildAt(llContentRoot.getChildCount() - 1).findViewById(R.id.tv_to_add).setVisibility(View.VISIBLE);
                llContentRoot.invalidate();
                // Totals are recomputed so the removed row's count no longer contributes.
                updateTotals();
            }
        });

        // The view is appended last, so indexOfChild(view) used by the row's listeners points at
        // the end position until earlier rows are removed.
        llContentRoot.addView(view);
    }

    private void updateAmountView(RegexEditText newNumber, AppCompatTextView amountTv) {
        // Row amount is count × syMatUnitPrice, narrowed to float and shown with two decimals:
        // 1000 × 0.35 gives "350.00元". Empty input only shows a toast, and both paths end in
        // updateTotals.
        if (!TextUtils.isEmpty(newNumber.getText().toString().trim())) {
            float amount = (float) (Long.parseLong(newNumber.getText().toString().trim()) * syMatUnitPrice);
            amountTv.setText(new DecimalFormat("0.00").format(amount) + "元");
        } else {
            toast(R.string.input_charge_num);
        }
        updateTotals();
    }

    /**
     * 绑定充值数目按钮
     */
    private void bindAmountButtons(final RegexEditText editNum, final AppCompatTextView amountTv, final AppCompatRadioButton
            btn_hundred, final AppCompatRadioButton btn_two_hundred, final AppCompatRadioButton btn_thousand, final AppCompatRadioButton btn_five_thousand) {
        // Each of the four buttons toggles. Tapping a selected one clears the box and its styling
        // and shows "--". Tapping an unselected one copies its label into the box, moves the
        // cursor to the end, selects it and deselects the others.
        btn_hundred.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast relies on the Boolean tag set in addRechargeRow.
                if ((boolean) btn_hundred.getTag()) {
                    btn_hundred.setTag(false);
                    // Clearing the text runs the row watcher immediately, which recomputes totals
                    // with this row counted as 0.
                    editNum.setText("");
                    btn_hundred.setBackgroundResource(R.drawable.layout_radius_stroke_bg_white);
                    btn_hundred.setTextColor(getResources().getColor(R.color.titleTextColor));
                    btn_two_hundred.setBackgroundResource(R.drawable.layout_radius_stroke_bg_white);
                    btn_two_hundred.setTextColor(getResources().getColor(R.color.titleTextColor));
                    btn_thousand.setBackgroundResource(R.drawable.layout_radius_stroke_bg_white);
                    btn_thousand.setTextColor(getResources().getColor(R.color.titleTextColor));
                    btn_five_thousand.setBackgroundResource(R.drawable.layout_radius_stroke_bg_white);
                    btn_five_thousand.setTextColor(getResources().getColor(R.color.titleTextColor));
                    amountTv.setText("--");
                } else {
                    btn_hundred.setTag(true);
                    // The label becomes the count, so it must be numeric for the watcher's parse.
                    // The watcher runs during setText, before the styling below.
                    editNum.setText(btn_hundred.getText().toString().trim());
                    editNum.setSelection(editNum.getText().toString().trim().length());
                    btn_hundred.setBackgroundResource(R.drawable.layout_radius_solid_bg_blue);
                    btn_hundred.setTextColor(getResources().getColor(R.color.white));
                    btn_two_hundred.setBackgroundResource(R.drawable.layout_radius_stroke_bg_white);
                    btn_two_hundred.setTextColor(getResources().getColor(R.color.titleTextColor));
                    btn_two_hundred.setTag(false);
                    btn_thousand.setBackgroundResource(R.drawable.layout_radius_stroke_bg_white);
                    btn_thousand.setTextColor(getResources().getColor(R.color.titleTextColor));
                    btn_thousand.setTag(false);
                    btn_five_thousand.setBackgroundResource(R.drawable.layout_radius_stroke_bg_white);
                    btn_five_thousand.setTextColor(getResources().getColor(R.color.titleTextColor));
                    btn_five_thousand.setTag(false);
                    // With a nonzero price the amount is computed again, after the watcher already
                    // did so for the same text.
                    if (syMatUnitPrice == 0) {
                        amountTv.setText("--");
                    } else {
                        updateAmountView(editNum, amountTv);
                    }
                }
            }
        });

        // Same toggle as the first button, for the second preset value.
        btn_two_hundred.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((boolean) btn_two_hundred.getTag()) {
                    btn_two_hundred.setTag(false);
                    editNum.setText("");
                    btn_hundred.setBackgroundResource(R.drawable.layout_radius_stroke_bg_white);
                    btn_hundred.setTextColor(getResources().getColor(R.color.titleTextColor));
                    btn_two_hundred.setBackgroundResource(R.drawable.layout_radius_stroke_bg_white);
                    btn_two_hundred.setTextColor(getResources().getColor(R.color.titleTextColor));
                    btn_thousand.setBackgroundResource(R.drawable.layout_radius_stroke_bg_white);
                    btn_thousand.setTextColor(getResources().getColor(R.color.titleTextColor));
                    btn_five_thousand.setBackgroundResource(R.drawable.layout_radius_stroke_bg_white);
                    btn_five_thousand.setTextColor(getResources().getColor(R.color.titleTextColor));
                    amountTv.setText("--");
                } else {
                    btn_two_hundred.setTag(true);
                    // The second button's label is copied as the row count and triggers the
                    // watcher the same way.
                    editNum.setText(btn_two_hundred.getText().toString().trim());
                    editNum.setSelection(editNum.getText().toString().trim().length());
                    btn_two_hundred.setBackgroundResource(R.drawable.layout_radius_solid_bg_blue);
                    btn_two_hundred.setTextColor(getResources().getColor(R.color.white));
                    btn_hundred.setBackgroundResource(R.drawable.layout_radius_stroke_bg_white);
                    btn_hundred.setTextColor(getResources().getColor(R.color.titleTextColor));
                    btn_hundred.setTag(false);
                    btn_thousand.setBackgroundResource(R.drawable.layout_radius_stroke_bg_white);
                    btn_thousand.setTextColor(getResources().getColor(R.color.titleTextColor));
                    btn_thousand.setTag(false);
                    btn_five_thousand.setBackgroundResource(R.drawable.layout_radius_stroke_bg_white);
                    btn_five_thousand.setTextColor(getResources().getColor(R.color.titleTextColor));
                    btn_five_thousand.setTag(false);
                    if (syMatUnitPrice == 0) {
                        amountTv.setText("--");
                    } else {
                        updateAmountView(editNum, amountTv);
                    }
                }
            }
        });

        // Same toggle as the first button, for the third preset value.
        btn_thousand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((boolean) btn_thousand.getTag()) {
                    btn_thousand.setTag(false);
                    editNum.setText("");
                    btn_hundred.setBackgroundResource(R.drawable.layout_radius_stroke_bg_white);
                    btn_hundred.setTextColor(getResources().getColor(R.color.titleTextColor));
                    btn_two_hundred.setBackgroundResource(R.drawable.layout_radius_stroke_bg_white);
                    btn_two_hundred.setTextColor(getResources().getColor(R.color.titleTextColor));
                    btn_thousand.setBackgroundResource(R.drawable.layout_radius_stroke_bg_white);
                    btn_thousand.setTextColor(getResources().getColor(R.color.titleTextColor));
                    btn_five_thousand.setBackgroundResource(R.drawable.layout_radius_stroke_bg_white);
                    btn_five_thousand.setTextColor(getResources().getColor(R.color.titleTextColor));
                    amountTv.setText("--");
                } else {
                    btn_thousand.setTag(true);
                    // The third button's label becomes the row count; the watcher highlights this
                    // button only when the label reads 1000.
                    editNum.setText(btn_thousand.getText().toString().trim());
                    editNum.setSelection(editNum.getText().toString().trim().length());
                    btn_thousand.setBackgroundResource(R.drawable.layout_radius_solid_bg_blue);
                    btn_thousand.setTextColor(getResources().getColor(R.color.white));
                    btn_hundred.setBackgroundResource(R.drawable.layout_radius_stroke_bg_white);
                    btn_hundred.setTextColor(getResources().getColor(R.color.titleTextColor));
                    btn_hundred.setTag(false);
                    btn_two_hundred.setBackgroundResource(R.drawable.layout_radius_stroke_bg_white);
                    btn_two_hundred.setTextColor(getResources().getColor(R.color.titleTextColor));
                    btn_two_hundred.setTag(false);
                    btn_five_thousand.setBackgroundResource(R.drawable.layout_radius_stroke_bg_white);
                    btn_five_thousand.setTextColor(getResources().getColor(R.color.titleTextColor));
                    btn_five_thousand.setTag(false);
                    if (syMatUnitPrice == 0) {
                        amountTv.setText("--");
                    } else {
                        updateAmountView(editNum, amountTv);
                    }
                }
            }
        });

        // Same toggle as the first button, for the fourth preset value.
        btn_five_thousand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((boolean) btn_five_thousand.getTag()) {
                    btn_five_thousand.setTag(false);
                    editNum.setText("");
                    btn_hundred.setBackgroundResource(R.drawable.layout_radius_stroke_bg_white);
                    btn_hundred.setTextColor(getResources().getColor(R.color.titleTextColor));
                    btn_two_hundred.setBackgroundResource(R.drawable.layout_radius_stroke_bg_white);
                    btn_two_hundred.setTextColor(getResources().getColor(R.color.titleTextColor));
                    btn_thousand.setBackgroundResource(R.drawable.layout_radius_stroke_bg_white);
                    btn_thousand.setTextColor(getResources().getColor(R.color.titleTextColor));
                    btn_five_thousand.setBackgroundResource(R.drawable.layout_radius_stroke_bg_white);
                    btn_five_thousand.setTextColor(getResources().getColor(R.color.titleTextColor));
                    amountTv.setText("--");
                } else {
                    btn_five_thousand.setTag(true);
                    // The fourth button's label becomes the row count; the watcher highlights this
                    // button only when the label reads 5000.
                    editNum.setText(btn_five_thousand.getText().toString().trim());
                    editNum.setSelection(editNum.getText().toString().trim().length());
                    btn_five_thousand.setBackgroundResource(R.drawable.layout_radius_solid_bg_blue);
                    btn_five_thousand.setTextColor(getResources().getColor(R.color.white));
                    btn_two_hundred.setBackgroundResource(R.drawable.layout_radius_stroke_bg_white);
                    btn_two_hundred.setTextColor(getResources().getColor(R.color.titleTextColor));
                    btn_two_hundred.setTag(false);
                    btn_thousand.setBackgroundResource(R.drawable.layout_radius_stroke_bg_white);
                    btn_thousand.setTextColor(getResources().getColor(R.color.titleTextColor));
                    btn_thousand.setTag(false);
                    btn_hundred.setBackgroundResource(R.drawable.layout_radius_stroke_bg_white);
                    btn_hundred.setTextColor(getResources().getColor(R.color.titleTextColor));
                    btn_hundred.setTag(false);
                    if (syMatUnitPrice == 0) {
                        amountTv.setText("--");
                    } else {
                        updateAmountView(editNum, amountTv);
                    }
                }
            }
        });
    }

    private void updateTotals() {
        // Rebuilds totalNum and each shopInfoList entry from the row at the same index, then
        // applies paperRatioType. With syMatUnitPrice 0.35, paperUnitPrice 0.05 and two rows of
        // 1000: totalNum is 2000 and the waybill part is 700. Type "1" adds 100 of paper for
        // 800.00, "2" gives 700.00, and "3" adds a 100 fee while paperNum stays 0.
        int childCount = llContentRoot.getChildCount();
        totalNum = 0;
        for (int i = 0; i < childCount; i++) {
            AppCompatEditText chargeNumView = llContentRoot.getChildAt(i).findViewById(R.id.et_amount);
            if (!TextUtils.isEmpty(chargeNumView.getText().toString().trim())) {
                // Empty rows count as 0 and have their entry's count and amount reset.
                int chargenum = Integer.parseInt(chargeNumView.getText().toString().trim());
                totalNum += chargenum;
                // shopInfoList must have at least as many entries as there are rows, or get(i)
                // throws.
                shopInfoList.get(i).setUnitPrice(syMatUnitPrice);
                shopInfoList.get(i).setRechargeNum(chargenum);
                shopInfoList.get(i).setAmount(chargenum * syMatUnitPrice);
            } else {
                shopInfoList.get(i).setUnitPrice(syMatUnitPrice);
                shopInfoList.get(i).setRechargeNum(0);
                shopInfoList.get(i).setAmount(0.0);
            }
        }

        //按paperRatioType计算热敏纸金额与总金额
        if (amodeInfo != null && amodeInfo.getDataInfo() != null && amodeInfo.getDataInfo().getCustomerInfoDto() != null) {
            // Any other paperRatioType, or a missing account chain, leaves the summary views,
            // paperNum, paperAmount and totalAmount unchanged.
            if ("1".equals(amodeInfo.getDataInfo().getCustomerInfoDto().getPaperRatioType())) {
                mThermalPaperTotalPriceName.setText("金额：");
                tvTotalNum.setText(totalNum + "");
                mThermalPaperNumName.setText("数量:" + totalNum);
                // One unit of paper per waybill, each charged at paperUnitPrice.
                paperNum = totalNum;
                paperAmount = paperNum * paperUnitPrice;
                mThermalPaperTotalPrice.setText(formatMoney(paperAmount) + "元");
                totalAmount = paperAmount + totalNum * syMatUnitPrice;
                tvTotalAmount.setText(formatMoney(totalAmount) + "元");
            } else if ("2".equals(amodeInfo.getDataInfo().getCustomerInfoDto().getPaperRatioType())) {
                mThermalPaperTotalPriceName.setText("金额：");
                tvTotalNum.setText(totalNum + "");
                mThermalPaperNumName.setText("数量: 0");
                // No paper is charged or counted in this case.
                paperNum = 0;
                paperAmount = 0;
                mThermalPaperTotalPrice.setText("0.00元");
                totalAmount = totalNum * syMatUnitPrice;
                tvTotalAmount.setText(formatMoney(totalAmount) + "元");
            } else if ("3".equals(amodeInfo.getDataInfo().getCustomerInfoDto().getPaperRatioType())) {
                mThermalPaperTotalPriceName.setText("号段使用费：");
                tvTotalNum.setText(totalNum + "");
                mThermalPaperNumName.setText("数量: 0");
                paperNum = 0;
                // A fee is charged per waybill at paperUnitPrice, yet paperNum sent with the order
                // stays 0.
                paperAmount = paperUnitPrice * totalNum;
                mThermalPaperTotalPrice.setText(formatMoney(paperAmount) + "元");
                totalAmount = paperAmount + totalNum * syMatUnitPrice;
                tvTotalAmount.setText(formatMoney(totalAmount) + "元");
            }
        }
    }

    /**
     * 显示选择热敏纸对话框
     */
    public void showThermalPaperPicker() {
        // Does nothing until the types have loaded. The picker is configured only on its first
        // creation; later taps just show it again.
        if (thermalPaperTypes != null && thermalPaperTypes.size() > 0) {
            if (typePicker == null) {
                typePicker = new OptionPicker<>(this, thermalPaperTypes);
                typePicker.setCyclic(false);
                typePicker.setSelectedPosition(0);
                typePicker.setCancelable(true);
                typePicker.setDividerColor(getResources().getColor(R.color.layoutBackground));
                typePicker.setSubmitTextColor(getResources().getColor(R.color.tabSelectedColor));
                typePicker.setCancelTextColor(getResources().getColor(R.color.tabSelectedColor));
                typePicker.setTextColor(getResources().getColor(com.netease.nim.avchatkit.R.color.black));
                typePicker.setOnOptionSelectListener(new OptionPicker.OnOptionSelectListener<ThermalPaperTypeEntity>() {
                    @Override
                    public void onOptionSelect(int index, ThermalPaperTypeEntity item) {
                        // The choice is kept for submitRecharge; it does not affect any amount on
                        // this screen.
                        selectedThermalPaper = item;
                        mThermalPaperType.setText(selectedThermalPaper.getMaterialName());
                        typePicker.refresh();
                    }
                });
            }
            typePicker.show();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Handles the picker's return. It replaces shopInfoList with the returned list and
        // relabels only the row at index. A missing or empty list leaves everything unchanged, and
        // totals are not recomputed here.
        int index = intent.getIntExtra("index", 0);
        // The COD or normal label follows the serviceCode the picker returned with.
        String serviceCode = intent.getStringExtra("serviceCode");
        if (TextUtils.isEmpty(serviceCode)) {
            serviceCode = "NORMAL";
        }
        List<RequestCreateAModeMaterielOrderParameter.RechargeShopInfoListBean> shopInfoList = (List<RequestCreateAModeMaterielOrderParameter.RechargeShopInfoListBean>) intent.getSerializableExtra("allBill");
        if (shopInfoList != null && shopInfoList.size() > 0) {
            this.shopInfoList = shopInfoList;
            // The index must name an existing row, because getChildAt returns null otherwise.
            AppCompatTextView tv_platform_name = (AppCompatTextView) llContentRoot.getChildAt(index).findViewById(R.id.tv_platform_name);
            AppCompatTextView tv_shop_name = (AppCompatTextView) llContentRoot.getChildAt(index).findViewById(R.id.tv_shop_name);
            LinearLayout layout_select_shop = (LinearLayout) llContentRoot.getChildAt(index).findViewById(R.id.layout_select_shop);
            layout_select_shop.setVisibility(View.VISIBLE);
            if ("YTOCOD".equals(serviceCode)) {
                tv_platform_name.setText(shopInfoList.get(index).getPlatformName() + "/COD");
            } else {
                tv_platform_name.setText(shopInfoList.get(index).getPlatformName() + "/普通");
            }
            tv_shop_name.setText(shopInfoList.get(index).getShopName());
            llContentRoot.invalidate();
        }
    }

    private boolean checkShopInfos() {
        // Stops at the first entry that lacks a platform code or has a non-positive count, showing
        // one toast. Null entries are skipped, and the counts are those last written by
        // updateTotals.
        for (RequestCreateAModeMaterielOrderParameter.RechargeShopInfoListBean shopInfo : shopInfoList) {
            if (shopInfo != null) {
                if (TextUtils.isEmpty(shopInfo.getPlatformCode())) {
                    toast("充值平台不能为空");
                    return false;
                }
                if (shopInfo.getRechargeNum() <= 0) {
                    toast(R.string.input_charge_num);
                    return false;
                }
            }
        }
        return true;
    }
}
