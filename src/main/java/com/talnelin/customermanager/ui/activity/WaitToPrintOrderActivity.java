/*
 * Runs a paged list of orders waiting for waybill printing, with a filter panel, two list layouts
 * chosen by newListVersion, and a print flow. Every query is built by fillSearchParameter and
 * requestList, encoded into a RequestParameter, and its answer either replaces or extends
 * newPrintItems or waitPrintItems, as pageNum and refreshLoadFlag decide. Printing goes from
 * startPrint through an address dialog or sub-code check to printCheckedItems, which submits
 * selections in batches of LIMIT_SIZE. Each batch answer feeds printWaybills and finishPrintBatch,
 * which keep running totals until totalPages answers are counted.
 */
package com.talnelin.customermanager.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.weldevan.base.BaseDialog;
import com.weldevan.widget.view.ClearEditText;
import com.talnelin.customermanager.CMApplication;
import com.talnelin.customermanager.R;
import com.talnelin.customermanager.entity.RequestParameter;
import com.talnelin.customermanager.entity.print.AddressEntity;
import com.talnelin.customermanager.entity.print.ApplyOrderEntity;
import com.talnelin.customermanager.entity.print.ApplyOrderErrorEntity;
import com.talnelin.customermanager.entity.print.KCodeEntity;
import com.talnelin.customermanager.entity.print.PrintTemplateEntity;
import com.talnelin.customermanager.entity.print.RespNewPrintData;
import com.talnelin.customermanager.entity.print.RespNewPrintListItem;
import com.talnelin.customermanager.entity.print.SelectAddressEntity;
import com.talnelin.customermanager.entity.print.WaitChekedItemBean;
import com.talnelin.customermanager.entity.print.WaitPrintFilterEntity;
import com.talnelin.customermanager.entity.print.WaitPrintListItem;
import com.talnelin.customermanager.entity.requestentity.print.RequestAddressParameter;
import com.talnelin.customermanager.entity.requestentity.print.RequestCustomeCodeParameter;
import com.talnelin.customermanager.entity.requestentity.print.RequestKCodeParameter;
import com.talnelin.customermanager.entity.requestentity.print.RequestOrderInfoParameter;
import com.talnelin.customermanager.entity.requestentity.print.RequestPrintTemplateParameter;
import com.talnelin.customermanager.entity.requestentity.print.RequestWaitDelParameter;
import com.talnelin.customermanager.entity.requestentity.print.RequestWaitPrintParameter;
import com.talnelin.customermanager.ui.adapter.NewPrintListAdapter;
import com.talnelin.customermanager.ui.adapter.SelectAdressAdapter;
import com.talnelin.customermanager.ui.adapter.WaitPrintListAdapter;
import com.talnelin.customermanager.ui.common.CommonActivity;
import com.talnelin.customermanager.ui.common.CommonWebViewActivity;
import com.talnelin.customermanager.ui.widget.loadrefreshlayout.RecyclerRefreshLayout;
import com.talnelin.printer.print.PrintAgent;
import com.talnelin.printer.print.PrintBean;

import app.core.common.helper.KeyboardUtils;
import app.network.HttpClient;
import app.network.RequestCallback2;
import app.home.menu.print.PrintOrderListener;
import app.dialog.ConfirmDialog;
import app.dialog.ConfirmListener;
import app.ui.dialog.sheet.ButtonDialog;
import com.talnelin.customermanager.ui.widget.loadrefreshlayout.RecyclerRefreshLayout.OnLoadListener;
import app.util2.ApiConfig;
import app.util2.CommonUtil2;
import app.common.manager.util.DateUtils;
import app.util2.KeyboardHeightWatcher;
import app.util.AppLogger;
import app.util2.PrefsStore;
import app.print.event.PrintEvent;
import printer.util.StringUtils;
import app.util2.DisplayUtils;
import picker.dialog.DatePickerDialog;
import app.util2.DisplayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 待打印列表
 */
