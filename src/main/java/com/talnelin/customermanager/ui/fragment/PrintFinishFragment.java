/*
 * Shows the already-printed orders as a paged, pull-to-refresh list, with quick search, a filter
 * panel (date range by print time or by order time, plus order-type tags), multi-select, reprint,
 * copy, tracking and delete actions. Each list query is built by setParameter and then
 * getListData, which Base64-encodes it and hands it to getNewListData; that reply either replaces
 * mNewListItem or appends to it, depending on isRefresh. The fields pageNum, isRefresh and
 * mSelectNum and the two filter date labels are shared by paging, selection and the filter panel.
 * showFilterPage must run before the first query, because the queries read those date labels.
 * Printing hands the checked rows to PrintUtil, whose finish listener calls onRefresh.
 */
package com.talnelin.customermanager.ui.fragment;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalnerix.calendar.view.RangeCalendarView;
import com.weldevan.base.BaseDialog;
import com.weldevan.widget.view.ClearEditText;
import com.tencent.mmkv.MMKV;
import com.talnelin.customermanager.CMApplication;
import com.talnelin.customermanager.entity.RequestParameter;
import com.talnelin.customermanager.entity.print.PrintedChekedItemBean;
import com.talnelin.customermanager.entity.print.RespNewPrintData;
import com.talnelin.customermanager.entity.print.RespNewPrintListItem;
import com.talnelin.customermanager.entity.requestentity.ReqManyWaybill;
import com.talnelin.customermanager.entity.requestentity.print.RequestWaitDelParameter;
import com.talnelin.customermanager.entity.requestentity.print.RequestWaitPrintParameter;
import com.talnelin.customermanager.ui.activity.printv2.PrintOrderActivityV2;
import com.talnelin.customermanager.ui.adapter.NewPrintListAdapter;
import com.talnelin.customermanager.ui.common.CommonActivity;
import com.talnelin.customermanager.ui.common.CommonWebViewActivity;
import com.talnelin.customermanager.ui.common.MyLazyFragment;
import com.talnelin.customermanager.ui.widget.loadrefreshlayout.RecyclerRefreshLayout;
import com.talnelin.customermanager.utils.PrintUtil;
import com.talnelin.nim.R;
import com.talnelin.printer.print.PrintAgent;

import app.core.common.helper.KeyboardUtils;
import app.dialog.ConfirmDialog;
import app.dialog.ConfirmListener;
import app.main.core.ui.filter.FilterFlowLayout;
import lib.picker.widget.option.OptionPicker;
import picker.dialog.DatePickerDialog;
import com.talnelin.customermanager.ui.widget.loadrefreshlayout.RecyclerRefreshLayout.OnLoadListener;
import app.common.manager.util.DateUtils;
import app.util2.PrefsStore;
import app.util2.CommonUtil2;
import app.util2.ClipboardUtil2;
import app.util2.ApiConfig;
import app.home.menu.print.PrintOrderListener;
import app.network.HttpClient;
import app.network.RequestCallback2;
import app.calendar.model.bean.CalendarDay;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 已完成打印
 */
