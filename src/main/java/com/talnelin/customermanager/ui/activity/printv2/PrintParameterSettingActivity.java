/*
 * Edits and saves one Bluetooth printer's print settings: its remark, its print template, whether
 * to keep a receipt copy and how many, and which content switches are on. initData starts two
 * independent async requests. One fetches the saved configuration for this device MAC, held in
 * printDevice and mirrored into selectedTemplate. The other fetches the template list the picker
 * shows, and the screen is filled whenever each answer lands. Switches, picker, counter and remark
 * dialog only change on-screen state, and nothing is sent until back is pressed. onBackPressed
 * then calls updatePrintDevice when a saved record with an id was loaded, otherwise
 * addPrintDevice; both finish the activity from their network callbacks and post an
 * updatePrintList event on success.
 */
package com.talnelin.customermanager.ui.activity.printv2;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.R;
import com.weldevan.base.BaseDialog;
import com.talnelin.customermanager.CMApplication;
import com.talnelin.customermanager.entity.RequestParameter;
import com.talnelin.customermanager.entity.print.PrintTemplateEntity;
import com.talnelin.customermanager.entity.requestentity.print.RequestPrintTemplateParameter;
import com.talnelin.customermanager.ui.common.CommonActivity;
import com.talnelin.printer.print.PrintDevice;
import com.talnelin.printer.print.PrintDeviceList;

import lib.picker.widget.option.OptionPicker;

