/*
 * Drives the print tab's home screen. It binds a row of entry buttons and a four-column grid of
 * menu modules, and opens web pages, order lists, search or a QR scanner when they are tapped. It
 * also keeps the locally stored print template in step with the server's device list. Every server
 * call follows one pattern: a request object is passed through CommonUtil2.toBase64Json into a
 * RequestParameter's encrypt text and enqueued on HttpClient with a RequestCallback2. onResume and
 * setUserVisibleHint reload the menu, and onResume also reloads devices; PrintEvent posts trigger
 * a device add, delete or reload, or open the printer web page.
 */
package com.talnelin.customermanager.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.talnelin.customermanager.CMApplication;
import com.talnelin.customermanager.R;
import com.talnelin.customermanager.entity.MeMenuList;
import com.talnelin.customermanager.entity.RequestParameter;
import com.talnelin.customermanager.entity.print.KCodeEntity;
import com.talnelin.customermanager.entity.requestentity.RequestMeMenuParameter;
import com.talnelin.customermanager.ui.activity.HomeActivity;
import com.talnelin.customermanager.ui.activity.SearchOrderActivity;
import com.talnelin.customermanager.ui.activity.printv2.PrintOrderActivityV2;
import com.talnelin.customermanager.ui.adapter.PrintModuleAdapter;
import com.talnelin.customermanager.ui.common.CommonWebViewActivity;
import com.talnelin.customermanager.ui.common.MyLazyFragment;
import com.talnelin.printer.print.PrintDevice;
import com.talnelin.printer.print.PrintDeviceList;
import com.talnelin.printer.widget.bluetooth.BluetoothSettingActivity;

import app.network.HttpClient;
import app.network.RequestCallback2;
import app.util2.ApiConfig;
import app.util2.PrefsStore;
import app.util2.CommonUtil2;
import app.print.event.PrintEvent;
import printer.util.PrinterPrefs;
import printer.util.StringUtils;
import app.permission.request.PermissionCallback;
import app.permission.request.PermissionHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 打印主频道首页
 */
public class PrintFragment extends MyLazyFragment<HomeActivity> implements PermissionCallback {

