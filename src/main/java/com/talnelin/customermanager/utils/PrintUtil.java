/*
 * Reprints or fills in shipping labels for a list of orders. The flow loads the print template
 * list, then the user's default K code, then checks that code's print key, and each network
 * callback steps back into startPrePrint until nothing is missing. Orders are sent in pages of up
 * to ten to the apply endpoint, each response is split into success and error lists, and successes
 * are printed through PrintAgent. The request counters and result lists are shared across these
 * callbacks. When every page has answered, a summary dialog is shown. Mode setters such as
 * setPrinted, setFetchWaybillType and setNewOrder must be called before setPrintOrderInfoParameter
 * starts the chain.
 */
package com.talnelin.customermanager.utils;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.R;
import com.weldevan.base.BaseDialog;
import com.talnelin.customermanager.CMApplication;
import com.talnelin.customermanager.entity.RequestParameter;
import com.talnelin.customermanager.entity.print.ApplyOrderEntity;
import com.talnelin.customermanager.entity.print.ApplyOrderErrorEntity;
import com.talnelin.customermanager.entity.print.KCodeEntity;
import com.talnelin.customermanager.entity.print.PrintTemplateEntity;
import com.talnelin.customermanager.entity.print.PrintedChekedItemBean;
import com.talnelin.customermanager.entity.requestentity.print.RequestCustomeCodeParameter;
import com.talnelin.customermanager.entity.requestentity.print.RequestKCodeParameter;
import com.talnelin.customermanager.entity.requestentity.print.RequestOrderInfoParameter;
import com.talnelin.customermanager.entity.requestentity.print.RequestPrintTemplateParameter;
import com.talnelin.customermanager.ui.activity.PrintSettingActivity;
import com.talnelin.customermanager.ui.activity.PrintedErrorInforActivity;
import com.talnelin.customermanager.ui.common.CommonActivity;
import com.talnelin.printer.print.PrintAgent;
import com.talnelin.printer.print.PrintBean;
import com.talnelin.printer.print.PrintDevice;

import app.network.HttpClient;
import app.network.RequestCallback2;
import app.dialog.ConfirmDialog;
import app.dialog.ConfirmListener;
import app.ui.dialog.sheet.ButtonDialog;
import app.util2.CommonUtil2;
import app.util.AppLogger;
import app.util2.PrefsStore;
import printer.util.PrinterPrefs;
import printer.util.StringUtils;
import app.widget.toast.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 重打/补打
 */
public class PrintUtil {
    /**
     * Set from outside for a sequential many-waybill run. While it is true, each response to
     * requestOrder sends the next single order from tempData.
     */
    public boolean isManyWayBillFlag;//是否是多扫重打逻辑
    /**
     * Index into tempData of the order last sent in a many-waybill run. It is incremented on both
     * success and failure, and reset to 0 once tempData is exhausted.
     */
    public int requestManyWaybillOrderCount = 0;
    public List<RequestOrderInfoParameter.OrderListBean> tempData;//临时
    public ButtonDialog secretKeyDialog;//秘钥
    /**
     * Queue of orders still waiting to be sent. requestOrder removes each batch from it after
     * enqueueing, so it shrinks as prePrint pages through it.
     */
    public List<RequestOrderInfoParameter.OrderListBean> requestOrderList = new ArrayList<>();
    /**
     * Sent as-is in the request body on the 补打 path only. It is separate from the public
     * isManyWayBillFlag, which drives the sequential resend.
     */
    private boolean manyWayBillFlag;
    /**
     * Number of apply responses handled so far. Every response path (printed, empty data, F type,
     * failure) increments it, and updateListData compares it with totalRequestCount.
     */
    private int currentRequestCount;
    /**
     * Number of pages prePrint will send. It is set once per run and reset to 0 together with
     * currentRequestCount when the summary is shown.
     */
    private int totalRequestCount;
    /**
     * Largest batch size. prePrint resets it to 10, and requestOrder lowers it to the remaining
     * queue size so the last page reads no further than the queue end.
     */
    private int pageSize = 10;

    /**
     * Sent with fetchWaybillType and manyWayBillFlag on the 补打 path only.
     */
    private String manyWayBillNum = "0";
    /**
     * Holds the most recent parsed apply response. Its entries are copied into the success or
     * error list.
     */
    private List<ApplyOrderEntity.CustomerOrderInfoDetailEntity> applyOrderNewEntity;
    //打印成功列表
    private List<ApplyOrderEntity.CustomerOrderInfoDetailEntity> applyOrderSuccessList;
    //打印失败列表
    private List<ApplyOrderErrorEntity> applyOrderErrorList;
    /**
     * "F" makes responses skip printing and only report results. Any other value, such as this
     * default "P", prints each successful order.
     */
    private String fetchWaybillType = "P";//补打方式-->默认普通补打
    private boolean isPrinted = false;//是否为已打 false为补打
    /**
     * "Y" switches printedPrePrint to the new-order rules and is sent as newFlag when isPrinted is
     * true.
     */
    private String isNewOrder = "N";//是否为新单补打
    /**
     * Orders selected on the 已打 screen. startPrePrint passes them to printedPrePrint when
     * isPrinted is true.
     */
    private List<PrintedChekedItemBean> list = new ArrayList<>();
    private PrintFinishListener printFinishListener;//打印完成通知页面一些业务处理
    /**
     * Read by getPrintTemplate to find the template the user saved earlier.
     */
    private PrinterPrefs sharePreferenceUtil;
    /**
     * Every dialog, toast host and loading indicator is reached through this reference. Most
     * callbacks check that the screen is still alive before touching it.
     */
    private WeakReference<CommonActivity> activity;//当前启动的界面
    private List<PrintTemplateEntity> printTemplateEntityList;//查询打印模版列表
    private PrintTemplateEntity printTemplateEntity;//用户选择的默认模版
    private ArrayList<KCodeEntity> userKCodeList;//用户的K码列表
    private KCodeEntity userSelectKcodeEntity;//用户默认被选择的K码
    /**
     * Scratch field reused by printedPrePrint. Each rejected order gets a fresh instance that is
     * then added to applyOrderErrorList.
     */
    private ApplyOrderErrorEntity errorEntity;
    /*可以打印的订单列表，在已打印里用到*/
    private List<PrintedChekedItemBean> orderEnableList;

