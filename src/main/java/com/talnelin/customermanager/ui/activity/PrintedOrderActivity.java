/*
 * Lists orders whose waybills were already printed, lets the user filter them by date, source and
 * platform, and reprints selected ones through PrintAgent after forcing Bluetooth open. Two list
 * modes exist: with useNewVersion set, rows come from getNewPrintList into NewPrintListAdapter,
 * otherwise from getWaitPrintList into PrintedListAdapter. Both modes page through pageNum and
 * isRefreshing, which onRefresh and onLoad set before fillFilterParams copies the filters into a
 * request. A reprint runs checkPrintAgentAndPrint, then the sender-address dialog for non-"YTO"
 * platforms, then the customer-code and key checks, then printSelectedOrders, which screens items,
 * sends batches of up to ten, prints each reply and tallies results in updateBatchResult. Every
 * request body is its parameter object turned into Base64 JSON by CommonUtil2, and the default
 * template and customer code persist in PrefsStore.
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
import com.talnelin.customermanager.entity.print.PrintedChekedItemBean;
import com.talnelin.customermanager.entity.print.RespNewPrintData;
import com.talnelin.customermanager.entity.print.RespNewPrintListItem;
import com.talnelin.customermanager.entity.print.SelectAddressEntity;
import com.talnelin.customermanager.entity.print.WaitPrintFilterEntity;
import com.talnelin.customermanager.entity.print.WaitPrintListItem;
import com.talnelin.customermanager.entity.requestentity.print.RequestAddressParameter;
import com.talnelin.customermanager.entity.requestentity.print.RequestCustomeCodeParameter;
import com.talnelin.customermanager.entity.requestentity.print.RequestKCodeParameter;
import com.talnelin.customermanager.entity.requestentity.print.RequestOrderInfoParameter;
import com.talnelin.customermanager.entity.requestentity.print.RequestPrintTemplateParameter;
import com.talnelin.customermanager.entity.requestentity.print.RequestWaitPrintParameter;
import com.talnelin.customermanager.ui.adapter.NewPrintListAdapter;
import com.talnelin.customermanager.ui.adapter.PrintedListAdapter;
import com.talnelin.customermanager.ui.adapter.SelectAdressAdapter;
import com.talnelin.customermanager.ui.adapter.WaitPrintListAdapter;
import com.talnelin.customermanager.ui.common.CommonActivity;
import com.talnelin.customermanager.ui.common.CommonWebViewActivity;
import com.talnelin.customermanager.ui.widget.loadrefreshlayout.RecyclerRefreshLayout;
import com.talnelin.printer.print.PrintAgent;
import com.talnelin.printer.print.PrintBean;

import app.network.HttpClient;
import app.network.RequestCallback2;
import app.dialog.ConfirmDialog;
import app.dialog.ConfirmListener;
import app.ui.dialog.sheet.ButtonDialog;
import app.home.menu.print.PrintOrderListener;
import app.util2.ApiConfig;
import app.util2.CommonUtil2;
import app.common.manager.util.DateUtils;
import app.util2.KeyboardHeightWatcher;
import app.util.AppLogger;
import app.util2.PrefsStore;
import app.core.common.helper.KeyboardUtils;
import com.talnelin.customermanager.ui.widget.loadrefreshlayout.RecyclerRefreshLayout.OnLoadListener;
import app.print.event.PrintEvent;
import printer.util.StringUtils;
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
 * Serves as the check listener for both list adapters, as the click handler for its own views, as
 * the clear-icon callback of the search box and as the refresh and load-more listener, so one
 * instance holds all selection, paging and printing state.
 */