    /**
     * Page name given to both MobclickAgent.onPageStart in onResume and onPageEnd in onPause, so
     * the two analytics calls pair up on the same string.
     */
    private final String mPageName = "PrintFragment--打印";
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.mSearchLayout)
    public RelativeLayout mSearchLayout;
    @BindView(R.id.print_search_img)
    public AppCompatImageView printSearchImg;
    @BindView(R.id.prntSearchEt)
    public TextView prntSearchEt;

    @BindView(R.id.create_order_layout)
    public LinearLayout createOrderLayout;
    @BindView(R.id.camera_scan_layout)
    public LinearLayout cameraScanLayout;
    @BindView(R.id.invate_order_layout)
    public LinearLayout invateOrderLayout;
    @BindView(R.id.wait_print_layout)
    public LinearLayout waitPrintLayout;
    @BindView(R.id.today_printed_layout)
    public LinearLayout todayPrintedLayout;
    /**
     * Stays null until the first menu response with a non-empty list. getOtherMenuList then
     * creates it once and attaches it to recyclerView, and later responses only replace its list.
     */
    public PrintModuleAdapter printMenuAdapter;

    public static PrintFragment newInstance() {
        return new PrintFragment();
    }

    /**
     * Returns the opposite of the base class's answer, whatever that default is.
     */
    @Override
    public boolean isStatusBarEnabled() {
        return !super.isStatusBarEnabled();
    }

    /**
     * EventBus matches subscribers by the erased class PrintEvent. This method, deletePrintList,
     * lookPrintAdapter and updatePrintList therefore all receive every PrintEvent post, and only
     * the type and data checks route them; the data is read as Object where it may be a device.
     * Main-ordered delivery queues the call on the main thread even when it is posted from the
     * main thread.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN_ORDERED
    )
    public void addPrint(PrintEvent<PrintDevice> eventMessage) {
        // Type 3 posts carry a device to register; the private addPrint overload sends it to the
        // server.
        if (eventMessage != null && eventMessage.getType() == 3) {
            PrintDevice data = eventMessage.getData();
            addPrint(data);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_print;
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN_ORDERED
    )
    public void deletePrintList(PrintEvent<PrintDevice> eventMessage) {
        // Type 1 posts pass their device to deleteServicePrint, which also copes with a null
        // device by sending only the user id.
        if (eventMessage != null && eventMessage.getType() == 1) {
            PrintDevice printDevice = eventMessage.getData();
            deleteServicePrint(printDevice);
        }
    }

    /**
     * Called directly by onViewClick when camera permission is already held, and by
     * PermissionHelper as the callback otherwise. In both cases it opens CaptureActivity for
     * request code 1000 one second later, on a Handler tied to the calling thread's looper. The
     * list and flag are not consulted.
     */
    @Override
    public void hasPermission(List<String> list, boolean isAllGranted) {
        new Handler().postDelayed(() -> {
            Intent it = new Intent(getAttachActivity(), CaptureActivity.class);
            this.startActivityForResult(it, 1000);
        }, 1000);
    }

    @Override
    public void initData() {
        // Seeds PrinterPrefs with a default template only when none is stored, so a saved template
        // survives restarts. getPrintList builds the same default when the saved printer is
        // missing from the server list.
        PrinterPrefs printerPrefs = new PrinterPrefs(getActivity());
        String strTemplate = printerPrefs.getTemplate();
        if (TextUtils.isEmpty(strTemplate)) {
            PrintDevice.Template template = new PrintDevice.Template();
            template.setTempId("66660001");
            template.setTempName("标准一联单");
            // Flags use the strings "Y" and "N": product type and remark are on, while receipt and
            // order code are off.
            template.setPrintProductType("Y");
            template.setPrintReceipt("N");
            template.setPrintRemark("Y");
            template.setPrintOrderCode("N");
            // Stored as a JSON string from StringUtils.toJson3; getPrintList reads it back with
            // Gson as a PrintDevice.Template.
            String strTemplate2 = StringUtils.toJson3(template);
            printerPrefs.setTemplate(strTemplate2);
        }
    }

    @Override
    public void initView() {
        // Four columns: for example, a menu of six modules fills one full row and half of a
        // second.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(gridLayoutManager);
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN_ORDERED
    )
    public void lookPrintAdapter(PrintEvent<String> stringEventMessage) {
        // Reacts to any PrintEvent whose data equals "lookPrintAdapter", whatever its type. It
        // opens the printer list page with the current token and user id appended as query
        // parameters.
        final String WEB_VIEW_URL = "/printerList";
        Object groupName = stringEventMessage.getData();
        if ("lookPrintAdapter".equals(groupName)) {
            CommonWebViewActivity.start(getContext(), ApiConfig.baseUrl + WEB_VIEW_URL + "?token=" + CMApplication.getInstance().getToken() + "&userCode=" + CMApplication.getInstance().getUserInfo().getUserId());
        }
    }

    /**
     * A denied camera permission does nothing: no scan starts and no message is shown.
     */
    @Override
    public void noPermission(List<String> list, boolean isNeverAsk) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        HomeActivity mainAct = getAttachActivity();
        // Only request 1000 with RESULT_OK is handled; cancelled scans and other request codes
        // fall through without action.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1000) {
                //处理扫描结果
                if (null != data) {
                    Bundle bundle = data.getExtras();
                    if (bundle == null) {
                        return;
                    }
                    // result_type 1 carries the decoded text, which the host HomeActivity checks
                    // as a tracking number. Type 2 reports a failed decode with a toast, and any
                    // other value is ignored.
                    if (bundle.getInt("result_type") == 1) {
                        String result = bundle.getString("result_string");
                        mainAct.checkTrackingNumber(result);
                    } else if (bundle.getInt("result_type") == 2) {
                        this.toast("解析二维码失败");
                    }
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
    }

    @Override
    public void onResume() {
        // Analytics start is recorded before the finishing-activity guard, so it runs even when
        // the rest is skipped. After the guard, the menu reloads only when an organization is set,
        // and the isBackToWaitPrint flag opens the order list on top. The device list is refreshed
        // on every pass through the guard, including when that activity is launched.
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (CMApplication.getInstance().getOrganize() != null) {
            getOtherMenuList();
        }

        if (PrefsStore.getInstance().getBoolean("isBackToWaitPrint")) {
            Intent intent = new Intent(getActivity(), PrintOrderActivityV2.class);
            startActivity(intent);
        }

        getPrintList();
    }

    @OnClick({R.id.today_printed_layout, R.id.wait_print_layout, R.id.invate_order_layout, R.id.create_order_layout
            , R.id.mSearchLayout, R.id.print_search_img, R.id.prntSearchEt, R.id.camera_scan_layout})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.create_order_layout: {

                final String createOrderUrl = "/createOrderA";
                CommonWebViewActivity.start(getContext(), ApiConfig.baseUrl + createOrderUrl + "?token=" + CMApplication.getInstance().getToken() + "&userCode=" + CMApplication.getInstance().getUserInfo().getUserId());
                break;
            }

            // Both order-list buttons open PrintOrderActivityV2 and differ only in the selectTab
            // extra: 0 here, 1 for the today-printed button.
            case R.id.wait_print_layout: {
                Intent intent = new Intent(getActivity(), PrintOrderActivityV2.class);
                intent.putExtra("selectTab", 0);
                startActivity(intent);
                break;
            }

            case R.id.today_printed_layout: {
                Intent intent = new Intent(getActivity(), PrintOrderActivityV2.class);
                intent.putExtra("selectTab", 1);
                startActivity(intent);
                break;
            }
            // The search bar's icon, its text and its surrounding layout all open the same search
            // screen.
            case R.id.print_search_img:
            case R.id.prntSearchEt:
            case R.id.mSearchLayout: {
                Intent intent = new Intent(getAttachActivity(), SearchOrderActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.invate_order_layout: {
                final String WEB_VIEW_URL = "/invitationOrder/index";
                CommonWebViewActivity.start(getContext(), ApiConfig.baseUrl + WEB_VIEW_URL + "?token=" + CMApplication.getInstance().getToken() + "&userCode=" + CMApplication.getInstance().getUserInfo().getUserId());
                break;
            }
            case R.id.camera_scan_layout: {
                // When camera permission is already granted, the scanner opens through
                // hasPermission directly. Otherwise PermissionHelper asks for it and calls back
                // hasPermission or noPermission on this fragment.
                if (PermissionHelper.checkPermission(getAttachActivity(), Manifest.permission.CAMERA)) {
                    hasPermission(null, true);
                } else {
                    PermissionHelper.with(getAttachActivity()).permission(Manifest.permission.CAMERA).callback(this);
                }

                break;
            }

            default:
                break;
        }
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN_ORDERED
    )
    public void updatePrintList(PrintEvent<String> stringEventMessage) {
        Object msg = stringEventMessage.getData();
        int type = stringEventMessage.getType();
        // Both conditions must match: type 2 and data "updatePrintList". lookPrintAdapter, by
        // contrast, checks the data alone.
        if (type == 2 && "updatePrintList".equals(msg)) {
            getPrintList();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads the menu each time the fragment becomes visible while an organization is set.
        // Together with onResume, this can issue two menu requests for one appearance.
        if (isVisibleToUser) {
            if (CMApplication.getInstance().getOrganize() != null)
                getOtherMenuList();
        }
    }


    /**
     * Requests the PRINT module's menu for the current organization's group and fills the grid.
     * showLoading is matched by showComplete on both success and failure, and a failure message is
     * shown as a toast.
     */
    private void getOtherMenuList() {
        showLoading();
        RequestMeMenuParameter requestMeMenuParameter = new RequestMeMenuParameter();
        // The group id is left unset when no organization exists, though both callers check for
        // one first.
        if (CMApplication.getInstance().getOrganize() != null) {
            requestMeMenuParameter.setGroupId(CMApplication.getInstance().getOrganize().getGroupId());
        }
        requestMeMenuParameter.setModuleId("PRINT");
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setEncryptText(CommonUtil2.toBase64Json(requestMeMenuParameter));
        Call<ResponseBody> call = HttpClient.getInstance().getApi().queryMeMenu(requestParameter);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void success(String code, String sucMsg) {
                showComplete();
                // An empty body ends here with the loading indicator already cleared and the grid
                // unchanged.
                if (TextUtils.isEmpty(sucMsg)) {
                    return;
                }
                com.google.gson.Gson gson = new com.google.gson.Gson();
                MeMenuList meMenuList = gson.fromJson(sucMsg, MeMenuList.class);
                // An empty menu list leaves any earlier adapter contents in place rather than
                // clearing the grid.
                if (meMenuList != null && meMenuList.getOwnMenuList().size() > 0) {
                    if (printMenuAdapter == null) {
                        printMenuAdapter = new PrintModuleAdapter(getActivity());
                        recyclerView.setAdapter(printMenuAdapter);
                    }
                    printMenuAdapter.setList(meMenuList.getOwnMenuList());
                }
            }

            @Override
            public void fail(String failMsg, int code) {
                showComplete();
                toast(failMsg);
            }
        });
    }

    private ArrayList<KCodeEntity> userKCodeList;

    /**
     * Fetches the user's printers and publishes the list through BluetoothSettingActivity's static
     * deviceList. It then makes the stored template follow the printer whose id equals the saved
     * MAC. A failed request is ignored and leaves prefs untouched.
     */
    private void getPrintList() {
        final com.google.gson.Gson mGson = new com.google.gson.Gson();
        PrintDevice printDevice = new PrintDevice();
        if (CMApplication.getInstance().getUserInfo() != null) {
            printDevice.setUserId(CMApplication.getInstance().getUserInfo().getUserId());
        }
        String base64 = CommonUtil2.toBase64Json(printDevice);
        final RequestParameter requestParameter = new RequestParameter();
        requestParameter.setEncryptText(base64);
        Call<ResponseBody> call = HttpClient.getInstance().getApi().queryPrintDevices(requestParameter);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void success(String code, String sucMsg) {
                if (TextUtils.isEmpty(sucMsg)) {
                    return;
                }
                PrintDeviceList printDeviceList = mGson.fromJson(sucMsg, PrintDeviceList.class);
                // The static field is set before the template checks, so it is updated even when
                // the method returns early below.
                BluetoothSettingActivity.deviceList = printDeviceList;
                PrinterPrefs printerPrefs = new PrinterPrefs(getActivity());
                String strTemplate = printerPrefs.getTemplate();
                // With no stored template, the method returns before any template change.
                if (TextUtils.isEmpty(strTemplate)) {
                    return;
                }
                PrintDevice.Template template = mGson.fromJson(strTemplate, PrintDevice.Template.class);
                // A null or empty device list leaves the stored template as it is.
                if (printDeviceList != null && printDeviceList.getDeviceList() != null && printDeviceList.getDeviceList().size() > 0) {
                    String strDeviceMac = printerPrefs.getDeviceMac();
                    boolean exist = false;
                    for (PrintDevice device : printDeviceList.getDeviceList()) {
                        // Example: with saved MAC "AA" and devices "BB" and "AA", both with
                        // templates, the "AA" device's template is stored. If no device matches,
                        // or the match has no template, the default template below is written
                        // instead.
                        if (device.getTemplate() != null && template != null && device.getDeviceId().equals(strDeviceMac)) {
                            printerPrefs.setTemplate("");
                            printerPrefs.setTemplate(StringUtils.toJson3(device.getTemplate()));
                            exist = true;
                            break;
                        }
                    }
                    // Same default values as initData, written whenever a non-empty server list
                    // lacks a usable match for the saved printer.
                    if (!exist) {
                        printerPrefs.setTemplate("");
                        PrintDevice.Template template1 = new PrintDevice.Template();
                        template1.setTempId("66660001");
                        template1.setTempName("标准一联单");
                        template1.setPrintProductType("Y");
                        template1.setPrintReceipt("N");
                        template1.setPrintRemark("Y");
                        template1.setPrintOrderCode("N");
                        String strTemplate2 = StringUtils.toJson3(template1);
                        printerPrefs.setTemplate(strTemplate2);
                    }
                }

            }

            @Override
            public void fail(String failMsg, int code) {
            }
        });
    }

    /**
     * Registers a device with the server by sending only its deviceId and modelNo. The response is
     * not used and no list reload follows.
     */
    private void addPrint(PrintDevice deviceSyn) {

        PrintDevice printDevice = new PrintDevice();
        printDevice.setDeviceId(deviceSyn.getDeviceId());
        printDevice.setModelNo(deviceSyn.getModelNo());
        String base64 = CommonUtil2.toBase64Json(printDevice);
        final RequestParameter requestParameter = new RequestParameter();
        requestParameter.setEncryptText(base64);
        Call<ResponseBody> call = HttpClient.getInstance().getApi().addPrintDevice(requestParameter);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void success(String code, String sucMsg) {
                if (TextUtils.isEmpty(sucMsg)) {
                }
            }

            @Override
            public void fail(String failMsg, int code) {
            }
        });

    }

    /**
     * Asks the server to delete a device identified by its record id plus the current user id.
     * When the device has a template, that template's id and tempId are sent as well. With a null
     * device, only the user id is sent. Responses are ignored, so the device list is not refreshed
     * here.
     */
    private void deleteServicePrint(PrintDevice device) {
        PrintDevice printDevice = new PrintDevice();
        if (device != null) {
            printDevice.setId(device.getId());
            PrintDevice.Template template = new PrintDevice.Template();
            if (device.getTemplate() != null) {
                template.setId(device.getTemplate().getId());
                template.setTempId(device.getTemplate().getTempId());
                printDevice.setTemplate(template);
            }

        }
        if (CMApplication.getInstance().getUserInfo() != null) {
            printDevice.setUserId(CMApplication.getInstance().getUserInfo().getUserId());
        }
        String base64 = CommonUtil2.toBase64Json(printDevice);
        final RequestParameter requestParameter = new RequestParameter();
        requestParameter.setEncryptText(base64);
        Call<ResponseBody> call = HttpClient.getInstance().getApi().deletePrintDevice(requestParameter);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void success(String code, String sucMsg) {
            }

            @Override
            public void fail(String failMsg, int code) {
            }
        });

    }


}