    /**
     * 构造函数
     *
     * @param activity       界面
     * @param infoParameters 补打列表
     */
    public PrintUtil(WeakReference<CommonActivity> activity,
                     List<RequestOrderInfoParameter.OrderListBean> infoParameters) {
        // The screen must still exist here, because the printer preferences are built from it at
        // once.
        this.activity = activity;
        this.requestOrderList = infoParameters;
        sharePreferenceUtil = new PrinterPrefs(activity.get());
    }

    /**
     * 构造函数
     *
     * @param activity    界面
     * @param listPrinted 补打列表
     */
    public PrintUtil(WeakReference<CommonActivity> activity, List<PrintedChekedItemBean> listPrinted,
                     List<RequestOrderInfoParameter.OrderListBean> infoParameters) {
        // Same as the other constructor, but also keeps the 已打 selection that printedPrePrint
        // filters later.
        this.activity = activity;
        this.requestOrderList = infoParameters;
        this.list = listPrinted;
        // The screen must still exist here, because the printer preferences are built from it at
        // once.
        sharePreferenceUtil = new PrinterPrefs(activity.get());
    }

    /**
     * 合并货物名称获取货物对象
     */
    private Map<String, String> getGoodsInfo(List<ApplyOrderEntity.CustomerOrderInfoDetailEntity.GoodsInfoListBean> infoListBeans) {
        // Joins goods names with commas and sums their counts. For example, names 书 and 笔 with
        // counts 2 and 3 give "书,笔" and "5". A null or empty list gives "" and "0".
        StringBuffer buffer = new StringBuffer();
        int quantity = 0;
        if (null != infoListBeans) {
            if (infoListBeans.size() > 0) {
                for (ApplyOrderEntity.CustomerOrderInfoDetailEntity.GoodsInfoListBean bean : infoListBeans) {
                    buffer.append(bean.getGoodsName());
                    quantity = quantity + bean.getGoodsNum();
                    if (infoListBeans.size() > 1) {
                        // A comma goes after every entry except the one whose first index is the
                        // last position, so no separator trails the list.
                        if (infoListBeans.indexOf(bean) != infoListBeans.size() - 1) {
                            buffer.append(",");
                        }
                    }
                }
            }
        }
        String goodsName = buffer.toString();
        //部分模版下货物名称只取9个字符
        if (null != printTemplateEntity) {
            String faceId = printTemplateEntity.getFaceId();
            if (!TextUtils.isEmpty(faceId)) {
                // For these three face ids the joined name is cut to its first 9 characters. For
                // example, a 12-character name keeps only characters 0 to 8.
                if (("66660006".equals(faceId) || "66660003".equals(faceId) || "66660007".equals(faceId))) {
                    if (goodsName.length() > 9) {
                        goodsName = goodsName.substring(0, 9);
                    }
                }
            }
        }
        // The count is stored as a string. printOrder parses it back with Integer.parseInt.
        Map<String, String> goodInfoMap = new HashMap<>();
        goodInfoMap.put("goodsName", goodsName);
        goodInfoMap.put("goodNum", quantity + "");
        return goodInfoMap;
    }

    /**
     * 合并货物名称
     */
    private String mergeGoodsInfo(List<ApplyOrderEntity.CustomerOrderInfoDetailEntity.GoodsInfoListBean> infoListBeans) {
        // Builds one text line per list, adding each count and weight only when it is positive.
        // For example, 书 with 2 pieces and 1.5 kg, then 笔 with 3 pieces, gives
        // "书*2(个)*1.5(kg),笔*3(个)". A null or empty list gives "".
        StringBuffer buffer = new StringBuffer();
        if (null != infoListBeans) {
            if (infoListBeans.size() > 0) {
                for (ApplyOrderEntity.CustomerOrderInfoDetailEntity.GoodsInfoListBean bean : infoListBeans) {
                    buffer.append(bean.getGoodsName());
                    if (bean.getGoodsNum() > 0) {
                        buffer.append("*");
                        buffer.append(bean.getGoodsNum());
                        buffer.append("(个)");
                    }
                    if (bean.getGoodsWeight() > 0) {
                        buffer.append("*");
                        buffer.append(bean.getGoodsWeight());
                        buffer.append("(kg)");
                    }
                    if (infoListBeans.size() > 1) {
                        if (infoListBeans.indexOf(bean) != infoListBeans.size() - 1) {
                            buffer.append(",");
                        }
                    }
                }
            }
        }
        return buffer.toString();
    }