public class PrintFinishFragment extends MyLazyFragment<CommonActivity> implements NewPrintListAdapter
        .CheckedChangeListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, OnLoadListener,
        ClearEditText.DelImgCallBack {
    /**
     * Quick-search box. Its IME search action and its clear-icon callback (fastSearchDelCallBack)
     * both restart paging at page 1.
     */
    @BindView(R.id.prntSearchEt) public ClearEditText et_input_search_key1;//搜索框
    @BindView(R.id.mRefreshLayout) public RecyclerRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView) public RecyclerView recyclerView;
    @BindView(R.id.mBottomCkb) public CheckBox mBottomCkb;
    @BindView(R.id.mBottomSelectedNumTv) public TextView mBottomSelectedNumTv;
    @BindView(R.id.mBottomPrintBtn) public Button mBottomPrintBtn;
    @BindView(R.id.wait_print_bottom_frameLayout) public LinearLayout wait_print_bottom_frameLayout;
    @BindView(R.id.bottomSelectLayout) public LinearLayout bottomSelectLayout;
    @BindView(R.id.print_filter_framelayout) public FrameLayout print_filter_framelayout;
    @BindView(R.id.tv_collapse) public TextView tv_collapse;
    @BindView(R.id.print_search_img) public AppCompatImageView print_search_img;//筛选按钮
    @BindView(R.id.mTvCreateOrderTime) public TextView mTvCreateOrderTime;//按下单时间筛选
    @BindView(R.id.mTvPrintOrderTime) public TextView mTvPrintOrderTime;//按打印时间筛选
    @BindView(R.id.mTvCreateOrderTimeLine) public View mTvCreateOrderTimeLine;
    @BindView(R.id.mTvPrintOrderTimeLine) public View mTvPrintOrderTimeLine;
    /**
     * Static, so it is shared by every instance of this fragment and outlives any one of them. It
     * is cleared on each refresh reply and read to re-check rows when isBackToWaitPrint is set.
     */
    private static List<PrintedChekedItemBean> userSelectOrder = new ArrayList<>();
    /**
     * Begin and end date labels of the filter panel. Their text is split on "-" into year, month
     * and day elsewhere. They stay null until filterTimeAra runs, and the code falls back to
     * computed dates while they are null.
     */
    private TextView mFiltBegiTime;
    private TextView mFiltEndTime;
    private NewPrintListAdapter newPrintListAdapter;
    /**
     * Tracks the bottom select-all checkbox. It is flipped by the touch listener in initData
     * rather than by the checkbox itself.
     */
    public boolean isSelectAllFlag = false;//是否全选标志
    /**
     * Rows accumulated over every loaded page. It is cleared only when a refresh reply arrives, so
     * load-more appends to it.
     */
    public List<RespNewPrintListItem> mNewListItem = new ArrayList<>();//网络查询数据集合
    private PrintUtil printUtil;
    public RangeCalendarView rangeCalendarView;//选择日期控件
    /**
     * Quick-date buttons in the order filterTimeAra adds them: yesterday, today, last seven days,
     * last thirty days. filterResetByPlatformCode relies on index 1 being today.
     */
    public List<View> filterTimeViewList;
    public List<View> filterYMDViewList;
    private FilterFlowLayout flowLayout;
    /**
     * Reset to "ALL" by filterResetBtnHandler.
     */
    public String orderWaySelect = "ALL";//订单渠道
    /**
     * Order-type codes "1" to "6", toggled by the tag buttons built in dynamicAddView and sent
     * with every list query.
     */
    public List<String> appMultiQuery = new ArrayList<>();//订单类型筛选条件
    /**
     * Selects which pair of time fields setParameter fills. The other pair is sent as empty
     * strings.
     */
    private boolean isPrintTime = true;//按打印时间还是下单时间，true是按打印时间，false是下单时间
    /**
     * Number of checked rows. It is adjusted by onCheckedChanged, set to the list size or 0 by
     * select-all, and zeroed by setBottomSelectNum.
     */
    private int mSelectNum = 0;//选择条目数量
    /**
     * Fixed page size of 50 rows for every list request.
     */
    private int pageSize = 50;
    /**
     * One-based page index. onLoad increments it before requesting. It is stepped back when a
     * load-more returns an empty page or fails, so the next load asks for the same page again.
     */
    private int pageNum = 1;
    /**
     * Read by the reply handler to decide between replacing the list and appending to it. It is
     * also read to decide whether a failure rolls pageNum back.
     */
    private boolean isRefresh = true;//网络请求下拉刷新标志，true:下拉刷新 false : 上拉加载更多
    private int totalCount = 0;//相应数据总数
    /**
     * This fragment only dismisses and clears this picker in onDestroyView.
     */
    private DatePickerDialog picker = null;

    @Override
    public int getLayoutId() {
        return 2131493097;
    }

    @Override
    public void initView() {
        // Wires pull-to-refresh to onRefresh and bottom auto-load to onLoad.
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadListener(this);
        mRefreshLayout.setAutoLoad(true);

        // An IME search resets paging to page 1 and runs a quick search. Returning true consumes
        // the action so the keyboard does not also handle it; any other action is passed on.
        et_input_search_key1.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                pageNum = 1;
                getDataFromSearchStr();
                isRefresh = true;
                return true;
            }
            return false;
        });
        // Clearing the box through its delete icon reloads the filter-only list via
        // fastSearchDelCallBack.
        et_input_search_key1.setDelImgCallBack(this);
    }

    @Override
    public void initData() {
        // The adapter reports per-row check changes back through this fragment's onCheckedChanged
        // and row actions through this listener. The delete, update and print callbacks are left
        // empty here.
        newPrintListAdapter =
                new NewPrintListAdapter(getActivity(), this, new PrintOrderListener() {

                    public void delOrder(RespNewPrintListItem orderBean) {
                    }

                    public void updateOrder(RespNewPrintListItem orderBean) {

                    }

                    @Override
                    public void printOrder(RespNewPrintListItem entity) {

                    }

                    @Override
                    public void clickOrder(RespNewPrintListItem entity) {
                        // The detail page gets a date window. It uses the filter labels when they
                        // exist; otherwise it uses the last seven days, from getDate(-6) to
                        // getDate(0) inclusive. The start is padded to 00:00:00 and the end to
                        // 23:59:59, so both end days are covered completely.
                        String endTime;
                        String startTime;
                        if (mFiltBegiTime != null && mFiltEndTime != null) {
                            startTime = mFiltBegiTime.getText().toString() + " 00:00:00";
                            endTime = mFiltEndTime.getText().toString() + " 23:59:59";
                        } else {
                            startTime = DateUtils.getDate(-6) + " 00:00:00";
                            endTime = DateUtils.getDate(0) + " 23:59:59";
                        }
                        String url;
                        String userCode = "";
                        // With no logged-in user or organisation, userCode and groupId are sent as
                        // empty strings instead of failing.
                        if (CMApplication.getInstance().getUserInfo() != null) {
                            userCode = CMApplication.getInstance().getUserInfo().getUserId();
                        }
                        String groupId = "";
                        if (CMApplication.getInstance().getOrganize() != null) {
                            groupId = CMApplication.getInstance().getOrganize().getGroupId();
                        }
                        // The row id is sent twice, as id and as advanceQueryId, and the order
                        // code is sent as logisticNo. The values are concatenated into the query
                        // string as they are.
                        url = new StringBuffer()
                                .append(ApiConfig.baseUrl + "/oddNumberDetails/ordinaryIndexNew?token=" + CMApplication.getInstance().getToken())
                                .append("&userCode=" + userCode)
                                .append("&id=" + entity.getId() + "&paltformCode=" + entity.getPaltformCode()
                                        + "&logisticNo=" + entity.getOrderCode() + "&advanceQueryId=" + entity.getId() +
                                        "&startTime=" + startTime + "&endTime=" + endTime)
                                .append("&groupId=" + groupId)
                                .toString();

                        CommonWebViewActivity.start(getActivity(), url);
                        // Clears the host's needRefresh flag, so onResume on return from the web
                        // page does not reload the list because of that flag alone.
                        PrintOrderActivityV2.needRefresh = false;
                    }

                    @Override
                    public void copyWaybillInfo(RespNewPrintListItem entity) {
                        // A mailNoSize above 1 means the order has several waybill numbers. In
                        // that case they are fetched and all copied (type 2). Otherwise the single
                        // mail number is copied directly.
                        if (entity != null && !TextUtils.isEmpty(entity.getMailNoSize()) && Integer.parseInt(entity.getMailNoSize()) > 1) {
                            queryManyWaybill(entity, 2);
                        } else {
                            ClipboardUtil2.copyText(entity.getMailNo());
                            toast("复制成功");

                        }
                    }

                    @Override
                    public void moreEvent(RespNewPrintListItem entity) {
                        showItemMorePrintModelDialog(entity);
                    }

                    @Override
                    public void logisticsQuery(RespNewPrintListItem entity) {
                        // Several waybills lead to a picker (type 4) so one can be chosen for
                        // tracking. Otherwise the row's mail number is tracked through the host
                        // activity.
                        if (entity != null && !TextUtils.isEmpty(entity.getMailNoSize()) && Integer.parseInt(entity.getMailNoSize()) > 1) {
                            queryManyWaybill(entity, 4);
                        } else {
                            ((CommonActivity) getActivity()).checkTrackingNumber(entity.getMailNo());
                        }
                    }
                }, true, true);
        recyclerView.setAdapter(newPrintListAdapter);

        // On ACTION_DOWN the handler returns true, which consumes the touch so the checkbox does
        // not toggle itself. The flag is flipped by hand, every row is marked, and the counter
        // becomes the row count or 0. For example, 50 loaded rows give "(50)". Other touch actions
        // are not consumed.
        mBottomCkb.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                isSelectAllFlag = !isSelectAllFlag;
                mBottomCkb.setChecked(isSelectAllFlag);
                mSelectNum = isSelectAllFlag ? mNewListItem.size() : 0;
                for (RespNewPrintListItem SearchOrderBean : mNewListItem) {
                    SearchOrderBean.setCheckedFlag(isSelectAllFlag);
                }
                mBottomSelectedNumTv.setText("(" + mSelectNum + ")");
                // Pushes the re-flagged rows back into the adapter so the checkboxes redraw.
                newPrintListAdapter.setList(mNewListItem);
                return true;
            } else {
                return false;
            }
        });

        // The filter panel is built first, so the labels already hold today's date. The first
        // query therefore covers today only, by print time.
        showFilterPage();
        getDataFromFilterCondition();
    }

    @Override
    public void onRefresh() {
        // Restarts at page 1 in refresh mode. With text in the search box, the quick search is
        // combined with the current filter parameters; with an empty box, only the filter is used.
        pageNum = 1;
        isRefresh = true;
        String inpuStr = et_input_search_key1.getText().toString().trim();
        if (!TextUtils.isEmpty(inpuStr)) {
            RequestWaitPrintParameter requestWaitPrintParameter = new RequestWaitPrintParameter();
            requestWaitPrintParameter.setFastSearch(inpuStr);
            setParameter(requestWaitPrintParameter);
            getListData(requestWaitPrintParameter);
        } else {
            getDataFromFilterCondition();
        }
    }

    @Override
    public void onLoad() {
        // Requests the next page with the same search-or-filter choice as onRefresh. isRefresh is
        // false, so the reply is appended to the loaded rows.
        pageNum++;
        isRefresh = false;
        String inpuStr = et_input_search_key1.getText().toString().trim();
        if (!TextUtils.isEmpty(inpuStr)) {
            RequestWaitPrintParameter requestWaitPrintParameter = new RequestWaitPrintParameter();
            requestWaitPrintParameter.setFastSearch(inpuStr);
            setParameter(requestWaitPrintParameter);
            getListData(requestWaitPrintParameter);
        } else {
            getDataFromFilterCondition();
        }
    }

    /**
     * 快速查询的网络查询
     */
    private void getDataFromSearchStr() {
        String inputStr = et_input_search_key1.getText().toString().trim();
        // An empty or blank input only shows a toast and sends no request.
        if (TextUtils.isEmpty(inputStr)) {
            toast("请先输入搜索内容！");
        } else {
            RequestWaitPrintParameter requestWaitPrintParameter = new RequestWaitPrintParameter();
            requestWaitPrintParameter.setFastSearch(inputStr);
            setParameter(requestWaitPrintParameter);
            getListData(requestWaitPrintParameter);
        }
    }

    /**
     * 通过筛选条件进行网络请求
     */
    private void getDataFromFilterCondition() {
        // Builds a request with no fast-search text, so only the filter conditions from
        // setParameter apply.
        RequestWaitPrintParameter requestWaitPrintParameter = new RequestWaitPrintParameter();
        setParameter(requestWaitPrintParameter);
        getListData(requestWaitPrintParameter);
    }

    /**
     * 设置请求参数
     */
    private void setParameter(@NonNull RequestWaitPrintParameter requestWaitPrintParameter) {
        // Every request asks for printed orders with waybill print status 1 and a fixed platform
        // code, whichever filters are set.
        requestWaitPrintParameter.setPrinted("PRINTED_ORDER");//PRINTED_ORDER 已完成
        requestWaitPrintParameter.setWaybillPrintStatus(1);
        requestWaitPrintParameter.setPaltformCode("YTO");
        // Print-time mode blanks the order-time fields and sends the label dates as a whole-day
        // print-time range. For example, labels D1 and D2 become D1 00:00:00 to D2 23:59:59. While
        // the labels are null, only today is covered.
        if (isPrintTime) {
            requestWaitPrintParameter.setStartTime("");
            requestWaitPrintParameter.setEndTime("");
            if (mFiltBegiTime != null && mFiltEndTime != null) {
                requestWaitPrintParameter.setPrintStartTime(mFiltBegiTime.getText().toString() + " " +
                        "00:00:00");
                requestWaitPrintParameter.setPrintEndTime(mFiltEndTime.getText().toString() + " " +
                        "23:59:59");
            } else {
                requestWaitPrintParameter.setPrintStartTime(DateUtils.getDate(0) + " " +
                        "00:00:00");
                requestWaitPrintParameter.setPrintEndTime(DateUtils.getDate(0) + " " +
                        "23:59:59");
            }
        } else {
            // Order-time mode is the mirror image: the print-time fields are blank and the same
            // whole-day range goes into the order-time fields.
            requestWaitPrintParameter.setPrintStartTime("");
            requestWaitPrintParameter.setPrintEndTime("");
            if (mFiltBegiTime != null && mFiltEndTime != null) {
                requestWaitPrintParameter.setStartTime(mFiltBegiTime.getText().toString() + " 00:00:00");
                requestWaitPrintParameter.setEndTime(mFiltEndTime.getText().toString() + " 23:59:59");
            } else {
                requestWaitPrintParameter.setStartTime(DateUtils.getDate(0) + " 00:00:00");
                requestWaitPrintParameter.setEndTime(DateUtils.getDate(0) + " 23:59:59");
            }
        }
    }

    /**
     * 订单查询
     */
    private void getListData(@NonNull RequestWaitPrintParameter requestParameter) {
        // Stamps the current paging and order-type codes onto the request just before it is sent,
        // so callers only set the search and filter fields.
        requestParameter.setPageSize(pageSize);
        requestParameter.setPageNum(pageNum);
        requestParameter.setAppMultiQuery(appMultiQuery);

        RequestParameter parameter1 = new RequestParameter();
        // The search text and the printed state are copied under a second pair of field names, so
        // the same values go out twice.
        requestParameter.setKeyWord(requestParameter.getFastSearch());
        requestParameter.setPrintStatus(requestParameter.getPrinted());

        // Only the wrapper is posted. The whole request is serialized to JSON, Base64-encoded, and
        // placed in its encryptText field.
        parameter1.setEncryptText(CommonUtil2.toBase64Json(requestParameter));
        getNewListData(parameter1);
    }

    /**
     * 获取打印列表数据新接口
     */
    private void getNewListData(RequestParameter parameter1) {
        // The loading indicator shown here is cleared by showComplete in both the success and the
        // fail callback, unless the activity is already gone.
        showLoading();
        Call<ResponseBody> call = HttpClient.getInstance().getApi().queryPrintOrderList(parameter1);
        HttpClient.getInstance().enqueue(call, new RequestCallback2(){
            @Override
            public void success(String msg, String data) {
                // The reply may arrive after the host activity is finishing. In that case nothing
                // is touched, not even the isBackToWaitPrint flag.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                showComplete();
                // Stops both the load-more and the pull-to-refresh spinners, whichever of them
                // started the request.
                if (mRefreshLayout != null) {
                    mRefreshLayout.setLoading(false);
                    mRefreshLayout.setRefreshing(false);
                }
                // An empty payload leaves the current list unchanged and only clears the
                // return-from-wait-print flag.
                if (TextUtils.isEmpty(data)) {
                    PrefsStore.getInstance().putBoolean("isBackToWaitPrint", false);
                    return;
                }
                RespNewPrintData bean = new Gson().fromJson(data, RespNewPrintData.class);
                if (bean != null) {
                    totalCount = bean.getTotal();
                    List<RespNewPrintListItem> resultData = bean.getResultData();
                    // A refresh reply clears the static selection, the rows and the bottom counter
                    // before the new page is added. A load-more page that comes back empty after
                    // rows are already shown gives a toast and steps pageNum back. An empty first
                    // page falls through to the empty-state view instead.
                    if (isRefresh) {
                        userSelectOrder.clear();
                        mNewListItem.clear();
                        setBottomSelectNum();
                    } else if (mNewListItem.size() > 0 && resultData.size() <= 0) {
                        toast("没有更多数据了！");
                        pageNum--;
                        return;
                    }
                    //标题区总记录
                    String dateWhere;
                    // The header date text uses the filter labels when they exist. Otherwise it
                    // shows the last seven days, computed from getDate(-6) and getDate(0).
                    if (mFiltBegiTime != null && mFiltEndTime != null) { //筛选过
                        dateWhere = DateUtils.toQueryDate(mFiltBegiTime.getText().toString()) + "-" +
                                DateUtils.toQueryDate(mFiltEndTime.getText().toString());
                    } else {
                        dateWhere = DateUtils.toQueryDate(DateUtils.getDate(-6)) + "-" + DateUtils.toQueryDate
                                (DateUtils.getDate(0));
                    }
                    // Casts the host to PrintOrderActivityV2 to update its total counter, so the
                    // fragment assumes that host whenever it is attached.
                    if (getActivity() != null) {
                        ((PrintOrderActivityV2) getActivity()).mTotalData.setVisibility(View.VISIBLE);
                        ((PrintOrderActivityV2) getActivity()).mTotalData.setText("共" + totalCount + "条数据 (" + dateWhere + ")");
                    }

                    // Appends the page. After a refresh the list was just cleared, so the result
                    // is the first page only.
                    mNewListItem.addAll(resultData);
                    if (mNewListItem.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        wait_print_bottom_frameLayout.setVisibility(View.VISIBLE);
                        // When coming back from the wait-print screen, each remembered order
                        // re-checks the first loaded row whose order code equals its logistic
                        // number. Only the row flags change; mSelectNum is not recounted here.
                        if (PrefsStore.getInstance().getBoolean("isBackToWaitPrint") && userSelectOrder != null && userSelectOrder.size() > 0) {
                            int selectLen = userSelectOrder.size();
                            for (int i = 0; i < selectLen; i++) {
                                String logisticNo = userSelectOrder.get(i).getLogisticNo();
                                for (RespNewPrintListItem orderDetailBean : mNewListItem) {
                                    if (orderDetailBean.getOrderCode().equals(logisticNo)) {
                                        orderDetailBean.setCheckedFlag(true);
                                        break;
                                    }
                                }
                            }
                        }
                        // Only a first-page reply clears the list background and re-attaches the
                        // adapter. Later pages just replace the adapter's data.
                        if (pageNum < 2) {
                            recyclerView.setBackground(null);
                            recyclerView.setAdapter(newPrintListAdapter);
                        }

                        newPrintListAdapter.setList(mNewListItem);


                        // Clears select-all whenever fewer remembered orders exist than rows.
                        // Because a refresh empties userSelectOrder, any non-empty refreshed list
                        // clears it.
                        if (userSelectOrder.size() < mNewListItem.size()) {
                            isSelectAllFlag = false;
                            mBottomCkb.setChecked(false);
                        }
                    } else {
                        noListDataHandler();
                    }
                }
                // Every parsed reply ends by clearing the return-from-wait-print flag. The early
                // return for an empty load-more page skips this line.
                PrefsStore.getInstance().putBoolean("isBackToWaitPrint", false);

            }

            @Override
            public void fail(String msg, int errorCode) {
                // The flag is cleared before the activity check, so it is reset even when the UI
                // is no longer updated.
                PrefsStore.getInstance().putBoolean("isBackToWaitPrint", false);
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                showComplete();
                mRefreshLayout.setLoading(false);
                mRefreshLayout.setRefreshing(false);
                // A failed load-more rolls pageNum back so the same page is requested again. A
                // failed refresh stays on page 1.
                if (!isRefresh) {
                    pageNum = pageNum - 1;
                }
                toast(msg);
            }
        });
    }

    /**
     * 没有数据的显示处理
     */
    private void noListDataHandler() {
        // Hides the list and the bottom selection bar and shows the base class's empty layout.
        recyclerView.setVisibility(View.GONE);
        showLayout(2131624001, 2131821266);
        wait_print_bottom_frameLayout.setVisibility(View.GONE);
    }

    /**
     * 显示删除对话框
     */
    private void showDelDialog(List<String> orderCodeList) {
        // The delete request runs only on confirm; cancel does nothing.
        ConfirmDialog dialog = new ConfirmDialog(getActivity());
        dialog.setTitle(getString(2131821260))
                .setMessage("确定删除该订单吗？")
                .setConfirmText(getString(com.netease.nim.uikit.R.string.common_confirm))
                .setCancelText(getString(R.string.common_cancel))
                .setCallback(new ConfirmListener() {
                    @Override
                    public void onConfirm(BaseDialog baseDialog) {
                        requestYtoDelListDataNew(orderCodeList);
                    }

                    @Override
                    public void onCancel(BaseDialog baseDialog) {

                    }
                }).show();
    }

    /**
     * 调用删除订单接口新接口
     */
    public void requestYtoDelListDataNew(final List<String> orderCodeList) {
        // The order-code list is wrapped and Base64-JSON-encoded the same way as the list query.
        RequestWaitDelParameter requestParameter = new RequestWaitDelParameter();
        requestParameter.setOrderCodeList(orderCodeList);
        String base64Parameter = CommonUtil2.toBase64Json(requestParameter);
        RequestParameter parameter1 = new RequestParameter();
        parameter1.setEncryptText(base64Parameter);
        showLoading();

        Call<ResponseBody> call = HttpClient.getInstance().getApi().deleteOrderList(parameter1);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void success(String msg, String data) {
                toast(msg);
                showComplete();

                // Adjusts the header total locally by the number of codes requested, floored at 0.
                // For example, a total of 3 with 5 codes gives -2, which is raised to 0. The
                // onRefresh below then replaces it with the server total.
                totalCount = totalCount - orderCodeList.size();
                if (totalCount < 0) {
                    totalCount = 0;
                }
                //标题区总记录
                String dateWhere;
                if (mFiltBegiTime != null && mFiltEndTime != null) //筛选过
                {
                    dateWhere = DateUtils.toQueryDate(mFiltBegiTime.getText().toString()) + "-" + DateUtils
                            .toQueryDate(mFiltEndTime.getText().toString());
                } else {
                    dateWhere = DateUtils.toQueryDate(DateUtils.getDate(-6)) + "-" + DateUtils.toQueryDate
                            (DateUtils.getDate(0));
                }
                if (getActivity() != null) {
                    ((PrintOrderActivityV2) getActivity()).mTotalData.setVisibility(View.VISIBLE);
                    ((PrintOrderActivityV2) getActivity()).mTotalData.setText("共" + totalCount + "条数据 (" + dateWhere + ")");
                }
                // Re-applies the current select-all state to every row and the counter before
                // onRefresh reloads page 1, which resets the rows again.
                mSelectNum = isSelectAllFlag ? mNewListItem.size() : 0;
                for (RespNewPrintListItem orderDetailBean : mNewListItem) {
                    orderDetailBean.setCheckedFlag(isSelectAllFlag);
                }
                mBottomSelectedNumTv.setText("(" + mSelectNum + ")");
                onRefresh();
            }

            @Override
            public void fail(String msg, int errorCode) {
                showComplete();
                toast(msg);
            }
        });
    }

    @Override
    public void onCheckedChanged(boolean isSelect) {
        if (isSelect) {
            mSelectNum++;
        } else {
            mSelectNum--;
        }
        if (mSelectNum != mNewListItem.size() && mBottomCkb.isChecked()) {
            mBottomCkb.setChecked(false);

        } else if (!mBottomCkb.isChecked() && mSelectNum == mNewListItem.size()) {
            mBottomCkb.setChecked(true);
        }

        // The bottom bar is shown once anything is checked, but it is not hidden again when the
        // count drops to 0.
        if (mSelectNum > 0) {
            wait_print_bottom_frameLayout.setVisibility(View.VISIBLE);
        }
        mBottomSelectedNumTv.setText("(" + mSelectNum + ")");
    }

    /**
     * 设置底栏选中数量
     */
    private void setBottomSelectNum() {
        // Resets the counter to 0 but shows empty text rather than "(0)", and unchecks select-all.
        mSelectNum = 0;
        mBottomSelectedNumTv.setText("");
        mBottomCkb.setChecked(false);
    }

    /**
     * Views in this annotation are bound by the view-binding library. The quick-date, reset,
     * confirm and date-label views reach this same method through setOnClickListener calls in
     * filterTimeAra.
     */
    @OnClick({2131296458, 2131296459, 2131297904, 2131297429, 2131297976, 2131296911, 2131297998, 2131298152})
    @Override
    public void onClick(View v) {
        // The batch-operation sheet opens only when at least one row is checked.
        if (v.getId() == 2131296458) {
            if (mSelectNum > 0) {
                showMoreOperateDialog();
            } else {
                toast("请选择订单!");
            }
            return;
        }
        // Printing needs at least one checked row and goes through oldWaybillPrint.
        if (v.getId() == 2131296459) {
            if (mSelectNum > 0) {
                oldWaybillPrint();
            } else {
                toast("请选择要打印的数据!");
            }
            return;
        }
        // Opens the filter panel over the list and hides the host's top tab bar. The keyboard is
        // dismissed first so it does not cover the panel.
        if (v.getId() == 2131297904) {
            KeyboardUtils.hideKeyboard(v);
            print_filter_framelayout.setVisibility(View.VISIBLE);
            ((PrintOrderActivityV2) getActivity()).ll_tab_top.setVisibility(View.GONE);
        } else if (v.getId() == 2131297429 || v.getId() == 2131297976) {
            print_filter_framelayout.setVisibility(View.GONE);
            ((PrintOrderActivityV2) getActivity()).ll_tab_top.setVisibility(View.VISIBLE);
        } else if (v.getId() == 2131297428) {
            // Confirming the filter first rejects a start after the end, then rejects a span over
            // the 31-day limit. Either case returns with the panel still open and no query sent.
            if (DateUtils.isStartAfterEnd(mFiltBegiTime.getText().toString().trim(), mFiltEndTime.getText()
                    .toString().trim())) {
                toast("开始日期不能大于截止日期");
                return;
            }

            if (DateUtils.isOverMaxRange(mFiltEndTime.getText().toString().trim(),
                    mFiltBegiTime.getText().toString().trim())) {
                toast("最长可查时间跨度31天的订单");
                return;
            }

            // When the calendar has only one end of a range, both labels collapse to that single
            // day. The quick-date highlight is cleared because the range no longer matches a
            // preset.
            if (rangeCalendarView.getStartDate() != null && rangeCalendarView.getEndDate() == null) {
                mFiltBegiTime.setText(rangeCalendarView.getStartDate().getDateString());
                mFiltEndTime.setText(rangeCalendarView.getStartDate().getDateString());
                flowLayout.select(null, filterTimeViewList);
            } else if (rangeCalendarView.getStartDate() == null && rangeCalendarView.getEndDate() != null) {
                mFiltBegiTime.setText(rangeCalendarView.getEndDate().getDateString());
                mFiltEndTime.setText(rangeCalendarView.getEndDate().getDateString());
                flowLayout.select(null, filterTimeViewList);
            }

            // Clears the search box so the query is filter-only. It then restarts at page 1 in
            // refresh mode and closes the panel.
            et_input_search_key1.setText("");
            isRefresh = true;
            pageNum = 1;
            getDataFromFilterCondition();
            print_filter_framelayout.setVisibility(View.GONE);
            ((PrintOrderActivityV2) getActivity()).ll_tab_top.setVisibility(View.VISIBLE);
        } else if (v.getId() == 2131296911) {//搜索
            // Runs the filter query from page 1 as a refresh.
            isRefresh = true;
            pageNum = 1;
            getDataFromFilterCondition();
        } else if (v.getId() == 2131297430) {//重置
            // Resets the filters without sending a query; only confirm or search sends one.
            filterResetBtnHandler();
        } else if (v.getId() == 2131297998) {//按下单时间筛选
            // The reset runs first because it forces print-time mode. Switching to order time
            // afterwards keeps the reset from undoing the switch. The labels return to today in
            // both tabs.
            filterResetBtnHandler();
            isPrintTime = false;
            mTvPrintOrderTime.setTextColor(getResources().getColor(R.color.color_999999));
            mTvCreateOrderTime.setTextColor(getResources().getColor(2131100092));
            mTvCreateOrderTimeLine.setVisibility(View.VISIBLE);
            mTvPrintOrderTimeLine.setVisibility(View.INVISIBLE);
        } else if (v.getId() == 2131298152) {//按打印时间筛选
            // The same reset-then-switch order, ending in print-time mode.
            filterResetBtnHandler();
            isPrintTime = true;
            mTvPrintOrderTime.setTextColor(getResources().getColor(2131100092));
            mTvCreateOrderTime.setTextColor(getResources().getColor(R.color.color_999999));
            mTvCreateOrderTimeLine.setVisibility(View.INVISIBLE);
            mTvPrintOrderTimeLine.setVisibility(View.VISIBLE);
        } else if (v.getId() == 2131296769) {//今天
            // Sets both labels to today and highlights this preset. The calendar gets a single
            // date built from the "-"-separated year, month and day fields.
            mFiltBegiTime.setText(DateUtils.getDate(0));
            mFiltEndTime.setText(DateUtils.getDate(0));
            flowLayout.select(v, filterTimeViewList);
            String[] timeArray = DateUtils.getDate(0).split("-");
            rangeCalendarView.setSelectedDate(new CalendarDay(Integer.parseInt(timeArray[0]), Integer
                    .parseInt(timeArray[1]), Integer.parseInt(timeArray[2])));
        } else if (v.getId() == 2131296770) {//昨天
            // Yesterday as a single-day range, mirrored in labels, highlight and calendar the same
            // way as today.
            mFiltBegiTime.setText(DateUtils.getDate(-1));
            mFiltEndTime.setText(DateUtils.getDate(-1));
            flowLayout.select(v, filterTimeViewList);
            String[] timeArray = DateUtils.getDate(-1).split("-");
            timeArray = DateUtils.getDate(-1).split("-");
            rangeCalendarView.setSelectedDate(new CalendarDay(Integer.parseInt(timeArray[0]), Integer
                    .parseInt(timeArray[1]), Integer.parseInt(timeArray[2])));
        } else if (v.getId() == 2131296768) {//最近七天
            // getDate(-6) through getDate(0) is seven days counting today. The calendar shows it
            // as a range.
            mFiltBegiTime.setText(DateUtils.getDate(-6));
            mFiltEndTime.setText(DateUtils.getDate(0));
            flowLayout.select(v, filterTimeViewList);
            String[] timeArrayBegin = DateUtils.getDate(-6).split("-");
            String[] timeArrayEnd = DateUtils.getDate(0).split("-");
            rangeCalendarView.setSelectedRange(new CalendarDay(Integer.parseInt(timeArrayBegin[0]), Integer
                            .parseInt(timeArrayBegin[1]), Integer.parseInt(timeArrayBegin[2])),
                    new CalendarDay(Integer.parseInt(timeArrayEnd[0]), Integer.parseInt(timeArrayEnd[1]),
                            Integer.parseInt(timeArrayEnd[2])));
        } else if (v.getId() == 2131296767) {//最近30天
            // getDate(-29) through getDate(0) is thirty days counting today, which stays within
            // the 31-day limit checked on confirm.
            mFiltBegiTime.setText(DateUtils.getDate(-29));
            mFiltEndTime.setText(DateUtils.getDate(0));
            flowLayout.select(v, filterTimeViewList);
            String[] timeArrayBegin = DateUtils.getDate(-29).split("-");
            String[] timeArrayEnd = DateUtils.getDate(0).split("-");
            rangeCalendarView.setSelectedRange(new CalendarDay(Integer.parseInt(timeArrayBegin[0]), Integer
                            .parseInt(timeArrayBegin[1]), Integer.parseInt(timeArrayBegin[2])),
                    new CalendarDay(Integer.parseInt(timeArrayEnd[0]), Integer.parseInt(timeArrayEnd[1]),
                            Integer.parseInt(timeArrayEnd[2])));
        }
    }

    /**
     * 筛选全部重置按钮
     */
    private void filterResetBtnHandler() {
        // Returns to the default filter: print-time mode with its tab styling, then today's date
        // and no order-type tags.
        orderWaySelect = "ALL";
        isPrintTime = true;
        //更新UI
        mTvPrintOrderTime.setVisibility(View.VISIBLE);
        mTvPrintOrderTime.setTextColor(getResources().getColor(2131100092));
        mTvCreateOrderTime.setTextColor(getResources().getColor(R.color.color_999999));
        mTvCreateOrderTimeLine.setVisibility(View.INVISIBLE);
        mTvPrintOrderTimeLine.setVisibility(View.VISIBLE);
        filterResetByPlatformCode();
    }


    private void filterResetByPlatformCode() {
        // The labels are reset only if they already exist. The rest of this method needs
        // flowLayout, filterTimeViewList and rangeCalendarView, which findViewAndClick creates.
        if (mFiltBegiTime != null && mFiltEndTime != null) {
            mFiltBegiTime.setText(DateUtils.getDate(0));
            mFiltEndTime.setText(DateUtils.getDate(0));
        }
        // Index 1 of filterTimeViewList is the today button, given the order used in
        // filterTimeAra.
        flowLayout.select(filterTimeViewList.get(1), filterTimeViewList);
        for (View item : flowLayout.items) {
            flowLayout.setChecked(item, false);
        }
        // Clearing the codes together with unchecking every tag keeps the tag styles and the sent
        // codes in agreement.
        appMultiQuery.clear();

        String[] timeArray = DateUtils.getDate(0).split("-");

        rangeCalendarView.setSelectedDate(new CalendarDay(Integer.parseInt(timeArray[0]), Integer
                .parseInt(timeArray[1]), Integer.parseInt(timeArray[2])));
    }

    private void findViewAndClick() {
        // dynamicAddView must run first, because it creates the flowLayout that filterTimeAra
        // styles and uses for highlighting.
        dynamicAddView();
        filterTimeAra();
    }

    public void dynamicAddView() {
        List<String> list = new ArrayList<>();
        list.add("邀请下单");
        list.add("圆准达");
        list.add("仅取号");
        list.add("代收货款");
        list.add("保价");
        list.add("到付");
        flowLayout = new FilterFlowLayout(getActivity());
        // Each tag's text, read back from its tag, maps to the code for its position in the list
        // above: the first tag is "1" and the sixth is "6". A click adds the code and checks the
        // tag, or removes it and unchecks it, so each code appears at most once.
        flowLayout.setItems((LinearLayout) findViewById(2131297101), list, 0, v -> {
            String key = (String) v.getTag();
            String code = "";
            if (key.equals("邀请下单")) {
                code = "1";
            } else if (key.equals("圆准达")) {
                code = "2";
            } else if (key.equals("仅取号")) {
                code = "3";
            } else if (key.equals("代收货款")) {
                code = "4";
            } else if (key.equals("保价")) {
                code = "5";
            } else if (key.equals("到付")) {
                code = "6";
            }
            if (appMultiQuery.contains(code)) {
                appMultiQuery.remove(code);
                flowLayout.setChecked(v, false);
            } else {
                appMultiQuery.add(code);
                flowLayout.setChecked(v, true);
            }
        });

    }

    private void filterTimeAra() {
        // Gives the today button the selected style, matching the labels set to today below.
        flowLayout.setStyle(findViewById(2131296769), 2131231580, R.color.white);
        findViewById(2131296770).setOnClickListener(this);
        findViewById(2131296769).setOnClickListener(this);
        findViewById(2131296768).setOnClickListener(this);
        findViewById(2131296767).setOnClickListener(this);
        findViewById(2131297430).setOnClickListener(this);
        findViewById(2131297428).setOnClickListener(this);

        // The add order fixes the indexes: yesterday 0, today 1, seven days 2, thirty days 3.
        // Reset depends on index 1.
        filterTimeViewList.add(findViewById(2131296770));
        filterTimeViewList.add(findViewById(2131296769));
        filterTimeViewList.add(findViewById(2131296768));
        filterTimeViewList.add(findViewById(2131296767));

        mFiltBegiTime = (TextView) findViewById(2131297426);
        mFiltEndTime = (TextView) findViewById(2131297427);

        // Both labels start at today, so the first query and an unfiltered confirm cover a single
        // day.
        mFiltBegiTime.setText(DateUtils.getDate(0));
        mFiltEndTime.setText(DateUtils.getDate(0));
        filterYMDViewList.add(mFiltBegiTime);
        filterYMDViewList.add(mFiltEndTime);

        mFiltBegiTime.setOnClickListener(this);
        mFiltEndTime.setOnClickListener(this);

        mTvPrintOrderTime.setVisibility(View.VISIBLE);

        mTvPrintOrderTime.setTextColor(getResources().getColor(2131100092));
        mTvCreateOrderTime.setTextColor(getResources().getColor(R.color.color_999999));
        mTvCreateOrderTimeLine.setVisibility(View.INVISIBLE);
        mTvPrintOrderTimeLine.setVisibility(View.VISIBLE);
        rangeCalendarView = (RangeCalendarView) findViewById(2131296529);
        String[] timeArray = DateUtils.getDate(0).split("-");
        rangeCalendarView.setSelectedDate(new CalendarDay(Integer.parseInt(timeArray[0]), Integer
                .parseInt(timeArray[1]), Integer.parseInt(timeArray[2])));
        // Picking a range on the calendar copies its ends into the labels and drops the quick-date
        // highlight. No query runs until confirm.
        rangeCalendarView.setOnDateRangeSelectedListener((baseCalendarView, selectedDate, beginDate, endDate) -> {
            mFiltBegiTime.setText(beginDate.getDateString());
            mFiltEndTime.setText(endDate.getDateString());
            flowLayout.select(null, filterTimeViewList);
            return null;
        });

    }

    @Override
    public void fastSearchDelCallBack() {
        // Clearing the search box reloads page 1 using only the filter conditions.
        isRefresh = true;
        pageNum = 1;
        getDataFromFilterCondition();
    }


    //打印单串模式
    private void showItemMorePrintModelDialog(RespNewPrintListItem entity) {
        // Bottom sheet of actions for one row. It is anchored to the bottom with a 20-pixel
        // offset, and each action dismisses it before running.
        final Dialog dialog = new Dialog(getActivity(), 2131886085);
        View contentView = LayoutInflater.from(getActivity()).inflate(2131493062, null);
        //二组
        TextView tv_logistics_information = contentView.findViewById(2131298071);

        //三组
        TextView tvNormalPrint = contentView.findViewById(2131298117);
        TextView tvDouble100Print = contentView.findViewById(2131298105);

        TextView tvCopy = contentView.findViewById(2131297937);
        TextView tvDel = contentView.findViewById(2131297950);

        TextView tvDismiss = contentView.findViewById(2131297960);

        //电子面单详情
        tv_logistics_information.setOnClickListener(v -> {
            dialog.dismiss();
            // Several waybills go through the picker (type 3) to choose one. Otherwise the detail
            // page opens with the row's own mail number.
            if (entity != null && !TextUtils.isEmpty(entity.getMailNoSize()) && Integer.parseInt(entity.getMailNoSize()) > 1) {
                queryManyWaybill(entity, 3);
            } else {
                CommonWebViewActivity.start(getActivity(), ApiConfig.baseUrl + "/electronicBillOfLading?token=" +
                        CMApplication.getInstance().getToken() +
                        "&userCode=" + CMApplication.getInstance().getUserInfo().getUserId() +
                        "&orderCode=" + entity.getOrderCode() +
                        "&logisticNo=" + entity.getMailNo());
            }
        });


        //复制下单
        tvCopy.setOnClickListener(v -> {
            dialog.dismiss();
            // The isAgainOrder preference is set before the order-creation page opens in copy
            // mode. The row's order code is passed as logisticNo.
            PrefsStore.getInstance().putBoolean("isAgainOrder", true);
            CommonWebViewActivity.start(getActivity(), ApiConfig.baseUrl +
                    "/createOrderA?token=" + CMApplication.getInstance().getToken() +
                    "&userCode=" + CMApplication.getInstance().getUserInfo().getUserId() +
                    "&logisticNo=" + entity.getOrderCode() +
                    "&copyOrder=true");
        });

        //普通打印
        tvNormalPrint.setOnClickListener(v -> {
            dialog.dismiss();
            // Several waybills go through the picker (type 1), which enforces the reprint rule. A
            // single waybill prints directly in the old format ("N").
            if (entity != null && !TextUtils.isEmpty(entity.getMailNoSize()) && Integer.parseInt(entity.getMailNoSize()) > 1) {
                queryManyWaybill(entity, 1);
            } else {
                getOrderInfoSingle(entity, "N");

            }
        });
        //双联打印
        tvDouble100Print.setOnClickListener(v -> {
            dialog.dismiss();
            // The tip preference is stored per login token and defaults to "N". "N" means the tip
            // dialog appears before the new-format print. Once the user opts out, "Y" is stored
            // and later prints go straight through.
            if ("N".equals(MMKV.defaultMMKV().getString("new_waybill_print_tip" + CMApplication.getInstance().getToken(),
                    "N"))) {
                showPrintNewWaybillDialog(entity);
            } else {
                getOrderInfoSingle(entity, "Y");
            }
        });
        //删除对话框
        tvDel.setOnClickListener(v -> {
            dialog.dismiss();
            // Deletes just this row's order code, through the confirm dialog.
            List<String> orderCodeList = new ArrayList<>();
            orderCodeList.add(entity.getOrderCode());
            showDelDialog(orderCodeList);
        });
        //隐藏
        tvDismiss.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = 20;
        window.setAttributes(lp);
        dialog.show();

    }

    //打印多串模式
    private void showMoreOperateDialog() {
        // Sheet of batch actions for the checked rows. Several entries and divider lines are
        // hidden here, including the double-print entry.
        final Dialog dialog = new Dialog(getActivity(), 2131886085);
        View contentView = LayoutInflater.from(getActivity()).inflate(2131493065, null);
        //操作
        TextView tvDaojun = contentView.findViewById(2131298120);
        TextView tvYycb = contentView.findViewById(2131298073);
        TextView tvExtraOperate = contentView.findViewById(2131298121);
        tvDaojun.setVisibility(View.GONE);
        tvYycb.setVisibility(View.GONE);
        tvExtraOperate.setVisibility(View.GONE);
        //二组
        View lineFirst = contentView.findViewById(2131298309);
        View lineSecond = contentView.findViewById(2131298305);
        View lineThird = contentView.findViewById(2131298307);
        View lineFourth = contentView.findViewById(2131298308);

        lineFirst.setVisibility(View.INVISIBLE);
        lineSecond.setVisibility(View.GONE);
        lineThird.setVisibility(View.GONE);
        lineFourth.setVisibility(View.GONE);

        //三组
        TextView tvDouble100Print = contentView.findViewById(2131298106);

        tvDouble100Print.setVisibility(View.GONE);

        TextView tvDel = contentView.findViewById(2131297950);
        TextView tvDismiss = contentView.findViewById(2131297960);

        //双联打印
        tvDouble100Print.setOnClickListener(v -> {
            dialog.dismiss();
            if ("N".equals(MMKV.defaultMMKV().getString("new_waybill_print_tip" + CMApplication.getInstance().getToken(),
                    "N"))) {
                showPrintNewWaybillDialog(null);
            } else {
                prePrintSetData(getCheckedItem(), "Y");
            }
        });
        //删除对话框
        tvDel.setOnClickListener(v -> {
            List<PrintedChekedItemBean> cheekedItem = getCheckedItem();
            // More than 100 checked rows gives a toast and leaves the sheet open. Otherwise each
            // row's logistic number becomes a delete code.
            if (cheekedItem.size() > 100) {
                toast("一次最多删除100条订单");
                return;
            }
            dialog.dismiss();
            List<String> orderCodeList = new ArrayList<>();
            for (PrintedChekedItemBean printedChekedItemBean : cheekedItem) {
                orderCodeList.add(printedChekedItemBean.getLogisticNo());
            }
            showDelDialog(orderCodeList);
        });
        //隐藏
        tvDismiss.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = 20;
        window.setAttributes(lp);
        dialog.show();

    }

    private void showPrintModelDialog() {
        // Print-format choice for the checked rows. A single checked row with several waybills
        // goes through the picker, and anything else is printed as a batch.
        final Dialog dialog = new Dialog(getActivity(), 2131886085);
        View contentView = LayoutInflater.from(getActivity()).inflate(2131493064, null);
        TextView tvNormalPrint = contentView.findViewById(2131298117);
        TextView tvDouble100Print = contentView.findViewById(2131298105);
        TextView tvDismiss = contentView.findViewById(2131297960);

        tvNormalPrint.setOnClickListener(v -> {
            dialog.dismiss();
            List<PrintedChekedItemBean> checkedItem = getCheckedItem();
            // Only one checked row with mailNoSize above 1 takes the picker route. The row is
            // copied into a list item because the picker flow works on RespNewPrintListItem.
            if (checkedItem.size() == 1 && checkedItem.get(0) != null && !TextUtils.isEmpty(checkedItem.get(0).getMailNoSize()) && Integer.parseInt(checkedItem.get(0).getMailNoSize()) > 1) {
                RespNewPrintListItem printListItem = new RespNewPrintListItem();
                printListItem.setOrderCode(checkedItem.get(0).getLogisticNo());
                printListItem.setId(checkedItem.get(0).getId());
                printListItem.setMailNo(checkedItem.get(0).getMailNo());
                printListItem.setPlatformCode(checkedItem.get(0).getPlatformCode());
                printListItem.setOrderType(checkedItem.get(0).getOrderType());
                printListItem.setArriveFlag(checkedItem.get(0).getArriveFlag());
                printListItem.setExpressCode(checkedItem.get(0).getCpCode());

                queryManyWaybill(printListItem, 1);
            } else {
                prePrintSetData(checkedItem, "N");
            }
        });
        tvDouble100Print.setOnClickListener(v -> {
            dialog.dismiss();
            if ("N".equals(MMKV.defaultMMKV().getString("new_waybill_print_tip" + CMApplication.getInstance().getToken(),
                    "N"))) {
                showPrintNewWaybillDialog(null);
            } else {
                prePrintSetData(getCheckedItem(), "Y");
            }
        });
        tvDismiss.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = 20;//dialog距离底部
        window.setAttributes(lp);
        dialog.show();

    }


    private void showPrintNewWaybillDialog(RespNewPrintListItem entity) {
        // A modal tip before new-format printing: it cannot be cancelled by back or an outside
        // touch. Cancel skips the print entirely.
        final Dialog dialog = new Dialog(getActivity(), 2131886861);
        View contentView = LayoutInflater.from(getActivity()).inflate(2131493079, null);
        RadioButton rbNoTip = contentView.findViewById(2131297484);
        Button btn_cancel = contentView.findViewById(R.id.btn_cancel);
        Button btn_confirm = contentView.findViewById(2131296494);
        dialog.setContentView(contentView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        btn_cancel.setOnClickListener(view -> {
            dialog.dismiss();
        });
        btn_confirm.setOnClickListener(view -> {
            // Saves the opt-out choice under the same token-scoped key that the print actions
            // read.
            if (rbNoTip.isChecked()) {
                MMKV.defaultMMKV().putString("new_waybill_print_tip" + CMApplication.getInstance().getToken(), "Y");
            } else {
                MMKV.defaultMMKV().putString("new_waybill_print_tip" + CMApplication.getInstance().getToken(), "N");
            }
            // A non-null entity prints that single row. Null means the call came from a batch
            // dialog, so the current checked rows are printed instead.
            if (entity != null) {
                getOrderInfoSingle(entity, "Y");
            } else {
                prePrintSetData(getCheckedItem(), "Y");
            }
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * 选择运单类型弹窗
     */
    private void showSelectWaybillCount(RespNewPrintListItem item, List<RespNewPrintListItem> data, int type) {
        // Lists the fetched waybills, with the first preselected. Type 2 never reaches here,
        // because queryManyWaybill copies those directly.
        OptionPicker<RespNewPrintListItem> optionPicker = new OptionPicker<>(getActivity(), data);
        optionPicker.setCyclic(false);
        optionPicker.setSelectedPosition(0);
        optionPicker.setCancelable(true);
        optionPicker.setDividerColor(getResources().getColor(2131099896));
        optionPicker.setTitle("");
        optionPicker.setSubmitTextColor(getResources().getColor(2131100092));
        optionPicker.setCancelTextColor(getResources().getColor(2131100092));
        optionPicker.setTextColor(getResources().getColor(com.netease.nim.avchatkit.R.color.black));
        optionPicker.setOnOptionSelectListener((OptionPicker.OnOptionSelectListener<RespNewPrintListItem>) (position, bean) -> {
            // A reprint is allowed only for the two listed platform codes. The chosen mail number
            // is written onto the order item before printing in the old format. Any other code
            // only shows a toast.
            if (type == 1) {
                //手机端重打仅支持YTO和YTO_ZD
                if (bean.getPlatformCode().equals("YTO") || bean.getPlatformCode().equals("YTO_ZD")) {
                    item.setMailNo(bean.getMailNo());
                    getOrderInfoSingle(item, "N");
                } else {
                    toast("该运单类型不支持移动端重打，请去pc端打印");
                }
            } else if (type == 3) {
                // Opens the waybill detail page for the chosen mail number, under the original
                // order code.
                CommonWebViewActivity.start(getActivity(), ApiConfig.baseUrl + "/electronicBillOfLading?token=" +
                        CMApplication.getInstance().getToken() +
                        "&userCode=" + CMApplication.getInstance().getUserInfo().getUserId() +
                        "&orderCode=" + item.getOrderCode() +
                        "&logisticNo=" + bean.getMailNo());
            } else if (type == 4) {
                ((CommonActivity) getActivity()).checkTrackingNumber(bean.getMailNo());
            }
            optionPicker.dismiss();
        });
        optionPicker.setItems(data);
        optionPicker.show();
    }

    @Override
    public void onDestroyView() {
        // Releases the print helper and dismisses the date picker before the view goes away. Both
        // fields are nulled, so a new view starts without them.
        if (printUtil != null) {
            printUtil.releaseActivity();
            printUtil = null;
        }
        if (picker != null) {
            picker.dismiss();
            picker = null;
        }
        super.onDestroyView();
    }

    private void oldWaybillPrint() {
        List<PrintedChekedItemBean> checkedItem = getCheckedItem();
        // Same rule as the normal-print choice: one checked row with several waybills goes to the
        // picker. Anything else prints in the old format.
        if (checkedItem.size() == 1 && checkedItem.get(0) != null && !TextUtils.isEmpty(checkedItem.get(0).getMailNoSize()) && Integer.parseInt(checkedItem.get(0).getMailNoSize()) > 1) {
            RespNewPrintListItem printListItem = new RespNewPrintListItem();
            printListItem.setOrderCode(checkedItem.get(0).getLogisticNo());
            printListItem.setId(checkedItem.get(0).getId());
            printListItem.setMailNo(checkedItem.get(0).getMailNo());
            printListItem.setPlatformCode(checkedItem.get(0).getPlatformCode());
            printListItem.setOrderType(checkedItem.get(0).getOrderType());
            printListItem.setArriveFlag(checkedItem.get(0).getArriveFlag());
            printListItem.setExpressCode(checkedItem.get(0).getCpCode());

            queryManyWaybill(printListItem, 1);
        } else {
            prePrintSetData(checkedItem, "N");
        }
    }

    // @param isNewFormat 是否是新打印格式
    public void getOrderInfoSingle(RespNewPrintListItem printListItem, String isNewFormat) {//单个
        // Wraps one row into a one-element print list, mapping the order code to logisticNo and
        // the express code to cpCode. A null row only shows a toast.
        if (printListItem != null) {
            List<PrintedChekedItemBean> data = new ArrayList<>();
            final PrintedChekedItemBean orderBean = new PrintedChekedItemBean();
            orderBean.setLogisticNo(printListItem.getOrderCode());
            orderBean.setId(printListItem.getId());
            orderBean.setMailNo(printListItem.getMailNo());
            orderBean.setPlatformCode(printListItem.getPlatformCode());
            orderBean.setOrderType(printListItem.getOrderType());
            orderBean.setArriveFlag(printListItem.getArriveFlag());
            orderBean.setCpCode(printListItem.getExpressCode());
            data.add(orderBean);
            prePrintSetData(data, isNewFormat);
        } else {
            toast("请选择要打印的数据!");
        }
    }

    /**
     * Fetches every waybill of an order by its order code. type selects the follow-up: 1 reprint,
     * 2 copy, 3 detail page, 4 tracking.
     */
    private void queryManyWaybill(RespNewPrintListItem item, int type) {
        showLoading();
        ReqManyWaybill requestParameter = new ReqManyWaybill();
        requestParameter.setOrderCode(item.getOrderCode());
        RequestParameter parameter = new RequestParameter();
        String base64Parameter = CommonUtil2.toBase64Json(requestParameter);
        parameter.setEncryptText(base64Parameter);
        Call<ResponseBody> call = HttpClient.getInstance().getApi().queryWaybillList(parameter);
        HttpClient.getInstance().enqueue(call, new RequestCallback2(){
            @Override
            public void success(String msg, String data) {
                showComplete();
                // An empty payload or an empty list ends with only the loading indicator cleared.
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                Gson gson = new Gson();
                List<RespNewPrintListItem> list = gson.fromJson(data, new TypeToken<List<RespNewPrintListItem>>() {
                }.getType());
                if (list != null && list.size() > 0) {
                    if (type == 2) {
                        // Joins the mail numbers with newlines and no trailing newline. For
                        // example, three numbers A, B and C are copied as "A\nB\nC".
                        StringBuffer copyStr = new StringBuffer();
                        for (RespNewPrintListItem entity : list) {
                            copyStr.append(entity.getMailNo());
                            if (list.indexOf(entity) < list.size() - 1) {
                                copyStr.append("\n");
                            }
                        }
                        ClipboardUtil2.copyText(copyStr.toString());
                        toast("复制成功");
                    } else {
                        showSelectWaybillCount(item, list, type);
                    }
                }

            }

            @Override
            public void fail(String msg, int errorCode) {
                // Failure only clears the loading indicator; no message is shown.
                showComplete();
            }
        });
    }

    /**
     * 显示筛选页面
     */
    private void showFilterPage() {
        // Both lists must exist before findViewAndClick, which fills them.
        filterYMDViewList = new ArrayList<>();
        filterTimeViewList = new ArrayList<>();
        findViewAndClick();
    }

    /**
     * 调用打印单据里面的业务
     */
    private void prePrintSetData(List<PrintedChekedItemBean> printedChekedItemBeans, String isNewFormat) {
        //检查蓝牙是否开启，未开启则强制打开
        if (!PrintAgent.getInstance().isOpen()) {
            // Bluetooth is forced on before printing if the print agent reports it is off.
            PrintAgent.getInstance().coerceOpenBluetooth();
        }
        // The activity is held through a weak reference. PrintUtil is created once and reused;
        // later prints replace its list through setList.
        WeakReference activityRef = new WeakReference<>(getActivity());
        if (printUtil == null) {
            printUtil = new PrintUtil(activityRef, printedChekedItemBeans, new ArrayList<>());
        }
        printUtil.setList(printedChekedItemBeans);
        // The setters mark the job as a reprint of printed orders and set the format flag.
        // setPrintOrderInfoParameter then runs after both are in place.
        printUtil.setPrinted(true);
        printUtil.setNewOrder(isNewFormat);
        printUtil.setPrintOrderInfoParameter();
        // When printing finishes, the list reloads from page 1.
        printUtil.setPrintFinishListener(() -> {
            onRefresh();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on return when coming back from the wait-print flow or when the host asks for a
        // refresh.
        if (PrefsStore.getInstance().getBoolean("isBackToWaitPrint") || PrintOrderActivityV2.needRefresh) {
            onRefresh();
        }
    }


    /**
     * 获取选中条目，返回包含选中条目信息的集合
     */
    private List<PrintedChekedItemBean> getCheckedItem() {
        List<PrintedChekedItemBean> mCheckedItemList = new ArrayList<>();
        // Reads the adapter's own list, not mNewListItem. With no adapter or no rows it returns an
        // empty list, so callers can check size without a null check.
        if (newPrintListAdapter == null || newPrintListAdapter.getmDataList() == null || newPrintListAdapter
                .getmDataList().size() <= 0) {
            return mCheckedItemList;
        }
        for (RespNewPrintListItem item : newPrintListAdapter.getmDataList()) {
            if (item.isCheckedFlag()) {
                // Each checked row is copied into a new bean that carries mailNoSize, so callers
                // can decide whether to use the multi-waybill picker.
                PrintedChekedItemBean bean = new PrintedChekedItemBean();
                bean.setId(item.getId());
                bean.setLogisticNo(item.getOrderCode());
                bean.setMailNo(item.getMailNo());
                bean.setPlatformCode(item.getPlatformCode());
                bean.setCpCode(item.getExpressCode());
                bean.setArriveFlag(item.getArriveFlag());

                bean.setOrderType(item.getOrderType());
                bean.setMailNoSize(item.getMailNoSize());
                mCheckedItemList.add(bean);
            }
        }
        return mCheckedItemList;
    }

    public void setPageStyle() {
        // Asks the adapter to redraw with its current data. It does nothing before initData has
        // built the adapter.
        if (newPrintListAdapter != null) {
            newPrintListAdapter.notifyDataChanged();
        }
    }

}