import app.dialog.ConfirmDialog;
import app.dialog.ConfirmListener;
import app.dialog.TitledInputDialog;
import app.dialog.LimitedInputCallback;
import app.util2.CommonUtil2;
import app.network.HttpClient;
import app.network.RequestCallback2;
import app.print.event.PrintEvent;
import app.widget.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class PrintParameterSettingActivity extends CommonActivity {
    @BindView(2131296489)
    public ImageButton btnAdd;
    @BindView(2131296494)
    public Button btnDeletePrint;
    @BindView(2131296508)
    public ImageButton btnMinus;
    @BindView(2131296764)
    public com.weldevan.widget.view.SwitchButton switchButtonBill;
    @BindView(2131296766)
    public com.weldevan.widget.view.SwitchButton switchGoodsNameNum;
    @BindView(2131296768)
    public com.weldevan.widget.view.SwitchButton switchOrderCode;
    @BindView(2131296769)
    public com.weldevan.widget.view.SwitchButton switchRemark;
    @BindView(2131296913)
    public LinearLayout llBillNum;
    @BindView(2131296929)
    public LinearLayout llPrintModel;
    @BindView(2131296932)
    public LinearLayout llPrintRemark;
    @BindView(2131297600)
    public TextView tvBillsNum;
    @BindView(2131297713)
    public TextView tvPrintModel;
    @BindView(2131297723)
    public TextView tvPrintName;
    @BindView(2131297726)
    public TextView tvPrintRemark;

    /**
     * Read from the intent in initData; printName is sent as the model number and deviceMac as the
     * device id in the add and update requests.
     */
    public String printName;
    public String deviceMac;
    public BluetoothDevice bluetoothDevice;
    /**
     * Saved configuration set by loadPrintDevice, or null until then or when none exists; its id
     * and template id decide between update and add and are carried into the saved record.
     */
    public PrintDevice printDevice;
    /**
     * Its face id is what gets saved as the template id. Set by applyTemplate from the picker, or
     * filled by loadPrintDevice from the saved config or a default; its face id also gates the
     * four switch handlers.
     */
    public PrintTemplateEntity selectedTemplate; // 选中的模板

    /**
     * Replaced wholesale by loadTemplateList; stays empty until that request succeeds, so the
     * picker does nothing before then.
     */
    public List<PrintTemplateEntity> templateList = new ArrayList<>();

    /**
     * Created anew on each showTemplatePicker call and dismissed by applyTemplate, so
     * applyTemplate must only run from this picker's listener.
     */
    public OptionPicker<PrintTemplateEntity> templateAdapter = null;

    /**
     * Position of selectedTemplate in templateList; -1 means not located yet, which makes
     * showTemplatePicker search for it by face id.
     */
    public int selectedIndex = -1;

    /**
     * Replaces the bill switch's own toggling: returning true consumes every event, so only this
     * code changes the switch, and only on ACTION_DOWN. Turning off is immediate and hides the
     * count row; turning on goes through showBillEnableDialog and happens only on confirm.
     */
    private boolean onBillSwitchTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //处理已选择了模板，只有一联单可以修改判断
            if (selectedTemplate != null) {
                // When the selected template's face id is one of these three literals, the switch
                // is locked and the notice is shown instead of any change.
                if ("66660003".equals(selectedTemplate.getFaceId()) || "66660006".equals(selectedTemplate.getFaceId()) || "66660007".equals(selectedTemplate.getFaceId())) {
                    showSingleBillOnlyDialog();
                    return true;
                }
            }
            if (switchButtonBill.isChecked()) {
                switchButtonBill.setChecked(false);
                llBillNum.setVisibility(View.GONE);
            } else {
                showBillEnableDialog();
            }
        }
        return true;
    }

    /**
     * Same lock as the bill switch; otherwise the switch just flips, with no confirmation. An
     * unlocked selected template flips it in the inner branch and returns early, giving the same
     * result as the lines below for a null template.
     */
    private boolean onGoodsNameNumSwitchTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //处理已选择了模板，只有一联单可以修改判断
            if (selectedTemplate != null) {
                if ("66660003".equals(selectedTemplate.getFaceId()) || "66660006".equals(selectedTemplate.getFaceId()) || "66660007".equals(selectedTemplate.getFaceId())) {
                    showSingleBillOnlyDialog();
                    return true;
                } else {
                    if (switchGoodsNameNum.isChecked()) {
                        switchGoodsNameNum.setChecked(false);
                    } else {
                        switchGoodsNameNum.setChecked(true);
                    }
                    return true;
                }
            }
            if (switchGoodsNameNum.isChecked()) {
                switchGoodsNameNum.setChecked(false);
            } else {
                switchGoodsNameNum.setChecked(true);
            }
        }
        return true;
    }

    /**
     * Flips the remark switch under the same three-face-id lock as the other switches; every touch
     * is consumed.
     */
    private boolean onRemarkSwitchTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //处理已选择了模板，只有一联单可以修改判断
            if (selectedTemplate != null) {
                if ("66660003".equals(selectedTemplate.getFaceId()) || "66660006".equals(selectedTemplate.getFaceId()) || "66660007".equals(selectedTemplate.getFaceId())) {
                    showSingleBillOnlyDialog();
                    return true;
                } else {
                    if (switchRemark.isChecked()) {
                        switchRemark.setChecked(false);
                    } else {
                        switchRemark.setChecked(true);
                    }
                    return true;
                }
            }
            if (switchRemark.isChecked()) {
                switchRemark.setChecked(false);
            } else {
                switchRemark.setChecked(true);
            }
        }
        return true;
    }

    /**
     * Flips the order-code switch under the same lock; events are always consumed, so the switch
     * never toggles itself.
     */
    private boolean onOrderCodeSwitchTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //处理已选择了模板，只有一联单可以修改判断
            if (selectedTemplate != null) {
                if ("66660003".equals(selectedTemplate.getFaceId()) || "66660006".equals(selectedTemplate.getFaceId()) || "66660007".equals(selectedTemplate.getFaceId())) {
                    showSingleBillOnlyDialog();
                    return true;
                } else {
                    if (switchOrderCode.isChecked()) {
                        switchOrderCode.setChecked(false);
                    } else {
                        switchOrderCode.setChecked(true);
                    }
                    return true;
                }
            }
            if (switchOrderCode.isChecked()) {
                switchOrderCode.setChecked(false);
            } else {
                switchOrderCode.setChecked(true);
            }
        }
        return true;
    }

    /**
     * Called from the picker's selection listener: records the choice and its position, copies the
     * template's four Y/N flags onto the switches and shows its face name. Any value other than
     * exactly Y turns a switch off; the flag getters must return non-null, since equals is called
     * on them.
     */
    private void applyTemplate(int index, PrintTemplateEntity item) {
        selectedTemplate = item;
        selectedIndex = index;

        if (selectedTemplate.getPrintReceipt().equals("Y")) {
            llBillNum.setVisibility(View.VISIBLE);
            switchButtonBill.setChecked(true);
            // Keeps the receipt count of the saved configuration when it has one, so re-picking a
            // receipt template on a device saved with 2 copies shows 2; otherwise the count starts
            // at 1.
            if (printDevice != null && printDevice.getTemplate() != null && !TextUtils.isEmpty(printDevice.getTemplate().getReceiptNum())) {
                tvBillsNum.setText(printDevice.getTemplate().getReceiptNum());
            } else {
                tvBillsNum.setText("1");
            }
        } else {
            llBillNum.setVisibility(View.GONE);
            switchButtonBill.setChecked(false);
        }
        if (selectedTemplate.getPrintRemark().equals("Y")) {
            switchRemark.setChecked(true);
        } else {
            switchRemark.setChecked(false);
        }
        if (selectedTemplate.getPrintOrderCode().equals("Y")) {
            switchOrderCode.setChecked(true);
        } else {
            switchOrderCode.setChecked(false);
        }
        if (selectedTemplate.getPrintProductType().equals("Y")) {
            switchGoodsNameNum.setChecked(true);
        } else {
            switchGoodsNameNum.setChecked(false);
        }
        tvPrintModel.setText(item.getFaceName());

        // Closes the picker that delivered this selection.
        templateAdapter.dismiss();
    }

    /**
     * 新增打印机配置
     */
    public final void addPrintDevice() {
        // This local printDevice shadows the field; this.printDevice below is the loaded
        // configuration whose ids are carried over so the server can match the record.
        PrintDevice printDevice = new PrintDevice();
        // The user id is set only when user info is present; otherwise the request goes without
        // it.
        if (CMApplication.getInstance().getUserInfo() != null) {
            printDevice.setUserId(CMApplication.getInstance().getUserInfo().getUserId());
        }
        printDevice.setModelNo(printName);
        printDevice.setDeviceId(deviceMac);
        printDevice.setRemark(tvPrintRemark.getText().toString());
        PrintDevice.Template template = new PrintDevice.Template();
        // Ids are copied only when a configuration was loaded; onBackPressed also comes here for a
        // loaded record with an empty id, whose template id is still reused.
        if (this.printDevice != null) {
            printDevice.setId(this.printDevice.getId());
            if (this.printDevice.getTemplate() != null)
                template.setId(this.printDevice.getTemplate().getId());
        }

        // Without a selected template the template id stays unset in the request.
        if (selectedTemplate != null) {
            template.setTempId(selectedTemplate.getFaceId());
        }
        // Switch states become Y/N strings; with receipts off the count is sent as 1 whatever the
        // counter shows.
        if (switchButtonBill.isChecked()) {
            template.setPrintReceipt("Y");
            template.setReceiptNum(tvBillsNum.getText().toString());
        } else {
            template.setPrintReceipt("N");
            template.setReceiptNum("1");
        }
        if (switchGoodsNameNum.isChecked()) {
            template.setPrintProductType("Y");
        } else {
            template.setPrintProductType("N");
        }
        if (switchRemark.isChecked()) {
            template.setPrintRemark("Y");
        } else {
            template.setPrintRemark("N");
        }
        if (switchOrderCode.isChecked()) {
            template.setPrintOrderCode("Y");
        } else {
            template.setPrintOrderCode("N");
        }
        printDevice.setTemplate(template);
        // The whole device object becomes the request's encryptText via CommonUtil2.toBase64Json,
        // the same envelope every request in this class uses.
        String encryptText = CommonUtil2.toBase64Json(printDevice);
        RequestParameter parameter = new RequestParameter();
        parameter.setEncryptText(encryptText);
        Call<ResponseBody> call = HttpClient.getInstance().getApi().addPrintDevice(parameter);
        // Success tells listeners to refresh their printer list through EventBus with code 2 and
        // message updatePrintList. Both outcomes finish the activity, which is how the back press
        // actually closes it.
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void success(String message, String data) {
                PrintEvent eventMessage = new PrintEvent<>();
                eventMessage.setCode(2);
                eventMessage.setMessage("updatePrintList");
                org.greenrobot.eventbus.EventBus.getDefault().post(eventMessage);
                PrintParameterSettingActivity.this.finish();
            }

            @Override
            public void fail(String message, int code) {
                PrintParameterSettingActivity.this.finish();
            }
        });
    }

    /**
     * 底单数量加减
     */
    public final void adjustBillNum(boolean isAdd) {
        // Keeps the receipt count between 1 and 2, treating empty text as 1. For example 1 plus
        // gives 2, 2 plus toasts the maximum and stays 2, 2 minus gives 1, and 1 minus toasts the
        // minimum and stays 1. Text that is not an integer makes parseInt throw.
        String num = tvBillsNum.getText().toString().trim();
        int bills = 1;
        if (!TextUtils.isEmpty(num)) {
            bills = Integer.parseInt(num);
        }
        if (isAdd) {
            if (bills <= 1) {
                bills++;
            } else {
                ToastUtil.show("底单最多2单");
            }
            // Button images follow the direction last pressed, not the resulting count.
            btnAdd.setImageResource(2131231057);
            btnMinus.setImageResource(2131231104);
        } else {
            if (bills <= 1) {
                ToastUtil.show("底单最少1单");
            } else {
                bills--;
            }
            btnAdd.setImageResource(2131231056);
            btnMinus.setImageResource(2131231103);
        }
        // Written back even when unchanged, which turns empty text into 1.
        tvBillsNum.setText(bills + "");
    }

    /**
     * 显示是否开启留底对账的提示
     */
    public final void showBillEnableDialog() {
        // Only the confirm path turns the receipt switch on and reveals the count row; cancel
        // leaves it off. The dialog is not cancelable and does not close itself on click, so each
        // callback dismisses it explicitly.
        new ConfirmDialog(this).setTitle(getString(2131821337))
                .setMessage("该设置为方便商家、快递员留底对账使用，请谨慎开启，以免造成损失。")
                .setConfirmText(getString(R.string.common_confirm))
                .setCancelText(null)
                .setDismissOnClick(false)
                .setCancelable(false)
                .setCallback(new ConfirmListener() {

                    @Override
                    public void onConfirm(BaseDialog baseDialog) {
                        baseDialog.dismiss();
                        switchButtonBill.setChecked(true);
                        llBillNum.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onCancel(BaseDialog baseDialog) {
                        baseDialog.dismiss();
                    }
                }).build().show();
    }

    /**
     * 显示修改仅一联单有效的提示
     */
    public final void showSingleBillOnlyDialog() {
        // Notice shown by the switch handlers when the selected template is locked; both buttons
        // only close it and change no state.
        new ConfirmDialog(this).setTitle(getString(2131821337))
                .setMessage("仅一联单支持自定义打印内容，三联单默认打印商品类型、备注。")
                .setConfirmText(getString(R.string.common_confirm))
                .setCancelText(null)
                .setDismissOnClick(false)
                .setCancelable(false)
                .setCallback(new ConfirmListener() {

                    @Override
                    public void onConfirm(BaseDialog baseDialog) {
                        baseDialog.dismiss();
                    }

                    @Override
                    public void onCancel(BaseDialog baseDialog) {
                        baseDialog.dismiss();
                    }
                }).build().show();
    }

    /**
     * 获取已保存的打印机配置
     */
    public final void loadPrintDevice() {

        // Looks up saved configurations by user id and device MAC and applies only the first one
        // returned, showing its template on the switches and copying it into selectedTemplate.
        PrintDevice temPrintDevice = new PrintDevice();
        if (CMApplication.getInstance().getUserInfo() != null) {
            temPrintDevice.setUserId(CMApplication.getInstance().getUserInfo().getUserId());
        }
        temPrintDevice.setDeviceId(deviceMac);
        String encryptText = CommonUtil2.toBase64Json(temPrintDevice);
        RequestParameter parameter = new RequestParameter();
        parameter.setEncryptText(encryptText);
        Call<ResponseBody> call = HttpClient.getInstance().getApi().getPrintDeviceList(parameter);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void success(String message, String data) {
                // Empty data returns before the default below is applied, so selectedTemplate
                // stays as it was in that case.
                if (TextUtils.isEmpty(data)) return;
                Gson gson = new Gson();
                PrintDeviceList printDeviceList = gson.fromJson(data, PrintDeviceList.class);
                if (printDeviceList != null && printDeviceList.getDeviceList() != null && printDeviceList.getDeviceList().size() > 0) {
                    printDevice = printDeviceList.getDeviceList().get(0);
                    if (printDevice != null) {
                        tvPrintRemark.setText(printDevice.getRemark());
                        if (printDevice.getTemplate() != null) {
                            tvPrintModel.setText(printDevice.getTemplate().getTempName());
                            // Unlike applyTemplate, the receipt count is shown exactly as saved,
                            // with no fallback to 1; the flag strings must be non-null for these
                            // equals calls.
                            if (printDevice.getTemplate().getPrintReceipt().equals("Y")) {
                                llBillNum.setVisibility(View.VISIBLE);
                                switchButtonBill.setChecked(true);
                                tvBillsNum.setText(printDevice.getTemplate().getReceiptNum());

                            } else {
                                llBillNum.setVisibility(View.GONE);
                                switchButtonBill.setChecked(false);
                            }
                            if (printDevice.getTemplate().getPrintRemark().equals("Y")) {
                                switchRemark.setChecked(true);
                            } else {
                                switchRemark.setChecked(false);
                            }
                            if (printDevice.getTemplate().getPrintOrderCode().equals("Y")) {
                                switchOrderCode.setChecked(true);
                            } else {
                                switchOrderCode.setChecked(false);
                            }
                            if (printDevice.getTemplate().getPrintProductType().equals("Y")) {
                                switchGoodsNameNum.setChecked(true);
                            } else {
                                switchGoodsNameNum.setChecked(false);
                            }

                            // Reuses the existing selectedTemplate object when the picker already
                            // set one, overwriting its fields with the saved values when this
                            // response arrives later.
                            if (selectedTemplate == null) {
                                selectedTemplate = new PrintTemplateEntity();
                            }
                            selectedTemplate.setFaceId(printDevice.getTemplate().getTempId());
                            selectedTemplate.setFaceName(printDevice.getTemplate().getTempName());
                            selectedTemplate.setPrintReceipt(printDevice.getTemplate().getPrintReceipt());
                            selectedTemplate.setPrintRemark(printDevice.getTemplate().getPrintRemark());
                            selectedTemplate.setReceiptNum(printDevice.getTemplate().getReceiptNum());
                            selectedTemplate.setPrintOrderCode(printDevice.getTemplate().getPrintOrderCode());
                            selectedTemplate.setPrintProductType(printDevice.getTemplate().getPrintProductType());
                        }
                    }
                }
                //加载默认打印信息
                if (selectedTemplate == null) {
                    // Reached when no saved configuration with a template came back: sets a fixed
                    // default face id with product type and remark on and receipts and order code
                    // off, and turns on only the two matching switches, leaving the others in
                    // their current state.
                    selectedTemplate = new PrintTemplateEntity();
                    selectedTemplate.setFaceId("66660001");
                    selectedTemplate.setFaceName("标准一联单");
                    selectedTemplate.setPrintProductType("Y");
                    selectedTemplate.setPrintReceipt("N");
                    selectedTemplate.setPrintRemark("Y");
                    selectedTemplate.setPrintOrderCode("N");
                    switchGoodsNameNum.setChecked(true);
                    switchRemark.setChecked(true);
                }
            }

            // A failed lookup is ignored, leaving the screen in its initial state and
            // selectedTemplate as it was.
            @Override
            public void fail(String message, int code) {

            }
        });
    }

    /**
     * 服务端获取打印模板信息
     */
    public void loadTemplateList() {
        // The login id is taken from the organize record, not from the user info used by the other
        // requests.
        RequestPrintTemplateParameter parameter = new RequestPrintTemplateParameter();
        parameter.setLoginId(CMApplication.getInstance().getOrganize().getUserId());
        String encryptText = CommonUtil2.toBase64Json(parameter);
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setEncryptText(encryptText);
        Call<ResponseBody> call = HttpClient.getInstance().getApi().getPrintTemplateList(requestParameter);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void success(String message, String data) {
                // Replaces templateList only on non-empty data; failure just shows the server
                // message, and the picker keeps doing nothing until a later call succeeds.
                if (TextUtils.isEmpty(data)) return;
                Gson gson = new Gson();
                templateList = gson.fromJson(data, new TypeToken<List<PrintTemplateEntity>>() {
                }.getType());
            }

            @Override
            public void fail(String message, int code) {
                toast(message);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return 2131492958;
    }

    @Override
    public void initData() {
        // Reads the extras bluetoothDevice, printName and printMac; the two requests then start
        // together and may complete in either order.
        bluetoothDevice = getIntent().getParcelableExtra("bluetoothDevice");
        printName = getIntent().getStringExtra("printName");
        deviceMac = getIntent().getStringExtra("printMac");
        //获取已保存的打印机配置
        loadPrintDevice();
        loadTemplateList();
        tvPrintName.setText(printName);
    }

    @Override
    public void initView() {
        // The count row follows the switch's initial state; later changes go through the touch
        // handlers, applyTemplate and loadPrintDevice.
        if (switchButtonBill.isChecked()) {
            llBillNum.setVisibility(View.VISIBLE);
        } else {
            llBillNum.setVisibility(View.GONE);
        }
        //重写留底开关逻辑
        switchButtonBill.setOnTouchListener((v, event) -> onBillSwitchTouch(v, event));
        //重写打印配置项开关逻辑
        switchGoodsNameNum.setOnTouchListener((v, event) -> onGoodsNameNumSwitchTouch(v, event));
        // Each listener consumes all touches, so a switch changes only through its handler's
        // rules.
        switchRemark.setOnTouchListener((v, event) -> onRemarkSwitchTouch(v, event));
        switchOrderCode.setOnTouchListener((v, event) -> onOrderCodeSwitchTouch(v, event));
    }

    /**
     * The last two ids are the ones bound to btnAdd and btnMinus.
     */
    @OnClick({2131297106, 2131297107, 2131296489, 2131296508})
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131297106:  // 打印模板选择
                showTemplatePicker();
                break;
            case 2131297107: // 打印机备注
                showRemarkEditDialog();
                break;
            case 2131296489:
                adjustBillNum(true);
                break;
            case 2131296508:
                adjustBillNum(false);
                break;
        }
    }

    /**
     * 打印模板选择
     */
    public void showTemplatePicker() {

        // Does nothing until loadTemplateList has filled templateList; the picker gets its own
        // copy of the list.
        if (templateList != null && templateList.size() > 0) {
            List<PrintTemplateEntity> temp = new ArrayList<>();
            temp.addAll(templateList);

            // When the selection came from the saved configuration rather than the picker, its
            // position is found by face id; with no match selectedIndex stays -1 and the search
            // runs again next time.
            if (selectedTemplate != null && selectedIndex == -1) {
                for (int i = 0; i < temp.size(); i++) {
                    if (selectedTemplate.getFaceId().equals(temp.get(i).getFaceId())) {
                        selectedIndex = i;
                        break;
                    }
                }
            }

            templateAdapter = new OptionPicker<>(this, temp);

            // 配置选择器样式与选中项
            templateAdapter.setCyclic(false);
            // Starts the wheel at the current template's position.
            templateAdapter.setSelectedPosition(selectedIndex);
            templateAdapter.setCancelable(true);
            templateAdapter.setDividerColor(getResources().getColor(2131099896));
            templateAdapter.setSubmitTextColor(getResources().getColor(2131100092));
            templateAdapter.setCancelTextColor(getResources().getColor(2131100092));
            templateAdapter.setTextColor(getResources().getColor(com.netease.nim.avchatkit.R.color.black));

            // The picked item and its position go to applyTemplate, which also dismisses this
            // picker.
            templateAdapter.setOnOptionSelectListener((int index, PrintTemplateEntity item) -> {
                applyTemplate(index, item);
            });

            templateAdapter.show();
        }
    }

    /**
     * 显示备注编辑对话框
     */
    public void showRemarkEditDialog() {
        // Prefills the current remark. The dialog does not dismiss on click, so an empty entry
        // only shows a toast and keeps it open; a non-empty entry updates the on-screen remark,
        // which is sent later on back press.
        String oldRemark = tvPrintRemark.getText().toString();
        new TitledInputDialog(this).setTitle("打印机备注").setHint("请输入备注,最多20个字符")
                .setLabel("打印机备注").setInputText(oldRemark)
                .setDismissOnClick(false)
                .setCallback(new LimitedInputCallback() {

                    @Override
                    public void onInput(BaseDialog baseDialog, String content) {

                        if (TextUtils.isEmpty(content) || content.length() == 0) {
                            toast("打印机备注不能为空");
                        } else {
                            tvPrintRemark.setText(content);
                            baseDialog.dismiss();
                        }
                    }

                    @Override
                    public void onCancel(BaseDialog baseDialog) {
                        baseDialog.dismiss();
                    }
                }).build().show();
    }

    @Override
    public void onBackPressed() {
        // The result extras carry the MAC, remark and template name as shown on screen.
        // super.onBackPressed is not called; the activity closes when the add or update callback
        // calls finish, on success or failure.
        Intent data = new Intent();
        data.putExtra("deviceMac", deviceMac);
        data.putExtra("deviceNick", tvPrintRemark.getText().toString());
        data.putExtra("templateName", tvPrintModel.getText().toString());
        setResult(Activity.RESULT_OK, data);

        //保存或添加打印机配置
        if (printDevice != null && !TextUtils.isEmpty(printDevice.getId())) {
            // A loaded configuration with a non-empty id is updated; anything else, including a
            // failed or empty lookup, is added as new.
            updatePrintDevice();
        } else {
            addPrintDevice();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 更新打印机配置
     */
    public final void updatePrintDevice() {
        // Builds the same record as addPrintDevice from the current screen state and sends it to
        // the update endpoint; the loaded configuration's ids identify the record and its
        // template.
        PrintDevice printDevice = new PrintDevice();
        if (CMApplication.getInstance().getUserInfo() != null) {
            printDevice.setUserId(CMApplication.getInstance().getUserInfo().getUserId());
        }
        printDevice.setModelNo(printName);
        printDevice.setDeviceId(deviceMac);
        if (this.printDevice != null) {
            printDevice.setId(this.printDevice.getId());
        }
        printDevice.setRemark(tvPrintRemark.getText().toString());
        PrintDevice.Template template = new PrintDevice.Template();
        if (this.printDevice != null && this.printDevice.getTemplate() != null) {
            template.setId(this.printDevice.getTemplate().getId());
        }

        if (selectedTemplate != null) {
            template.setTempId(selectedTemplate.getFaceId());
        }
        // Same Y/N mapping as addPrintDevice; keep the two in step when adding a field.
        if (switchButtonBill.isChecked()) {
            template.setPrintReceipt("Y");
            template.setReceiptNum(tvBillsNum.getText().toString());
        } else {
            template.setPrintReceipt("N");
            template.setReceiptNum("1");
        }
        if (switchGoodsNameNum.isChecked()) {
            template.setPrintProductType("Y");
        } else {
            template.setPrintProductType("N");
        }
        if (switchRemark.isChecked()) {
            template.setPrintRemark("Y");
        } else {
            template.setPrintRemark("N");
        }
        if (switchOrderCode.isChecked()) {
            template.setPrintOrderCode("Y");
        } else {
            template.setPrintOrderCode("N");
        }
        printDevice.setTemplate(template);
        String encryptText = CommonUtil2.toBase64Json(printDevice);
        RequestParameter parameter = new RequestParameter();
        parameter.setEncryptText(encryptText);
        Call<ResponseBody> call = HttpClient.getInstance().getApi().updatePrintDevice(parameter);
        // Same outcome handling as addPrintDevice: refresh event on success, finish on either
        // result.
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void success(String message, String data) {
                PrintEvent eventMessage = new PrintEvent<>();
                eventMessage.setCode(2);
                eventMessage.setMessage("updatePrintList");
                org.greenrobot.eventbus.EventBus.getDefault().post(eventMessage);
                PrintParameterSettingActivity.this.finish();
            }

            @Override
            public void fail(String message, int code) {
                PrintParameterSettingActivity.this.finish();
            }
        });
    }
}