    /**
     * 蓝牙打印机打印面单
     */
    private void printOrder() {
        // Shows an error and returns before counting this response, so the page stays uncounted
        // toward totalRequestCount.
        if (null == printTemplateEntity) {
            ToastUtil.showToast(R.string.wait_print_print_error_2);
            return;
        }
        if (null != applyOrderSuccessList && applyOrderSuccessList.size() > 0) {
            // Each call walks the whole accumulated success list. updateListData empties that list
            // only at the end of the run.
            for (ApplyOrderEntity.CustomerOrderInfoDetailEntity orderData : applyOrderSuccessList) {
                PrintBean printBean = new PrintBean();
                printBean.setPromiseType(orderData.getPromiseType());//承诺类型
                printBean.setShortAddress(orderData.getShortAddress());//短地址
                printBean.setAirWayBillNo(orderData.getMailNo());//运单号码 面单显示的运单号码
                printBean.setBarCode(orderData.getMailNo());//运单号 条形码上的运单号
                printBean.setSenderName(orderData.getSendName());//寄件人姓名
                printBean.setPrintNum(orderData.getPrintNum());//打印次数
                if (!TextUtils.isEmpty(orderData.getPrintKeyWord())) {
                    // 打印关键词
                    printBean.setPrintKeyWord(orderData.getPrintKeyWord());
                } else {
                    printBean.setPrintKeyWord("");
                }
                //设置寄件人手机号
                if (!TextUtils.isEmpty(orderData.getSendMobile())) {
                    printBean.setSenderMobile(orderData.getSendMobile());
                } else {
                    printBean.setSenderMobile(orderData.getSendPhone());
                }
                printBean.setSenderAddress(orderData.getSendFullAddress());//寄件人地址
                printBean.setReceiveName(orderData.getReceiveName());//收件人
                //设置收件人手机号
                if (!TextUtils.isEmpty(orderData.getReceiveMobile())) {
                    printBean.setReceiveMobile(orderData.getReceiveMobile());
                } else {
                    printBean.setReceivePhone(orderData.getReceivePhone());
                }
                printBean.setReceiveAddress(orderData.getReceiveFullAddress());//收件人地址
                Map<String, String> map = getGoodsInfo(orderData.getGoodsInfoList());
                String goodsName = map.get("goodsName");
                String goodNum = map.get("goodNum");
                // Goods name and count are only taken when the order has goods entries. Otherwise
                // the name is "" and the count is 0.
                if (null != orderData.getGoodsInfoList() && orderData.getGoodsInfoList().size() > 0) {
                    printBean.setGoodsName(goodsName);//物品描述
                } else {
                    printBean.setGoodsName("");//物品描述
                }
                printBean.setNumber(null != orderData.getGoodsInfoList() && orderData.getGoodsInfoList().size() > 0 ? Integer.parseInt(goodNum) : 0);//件数
                printBean.setRemark(orderData.getRemark());//备注
                printBean.setPremium(orderData.getSupportValue());//报价金额
                printBean.setGoodsValue(orderData.getSupportValue());//保价金额
                printBean.setMonthMoneyType(new Byte("3"));//付款类型
                printBean.setArriveFreight(orderData.getApvalue());//代收到付款
                printBean.setWeight(orderData.getWeight() + "");//重量
                printBean.setGotCode("");//取件码
                // A non-positive collection amount is printed as an empty field rather than 0.
                printBean.setCollection(orderData.getAgentValue() <= 0 ? "" : orderData.getAgentValue() + "");//代收款
                printBean.setOrderNumber(orderData.getLogisticNo());//订单编号
                printBean.setCollectName("");//代收方
                Gson gson = new Gson();
                PrinterPrefs printerPrefs = new PrinterPrefs(activity.get());
                // Print options come from the template saved in printer preferences. This is
                // separate from printTemplateEntity, which was chosen from the server list.
                PrintDevice.Template templateModel = gson.fromJson(printerPrefs.getTemplate(), PrintDevice.Template.class);
                // With nothing saved, a default template is built with goods and remark on and
                // receipt and order code off. It is stored back so later orders in the loop read
                // it instead of rebuilding.
                if (null == templateModel) {
                    templateModel = new PrintDevice.Template();
                    templateModel.setTempId("66660001");//模板id
                    templateModel.setTempName("标准一联单");//模板名称
                    templateModel.setPrintProductType("Y");//打印货物信息
                    templateModel.setPrintReceipt("N");//打印底单
                    templateModel.setPrintRemark("Y");//打印备注
                    templateModel.setPrintOrderCode("N");//打印订单编号
                    printerPrefs.setTemplate(StringUtils.toJson3(templateModel));
                }
                // Only these three template ids get the merged goods, remark and order-number text
                // and the optional receipt copies. Any other id prints the bean once as built.
                if ("66660001".equals(templateModel.getTempId()) || "66660004".equals(templateModel.getTempId()) || "66660005".equals(templateModel.getTempId())) {
                    String goods = mergeGoodsInfo(orderData.getGoodsInfoList());
                    // "N" drops the goods text, but a remark or order number can still be appended
                    // after it.
                    if (templateModel.getPrintProductType().equals("N")) {
                        goods = "";
                    }
                    if (templateModel.getPrintRemark().equals("Y") &&
                            !TextUtils.isEmpty(orderData.getRemark())) {
                        goods = goods + "  " + "备注：" + orderData.getRemark();
                    }
                    if (templateModel.getPrintOrderCode().equals("Y") &&
                            !TextUtils.isEmpty(orderData.getLogisticNo())) {
                        goods = goods + "  " + "订单编号：" + orderData.getLogisticNo();
                    }
                    printBean.setMergeProperty(goods);
                    PrintAgent.getInstance().printWaybill(printBean, templateModel);
                    //处理打印底单
                    if (templateModel.getPrintReceipt().equals("Y")) {
                        printBean.setDepositReceipt("底单");
                        // Defaults to one copy, and also falls back to one when the stored count
                        // does not parse. For example, "2" prints the label once and then two
                        // receipt copies.
                        int receiptNum = 1;
                        if (!TextUtils.isEmpty(templateModel.getReceiptNum())) {
                            try {
                                receiptNum = Integer.parseInt(templateModel.getReceiptNum());
                            } catch (Exception e) {
                                receiptNum = 1;
                            }
                        }
                        for (int i = 0; i < receiptNum; i++) {
                            PrintAgent.getInstance().printWaybill(printBean, templateModel);
                        }
                        printBean.setDepositReceipt("");
                    } else {
                        printBean.setDepositReceipt("");
                    }
                } else {
                    PrintAgent.getInstance().printWaybill(printBean, templateModel);
                }
            }
        }
        // One apply response has been fully handled. Once this reaches totalRequestCount,
        // updateListData shows the summary.
        currentRequestCount++;
        updateListData(false);
    }

