/*
 * Shows a paged list of pick-up orders, filtered by a date range, a status name and a search
 * keyword, with a slide-in filter panel and web-page links for creating, viewing and cancelling
 * orders. Each path that starts a fresh list (search key, search button, filter confirm,
 * pull-to-refresh, the clear callback, resume) sets pageNo to 1 and isRefresh to true before it
 * calls loadOrders. onLoad instead advances pageNo and sets isRefresh to false, so the response is
 * appended. loadOrders reads the current filter views and fields, sends one encoded request, and
 * in its callback stops the indicators and merges the page into orders. The filter widgets are
 * looked up in initView through initFilterViews, so loadOrders, resetFilters and the date handlers
 * rely on initView having run.
 */
package com.talnelin.customermanager.ui.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalnerix.calendar.view.RangeCalendarView;
import picker.dialog.DatePickerDialog;
import app.util2.DisplayUtils;
import com.weldevan.widget.view.ClearEditText;
import com.talnelin.customermanager.CMApplication;
import com.talnelin.customermanager.entity.OrderStatus;
import com.talnelin.customermanager.entity.PickUpOrder;
import com.talnelin.customermanager.entity.PickUpOrderList;
import com.talnelin.customermanager.entity.RequestParameter;
import com.talnelin.customermanager.entity.requestentity.RequestPickUpOrderListParameter;
import com.talnelin.customermanager.ui.adapter.OrderStatusAdapter;
import com.talnelin.customermanager.ui.adapter.PickUpOrderAdapter;
import com.talnelin.customermanager.ui.common.CommonActivity;
import com.talnelin.customermanager.ui.common.CommonWebViewActivity;
import com.talnelin.customermanager.ui.widget.loadrefreshlayout.RecyclerRefreshLayout;
import com.talnelin.nim.R;

import app.core.common.helper.KeyboardUtils;
import app.network.HttpClient;
import app.network.RequestCallback2;
import com.talnelin.customermanager.ui.widget.loadrefreshlayout.RecyclerRefreshLayout.OnLoadListener;
import app.util2.ApiConfig;
import app.util2.CommonUtil2;
import app.common.manager.util.DateUtils;
import app.util2.KeyboardHeightWatcher;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

//取件单
public class PickUpOrderActivity extends CommonActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, OnLoadListener, ClearEditText.DelImgCallBack {