public class WaitToPrintOrderActivity extends CommonActivity implements WaitPrintListAdapter.CheckedChangeListener,
        NewPrintListAdapter.CheckedChangeListener, View.OnClickListener, ClearEditText.DelImgCallBack,
        SwipeRefreshLayout.OnRefreshListener, OnLoadListener {

    // 每次申请下单的最大订单数
    private static final int LIMIT_SIZE = 10;

    /**
     * Static, so its contents outlive any one instance of this screen. Both loaders clear it on a
     * replacing response and compare its size with the loaded list to decide whether to uncheck
     * the bottom checkbox. printCheckedItems declares a local of the same name, which hides this
     * field there.
     */
    public static List<WaitChekedItemBean> checkedItems = new ArrayList<>();
    public TextView thirdPartyHintView;
    public WaitPrintListAdapter waitPrintAdapter;
    /**
     * Last parsed answer of an order-apply batch; each successful batch callback overwrites it, so
     * with several batches it holds whichever answer arrived last.
     */
    public List<ApplyOrderEntity.CustomerOrderInfoDetailEntity> customerOrderDetails;
    /**
     * Orders of the latest batch that came back with no error message and cpCode "YTO";
     * printWaybills prints exactly these, and finishPrintBatch adds their count to
     * printSuccessCount and clears the list once every batch is counted.
     */
    public List<ApplyOrderEntity.CustomerOrderInfoDetailEntity> pendingPrintOrders;
    /**
     * Failures of the latest batch only, replaced on each callback; finishPrintBatch adds its size
     * to printFailCount, and the result dialog hands this list to the error screen.
     */
    public List<ApplyOrderErrorEntity> errorEntities;
    /**
     * False only while the selected platform code is "YTO". It picks the detail URL, whether the
     * address dialog comes before printing, which fields fillSearchParameter sends and, in the
     * older list, whether orderSn or logisticNo identifies an order.
     */
    public boolean isThirdPartyMode;
    public List<View> timeFilterViews;
    /**
     * Filled by initFilterButtons in the order yesterday, today, seven days, three days, so index
     * 2 is the seven-days shortcut that selectPlatform highlights.
     */
    public List<View> dateShortcutViews;
    public ArrayList<KCodeEntity> kCodeList;
    /**
     * Parsed from the stored default sub-code in checkKCodeAndPrint; printCheckedItems sends its
     * kcode as platformValue, or an empty string when there is none.
     */
    public KCodeEntity selectedKCode;
    public List<SelectAddressEntity> addressList;
    /**
     * Set and cleared by the address dialog's item callback; printCheckedItems uses it only in
     * third-party mode, and finishPrintBatch clears it at the end of a complete print run.
     */
    public SelectAddressEntity selectedAddress;
    public Dialog addressDialog;
    /**
     * Receives every tag built with type 1 in createMallTag; resetFilters highlights its first
     * entry.
     */
    public List<View> platformFilterViews = new ArrayList<>();
    public List<View> sourceFilterViews;
    /**
     * Recreated by fillMallFilters whenever it gets a non-empty list, then appended to for every
     * tag whose type is not 1.
     */
    public List<View> mallFilterViews;
    public ButtonDialog kCodeDialog;
    public List<PrintTemplateEntity> templateList;
    /**
     * Chosen print template. Its faceCode picks the waybill layout passed to PrintAgent and
     * decides whether printCheckedItems sends platformCode "YTO_ZD" or "YTO". initData restores it
     * from preferences, or loadPrintTemplates sets it from the template flagged "Y".
     */
    public PrintTemplateEntity selectedTemplate;
    public List<PrintBean> printBeans;
    @BindView(R.id.bottom_select_layout)
    public LinearLayout bottomSelectLayout;
    public SelectAdressAdapter addressAdapter;
    public String platformIdExtra;
    public String shopIdExtra;
    @BindView(R.id.et_input_search_key1)
    public ClearEditText et_input_search_key1;
    /**
     * Shop entries per platform code, looked up when a platform tag is clicked or a platform id
     * arrives with the intent; a shop tag's index doubles as its index into the matching list.
     */
    public HashMap<String, ArrayList<WaitPrintFilterEntity.PlatformItem>> mallItemsMap = new HashMap<>();
    @BindView(R.id.iv_change_list_version)
    public ImageView ivChangeLstVersion;
    public NewPrintListAdapter newPrintAdapter;
    @BindView(R.id.bottom_ckb)
    public CheckBox mBottomCkb;
    @BindView(R.id.bottom_print_btn)
    public Button mBottomPrintBtn;
    @BindView(R.id.bottom_selected_num_tv)
    public TextView mBottomSelectedNumTv;
    @BindView(R.id.refresh_layout)
    public RecyclerRefreshLayout mRefreshLayout;
    @BindView(R.id.top_search_tv)
    public TextView mTopSearchTv;
    @BindView(R.id.top_select_filter_layout)
    public LinearLayout mTopSelectFilterLayout;
    @BindView(R.id.tv_total_data)
    public TextView mTotalData;
    @BindView(R.id.tv_create_order_time)
    public TextView mTvCreateOrderTime;
    /**
     * Row chosen through the newer adapter's print action; collectSelectedItems returns only this
     * row while isSinglePrint is true.
     */
    public RespNewPrintListItem singlePrintItem;
    /**
     * Batch answers counted so far in the current print run; finishPrintBatch compares it with
     * totalPages, which printCheckedItems sets to the number of batches, and shows the summary
     * when the two meet.
     */
    public int finishedPageCount;
    public int totalPages;
    @BindView(R.id.print_filter_framelayout)
    public FrameLayout print_filter_framelayout;
    @BindView(R.id.print_search_img)
    public AppCompatImageView print_search_img;
    // 标记是否为'只打印'
    public boolean isSinglePrint;
    /**
     * Running totals across all batches of one print run, reset to 0 after the summary is shown.
     */
    public int printSuccessCount;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    public WaitPrintFilterEntity.PlatformItem selectedPlatform;
    public int printFailCount;
    public TextView startTimeView;
    public TextView endTimeView;
    public LinearLayout timeLabelView;
    public LinearLayout mallFilterLayout;
    @BindView(R.id.wait_print_bottom_frameLayout)
    public LinearLayout wait_print_bottom_frameLayout;
    public LinearLayout thirdPartyFilterLayout;
    public TextView platformFilterLayout;
    public TextView platformLabelView;
    public int totalCount = 0; // 总数据量
    /**
     * Toggled on each press of the bottom checkbox and copied onto every row; onCheckedChanged
     * changes the checkbox's display, not this flag.
     */
    public boolean allCheckedFlag = false;
    public String sourceFilter = "ALL";
    public List<WaitPrintListItem> waitPrintItems = new ArrayList<>();
    /**
     * Guards the address dialog so that presses while it is open do nothing; onWindowFocusChanged
     * re-arms it.
     */
    public boolean shouldShowAddressDialog = true;
    /**
     * Number of checked rows, moved by one in onCheckedChanged and set outright by the bottom
     * checkbox; the print button refuses to start while it is zero.
     */
    public int checkedCount = 0;
    public List<Integer> printedIndexes = new ArrayList<>();
    public int printIndex = 0;
    public boolean isReadyFlag = false;
    public boolean isPrintingFlag = false;
    /**
     * pageNum is 1-based. onLoad increments it before requesting, and the failure and empty-page
     * paths decrement it again so the next load asks for the same page.
     */
    public int pageSize = 50;
    public int pageNum = 1;
    /**
     * True when the next answer should replace the list (refresh, search, confirmed filters) and
     * false for load-more, where results are appended.
     */
    public boolean refreshLoadFlag = true;
    public List<RespNewPrintListItem> newPrintItems = new ArrayList<>();
    /**
     * Selects the newer endpoint and NewPrintListAdapter when true, the older endpoint and
     * WaitPrintListAdapter when false; flipped by the toggle button.
     */
    public boolean newListVersion = true;
    public DatePickerDialog datePickerDialog2 = null;
    public boolean isRefreshingFlag = false;

    /**
     * Runs when the search field's clear icon is used. reloadWaitPrintList sets no fastSearch
     * keyword, so the list goes back to page 1 of the plain filtered results.
     */
    @Override
    public void fastSearchDelCallBack() {
        pageNum = 1;
        refreshLoadFlag = true;
        reloadWaitPrintList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wait_to_print;
    }

    @Override
    public void initView() {
        // The create-order-time tag starts with the selected style.
        setSelectedBackground(mTvCreateOrderTime, R.drawable.mall_platform_item_bg, com.talnelin.nim.R.color.white);
        // Only the keyboard's search action triggers a search, and returning true consumes it.
        // Setting refreshLoadFlag after searchByKeyword still works because the flag is read
        // later, when the response callback runs.
        et_input_search_key1.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageNum = 1;
                    searchByKeyword();
                    refreshLoadFlag = true;
                    return true;
                }
                return false;
            }
        });
        // Lets the clear icon notify fastSearchDelCallBack.
        et_input_search_key1.setDelImgCallBack(this);

        mTopSearchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNum = 1;
                searchByKeyword();
                refreshLoadFlag = true;
            }
        });
        // While the keyboard is up the top search button replaces the filter bar; every list
        // response also calls toggleSearchMode(false).
        KeyboardHeightWatcher.watch(this, new KeyboardHeightWatcher.KeyboardListener() {
            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                toggleSearchMode(false);
            }

            @Override
            public void onKeyboardShown(int keyboardHeight) {
                toggleSearchMode(true);
            }
        });
        // Platform and shop ids passed in by the caller; initViews and fillSearchParameter use
        // them while they are non-empty.
        if (getIntent() != null) {
            platformIdExtra = getIntent().getStringExtra("platformId");
            shopIdExtra = getIntent().getStringExtra("shopId");
        }
    }

    @Override
    public void initData() {
        // Pull-to-refresh calls onRefresh and scrolling to the end calls onLoad once auto-load is
        // on.
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadListener(this);
        mRefreshLayout.setAutoLoad(true);

        // Detail pages are web pages built from the token and user id; the YTO form names the
        // order by logisticNo and the third-party form by id.
        waitPrintAdapter = new WaitPrintListAdapter(this, this, new WaitPrintItemCallback() {
            @Override
            public void onItemDetail(WaitPrintListItem item) {
                if (!isThirdPartyMode) {
                    CommonWebViewActivity.start(WaitToPrintOrderActivity.this, ApiConfig.baseUrl + "/oddNumberDetails/ordinaryIndex?token="
                        + CMApplication.getInstance().getToken() + "&userCode=" + CMApplication.getInstance().getUserInfo().getUserId()
                        + "&logisticNo=" + item.getLogisticNo() + "&paltformCode=" + item.getPaltformCode());
                } else {
                    CommonWebViewActivity.start(WaitToPrintOrderActivity.this, ApiConfig.baseUrl + "/oddNumberDetails/platformIndex?token="
                        + CMApplication.getInstance().getToken() + "&userCode=" + CMApplication.getInstance().getUserInfo().getUserId()
                        + "&id=" + item.getId() + "&paltformCode=" + item.getPaltformCode());
                }
            }

            @Override
            public void onItemDelete(WaitPrintListItem item) {
                deleteWaitPrint(item);
            }
        });

        // true 新版列表 否则老版列表
        newPrintAdapter = new NewPrintListAdapter(this, this, new PrintOrderListener() {
            @Override
            public void copyWaybillInfo(RespNewPrintListItem recentItem) {

            }

            // Sends the same time window the list was queried with, full-day bounds appended, so
            // the detail page matches the list. Missing user info or organization gives an empty
            // userCode or groupId instead of failing.
            @Override
            public void clickOrder(RespNewPrintListItem recentItem) {
                String startTime;
                String endTime;
                if (startTimeView != null && endTimeView != null) {
                    startTime = (startTimeView.getText().toString()) + " 00:00:00";
                    endTime = (endTimeView.getText().toString()) + " 23:59:59";
                } else {
                    startTime = DateUtils.dateOffset(-6) + " 00:00:00";
                    endTime = DateUtils.dateOffset(0) + " 23:59:59";
                }

                String userCode = "";
                if (CMApplication.getInstance().getUserInfo() != null) {
                    userCode = CMApplication.getInstance().getUserInfo().getUserId();
                }

                String groupId = "";
                if (CMApplication.getInstance().getOrganize() != null) {
                    groupId = CMApplication.getInstance().getOrganize().getGroupId();
                }
                String url = new StringBuffer()
                        .append(ApiConfig.baseUrl + "/oddNumberDetails/ordinaryIndexNew?token=" + CMApplication.getInstance().getToken())
                        .append("&userCode=" + userCode)
                        .append("&id=" + recentItem.getId() + "&paltformCode=" + recentItem.getPaltformCode() + "&logisticNo=" + recentItem.getOrderCode()
                                + "&advanceQueryId=" + recentItem.getId() + "&startTime=" + startTime + "&endTime=" + endTime)
                        .append("&groupId=" + groupId)
                        .toString();
                CommonWebViewActivity.start(WaitToPrintOrderActivity.this, url);
            }

            @Override
            public void logisticsQuery(RespNewPrintListItem item) {

            }

            @Override
            public void moreEvent(RespNewPrintListItem item) {

            }

            @Override
            public void printOrder(RespNewPrintListItem recentItem) {printSingleItem(recentItem);}

        }, true);
        // Initial adapter; after this, the first-page branch of each loader installs the adapter
        // that matches the active version.
        if (newListVersion) {
            recyclerView.setAdapter(newPrintAdapter);
        } else {
            recyclerView.setAdapter(waitPrintAdapter);
        }

        // Handling ACTION_DOWN and returning true keeps the CheckBox's own touch handling from
        // getting the press, so its state follows allCheckedFlag only. Every row takes the flag
        // and checkedCount becomes the list size or 0; with 12 loaded rows one press shows "(12)"
        // and the next "(0)".
        mBottomCkb.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        allCheckedFlag = !allCheckedFlag;
                        mBottomCkb.setChecked(allCheckedFlag);
                        if (newListVersion) {
                            checkedCount = allCheckedFlag ? newPrintItems.size() : 0;
                            for (RespNewPrintListItem waitPrintListItem : newPrintItems) {
                                waitPrintListItem.setCheckedFlag(allCheckedFlag);
                            }
                            mBottomSelectedNumTv.setText("(" + checkedCount + ")");
                            newPrintAdapter.setList(newPrintItems);
                        } else {
                            checkedCount = allCheckedFlag ? waitPrintItems.size() : 0;
                            for (WaitPrintListItem waitPrintListItem : waitPrintItems) {
                                waitPrintListItem.setCheckedFlag(allCheckedFlag);
                            }

                            mBottomSelectedNumTv.setText("(" + checkedCount + ")");
                            waitPrintAdapter.setList(waitPrintItems);
                        }
                        return true;
                    default:
                        return false;
                }
            }
        });
        // Building the filters first means the first request reads the date fields instead of the
        // fallback window in fillSearchParameter.
        initFilters();

        reloadWaitPrintList();
        loadAddresses();
        // A template saved earlier is reused without a network call; only when none is stored are
        // templates fetched.
        String templateStr = PrefsStore.getInstance().getString("print_default_template");
        if (!TextUtils.isEmpty(templateStr)) {
            Gson gson = new Gson();
            selectedTemplate = gson.fromJson(templateStr, PrintTemplateEntity.class);
        } else {
            loadPrintTemplates();
        }
        // Sub-codes are fetched only when no default is stored; loadKCodes stores the default but
        // leaves selectedKCode alone, and checkKCodeAndPrint parses it from preferences at print
        // time.
        if (TextUtils.isEmpty(PrefsStore.getInstance().getString("print_default_kcode"))) {
            loadKCodes();
        }
    }

    /**
     * Rebuilds the request from the current filters with no keyword; paging comes from pageNum and
     * refreshLoadFlag as the caller left them.
     */
    public final void reloadWaitPrintList() {
        RequestWaitPrintParameter parameter = new RequestWaitPrintParameter();
        fillSearchParameter(parameter);
        requestList(parameter);
    }

    /**
     * An empty or blank keyword stops with a toast and sends nothing.
     */
    public final void searchByKeyword() {
        String keyStr = et_input_search_key1.getText().toString().trim();
        if (TextUtils.isEmpty(keyStr)) {
            toast("请先输入搜索内容！");
            return;
        }
        RequestWaitPrintParameter parameter = new RequestWaitPrintParameter();
        parameter.setFastSearch(keyStr);
        fillSearchParameter(parameter);

        requestList(parameter);
    }


    /**
     * Called by either adapter when one row's box flips. The counter moves by one and the bottom
     * checkbox is matched to the active list's size: with 5 rows and 4 checked, checking the fifth
     * gives 5 == 5 and checks it, and unchecking any row then clears it. The bottom bar is shown
     * when anything is checked but not hidden at zero.
     */
    @Override
    public void onCheckedChanged(boolean checked) {
        if (checked) {
            checkedCount++;
        } else {
            checkedCount--;
        }
        if (newListVersion) {
            if (checkedCount != newPrintItems.size() && mBottomCkb.isChecked()) {
                mBottomCkb.setChecked(false);
            } else if (!mBottomCkb.isChecked() && checkedCount == newPrintItems.size()) {
                mBottomCkb.setChecked(true);
            }
        } else {
            if (checkedCount != waitPrintItems.size() && mBottomCkb.isChecked()) {
                mBottomCkb.setChecked(false);
            } else if (!mBottomCkb.isChecked() && checkedCount == waitPrintItems.size()) {
                mBottomCkb.setChecked(true);
            }
        }

        if (checkedCount > 0) {
            wait_print_bottom_frameLayout.setVisibility(View.VISIBLE);
        }
        mBottomSelectedNumTv.setText("(" + checkedCount + ")");
    }

    /**
     * Both lists must exist before initViews, since initFilterButtons appends to them.
     */
    public final void initFilters() {
        timeFilterViews = new ArrayList<>();
        dateShortcutViews = new ArrayList<>();
        initViews();
    }

    /**
     * Turns each accepted order of the latest batch into a PrintBean and sends it to PrintAgent
     * with the template's faceCode, one call per order in list order. A missing template stops the
     * loop with a toast and returns before resetSelection and finishPrintBatch run.
     */
    public final void printWaybills() {
        if (pendingPrintOrders != null && pendingPrintOrders.size() > 0) {
            if (printBeans == null) {
                printBeans = new ArrayList<>();
            } else {
                printBeans.clear();
            }
            for (ApplyOrderEntity.CustomerOrderInfoDetailEntity orderInfo : pendingPrintOrders) {
                PrintBean printBean = new PrintBean();
                printBean.setPromiseType(orderInfo.getPromiseType());
                printBean.setShortAddress(orderInfo.getShortAddress());
                printBean.setAirWayBillNo(orderInfo.getMailNo());
                printBean.setBarCode(orderInfo.getMailNo());
                printBean.setSenderName(orderInfo.getSendName());
                // A mobile number wins when present; otherwise the landline goes through
                // StringUtils.maskAfterFour.
                if (!TextUtils.isEmpty(orderInfo.getSendMobile())) {
                    printBean.setSenderMobile(StringUtils.maskAfterThree(orderInfo.getSendMobile()));
                } else {
                    printBean.setSenderMobile(StringUtils.maskAfterFour(orderInfo.getSendPhone()));
                }
                printBean.setSenderAddress(orderInfo.getSendFullAddress());

                printBean.setReceiveName(orderInfo.getReceiveName());
                if (selectedTemplate == null) {
                    toast(R.string.please_select_print_template);
                    return;
                }
                if (!TextUtils.isEmpty(orderInfo.getReceiveMobile())) {
                    printBean.setReceiveMobile(StringUtils.maskAfterThree(orderInfo.getReceiveMobile()));
                } else {
                    printBean.setReceivePhone(StringUtils.maskAfterFour(orderInfo.getReceivePhone()));
                }
                printBean.setReceiveAddress(orderInfo.getReceiveFullAddress());
                // Goods names are joined and cut to nine characters by buildGoodsInfo; with no
                // goods list the name is blank and the quantity 0.
                Map<String, String> map = buildGoodsInfo(true, orderInfo.getGoodsInfoList());
                String goodsName = map.get("goodsName");
                String goodNum = map.get("goodNum");
                if (orderInfo.getGoodsInfoList() == null || orderInfo.getGoodsInfoList().size() <= 0) {
                    goodsName = "";
                }

                printBean.setGoodsName(goodsName);
                // 没有商品明细时数量为0
                printBean.setNumber(orderInfo.getGoodsInfoList() == null || orderInfo.getGoodsInfoList().size() <= 0 ? 0 : Integer.parseInt(goodNum));
                printBean.setRemark(orderInfo.getRemark());
                printBean.setPremium(orderInfo.getSupportValue());
                printBean.setGoodsValue(orderInfo.getSupportValue());
                printBean.setMonthMoneyType(new Byte("3"));
                printBean.setArriveFreight(orderInfo.getApvalue());
                printBean.setWeight(orderInfo.getWeight() + "");
                printBean.setGotCode("");
                // An agent value of 0 or less prints as an empty field instead of a number.
                printBean.setCollection(orderInfo.getAgentValue() <= 0 ? "" : orderInfo.getAgentValue() + "");
                printBean.setOrderNumber(orderInfo.getLogisticNo());
                printBean.setCollectName("");
                printBeans.add(printBean);

                // printedIndexes collects 0, 1, 2 and so on for the orders handed to PrintAgent;
                // printIndex starts at 0 because the batch callback resets it.
                PrintAgent.getInstance().printWaybill(printBean, selectedTemplate.getFaceCode());
                printedIndexes.add(printIndex);
                printIndex++;
            }
            // Selection is cleared only when there was something to print; finishPrintBatch runs
            // either way, so even an empty batch is counted.
            resetSelection();

        }
        finishPrintBatch();
    }

    /**
     * Clears the counters and the bottom checkbox and blanks the count label instead of showing
     * "(0)"; allCheckedFlag and the rows' own flags stay as they are.
     */
    public final void resetSelection() {
        checkedCount = 0;
        printIndex = 0;
        mBottomSelectedNumTv.setText("");
        mBottomCkb.setChecked(false);
    }

    /**
     * Appends a full-width 1dp line, used under the last row of shop tags.
     */
    public final void addDividerLine(LinearLayout layout) {
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DisplayUtils.dp2px(this, 1)
        );
        View underline = new View(this);
        underline.setLayoutParams(dividerParams);
        underline.setBackgroundColor(getResources().getColor(R.color.oder_line_color));
        layout.addView(underline);
    }


    /**
     * The address dialog has its own window, so this activity gets focus back when the dialog
     * closes; re-arming the flag then lets the next print press open it again.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            shouldShowAddressDialog = true;
        }
    }

    /**
     * Back first closes the filter panel; returning without calling super keeps the default back
     * handling from starting, so the screen stays open.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && print_filter_framelayout.getVisibility() == View.VISIBLE) {
            print_filter_framelayout.setVisibility(View.GONE);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The title-bar back button behaves like the back key: it closes an open filter panel before
     * it leaves the screen.
     */
    @Override
    public void onLeftClick(View view) {
        if (print_filter_framelayout.getVisibility() == View.VISIBLE) {
            print_filter_framelayout.setVisibility(View.GONE);
        } else {
            super.onLeftClick(view);
            finish();
        }
    }

    /**
     * Deletes one row of the older list on the server by logisticNo and, on success, removes it
     * from the adapter; an emptied adapter hides the list and shows the empty placeholder.
     */
    public void deleteWaitPrint(WaitPrintListItem item) {
        RequestWaitDelParameter parameter = new RequestWaitDelParameter();
        parameter.setLogisticNo(item.getLogisticNo());
        String base64Str = CommonUtil2.toBase64Json(parameter);
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setEncryptText(base64Str);
        showProgress();
        Call<ResponseBody> call = HttpClient.getInstance().getApi().deleteWaitPrintItem(requestParameter);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void fail(String msg, int errorCode) {
                hideLoading();
                toast(msg);
            }

            @Override
            public void success(String msg, String data) {
                hideLoading();
                waitPrintAdapter.removeItem(item);
                if (waitPrintAdapter.getmDataList().size() > 0) {
                    waitPrintAdapter.notifyDataChanged();
                } else {
                    recyclerView.setVisibility(View.GONE);
                    showLoadingResource(R.mipmap.no_new_data_default, R.string.home_none_notice);
                }
                // Selection is rebuilt from allCheckedFlag over waitPrintItems, so a partial
                // selection becomes all rows or none.
                checkedCount = allCheckedFlag ? waitPrintItems.size() : 0;
                for (WaitPrintListItem waitPrintListItem : waitPrintItems) {
                    waitPrintListItem.setCheckedFlag(allCheckedFlag);
                }
                mBottomSelectedNumTv.setText("(" + checkedCount + ")");
            }
        });
    }

    /**
     * Pull-to-refresh: re-enables load-more, goes back to page 1 in replace mode and keeps any
     * typed keyword, so a search stays applied across refreshes.
     */
    @Override
    public void onRefresh() {
        mRefreshLayout.setLoadEnable(true);
        pageNum = 1;
        refreshLoadFlag = true;

        String keyStr = et_input_search_key1.getText().toString().trim();
        if (!TextUtils.isEmpty(keyStr)) {
            RequestWaitPrintParameter parameter = new RequestWaitPrintParameter();
            parameter.setFastSearch(keyStr);
            fillSearchParameter(parameter);
            requestList(parameter);
        } else {
            reloadWaitPrintList();
        }
    }

    /**
     * Load-more: pageNum moves forward before the request and the callbacks move it back on
     * failure or an empty page. Keyword handling matches onRefresh.
     */
    @Override
    public void onLoad() {
        pageNum++;
        refreshLoadFlag = false;
        String keyStr = et_input_search_key1.getText().toString().trim();
        if (!TextUtils.isEmpty(keyStr)) {
            RequestWaitPrintParameter parameter = new RequestWaitPrintParameter();
            parameter.setFastSearch(keyStr);
            fillSearchParameter(parameter);
            requestList(parameter);
        } else {
            reloadWaitPrintList();
        }
    }

    /**
     * Final step for every list request. When another screen has set isBackToWaitPrint, the flag
     * is consumed here and the request becomes a page-1 replace, whatever the caller set.
     */
    public final void requestList(RequestWaitPrintParameter parameter) {
        if (PrefsStore.getInstance().getBoolean("isBackToWaitPrint")) { // 从其他页面返回后重新从第一页加载
            PrefsStore.getInstance().putBoolean("isBackToWaitPrint", false);
            refreshLoadFlag = true;
            waitPrintItems.clear();
            pageNum = 1;
        }

        parameter.setPageSize(pageSize);
        parameter.setPageNum(pageNum);
        RequestParameter requestParameter = new RequestParameter();
        // The newer endpoint takes createType 60 for the EWM source and 0 otherwise, and reads
        // keyWord and printStatus, so the keyword and printed status are copied into those fields
        // before encoding.
        if (newListVersion) {
            if ("EWM".equals(parameter.getSource())) {
                parameter.setCreateType(60);
            } else {
                parameter.setCreateType(0);
            }
            parameter.setKeyWord(parameter.getFastSearch());
            parameter.setPrintStatus(parameter.getPrinted());

            String base64Str = CommonUtil2.toBase64Json(parameter);
            requestParameter.setEncryptText(base64Str);
            loadNewPrintList(requestParameter);
        } else {
            // The older layout shows no total, so the label is hidden before the request.
            mTotalData.setVisibility(View.GONE);
            String base64Str = CommonUtil2.toBase64Json(parameter);
            requestParameter.setEncryptText(base64Str);
            loadWaitPrintList(requestParameter);
        }

    }


    /**
     * Queries the newer list. Both callbacks stop early once the activity is finishing, so no
     * views are touched after finish().
     */
    public final void loadNewPrintList(RequestParameter parameter) {
        showProgress();
        Call<ResponseBody> call = HttpClient.getInstance().getApi().queryNewPrintList(parameter);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void fail(String msg, int errorCode) {
                if (WaitToPrintOrderActivity.this.isFinishing()) return;
                toggleSearchMode(false);
                hideLoading();
                mRefreshLayout.setLoading(false);
                mRefreshLayout.setRefreshing(false);
                toast(msg);
                // Only a load-more rolls pageNum back; a failed refresh keeps the rows already
                // shown.
                if (!refreshLoadFlag) {
                    pageNum--;
                }
            }

            @Override
            public void success(String msg, String data) {
                if (WaitToPrintOrderActivity.this.isFinishing()) return;
                hideLoading();
                if (mRefreshLayout != null) {
                    mRefreshLayout.setLoading(false);
                    mRefreshLayout.setRefreshing(false);
                }
                toggleSearchMode(false);
                // An empty answer stops the spinners and leaves the current rows as they are.
                if (TextUtils.isEmpty(data)) {
                    return;
                }

                Gson gson = new Gson();
                RespNewPrintData respNewPrintData = gson.fromJson(data, RespNewPrintData.class);
                if (respNewPrintData != null) {
                    totalCount = respNewPrintData.getTotal();
                    List<RespNewPrintListItem> results = respNewPrintData.getResultData();

                    // A replacing answer clears the list, the static selection and the counters
                    // before adding results. A load-more with no rows while rows are shown toasts
                    // and steps pageNum back, so an empty page 3 leaves pageNum at 2 and the next
                    // load asks for 3 again.
                    if (refreshLoadFlag) {
                        checkedItems.clear();
                        newPrintItems.clear();
                        resetSelection();
                    } else {
                        if (newPrintItems.size() > 0 && results.size() <= 0) {
                            toast("没有更多数据了！");
                            pageNum--;
                            return;
                        }
                    }

                    // Shows the server total with normalized dates from the date fields, or from
                    // the fallback offsets -6 and 0 before those fields exist.
                    if (startTimeView != null && endTimeView != null) {
                        mTotalData.setVisibility(View.VISIBLE);
                        String startTime = DateUtils.normalizeDate(startTimeView.getText().toString());
                        String endTime = DateUtils.normalizeDate(endTimeView.getText().toString());
                        mTotalData.setText("共" + totalCount + "条数据 (" + startTime + "-" + endTime + ")");
                    } else {
                        mTotalData.setVisibility(View.VISIBLE);
                        String startTime = DateUtils.normalizeDate(DateUtils.dateOffset(-6));
                        String endTime = DateUtils.normalizeDate(DateUtils.dateOffset(0));
                        mTotalData.setText("共" + totalCount + "条数据 (" + startTime + "-" + endTime + ")");
                    }


                    newPrintItems.addAll(results);
                    if (newPrintItems.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        wait_print_bottom_frameLayout.setVisibility(View.VISIBLE);
                        // 返回本页时恢复之前的勾选状态
                        if (PrefsStore.getInstance().getBoolean("isBackToWaitPrint") && checkedItems != null && checkedItems.size() > 0) {
                            int size = checkedItems.size();
                            for (int i = 0; i < size; i++) {
                                String logisticNo = checkedItems.get(i).getLogisticNo();
                                for (RespNewPrintListItem waitPrintItem : newPrintItems) {
                                    if (waitPrintItem.getOrderCode().equals(logisticNo)) {
                                        waitPrintItem.setCheckedFlag(true);
                                        break;
                                    }
                                }
                            }
                        }

                        // Only a first-page answer reinstalls the adapter and drops the
                        // background, which also covers a switch of list version; later pages just
                        // replace the adapter's list.
                        if (pageNum < 2) {
                            recyclerView.setBackground(null);
                            recyclerView.setAdapter(newPrintAdapter);
                        }
                        newPrintAdapter.setList(newPrintItems);
                        if (checkedItems.size() < newPrintItems.size()) {
                            mBottomCkb.setChecked(false);
                        }
                    } else {
                        showEmptyView();
                    }
                }
            }
        });
    }

    /**
     * Queries the older list, whose data is a bare JSON array of WaitPrintListItem. Unlike the
     * newer loader, a failed refresh empties the rows and selection, and every failure shows the
     * empty view.
     */
    public final void loadWaitPrintList(RequestParameter parameter) {
        showProgress();
        Call<ResponseBody> call = HttpClient.getInstance().getApi().queryWaitPrintList(parameter);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void fail(String msg, int errorCode) {
                if (WaitToPrintOrderActivity.this.isFinishing()) return;
                toggleSearchMode(false);
                hideLoading();
                mRefreshLayout.setLoading(false);
                mRefreshLayout.setRefreshing(false);
                toast(msg);
                if (refreshLoadFlag) {
                    checkedItems.clear();
                    waitPrintItems.clear();
                    resetSelection();
                } else {
                    pageNum--;
                }
                showEmptyView();
            }

            @Override
            public void success(String msg, String data) {
                if (WaitToPrintOrderActivity.this.isFinishing()) return;
                hideLoading();
                if (mRefreshLayout != null) {
                    mRefreshLayout.setLoading(false);
                    mRefreshLayout.setRefreshing(false);
                }
                toggleSearchMode(false);
                if (TextUtils.isEmpty(data)) {
                    return;
                }

                Gson gson = new Gson();
                List<WaitPrintListItem> results = gson.fromJson(data, new TypeToken<List<WaitPrintListItem>>() {
                }.getType());
                // Replacing answers clear rows and selection; load-more answers are appended
                // without the empty-page check the newer loader makes.
                if (refreshLoadFlag) {
                    checkedItems.clear();
                    waitPrintItems.clear();
                    resetSelection();
                }
                waitPrintItems.addAll(results);
                if (waitPrintItems.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    wait_print_bottom_frameLayout.setVisibility(View.VISIBLE);
                    // 返回本页时恢复之前的勾选状态
                    if (PrefsStore.getInstance().getBoolean("isBackToWaitPrint") && checkedItems != null && checkedItems.size() > 0) {
                        int size = checkedItems.size();
                        for (int i = 0; i < size; i++) {
                            String logisticNo = checkedItems.get(i).getLogisticNo();
                            for (WaitPrintListItem waitPrintItem : waitPrintItems) {
                                if (waitPrintItem.getLogisticNo().equals(logisticNo)) {
                                    waitPrintItem.setCheckedFlag(true);
                                    break;
                                }
                            }
                        }
                    }

                    // As in the newer loader, only the first page reinstalls this adapter, here
                    // with its own background.
                    if (pageNum < 2) {
                        recyclerView.setBackground(getResources().getDrawable(2131231617));
                        recyclerView.setAdapter(waitPrintAdapter);
                    }
                    waitPrintAdapter.setList(waitPrintItems);
                    if (checkedItems.size() < waitPrintItems.size()) {
                        mBottomCkb.setChecked(false);
                    }
                    // After a load-more, scrolls to the first appended row: 50 old rows plus 50
                    // new gives position 100 - 50 = 50.
                    if (!refreshLoadFlag) {
                        recyclerView.scrollToPosition(waitPrintItems.size() - results.size());
                    }
                } else {
                    showEmptyView();
                }
            }
        });
    }

    /**
     * Counts one batch answer: refreshes the list, adds the batch's accepted and failed counts to
     * the totals and increments finishedPageCount. Only when it reaches totalPages is the summary
     * shown and the totals, address and pending orders reset; with 23 selected orders totalPages
     * is 3, so the summary comes with the third answer.
     */
    public final void finishPrintBatch() {
        onRefresh(); //更新列表状态
        int needPrintCount = pendingPrintOrders == null ? 0 : pendingPrintOrders.size();
        int unPrintCount = errorEntities == null ? 0 : errorEntities.size();
        printSuccessCount += needPrintCount;
        printFailCount += unPrintCount;
        finishedPageCount++;
        if (finishedPageCount == totalPages) {
            // A run whose only outcome is one failure shows that failure's message as a toast. Any
            // other run with failures gets the dialog with both counts, for example batches of 8
            // and 10 accepted plus 2 rejected give 18 and 2, and a run without failures gets the
            // success-only dialog.
            if (printFailCount == 1 && printSuccessCount == 0 && errorEntities != null && errorEntities.size() > 0) {
                toast(errorEntities.get(0).errorMessage);
            } else if (printFailCount > 0) {
                showPrintResultDialog("提示", "打印成功:<font color='#3BB950'>" + printSuccessCount +
                        "</font>   打印失败:<font color='#F35252'>" + printFailCount + "</font> <br>若打印机未出纸，请在打印机页面尝试重新链接。", true);

            } else {
                showPrintResultDialog("提示", "打印成功:<font color='#3BB950'>" + printSuccessCount +
                        "</font> <br>若打印机未出纸，请在打印机页面尝试重新链接。", false);
            }

            clearSelectedAddress();
            printSuccessCount = 0;
            printFailCount = 0;
            finishedPageCount = 0;
            if (pendingPrintOrders != null) {
                pendingPrintOrders.clear();
            }
        }
    }

    /**
     * The message is HTML-styled text with coloured counts. The confirm button uses the
     * error-detail string when the latest batch's errorEntities is non-empty, and the cancel
     * button gets a label only when showcToast is true.
     */
    public void showPrintResultDialog(String title, String msg, boolean showcToast) {
        new ConfirmDialog(this)
                .setTitle(title).setMessage(msg)
                .setCentered(false)
                .setConfirmText(errorEntities != null && errorEntities.size() > 0 ? getString(R.string.click_view_print_error_detail) : getString(com.netease.nim.uikit.R.string.common_confirm))
                .setCancelText(showcToast ? getString(com.netease.nim.uikit.R.string.common_confirm) : "")
                .setCallback(new ConfirmListener() {
                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // Hands the error list to PrintedErrorInforActivity through its static
                        // setter before starting it; with no errors it only dismisses.
                        if (errorEntities.size() > 0) {
                            dialog.dismiss();
                            PrintedErrorInforActivity.setErrorOrders(errorEntities);
                            startActivity(new Intent(WaitToPrintOrderActivity.this, PrintedErrorInforActivity.class));
                        } else {
                            dialog.dismiss();
                        }
                    }
                }).show();
    }

    /**
     * 点击平台标签，过滤不同的结果
     * @param platformCode 选中的平台code
     */
    public final void selectPlatform(String platformCode) {
        // Any code other than "YTO" turns on third-party mode.
        isThirdPartyMode = !("YTO".equals(platformCode));
        if (thirdPartyHintView != null) {
            // 拼多多显示为成团时间，其他显示为下单时间
            thirdPartyHintView.setText("PDD".equals(platformCode) ? "成团时间" : "下单时间");
        }
        // Dates go back to the offsets -6 and 0, the same window the seven-days shortcut writes.
        if (startTimeView != null && endTimeView != null) {
            startTimeView.setText(DateUtils.dateOffset(-6));
            endTimeView.setText(DateUtils.dateOffset(0));
        }
        // The YTO case hides the shop label and shop tags and shows the source filter rows; other
        // platforms get the reverse.
        platformLabelView.setVisibility("YTO".equals(platformCode) ? View.GONE : View.VISIBLE);
        mallFilterLayout.setVisibility("YTO".equals(platformCode) ? View.GONE : View.VISIBLE);
        mallFilterLayout.setVisibility("YTO".equals(platformCode) ? View.GONE : View.VISIBLE);

        platformFilterLayout.setVisibility(("YTO".equals(platformCode) ? View.VISIBLE : View.GONE));
        thirdPartyFilterLayout.setVisibility(("YTO".equals(platformCode) ? View.VISIBLE : View.GONE));

        // 默认选中第一个子级平台
        if (!"YTO".equals(platformCode)) {
            if (mallFilterViews != null && mallFilterViews.size() > 0) {
                if (mallFilterViews != null && mallFilterViews.size() > 0) {
                    selectFilterView(mallFilterViews.get(0), mallFilterViews);
                }
            }
        }

        // Both branches highlight the seven-days shortcut. Third-party mode also clears the
        // highlight on the date fields, while YTO mode highlights the "all" source tag;
        // sourceFilter itself is reset only by resetFilters.
        if (isThirdPartyMode) {
            selectFilterView(dateShortcutViews.get(2), dateShortcutViews);
            selectFilterView(null, timeFilterViews);
        } else {
            selectFilterView(dateShortcutViews.get(2), dateShortcutViews);
            selectFilterView(sourceFilterViews.get(0), sourceFilterViews);
        }
    }

    /**
     * 重置多平台筛选
     */
    public final void resetFilters() {
        // Back to defaults: source "ALL", no selected shop, first platform tag highlighted, then
        // YTO mode through selectPlatform, which also resets the dates.
        sourceFilter = "ALL";
        selectedPlatform = null;
        if (platformFilterViews != null && platformFilterViews.size() > 0) {
            selectFilterView(platformFilterViews.get(0), platformFilterViews);
        }

        // 默认选中圆通平台
        selectPlatform("YTO");
    }

    /**
     * YTO mode needs no shop, so the shop label and shop row start hidden.
     */
    public void initPlatformViews() {
        timeLabelView = findViewById(R.id.wait_print_platform_label);
        platformLabelView = findViewById(R.id.wait_print_mall_label);
        mallFilterLayout = findViewById(R.id.wait_print_mall_layout); // 子级平台布局 默认隐藏
        thirdPartyHintView = findViewById(R.id.wait_print_date_type_hint);
        platformLabelView.setVisibility(View.GONE);
        mallFilterLayout.setVisibility(View.GONE);
        initSourceFilters();
    }


    /**
     * Registers the two source tags with this activity as click listener; onClick maps them to
     * sourceFilter "ALL" and "EWM", and "all" starts highlighted to match the field's initial
     * value.
     */
    public final void initSourceFilters() {
        sourceFilterViews = new ArrayList<>();
        platformFilterLayout = findViewById(2131297376);
        thirdPartyFilterLayout = findViewById(R.id.wait_print_radio_group);

        TextView source_all_tv = findViewById(R.id.wait_print_source_all);
        source_all_tv.setOnClickListener(this);
        sourceFilterViews.add(source_all_tv);

        TextView source_ewm_tv = findViewById(R.id.wait_print_source_ewm);
        source_ewm_tv.setOnClickListener(this);
        sourceFilterViews.add(source_ewm_tv);

        setSelectedBackground(source_all_tv, R.drawable.mall_platform_item_bg, com.talnelin.nim.R.color.white);
    }

    /**
     * 动态填充子级商家名称标签布局
     * @param mallFilterLayout
     * @param type
     * @param platformItems
     */
    public final void fillMallFilters(LinearLayout mallFilterLayout, int type, ArrayList<WaitPrintFilterEntity.PlatformItem> platformItems) {
        // Rebuilds the tag rows from scratch; a null or empty list leaves the layout empty and
        // mallFilterViews as it was.
        mallFilterLayout.removeAllViews();
        if (platformItems != null && platformItems.size() > 0) {
            mallFilterViews = new ArrayList<>();
            int size = platformItems.size();

            LinearLayout.LayoutParams rl = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout linearLayout = createRowLayout(rl);
            int lineWidth = 0;
            for (int i = 0; i < size; i++) {
                WaitPrintFilterEntity.PlatformItem platformItem = platformItems.get(i);

                // With no shop extra, the first item is marked default and selected. With one,
                // each item's default flag comes from a case-insensitive match on mallCode, and
                // selectedPlatform is assigned on every pass, so it ends on the last item.
                if (TextUtils.isEmpty(shopIdExtra) && i == 0) { // 没有指定店铺时默认选中第一项
                    platformItem.setSetDefault(true);
                    this.selectedPlatform = platformItem;
                } else if (!TextUtils.isEmpty(shopIdExtra)) { // 指定店铺时选中对应项
                    platformItem.setSetDefault(platformItem.getMallCode().equalsIgnoreCase(shopIdExtra));
                    this.selectedPlatform = platformItem;
                }

                String mallName = platformItem.getMallName();
                // Widths add up per tag as text width plus 50dp. When the sum passes the screen
                // width minus 60dp, the current row is committed and a new one starts at this
                // tag's width: with a 900px limit and tags of 300, 300 and 350px, the third gives
                // 950 and opens row two at 350.
                lineWidth += measureMallNameWidth(mallName);
                // 超出一行宽度时换行
                if (lineWidth > ScreenUtil.getDisplayWidth() - ScreenUtil.dip2px(60)) {
                    lineWidth = measureMallNameWidth(mallName);
                    // The first tag never commits an empty row, even when it is too wide alone.
                    if (i != 0) {
                        mallFilterLayout.addView(linearLayout);
                        linearLayout = createRowLayout(rl);
                    }
                    createMallTag(i, mallName, linearLayout, type, platformItem.isSetDefault(), platformItem.paltformCode);
                    // The last item commits whatever row is open and adds the divider beneath it.
                    if (i == size - 1) {
                        mallFilterLayout.addView(linearLayout);
                        addDividerLine(mallFilterLayout);
                    }
                } else {
                    createMallTag(i, mallName, linearLayout, type, platformItem.isSetDefault(), platformItem.paltformCode);
                    if (i == size - 1) {
                        mallFilterLayout.addView(linearLayout);
                        addDividerLine(mallFilterLayout);
                    }
                }
            }
        }
    }

    //创建横向标签行
    public final LinearLayout createRowLayout(LinearLayout.LayoutParams linearParams) {
        // Each call changes and reuses the LayoutParams it was given, giving every row a 10dp
        // bottom margin.
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearParams.setMargins(0, 0, 0, ScreenUtil.dip2px(10));
        linearLayout.setLayoutParams(linearParams);
        return linearLayout;
    }

    //创建标签View
    public final void createMallTag(int index, String mallName, LinearLayout linearLayout, int type, boolean setDefault, String paltformCode) {
        // Builds one single-line tag, shortened in the middle when too long. It goes into
        // platformFilterViews for type 1 and into mallFilterViews otherwise, so mallFilterViews
        // must exist before any other type is added.
        LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DisplayUtils.dp2px(this, 40));
        TextView textView = new TextView(this);
        textViewParams.setMargins(0, 0, ScreenUtil.dip2px(20), 0);
        textView.setLayoutParams(textViewParams);
        textView.setGravity(Gravity.CENTER);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.valueOf("MIDDLE"));
        textView.setSingleLine(true);
        textView.setTextColor(getResources().getColor(R.color.msg_page_bg));
        textView.setBackgroundResource(R.drawable.platform_type_item_bg);
        textView.setPadding(ScreenUtil.dip2px(15), ScreenUtil.dip2px(4), ScreenUtil.dip2px(15), ScreenUtil.dip2px(4));

        textView.setText(mallName);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A platform tag rebuilds the shop row from mallItemsMap for its code with type 3
                // and switches mode. A shop tag selects the entry at its own index in that list,
                // when the map has the code, and then moves the highlight.
                if (type == 1) { // 平台布局 点击事件
                    selectFilterView(v, platformFilterViews);
                    if (mallFilterViews != null) {
                        mallFilterViews.clear();
                    }
                    fillMallFilters(mallFilterLayout, 3, mallItemsMap.get(paltformCode));
                    selectPlatform(paltformCode);
                } else { // 子级平台布局
                    if (!TextUtils.isEmpty(paltformCode) && mallItemsMap.get(paltformCode) != null) {
                        WaitToPrintOrderActivity.this.selectedPlatform = mallItemsMap.get(paltformCode).get(index);
                    }
                    selectFilterView(v, mallFilterViews);
                }
            }
        });

        // Only the default tag starts with the selected style; the rest keep the plain platform
        // background.
        if (setDefault) {
            setSelectedBackground(textView, R.drawable.mall_platform_item_bg, com.talnelin.nim.R.color.white);
        }

        linearLayout.addView(textView);
        if (type == 1) {
            platformFilterViews.add(textView);
        } else {
            mallFilterViews.add(textView);
        }
    }

    /**
     * Text width plus 50dp, which matches the tag's 15dp left and right padding and its 20dp right
     * margin.
     */
    public final int measureMallNameWidth(String mallName) {
        return DisplayUtils.measureTxtRect(this, mallName) + ScreenUtil.dip2px(50);
    }

    /**
     * Fetches sender addresses. addressList is replaced only by a non-empty result, and the
     * address dialog refuses to open while the list is null or empty.
     */
    public void loadAddresses() {
        RequestAddressParameter parameter = new RequestAddressParameter();
        String base64Str = CommonUtil2.toBase64Json(parameter);
        RequestParameter parameter1 = new RequestParameter();
        parameter1.setEncryptText(base64Str);
        Call<ResponseBody> call = HttpClient.getInstance().getApi().queryAddresses(parameter1);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void success(String msg, String data) {
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                Gson gson = new Gson();
                AddressEntity addressEntity = gson.fromJson(data, AddressEntity.class);
                if (addressEntity.getRows() != null && addressEntity.getRows().size() > 0) {
                    addressList = addressEntity.getRows();
                }
            }

            @Override
            public void fail(String msg, int errorCode) {
                toast(msg);
            }
        });
    }


    /**
     * Fetches templates for the organization's user id when known and stores the one flagged "Y"
     * as default; if several carry the flag, the last in the list becomes both selectedTemplate
     * and the stored JSON.
     */
    public void loadPrintTemplates() {
        RequestPrintTemplateParameter parameter = new RequestPrintTemplateParameter();
        if (CMApplication.getInstance().getOrganize() != null && !TextUtils.isEmpty(CMApplication.getInstance().getOrganize().getUserId())) {
            parameter.setLoginId(CMApplication.getInstance().getOrganize().getUserId());
        }

        String base64Str = CommonUtil2.toBase64Json(parameter);
        RequestParameter parameter1 = new RequestParameter();
        parameter1.setEncryptText(base64Str);
        Call<ResponseBody> call = HttpClient.getInstance().getApi().queryPrintTemplates(parameter1);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void success(String msg, String data) {
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                Gson gson = new Gson();
                templateList = gson.fromJson(data, new TypeToken<List<PrintTemplateEntity>>() {
                }.getType());
                if (templateList != null && templateList.size() > 0) {
                    for (PrintTemplateEntity templateEntity : templateList) {
                        if ("Y".equals(templateEntity.getDefaultFlag())) {
                            selectedTemplate = templateEntity;
                            String selectedTemplateStr = CommonUtil2.toJsonString(selectedTemplate);
                            //设置打印模板默认值
                            PrefsStore.getInstance().putString("print_default_template", "");
                            PrefsStore.getInstance().putString("print_default_template", selectedTemplateStr);
                        }
                    }
                }
            }

            @Override
            public void fail(String msg, int errorCode) {
                toast(msg);
            }
        });
    }

    /**
     * Like loadPrintTemplates, but it only stores the default sub-code as JSON; selectedKCode is
     * filled later by checkKCodeAndPrint.
     */
    public void loadKCodes() {
        RequestKCodeParameter kCodeParameter = new RequestKCodeParameter();
        String base64Str = CommonUtil2.toBase64Json(kCodeParameter);
        RequestParameter parameter = new RequestParameter();
        parameter.setEncryptText(base64Str);
        Call<ResponseBody> call = HttpClient.getInstance().getApi().queryKCodes(parameter);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void success(String msg, String data) {
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                Gson gson = new Gson();
                kCodeList = gson.fromJson(data, new TypeToken<List<KCodeEntity>>() {
                }.getType());
                if (kCodeList != null && kCodeList.size() > 0) {
                    for (KCodeEntity kCodeEntity : kCodeList) {
                        if ("Y".equals(kCodeEntity.getDefaultFlag())) {
                            // 默认子码
                            String selectedKCodeStr = CommonUtil2.toJsonString(kCodeEntity);
                            PrefsStore.getInstance().putString("print_default_kcode", "");
                            PrefsStore.getInstance().putString("print_default_kcode", selectedKCodeStr);
                        }
                    }
                }
            }

            @Override
            public void fail(String msg, int errorCode) {
                toast(msg);
            }
        });
    }

    /**
     * 绑定用户子码
     * @param printKey
     */
    public void bindKCode(String printKey) {
        // Binds the entered key to the selected sub-code's kcode, sending an empty key for null.
        // On success the key dialog closes and printing goes on with printCheckedItems; a failure
        // only toasts and leaves the dialog open.
        RequestCustomeCodeParameter codeParameter = new RequestCustomeCodeParameter();
        if (selectedKCode != null) {
            codeParameter.setCustomerCode(selectedKCode.getKcode());
        }
        codeParameter.setPrintKey(TextUtils.isEmpty(printKey) ? "" : printKey);
        String base64Str = CommonUtil2.toBase64Json(codeParameter);
        RequestParameter parameter = new RequestParameter();
        parameter.setEncryptText(base64Str);
        Call<ResponseBody> call = HttpClient.getInstance().getApi().bindCustomerCode(parameter);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void success(String msg, String data) {
                kCodeDialog.dismiss();
                printCheckedItems();
            }

            @Override
            public void fail(String msg, int errorCode) {
                toast(msg);
            }
        });
    }

    /**
     * Asks PrintAgent to open Bluetooth when it reports closed, then branches: third-party orders
     * need a sender address first, and YTO orders go straight to the sub-code check.
     */
    public void startPrint() {
        if (!PrintAgent.getInstance().isOpen()) {
            PrintAgent.getInstance().coerceOpenBluetooth();   // 开启蓝牙
        }
        if (isThirdPartyMode) {
            if (shouldShowAddressDialog) {
                shouldShowAddressDialog = false;
                showAddressDialog(this);
            }
        } else {
            checkKCodeAndPrint();
        }
    }

    /**
     * Uses the stored default sub-code: printKey "Y" prints at once, any other value asks for the
     * key first, and no stored code sends the user to print settings.
     */
    public void checkKCodeAndPrint() {
        String kCodeStr = PrefsStore.getInstance().getString("print_default_kcode");
        if (!TextUtils.isEmpty(kCodeStr)) {
            Gson gson = new Gson();
            selectedKCode = gson.fromJson(kCodeStr, KCodeEntity.class);
            if ("Y".equals(selectedKCode.getPrintKey())) {
                printCheckedItems();
            } else {
                showKCodeDialog(selectedKCode.getKcode());
            }
        } else {
            showPrintSettingPrompt();
        }
    }

    public final void showAddressDialog(Context context) {
        if (addressList != null && addressList.size() > 0) {
            // A new dialog starts with no address chosen, so an earlier choice is never reused
            // without a new pick.
            clearSelectedAddress(); // 重新弹窗 清除选中的地址
            addressDialog = new Dialog(context, R.style.AlertDialogStyle);
            View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_address_selection, null);
            TextView buttonCancel = contentView.findViewById(R.id.dialog_button_cancel);
            TextView buttonConfirm = contentView.findViewById(R.id.dialog_button_confirm);
            RecyclerView addressRV = contentView.findViewById(R.id.address_list_rv);
            addressAdapter = new SelectAdressAdapter(context,
                    new SelectAdressAdapter.OnItemCheckedListener() {
                        @Override
                        public void onItemChecked(boolean isChecked, SelectAddressEntity item, int position) {
                            if (isChecked) {
                                WaitToPrintOrderActivity.this.selectedAddress = item;
                            } else {
                                selectedAddress = null;
                            }
                        }
                    }

            );

            addressRV.setAdapter(addressAdapter);
            addressAdapter.setList(addressList);
            buttonCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The view bound as dialog_button_cancel is the one that goes ahead: it
                    // demands an address, then runs the sub-code check before closing. The view
                    // bound as dialog_button_confirm throws the choice away.
                    if (selectedAddress == null) {
                        toast("请选择寄件地址！");
                        return;
                    }

                    checkKCodeAndPrint();
                    addressDialog.dismiss();
                }
            });

            buttonConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearSelectedAddress();
                    addressDialog.dismiss();
                }
            });
            addressDialog.setContentView(contentView);
            Window dialogWindow = addressDialog.getWindow();
            // Anchored to the bottom of the screen and lifted 20px from it.
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.y = 20;
            dialogWindow.setAttributes(lp);
            addressDialog.show();
        } else {
            toast("获取地址信息有误！暂时不能选择！");
        }
    }

    /**
     * 清除选中的寄件地址
     */
    public final void clearSelectedAddress() {
        if (selectedAddress != null) {
            selectedAddress.setCheckedFlag(false);
            selectedAddress = null;
        }
    }

    /**
     * Key-input dialog whose message names the customer code without a key; its confirm button
     * passes the typed text to bindKCode and its cancel button only closes it.
     */
    public final void showKCodeDialog(String customerCode) {
        String title = "提示";
        String msg = customerCode + "未绑定秘钥,请咨询网点获取";
        kCodeDialog = new ButtonDialog(this, R.layout.dialog_print_key_input,
                new int[]{R.id.print_key_cancel, R.id.print_key_confirm, R.id.print_key_input, 2131298089},
                2131296739, R.id.print_key_input, msg,
                new ButtonDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(ButtonDialog dialog, View button) {
                        switch (button.getId()) {
                            case R.id.print_key_cancel:
                                dialog.dismiss();
                                break;
                            case R.id.print_key_confirm:
                                bindKCode(kCodeDialog.getInputText());
                                break;
                            default:
                                break;
                        }
                    }
                }, false
                );
        kCodeDialog.setTitle(title);
        kCodeDialog.show();
    }

    public final void showPrintSettingPrompt() {
        // Shown when no default sub-code is stored; confirm opens PrintSettingActivity and cancel
        // does nothing.
        new ConfirmDialog(this)
                .setTitle(getString(R.string.dialog_title_prompt))
                .setMessage(getString(R.string.print_template_select_prompt))
                .setConfirmText(getString(R.string.print_setting))
                .setCancelText(getString(R.string.print_temp))
                .setCallback(new ConfirmListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        startActivity(PrintSettingActivity.class);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                    }
                }).show();
    }

    /**
     * @param isSort     是否截取商品名称
     * @param goodlsList 商品明细
     */
    public final Map<String, String> buildGoodsInfo(boolean isSort, List<ApplyOrderEntity.CustomerOrderInfoDetailEntity.GoodsInfoListBean> goodlsList) {
        // Joins names with commas and adds up quantities: items A×2 and B×3 give "A,B" and "5".
        // With isSort true, a result longer than nine characters keeps only its first nine. The
        // comma test uses indexOf, so it depends on how the item type defines equality.
        StringBuffer goodsNameStr = new StringBuffer();
        int goodsNumInt = 0;
        if (goodlsList != null && goodlsList.size() > 0) {
            for (ApplyOrderEntity.CustomerOrderInfoDetailEntity.GoodsInfoListBean goodsInfoListBean : goodlsList) {
                goodsNameStr.append(goodsInfoListBean.getGoodsName());
                goodsNumInt += goodsInfoListBean.getGoodsNum();
                if (goodlsList.size() > 1) {
                    if (goodlsList.indexOf(goodsInfoListBean) != (goodlsList.size() - 1)) {
                        goodsNameStr.append(",");
                    }
                }
            }
        }
        String goodsStr = goodsNameStr.toString();
        if (isSort && goodsStr.length() > 9) {
            goodsStr = goodsStr.substring(0, 9);
        }
        Map<String, String> map = new HashMap<>();
        map.put("goodsName", goodsStr);
        map.put("goodNum", goodsNumInt + "");
        return map;
    }

    /**
     * 申请下单，成功后进行面单打印
     */
    public void printCheckedItems() {
        // The print button stays disabled while requests are out; each batch callback enables it
        // again and hides the progress indicator.
        showProgress();
        if (mBottomPrintBtn != null) {
            mBottomPrintBtn.setEnabled(false);
        }
        List<WaitChekedItemBean> checkedItems = collectSelectedItems();
        List<RequestOrderInfoParameter.OrderListBean> printOrders = new ArrayList<>();
        if (checkedItems.size() > 0) {   // 每次最多提交10条
            // Batch size and count from the selection: 23 selected gives size 10 and totalPages 23
            // / 10 + 1 = 3, since 23 % 10 = 3 > 0; exactly 20 gives 2. Batches are sent in turn
            // without waiting for answers.
            int size = checkedItems.size() < LIMIT_SIZE ? checkedItems.size() : LIMIT_SIZE;
            totalPages = (checkedItems.size() % LIMIT_SIZE) > 0 ? checkedItems.size() / LIMIT_SIZE + 1 : checkedItems.size() / LIMIT_SIZE;
            List<WaitChekedItemBean> checkedBeanList = new ArrayList<>();
            for (int i = 0; i < totalPages; i++) {
                int j = 0;
                // Copies the first size entries of what remains into checkedBeanList, keeping only
                // logisticNo and id.
                while (j < size && checkedItems.get(j) != null) {
                    WaitChekedItemBean waitPrintChekedBeanp = new WaitChekedItemBean();
                    waitPrintChekedBeanp.setLogisticNo(checkedItems.get(j).getLogisticNo());
                    waitPrintChekedBeanp.setId(checkedItems.get(j).getId());
                    checkedBeanList.add(waitPrintChekedBeanp);
                    j++;
                }
                AppLogger.log("两次for遍历 = ", checkedBeanList);

                RequestOrderInfoParameter parameter = new RequestOrderInfoParameter();
                // Fixed fields of every apply request; the platform code sent depends on the list
                // version.
                parameter.setAgainApply("N");
                parameter.setCpCode("YTO");
                if (newListVersion) {
                    parameter.setMallPlatformCode("YTO_DIY"); // 新版
                } else {
                    parameter.setMallPlatformCode("YTO"); // 老版
                }
                // Two face codes switch platformCode to "YTO_ZD"; any other template, or none,
                // sends "YTO".
                if (selectedTemplate != null && (selectedTemplate.getFaceCode().equals("66660005") || selectedTemplate.getFaceCode().equals("66660007"))) {
                    parameter.setPlatformCode("YTO_ZD");
                } else {
                    parameter.setPlatformCode("YTO");
                }

                if (selectedKCode != null && !TextUtils.isEmpty(selectedKCode.getKcode())) {
                    parameter.setPlatformValue(selectedKCode.getKcode());
                } else {
                    parameter.setPlatformValue("");
                }
                parameter.setIsOutsideSender(false);
                parameter.setTempUrl("");
                parameter.setUserId(CMApplication.getInstance().getUserInfo().getUserId());

                // The sender fields are filled only for third-party orders with a chosen address;
                // YTO requests leave them unset.
                if (selectedAddress != null && isThirdPartyMode) { // 非圆通平台使用选中的寄件地址
                    parameter.setSendProvince(selectedAddress.getProvName());
                    parameter.setSendCity(selectedAddress.getCityName());
                    parameter.setSendDist(selectedAddress.getCountyName());
                    parameter.setSendAddress(selectedAddress.getAddress());
                    parameter.setSendMobile(selectedAddress.getMobile());
                    parameter.setSendName(selectedAddress.getName());

                }
                // printOrders is shared across batches; it is filled from this batch's copies and
                // cleared only after the request body is encoded, so each request carries only its
                // own orders.
                for (int i1 = 0; i1 < checkedBeanList.size(); i1++) {
                    RequestOrderInfoParameter.OrderListBean orderListBean = new RequestOrderInfoParameter.OrderListBean();
                    orderListBean.setLogisticNo(checkedBeanList.get(i1).getLogisticNo());
                    orderListBean.setId(checkedBeanList.get(i1).getId());
                    printOrders.add(orderListBean);
                }
                parameter.setOrderList(printOrders);
                String base64Str = CommonUtil2.toBase64Json(parameter);
                RequestParameter parameter1 = new RequestParameter();
                parameter1.setEncryptText(base64Str);
                Call<ResponseBody> call;
                if (newListVersion) {
                    call = HttpClient.getInstance().getApi().printNewOrders(parameter1);
                } else {
                    call = HttpClient.getInstance().getApi().printOldOrders(parameter1);
                }
                // Every batch has its own callback; a successful response reaches printWaybills,
                // and every response, failed or empty included, counts the batch in finishPrintBatch.
                HttpClient.getInstance().enqueue(call, new RequestCallback2() {
                    @Override
                    public void success(String msg, String data) {
                        hideLoading();
                        if (mBottomPrintBtn != null)
                            mBottomPrintBtn.setEnabled(true);
                        // An empty answer still counts the batch, with nothing accepted and
                        // nothing failed.
                        if (TextUtils.isEmpty(data)) {
                            pendingPrintOrders = new ArrayList<>();
                            errorEntities = new ArrayList<>();
                            finishPrintBatch();
                            return;
                        }

                        Gson gson = new Gson();
                        AppLogger.log("WaitPrintOrderActivity_bq_success", data);
                        customerOrderDetails = gson.fromJson(data, new TypeToken<List<ApplyOrderEntity.CustomerOrderInfoDetailEntity>>() {
                        }.getType());
                        if (customerOrderDetails != null && customerOrderDetails.size() > 0) {
                            errorEntities = new ArrayList<>();
                            pendingPrintOrders = new ArrayList<>();
                            // 处理申请下单成功的数据
                            for (ApplyOrderEntity.CustomerOrderInfoDetailEntity orderInfo : customerOrderDetails) {
                                // An order is printable only with no error message and cpCode
                                // "YTO"; any other becomes an error entry, with a fixed message
                                // when the server gave none.
                                if (TextUtils.isEmpty(orderInfo.getErrorMsg()) && "YTO".equals(orderInfo.getCpCode())) {
                                    pendingPrintOrders.add(orderInfo);
                                } else {
                                    ApplyOrderErrorEntity errorInfo = new ApplyOrderErrorEntity();
                                    errorInfo.setErrorMessage(TextUtils.isEmpty(orderInfo.getErrorMsg()) ?
                                            "此订单不支持原单重打" : orderInfo.getErrorMsg());
                                    errorInfo.setLogisticNo(orderInfo.getLogisticNo());
                                    errorEntities.add(errorInfo);
                                }
                            }
                        }

                        // Print indexes start over for each batch answer before printWaybills
                        // runs.
                        printIndex = 0;
                        printedIndexes.clear();
                        printWaybills();
                    }

                    @Override
                    public void fail(String msg, int errorCode) {
                        if (mBottomPrintBtn != null) {
                            mBottomPrintBtn.setEnabled(true);
                        }
                        hideLoading();
                        AppLogger.log("WaitPrintOrderActivity_bq_fail", "msg = " + msg + "errorCode = " + errorCode);
                        toast(msg);
                        // A failed batch is counted with no successes or failures, so the run can
                        // still reach totalPages and show its summary.
                        pendingPrintOrders = new ArrayList<>();
                        errorEntities = new ArrayList<>();
                        finishPrintBatch();
                    }
                });
                // Removing the copied entries lets the next batch start further along; removeAll
                // matches the copies against the originals, so this rests on WaitChekedItemBean's
                // equality. size is then capped at what remains, 3 for the last of 23.
                checkedItems.removeAll(checkedBeanList);
                checkedBeanList.clear();
                printOrders.clear();
                if (checkedItems.size() < size) {
                    size = checkedItems.size();
                }

            }
        }
    }

    /**
     * Single-print mode yields the one remembered row. Otherwise the checked rows come from the
     * active adapter's data list, each reduced to an id and an order key: orderCode for the newer
     * list, and orderSn or logisticNo for the older one depending on mode.
     */
    public final List<WaitChekedItemBean> collectSelectedItems() {
        List<WaitChekedItemBean> checkedItems = new ArrayList<>();
        if (isSinglePrint) {
            if (singlePrintItem != null) {
                WaitChekedItemBean newItem = new WaitChekedItemBean();
                newItem.setId(singlePrintItem.getId());
                newItem.setLogisticNo(singlePrintItem.getOrderCode());
                checkedItems.add(newItem);
            }
        } else {
            if (newListVersion) {
                if (newPrintAdapter != null && newPrintAdapter.getmDataList() != null && newPrintAdapter.getmDataList().size() > 0) {
                    for (RespNewPrintListItem waitPrintListItem : newPrintAdapter.getmDataList()) {
                        if (waitPrintListItem.isCheckedFlag()) {
                            WaitChekedItemBean newItem = new WaitChekedItemBean();
                            newItem.setId(waitPrintListItem.getId());
                            newItem.setLogisticNo(waitPrintListItem.getOrderCode());
                            checkedItems.add(newItem);
                        }
                    }
                }
            } else {
                if (waitPrintAdapter != null && waitPrintAdapter.getmDataList() != null && waitPrintAdapter.getmDataList().size() > 0) {
                    for (WaitPrintListItem waitPrintListItem : waitPrintAdapter.getmDataList()) {
                        if (waitPrintListItem.isCheckedFlag()) {
                            WaitChekedItemBean newItem = new WaitChekedItemBean();
                            newItem.setId(waitPrintListItem.getId());
                            if (isThirdPartyMode) {
                                newItem.setLogisticNo(waitPrintListItem.getOrderSn());
                            } else {
                                newItem.setLogisticNo(waitPrintListItem.getLogisticNo());
                            }
                            checkedItems.add(newItem);
                        }
                    }
                }
            }
        }
        return checkedItems;
    }


    /**
     * Applies a background drawable and a text colour. The drawable is cast to GradientDrawable
     * and the view to TextView, so only shape drawables and text views fit; selectFilterView uses
     * it for both selected and unselected styles.
     */
    public final void setSelectedBackground(View tv, int drawableId, int textColor) {
        GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(tv.getContext(),
                drawableId
        );
        ((TextView) tv).setTextColor(getResources().getColor(textColor));
        tv.setBackgroundDrawable(drawable);
    }

    /**
     * Opens a new wheel date picker for one of the two date fields, preset from that field's text,
     * or from today when the text does not parse.
     */
    public void showDatePicker(View v, boolean isStart) {
        DateUtils.isStartAfter(startTimeView.getText().toString().trim(), endTimeView.getText().toString().trim());
        TextView tv = (TextView) v;
        String dateStr = tv.getText().toString().trim();
        int[] resultArr = DateUtils.parseDate(dateStr);
        if (resultArr == null)
            resultArr = DateUtils.parseDate(DateUtils.formatToday("yyyy-MM-dd"));
        if (datePickerDialog2 != null) {
            datePickerDialog2 = null;
        }
        datePickerDialog2 = new DatePickerDialog(this);
        datePickerDialog2.setWeightEnabled(true);
        datePickerDialog2.setResetOnWheel(true);
        int defwidth = DisplayUtils.toPx(this, 10);
        datePickerDialog2.setTopPadding(defwidth);
        datePickerDialog2.setDividerVisible(false);
        datePickerDialog2.setLineSpaceMultiplier(3f);
        datePickerDialog2.setTextSize(14);
        datePickerDialog2.setTextPadding(16);
        datePickerDialog2.setContentPadding(16);
        datePickerDialog2.setTitleTextColor(getResources().getColor(com.talnelin.nim.R.color.color_333333));
        datePickerDialog2.setCancelTextColor(getResources().getColor(R.color.main_title_color));
        datePickerDialog2.setSubmitTextColor(getResources().getColor(R.color.main_title_color));
        datePickerDialog2.setTopLineColor(getResources().getColor(R.color.main_title_color));
        datePickerDialog2.setDividerColor(getResources().getColor(R.color.main_title_color));
        datePickerDialog2.setLabelTextColor(getResources().getColor(R.color.main_title_color));
        datePickerDialog2.setDividerRatio(0f);
        String title = "";
        if (isStart) {
            title = "开始日期";
        } else {
            title = "截止日期";
        }
        datePickerDialog2.setTitleText(title);

        // A field showing year Y allows picks from January 1 of year Y-10 up to today.
        int[] currentDate = DateUtils.parseDate(DateUtils.formatToday("yyyy-MM-dd"));
        // 可选范围：所选日期前10年至今天
        datePickerDialog2.setRangeEnd(currentDate[0], currentDate[1], currentDate[2]);
        datePickerDialog2.setRangeStart(resultArr[0] - 10, 1, 1);
        datePickerDialog2.setSelectedItem(resultArr[0], resultArr[1], resultArr[2]);
        datePickerDialog2.setOnDatePickListener(new DatePickerDialog.OnDatePickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // A pick is written back only if isStartAfter and isOverRange both pass against
                // the other field; otherwise a toast explains why and the field keeps its old
                // value.
                String dateStr = year + "-" + month + '-' + day;
                if (isStart) { // 如果选中的是开始时间
                    if (DateUtils.isStartAfter(dateStr, endTimeView.getText().toString().trim())) {
                        toast("开始日期不能大于截止日期");
                        return;
                    }
                    if (DateUtils.isOverRange(endTimeView.getText().toString().trim(), dateStr)) {
                        toast("最长可查时间跨度90天的订单");
                        return;
                    }
                } else {
                    if (DateUtils.isStartAfter(startTimeView.getText().toString().trim(), dateStr)) {
                        toast("开始日期不能大于截止日期");
                        return;
                    }
                    if (DateUtils.isOverRange(dateStr, startTimeView.getText().toString().trim())) {
                        toast("最长可查时间跨度90天的订单");
                        return;
                    }
                }
                tv.setText(dateStr);
            }
        });
        // While wheels turn, the title shows the date being formed from the moved wheel and the
        // two current selections.
        datePickerDialog2.setOnWheelListener(new DatePickerDialog.OnWheelListener() {
            @Override
            public void onDayWheeled(int index, String btnText) {
                String selectStr = datePickerDialog2.getSelectedYear() + "-" + datePickerDialog2.getSelectedMonth() + "-" + btnText;
                datePickerDialog2.setTitleText(selectStr);
            }

            @Override
            public void onMonthWheeled(int index, String btnText) {
                String selectStr = datePickerDialog2.getSelectedYear() + "-" + btnText + "-" + datePickerDialog2.getSelectedDay();
                datePickerDialog2.setTitleText(selectStr);
            }

            @Override
            public void onYearWheeled(int index, String btnText) {
                String selectStr = btnText + "-" + datePickerDialog2.getSelectedMonth() + "-" + datePickerDialog2.getSelectedDay();
                datePickerDialog2.setTitleText(selectStr);
            }
        });
        datePickerDialog2.show();
    }

    /**
     * Single-choice highlight: each view in the group gets the unselected style, then view gets
     * the selected one if it is not null; passing null just clears the group.
     */
    public void selectFilterView(View view, List<View> filterViews) {
        int size;
        if (filterViews != null) {
            size = filterViews.size();
            for (int i = 0; i < size; i++) {
                setSelectedBackground((TextView) filterViews.get(i), R.drawable.mall_platform_item_bg1, R.color.msg_page_bg);
            }
        }
        if (view != null) {
            setSelectedBackground(view, R.drawable.mall_platform_item_bg, com.talnelin.nim.R.color.white);
        }
    }


    public final void initFilterButtons() {
        // Seven days starts highlighted, matching the date fields' starting offsets -6 and 0.
        setSelectedBackground(findViewById(R.id.wait_print_seven_days), R.drawable.mall_platform_item_bg, com.talnelin.nim.R.color.white);
        findViewById(R.id.wait_print_yesterday).setOnClickListener(this);
        findViewById(R.id.wait_print_today).setOnClickListener(this);
        findViewById(R.id.wait_print_seven_days).setOnClickListener(this);
        findViewById(R.id.wait_print_three_days).setOnClickListener(this);
        findViewById(R.id.wait_print_reset_btn).setOnClickListener(this);
        findViewById(R.id.sure_btn).setOnClickListener(this);
        dateShortcutViews.add(findViewById(R.id.wait_print_yesterday));
        dateShortcutViews.add(findViewById(R.id.wait_print_today));
        dateShortcutViews.add(findViewById(R.id.wait_print_seven_days));
        dateShortcutViews.add(findViewById(R.id.wait_print_three_days));
        startTimeView = findViewById(R.id.wait_print_start_time);
        endTimeView = findViewById(R.id.wait_print_end_time);

        startTimeView.setText(DateUtils.dateOffset(-6));
        endTimeView.setText(DateUtils.dateOffset(0));
        timeFilterViews.add(startTimeView);
        timeFilterViews.add(endTimeView);
        startTimeView.setOnClickListener(this);
        endTimeView.setOnClickListener(this);
    }

    /**
     * Platform views come first because initSourceFilters, called from there, looks up the layouts
     * selectPlatform toggles.
     */
    public final void initViews() {

        initPlatformViews();
        initFilterButtons();

        //如果是从其他平台跳转而来
        if (!TextUtils.isEmpty(platformIdExtra)) {
            fillMallFilters(mallFilterLayout, 3, mallItemsMap.get(platformIdExtra));
            selectPlatform(platformIdExtra);
            platformIdExtra = "";
            shopIdExtra = "";
        }
    }

    /**
     * Hides the list and the bottom print bar and shows the shared no-data placeholder.
     */
    public final void showEmptyView() {
        recyclerView.setVisibility(View.GONE);
        showLoadingResource(R.mipmap.no_new_data_default, R.string.home_none_notice);
        wait_print_bottom_frameLayout.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back with isBackToWaitPrint set reloads the list; requestList consumes the flag
        // and starts again from page 1.
        if (PrefsStore.getInstance().getBoolean("isBackToWaitPrint")) {
            reloadWaitPrintList();
        }
    }

    public final void fillSearchParameter(RequestWaitPrintParameter parameter) {
        // Each list query asks for printed status "APPLY_ORDER". Third-party mode sends the
        // selected shop's platform and mall codes, YTO mode sends "YTO" and sourceFilter, and
        // non-empty extras override both. A date field holding text X becomes "X 00:00:00" for
        // start and "X 23:59:59" for end.
        parameter.setPrinted("APPLY_ORDER");
        if (isThirdPartyMode) {
            if (selectedPlatform != null) {
                parameter.setPaltformCode(selectedPlatform.getPaltformCode());
                parameter.setMallId(selectedPlatform.getMallCode());
            }
        } else {
            parameter.setPaltformCode("YTO");
            parameter.setSource(sourceFilter);
        }
        if (!TextUtils.isEmpty(platformIdExtra)) {
            parameter.setPaltformCode(platformIdExtra);
        }

        if (!TextUtils.isEmpty(shopIdExtra)) {
            parameter.setMallId(shopIdExtra);
        }

        if (startTimeView != null && endTimeView != null) {
            parameter.setStartTime(startTimeView.getText().toString() + " 00:00:00");
            parameter.setEndTime(endTimeView.getText().toString() + " 23:59:59");
        } else {
            parameter.setStartTime(DateUtils.dateOffset(-6) + " 00:00:00");
            parameter.setEndTime(DateUtils.dateOffset(0) + " 23:59:59");
        }
    }

    @Override
    @OnClick({R.id.bottom_print_btn, R.id.toggle_wait_print_list_layout, R.id.top_search_txt,
            R.id.img_close_print_filter_framelayout, R.id.ll_print_bar, R.id.print_search_img})
    public void onClick(View v) {
        switch (v.getId()) {
            // Each date shortcut writes both date fields from DateUtils.dateOffset and moves the
            // shortcut highlight; no query runs until sure_btn is pressed.
            case R.id.wait_print_three_days:
                startTimeView.setText(DateUtils.dateOffset(-29));
                endTimeView.setText(DateUtils.dateOffset(0));
                selectFilterView(v, dateShortcutViews);
                break;
            case R.id.wait_print_yesterday:
                startTimeView.setText(DateUtils.dateOffset(-1));
                endTimeView.setText(DateUtils.dateOffset(-1));
                selectFilterView(v, dateShortcutViews);
                break;
            case R.id.wait_print_seven_days:
                startTimeView.setText(DateUtils.dateOffset(-6));
                endTimeView.setText(DateUtils.dateOffset(0));
                selectFilterView(v, dateShortcutViews);
                break;

            case R.id.wait_print_today:
                startTimeView.setText(DateUtils.dateOffset(0));
                endTimeView.setText(DateUtils.dateOffset(0));
                selectFilterView(v, dateShortcutViews);
                break;

            case R.id.wait_print_reset_btn:
            {
                resetFilters();
                break;
            }

            case R.id.wait_print_source_all:
                sourceFilter = "ALL";
                selectFilterView(v, sourceFilterViews);
                break;


            case R.id.wait_print_source_ewm:
                sourceFilter = "EWM";
                selectFilterView(v, sourceFilterViews);
                break;

            // 确定
            case R.id.sure_btn:{
                // Confirming checks the date order, drops any keyword, and reloads page 1 in
                // replace mode before closing the panel.
                if (DateUtils.isStartAfter(startTimeView.getText().toString().trim(), endTimeView.getText().toString().trim())) {
                    toast("开始日期不能大于截止日期");
                    return;
                }
                et_input_search_key1.setText("");
                refreshLoadFlag = true;
                pageNum = 1;

                reloadWaitPrintList();
                print_filter_framelayout.setVisibility(View.GONE);
                break;
            }
            case R.id.img_close_print_filter_framelayout:
            {
                print_filter_framelayout.setVisibility(View.GONE);
                break;
            }

            case R.id.ll_print_bar:
            case R.id.print_search_img:
            {
                KeyboardUtils.hideKeyboard(v);
                print_filter_framelayout.setVisibility(View.VISIBLE);
                break;
            }

            // Picking a date by hand clears the shortcut highlight, since the range may no longer
            // match any shortcut.
            case R.id.wait_print_start_time:
                showDatePicker(v, true);
                selectFilterView(null, dateShortcutViews);
                break;
            case R.id.wait_print_end_time:
                showDatePicker(v, false);
                selectFilterView(null, dateShortcutViews);
                break;

            case R.id.bottom_print_btn: // 底部功能区打印
            {
                // Batch print of checked rows; single-print mode is turned off so
                // collectSelectedItems reads the adapter's checked rows.
                if (checkedCount > 0) {
                    isSinglePrint = false;
                    startPrint();
                } else {
                    toast("请选择要打印的数据!");
                }
                break;
            }
            // 切换新老版列表
            case R.id.toggle_wait_print_list_layout:
                // Switching layouts also resets all filters and refreshes from page 1, so the
                // other endpoint starts from the defaults.
                if (newListVersion) {
                    newListVersion = false;
                    ivChangeLstVersion.setImageResource(R.mipmap.sinri_list);
                } else {
                    newListVersion = true;
                    ivChangeLstVersion.setImageResource(R.mipmap.bianlie_list);
                }
                resetFilters();
                onRefresh();
                break;

            case R.id.top_search_txt:
                reloadWaitPrintList();
                break;

            default:
                break;
        }
    }

    public final void toggleSearchMode(boolean isSearching) {
        // The search button and the filter bar take turns: exactly one of them is visible.
        mTopSearchTv.setVisibility(isSearching ? View.VISIBLE : View.GONE);
        mTopSelectFilterLayout.setVisibility(isSearching ? View.GONE : View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PrintEvent<String> event) {
        event.handle();
    }

    @Override
    public void onDestroy() {
        // Closing the picker here keeps its window from outliving the activity.
        if (datePickerDialog2 != null) {
            datePickerDialog2.dismiss();
            datePickerDialog2 = null;
        }
        super.onDestroy();
    }

    /**
     * 单个打印
     * @param item
     */
    public void printSingleItem(RespNewPrintListItem item) {
        // Sets single-print mode before startPrint so collectSelectedItems returns only this row;
        // the bottom print button sets the mode back to false.
        isSinglePrint = true;
        singlePrintItem = item;
        if (singlePrintItem != null) {
            startPrint();
        } else {
            toast("请选择要打印的数据!");
        }
    }

    /**
     * Row actions of the older list adapter, implemented in initData to open the detail page or
     * delete the row.
     */
    public interface WaitPrintItemCallback {
        void onItemDetail(WaitPrintListItem item);

        void onItemDelete(WaitPrintListItem item);
    }
}