    /**
     * 请求已打印接口
     *
     * @param dataList 订单列表
     */
    private void requestOrder(final List<RequestOrderInfoParameter.OrderListBean> dataList) {
        //请求的参数实体类
        RequestOrderInfoParameter requestOrderInfoParameter = new RequestOrderInfoParameter();
        // 补打 defaults: no re-apply. The 已打 branch below switches it to "Y".
        requestOrderInfoParameter.setAgainApply("N");//再次申请否-->默认 N 否
        // The operator code is a fixed value for every request.
        requestOrderInfoParameter.setCpCode("YTO");// 请求运营商类型
        // 已打
        if (this.isPrinted) {
            requestOrderInfoParameter.setAgainApply("Y");
            requestOrderInfoParameter.setNewFlag(isNewOrder);
            requestOrderInfoParameter.setMallPlatformCode("YTO_DIY");
            //多单申请使用Y
            if (null != dataList && dataList.size() > 1) {
                requestOrderInfoParameter.setIsBatchApply("Y");
            } else {
                //单单申请使用N
                requestOrderInfoParameter.setIsBatchApply("N");
            }
        } else {
            requestOrderInfoParameter.setFetchWaybillType(this.fetchWaybillType);
            requestOrderInfoParameter.setManyWayBillNum(this.manyWayBillNum);
            requestOrderInfoParameter.setManyWayBillFlag(this.manyWayBillFlag);
        }

        //平台编号
        requestOrderInfoParameter.setMallPlatformCode("YTO_DIY");
        // Face ids 66660005 and 66660007 select the alternate platform code, the same one
        // printedPrePrint requires for those ids. All other templates use the plain code.
        if (null != printTemplateEntity && ("66660005".equals(printTemplateEntity.getFaceId())
                || "66660007".equals(printTemplateEntity.getFaceId()))) {
            requestOrderInfoParameter.setPlatformCode("YTO_ZD");//平台类型
        } else {
            requestOrderInfoParameter.setPlatformCode("YTO");//平台类型
        }
        //打印模版id
        requestOrderInfoParameter.setPrintTempId(printTemplateEntity.getFaceId());
        //平台编码
        if (null != userSelectKcodeEntity && !TextUtils.isEmpty(userSelectKcodeEntity.getKcode())) {
            requestOrderInfoParameter.setPlatformValue(userSelectKcodeEntity.getKcode());
        } else {
            requestOrderInfoParameter.setPlatformValue("");
        }
        requestOrderInfoParameter.setOrderList(dataList);//订单列表
        requestOrderInfoParameter.setIsOutsideSender(false);// 是否外部寄件人
        requestOrderInfoParameter.setTempUrl("");//模版url
        requestOrderInfoParameter.setUserId(CMApplication.getInstance().getUserInfo().getUserId());
        // The body is serialized into encrypted text before the list is cleared below. Clearing
        // dataList afterwards therefore does not change what is sent.
        String jsonStr = CommonUtil2.toBase64Json(requestOrderInfoParameter);
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setEncryptText(jsonStr);
        Call<ResponseBody> call = HttpClient.getInstance().getApi().applyOrder(requestParameter);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void success(String msg, String data) {
                // The loading indicator is hidden only if the screen is still alive, since the
                // response may arrive after it has closed.
                if (null != PrintUtil.this.activity.get() && !PrintUtil.this.activity.get().isFinishing() && !PrintUtil.this.activity.get().isDestroyed()) {
                    PrintUtil.this.activity.get().hideLoading();
                }
                //多单处理逻辑
                if (isManyWayBillFlag) {
                    requestManyWaybillOrderCount++;
                    if (tempData != null && (requestManyWaybillOrderCount < tempData.size())) {
                        List<RequestOrderInfoParameter.OrderListBean> ordersList = new ArrayList<>();
                        ordersList.add(tempData.get(requestManyWaybillOrderCount));
                        requestOrder(ordersList);
                    } else {
                        // After the last order the run state is cleared, so a later run starts
                        // from index 0.
                        if (tempData != null) {
                            tempData.clear();
                        }
                        isManyWayBillFlag = false;
                        requestManyWaybillOrderCount = 0;
                    }
                }

                // With empty data nothing is printed; the batch is still counted.
                if (TextUtils.isEmpty(data)) {
                    currentRequestCount++;
                    updateListData("F".equals(fetchWaybillType));
                    return;
                }
                Gson gson = new Gson();
                // The data is a JSON array of order results. Each result with a non-empty errorMsg
                // is treated as failed.
                applyOrderNewEntity = gson.fromJson(data, new TypeToken<List<ApplyOrderEntity.CustomerOrderInfoDetailEntity>>() {
                }.getType());
                if (null != applyOrderNewEntity && applyOrderNewEntity.size() > 0) {
                    //进行成功失败分流
                    for (ApplyOrderEntity.CustomerOrderInfoDetailEntity orderData : applyOrderNewEntity) {
                        //errorMsg不为空-->即为申请失败
                        if (!TextUtils.isEmpty(orderData.getErrorMsg())) {
                            ApplyOrderErrorEntity orderErrorEntity = new ApplyOrderErrorEntity();
                            orderErrorEntity.setErrorMessage(orderData.getErrorMsg());
                            orderErrorEntity.setLogisticNo(orderData.getLogisticNo());
                            // Errors build up across all pages of a run. The list is emptied only
                            // by a button in the summary dialog.
                            applyOrderErrorList.add(orderErrorEntity);
                        } else {
                            applyOrderSuccessList.add(orderData);
                        }
                    }
                }
                //F类型补打不打印，直接显示列表
                if ("F".equals(fetchWaybillType)) {
                    // F type shows results without printing. The page is counted only when a
                    // listener is set.
                    if (printFinishListener != null) {
                        currentRequestCount++;
                        printFinishListener.onPrintFinished();
                        updateListData(true);
                    }
                } else {
                    printOrder();
                }
            }

            @Override
            public void fail(String msg, int code) {
                // Failure follows the same many-waybill resend as success, so one failed order
                // does not stop the remaining ones.
                if (null != PrintUtil.this.activity.get() && !PrintUtil.this.activity.get().isFinishing() && !PrintUtil.this.activity.get().isDestroyed()) {
                    PrintUtil.this.activity.get().hideLoading();
                }
                if (isManyWayBillFlag) {
                    requestManyWaybillOrderCount++;
                    if (tempData != null && requestManyWaybillOrderCount < tempData.size()) {
                        List<RequestOrderInfoParameter.OrderListBean> ordersList = new ArrayList<>();
                        ordersList.add(tempData.get(requestManyWaybillOrderCount));
                        requestOrder(ordersList);
                    } else {
                        if (tempData != null) {
                            tempData.clear();
                        }
                        isManyWayBillFlag = false;
                        requestManyWaybillOrderCount = 0;
                    }
                }
                ToastUtil.showToast(msg);
                // A failed page still counts toward the total, so the summary dialog appears even
                // when some requests fail.
                currentRequestCount++;
                updateListData("F".equals(fetchWaybillType));
            }
        });
        // Removes the batch just sent from the queue, which depends on equals matching the copies
        // built in prePrint. The next pass of prePrint's loop then reads the following page from
        // index 0.
        requestOrderList.removeAll(dataList);
        dataList.clear();
        // Example with 23 queued orders: after two pages 3 remain, so pageSize becomes 3 for the
        // last page, and 0 after that.
        if (requestOrderList.size() < pageSize) {
            pageSize = requestOrderList.size();
        }
    }

    /*提醒未选择默认打印的K码*/
    private void showNoKCodeNote() {
        // Confirm opens the print settings screen and cancel does nothing. Printing does not
        // resume from this dialog.
        new ConfirmDialog(activity.get())
                .setTitle(activity.get().getString(R.string.wait_print_common_note))
                .setMessage(activity.get().getString(R.string.no_select_default_printer_note))
                .setConfirmText(activity.get().getString(R.string.wait_print_common_gosetting))
                .setCancelText(activity.get().getString(R.string.common_cancel))
                .setCallback(new ConfirmListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        activity.get().startActivity(PrintSettingActivity.class);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                }).show();
    }

    /**
     * 用户的密钥输入弹出框
     *
     * @param printKey 打印的Key
     */
    private void showSecretKeyInputDialog(String printKey) {
        // The prompt names the K code that lacks a bound key.
        String showMessage = printKey + "未绑定秘钥,请咨询网点获取";
        if (null != activity.get() && !activity.get().isFinishing() && !activity.get().isDestroyed()) {
            // Built only while the screen is alive. The positive button sends the typed key to
            // checkInputKeySecret and the negative button only dismisses. The dialog is kept in a
            // field so the check's success callback can dismiss it.
            secretKeyDialog = new ButtonDialog(activity.get(), R.layout.common_inputdialog, new int[]{R.id.btn_negative, R.id.btn_positive, R.id.et_print_secret, R.id.tv_print_key},
                    2131296739, R.id.tv_print_key, showMessage,
                    new ButtonDialog.OnButtonClickListener() {
                        @Override
                        public void onButtonClick(ButtonDialog dialog, View view) {
                            switch (view.getId()) {
                                case R.id.btn_negative:
                                    dialog.dismiss();
                                    break;
                                case R.id.btn_positive:
                                    checkInputKeySecret(secretKeyDialog.getInputText());
                                    break;
                                default:
                                    break;
                            }
                        }
                    }, false);
            secretKeyDialog.setTitle("提示");
            secretKeyDialog.show();
        }
    }

    /**
     * 开始预打印流程
     */
    private void startPrePrint() {
        // Resolves missing prerequisites one at a time: template first, then K code, then print
        // key. Each fetch ends by calling back into this method, so printing starts only once all
        // three are present.
        if (null != printTemplateEntity) {
            if (null != userSelectKcodeEntity) {
                // A K code whose printKey is not "Y" needs a key first. checkInputKeySecret marks
                // it "Y" and calls this method again.
                if (!"Y".equals(userSelectKcodeEntity.getPrintKey())) {
                    //显示没有密钥，弹出提示
                    showSecretKeyInputDialog(userSelectKcodeEntity.getKcode());
                } else {
                    if (isPrinted) {//已打流程
                        printedPrePrint(list);
                    } else {//补打流程
                        prePrint();
                    }
                }
            } else {
                getKCodeByUser();
            }
        } else {
            getPrintTemplate();
        }
    }

    /**
     * 更新数据，如在最后一页以及打印成功时候
     *
     * @param isAutoReprint 是否是自动重打逻辑
     */
    private void updateListData(boolean isAutoReprint) {
        // Shows the summary only when every page has answered, meaning currentRequestCount equals
        // totalRequestCount. Earlier calls do nothing.
        int successNum = applyOrderSuccessList == null ? 0 : applyOrderSuccessList.size();
        int errorNum = applyOrderErrorList == null ? 0 : applyOrderErrorList.size();
        if (currentRequestCount == totalRequestCount) {
            // Three cases. Exactly one error with no successes shows only the failure count. Any
            // other error count shows both counts. No errors shows the success count alone. When
            // isAutoReprint is false, a printer-restart hint is appended.
            if (errorNum == 1 && successNum == 0) {
                if (isAutoReprint) {
                    showLaDanInfor("提示", "  打印失败:<font color='#F35252'>" + errorNum, true);
                } else {
                    showLaDanInfor("提示", "  打印失败:<font color='#F35252'>" + errorNum + "</font> <br>打印机未出纸，请在打印机页面尝试重新启用。", true);
                }
            } else if (errorNum > 0) {
                if (isAutoReprint) {
                    showLaDanInfor("提示", "打印成功:"
                            + "<font color='#3BB950'>" + successNum + "</font>   打印失败:<font color='#F35252'>" + errorNum, true);
                } else {
                    showLaDanInfor("提示", "打印成功:"
                            + "<font color='#3BB950'>" + successNum + "</font>   打印失败:<font color='#F35252'>" + errorNum + "</font> <br>打印机未出纸，请在打印机页面尝试重新启用。", true);
                }
            } else {
                if (isAutoReprint) {
                    showLaDanInfor("提示", "打印成功:"
                            + "<font color='#3BB950'>" + successNum + "</font>", false);
                } else {
                    showLaDanInfor("提示", "打印成功:"
                            + "<font color='#3BB950'>" + successNum + "</font> <br>打印机未出纸，请在打印机页面尝试重新启用。", false);
                }
            }
            // The listener is told the run ended even when the dialog could not be shown because
            // the screen had closed.
            if (printFinishListener != null) {
                printFinishListener.onPrintFinished();
            }
            // Counters and the success list reset here. The error list is left for the dialog,
            // whose buttons read it and then clear it.
            currentRequestCount = 0;
            totalRequestCount = 0;
            if (applyOrderSuccessList != null) {
                applyOrderSuccessList.clear();
            }
        }
    }

    /**
     * 更新无人揽件的数据，弹出提示
     */
    private void updateNoPullOrderNum() {
        // Notifies the listener first. A dialog follows only when no order could be printed and at
        // least one was rejected.
        if (printFinishListener != null) {
            printFinishListener.onPrintFinished();
        }
        int errorNum = applyOrderErrorList == null ? 0 : applyOrderErrorList.size();
        // orderEnableList is created in printedPrePrint, so that method must have run before this
        // one.
        if (orderEnableList.size() == 0 && applyOrderErrorList.size() != 0) {
            if (errorNum == 1) {
                showLaDanInfor("提示", "  打印失败:<font color='#F35252'>" + errorNum + "</font> <br>打印机未出纸，请在打印机页面尝试重新启用。", true);
            } else {
                showLaDanInfor("提示", "打印成功:  <font color='#3BB950'> 0 </font>   打印失败:<font color='#F35252'>" + errorNum + "</font> <br>打印机未出纸，请在打印机页面尝试重新启用。", true);

            }
        }
    }

    /**
     * 校验用户输入的秘钥是否有效
     *
     * @param settingItemText 用户输入的秘钥
     */
    public void checkInputKeySecret(String settingItemText) {
        // The check pairs the selected K code with the key typed by the user. A null input is sent
        // as an empty key.
        RequestCustomeCodeParameter codeParameter = new RequestCustomeCodeParameter();
        if (userSelectKcodeEntity != null) {
            codeParameter.setCustomerCode(userSelectKcodeEntity.getKcode());
        }
        codeParameter.setPrintKey(TextUtils.isEmpty(settingItemText) ? "" : settingItemText);
        String jsonStr = CommonUtil2.toBase64Json(codeParameter);
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setEncryptText(jsonStr);
        Call<ResponseBody> call = HttpClient.getInstance().getApi().checkPrintKey(requestParameter);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void success(String msg, String data) {
                if (null != activity.get() && !activity.get().isFinishing() && !activity.get().isDestroyed()) {
                    secretKeyDialog.dismiss();
                }
                // Only the local copy is marked as keyed, then it is saved under the default K
                // code preference. startPrePrint will then pass the key check.
                userSelectKcodeEntity.setPrintKey("Y");
                String kCodeStr = CommonUtil2.toJsonString(userSelectKcodeEntity);
                // The key is written empty first and then overwritten with the new JSON.
                PrefsStore.getInstance().putString("print_default_kcode", "");
                PrefsStore.getInstance().putString("print_default_kcode", kCodeStr);
                // After the key is accepted, printing resumes on the path of this run (已打 or 补打).
                startPrePrint();
            }

            @Override
            public void fail(String msg, int code) {
                ToastUtil.showToast(msg);
            }
        });
    }

    /**
     * 只取第一个默认标记为Y的K码
     */
    public void getKCodeByUser() {
        // The K code list request carries an empty parameter object.
        if (activity.get() != null) {
            activity.get().showProgress();
        }
        RequestKCodeParameter kCodeParameter = new RequestKCodeParameter();
        String jsonStr = CommonUtil2.toBase64Json(kCodeParameter);
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setEncryptText(jsonStr);
        Call<ResponseBody> call = HttpClient.getInstance().getApi().queryKCodes(requestParameter);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void success(String msg, String data) {
                activity.get().hideLoading();
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                Gson gson = new Gson();
                userKCodeList = gson.fromJson(data, new TypeToken<List<KCodeEntity>>() {
                }.getType());
                if (null != userKCodeList && userKCodeList.size() > 0) {
                    // The first code flagged "Y" as default is saved to preferences and selected.
                    // Later default codes are ignored.
                    for (KCodeEntity kCodeEntity : userKCodeList) {
                        if ("Y".equals(kCodeEntity.getDefaultFlag())) {
                            String kCodeStr = CommonUtil2.toJsonString(kCodeEntity);
                            PrefsStore.getInstance().putString("print_default_kcode", "");
                            PrefsStore.getInstance().putString("print_default_kcode", kCodeStr);
                            userSelectKcodeEntity = kCodeEntity;
                            break;
                        }
                    }
                    // Reads the code back from preferences. If no code in this response is flagged
                    // default, a code saved on an earlier run is used. Only with nothing saved
                    // does the user get a toast instead of printing.
                    String kCodeStr = PrefsStore.getInstance().getString("print_default_kcode");
                    if (!TextUtils.isEmpty(kCodeStr)) {
                        userSelectKcodeEntity = gson.fromJson(kCodeStr, KCodeEntity.class);
                        startPrePrint();
                    } else {
                        ToastUtil.showToast("请前往打印-电子面单页面设置默认面单");
                    }
                } else {
                    ToastUtil.showToast("请前往打印-电子面单页面设置默认面单");
                }
            }

            @Override
            public void fail(String msg, int code) {
                activity.get().hideLoading();
            }
        });
    }

    /**
     * 获取打印模版信息
     */
    public void getPrintTemplate() {
        if (activity.get() != null) {
            activity.get().showProgress();
        }
        RequestPrintTemplateParameter requestPrintTemplateParameter = new RequestPrintTemplateParameter();
        // The login id is sent only when an organization with a non-empty user id is present.
        if (null != CMApplication.getInstance().getOrganize() && !TextUtils.isEmpty(CMApplication.getInstance().getOrganize().getUserId())) {
            requestPrintTemplateParameter.setLoginId(CMApplication.getInstance().getOrganize().getUserId());
        }
        String jsonStr = CommonUtil2.toBase64Json(requestPrintTemplateParameter);
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setEncryptText(jsonStr);
        Call<ResponseBody> call = HttpClient.getInstance().getApi().queryPrintTemplates(requestParameter);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void success(String msg, String data) {
                activity.get().hideLoading();
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                Gson gson = new Gson();
                printTemplateEntityList = gson.fromJson(data, new TypeToken<List<PrintTemplateEntity>>() {
                }.getType());
                // An empty or missing template list ends the chain without a message.
                if (null != printTemplateEntityList && printTemplateEntityList.size() > 0) {
                    String printTemplate = sharePreferenceUtil.getTemplate();
                    // With no saved template, the first entry from the server becomes the default.
                    if (TextUtils.isEmpty(printTemplate)) {
                        //获取默认标准一联单
                        printTemplateEntity = printTemplateEntityList.get(0);
                    } else {
                        Gson gson1 = new Gson();
                        PrintDevice.Template template = gson1.fromJson(printTemplate, PrintDevice.Template.class);
                        if (template != null) {
                            for (PrintTemplateEntity entity : printTemplateEntityList) {
                                // A saved template without an id is matched as 66660001.
                                if (TextUtils.isEmpty(template.getTempId())) {
                                    template.setTempId("66660001");
                                }
                                // Matches the saved template id against each server face id. The
                                // first match becomes the print template.
                                if (template.getTempId().equals(entity.getFaceId())) {
                                    printTemplateEntity = entity;
                                    break;
                                }
                            }
                        }
                    }
                    // A saved template the server does not offer leaves no template to print
                    // with; asking again would only loop.
                    if (null == printTemplateEntity) {
                        ToastUtil.showToast(R.string.wait_print_print_error_2);
                    } else {
                        getKCodeByUser();
                    }
                }
            }

            @Override
            public void fail(String msg, int code) {
                activity.get().hideLoading();
            }
        });
    }

    /**
     * true means the 已打 flow, which re-applies existing orders after filtering. false means the 补打
     * flow.
     */
    public boolean isPrinted() {
        return isPrinted;//false为补打
    }

    public void setPrinted(boolean printed) {
        isPrinted = printed;
    }

    /**
     * 补打调取的请求方法
     */
    public void prePrint() {
        // An empty queue does nothing, and then no dialog or listener call follows.
        if (requestOrderList.size() > 0) {
            activity.get().showProgress();
            pageSize = 10;
            if (null != activity.get() && !activity.get().isFinishing() && !activity.get().isDestroyed()) {
                if (requestOrderList.size() < pageSize) {
                    pageSize = requestOrderList.size();
                }
                // Pages are counted by rounding up. For example, 23 orders with pageSize 10 give
                // 23 / 10 + 1 = 3 pages, and 20 orders give exactly 2.
                totalRequestCount = requestOrderList.size() % pageSize > 0 ? (requestOrderList.size() / pageSize + 1) : (requestOrderList.size() / pageSize);
                // The error list is kept if it already exists, so errors from printedPrePrint's
                // filtering stay in the same summary. The success list is always new.
                if (applyOrderErrorList == null) {
                    applyOrderErrorList = new ArrayList<>();
                }
                applyOrderSuccessList = new ArrayList<>();
                // All pages are enqueued in one pass, and the responses come back asynchronously
                // in any order. Each page takes the first pageSize queue entries, because
                // requestOrder removes each sent page from the head.
                for (int j = 0; j < totalRequestCount; j++) {
                    List<RequestOrderInfoParameter.OrderListBean> ordersList = new ArrayList<>();
                    for (int i = 0; i < pageSize && requestOrderList.get(i) != null; i++) {
                        // Only the logistic number, id and mail number are copied into the request
                        // entries.
                        RequestOrderInfoParameter.OrderListBean orderListBean = new RequestOrderInfoParameter.OrderListBean();
                        orderListBean.setLogisticNo(requestOrderList.get(i).getLogisticNo());
                        orderListBean.setId(requestOrderList.get(i).getId());
                        orderListBean.setMailNo(requestOrderList.get(i).getMailNo());
                        ordersList.add(orderListBean);
                    }
                    AppLogger.log("两次for遍历 = ", ordersList);
                    requestOrder(ordersList);
                }
            }
        }
    }

    /**
     * 已打模式下筛选可重打的订单
     */
    public void printedPrePrint(List<PrintedChekedItemBean> listPrinted) {
        // Sorts each selected order into orderEnableList or applyOrderErrorList. The reprintable
        // ones are then rebuilt into requestOrderList and sent through prePrint.
        orderEnableList = new ArrayList<>();
        if (applyOrderErrorList == null) {
            applyOrderErrorList = new ArrayList<>();
        }
        // 平台与运营商标记沿用上一条订单的值，直到订单给出新值
        boolean isTrans = false;
        boolean isYTO = false;
        for (PrintedChekedItemBean bean : listPrinted) {
            // 新运单补打
            if (isNewOrder.equals("Y")) {
                if (bean.getOrderType() == 1) {
                    errorEntity = new ApplyOrderErrorEntity();
                    errorEntity.setErrorMessage("移动端不支持签单返还原单重打");
                    errorEntity.setLogisticNo(bean.getLogisticNo());
                    applyOrderErrorList.add(errorEntity);
                    continue;
                }
                String arriveFlag = bean.getArriveFlag();
                if ("6".equals(arriveFlag)) {
                    errorEntity = new ApplyOrderErrorEntity();
                    errorEntity.setErrorMessage("该运单类型不支持移动端重打，请去pc端打印");
                    errorEntity.setLogisticNo(bean.getLogisticNo());
                    applyOrderErrorList.add(errorEntity);
                    continue;
                }
                orderEnableList.add(bean);
            } else {
                // An order with an empty platform or operator code keeps the flag from the
                // previous order. The first order starts with both flags false, so it is rejected
                // when its codes are empty.
                if (!TextUtils.isEmpty(bean.getPlatformCode())) {
                    isTrans = "YTO".equals(bean.getPlatformCode()) || "YTO_ZD".equals(bean.getPlatformCode());
                }
                if (!TextUtils.isEmpty(bean.getCpCode())) {
                    isYTO = "YTO".equals(bean.getCpCode());
                }
                if (!isTrans || !isYTO) {
                    errorEntity = new ApplyOrderErrorEntity();
                    errorEntity.setErrorMessage("该运单类型不支持移动端重打，请去pc端打印");
                    errorEntity.setLogisticNo(bean.getLogisticNo());
                    applyOrderErrorList.add(errorEntity);
                    continue;
                }
                if (bean.getOrderType() == 1) {
                    errorEntity = new ApplyOrderErrorEntity();
                    errorEntity.setErrorMessage("移动端不支持签单返还原单重打");
                    errorEntity.setLogisticNo(bean.getLogisticNo());
                    applyOrderErrorList.add(errorEntity);
                    continue;
                }
                // Face ids 66660005 and 66660007 accept only orders with the alternate platform
                // code. Other templates accept only the plain platform code and also reject arrive
                // flag "6".
                if (null != printTemplateEntity && ("66660005".equals(printTemplateEntity.getFaceId()) ||
                        "66660007".equals(printTemplateEntity.getFaceId()))) {
                    if (!"YTO_ZD".equals(bean.getPlatformCode())) {
                        errorEntity = new ApplyOrderErrorEntity();
                        errorEntity.setErrorMessage("此订单不支持使用标准圆准达模板原单重打");
                        errorEntity.setLogisticNo(bean.getLogisticNo());
                        applyOrderErrorList.add(errorEntity);
                    } else {
                        orderEnableList.add(bean);
                    }
                } else {
                    if (!"YTO".equals(bean.getPlatformCode())) {
                        errorEntity = new ApplyOrderErrorEntity();
                        errorEntity.setErrorMessage("此订单不支持使用圆通标准模板原单重打");
                        errorEntity.setLogisticNo(bean.getLogisticNo());
                        applyOrderErrorList.add(errorEntity);
                    } else {
                        String arriveFlag = bean.getArriveFlag();
                        if ("6".equals(arriveFlag)) {
                            errorEntity = new ApplyOrderErrorEntity();
                            errorEntity.setErrorMessage("该运单类型不支持移动端重打，请去pc端打印");
                            errorEntity.setLogisticNo(bean.getLogisticNo());
                            applyOrderErrorList.add(errorEntity);
                        } else {
                            orderEnableList.add(bean);
                        }
                    }
                }
            }
        }
        // When every order was rejected, the summary is shown right away. With counters at 0 == 0
        // it lists only the errors.
        if (orderEnableList.size() == 0 && applyOrderErrorList.size() != 0) {
            /*提示失败的单子列表*/
            updateListData(true);
        }
        if (orderEnableList != null && orderEnableList.size() > 0) {
            // The queue is replaced with rebuilt entries holding only the id, logistic number and
            // mail number of the accepted orders.
            requestOrderList.clear();
            for (PrintedChekedItemBean bean : orderEnableList) {
                RequestOrderInfoParameter.OrderListBean orderListBean = new RequestOrderInfoParameter.OrderListBean();
                orderListBean.setId(bean.getId());
                orderListBean.setLogisticNo(bean.getLogisticNo());
                orderListBean.setMailNo(bean.getMailNo());
                requestOrderList.add(orderListBean);
            }
            prePrint();
        }
    }

    /**
     * Every method reaches the screen through this field, so call this only after the last print
     * run and its callbacks are done.
     */
    public void releaseActivity() {
        if (this.activity != null) {
            this.activity = null;
        }
    }

    public void setFetchWaybillType(String fetchWaybillType) {
        this.fetchWaybillType = fetchWaybillType;
    }

    public void setList(List<PrintedChekedItemBean> list) {
        this.list = list;
    }

    public void setManyWayBillFlag(boolean manyWayBillFlag) {
        this.manyWayBillFlag = manyWayBillFlag;
    }

    public void setManyWayBillNum(String manyWayBillNum) {
        this.manyWayBillNum = manyWayBillNum;
    }

    public void setNewOrder(String newOrder) {
        isNewOrder = newOrder;
    }

    public void setPrintFinishListener(PrintFinishListener printFinishListener) {
        this.printFinishListener = printFinishListener;
    }

    /**
     * Starts the whole chain. The template fetch leads to the K code fetch and then to
     * startPrePrint.
     */
    public void setPrintOrderInfoParameter() {
        getPrintTemplate();
    }

    /**
     * Shown only while the screen is alive. When errors exist, the confirm button reads as the
     * error-list label and opens the error screen. The cancel button gets a label only when
     * isError is true.
     */
    public void showLaDanInfor(String title, String message, boolean isError) {
        if (null != activity.get() && !activity.get().isFinishing() && !activity.get().isDestroyed()) {
            ConfirmDialog confirmDialog = new ConfirmDialog(activity.get())
                    .setTitle(title)
                    .setMessage(message)
                    .setCentered(false);
            confirmDialog.setConfirmText(applyOrderErrorList != null && applyOrderErrorList.size() > 0 ? activity.get().getString(R.string.wait_pull_jiedanlist) : activity.get().getString(R.string.common_confirm))
                    .setCancelText(isError ? activity.get().getString(R.string.common_confirm) : "")
                    .setCancelable(false)
                    .setCallback(new ConfirmListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            // Either button resets the request count and empties the error list,
                            // so the next run starts from no errors; the error screen gets a copy.
                            if (applyOrderErrorList.size() > 0) {
                                // The error screen receives a copy, because the list itself is
                                // cleared right after.
                                PrintedErrorInforActivity.setErrorOrders(new ArrayList<>(applyOrderErrorList));
                                activity.get().startActivity(new Intent(activity.get(), PrintedErrorInforActivity.class));
                            }
                            dialog.dismiss();
                            currentRequestCount = 0;
                            applyOrderErrorList.clear();
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                            dialog.dismiss();
                            currentRequestCount = 0;
                            applyOrderErrorList.clear();
                        }
                    })
                    .show();
        }
    }

    /**
     * Called when a run finishes: from updateListData at the end of all pages, from the F-type
     * branch for each page, and from updateNoPullOrderNum.
     */
    public interface PrintFinishListener {
        void onPrintFinished();
    }
}