    @BindView(R.id.mTopSearchTv)
    public TextView mTopSearchTv;//搜索
    @BindView(R.id.mTopSearchFilter)
    public LinearLayout mTopSearchFilter;//顶部搜索框
    @BindView(R.id.print_filter_framelayout)
    public FrameLayout print_filter_framelayout;//筛选框
    @BindView(R.id.mRefreshLayout)
    public RecyclerRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;//列表
    @BindView(R.id.mCreateOrder)
    public AppCompatButton mCreateOrder;//创建订单按钮
    @BindView(R.id.mTopSelectFilterLayout)
    public LinearLayout mTopSelectFilterLayout;//顶部筛选布局
    @BindView(R.id.et_input_search_key1)
    public ClearEditText et_input_search_key1;
    @BindView(R.id.mRvOrderStatus)
    public RecyclerView mRvOrderStatus;//订单状态
    /**
     * Last parsed response; its list is merged into orders by the success callback.
     */
    public PickUpOrderList orderList;
    public PickUpOrderAdapter orderAdapter;
    public List<View> dateViews = new ArrayList<>();//日期的数据
    /**
     * The four quick date-range buttons, in the order today, last 7, the offset -1 button, last
     * 30; setFilterSelected restyles each of them.
     */
    public List<View> filterButtons = new ArrayList<>();
    public OrderStatusAdapter statusAdapter;//订单状态的适配器
    /**
     * Six entries built by initStatusTabs; selectStatus and resetFilters mark one of them selected
     * and clear the rest.
     */
    public List<OrderStatus> statusList = new ArrayList<>();//订单状态的数据
    public TextView startDateView, endDateView;//开始日期，结束日期
    /**
     * Accumulated rows across pages; cleared on a refresh load, appended to on a load-more, then
     * handed to orderAdapter.
     */
    public List<PickUpOrder> orders = new ArrayList<>();
    /**
     * True means the next response replaces orders; false means it is appended as the following
     * page.
     */
    public boolean isRefresh = true;
    /**
     * 1-based page sent to the server; onLoad increments it before the request and fail rolls it
     * back.
     */
    public int pageNo = 1;
    public int pageSize = 15;//每頁15條数据
    /**
     * The status name itself, not its numeric code, is what gets sent as the order status filter.
     */
    public String orderStatus = "全部";//订单状态,默认全部
    public String searchKeyword = "";//搜索的关键字

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_pickup_order;
    }

    @Override
    public void initData() {
        initStatusTabs();
    }

    @Override
    public void initView() {
        // Four columns, so the six status tabs wrap onto two rows (4 + 2).
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        mRvOrderStatus.setLayoutManager(layoutManager);
        orderAdapter = new PickUpOrderAdapter(this);
        recyclerView.setAdapter(orderAdapter);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadListener(this);
        mRefreshLayout.setAutoLoad(true);
        initFilterViews();
        // IME search key handler: a blank query gets a toast but still returns true, so the key
        // event is consumed. Otherwise it reloads the first page, and loadOrders reads the keyword
        // from this field itself.
        et_input_search_key1.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(et_input_search_key1.getText().toString().trim())) {
                        toast("请先输入搜索内容！");
                        return true;
                    }
                    pageNo = 1;
                    isRefresh = true;
                    loadOrders();
                    return true;
                }
                return false;
            }
        });

        // Same blank check as the keyboard search action, for the on-screen search button.
        mTopSearchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(et_input_search_key1.getText().toString().trim())) {
                    toast("请先输入搜索内容！");
                    return;
                }
                pageNo = 1;
                isRefresh = true;
                loadOrders();
            }
        });
        // Registers this activity's fastSearchDelCallBack with the search field.
        et_input_search_key1.setDelImgCallBack(this);
        // 软键盘弹出时显示搜索按钮，收起时显示筛选
        KeyboardHeightWatcher.watch(this, new KeyboardHeightWatcher.KeyboardListener() {
            @Override
            public void onKeyboardHidden(int i) {
                setTopBarVisible(false);
            }

            @Override
            public void onKeyboardShown(int i) {
                setTopBarVisible(true);
            }
        });
    }

    @Override
    @OnClick({R.id.print_filter_framelayout, R.id.mCreateOrder, R.id.mTopSelectFilterLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mCreateOrder://创建订单
                openCreateOrderPage();
                break;
            case R.id.mTopSelectFilterLayout:
                // Closes the soft keyboard before the filter panel opens over the list.
                KeyboardUtils.hideKeyboard(view);
                print_filter_framelayout.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_notice_filter_date_today:
                //今日
                startDateView.setText(DateUtils.getOffsetDate(0));
                endDateView.setText(DateUtils.getOffsetDate(0));
                setFilterSelected(view, filterButtons);
                break;
            case R.id.tv_notice_filter_date_seven://近7天
                // Offsets -6 through 0 span seven calendar days including today; -29 through 0
                // below spans thirty.
                startDateView.setText(DateUtils.getOffsetDate(-6));
                endDateView.setText(DateUtils.getOffsetDate(0));
                setFilterSelected(view, filterButtons);
                break;
            case R.id.tv_notice_filter_date_month://昨日
                // This button sets both ends to offset -1, giving a single one-day range.
                startDateView.setText(DateUtils.getOffsetDate(-1));
                endDateView.setText(DateUtils.getOffsetDate(-1));
                setFilterSelected(view, filterButtons);
                break;
            case R.id.tv_notice_filter_date_month_nearly://近30天
                startDateView.setText(DateUtils.getOffsetDate(-29));
                endDateView.setText(DateUtils.getOffsetDate(0));
                setFilterSelected(view, filterButtons);
                break;
            case R.id.tv_notice_filter_start_day:
                // Opening the picker for a custom date clears the highlight on every quick-range
                // button, since the range may no longer match one of them.
                showDatePicker(view, true);
                setFilterSelected(null, filterButtons);
                break;
            case R.id.tv_notice_filter_end_day:
                showDatePicker(view, false);
                setFilterSelected(null, filterButtons);
                break;
            case R.id.tv_reset:
                resetFilters();
                break;
            case R.id.tv_sure:
                // Compares the two shown date strings; an inverted range keeps the panel open and
                // sends nothing.
                if (DateUtils.isAfter(startDateView.getText().toString().trim(),
                        endDateView.getText().toString().trim())) {
                    toast("开始日期不能大于截止日期");
                    return;
                }
                print_filter_framelayout.setVisibility(View.GONE);
                pageNo = 1;
                isRefresh = true;
                // Clearing the search text means the confirmed filter query goes out with an empty
                // keyword.
                et_input_search_key1.setText("");
                loadOrders();
                break;
            case R.id.print_filter_framelayout:
                // Tapping the panel's own area closes it without reloading.
                print_filter_framelayout.setVisibility(View.GONE);
                mTopSearchFilter.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoad() {
        // Advances to the next page; if that request fails, fail decrements it so the same page is
        // asked for again.
        pageNo++;
        isRefresh = false;
        loadOrders();
    }


    @Override
    public void onRefresh() {
        // 设置新的数据
        mRefreshLayout.setLoadEnable(true);
        pageNo = 1;
        isRefresh = true;
        loadOrders();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * 设置按钮状态
     */
    public void setFilterSelected(View selected, List<View> allFilters) {
        // Every button first gets the unselected background and grey text, then the chosen one, if
        // any, gets the selected background with white text; passing null leaves none highlighted.
        if (allFilters != null) {
            int size = allFilters.size();
            for (int i = 0; i < size; i++) {
                setTabStyle((TextView) allFilters.get(i),
                        R.drawable.bg_my_import_floating_order_text_import,
                        R.color.font_last_his_price);
            }
        }
        if (selected != null) {
            setTabStyle(selected, R.drawable.bg_my_import_floating_order_text_export, R.color.white);
        }
    }

    /**
     * 设置相应样式
     */
    public final void setTabStyle(View tab, int bgId, int textColorId) {
        // The drawable is cast to GradientDrawable, so bgId has to name a shape drawable or the
        // cast throws.
        final GradientDrawable bgDrawable = (GradientDrawable) ContextCompat.getDrawable(tab.getContext(), bgId);
        ((TextView) tab).setTextColor(getResources().getColor(textColorId));
        tab.setBackgroundDrawable(bgDrawable);
    }

    public DatePickerDialog datePicker = null;

    /**
     * 选择日期的弹框
     *
     * @param tv 显示日期的控件
     */
    public void showDatePicker(final View tv, boolean isStart) {

        // Starts from the date shown in the tapped view; if its text cannot be parsed, today's
        // year, month and day are used instead.
        int[] timeStr = DateUtils.parseDate(((TextView) tv).getText().toString().trim());
        if (timeStr == null) {
            timeStr = DateUtils.parseDate(DateUtils.formatNow("yyyy-MM-dd"));
        }

        if (datePicker != null) {
            datePicker = null;
        }
        // A new dialog is built on each call; the field keeps the latest one so onDestroy can
        // dismiss it.
        datePicker = new DatePickerDialog(this);
        datePicker.setWeightEnabled(true);

        datePicker.setResetOnWheel(true);

        datePicker.setTopPadding(DisplayUtils.dp2px(PickUpOrderActivity.this, 10.0F));

        int[] todayTime = DateUtils.parseDate(DateUtils.formatNow("yyyy-MM-dd"));

        // Selectable range runs from 1 January ten years before the shown year up to today, so no
        // future date can be picked; e.g. a shown year Y allows back to 1 January of Y minus 10.
        datePicker.setRangeEnd(todayTime[0], todayTime[1], todayTime[2]);
        datePicker.setRangeStart(timeStr[0] - 10, 1, 1);
        datePicker.setSelectedItem(timeStr[0], timeStr[1], timeStr[2]);
        datePicker.setDividerVisible(false);
        datePicker.setLineSpaceMultiplier(3.0F);
        datePicker.setTextSize(14);
        datePicker.setTextPadding(16);
        datePicker.setContentPadding(16);
        datePicker.setTitleTextColor(getResources().getColor(R.color.color_333333));
        datePicker.setCancelTextColor(getResources().getColor(R.color.color_25a9f5));
        datePicker.setSubmitTextColor(getResources().getColor(R.color.color_25a9f5));
        datePicker.setTopLineColor(getResources().getColor(R.color.color_25a9f5));
        datePicker.setDividerColor(getResources().getColor(R.color.color_25a9f5));
        datePicker.setLabelTextColor(getResources().getColor(R.color.color_25a9f5));
        datePicker.setDividerRatio(0.0F);
        datePicker.setTitleText(isStart ? "开始日期" : "截止日期");

        // Writes the confirmed date into the tapped view as year-month-day, joining the strings
        // the dialog hands back.
        datePicker.setOnDatePickListener(new DatePickerDialog.OnDatePickListener() {

            @Override
            public void onDatePicked(String year, String month, String day) {

                ((TextView) tv).setText(year + "-" + month + "-" + day);
            }
        });

        // While wheels turn, the title previews the combined date, taking the changed part from
        // the callback text and the others from the dialog's current selection.
        datePicker.setOnWheelListener(new DatePickerDialog.OnWheelListener() {

            @Override
            public void onDayWheeled(int i, String text) {
                String selectText = datePicker.getSelectedYear() + "-"
                        + datePicker.getSelectedMonth() + "-" + text; // 设置选中的文本
                datePicker.setTitleText(selectText);
            }

            @Override
            public void onMonthWheeled(int i, String text) {
                String selectText = datePicker.getSelectedYear() + "-" + text
                        + "-" + datePicker.getSelectedDay(); // 设置选中的文本
                datePicker.setTitleText(selectText);
            }

            @Override
            public void onYearWheeled(int i, String text) {
                String selectText = text + "-" + datePicker.getSelectedMonth()
                        + "-" + datePicker.getSelectedDay(); // 设置选中的文本
                datePicker.setTitleText(selectText);
            }
        });

        datePicker.show();

    }

    /**
     * 初始化订单的状态传值
     */
    public final void initStatusTabs() {
        // Builds six tabs with status codes 0 to 5; code 0 starts selected, and its name matches
        // the default value of orderStatus.
        for (int i = 0; i < 6; i++) {
            OrderStatus orderStatus = new OrderStatus();
            orderStatus.setStatus(i);
            switch (i) {
                case 0:
                    orderStatus.setStatusName("全部");
                    orderStatus.setSelected(true);
                    break;
                case 1:
                    orderStatus.setStatusName("待取件");
                    break;
                case 2:
                    orderStatus.setStatusName("运输中");
                    break;
                case 3:
                    orderStatus.setStatusName("派件中");
                    break;
                case 4:
                    orderStatus.setStatusName("已签收");
                    break;
                case 5:
                    orderStatus.setStatusName("已取消");
                    break;
                default:
                    break;
            }
            statusList.add(orderStatus);
        }
        // The adapter is created once and attached to the status grid; the list is then passed to
        // it.
        if (statusAdapter == null) {
            statusAdapter = new OrderStatusAdapter(this);
            mRvOrderStatus.setAdapter(statusAdapter);
        }
        statusAdapter.setList(statusList);
    }

    /**
     * Matches by reference, so the argument has to be one of the objects in statusList. The chosen
     * name becomes the filter, but nothing is reloaded here; it is sent on the next loadOrders.
     */
    public void selectStatus(OrderStatus orderStatus) {
        for (OrderStatus obj : statusList) {
            if (obj == orderStatus) {
                obj.setSelected(true);
                this.orderStatus = orderStatus.getStatusName();
            } else {
                obj.setSelected(false);
            }
        }
        statusAdapter.notifyDataSetChanged();
    }

    public final void initFilterViews() {
        // The seven-day button starts highlighted to match the default range set further down.
        setTabStyle(findViewById(R.id.tv_notice_filter_date_seven), R.drawable.bg_my_import_floating_order_text_export, R.color.white);
        findViewById(R.id.tv_notice_filter_date_today).setOnClickListener(this);
        findViewById(R.id.tv_notice_filter_date_seven).setOnClickListener(this);
        findViewById(R.id.tv_notice_filter_date_month).setOnClickListener(this);
        findViewById(R.id.tv_notice_filter_date_month_nearly).setOnClickListener(this);

        findViewById(R.id.tv_reset).setOnClickListener(this);
        findViewById(R.id.tv_sure).setOnClickListener(this);

        filterButtons.add(findViewById(R.id.tv_notice_filter_date_today));
        filterButtons.add(findViewById(R.id.tv_notice_filter_date_seven));
        filterButtons.add(findViewById(R.id.tv_notice_filter_date_month));
        filterButtons.add(findViewById(R.id.tv_notice_filter_date_month_nearly));

        // The filter layout also holds a sender section and a range calendar; this screen hides
        // both and shows the two tappable date fields instead.
        LinearLayoutCompat senderLayout = findViewById(R.id.sender_order_layout);
        senderLayout.setVisibility(View.GONE);

        RangeCalendarView calendarView = findViewById(R.id.rangeCalendar);
        calendarView.setVisibility(View.GONE);

        LinearLayout startEndDayLayout = findViewById(R.id.start_end_day_layout);
        startEndDayLayout.setVisibility(View.VISIBLE);

        startDateView = findViewById(R.id.tv_notice_filter_start_day);
        endDateView = findViewById(R.id.tv_notice_filter_end_day);

        //开始日期和结束日期默认近七天
        startDateView.setText(DateUtils.getOffsetDate(-6));
        endDateView.setText(DateUtils.getOffsetDate(0));
        dateViews.add(startDateView);
        dateViews.add(endDateView);
        // Date fields route to onClick, which opens the picker for the start or end date.
        startDateView.setOnClickListener(this);
        endDateView.setOnClickListener(this);
    }

    public final void resetFilters() {
        // Restores the default seven-day range, highlights its button and reselects the status
        // whose name matches the default; it does not reload by itself.
        startDateView.setText(DateUtils.getOffsetDate(-6));
        endDateView.setText(DateUtils.getOffsetDate(0));
        setFilterSelected(findViewById(R.id.tv_notice_filter_date_seven), filterButtons);

        for (OrderStatus status : statusList) {
            if ("全部".equals(status.getStatusName())) {
                status.setSelected(true);
                orderStatus = status.getStatusName();
            } else {
                status.setSelected(false);
            }
        }
        statusAdapter.notifyDataSetChanged();
    }

    public final void loadOrders() {
        // The request carries page, size, the user's mobile when user info exists, the date range
        // widened to whole days, the status name and the trimmed keyword. For example, a start
        // text D becomes "D 00:00:00" and an end text E becomes "E 23:59:59", so both end days are
        // included.
        RequestPickUpOrderListParameter param = new RequestPickUpOrderListParameter();
        param.setLimit(pageSize);
        param.setPageNo(pageNo);
        if (CMApplication.getInstance().getUserInfo() != null) {
            param.setMobile(CMApplication.getInstance().getUserInfo().getMobile());
        }
        //开始时间
        if (startDateView != null && endDateView != null) {
            param.setCreateBeginTime(startDateView.getText().toString() + " 00:00:00");
            param.setCreateEndTime(endDateView.getText().toString() + " 23:59:59");
        } else {
            // Fallback when the date views are not set yet; it matches the default seven-day
            // range.
            param.setCreateBeginTime(DateUtils.getOffsetDate(-6) + " 00:00:00");
            param.setCreateEndTime(DateUtils.getOffsetDate(0) + " 23:59:59");
        }
        param.setOrderStatus(orderStatus);
        param.setKeyWords(et_input_search_key1.getText().toString().trim());
        // The parameter object is serialized and encoded by CommonUtil2, then sent as the
        // encryptText field of a wrapper.
        String temp = CommonUtil2.toBase64Json(param);
        RequestParameter parameter = new RequestParameter();
        parameter.setEncryptText(temp);
        // Progress is shown here and hidden again in both callbacks.
        showProgress();
        Call<ResponseBody> call = HttpClient.getInstance().getApi().getPickUpOrderList(parameter);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void fail(String msg, int code) {
                hideLoading();
                toast(msg);
                // Only a failed load-more rolls the page back; e.g. if pageNo 3 fails it becomes
                // 2, so the next onLoad asks for 3 again.
                if (!isRefresh && pageNo > 1) {
                    pageNo--;
                }
                // Both callbacks restore the filter entry in the top bar and stop the refresh and
                // load-more indicators.
                setTopBarVisible(false);
                if (mRefreshLayout != null) {
                    mRefreshLayout.setLoading(false);
                    mRefreshLayout.setRefreshing(false);
                }
                // The empty placeholder appears only when nothing has been loaded yet; an earlier
                // list stays on screen.
                if (orders == null || orders.size() <= 0) {
                    showLoadingResource(R.drawable.bg_empty_pic, R.string.msg_empty_order);
                }
            }

            @Override
            public void success(String msg, String data) {
                hideLoading();
                setTopBarVisible(false);

                if (mRefreshLayout != null) {
                    mRefreshLayout.setLoading(false);
                    mRefreshLayout.setRefreshing(false);
                }
                // Empty data ends here after the indicators stop, leaving orders and the list
                // unchanged.
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                Gson gson = new Gson();
                orderList = gson.fromJson(data, PickUpOrderList.class);
                List<PickUpOrder> pageOrders = orderList.getList();
                // A refresh replaces the accumulated list; on a load-more, an empty page triggers
                // the no-more-data toast.
                if (isRefresh) {
                    orders.clear();
                } else if (pageOrders != null && pageOrders.size() <= 0) {
                    toast("没有更多数据了!");
                }
                if (pageOrders != null) {
                    orders.addAll(pageOrders);
                }
                if (orders != null && pageOrders != null && !isRefresh) {
                    // After appending, scrolls to the first row of the new page; e.g. 15 existing
                    // rows plus 15 new ones give 30 rows and position 15.
                    recyclerView.scrollToPosition(orders.size() - pageOrders.size());
                }
                // If the list is empty after merging, the placeholder is shown instead of updating
                // the adapter.
                if (orders != null && orders.size() > 0) {
                    orderAdapter.setList(orders);
                } else {
                    showLoadingResource(R.drawable.bg_empty_pic, R.string.msg_empty_order);
                }
            }
        });
    }

    /**
     * 跳转到创建订单页面
     */
    public final void openCreateOrderPage() {
        // Opens the create page in a web view, passing token, user id and mobile from the current
        // user info as query parameters.
        String url = ApiConfig.BASE_WEB_URL + "/createOrder?type=toTake"
                + "&token=" + CMApplication.getInstance().getUserInfo().getToken()
                + "&userCode=" + CMApplication.getInstance().getUserInfo().getUserId()
                + "&phone=" + CMApplication.getInstance().getUserInfo().getMobile();

        CommonWebViewActivity.start(this, url);
    }

    public void openReplaceDetail(PickUpOrder order) {
        // Detail link: the order's own URL plus the application token, user id, logistic number
        // and the organization's group id.
        String url = order.getReplaceOrderDetailUrl().trim() + "?token=" + CMApplication.getInstance().getToken()
                + "&userCode=" + CMApplication.getInstance().getUserInfo().getUserId()
                + "&type=substituteParts&logisticNo=" + order.getLogisticNo()
                + "&groupId=" + CMApplication.getInstance().getOrganize().getGroupId();
        CommonWebViewActivity.start(this, url);
    }

    public void openCancelUrl(PickUpOrder order) {
        // Cancel link: the order's cancel URL plus the user's token, user id and logistic number.
        String url = order.getReplaceOrderCancleUrl() + "?token=" + CMApplication.getInstance().getUserInfo().getToken()
                + "&userCode=" + CMApplication.getInstance().getUserInfo().getUserId()
                + "&logisticNo=" + order.getLogisticNo();

        CommonWebViewActivity.start(this, url);
    }

    /**
     * 删除回调
     */
    @Override
    public void fastSearchDelCallBack() {
        // Clearing the search also resets the date range and status, then reloads the first page.
        resetFilters();
        isRefresh = true;
        pageNo = 1;
        loadOrders();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen reloads page 1 and shows the refresh spinner until the
        // callback stops it.
        pageNo = 1;
        isRefresh = true;
        mRefreshLayout.setRefreshing(true);
        loadOrders();
    }

    /**
     * 显示顶部
     *
     * @param visible 是否显示搜索按钮
     */
    public final void setTopBarVisible(boolean visible) {
        // Only one of the search button and the filter entry is visible: true shows search, false
        // shows the filter entry.
        mTopSearchTv.setVisibility(visible ? View.VISIBLE : View.GONE);
        mTopSelectFilterLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Hides the filter panel, then goes on with the normal back handling.
        if (print_filter_framelayout.getVisibility() == View.VISIBLE) {
            print_filter_framelayout.setVisibility(View.GONE);
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Dismisses any picker still showing before the activity is torn down.
        if (datePicker != null) {
            datePicker.dismiss();
            datePicker = null;
        }
        super.onDestroy();
    }


}
