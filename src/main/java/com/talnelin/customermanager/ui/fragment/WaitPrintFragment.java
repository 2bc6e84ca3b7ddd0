/*
 * Shows the orders waiting to be printed, loaded 50 rows per page from the server with a date
 * range, a source, chip codes and an optional fast-search keyword. Users can tick rows, print them
 * through PrintUtil, delete them, or open detail and edit pages in a web view. Every load goes
 * through getListData, which serializes the request, and then getNewListData, whose callback
 * replaces or appends mNewListItem according to isRefresh and rolls pageNum back when a load-more
 * page fails or comes back empty. The selection count mSelectNum is kept by hand and must match
 * the rows' checked flags. Before an edit page opens, the checked rows are copied into the static
 * userSelectOrder, and a PrefsStore flag makes the next load tick those rows again.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalnerix.calendar.base.BaseCalendarView;
import com.jalnerix.calendar.view.RangeCalendarView;
import com.weldevan.base.BaseDialog;
import com.weldevan.widget.view.ClearEditText;
import com.talnelin.customermanager.CMApplication;
import com.talnelin.customermanager.entity.RequestParameter;
import com.talnelin.customermanager.entity.print.RespNewPrintData;
import com.talnelin.customermanager.entity.print.RespNewPrintListItem;
import com.talnelin.customermanager.entity.print.WaitChekedItemBean;
import com.talnelin.customermanager.entity.requestentity.print.RequestOrderInfoParameter;
import com.talnelin.customermanager.entity.requestentity.print.RequestWaitDelParameter;
import com.talnelin.customermanager.entity.requestentity.print.RequestWaitPrintParameter;
import com.talnelin.customermanager.ui.common.CommonActivity;
import com.talnelin.customermanager.ui.activity.printv2.PrintOrderActivityV2;
import com.talnelin.customermanager.ui.adapter.NewPrintListAdapter;
import com.talnelin.customermanager.ui.common.CommonWebViewActivity;
import com.talnelin.customermanager.ui.common.MyLazyFragment;
import com.talnelin.customermanager.ui.widget.loadrefreshlayout.RecyclerRefreshLayout;
import com.talnelin.customermanager.utils.PrintUtil;
import com.talnelin.nim.R;
import com.talnelin.printer.print.PrintAgent;

import app.core.common.helper.KeyboardUtils;
import app.dialog.ConfirmDialog;
import app.dialog.ConfirmListener;
import app.main.core.ui.calendar.DateRangeListener;
import app.main.core.ui.filter.FilterFlowLayout;
import com.talnelin.customermanager.ui.widget.loadrefreshlayout.RecyclerRefreshLayout.OnLoadListener;
import app.common.manager.util.DateUtils;
import app.util2.PrefsStore;
import app.util2.CommonUtil2;
import app.util2.ApiConfig;
import app.network.HttpClient;
import app.network.RequestCallback2;
import app.home.menu.print.PrintOrderListener;
import app.calendar.model.bean.CalendarDay;
import lib.picker.widget.option.OptionPicker;

import kotlin.Unit;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Serves as the adapter's checkbox listener, the search field's clear-icon callback, the click
 * handler for the filter and bottom-bar views, and the refresh and load-more listener, so most
 * user actions arrive in methods of this class.
 */