public class PrintedOrderActivity extends CommonActivity
        implements WaitPrintListAdapter.CheckedChangeListener,
        NewPrintListAdapter.CheckedChangeListener,
        View.OnClickListener,
        ClearEditText.DelImgCallBack,
        SwipeRefreshLayout.OnRefreshListener,
        OnLoadListener {

    /**
     * Total row count from the latest new-version list reply; it is replaced on every successful
     * page rather than summed, and appears in the header text with the date range.
     */
    public int totalCount = 0;
    /**
     * Shared by both list modes; the first page of each reply installs the matching adapter again,
     * so a version toggle takes effect once onRefresh's reply arrives.
     */
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    @BindView(R.id.iv_order_version)
    public ImageView ivChangeLstVersion;

    /**
     * Row chosen through a row's print action; collectCheckedItems reads it only while
     * isSinglePrint is true.
     */
    public RespNewPrintListItem selectedPrintItem;
    /**
     * Checked for null and size before use; resetFilter highlights its first entry only when it
     * has one.
     */
    public List<View> filterViews;
    public List<View> platformFilterViews;
    public List<View> sourceViews;
    public List<View> dateViews;
    /**
     * Filled by initDateViews in a fixed order, so index 1 is the day_of_one view, whose handler
     * sets both dates to today; switchPlatform selects that index directly.
     */
    public List<View> quickDateViews;
    /**
     * Chooses which pair of time fields fillFilterParams fills: print start and end when true,
     * order start and end when false, with the other pair sent as empty strings.
     */
    public boolean usePrintTime = true;

    /**
     * Flipped on every press of the bottom select-all box; individual row toggles change only the
     * box's display, not this flag, so the next press inverts whatever this flag last held.
     */
    public boolean allChecked = false;
    /**
     * Sent as the source filter only for the "YTO" platform; in the new-version list the value
     * "EWM" also makes requestWaitPrint send create type 60 instead of 0.
     */
    public String printSource = "ALL";

    /**
     * Old-version rows accumulated across pages; a refresh reply or a failed refresh empties it,
     * while load-more appends.
     */
    public List<WaitPrintListItem> waitPrintItems = new ArrayList<>();
    public PrintedListAdapter printedAdapter;
    public NewPrintListAdapter newPrintAdapter;

    @BindView(R.id.tv_selected_num)
    public TextView mBottomSelectedNumTv;

    @BindView(R.id.btn_bottom_print)
    public Button mBottomPrintBtn;

    @BindView(R.id.checkbox)
    public CheckBox mBottomCkb;

    @BindView(R.id.linear_bottom_select)
    public LinearLayout bottomSelectLayout;

    /**
     * Keeps the sender-address dialog from being opened twice: cleared when the dialog is
     * requested, set again when the activity window regains focus, which happens once the dialog
     * is dismissed.
     */
    public boolean canShowAddress = true;
    /**
     * Running count of checked rows, moved by one per row toggle in onCheckedChanged and set
     * outright by select-all and resetPrintState; the bottom print button refuses to start while
     * it is zero.
     */
    public int checkedCount = 0;

    @BindView(R.id.print_filter_framelayout)
    public FrameLayout print_filter_framelayout;
    @BindView(R.id.print_search_img)
    public AppCompatImageView print_search_img;

    /**
     * Holds the last list fetched by loadKCodes; only the entry flagged as default is persisted.
     */
    public ArrayList<KCodeEntity> kCodeList;
    public List<SelectAddressEntity> addressList;
    /**
     * Set per item inside printSelectedOrders, but only when that item's code is non-empty, so an
     * item with an empty code keeps the verdict left by the item before it, and false before any.
     */
    public boolean isOwnPlatform;
    public boolean isOwnCarrier;
    public SelectAddressEntity selectedAddress;
    public SelectAdressAdapter addressAdapter;
    public Dialog addressDialog;
    /**
     * True for every platform code except "YTO"; it switches the detail page, the row field
     * mapping, the sender-address step, the sender fields in a batch and the platform filter sent
     * with the list request.
     */
    public boolean isOtherPlatform;
    /**
     * Loaded from PrefsStore in checkKCodeAndPrint, not by loadKCodes; its code goes into the key
     * check and into every batch request as the platform value.
     */
    public KCodeEntity defaultKCode;
    public List<PrintTemplateEntity> templateList;
    /**
     * Its face code picks both the platform rule in printSelectedOrders and the layout passed to
     * PrintAgent; building print beans stops with a toast while it is null.
     */
    public PrintTemplateEntity defaultTemplate;
    /**
     * Items that passed screening and still wait to be put into a batch; each batch removes the
     * items it sent before the next batch is built.
     */
    public List<PrintedChekedItemBean> printableItems;
    public RequestOrderInfoParameter.OrderListBean currentOrder;
    /**
     * Reused for every batch: filled, serialized into the request text, then cleared, which leaves
     * the queued request unaffected because it carries the already encoded string.
     */
    public List<RequestOrderInfoParameter.OrderListBean> orderList;
    public List<ApplyOrderEntity.CustomerOrderInfoDetailEntity> orderDetailList;
    /**
     * Printable rows from the most recent batch reply; updateBatchResult adds its size to
     * successCount, and a failed or empty reply resets it to an empty list so that batch adds
     * nothing.
     */
    public List<ApplyOrderEntity.CustomerOrderInfoDetailEntity> printableDetails;
    public List<PrintBean> printBeans;
    public ApplyOrderErrorEntity currentError;
    /**
     * Created once per print run and grown by every batch reply, so its size is the cumulative
     * count of server-side rejections; at the end it is joined by failedOrders and handed to the
     * error page.
     */
    public List<ApplyOrderErrorEntity> errorOrders;
    /**
     * Items rejected locally before any request is sent; they are added to the totals only when
     * the last batch has finished.
     */
    public List<ApplyOrderErrorEntity> failedOrders;
    /**
     * Number of requests a run sends, the item count divided by ten and rounded up;
     * updateBatchResult reports once finishedBatches reaches it.
     */
    public int totalBatches;
    public int finishedBatches;
    public int successCount;
    /**
     * Overwritten on each batch with the size of errorOrders instead of being summed, since
     * errorOrders already accumulates across batches.
     */
    public int failCount;
    public PrintedChekedItemBean currentItem;
    /**
     * Selects where collectCheckedItems takes items from: the single row in selectedPrintItem, or
     * every checked row of the old-version adapter.
     */
    public boolean isSinglePrint;
    /**
     * Indexes of beans handed to PrintAgent; cleared before each batch's beans are built.
     */
    public List<Integer> printedIndexes = new ArrayList<>();

    public int printIndex = 0;

    public TextView startDateView;
    public TextView endDateView;

    public boolean loading = false;
    /**
     * Rows asked for per page; fixed at 50 in this class.
     */
    public int pageSize = 50;
    /**
     * Page requested next; onLoad raises it before its request and a failed or empty load-more
     * lowers it again, so the same page is asked for on the next load.
     */
    public int pageNum = 1;
    /**
     * True when the next reply should replace the shown rows rather than be appended; onRefresh,
     * the search actions and tv_Search set it, onLoad clears it.
     */
    public boolean isRefreshing = true;
    /**
     * New-version rows accumulated across pages, cleared by a successful refresh reply.
     */
    public List<RespNewPrintListItem> newPrintItems = new ArrayList<>();
    /**
     * Starts true, so the first load uses the new list endpoint and adapter; toggled by the
     * version icon in onClick.
     */
    public boolean useNewVersion = true;
    /**
     * At most one picker is kept; showDatePicker replaces it on each open and onDestroy releases
     * it.
     */
    public DatePickerDialog datePicker = null;
    public boolean pendingFlag = false;
    public WaitPrintFilterEntity.PlatformItem selectedPlatform;
    @BindView(R.id.ll_rest_order)
    public LinearLayout mTopSelectFilterLayout;

    @BindView(R.id.topSearchTv)
    public TextView mTopSearchTv;

    @BindView(R.id.tv_create_order_time)
    public TextView mTvCreateOrderTime;

    @BindView(R.id.tv_print_order_time)
    public TextView mTvPrintOrderTime; // 打印时间
    @BindView(R.id.refresh_layout)
    public RecyclerRefreshLayout mRefreshLayout;
    @BindView(R.id.et_input_search_key1)
    public ClearEditText et_input_search_key1;
    public LinearLayout orderTimeLayout;
    public TextView orderTimeHint;
    public LinearLayout orderTimeBody;
    public TextView orderTimeLabel;
    public TextView sourceFilterText;
    public LinearLayout sourceFilterLayout;
    @BindView(R.id.wait_print_bottom_frameLayout)
    public LinearLayout wait_print_bottom_frameLayout;
    @BindView(R.id.wait_print_total)
    public TextView mTotalData;
    /**
     * Cleared by resetFilter and not read elsewhere in this class.
     */
    public WaitPrintFilterEntity waitPrintFilter;
    /**
     * Created by showKeyDialog; submitPrintKey dismisses it on success, so a key must be submitted
     * from that dialog before this field is used.
     */
    public ButtonDialog secretKeyDialog;

    /**
     * Checks a typed print key against the default customer code on the server; on success the key
     * dialog closes and printSelectedOrders starts the batch reprint, on failure only the server
     * message is shown and the dialog stays open for another try.
     */
    public void submitPrintKey(String key) {
        RequestCustomeCodeParameter parameter = new RequestCustomeCodeParameter();
        // When no default code was loaded, the request goes out without a customer code and the
        // server decides.
        if (defaultKCode != null) {
            parameter.setCustomerCode(defaultKCode.getKcode());
        }
        // A null or empty key is sent as an empty string rather than left out of the JSON.
        parameter.setPrintKey(TextUtils.isEmpty(key)? "" : key);
        String encryptText = CommonUtil2.toBase64Json(parameter);
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setEncryptText(encryptText);
        Call<ResponseBody> requestCall = HttpClient.getInstance().getApi()
                .checkCustomerCode(requestParameter);
        HttpClient.getInstance().enqueue(requestCall, new RequestCallback2() {
            @Override
            public void fail(String msg, int code) {
                toast(msg);
            }

            @Override
            public void success(String msg, String data) {
                secretKeyDialog.dismiss();
                printSelectedOrders();
            }
        });
    }

    /**
     * Static, so it outlives this activity; both reply handlers clear it on refresh, and the
     * old-version handler marks rows checked again when their logistic number is in it.
     */
    public static List<PrintedChekedItemBean> checkedItems = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_print_order;
    }

    /**
     * Sets up refresh listeners and both adapters, installs the adapter for the current mode,
     * binds the select-all box, builds the filter views, loads the first page and the sender
     * addresses, and fetches the default template and customer code only when PrefsStore has none.
     */
    @Override
    public void initData() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadListener(this);
        // With auto-load on, the refresh layout calls onLoad by itself when the list is scrolled
        // to its end.
        mRefreshLayout.setAutoLoad(true);
        printedAdapter = new PrintedListAdapter(PrintedOrderActivity.this, this,
                new OnDetailClickListener() {
                    @Override
                    public void onDetailClick(WaitPrintListItem item) {
                        // Opens the order detail web page; "YTO" rows are looked up by logistic
                        // number, other platforms by row id, and both carry the token, user id and
                        // group id, which become empty strings when user info or organization is
                        // missing.
                        if (!isOtherPlatform) {
                            String url = ApiConfig.baseUrl + "/oddNumberDetails/ordinaryIndex?"
                                    + "token="
                                    + CMApplication.getInstance().getToken() + "&userCode=" + (CMApplication.getInstance()
                                    .getUserInfo()
                                    != null
                                    ?
                                    CMApplication.getInstance().getUserInfo().getUserId()
                                    : "") + "&logisticNo=" + item.getLogisticNo()
                                            + "&paltformCode=" + item.getPaltformCode() + "&groupId=" + (CMApplication.getInstance().getOrganize()
                                            != null ?
                                            CMApplication.getInstance().getOrganize().getGroupId() : "");
                            CommonWebViewActivity.start(PrintedOrderActivity.this, url);
                        } else {
                            String url = ApiConfig.baseUrl + "/oddNumberDetails/platformIndex?"
                                    + "token="
                                    + CMApplication.getInstance().getToken() + "&userCode=" + (CMApplication.getInstance()
                                    .getUserInfo()
                                    != null
                                    ?
                                    CMApplication.getInstance().getUserInfo().getUserId()
                                    : "") + "&id=" + item.getId()
                                            + "&paltformCode=" + item.getPaltformCode() + "&groupId=" + (CMApplication.getInstance().getOrganize()
                                            != null ?
                                            CMApplication.getInstance().getOrganize().getGroupId() : "");
                            CommonWebViewActivity.start(PrintedOrderActivity.this, url);
                        }
                    }
                });

        // The last constructor argument is passed as false; the listener sends row taps to the
        // detail page, the print action to printSingleOrder and the query action to
        // checkTrackingNumber, while more and copy do nothing here.
        newPrintAdapter = new NewPrintListAdapter(PrintedOrderActivity.this, this,
                new PrintOrderListener() {
                    @Override
                    public void clickOrder(RespNewPrintListItem item) {
                        // The detail page gets the filter's date range, each day widened to a full
                        // day; without date views it falls back to the last seven days, offsets -6
                        // through 0.
                        String startTime = "";
                        String endTime = "";
                        if (startDateView != null && endDateView != null) {
                            startTime = startDateView.getText().toString() + " 00:00:00";
                            endTime = endDateView.getText().toString() + " 23:59:59";
                        } else {
                            startTime = DateUtils.getDateOffset(-6) + " 00:00:00";
                            endTime = DateUtils.getDateOffset(0) + " 23:59:59";
                        }
                        String userCode = CMApplication.getInstance().getUserInfo() != null
                                ?
                                CMApplication.getInstance().getUserInfo().getUserId()
                                : "";
                        String groupId = CMApplication.getInstance().getOrganize() != null ?
                                CMApplication.getInstance().getOrganize().getGroupId() : "";
                        StringBuffer urlBuffer = new StringBuffer()
                                .append(ApiConfig.baseUrl + "/oddNumberDetails/ordinaryIndexNew?"
                                        + "token=" + CMApplication.getInstance().getToken())
                                .append("&userCode=" + userCode)
                                .append("&id=" + item.getId()
                                        + "&paltformCode=" + item.getPaltformCode()
                                        + "&logisticNo=" + item.getOrderCode()
                                        + "&advanceQueryId=" + item.getId()
                                        + "&startTime=" + startTime + "&endTime=" + endTime
                                )
                                .append("&groupId=" + groupId);
                        CommonWebViewActivity.start(PrintedOrderActivity.this,
                                urlBuffer.toString());
                    }

                    @Override
                    public void moreEvent(RespNewPrintListItem item) {

                    }

                    @Override
                    public void printOrder(RespNewPrintListItem item) {
                        printSingleOrder(item);
                    }

                    @Override
                    public void copyWaybillInfo(RespNewPrintListItem item) {

                    }

                    @Override
                    public void logisticsQuery(RespNewPrintListItem item) {
                        checkTrackingNumber(item.getMailNo());
                    }
                }, false
        );
        // Chooses the first adapter; later first-page replies set it again, so this only decides
        // what shows before any reply.
        if (useNewVersion) {
            recyclerView.setAdapter(newPrintAdapter);
        } else {
            recyclerView.setAdapter(printedAdapter);
        }
        // Select-all acts on the finger-down event and returns true, which keeps the CheckBox from
        // toggling itself, so its checked state is only what this code sets.
        mBottomCkb.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // 全选
                    allChecked = !allChecked;
                    mBottomCkb.setChecked(allChecked);
                    // Select-all counts waitPrintItems even in the new-version mode, where it
                    // marks and redraws only the old-version rows.
                    checkedCount = allChecked? waitPrintItems.size() : 0;
                    for (WaitPrintListItem listItem : waitPrintItems) {
                        listItem.setCheckedFlag(allChecked);
                    }
                    mBottomSelectedNumTv.setText("(" + checkedCount + ")");
                    printedAdapter.setList(waitPrintItems);
                    return true;
                }
                return false;
            }
        });
        // initLists must run before the first load because it creates the date lists and, through
        // initViews, the start and end date views that fillFilterParams reads.
        initLists();
        loadWaitPrintList();
        loadAddresses();
        // A stored template is restored from its JSON; only when none is stored does
        // loadDefaultTemplate ask the server, which also stores the result.
        String template = PrefsStore.getInstance().getString2("print_default_template");
        if (! TextUtils.isEmpty(template)) {
            defaultTemplate = new Gson().fromJson(template, PrintTemplateEntity.class);
        } else {
            loadDefaultTemplate();
        }
        // Only the stored customer code is checked here; defaultKCode itself is filled later by
        // checkKCodeAndPrint.
        if (TextUtils.isEmpty(PrefsStore.getInstance().getString2("print_default_kcode"))) {
            loadKCodes();
        }
    }

    /**
     * Top views go first because they create the source views and order-time views that
     * switchPlatform later dereferences without null checks.
     */
    public final void initViews() {
        initTopViews();
        initDateViews();
    }

    /**
     * Returns every filter to its default for the current list mode: print time is the default
     * time type in the new version, order time in the old one, where the print-time option is
     * hidden. Then it switches to the "YTO" platform, which resets both dates to today and
     * highlights the today button and the first source button.
     */
    public final void resetFilter() {
        // "ALL" matches the first source view, which switchPlatform highlights, so the stored
        // source and the highlighted button agree after a reset.
        printSource = "ALL";
        if (useNewVersion) {
            usePrintTime = true;
            mTvPrintOrderTime.setVisibility(View.VISIBLE);
            setSelectedStyle(mTvPrintOrderTime, R.drawable.bg_select, com.talnelin.nim.R.color.white);
            setSelectedStyle(mTvCreateOrderTime, R.drawable.filter_def, R.color.colorPrimary);
        } else {
            usePrintTime = false;
            setSelectedStyle(mTvCreateOrderTime, R.drawable.bg_select, com.talnelin.nim.R.color.white);
            mTvPrintOrderTime.setVisibility(View.INVISIBLE);
        }
        if (filterViews != null && filterViews.size() > 0) {
            selectFilterView(filterViews.get(0), filterViews);
        }
        waitPrintFilter = null;
        switchPlatform("YTO");
    }

    /**
     * Applies a platform code to the filter panel. Any code other than "YTO" sets isOtherPlatform,
     * shows the order-time section and hides the source section; "YTO" does the reverse. For "PDD"
     * the time label changes and no date field stays highlighted. Both date fields are reset to
     * today in every case.
     */
    public final void switchPlatform(String code) {
        isOtherPlatform ="YTO".equals(code) ? false: true;
        if (orderTimeLabel != null) {
            // Both labels are order-time captions; "PDD" gets its own wording.
            orderTimeLabel.setText("PDD".equals(code) ? "成团时间" : "下单时间");
        }
        if (startDateView != null && endDateView != null) {
            startDateView.setText(DateUtils.getDateOffset(0));
            endDateView.setText(DateUtils.getDateOffset(0));
        }
        // These four views are used without null checks, so initTopViews and initSourceViews must
        // have run first.
        orderTimeHint.setVisibility("YTO".equals(code) ? View.GONE : View.VISIBLE);
        orderTimeBody.setVisibility("YTO".equals(code) ? View.GONE : View.VISIBLE);
        sourceFilterText.setVisibility("YTO".equals(code) ? View.VISIBLE : View.GONE);
        sourceFilterLayout.setVisibility("YTO".equals(code) ? View.VISIBLE : View.GONE);
        if (! "YTO".equals(code)) {
            if (platformFilterViews != null && platformFilterViews.size() > 0) {
                if (platformFilterViews != null && platformFilterViews.size() > 0) {
                    selectFilterView(platformFilterViews.get(0), platformFilterViews);
                }
            }

        }

        // Index 1 of quickDateViews is the today button, matching the dates set just above; "YTO"
        // also highlights the first source view.
        if ("PDD".equals(code)) {
            selectFilterView(quickDateViews.get(1), quickDateViews);
            selectFilterView(null, dateViews);
        } else if ("YTO".equals(code)) {
            selectFilterView(quickDateViews.get(1), quickDateViews);
            selectFilterView(sourceViews.get(0), sourceViews);
        } else {
            selectFilterView(quickDateViews.get(1), quickDateViews);
        }
    }

    /**
     * Looks up the order-time section and hides it; switchPlatform shows it for non-"YTO"
     * platforms.
     */
    public void initTopViews() {
        orderTimeLayout = findViewById(R.id.wait_print_time_ll);
        orderTimeHint = findViewById(R.id.order_time_hint);
        orderTimeBody = findViewById(R.id.order_time_body);
        orderTimeLabel = findViewById(R.id.order_time_label);
        orderTimeHint.setVisibility(View.GONE);
        orderTimeBody.setVisibility(View.GONE);

        initSourceViews();
    }

    /**
     * Creates the two source buttons, registers this activity as their click handler and
     * highlights the first, which matches the default printSource of "ALL".
     */
    public final void initSourceViews() {
        sourceViews = new ArrayList<>();
        sourceFilterText = findViewById(2131297376);
        sourceFilterLayout = findViewById(2131297375);
        TextView ewmTv = findViewById(R.id.print_source_ewm);
        ewmTv.setOnClickListener(this);
        sourceViews.add(ewmTv);
        TextView flatTv = findViewById(R.id.print_source_flat);
        flatTv.setOnClickListener(this);
        sourceViews.add(flatTv);
        setSelectedStyle(ewmTv, R.drawable.bg_select, com.talnelin.nim.R.color.white);
    }

    /**
     * Creates the date lists before initViews fills them, so the order of these steps matters.
     */
    public final void initLists() {
        dateViews = new ArrayList<>();
        quickDateViews = new ArrayList<>();
        initViews();
    }

    /**
     * Registers the quick-date, reset, search and date fields with this activity's onClick, fills
     * quickDateViews in the order day_of_two, day_of_one, one week, one month, and sets both dates
     * to today, matching the highlighted today button.
     */
    public final void initDateViews() {
        setSelectedStyle(findViewById(R.id.day_of_one), R.drawable.bg_select, com.talnelin.nim.R.color.white);
        findViewById(R.id.day_of_two).setOnClickListener(this);
        findViewById(R.id.day_of_one).setOnClickListener(this);
        findViewById(R.id.ip_days_oneweek).setOnClickListener(this);
        findViewById(R.id.ip_days_onemonth).setOnClickListener(this);
        findViewById(R.id.tv_Reset).setOnClickListener(this);
        findViewById(R.id.tv_Search).setOnClickListener(this);
        quickDateViews.add(findViewById(R.id.day_of_two));
        quickDateViews.add(findViewById(R.id.day_of_one));
        quickDateViews.add(findViewById(R.id.ip_days_oneweek));
        quickDateViews.add(findViewById(R.id.ip_days_onemonth));
        startDateView = findViewById(R.id.start_date);
        endDateView = findViewById(R.id.end_date);
        startDateView.setText(DateUtils.getDateOffset(0));
        endDateView.setText(DateUtils.getDateOffset(0));
        dateViews.add(startDateView);
        dateViews.add(endDateView);
        startDateView.setOnClickListener(this);
        endDateView.setOnClickListener(this);
    }

    /**
     * Gives every view in the list the unselected style, then the selected style to the given
     * view; a null view leaves the whole group unselected, and each list entry must be a TextView
     * because of the cast.
     */
    public void selectFilterView(View view, List<View> views) {
        if (views != null) {
            int size = views.size();
            for (int i = 0; i < size; i++) {
                setSelectedStyle((TextView) views.get(i), R.drawable.filter_def, R.color.colorPrimary);
            }
        }
        if (view != null) {
            setSelectedStyle(view, R.drawable.bg_select, com.talnelin.nim.R.color.white);
        }
    }

    /**
     * Joins the goods names with commas, sums their counts, and when isCut is true trims the name
     * text to nine characters. Example: two goods named Apple and Banana with counts 2 and 3 give
     * "Apple,Banana", cut to "Apple,Ban", and the count string "5". An empty or null list gives an
     * empty name and "0".
     */
    public final Map<String, String> buildGoodsInfo(boolean isCut,
            List<ApplyOrderEntity.CustomerOrderInfoDetailEntity.GoodsInfoListBean> goodsList) {
        Map<String, String> data = new HashMap<>();
        StringBuffer buffer = new StringBuffer();
        int num = 0;
        if (goodsList != null && goodsList.size() > 0) {
            for (ApplyOrderEntity.CustomerOrderInfoDetailEntity.GoodsInfoListBean bean : goodsList) {
                buffer.append(bean.getGoodsName());
                num += bean.getGoodsNum();
                // A comma is added after every entry whose first index in the list is not the last
                // position, so a single entry gets no separator.
                if (goodsList.size() > 1) {
                    if (goodsList.indexOf(bean) != (goodsList.size() - 1)) {
                        buffer.append(",");
                    }
                }
            }
        }
        String name = buffer.toString();
        int cutIndex = 9;
        if (isCut) {
            if (name.length() > cutIndex) {
                name = name.substring(0, cutIndex);
            }
        }

        data.put("goodsName", name);
        data.put("goodNum", "" + num);
        return data;
    }

    /**
     * 获取客户编码列表并保存默认编码
     */
    public void loadKCodes() {
        RequestKCodeParameter parameter = new RequestKCodeParameter();
        String encryptText = CommonUtil2.toBase64Json(parameter);
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setEncryptText(encryptText);
        Call<ResponseBody> requestCall = HttpClient.getInstance().getApi()
                .getKCodeList(requestParameter);
        HttpClient.getInstance().enqueue(requestCall, new RequestCallback2() {
            @Override
            public void fail(String msg, int code) {
                toast(msg);
            }

            @Override
            public void success(String msg, String data) {
                // An empty reply leaves kCodeList and the stored code unchanged.
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                Gson gson = new Gson();
                kCodeList = (ArrayList<KCodeEntity>) gson
                        .fromJson(data, new TypeToken<List<KCodeEntity>>() {
                        }.getType());
                if (kCodeList != null && kCodeList.size() > 0) {
                    for (KCodeEntity kCodeEntity : kCodeList) {
                        // Every entry flagged "Y" is written in turn, so when several are flagged
                        // the last one wins.
                        if ("Y".equals(kCodeEntity.getDefaultFlag())) {
                            String kCode = CommonUtil2.toJsonString(kCodeEntity);
                            PrefsStore.getInstance().putString("print_default_kcode", "");
                            PrefsStore.getInstance().putString("print_default_kcode", kCode);
                        }
                    }
                }
            }
        });
    }

    /**
     * 获取已打印列表
     */
    public final void loadWaitPrintList() {
        RequestWaitPrintParameter parameter = new RequestWaitPrintParameter();
        // Plain loads carry the filters only; the keyword search path adds a fast-search term
        // before the same fill.
        fillFilterParams(parameter);
        requestWaitPrint(parameter);
    }

    /**
     * Copies the platform, source and date filters into a list request. The printed status and
     * waybill status are always set to the printed values. A non-"YTO" platform sends the selected
     * platform and mall only when one is chosen; "YTO" sends its own code and the source.
     */
    public final void fillFilterParams(RequestWaitPrintParameter parameter) {
        parameter.setPrinted("PRINTED_ORDER");
        parameter.setWaybillPrintStatus(1);
        if (isOtherPlatform) {
            if (selectedPlatform != null) {
                parameter.setPaltformCode(selectedPlatform.getPaltformCode());
                parameter.setMallId(selectedPlatform.getMallCode());
            }
        } else {
            parameter.setPaltformCode("YTO");
            parameter.setSource(printSource);
        }
        // 按下单时间查询
        if (! usePrintTime) {
            // 时间控件为空时默认查询当天
            parameter.setPrintStartTime("");
            parameter.setPrintEndTime("");
            // Each date field is widened to a full day, the start at 00:00:00 and the end at
            // 23:59:59, so equal start and end dates cover that whole day; without date views both
            // bounds fall back to today.
            if (startDateView != null && endDateView != null) {
                parameter.setStartTime(startDateView.getText().toString() + " 00:00:00");
                parameter.setEndTime(endDateView.getText().toString() + " 23:59:59");
            } else {
                parameter.setStartTime(DateUtils.getDateOffset(0) + " 00:00:00");
                parameter.setEndTime(DateUtils.getDateOffset(0) + " 23:59:59");
            }
        } else {
            // 按打印时间查询
            parameter.setStartTime("");
            parameter.setEndTime("");
            if (startDateView != null && endDateView != null) {
                parameter.setPrintStartTime(startDateView.getText().toString() + " 00:00:00");
                parameter.setPrintEndTime(endDateView.getText().toString() + " 23:59:59");
            } else {
                parameter.setPrintStartTime(DateUtils.getDateOffset(0) + " 00:00:00");
                parameter.setPrintEndTime(DateUtils.getDateOffset(0) + " 23:59:59");
            }
        }
    }

    /**
     * Runs a keyword search with the current filters; an empty or blank keyword only shows a toast
     * and sends nothing. It does not change pageNum or isRefreshing, which its callers set.
     */
    public final void searchByKeyword() {
        String keyword = et_input_search_key1.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            toast("请先输入搜索内容！");
        } else {
            RequestWaitPrintParameter parameter = new RequestWaitPrintParameter();
            parameter.setFastSearch(keyword);
            fillFilterParams(parameter);
            requestWaitPrint(parameter);
        }

    }

    /**
     * Adds paging and sends the request to the endpoint of the current mode. The new-version
     * request also copies the keyword and printed status into the field names that endpoint reads
     * and derives the create type from the source; the old version hides the total line, which
     * only the new reply fills.
     */
    public final void requestWaitPrint(RequestWaitPrintParameter parameter) {
        parameter.setPageSize(pageSize);
        parameter.setPageNum(pageNum);
        RequestParameter requestParameter = new RequestParameter();
        if (useNewVersion) {
            if ("EWM".equals(parameter.getSource())) {
                parameter.setCreateType(60);
            } else {
                parameter.setCreateType(0);
            }
            parameter.setKeyWord(parameter.getFastSearch());
            parameter.setPrintStatus(parameter.getPrinted());
            String encryptText = CommonUtil2.toBase64Json(parameter);
            requestParameter.setEncryptText(encryptText);
            requestNewPrintList(requestParameter);
        } else {
            mTotalData.setVisibility(View.GONE);
            String encryptText = CommonUtil2.toBase64Json(parameter);
            requestParameter.setEncryptText(encryptText);
            requestWaitPrintList(requestParameter);
        }
    }

    /**
     * Fetches the print templates for the organization's user and keeps the one flagged as default
     * both in defaultTemplate and in PrefsStore; with no organization the login id stays unset.
     */
    public void loadDefaultTemplate() {
        RequestPrintTemplateParameter parameter = new RequestPrintTemplateParameter();
        if (CMApplication.getInstance().getOrganize() != null) {
            parameter.setLoginId(CMApplication.getInstance().getOrganize().getUserId());
        }
        String encryptText = CommonUtil2.toBase64Json(parameter);
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setEncryptText(encryptText);
        Call<ResponseBody> requestCall = HttpClient.getInstance().getApi()
                .getPrintTemplates(requestParameter);
        HttpClient.getInstance().enqueue(requestCall, new RequestCallback2() {
            @Override
            public void fail(String msg, int code) {
                toast(msg);
            }

            @Override
            public void success(String msg, String data) {
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                Gson gson = new Gson();
                templateList = (List<PrintTemplateEntity>) gson
                        .fromJson(data, new TypeToken<List<PrintTemplateEntity>>() {
                        }.getType());
                if (templateList != null && templateList.size() > 0) {
                    for (PrintTemplateEntity tempEntity : templateList) {
                        // When several templates are flagged "Y", the last one becomes the
                        // default.
                        if ("Y".equals(tempEntity.getDefaultFlag())) {
                            defaultTemplate = tempEntity;
                            String template = CommonUtil2.toJsonString(defaultTemplate);
                            PrefsStore.getInstance().putString("print_default_template", "");
                            PrefsStore.getInstance().putString("print_default_template", template);
                        }
                    }
                }
            }
        });
    }

    /**
     * Requests a page of the new-version list, shows progress, and on reply either replaces or
     * extends newPrintItems depending on isRefreshing. Callbacks arriving after the activity has
     * begun finishing are ignored, so views are never touched once it closes.
     */
    public final void requestNewPrintList(RequestParameter requestParameter) {
        showProgress();
        Call<ResponseBody> requestCall = HttpClient.getInstance().getApi()
                .getNewPrintList(requestParameter);
        HttpClient.getInstance().enqueue(requestCall, new RequestCallback2() {
            @Override
            public void fail(String msg, int errorCode) {
                if (isFinishing()) {
                    return;
                }
                setSearchVisible(false);
                hideLoading();
                mRefreshLayout.setLoading(false);
                mRefreshLayout.setRefreshing(false);
                toast(msg);
                // A failed load-more steps pageNum back so the next scroll to the end asks for the
                // same page again; a failed refresh keeps the rows already shown.
                if (!isRefreshing) {
                    pageNum--;
                }
            }

            @Override
            public void success(String msg, String response) {
                if (isFinishing()) {
                    return;
                }
                hideLoading();
                if (mRefreshLayout != null) {
                    mRefreshLayout.setLoading(false);
                    mRefreshLayout.setRefreshing(false);
                }
                setSearchVisible(false);
                // An empty body ends the request with the spinners stopped but the list untouched.
                if (TextUtils.isEmpty(response)) {
                    return;
                }
                RespNewPrintData respData = new Gson().fromJson(response, RespNewPrintData.class);
                if (respData != null) {
                    totalCount = respData.getTotal();
                    List<RespNewPrintListItem> list = respData.getResultData();
                    // A refresh reply clears the shared selection and the row list before the new
                    // rows are added, and resets the counter and the select-all box.
                    if (isRefreshing) {
                        checkedItems.clear();
                        newPrintItems.clear();
                        resetPrintState();
                    } else {
                        // A load-more that returns no rows keeps the current rows, tells the user
                        // there is no more data, and steps pageNum back so another scroll asks for
                        // the same page again.
                        if (newPrintItems.size() > 0 && list.size() <= 0) {
                            toast("没有更多数据了！");
                            pageNum--;

                            return;
                        }
                    }

                    // Header text shows the total and the filter's date range as formatted by
                    // DateUtils.formatDate; without date views both ends of the range are today.
                    if (startDateView != null && endDateView != null) {
                        mTotalData.setVisibility(View.VISIBLE);
                        String startDate = startDateView.getText().toString();
                        String endDate = endDateView.getText().toString();
                        startDate = DateUtils.formatDate(startDate);
                        endDate = DateUtils.formatDate(endDate);
                        String dateStr = startDate + "-" + endDate;
                        mTotalData.setText("共" + totalCount + "条数据 " + "(" + dateStr + ")");
                    } else {
                        mTotalData.setVisibility(View.VISIBLE);
                        String startDate = DateUtils.formatDate(DateUtils.getDateOffset(0));
                        String endDate = DateUtils.formatDate(DateUtils.getDateOffset(0));
                        String dateStr = startDate + "-" + endDate;
                        mTotalData.setText("共" + totalCount + "条数据 " + "(" + dateStr + ")");
                    }
                    newPrintItems.addAll(list);
                    if (newPrintItems.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        wait_print_bottom_frameLayout.setVisibility(View.GONE);
                        // Only the first page reinstalls the adapter and clears the background, so
                        // later pages just extend the list in place.
                        if (pageNum < 2) {
                            recyclerView.setBackground(null);
                            recyclerView.setAdapter(newPrintAdapter);
                        }
                        newPrintAdapter.setList(newPrintItems);
                    } else {
                        showEmptyList();
                    }
                }
            }
        });
    }

    /**
     * Swaps the search button and the filter opener: the keyboard listener shows the search button
     * while typing, and list replies hide it again.
     */
    public final void setSearchVisible(boolean isShow) {
        mTopSearchTv.setVisibility(isShow?View.VISIBLE:View.GONE);
        mTopSelectFilterLayout.setVisibility(isShow?View.GONE:View.VISIBLE);
    }

    /**
     * Requests a page of the old-version list and fills waitPrintItems; the reply body is a plain
     * JSON array of rows. Like the new-version path, callbacks that arrive while the activity is
     * finishing do nothing.
     */
    public final void requestWaitPrintList(RequestParameter requestParameter) {
        showProgress();
        Call<ResponseBody> requestCall = HttpClient.getInstance().getApi()
                .getWaitPrintList(requestParameter);
        HttpClient.getInstance().enqueue(requestCall, new RequestCallback2() {
            @Override
            public void fail(String msg, int errorCode) {
                if (isFinishing()) {
                    return;
                }
                setSearchVisible(false);
                hideLoading();
                mRefreshLayout.setLoading(false);
                mRefreshLayout.setRefreshing(false);
                toast(msg);
                // A failed refresh empties the list and the selection. A failed load-more keeps
                // the rows already shown and is asked for again by the next load.
                if (isRefreshing) {
                    checkedItems.clear();
                    waitPrintItems.clear();
                    resetPrintState();
                } else {
                    pageNum--;
                }
                showEmptyList();
            }

            @Override
            public void success(String msg, String response) {
                if (isFinishing()) {
                    return;
                }

                hideLoading();
                if (mRefreshLayout != null) {
                    mRefreshLayout.setLoading(false);
                    mRefreshLayout.setRefreshing(false);
                }
                setSearchVisible(false);
                if (TextUtils.isEmpty(response)) {
                    return;
                }

                Gson gson = new Gson();
                List<WaitPrintListItem> list = gson.fromJson(response,
                        new TypeToken<List<WaitPrintListItem>>() {
                        }.getType());
                // Rows are replaced on refresh and appended on load-more; the select-all box is
                // cleared whenever fewer rows are checked than shown.
                if (isRefreshing) {
                    checkedItems.clear();
                    waitPrintItems.clear();
                    resetPrintState();
                }
                waitPrintItems.addAll(list);
                if (waitPrintItems.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    wait_print_bottom_frameLayout.setVisibility(View.VISIBLE);
                    // Rows whose logistic number is in the static checkedItems list get their
                    // check back; the inner loop stops at the first match, so only one row per
                    // number is marked.
                    if (checkedItems != null && checkedItems.size() > 0) {
                        int size = checkedItems.size();
                        for (int i = 0; i < size; i++) {
                            String logisticNo = checkedItems.get(i).getLogisticNo();
                            for (WaitPrintListItem item : waitPrintItems) {
                                if (item.getLogisticNo().equals(logisticNo)) {
                                    item.setCheckedFlag(true);
                                    break;
                                }
                            }
                        }
                    }
                    // Only the first page reinstalls the adapter and the background, so appended
                    // pages keep the current scroll state.
                    if (pageNum < 2) {
                        recyclerView
                                .setBackground(getResources().getDrawable(R.drawable.empty_bg));
                        recyclerView.setAdapter(printedAdapter);
                    }
                    printedAdapter.setList(waitPrintItems);
                    if (checkedItems.size() < waitPrintItems.size()) {
                        mBottomCkb.setChecked(false);
                    }
                    if (! isRefreshing) {
                        // After a load-more the list scrolls to the first new row. Example: 50
                        // rows shown and 50 more arrive, the list holds 100, and position 100 - 50
                        // = 50 is shown.
                        recyclerView.scrollToPosition(waitPrintItems.size() - list.size());
                    }
                } else {
                    showEmptyList();
                }
            }
        });
    }

    /**
     * Hides the list and bottom bar and shows the base class's empty state with the no-data icon
     * and text.
     */
    public final void showEmptyList() {
        recyclerView.setVisibility(View.GONE);
        showLoadingResource(R.mipmap.icon_no_goods, R.string.no_data);
        wait_print_bottom_frameLayout.setVisibility(View.GONE);
    }

    /**
     * Starts a reprint run: disables the print button, collects the selected items, screens them
     * locally, and sends the remainder in batches of up to ten. Each batch reply is printed and
     * counted by updateBatchResult, which reports once all batches are done. The button and
     * progress are released in each batch callback, or right away when nothing passes screening.
     */
    public void printSelectedOrders() {
        showProgress();
        if (mBottomPrintBtn != null) {
            mBottomPrintBtn.setEnabled(false);
        }
        // New lists per run, so counts and error rows from a previous run do not carry over;
        // errorOrders keeps growing across this run's batches.
        List<PrintedChekedItemBean> list = collectCheckedItems();
        printableItems = new ArrayList<>();
        failedOrders = new ArrayList<>();
        errorOrders = new ArrayList<>();

        for (PrintedChekedItemBean bean : list) {
            // Only "YTO" and "YTO_ZD" count as own platforms, and only "YTO" counts as own
            // carrier; anything else is rejected with the PC-printing message.
            if (! TextUtils.isEmpty(bean.getPlatformCode())) {
                isOwnPlatform = "YTO".equals(bean.getPlatformCode())
                        || "YTO_ZD".equals(bean.getPlatformCode());
            }
            if (! TextUtils.isEmpty(bean.getCpCode())) {
                isOwnCarrier = "YTO".equals(bean.getCpCode());
            }
            if (! isOwnPlatform || ! isOwnCarrier) {
                currentError = new ApplyOrderErrorEntity();
                currentError.setErrorMessage("该运单类型不支持移动端重打，请去pc端打印");
                currentError.setLogisticNo(bean.getLogisticNo());
                failedOrders.add(currentError);
                continue;
            }

            // 签单返还订单不支持重打
            if (1 == bean.getOrderType()) {
                currentError = new ApplyOrderErrorEntity();
                currentError.setErrorMessage("移动端不支持签单返还原单重打");
                currentError.setLogisticNo(bean.getLogisticNo());
                failedOrders.add(currentError);
                continue;
            }

            // The two listed face codes only accept "YTO_ZD" orders; any other template only
            // accepts "YTO" orders whose arrive flag is not "6".
            if (defaultTemplate != null && ("66660005".equals(defaultTemplate.getFaceCode())
                    || "66660007".equals(defaultTemplate.getFaceCode()))) {
                if (! "YTO_ZD".equals(bean.getPlatformCode())) {
                    currentError = new ApplyOrderErrorEntity();
                    currentError.setErrorMessage("此订单不支持使用标准示例时效模板原单重打");
                    currentError.setLogisticNo(bean.getLogisticNo());
                    failedOrders.add(currentError);
                    continue;
                }
            } else {
                if (! "YTO".equals(bean.getPlatformCode())) {
                    currentError = new ApplyOrderErrorEntity();
                    currentError.setErrorMessage("此订单不支持使用示例快递标准模板原单重打");
                    currentError.setLogisticNo(bean.getLogisticNo());
                    failedOrders.add(currentError);
                    continue;
                }
                if ("6".equals(bean.getArriveFlag())) {
                    currentError = new ApplyOrderErrorEntity();
                    currentError.setErrorMessage("该运单类型不支持移动端重打，请去pc端打印");
                    currentError.setLogisticNo(bean.getLogisticNo());
                    failedOrders.add(currentError);
                    continue;
                }
            }

            printableItems.add(bean);
        }

        // When every selected item was rejected, the result is reported here. Batching below is
        // then skipped, because printableItems is empty, so the button and progress are released.
        if (printableItems.size() == 0) {
            if (mBottomPrintBtn != null) {
                mBottomPrintBtn.setEnabled(true);
            }
            hideLoading();
        }
        // Only when every item was rejected locally does onAllFailed report; if nothing was
        // selected at all, nothing is shown.
        if (printableItems.size() == 0 && failedOrders.size() != 0) {
            onAllFailed();
        }

        orderList = new ArrayList<>();
        int singleCount = 1;
        if (printableItems.size() > 0) {
            // 每批最多10单
            if (printableItems.size() < 10) {
                singleCount = printableItems.size();
            } else {
                singleCount = 10;
            }
            // Example: 23 printable items give 23 / 10 = 2 batches plus one for the remainder of
            // 3, so three requests; singleCount starts at 10 and drops to the remaining count once
            // fewer than ten are left.
            totalBatches = printableItems.size() / 10;
            if (printableItems.size() % 10 > 0) {
                totalBatches += 1;
            }
            List<PrintedChekedItemBean> temp1 = new ArrayList<>();
            // Each pass copies the first singleCount items into temp1, builds and sends one
            // request, then removes those items so the next pass starts at the following ones.
            for (int k = 0; k < totalBatches; k++) {
                // Only logistic number, mail number and id are copied; the request needs no more
                // per order.
                for (int i = 0; i < singleCount && printableItems.get(i) != null; i++) {
                    PrintedChekedItemBean ordersBean = new PrintedChekedItemBean();
                    ordersBean.setLogisticNo(printableItems.get(i).getLogisticNo());
                    ordersBean.setMailNo(printableItems.get(i).getMailNo());
                    ordersBean.setId(printableItems.get(i).getId());
                    temp1.add(ordersBean);
                }
                AppLogger.info("两次for遍历 = ", temp1);

                // Fixed flags mark a repeat application for a "YTO" waybill; the mall platform
                // code and batch flag depend on which list version is in use.
                RequestOrderInfoParameter parameter = new RequestOrderInfoParameter();
                parameter.setAgainApply("Y");
                parameter.setNewFlag("N");
                parameter.setCpCode("YTO");
                if (useNewVersion) {
                    parameter.setMallPlatformCode("YTO_DIY");
                    parameter.setIsBatchApply("N");
                } else {
                    parameter.setMallPlatformCode("YTO");
                    parameter.setIsBatchApply("Z");
                }

                // The template decides the platform code sent, matching the screening rule above,
                // so an item reaching this point always fits the chosen template.
                if (defaultTemplate != null && (defaultTemplate.getFaceCode()
                        .equals("66660005") || defaultTemplate.getFaceCode().equals("66660007"))) {
                    parameter.setPlatformCode("YTO_ZD");
                } else {
                    parameter.setPlatformCode("YTO");
                }
                // Without a default customer code the platform value is sent as an empty string.
                if (defaultKCode != null && ! TextUtils.isEmpty(defaultKCode.getKcode())) {
                    parameter.setPlatformValue(defaultKCode.getKcode());
                } else {
                    parameter.setPlatformValue("");
                }
                parameter.setIsOutsideSender(false);
                parameter.setTempUrl("");
                // Reads user info without a null check, unlike the detail links, so a user must be
                // logged in before printing.
                parameter.setUserId(CMApplication.getInstance().getUserInfo().getUserId());
                // Sender fields are sent only for non-"YTO" platforms and only when an address was
                // picked in the address dialog.
                if (selectedAddress != null && isOtherPlatform) {
                    parameter.setSendProvince(selectedAddress.getProvName());
                    parameter.setSendCity(selectedAddress.getCityName());
                    parameter.setSendDist(selectedAddress.getCountyName());
                    parameter.setSendAddress(selectedAddress.getAddress());
                    parameter.setSendMobile(selectedAddress.getMobile());
                    parameter.setSendName(selectedAddress.getName());
                }
                for (int i = 0; i < temp1.size(); i++) {
                    currentOrder = new RequestOrderInfoParameter.OrderListBean();
                    currentOrder.setLogisticNo(temp1.get(i).getLogisticNo());
                    currentOrder.setMailNo(temp1.get(i).getMailNo());
                    currentOrder.setId(temp1.get(i).getId());
                    orderList.add(currentOrder);
                }
                parameter.setOrderList(orderList);
                // The order list is encoded here, before the request is queued, which is why
                // clearing orderList at the end of the pass leaves this request unchanged.
                String encryptText = CommonUtil2.toBase64Json(parameter);
                RequestParameter requestParameter = new RequestParameter();
                requestParameter.setEncryptText(encryptText);
                Call<ResponseBody> requestCall = null;
                if (useNewVersion) {
                    requestCall = HttpClient.getInstance().getApi().applyOrderNew(requestParameter);
                } else {
                    requestCall = HttpClient.getInstance().getApi().applyOrderOld(requestParameter);

                }
                // Both outcomes re-enable the print button and hide progress, then call
                // updateBatchResult, so a failed batch still counts toward finishedBatches and the
                // final report still appears.
                HttpClient.getInstance().enqueue(requestCall, new RequestCallback2() {
                    @Override
                    public void fail(String msg, int errorCode) {
                        if (mBottomPrintBtn != null) {
                            mBottomPrintBtn.setEnabled(true);
                        }
                        hideLoading();
                        AppLogger.info("WaitPrintOrderActivity_bq_fail",
                                "msg = " + msg + "errorCode = " + errorCode);
                        toast(msg);
                        // A failed batch contributes no printed rows; its items are not added to
                        // errorOrders, so they are not in the failure count.
                        printableDetails = new ArrayList<>();
                        updateBatchResult();
                    }

                    @Override
                    public void success(String msg, String data) {
                        if (mBottomPrintBtn != null) {
                            mBottomPrintBtn.setEnabled(true);
                        }
                        hideLoading();
                        if (TextUtils.isEmpty(data)) {
                            printableDetails = new ArrayList<>();
                            updateBatchResult();
                            return;
                        }
                        Gson gson = new Gson();
                        AppLogger.info("WaitPrintOrderActivity_bq_success", data);
                        orderDetailList = gson.fromJson(data,
                                new TypeToken<List<ApplyOrderEntity.CustomerOrderInfoDetailEntity>>() {
                                }.getType());
                        // 区分可打印订单与错误订单
                        printableDetails = new ArrayList<>();
                        // A reply row is printable only when it has no error message and its
                        // carrier code is "YTO"; every other row becomes an error entry, using the
                        // server's message or a generic one when the message is empty.
                        if (orderDetailList != null && orderDetailList.size() > 0) {
                            for (ApplyOrderEntity.CustomerOrderInfoDetailEntity entity : orderDetailList) {
                                if (TextUtils.isEmpty(entity.getErrorMsg())) {
                                    if ("YTO".equals(entity.getCpCode())) {
                                        printableDetails.add(entity);
                                        continue;
                                    }
                                }
                                ApplyOrderErrorEntity errorEntity = new ApplyOrderErrorEntity();
                                errorEntity.setErrorMessage(TextUtils.isEmpty(entity.getErrorMsg())?
                                        "此订单不支持原单重打" : entity.getErrorMsg());
                                errorEntity.setLogisticNo(entity.getLogisticNo());
                                errorOrders.add(errorEntity);
                            }
                        }
                        // Index state is reset per batch before its beans are printed.
                        printIndex = 0;
                        printedIndexes.clear();
                        buildPrintBeansAndPrint();
                    }
                });
                // Removal relies on the equals of PrintedChekedItemBean, because temp1 holds new
                // copies rather than the items taken from printableItems.
                printableItems.removeAll(temp1);
                temp1.clear();
                orderList.clear();
                // Shrinks the last batch to the items left, e.g. 3 after two full batches of 10
                // from 23.
                if (printableItems.size() < singleCount) {
                    singleCount = printableItems.size();
                }
            }
        }
    }

    /**
     * 汇总每批打印结果，全部批次完成后提示成功与失败数量
     */
    public final void updateBatchResult() {
        // Reloads the list after every batch, then adds the batch's printable rows to
        // successCount. Once the last batch is in, it adds the local rejections, shows a toast for
        // a single failure with no success or else a result dialog, and resets the counters for
        // the next run. Example: batches of 8 printed plus 2 errors and 3 printed plus 0 errors,
        // with 1 local rejection, end at success 11 and failures 3.
        onRefresh();
        int printedCount = printableDetails == null? 0 : printableDetails.size();
        int failedCount = errorOrders == null? 0 : errorOrders.size();
        successCount += printedCount;
        // Assignment, not addition, because errorOrders already holds every server-side rejection
        // of this run.
        failCount = failedCount;
        finishedBatches++;
        // Reports once per run; counts only match if every batch calls this method exactly once.
        if (finishedBatches == totalBatches) {
            failCount += failedOrders.size();

            errorOrders.addAll(failedOrders);
            // A lone failure with no success shows just its message; otherwise the dialog offers
            // the error list when any error exists.
            if (failCount == 1 && successCount == 0) {
                toast(errorOrders.get(0).errorMessage);
            } else {
                if (failCount > 0) {
                    showResultDialog("提示",
                            "打印成功:<font color='#3BB950'>" + successCount
                                    + "</font>   打印失败:<font color='#F35252'>" + failCount
                                    + "</font> <br>打印机未出纸，请在打印机页面尝试重新启用。",
                            true);
                } else {
                    showResultDialog("提示",
                            "打印成功:<font color='#3BB950'>" + successCount
                                    + "</font> <br>打印机未出纸，请在打印机页面尝试重新启用。",
                            false);
                }

            }
            // Counters and the picked address are reset so the next run starts from zero and asks
            // for a sender address again.
            clearSelectedAddress();
            successCount = 0;
            failCount = 0;
            finishedBatches = 0;
            printableDetails.clear();
        }
    }

    /**
     * Turns each printable reply row into a PrintBean, sends it to PrintAgent with the default
     * template's face code, and records its index. Afterwards the selection state is reset, and
     * updateBatchResult counts the batch; with no printable rows only the count runs.
     */
    public final void buildPrintBeansAndPrint() {
        String goodsName = "";
        String goodNum = "";
        // The bean list is reused between batches: created on first use, cleared afterwards.
        if (printableDetails != null && printableDetails.size() > 0) {
            if (printBeans == null) {
                printBeans = new ArrayList<>();
            } else {
                printBeans.clear();
            }
            for (ApplyOrderEntity.CustomerOrderInfoDetailEntity entity : printableDetails) {
                PrintBean printBean = new PrintBean();
                printBean.setPromiseType(entity.getPromiseType());
                printBean.setShortAddress(entity.getShortAddress());

                //面单编号
                printBean.setAirWayBillNo(entity.getMailNo());
                printBean.setBarCode(entity.getMailNo());
                //录入信息
                printBean.setSenderName(entity.getSendName());
                // 当寄件人电话号码为空时优先显示坐机号码
                if (! TextUtils.isEmpty(entity.getSendMobile())) {
                    // Mobile numbers go through StringUtils.maskAfterThree; without a mobile the
                    // landline goes through maskAfterFour, so the label never shows an empty
                    // number when a landline exists.
                    printBean.setSenderMobile(StringUtils.maskAfterThree(entity.getSendMobile()));
                } else {
                    printBean.setSenderMobile(StringUtils.maskAfterFour(entity.getSendPhone()));
                }
                printBean.setSenderAddress(entity.getSendFullAddress());
                printBean.setReceiveName(entity.getReceiveName());
                // Checked inside the loop after the sender fields are set, so a missing template
                // stops with a toast before anything is sent to the printer.
                if (defaultTemplate == null) {
                    toast(R.string.print_default_template_error);
                    return;
                }
                // Without a receiver mobile, the masked landline goes into the receive-phone field
                // instead of the mobile field.
                if (! TextUtils.isEmpty(entity.getReceiveMobile())) {
                    printBean.setReceiveMobile(StringUtils.maskAfterThree(entity.getReceiveMobile()));
                } else {
                    printBean.setReceivePhone(StringUtils.maskAfterFour(entity.getReceivePhone()));
                }
                printBean.setReceiveAddress(entity.getReceiveFullAddress());
                // Names are cut to nine characters for the label; with no goods the name is blank
                // and the number 0, which also skips parsing an empty count.
                Map<String, String> goodsInfo = buildGoodsInfo(true, entity.getGoodsInfoList());
                goodsName = goodsInfo.get("goodsName");
                goodNum = goodsInfo.get("goodNum");
                if (entity.getGoodsInfoList() == null || entity.getGoodsInfoList().size() <= 0) {
                    goodsName = "";
                }
                printBean.setGoodsName(goodsName);
                printBean.setNumber(
                        entity.getGoodsInfoList() == null || entity.getGoodsInfoList().size() <= 0?
                                0 : Integer.parseInt(goodNum));
                // 备注
                printBean.setRemark(entity.getRemark());

                // The support value fills both the premium and the goods value fields.
                printBean.setPremium(entity.getSupportValue());
                //保价
                printBean.setGoodsValue(entity.getSupportValue());
                // 付款方式
                printBean.setMonthMoneyType(new Byte("3"));
                //应收运费
                printBean.setArriveFreight(entity.getApvalue());
                // 重量
                printBean.setWeight("" + entity.getWeight());
                // 取件码
                printBean.setGotCode("");
                // A collection amount of zero or less prints as an empty field rather than "0.0".
                printBean.setCollection(
                        entity.getAgentValue() <= 0.0 ? "" : "" + entity.getAgentValue());
                printBean.setOrderNumber(entity.getLogisticNo());
                printBean.setCollectName("");
                printBeans.add(printBean);
                // Printing is handed off per bean; completion is reported later through
                // PrintEvent, which onMessageEvent handles.
                PrintAgent.getInstance().printWaybill(printBean, defaultTemplate.getFaceCode());
                printedIndexes.add(printIndex);
                printIndex++;
            }
            resetPrintState();
        }
        updateBatchResult();
    }

    /**
     * Clears the selection counter, print index, bottom count label and select-all box; the rows'
     * own check flags are left as they are.
     */
    public final void resetPrintState(){
        checkedCount = 0;
        printIndex = 0;
        mBottomSelectedNumTv.setText("");
        mBottomCkb.setChecked(false);
    }

    /**
     * 所有订单均不可打印时提示失败结果
     */
    public final void onAllFailed() {
        // Reports a run where every item was rejected before sending: one failure shows its
        // message, several show a dialog with zero successes. The rejections are copied into
        // errorOrders so the dialog's confirm button can open the error list.
        onRefresh();
        int failedCount = failedOrders == null? 0 : failedOrders.size();
        if (printableItems.size() == 0 && failedOrders.size() != 0) {
            errorOrders = new ArrayList<>();
            errorOrders.addAll(failedOrders);
            if (failedCount == 1) {
                toast(failedOrders.get(0).errorMessage);
            } else {
                showResultDialog("提示",
                        "打印成功:  <font color='#3BB950'> 0 </font>   打印失败:<font color='#F35252'>"
                                + failedCount
                                + "</font> <br>若打印机未出纸，请在打印机页面尝试重新链接。",
                        true);
            }
            clearSelectedAddress();
        }
    }

    /**
     * Shows an HTML result message; the confirm button reads as "check now" when errorOrders holds
     * entries, and the cancel button is shown with the common confirm text only when isReprint is
     * true, otherwise its text is empty.
     */
    public void showResultDialog(String title, String message, boolean isReprint) {
        ConfirmDialog confirmDialog = new ConfirmDialog(this).setTitle(title)
                .setMessage(message)
                .setCentered(false);
        confirmDialog.setConfirmText(errorOrders != null && errorOrders.size() > 0 ?
                getString(R.string.btn_check_now) :
                getString(com.netease.nim.uikit.R.string.common_confirm));
        confirmDialog.setCancelText(isReprint?getString(com.netease.nim.uikit.R.string.common_confirm):"")
                .setCallback(new ConfirmListener() {
                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // Confirm hands errorOrders to PrintedErrorInforActivity through its
                        // static setter before starting it, so the error page reads the list from
                        // there.
                        if (errorOrders.size() > 0) {
                            dialog.dismiss();
                            PrintedErrorInforActivity.setErrorOrders(errorOrders);
                            startActivity(
                                    new Intent(PrintedOrderActivity.this, PrintedErrorInforActivity.class));
                        } else {
                            dialog.dismiss();
                        }
                    }
                })
                .show();
    }

    /**
     * Decides whether printing can start: a stored default customer code with print key "Y" prints
     * straight away, one without opens the key dialog, and no stored code offers the settings
     * page.
     */
    public void checkKCodeAndPrint() {
        String kCodeJson = PrefsStore.getInstance().getString2("print_default_kcode");
        if (! TextUtils.isEmpty(kCodeJson)) {
            // The stored JSON becomes defaultKCode here, which printSelectedOrders and
            // submitPrintKey then use.
            defaultKCode = new Gson().fromJson(kCodeJson, KCodeEntity.class);
            if ("Y".equals(defaultKCode.getPrintKey())) {
                printSelectedOrders();
            } else {
                showKeyDialog(defaultKCode.getKcode());
            }
        } else {
            showNoKCodeDialog();
        }
    }

    /**
     * Offers to open PrintSettingActivity, where a sender account can be set; giving up does
     * nothing.
     */
    public final void showNoKCodeDialog() {
        new ConfirmDialog(this).setTitle(getString(R.string.alert)).setMessage(
                getString(R.string.alert_sender_account_not_exist_desc))
                .setConfirmText(getString(R.string.btn_go_setting))
                .setCancelText(getString(R.string.btn_giveup))
                .setCallback(new ConfirmListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        startActivity(PrintSettingActivity.class);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                    }
                })
                .show();
    }

    /**
     * Builds the key dialog from resource ids given as raw numbers, with the customer code in its
     * message. In the click switch the case for the first listed id only closes the dialog, and
     * the case for the second reads the typed text and calls submitPrintKey.
     */
    public final void showKeyDialog(String kCode) {
        String message = kCode + "未绑定秘钥,请咨询网点获取";
        secretKeyDialog = new ButtonDialog(
                this,
                R.layout.dialog_binding,
                new int[] {2131298083, 2131298084, 2131298087, 2131298089},
                2131296739,
                2131298087,
                message,
                new ButtonDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(ButtonDialog dialog, View v) {
                        switch (v.getId()) {
                            case 2131298083:
                                dialog.dismiss();
                                break;
                            case 2131298084:
                                String key = secretKeyDialog.getInputText();
                                submitPrintKey(key);
                                break;
                            default:
                                break;
                        }
                    }
                },
                false);
        secretKeyDialog.setTitle("提示");
        secretKeyDialog.show();
    }

    /**
     * Sets the print-time option as selected, matching the initial usePrintTime of true, and wires
     * the search box: the keyboard search action and the top search button both restart from page
     * 1 with the typed keyword.
     */
    @Override
    public void initView() {
        mTvPrintOrderTime.setVisibility(View.VISIBLE);
        setSelectedStyle(mTvPrintOrderTime, R.drawable.bg_select, com.talnelin.nim.R.color.white);
        setSelectedStyle(mTvCreateOrderTime, R.drawable.filter_def, R.color.colorPrimary);
        // Returning true consumes the keyboard's search action; other actions are left to the
        // default handling.
        et_input_search_key1.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 在这里执行搜索操作
                    pageNum = 1;
                    searchByKeyword();
                    isRefreshing = true;
                    return true;
                }
                return false;
            }
        });
        et_input_search_key1.setDelImgCallBack(this);
        mTopSearchTv.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                pageNum = 1;
                searchByKeyword();
                isRefreshing = true;
            }
        });
        // While the keyboard is up, the search button replaces the filter opener; when it hides
        // they swap back.
        KeyboardHeightWatcher.watch(this, new KeyboardHeightWatcher.KeyboardListener() {
            @Override
            public void onKeyboardShown(int height) {
                // 处理键盘弹出事件
                setSearchVisible(true);
            }

            @Override
            public void onKeyboardHidden(int height) {
                // 处理键盘隐藏事件
                setSearchVisible(false);
            }
        });

    }

    /**
     * Entry to a reprint from both the bottom button and a row's print action. A closed printer
     * connection is forced open first; non-"YTO" platforms then need a sender address, "YTO" goes
     * straight to the customer-code check.
     */
    public void checkPrintAgentAndPrint() {
        if (! PrintAgent.getInstance().isOpen()) {
            PrintAgent.getInstance().coerceOpenBluetooth();
        }
        if (isOtherPlatform) {
            if (canShowAddress) {
                canShowAddress = false;
                showAddressDialog(this);
            }
        } else {
            checkKCodeAndPrint();
        }
    }

    /**
     * Fetches the sender address list once at start-up; the address dialog can only open after
     * this reply has stored at least one row.
     */
    public void loadAddresses() {
        RequestAddressParameter parameter = new RequestAddressParameter();
        String encryptText = CommonUtil2.toBase64Json(parameter);
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setEncryptText(encryptText);
        Call<ResponseBody> requestCall = HttpClient.getInstance().getApi()
                .getAddressList(requestParameter);
        HttpClient.getInstance().enqueue(requestCall, new RequestCallback2() {
            @Override
            public void fail(String msg, int code) {
                toast(msg);
            }

            @Override
            public void success(String msg, String data) {
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                Gson gson = new Gson();
                // Rows are kept only when non-empty, so a reply with no rows leaves any earlier
                // list in place.
                AddressEntity entity = gson.fromJson(data, AddressEntity.class);
                if (entity.getRows() != null && entity.getRows().size() > 0) {
                    addressList = entity.getRows();
                }
            }
        });
    }

    /**
     * Shows the address list in a bottom dialog; sending requires a picked address and then
     * continues with checkKCodeAndPrint. Without loaded addresses only a toast appears, and
     * canShowAddress stays false until the window regains focus.
     */
    public final void showAddressDialog(Context context) {
        if (addressList != null && addressList.size() > 0) {
            // The previous pick is cleared first so the dialog never opens with a stale address
            // already chosen.
            clearSelectedAddress();
            addressDialog = new Dialog(context, R.style.alg_dialog);
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.dialog_select_addresses, null);
            TextView sendTv = view.findViewById(R.id.select_addr_send);
            TextView closeTv = view.findViewById(R.id.select_addr_close);
            RecyclerView addressRv = view.findViewById(R.id.address_rv);
            addressAdapter = new SelectAdressAdapter(context,
                    new SelectAdressAdapter.OnItemCheckedListener() {
                        @Override
                        public void onItemChecked(boolean isChecked, SelectAddressEntity address,
                                int position) {
                            if (isChecked) {
                                selectedAddress = address;
                            } else {
                                selectedAddress = null;
                            }
                        }
                    });
            addressRv.setAdapter(addressAdapter);
            addressAdapter.setList(addressList);
            sendTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Send is refused until an address is checked, because printSelectedOrders
                    // copies its fields into each batch.
                    if (selectedAddress == null) {
                        toast("请选择寄件地址！");
                    } else {
                        checkKCodeAndPrint();
                        addressDialog.dismiss();
                    }
                }
            });
            closeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearSelectedAddress();
                    addressDialog.dismiss();
                }
            });
            addressDialog.setContentView(view);
            Window window = addressDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            // The dialog sits at the bottom of the screen, lifted 20 pixels from the edge.
            lp.y = 20;
            window.setAttributes(lp);
            addressDialog.show();
        } else {
            toast("获取地址信息有误！暂时不能选择！");
        }
    }

    /**
     * Also clears the entity's own checked flag, which the address adapter displays, so a reopened
     * dialog shows nothing checked.
     */
    public final void clearSelectedAddress() {
        if (selectedAddress != null) {
            selectedAddress.setCheckedFlag(false);
            selectedAddress = null;
        }
    }

    /**
     * Builds the list of items to print as new beans. In single mode it copies the chosen row's
     * codes, arrive flag and order type; otherwise it takes every checked row of the old-version
     * adapter, copying order sn and tracking number for non-"YTO" platforms and logistic and mail
     * numbers for "YTO". An empty or missing source yields an empty list.
     */
    public final List<PrintedChekedItemBean> collectCheckedItems() {
        List<PrintedChekedItemBean> checkedItems = new ArrayList<>();
        if (isSinglePrint) {
            if (selectedPrintItem != null) {
                currentItem = new PrintedChekedItemBean();
                currentItem.setId(selectedPrintItem.getId());
                currentItem.setLogisticNo(selectedPrintItem.getOrderCode());
                currentItem.setMailNo(selectedPrintItem.getMailNo());
                currentItem.setPlatformCode(selectedPrintItem.getPlatformCode());
                currentItem.setCpCode(selectedPrintItem.getExpressCode());
                currentItem.setArriveFlag(selectedPrintItem.getArriveFlag());
                currentItem.setOrderType(selectedPrintItem.getOrderType());
                checkedItems.add(currentItem);
            }
        } else {
            if (printedAdapter != null && printedAdapter.getmDataList() != null
                    && printedAdapter.getmDataList().size() > 0) {
                for (WaitPrintListItem entity : printedAdapter.getmDataList()) {
                    if (entity.isCheckedFlag()) {
                        currentItem = new PrintedChekedItemBean();
                        currentItem.setId(entity.getId());
                        if (isOtherPlatform) {
                            currentItem.setLogisticNo(entity.getOrderSn());
                            currentItem.setMailNo(entity.getTrackingNumber());
                        } else {
                            currentItem.setLogisticNo(entity.getLogisticNo());
                            currentItem.setMailNo(entity.getMailNo());
                        }
                        currentItem.setPlatformCode(entity.getPlatformCode());
                        currentItem.setCpCode(entity.getCpCode());
                        checkedItems.add(currentItem);
                    }
                }
            }
        }
        return checkedItems;
    }

    /**
     * Releases the date picker before the base class tears down the activity.
     */
    @Override
    public void onDestroy() {
        if (datePicker != null) {
            datePicker.release();
            datePicker = null;
        }
        super.onDestroy();
    }

    /**
     * The back arrow first closes an open filter panel; only when the panel is hidden does it
     * leave the screen.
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
     * Called by an adapter on each row toggle; the counter moves by one and the select-all box is
     * synced with whether every row of the current mode is checked. Example: with 3 rows, checking
     * all three sets it; unchecking one then leaves 2 of 3 and clears it.
     */
    @Override
    public void onCheckedChanged(boolean isChecked) {
        if (isChecked) {
            checkedCount++;
        } else {
            checkedCount--;
        }
        if (useNewVersion) {
            if (checkedCount != newPrintItems.size() && mBottomCkb.isChecked()) {
                mBottomCkb.setChecked(false);
            } else if (! mBottomCkb.isChecked() && checkedCount == newPrintItems.size()) {
                mBottomCkb.setChecked(true);
            }
        } else {
            if (checkedCount != waitPrintItems.size() && mBottomCkb.isChecked()) {
                mBottomCkb.setChecked(false);
            } else if (! mBottomCkb.isChecked() && checkedCount == waitPrintItems.size()) {
                mBottomCkb.setChecked(true);
            }
        }
        // The bottom bar appears once anything is checked but is not hidden again here when the
        // count drops to zero.
        if (checkedCount > 0) {
            wait_print_bottom_frameLayout.setVisibility(View.VISIBLE);
        }
        mBottomSelectedNumTv.setText("(" + checkedCount + ")");
    }

    /**
     * Opens a date wheel for one of the two date fields, starting at that field's date or today
     * when the text does not parse. A picked date is written back only if the start stays on or
     * before the end and DateUtils.isRangeOverLimit accepts the span; otherwise a toast explains
     * and the field is unchanged.
     */
    public void showDatePicker(View view, boolean isStart) {
        DateUtils.isStartAfter(startDateView.getText().toString().trim(),
                endDateView.getText().toString().trim());
        int[] time = DateUtils
                .parseDate(((TextView) view).getText().toString().trim());
        if (time == null) {
            time = DateUtils.parseDate(DateUtils.formatToday("yyyy-MM-dd"));
        }
        // The old picker is dropped without release and a new one is built each time.
        if (datePicker != null) {
            datePicker = null;
        }
        datePicker = new DatePickerDialog(this);
        datePicker.setDividerVisible(true);
        datePicker.setLoopEnabled(true);
        datePicker.setCornerRadius(DisplayUtils.dp2px(this, 10.0F));
        datePicker.setCanceledOnTouchOutside(false);
        datePicker.setLineSpacing(3.0F);
        datePicker.setTextSize(14);
        datePicker.setTopPadding(16);
        datePicker.setCenterPadding(16);
        datePicker.setTextColor(getResources().getColor(com.talnelin.nim.R.color.color_333333));
        datePicker.setDividerColor(getResources().getColor(2131100092));
        datePicker.setBottomLineColor(getResources().getColor(2131100092));
        datePicker.setSelectedTextColor(getResources().getColor(2131100092));
        datePicker.setUnselectedTextColor(getResources().getColor(2131100092));
        datePicker.setCancelTextColor(getResources().getColor(2131100092));
        datePicker.setOffset(0.0F);
        datePicker.setTitle(isStart? "开始日期" : "截止日期");
        int[] today = DateUtils.parseDate(DateUtils.formatToday("yyyy-MM-dd"));
        datePicker.setDefaultDate(today[0], today[1], today[2]);
        // The earliest selectable date is 1 January of the field's year minus ten, e.g. ten years
        // back from the shown year.
        datePicker.setMinDate(time[0] - 10, 1, 1);
        datePicker.setSelectedDate(time[0], time[1], time[2]);
        datePicker.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(String year, String month, String day) {
                String date = year + "-" + month + "-" + day;

                // The start check compares the new start with the current end; the end check
                // compares the current start with the new end, so both paths test the same
                // ordering.
                if (isStart) {
                    if (DateUtils
                            .isStartAfter(date, endDateView.getText().toString().trim())) {
                        toast("开始日期不能大于截止日期");
                        return;
                    }
                    if (DateUtils
                            .isRangeOverLimit(endDateView.getText().toString().trim(), date)) {
                        toast("最长可查时间跨度31天的订单");
                        return;
                    }
                } else {
                    if (DateUtils
                            .isStartAfter(startDateView.getText().toString().trim(), date)) {
                        toast("开始日期不能大于截止日期");
                        return;
                    }
                    if (DateUtils
                            .isRangeOverLimit(date, startDateView.getText().toString().trim())) {
                        toast("最长可查时间跨度31天的订单");
                        return;
                    }
                }
                ((TextView) view).setText(date);
            }
        });
        // As each wheel moves, the title shows the partly chosen date built from the wheel just
        // moved and the picker's other two values.
        datePicker.setOnPartSelectedListener(new DatePickerDialog.OnPartSelectedListener() {
            @Override
            public void onYearSelected(int index, String year) {
                String date = year +
                        "-" + datePicker.getMonth() +
                        "-" + datePicker.getDay();
                datePicker.setTitle(date);
            }

            @Override
            public void onMonthSelected(int index, String month) {
                String date = datePicker.getYear() +
                        "-" + month +
                        "-" + datePicker.getDay();
                datePicker.setTitle(date);
            }

            @Override
            public void onDaySelected(int index, String day) {
                String date = datePicker.getYear() +
                        "-" + datePicker.getMonth() +
                        "-" + day;
                datePicker.setTitle(date);
            }
        });
        datePicker.show();
    }

    /**
     * Applies a background drawable and text color. The cast to GradientDrawable means the layout
     * argument must be a shape drawable, and the view must be a TextView.
     */
    public final void setSelectedStyle(View view, int layout, int color) {
        GradientDrawable drawable = (GradientDrawable) ContextCompat
                .getDrawable(view.getContext(), layout);
        ((TextView) view).setTextColor(getResources().getColor(color));
        view.setBackgroundDrawable(drawable);
    }

    /**
     * Handles the buttons bound here by annotation and the filter views registered with
     * setOnClickListener(this), one case per id.
     */
    @Override
    @OnClick({R.id.btn_bottom_print, R.id.iv_order_version, R.id.rl_get_order_btn, 2131297429,
            R.id.ll_rest_order, R.id.print_search_img, R.id.tv_create_order_time,
            R.id.tv_print_order_time})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_bottom_print:
                // Batch print needs at least one checked row; it clears isSinglePrint so the
                // adapter's checked rows are used.
                if (checkedCount > 0) {
                    isSinglePrint = false;
                    checkPrintAgentAndPrint();
                } else {
                    toast("请选择要打印的数据!");
                }
                break;
            // Toggling the list version swaps the icon, resets the filters to that version's
            // defaults, sets the bottom bar, and refreshes so the first page reinstalls the right
            // adapter.
            case R.id.iv_order_version:
                if (useNewVersion) {
                    useNewVersion = false;
                    ivChangeLstVersion.setImageResource(2131231123);
                    wait_print_bottom_frameLayout.setVisibility(View.VISIBLE);
                    resetFilter();
                } else {
                    useNewVersion = true;
                    resetFilter();
                    wait_print_bottom_frameLayout.setVisibility(View.GONE);
                    ivChangeLstVersion.setImageResource(2131231115);
                }
                onRefresh();
                break;
            case R.id.rl_get_order_btn:
                loadWaitPrintList();
                break;
            case R.id.tv_Reset:
                resetFilter();
                break;
            case R.id.tv_Search:
                // Searching refuses a start date after the end date; otherwise it clears the
                // keyword, loads page 1 and closes the panel.
                if (DateUtils
                        .isStartAfter(startDateView.getText().toString().trim(),
                                endDateView.getText().toString().trim())) {
                    toast("开始日期不能大于截止日期");
                    return;
                }
                et_input_search_key1.setText("");
                isRefreshing = true;
                pageNum = 1;
                loadWaitPrintList();
                print_filter_framelayout.setVisibility(View.GONE);
                break;
            case 2131297429:
                print_filter_framelayout.setVisibility(View.GONE);
                break;
            // Quick ranges in offsets from today: today only, offset -1 only, offsets -6 to 0,
            // offsets -29 to 0; each highlights its own button.
            case R.id.day_of_one:
                startDateView.setText(DateUtils.getDateOffset(0));
                endDateView.setText(DateUtils.getDateOffset(0));
                selectFilterView(v, quickDateViews);
                break;
            case R.id.day_of_two:
                startDateView.setText(DateUtils.getDateOffset(-1));
                endDateView.setText(DateUtils.getDateOffset(-1));
                selectFilterView(v, quickDateViews);
                break;
            case R.id.ip_days_oneweek:
                startDateView.setText(DateUtils.getDateOffset(-6));
                endDateView.setText(DateUtils.getDateOffset(0));
                selectFilterView(v, quickDateViews);
                break;
            case R.id.ip_days_onemonth:
                startDateView.setText(DateUtils.getDateOffset(-29));
                endDateView.setText(DateUtils.getDateOffset(0));
                selectFilterView(v, quickDateViews);
                break;
            // Picking a custom date unhighlights all quick-range buttons, since the range no
            // longer matches one.
            case R.id.start_date:
                showDatePicker(v, true);
                selectFilterView(null, quickDateViews);
                break;
            case R.id.end_date:
                showDatePicker(v, false);
                selectFilterView(null, quickDateViews);
                break;
            // The first source button stores "ALL" and the second stores "EWM".
            case R.id.print_source_ewm:
                printSource = "ALL";
                selectFilterView(v, sourceViews);
                break;
            case R.id.print_source_flat:
                printSource = "EWM";
                selectFilterView(v, sourceViews);
                break;
            // Both the filter strip and the search icon hide the keyboard before showing the
            // filter panel.
            case R.id.ll_rest_order:
            case R.id.print_search_img:
                KeyboardUtils.hideKeyboard(v);
                print_filter_framelayout.setVisibility(View.VISIBLE);
                break;
            // resetFilter runs first because it sets usePrintTime and both styles for the version;
            // the lines after it then override them with the chosen time type.
            case R.id.tv_create_order_time:
                resetFilter();
                usePrintTime = false;
                setSelectedStyle(mTvCreateOrderTime, R.drawable.bg_select, com.talnelin.nim.R.color.white);
                setSelectedStyle(mTvPrintOrderTime, R.drawable.filter_def, R.color.colorPrimary);
                break;
            case R.id.tv_print_order_time:
                resetFilter();
                usePrintTime = true;
                setSelectedStyle(mTvPrintOrderTime, R.drawable.bg_select, com.talnelin.nim.R.color.white);
                setSelectedStyle(mTvCreateOrderTime, R.drawable.filter_def, R.color.colorPrimary);
                break;
            default:
        }
    }

    /**
     * A regained window focus, such as after the address dialog closes, allows the address dialog
     * to be shown again.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            canShowAddress = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PrintEvent<String> event) {
        // 打印机打印完成回调
        if (event.getCode() == 33) {
            // The current index is recorded before printIndex is set to the bean count; with that
            // value the size test below holds, so each such event resets the selection and reloads
            // the list.
            printedIndexes.add(printIndex);
            // The print service posts 33 once, when its queue has run empty.
            printIndex = printBeans.size();
            if (printBeans.size() <= printIndex) {
                resetPrintState();
                loadWaitPrintList();
            }
        }
    }

    /**
     * Back with the filter panel open only closes the panel; skipping super for this key keeps the
     * activity from handling back.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (print_filter_framelayout.getVisibility() == View.VISIBLE)) {
            print_filter_framelayout.setVisibility(View.GONE);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The bottom print bar is shown only in the old-version list, where rows can be checked for
     * batch printing.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (useNewVersion) {
            wait_print_bottom_frameLayout.setVisibility(View.GONE);
        } else {
            wait_print_bottom_frameLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clearing the search text reloads the list from page 1.
     */
    @Override
    public void fastSearchDelCallBack() {
        // Clearing the text reloads with the filters only, as a refresh from the first page.
        pageNum = 1;
        isRefreshing = true;
        loadWaitPrintList();
    }

    /**
     * Pull-to-refresh re-enables load-more and reloads from page 1, keeping a typed keyword as a
     * fast-search term so the refreshed list matches what the user searched.
     */
    @Override
    public void onRefresh() {
        // 设置刷新
        mRefreshLayout.setLoadEnable(true);
        pageNum = 1;
        isRefreshing = true;
        // A non-empty keyword adds a fast-search term to the same filter fill that a plain load
        // uses.
        String keyword = et_input_search_key1.getText().toString().trim();
        if (! TextUtils.isEmpty(keyword)) {
            RequestWaitPrintParameter parameter = new RequestWaitPrintParameter();
            parameter.setFastSearch(keyword);
            fillFilterParams(parameter);
            requestWaitPrint(parameter);
        } else {
            loadWaitPrintList();
        }
    }

    /**
     * Load-more asks for the next page with the same filters and keyword; the reply handlers
     * append instead of replace because isRefreshing is cleared.
     */
    @Override
    public void onLoad() {
        // 设置加载更多
        pageNum++;
        isRefreshing = false;
        String keyword = et_input_search_key1.getText().toString().trim();
        if (! TextUtils.isEmpty(keyword)) {
            RequestWaitPrintParameter parameter = new RequestWaitPrintParameter();
            parameter.setFastSearch(keyword);
            fillFilterParams(parameter);
            requestWaitPrint(parameter);
        } else {
            loadWaitPrintList();
        }
    }

    /**
     * Prints one row from the new-version list: it marks single mode and remembers the row so
     * collectCheckedItems builds a one-item list from it.
     */
    public void printSingleOrder(RespNewPrintListItem item) {
        isSinglePrint = true;
        selectedPrintItem = item;
        if (selectedPrintItem != null) {
            checkPrintAgentAndPrint();
        } else {
            toast("请选择要打印的数据!");
        }
    }

    /**
     * Passed to PrintedListAdapter so taps on a row's detail link reach this activity, which opens
     * the detail web page for it.
     */
    public interface OnDetailClickListener {
        void onDetailClick(WaitPrintListItem item);
    }

}