public class WaitPrintFragment extends MyLazyFragment<CommonActivity> implements NewPrintListAdapter.CheckedChangeListener, ClearEditText.DelImgCallBack, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, OnLoadListener {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.mRefreshLayout)
    public RecyclerRefreshLayout mRefreshLayout;
    /**
     * Select-all box; its state is driven by the touch listener set in initData, not by its own
     * toggling.
     */
    @BindView(R.id.mBottomCkb)
    public CheckBox mBottomCkb;
    /**
     * Shows the selected count as "(n)", or is blanked by setBottomSelectNum when a refresh
     * arrives.
     */
    @BindView(R.id.mBottomSelectedNumTv)
    public TextView mBottomSelectedNumTv;
    @BindView(R.id.mBottomMoreOperation)
    public Button mBottomMoreOperation;
    @BindView(R.id.mBottomPrintBtn)
    public Button mBottomPrintBtn;

    /**
     * Bottom action bar; made visible when rows load or a row is ticked, and hidden only by
     * noListDataHandler.
     */
    @BindView(R.id.wait_print_bottom_frameLayout)
    public LinearLayout wait_print_bottom_frameLayout;
    @BindView(R.id.mTotalData)
    public TextView mTotalData;
    /**
     * Filter overlay; while it is visible, the host activity's top tab bar is hidden, and every
     * path that closes it shows the bar again.
     */
    @BindView(R.id.print_filter_framelayout)
    public FrameLayout print_filter_framelayout;

    @BindView(R.id.bottomSelectLayout)
    public LinearLayout bottomSelectLayout;
    @BindView(R.id.print_search_img)
    public AppCompatImageView print_search_img;
    @BindView(R.id.mTvCreateOrderTime)
    public TextView mTvCreateOrderTime;
    /**
     * Fast-search field; when its text is not blank, refresh and load-more send it as the keyword
     * instead of running a plain filter query.
     */
    @BindView(R.id.prntSearchEt)
    public ClearEditText et_input_search_key1;

    private NewPrintListAdapter newPrintListAdapter;

    /**
     * Created in dynamicAddView during showFilterPage, so any code that uses it must run after
     * initData has built the filter panel.
     */
    private FilterFlowLayout flowLayout;

    /**
     * Begin and end date labels of the filter panel; their text is sent as the query range, and
     * they stay null until filterTimeAra runs, which is why several methods fall back to the last
     * seven days.
     */
    private TextView mFiltBegiTime;
    private TextView mFiltEndTime;

    /**
     * Besides the select-all box, the delete success path reads it to decide whether every
     * remaining row stays ticked.
     */
    public boolean isSelectAllFlag = false;  // 是否全选的标识
    /**
     * The same list is handed to the adapter; pages are appended to it, and it is cleared only
     * when a refresh response arrives.
     */
    public List<RespNewPrintListItem> mNewListItem = new ArrayList<>(); // 数据结合(新)

    public RangeCalendarView rangeCalendarView;
    /**
     * Sent as the request source; the reset button sets it back to "ALL", and no other code shown
     * here writes it.
     */
    public String orderWaySelect = "ALL";
    /**
     * Chip codes toggled in dynamicAddView; the list object itself is attached to every request,
     * and reset clears it.
     */
    public List<String> appMultiQuery = new ArrayList<>();
    /**
     * Static, so it outlives this fragment instance; it holds id and order code of rows ticked
     * before an edit page opened, so they can be ticked again after the next load.
     */
    private static List<WaitChekedItemBean> userSelectOrder = new ArrayList<>();

    /**
     * Number of ticked rows; changed step by step in onCheckedChanged and set outright by
     * select-all, restore, delete success and setBottomSelectNum.
     */
    private int mSelectNum = 0;
    private int pageSize = 50;
    /**
     * One-based page index; onLoad raises it before the request, and the callback lowers it again
     * when that page fails or is empty.
     */
    private int pageNum = 1;
    /**
     * True when the next response should replace the list, false when it should be appended.
     */
    private boolean isRefresh = true;
    /**
     * True while the response to a request made after returning from the edit page should re-apply
     * the saved selection.
     */
    private boolean restoreSelection = false;
    /**
     * Server-reported total; deletes lower it locally (never below zero) before the reload brings
     * the server value back.
     */
    private int totalCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.layout_wait_print_all_root;
    }

    /**
     * Hooks this fragment to the refresh layout; auto-load lets scrolling to the end call onLoad.
     */
    @Override
    public void initView() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadListener(this);
        mRefreshLayout.setAutoLoad(true);

        et_input_search_key1.setOnEditorActionListener((v, actionId, event) -> {
            //键盘回车
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The paging flags are reset even when the field is blank; in that case
                // getDataFromSearchStr only shows a toast and nothing is sent.
                pageNum = 1;
                getDataFromSearchStr();
                isRefresh = true;
                return true;
            }
            return false;
        });
        et_input_search_key1.setDelImgCallBack(this);
    }

    /**
     * Builds the adapter and its row-action handlers, installs select-all, then builds the filter
     * panel before the first load so that setParameters reads the panel's dates rather than its
     * fallback.
     */
    @Override
    public void initData() {
        newPrintListAdapter = new NewPrintListAdapter(getActivity(), this, new PrintOrderListener() {

            @Override
            public void logisticsQuery(RespNewPrintListItem entity) {

            }

            // Opens the order detail web page with the same date range that setParameters sends,
            // so the page covers the listed span; for a begin label B the start time is "B
            // 00:00:00".
            @Override
            public void clickOrder(RespNewPrintListItem entity) {
                String begin;
                String end;
                if (mFiltBegiTime != null && mFiltEndTime != null){
                    begin = mFiltBegiTime.getText().toString() + " 00:00:00";
                    end = mFiltEndTime.getText().toString() + " 23:59:59";
                }else {
                    begin = DateUtils.getDateOffset(-6) + " 00:00:00";
                    end = DateUtils.getDateOffset(0) + " 23:59:59";
                }
                // A missing user or organization yields an empty value in the URL rather than an
                // exception.
                String userCode = CMApplication.getInstance().getUserInfo() != null ? CMApplication.getInstance().getUserInfo().getUserId() : "";
                String groupId = CMApplication.getInstance().getOrganize() != null ? CMApplication.getInstance().getOrganize().getGroupId() : "";
                StringBuffer url = new StringBuffer();
                url.append(ApiConfig.baseUrl + "/oddNumberDetails/ordinaryIndexNew?token=" + CMApplication.getInstance().getToken());
                url.append("&userCode=" + userCode);
                url.append("&id=" + entity.getId() + "&paltformCode=" + entity.getPaltformCode() + "&logisticNo=" + entity.getOrderCode() + "&advanceQueryId=" + entity.getId() + "&startTime=" + begin  + "&endTime=" + end);
                url.append("&groupId=" + groupId);
                CommonWebViewActivity.start(getActivity(), url.toString());
                // Clears the activity-wide refresh flag so that coming back from the detail page
                // does not, on its own, cause onResume to reload.
                PrintOrderActivityV2.needRefresh = false;
            }

            @Override
            public void copyWaybillInfo(RespNewPrintListItem entity) {

            }

            @Override
            public void moreEvent(RespNewPrintListItem entity) {
                showItemMoreOperateDialog(entity);
            }

            // Deletes one row by its order code straight away, with no confirmation dialog.
            public void delOrder(RespNewPrintListItem entity) {
                List<String> list = new ArrayList<>();
                list.add(entity.getOrderCode());
                requestYtoDelListDataNew(list);
            }

            // Saves the current selection into the static list before leaving, so the reload after
            // returning can tick the same orders again.
            public void updateOrder(RespNewPrintListItem entity) {
                userSelectOrder = getCheckedItem();
                CommonWebViewActivity.start(getActivity(), ApiConfig.baseUrl + "/createOrderA?token=" + CMApplication.getInstance().getToken() + "&userCode=" + CMApplication.getInstance().getUserInfo().getUserId() + "&logisticNo=" + entity.getOrderCode());
            }

            // Prints this single row in mode 0, the default PrintUtil settings.
            @Override
            public void printOrder(RespNewPrintListItem entity) {
                getOrderInfoSingle(entity);
            }

        }, true);

        recyclerView.setAdapter(newPrintListAdapter);

        // On ACTION_DOWN the flag is flipped and the event consumed, so the CheckBox does not
        // toggle itself; with 37 rows loaded, ticking sets mSelectNum to 37 and shows "(37)", and
        // unticking sets it to 0.
        mBottomCkb.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                isSelectAllFlag = !isSelectAllFlag;
                mBottomCkb.setChecked(isSelectAllFlag);
                mSelectNum = isSelectAllFlag ? mNewListItem.size() : 0;
                for (RespNewPrintListItem item : mNewListItem) {
                    item.setCheckedFlag(isSelectAllFlag);
                }
                mBottomSelectedNumTv.setText("(" + mSelectNum + ")");
                // Handing the list to the adapter again makes every row redraw its new checked
                // flag.
                newPrintListAdapter.setList(mNewListItem);
                return true;
            }
            return false;
        });
        showFilterPage();
        getDataFromFilterCondition();
    }

    /**
     * Counts one tick or untick and keeps the select-all box in step: with 3 rows loaded and 2
     * ticked, ticking the third gives 3 == 3 and ticks the box. The bottom bar is shown here but
     * not hidden when the count drops to zero.
     */
    @Override
    public void onCheckedChanged(boolean checkedFlag) {
        if (checkedFlag) {
            mSelectNum = mSelectNum + 1;
        } else {
            mSelectNum = mSelectNum - 1;
        }
        if (mSelectNum == mNewListItem.size()) {
            if (!mBottomCkb.isChecked()) {
                mBottomCkb.setChecked(true);
            }
        } else {
            if (mBottomCkb.isChecked()) {
                mBottomCkb.setChecked(false);
            }
        }
        if (mSelectNum > 0) {
            wait_print_bottom_frameLayout.setVisibility(View.VISIBLE);
        }
        mBottomSelectedNumTv.setText("(" + mSelectNum + ")");
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads page 1; when a search text is present, that keyword is sent
        // together with the filter's dates and source.
        pageNum = 1;
        isRefresh = true;
        String searchStr = et_input_search_key1.getText().toString().trim();
        if (!TextUtils.isEmpty(searchStr)) {
            RequestWaitPrintParameter newTextEntity = new RequestWaitPrintParameter();
            newTextEntity.setFastSearch(searchStr);
            setParameters(newTextEntity);
            getListData(newTextEntity);
        } else {
            getDataFromFilterCondition();
        }
    }

    /**
     * Load-more raises pageNum before sending, for example from 3 to 4; if page 4 fails, or comes
     * back empty while rows exist, the callback sets it back to 3.
     */
    @Override
    public void onLoad() {
        pageNum++;
        isRefresh = false;
        String searchStr = et_input_search_key1.getText().toString().trim();
        if (!TextUtils.isEmpty(searchStr)) {
            RequestWaitPrintParameter newTextEntity = new RequestWaitPrintParameter();
            newTextEntity.setFastSearch(searchStr);
            setParameters(newTextEntity);
            getListData(newTextEntity);
        } else {
            getDataFromFilterCondition();
        }
    }

    /**
     * 初始化过滤条件
     */
    public List<View> filterTimeViewList;
    /**
     * Holds the two date labels; the four quick-date buttons go into filterTimeViewList in the
     * order yesterday, today, seven days, thirty days, and reset depends on index 2 being the
     * seven-day button.
     */
    public List<View> filterYMDViewList;

    /**
     * Dispatches clicks for the filter panel, its quick-date buttons and the bottom bar; the
     * quick-date buttons only change the filter, and no request is sent until Save is pressed.
     */
    @Override
    @OnClick({R.id.source_sel_Layout, R.id.print_set_filter_btn_reset, R.id.print_set_filter_btn_save, R.id.print_filter_framelayout, R.id.mBottomMoreOperation, R.id.mBottomPrintBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.source_sel_Layout:
                // Hides the keyboard and opens the filter overlay over the list.
                KeyboardUtils.hide(v);
                print_filter_framelayout.setVisibility(View.VISIBLE);
                ((PrintOrderActivityV2) getActivity()).ll_tab_top.setVisibility(View.GONE);
                break;

            // Save validates the range first, with the range-limit check taking the end date
            // first; on either failure it toasts and keeps the overlay open without loading.
            case R.id.print_set_filter_btn_save:
                if (DateUtils.isStartAfterEnd(mFiltBegiTime.getText().toString().trim(), mFiltEndTime.getText().toString().trim())) {
                    toast("开始日期不能大于截止日期");
                    return;
                } else if (DateUtils.isRangeOverLimit(mFiltEndTime.getText().toString().trim(), mFiltBegiTime.getText().toString().trim())) {
                    toast("最长可查时间跨度31天的订单");
                    return;
                } else if (rangeCalendarView.getStartDate() != null && rangeCalendarView.getEndDate() == null) {
                    mFiltBegiTime.setText(rangeCalendarView.getStartDate().getDateString());
                    mFiltEndTime.setText(rangeCalendarView.getStartDate().getDateString());
                    flowLayout.selectItem(null, filterTimeViewList);
                }
                else if (rangeCalendarView.getStartDate() == null && rangeCalendarView.getEndDate() != null) {
                    mFiltBegiTime.setText(rangeCalendarView.getEndDate().getDateString());
                    mFiltEndTime.setText(rangeCalendarView.getEndDate().getDateString());
                    flowLayout.selectItem(null, filterTimeViewList);
                }
                // Saving the filter clears the search text, so the reload below and later
                // refreshes use the filter alone.
                et_input_search_key1.setText("");
                isRefresh = true;
                pageNum = 1;
                getDataFromFilterCondition();
                print_filter_framelayout.setVisibility(View.GONE);
                ((PrintOrderActivityV2) getActivity()).ll_tab_top.setVisibility(View.VISIBLE);
                break;
            case R.id.print_set_filter_btn_reset:
                filterResetBtnHandler();
                break;
            // Tapping the overlay outside the panel closes it without applying anything.
            case R.id.print_filter_framelayout:
            case R.id.status_sel_Layout:
                print_filter_framelayout.setVisibility(View.GONE);
                ((PrintOrderActivityV2) getActivity()).ll_tab_top.setVisibility(View.VISIBLE);
                break;

            case R.id.mBottomMoreOperation: // 更多操作
                // Bulk actions need at least one ticked row; otherwise only a toast is shown.
                if (mSelectNum > 0) {
                    showMoreOperateDialog();
                } else {
                    toast("请选择订单!");
                }
                break;
            case R.id.mBottomPrintBtn: // 底部打印处理
                if (mSelectNum > 0) {
                    // Converts each ticked row into an id and logistic-number pair and prints them
                    // with the default mode 0.
                    List<WaitChekedItemBean> waitCheckedList = getCheckedItem();
                    List<RequestOrderInfoParameter.OrderListBean> orderListBeans = new ArrayList<>();
                    for (WaitChekedItemBean item : waitCheckedList) {
                        RequestOrderInfoParameter.OrderListBean orderListBean = new RequestOrderInfoParameter.OrderListBean();
                        orderListBean.setId(item.getId());
                        orderListBean.setLogisticNo(item.getLogisticNo());
                        orderListBeans.add(orderListBean);
                    }
                    prePrintSetData(orderListBeans, 0, 0);
                } else {
                    toast("请选择要打印的数据!");
                }
                break;

            /** 快捷筛选 开始 **/
            case R.id.print_filter_time_btn_today: // 今天
                // Each quick button sets both labels, marks itself as selected in the flow layout,
                // and moves the calendar to match.
                mFiltBegiTime.setText(DateUtils.getDateOffset(0));
                mFiltEndTime.setText(DateUtils.getDateOffset(0));
                flowLayout.selectItem(v, filterTimeViewList);
                String[] sday = DateUtils.getDateOffset(0).split("-");
                // The date string is split on "-" into three integers and passed to CalendarDay in
                // that order.
                rangeCalendarView.setSelectedDate(new CalendarDay(Integer.parseInt(sday[0]), Integer.parseInt(sday[1]), Integer.parseInt(sday[2])));
                break;
            case R.id.print_filter_time_btn_yesterday: // 昨天
                mFiltBegiTime.setText(DateUtils.getDateOffset(-1));
                mFiltEndTime.setText(DateUtils.getDateOffset(-1));
                flowLayout.selectItem(v, filterTimeViewList);
                String[] sday1 = DateUtils.getDateOffset(-1).split("-");
                sday1 = DateUtils.getDateOffset(-1).split("-");
                rangeCalendarView.setSelectedDate(new CalendarDay(Integer.parseInt(sday1[0]), Integer.parseInt(sday1[1]), Integer.parseInt(sday1[2])));
                break;
            case R.id.print_filter_time_btn_thisweek: // 七日内
                // Offsets -6 through 0 cover seven days including today.
                mFiltBegiTime.setText(DateUtils.getDateOffset(-6));
                mFiltEndTime.setText(DateUtils.getDateOffset(0));
                flowLayout.selectItem(v, filterTimeViewList);
                String[] thisDay = DateUtils.getDateOffset(-6).split("-");
                String[] thisDay2 = DateUtils.getDateOffset(0).split("-");
                rangeCalendarView.setSelectedRange(new CalendarDay(Integer.parseInt(thisDay[0]), Integer.parseInt(thisDay[1]), Integer.parseInt(thisDay[2])),
                        new CalendarDay(Integer.parseInt(thisDay2[0]), Integer.parseInt(thisDay2[1]), Integer.parseInt(thisDay2[2])));
                break;
            case R.id.print_filter_time_btn_thismonth: // 三十日内
                // Offsets -29 through 0 cover thirty days including today.
                mFiltBegiTime.setText(DateUtils.getDateOffset(-29));
                mFiltEndTime.setText(DateUtils.getDateOffset(0));
                flowLayout.selectItem(v, filterTimeViewList);
                String[] weekDay = DateUtils.getDateOffset(-29).split("-");
                String[] weekDay2 = DateUtils.getDateOffset(0).split("-");
                rangeCalendarView.setSelectedRange(new CalendarDay(Integer.parseInt(weekDay[0]), Integer.parseInt(weekDay[1]), Integer.parseInt(weekDay[2])),
                        new CalendarDay(Integer.parseInt(weekDay2[0]), Integer.parseInt(weekDay2[1]), Integer.parseInt(weekDay2[2])));
                break;
            case R.id.btn_search_filter_wait_print:
                isRefresh = true;
                pageNum = 1;
                getDataFromFilterCondition();
                break;
            default:
                break;
        }
    }

    /**
     * 动态添加筛选项
     */
    public void dynamicAddView() {
        // Builds the chip row from four labels; the click handler reads the clicked chip's tag as
        // its label and maps it to a code string.
        List<String> stringList = new ArrayList<>();
        stringList.add("邀请下单");
        stringList.add("代收货款");
        stringList.add("保价");
        stringList.add("到付");
        flowLayout = new FilterFlowLayout(getActivity());
        flowLayout.init((LinearLayout) findViewById(R.id.print_setting_filter_dialog_farmelayout), stringList, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String selectCode = "";
                String text = (String) v.getTag();
                if (text.equals("邀请下单")) {
                    selectCode = "1";
                } else if (text.equals("圆准达")) {
                    selectCode = "2";
                } else if (text.equals("仅取号")) {
                    selectCode = "3";
                } else if (text.equals("代收货款")) {
                    selectCode = "4";
                } else if (text.equals("保价")) {
                    selectCode = "5";
                }else if (text.equals("到付")) {
                    selectCode = "6";
                }
                // Each tap toggles the code: tapping "保价" once adds "5" and checks the chip, and
                // tapping it again removes "5" and unchecks it.
                if (appMultiQuery.contains(selectCode)) {
                    appMultiQuery.remove(selectCode);
                    flowLayout.setItemChecked(v, false);
                } else {
                    appMultiQuery.add(selectCode);
                    flowLayout.setItemChecked(v, true);
                }
            }
        });
    }

    /**
     * Reset sets the source back to "ALL" and the rest of the filter to its defaults; nothing is
     * reloaded and the overlay stays open until Save.
     */
    private void filterResetBtnHandler() {
        orderWaySelect = "ALL";
        filterResetByPlatformCode("YTO");
    }

    /**
     * Restores the seven-day range in the labels, the quick buttons and the calendar, unchecks
     * every chip and empties the codes; the platform argument is not read here.
     */
    private void filterResetByPlatformCode(String platformCode) {
        if (mFiltBegiTime != null && mFiltEndTime != null) {
            mFiltBegiTime.setText(DateUtils.getDateOffset(-6));
            mFiltEndTime.setText(DateUtils.getDateOffset(0));
        }
        // Index 2 of filterTimeViewList is the seven-day button, given the order in which
        // filterTimeAra adds them.
        flowLayout.selectItem(filterTimeViewList.get(2), filterTimeViewList);
        for (View v : flowLayout.items) {
            flowLayout.setItemChecked(v, false);
        }
        appMultiQuery.clear();

        String[] sday = DateUtils.getDateOffset(-6).split("-");
        String[] eday = DateUtils.getDateOffset(0).split("-");
        rangeCalendarView.setSelectedRange(new CalendarDay(Integer.parseInt(sday[0]), Integer.parseInt(sday[1]), Integer.parseInt(sday[2])),
                new CalendarDay(Integer.parseInt(eday[0]), Integer.parseInt(eday[1]), Integer.parseInt(eday[2])));
    }

    /**
     * 显示筛选界面
     */
    private void showFilterPage() {
        // The lists must exist before findViewAndClick fills them.
        filterYMDViewList = new ArrayList<>();
        filterTimeViewList = new ArrayList<>();
        findViewAndClick();
    }

    /**
     * 初始化上面的过滤条件
     */
    private void findViewAndClick() {
        // dynamicAddView must come first because filterTimeAra styles a button through flowLayout.
        dynamicAddView();
        filterTimeAra();
    }

    /**
     * Styles the seven-day button as the default, registers the click handlers, fills the lists
     * and sets both labels and the calendar to the same last-seven-days range that setParameters
     * uses as its fallback.
     */
    private void filterTimeAra() {
        mTvCreateOrderTime.setTextColor(getResources().getColor(R.color.textColor1));
        // 默认最近7天
        flowLayout.setItemStyle(findViewById(R.id.print_filter_time_btn_thisweek), R.drawable.wait_print_item_def, R.color.white);
        findViewById(R.id.print_filter_time_btn_yesterday).setOnClickListener(this);
        findViewById(R.id.print_filter_time_btn_today).setOnClickListener(this);
        findViewById(R.id.print_filter_time_btn_thisweek).setOnClickListener(this);
        findViewById(R.id.print_filter_time_btn_thismonth).setOnClickListener(this);
        findViewById(R.id.print_set_filter_btn_reset).setOnClickListener(this);
        findViewById(R.id.print_set_filter_btn_save).setOnClickListener(this);

        filterTimeViewList.add(findViewById(R.id.print_filter_time_btn_yesterday));
        filterTimeViewList.add(findViewById(R.id.print_filter_time_btn_today));
        filterTimeViewList.add(findViewById(R.id.print_filter_time_btn_thisweek));
        filterTimeViewList.add(findViewById(R.id.print_filter_time_btn_thismonth));

        mFiltBegiTime = findViewById(R.id.data_picker_dialog_begin);
        mFiltEndTime = findViewById(R.id.data_picker_dialog_end);

        mFiltBegiTime.setText(DateUtils.getDateOffset(-6));
        mFiltEndTime.setText(DateUtils.getDateOffset(0));

        filterYMDViewList.add(mFiltBegiTime);
        filterYMDViewList.add(mFiltEndTime);
        mFiltBegiTime.setOnClickListener(this);
        mFiltEndTime.setOnClickListener(this);

        rangeCalendarView = findViewById(R.id.rangecalendarview);
        String[] thisDay = DateUtils.getDateOffset(-6).split("-");
        String[] thisDay2 = DateUtils.getDateOffset(0).split("-");
        rangeCalendarView.setSelectedRange(new CalendarDay(Integer.parseInt(thisDay[0]), Integer.parseInt(thisDay[1]), Integer.parseInt(thisDay[2])),
                new CalendarDay(Integer.parseInt(thisDay2[0]), Integer.parseInt(thisDay2[1]), Integer.parseInt(thisDay2[2])));
        // The calendar listener is built around this fragment; onDateRangeSelected below copies a
        // picked range into the labels.
        rangeCalendarView.setOnDateRangeSelectedListener(new DateRangeListener(this));
    }

    /**
     * 列表数据
     */
    private void getDataFromFilterCondition() {
        // Loads with the panel's filters and no search keyword, using whatever pageNum and
        // isRefresh the caller set.
        RequestWaitPrintParameter parameter = new RequestWaitPrintParameter();
        setParameters(parameter);
        getListData(parameter);
    }

    /**
     * A blank search shows a toast and sends nothing.
     */
    private void getDataFromSearchStr() {
        String searchStr = et_input_search_key1.getText().toString().trim();
        if (TextUtils.isEmpty(searchStr)) {
            toast("请先输入搜索内容！");
            return;
        }
        RequestWaitPrintParameter newExpressEntity = new RequestWaitPrintParameter();
        newExpressEntity.setFastSearch(searchStr);
        setParameters(newExpressEntity);
        getListData(newExpressEntity);
    }

    private void getListData(RequestWaitPrintParameter parameter) {
        // The PrefsStore flag marks a return from the edit page; it is cleared at once so it acts
        // only once, and it forces a page-1 refresh in restore mode, overriding any page chosen by
        // the caller, such as onLoad's increment.
        if (PrefsStore.getInstance().getBoolean2("isBackToWaitPrint")) {
            PrefsStore.getInstance().putBoolean("isBackToWaitPrint", false);
            restoreSelection = true;
            isRefresh = true;
            pageNum = 1;
        }
        // Paging is written last, from the fields, so every request carries the current pageNum
        // and the page size of 50.
        parameter.setPageSize(pageSize);
        parameter.setPageNum(pageNum);

        RequestParameter entity = new RequestParameter();
        parameter.setAppMultiQuery(appMultiQuery);
        // The keyword mirrors fastSearch, and the print status mirrors the printed value that
        // setParameters sets to "APPLY_ORDER".
        parameter.setKeyWord(parameter.getFastSearch());    //关键字
        parameter.setPrintStatus(parameter.getPrinted());   //打单状态
        // The whole parameter object is serialized by CommonUtil2 into the encryptText field that
        // the API call sends.
        entity.setEncryptText(CommonUtil2.toBase64Json(parameter));
        getNewListData(entity);
    }

    /**
     * 请求待打单列表数据(新)
     *
     * @param parameter 参数信息
     */
    private void getNewListData(RequestParameter parameter) {
        // Shows the loading view, posts the query, and handles the reply through the
        // RequestCallback2 below.
        showLoading();
        Call<ResponseBody> call = HttpClient.getInstance().getApi().queryWaitPrintList(parameter);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void success(String message, String data) {
                // A reply that arrives after the fragment has left its activity, or while the
                // activity is finishing, is dropped before any view is touched.
                if (getActivity() != null){
                    if (getActivity().isFinishing()) {
                        return;
                    }
                }else {
                    return;
                }
                showComplete();
                // Both spinners are stopped before parsing, so an empty or unparsable reply still
                // ends the loading state.
                if (mRefreshLayout != null){
                    mRefreshLayout.setLoading(false);
                    mRefreshLayout.setRefreshing(false);
                }
                // An empty data string leaves the list and pageNum as they were.
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                RespNewPrintData respNewPrintEntity = new Gson().fromJson(data, RespNewPrintData.class);
                if (respNewPrintEntity != null) {
                    totalCount = respNewPrintEntity.getTotal();
                    List<RespNewPrintListItem> respDataList = respNewPrintEntity.getResultData();
                    // On a refresh the list is dropped, as is the static selection unless it is to
                    // be re-applied, and the bottom counter is reset before the new rows are added.
                    if (isRefresh) {
                        // The saved selection is kept only when restore mode is on, so it can be
                        // ticked again below.
                        if (!restoreSelection) {
                            userSelectOrder.clear();
                        }
                        mNewListItem.clear();
                        setBottomSelectNum();
                    }
                    else {
                        // An empty load-more page rolls pageNum back and keeps the list; an empty
                        // page with no rows loaded falls through to the empty view instead.
                        if (mNewListItem.size() > 0 && respDataList.size() <= 0) {
                            toast("没有更多数据了！");
                            pageNum = pageNum - 1;
                            return;
                        }
                    }
                    // Builds the range label from the panel dates, or the seven-day fallback,
                    // shown next to the total as "共N条数据 (range)".
                    String time = "";
                    if (mFiltBegiTime != null && mFiltEndTime != null){
                        time = DateUtils.toShortDate(mFiltBegiTime.getText().toString()) + "-" + DateUtils.toShortDate(mFiltEndTime.getText().toString());
                    }else {
                        time = DateUtils.toShortDate(DateUtils.getDateOffset(-6)) + "-" + DateUtils.toShortDate(DateUtils.getDateOffset(0));
                    }

                    if ((PrintOrderActivityV2) getActivity()!= null){
                        ((PrintOrderActivityV2) getActivity()).mTotalData.setVisibility(View.VISIBLE);
                        ((PrintOrderActivityV2) getActivity()).mTotalData.setText("共" + totalCount + "条数据" + " (" + time + ")");
                    }

                    // New rows are appended; after a refresh the list was cleared above, so the
                    // result holds only this page.
                    mNewListItem.addAll(respDataList);
                    if (mNewListItem.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        wait_print_bottom_frameLayout.setVisibility(View.VISIBLE);
                        // Each saved order ticks the first loaded row with the same order code;
                        // rows already ticked are not counted again, so if 3 orders were saved and
                        // 2 of them are on page 1, mSelectNum becomes 2.
                        if (restoreSelection && userSelectOrder != null && userSelectOrder.size() > 0) {
                            for (int i = 0, len = userSelectOrder.size(); i < len; i++) {
                                String logisticNo = userSelectOrder.get(i).getLogisticNo();
                                for (RespNewPrintListItem respNewPrintListItem : mNewListItem) {
                                    if (respNewPrintListItem.getOrderCode().equals(logisticNo)){
                                        if (!respNewPrintListItem.isCheckedFlag()) {
                                            mSelectNum++;
                                        }
                                        respNewPrintListItem.setCheckedFlag(true);
                                        break;
                                    }
                                }
                            }
                            mBottomSelectedNumTv.setText("(" + mSelectNum + ")");
                        }
                        // Restore mode ends only after a non-empty result; an empty one leaves it
                        // on for the next load.
                        restoreSelection = false;

                        // The first page sets the adapter again and removes the list's background
                        // before the data is set.
                        if (pageNum < 2) {
                            recyclerView.setBackground(null);
                            recyclerView.setAdapter(newPrintListAdapter);
                        }
                        newPrintListAdapter.setList(mNewListItem);
                        // When fewer saved orders exist than loaded rows, select-all is unticked;
                        // after an ordinary refresh the saved list is empty, so any loaded rows
                        // untick it.
                        if (userSelectOrder.size() < mNewListItem.size()) {
                            isSelectAllFlag = false;
                            mBottomCkb.setChecked(false);
                        }
                    } else {
                        noListDataHandler();
                    }
                }
            }

            @Override
            public void fail(String failMsg, int errCode) {
                // Same detach check as success; a failed load-more rolls pageNum back, while a
                // failed refresh keeps page 1.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                showComplete();
                mRefreshLayout.setLoading(false);
                mRefreshLayout.setRefreshing(false);
                if (!isRefresh) {
                    pageNum = pageNum - 1;
                }
                toast(failMsg);
            }
        });
    }

    /**
     * Hides the list and the bottom bar and shows the empty placeholder in their place.
     */
    private void noListDataHandler() {
        recyclerView.setVisibility(View.GONE);
        showLayout(R.mipmap.wait_print_nothing_img, R.string.text_empty_content);
        wait_print_bottom_frameLayout.setVisibility(View.GONE);
    }

    /**
     * 过滤参数设置
     */
    private void setParameters(RequestWaitPrintParameter parameter) {
        // Print status and platform are fixed values; the dates get full-day times, so a begin
        // label B and end label E become "B 00:00:00" to "E 23:59:59".
        parameter.setPrinted("APPLY_ORDER");
        parameter.setPaltformCode("YTO");
        parameter.setSource(orderWaySelect);
        if (mFiltBegiTime !=null && mFiltEndTime != null){
            parameter.setStartTime(mFiltBegiTime.getText().toString() + " 00:00:00");
            parameter.setEndTime(mFiltEndTime.getText().toString() + " 23:59:59");
        }else {
            parameter.setStartTime(DateUtils.getDateOffset(-6) + " 00:00:00");
            parameter.setEndTime(DateUtils.getDateOffset(0) + " 23:59:59");
        }
    }

    /**
     * Resets the count to zero but blanks the counter text instead of showing "(0)".
     */
    private void setBottomSelectNum() {
        mSelectNum = 0;
        mBottomSelectedNumTv.setText("");
        mBottomCkb.setChecked(false);
    }

    /**
     * 判断当前列表选中的项
     *
     * @return 选中的订单
     */
    private List<WaitChekedItemBean> getCheckedItem() {
        // Collects ticked rows from the adapter's own list, taking the order code as the logistic
        // number; it returns an empty list when the adapter is missing or has no rows.
        List<WaitChekedItemBean> items = new ArrayList<>();
        if (newPrintListAdapter != null && newPrintListAdapter.getmDataList() != null && newPrintListAdapter.getmDataList().size() > 0){
            for (RespNewPrintListItem entity : newPrintListAdapter.getmDataList()) {
                if (entity.isCheckedFlag()) {
                    WaitChekedItemBean wait = new WaitChekedItemBean();
                    wait.setId(entity.getId());
                    wait.setLogisticNo(entity.getOrderCode());
                    items.add(wait);
                }
            }
        }
        return items;
    }

    /**
     * Created on the first print and reused by later prints; released in onDestroyView.
     */
    private PrintUtil printUtil;

    /**
     * 预处理进行提交
     */
    private void prePrintSetData(List<RequestOrderInfoParameter.OrderListBean> orderListBeans, int printModel, int num) {
        // 1. 初始化数据
        if (printModel == 1
                || printModel == 3
                || PrintAgent.getInstance().isOpen()
                || PrintAgent.getInstance().coerceOpenBluetooth()) {
            // 2. 调用打印传递参数
            WeakReference weakReference = new WeakReference<>(getActivity());
            // The print path is taken in modes 1 and 3, or when the print agent is open, or when
            // coerceOpenBluetooth returns true, which is only asked after the other checks fail.
            // PrintUtil is built only on the first print, with that call's activity reference and
            // list.
            if (printUtil == null) {
                printUtil = new PrintUtil(weakReference, orderListBeans);
            }
            // Base settings (single waybill, type "P", count "0") are set on every print, so mode
            // 0 and any unlisted mode use them, and the branches below override them.
            printUtil.setManyWayBillFlag(false);
            printUtil.setFetchWaybillType("P");
            printUtil.setManyWayBillNum("0");
            // Later prints reuse the existing PrintUtil, so the new rows are assigned here
            // directly.
            printUtil.requestOrderList = orderListBeans;
            // Mode 1 keeps a single waybill but fetches type "F"; modes 2 and 3 switch to several
            // waybills with the chosen count, for example "4", fetching type "P" or "F"
            // respectively.
            if (printModel == 1) { // 单运单号打印
                printUtil.setManyWayBillFlag(false);
                printUtil.setFetchWaybillType("F");
                printUtil.setManyWayBillNum("0");
                printUtil.setPrintOrderInfoParameter();
            } else if (printModel == 2) {  // 多运单号打印
                printUtil.setManyWayBillFlag(true);
                printUtil.setFetchWaybillType("P");
                printUtil.setManyWayBillNum(num + "");
                printUtil.setPrintOrderInfoParameter();
            }else if (printModel == 3){  // 多运单号打印
                printUtil.setManyWayBillFlag(true);
                printUtil.setFetchWaybillType("F");
                printUtil.setManyWayBillNum(num + "");
                printUtil.setPrintOrderInfoParameter();
            }else {
                printUtil.setPrintOrderInfoParameter();
            }
            // When printing finishes, the list reloads from page 1 so printed orders leave it.
            printUtil.setPrintFinishListener(() -> onRefresh());
        } else {
            // Shown when none of the print conditions above holds, asking the user to turn on
            // Bluetooth and nearby-device permission in settings.
            Toast.makeText(getActivity().getApplicationContext(),
                    "请手动在应用设置里打开蓝牙，附近设备权限，才能正常使用该功能",
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        // Lets PrintUtil drop its activity reference and closes the picker before the view goes
        // away.
        if (printUtil != null) {
            printUtil.releaseActivity();
            printUtil = null;
        }
        if (picker != null) {
            picker.close();
            picker = null;
        }
        super.onDestroyView();
    }

    /**
     * 删除项
     */
    public void requestYtoDelListDataNew(List<String> orderIds) {
        // Sends the order codes to delete, wrapped in the same encryptText format as list queries.
        RequestWaitDelParameter entity = new RequestWaitDelParameter();
        entity.setOrderCodeList(orderIds);
        String encryptText = CommonUtil2.toBase64Json(entity);
        final RequestParameter newTextEntity = new RequestParameter();
        newTextEntity.setEncryptText(encryptText);
        showLoading();
        Call<ResponseBody> call = HttpClient.getInstance().getApi().deleteWaitPrintOrders(newTextEntity);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void success(String message, String data) {
                toast(message);
                showComplete();
                // Lowers the shown total by the number of codes sent, clamped at zero: a total of
                // 5 with 7 codes gives -2, which becomes 0.
                totalCount = totalCount - orderIds.size();
                if (totalCount < 0 ){
                    totalCount = 0;
                }
                String time = "";
                if (mFiltBegiTime !=null && mFiltEndTime != null){
                    time = DateUtils.toShortDate(mFiltBegiTime.getText().toString()) + "-" + DateUtils.toShortDate(mFiltEndTime.getText().toString());
                }else {
                    time = DateUtils.toShortDate(DateUtils.getDateOffset(-6)) + "-" + DateUtils.toShortDate(DateUtils.getDateOffset(0));
                }

                if ((PrintOrderActivityV2) getActivity() != null){
                    ((PrintOrderActivityV2) getActivity()).mTotalData.setVisibility(View.VISIBLE);
                    ((PrintOrderActivityV2) getActivity()).mTotalData.setText("共" + totalCount + "条数据" + " (" + time + ")");
                }
                // Every row is set to match the select-all flag before the refresh, which then
                // replaces the list from page 1.
                mSelectNum = isSelectAllFlag ? mNewListItem.size() : 0;
                for (RespNewPrintListItem respNewPrintEntity : mNewListItem) {
                    respNewPrintEntity.setCheckedFlag(isSelectAllFlag);
                }
                mBottomSelectedNumTv.setText("(" + mSelectNum + ")");
                onRefresh();
            }

            @Override
            public void fail(String failMsg, int errCode) {
                // On failure only the loading view is cleared and the message shown; the list is
                // left unchanged.
                showComplete();
                toast(failMsg);
            }
        });
    }

    /** -----------------------------------------------------显示各种对话框------------------------------------------------------- **/
    private OptionPicker picker = null;
    /**
     * Waybill counts 2 to 5, built once on first use and shared by every picker.
     */
    public List<Integer> numList = null;

    /**
     * 订单列表操作 加 打单  更多操作， 详细信息
     */
    private void showItemMoreOperateDialog(RespNewPrintListItem entity) {

        // Per-row bottom sheet offering edit, single print (mode 1), multi-waybill print in modes
        // 2 and 3 through the count picker, delete with confirmation, and cancel; each action
        // closes the sheet first.
        Dialog bottomDialog = new Dialog(getActivity(), R.style.BottomDialog);
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_wait_print_bottom_dialog, null);
        TextView mTxvUpdateOrder = contentView.findViewById(R.id.txt_print_order_bottom_dialog);
        TextView mTxvPrintOrder = contentView.findViewById(R.id.txt_print_order_orginal_bottom_dialog);
        TextView mTxvGetOrder = contentView.findViewById(R.id.txt_print_order_get_orginal_bottom_dialog);
        TextView mTxvGetOrderTwo = contentView.findViewById(R.id.txt_print_order_get_twice_bottom_dialog);
        TextView mTxvDelOrder = contentView.findViewById(R.id.txt_print_order_copy_del_bottom_dialog);
        TextView mTxvCancelDialog = contentView.findViewById(R.id.txt_print_order_cancel_bottom_dialog);
        View mTxvUpdateOrderView = contentView.findViewById(R.id.view_1);
        mTxvUpdateOrder.setText("修改订单");
        mTxvDelOrder.setVisibility(View.VISIBLE);
        mTxvUpdateOrderView.setVisibility(View.VISIBLE);
        mTxvUpdateOrder.setOnClickListener(v -> {
            bottomDialog.dismiss();
            // As in updateOrder, the selection is saved before the edit page opens so it can be
            // ticked again after returning.
            userSelectOrder = getCheckedItem();   //获取选中数组的数据
            CommonWebViewActivity.start(getActivity(), ApiConfig.baseUrl + "/createOrderA?token=" + CMApplication.getInstance().getToken() + "&userCode=" + CMApplication.getInstance().getUserInfo().getUserId() + "&logisticNo=" + entity.getOrderCode());
        });
        mTxvGetOrder.setOnClickListener(v -> {    //打印多条运单号
            bottomDialog.dismiss();
            showSelectWaybillCount(2, entity);
        });

        mTxvPrintOrder.setOnClickListener(v -> {
            bottomDialog.dismiss();
            List<RequestOrderInfoParameter.OrderListBean> orderListBeans = new ArrayList<>();
            RequestOrderInfoParameter.OrderListBean orderListBean = new RequestOrderInfoParameter.OrderListBean();
            orderListBean.setId(entity.getId());
            orderListBean.setLogisticNo(entity.getOrderCode());
            orderListBeans.add(orderListBean);
            prePrintSetData(orderListBeans, 1, 0);
        });
        mTxvGetOrderTwo.setOnClickListener(v -> {   //打印多条运单号
            bottomDialog.dismiss();
            showSelectWaybillCount(3, entity);
        });
        mTxvDelOrder.setOnClickListener(v -> {  //删除
            bottomDialog.dismiss();
            showDelDialog(entity);
        });
        mTxvCancelDialog.setOnClickListener(v -> { bottomDialog.dismiss(); });
        bottomDialog.setContentView(contentView);
        Window dialogWindow = bottomDialog.getWindow();
        // Bottom gravity plus a y of 20 lifts the sheet 20 pixels above the screen's bottom edge.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 20;
        dialogWindow.setAttributes(lp);
        bottomDialog.show();
    }

    /**
     * 底部打印弹出框更多操作
     */
    private void showMoreOperateDialog() {
        // Bulk bottom sheet: prints all ticked rows in mode 1 or deletes them after confirmation,
        // hiding the multi-waybill rows and their separators.
        Dialog bottomDialog = new Dialog(getActivity(), R.style.BottomDialog);
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_wait_print_bottom_dialog_more, null);
        TextView mTxvUpdateOrder = contentView.findViewById(R.id.txt_print_order_more_bottom_dialog);
        TextView mTxvGetOrder = contentView.findViewById(R.id.txt_print_order_get_orginal_bottom_dialog);
        TextView mTxvGetOrderTwo = contentView.findViewById(R.id.txt_print_order_get_twice_bottom_dialog);
        TextView mTxvDelOrder = contentView.findViewById(R.id.txt_print_order_copy_del_bottom_dialog);
        TextView mTxvCancelDialog = contentView.findViewById(R.id.txt_print_order_cancel_bottom_dialog);
        contentView.findViewById(R.id.view_0);
        View view_4 = contentView.findViewById(R.id.view_1);
        View view_2 = contentView.findViewById(R.id.view_2);
        View view_3 = contentView.findViewById(R.id.view_3);
        view_4.setVisibility(View.GONE);

        mTxvUpdateOrder.setOnClickListener(v -> {
            bottomDialog.dismiss();
            List<WaitChekedItemBean> waitCheckedList = getCheckedItem();
            // More than 100 ticked rows, for example 101, only shows a toast and prints nothing;
            // the sheet is already closed at this point.
            if (waitCheckedList.size() > 100) {
                toast("最多选择100条订单");
                return;
            }
            List<RequestOrderInfoParameter.OrderListBean> orderListBeans = new ArrayList<>();
            for (WaitChekedItemBean item : waitCheckedList) {
                RequestOrderInfoParameter.OrderListBean orderListBean = new RequestOrderInfoParameter.OrderListBean();
                orderListBean.setId(item.getId());
                orderListBean.setLogisticNo(item.getLogisticNo());
                orderListBeans.add(orderListBean);
            }
            prePrintSetData(orderListBeans, 1, 0);
        });
        mTxvGetOrder.setVisibility(View.GONE);
        view_2.setVisibility(View.GONE);
        mTxvGetOrderTwo.setVisibility(View.GONE);
        view_3.setVisibility(View.GONE);

        mTxvDelOrder.setOnClickListener(v -> {
            int selectNum = getCheckedItem().size();
            // Over 100 rows the delete toasts and leaves the sheet open; otherwise a null entity
            // tells showDelDialog to delete every ticked row.
            if (selectNum > 100) {
                toast("一次最多删除100条订单");
                return;
            }
            bottomDialog.dismiss();
            showDelDialog(null);
        });

        mTxvCancelDialog.setOnClickListener(v -> { bottomDialog.dismiss(); });
        bottomDialog.setContentView(contentView);
        Window dialogWindow = bottomDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 20;
        dialogWindow.setAttributes(lp);
        bottomDialog.show();

    }

    /**
     * 打印之前选择运单号数量
     */
    private void showSelectWaybillCount(int printModel, RespNewPrintListItem item) {
        // Offers 2 to 5 in a cyclic picker starting at 2, and prints the given row with the
        // listener's second argument as the waybill count in the given mode.
        if (numList == null) {
            numList = new ArrayList<>();
            for (int i = 2; i < 6; i++) {
                numList.add(i);
            }
        }
        OptionPicker<Integer> numberPicker = new OptionPicker<>(getActivity(), numList);
        numberPicker.setCancelable(false);
        numberPicker.setDefaultPosition(0);
        numberPicker.setCyclic(true);
        numberPicker.setLineColor(getResources().getColor(R.color.lineColor));
        numberPicker.setTitle("订单获取运单号数量");
        numberPicker.setTitleColor(getResources().getColor(R.color.textColor1));
        numberPicker.setTextColor(getResources().getColor(R.color.textColor1));
        numberPicker.setCancelColor(getResources().getColor(com.netease.nim.avchatkit.R.color.black));
        numberPicker.setOnNumberSelectedListener((OptionPicker.OnNumberSelectedListener<Integer>) (num1, selectNum) -> {
            List<RequestOrderInfoParameter.OrderListBean> orderListBeans = new ArrayList<>();
            RequestOrderInfoParameter.OrderListBean orderListBean = new RequestOrderInfoParameter.OrderListBean();
            orderListBean.setId(item.getId());
            orderListBean.setLogisticNo(item.getOrderCode());
            orderListBeans.add(orderListBean);
            prePrintSetData(orderListBeans, printModel, selectNum);
            numberPicker.dismiss();
        });
        numberPicker.show();
    }

    /**
     * 展示删除
     */
    private void showDelDialog( RespNewPrintListItem entity) {
        // A null entity deletes every ticked row by order code; otherwise only that row is
        // deleted. Cancelling does nothing.
        final ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
        confirmDialog
                .setTitle(getString(R.string.common_remind))
                .setMessage("确定删除该订单吗？")
                .setConfirmText(getString(com.netease.nim.uikit.R.string.common_confirm))
                .setCancelText(getString(R.string.common_cancel))
                .setCallback(new ConfirmListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        if (entity == null){
                            List<WaitChekedItemBean> waitCheckedList = getCheckedItem();
                            List<String> id = new ArrayList<>();
                            for (WaitChekedItemBean item : waitCheckedList) {
                                id.add(item.getLogisticNo());
                            }
                            requestYtoDelListDataNew(id);
                        }else {
                            List<String> id = new ArrayList<>();
                            id.add(entity.getOrderCode());
                            requestYtoDelListDataNew(id);
                        }
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) { }
                }).show();
    }

    /** 列表item按钮事件 **/
    public void getOrderInfoSingle(RespNewPrintListItem entity) {
        // Prints one row with the default mode 0; a null row only shows a toast.
        if (entity != null) {
            List<RequestOrderInfoParameter.OrderListBean> orderCodeList = new ArrayList<>();
            RequestOrderInfoParameter.OrderListBean bean = new RequestOrderInfoParameter.OrderListBean();
            bean.setLogisticNo(entity.getOrderCode());
            bean.setId(entity.getId());
            orderCodeList.add(bean);
            prePrintSetData(orderCodeList, 0, 0);
        } else {
            toast("请选择要打印的数据!");
        }
    }

    @Override
    public void fastSearchDelCallBack() {
        // Clearing the search text with its icon reloads page 1 using only the filter.
        pageNum = 1;
        isRefresh = true;
        getDataFromFilterCondition();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 返回时刷新界面
        if (PrefsStore.getInstance().getBoolean2("isBackToWaitPrint") || PrintOrderActivityV2.needRefresh) {
            // Runs when returning from the edit page or when the activity asked for a reload;
            // during this refresh getListData clears the PrefsStore flag and starts restoring the
            // selection.
            onRefresh();
            PrintOrderActivityV2.needRefresh = false;
        }
    }

    public void setPageStyle() {
        // Redraws the rows from the current data without sending a request.
        if (newPrintListAdapter != null){
            newPrintListAdapter.notifyDataChanged();
        }
    }

    public Unit onDateRangeSelected(BaseCalendarView calendarView, CalendarDay firstDate, CalendarDay startDate, CalendarDay endDate) {
        // Copies the picked calendar range into the labels and deselects every quick button; the
        // filter is applied only on Save, and null is returned where the Kotlin signature expects
        // Unit.
        mFiltBegiTime.setText(startDate.getDateString());
        mFiltEndTime.setText(endDate.getDateString());
        flowLayout.selectItem(null, filterTimeViewList);
        return null;
    }

    /** -----------------------------------------------------end------------------------------------------------------- **/

}
