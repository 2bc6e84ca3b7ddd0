/*
 * Shows the user's recharge records as a paged list with pull-to-refresh and load-more. initView
 * attaches the adapter and registers this activity for both gestures, initData asks for page 1,
 * onRefresh resets to page 1 and onLoad asks for the next page. All go through loadRecords, which
 * encodes the paging request, sends it through HttpClient and, in the callback, stops the matching
 * indicator and either replaces or extends the adapter's list. The page field and the adapter are
 * shared between these calls and the asynchronous callback.
 */
package com.talnelin.customermanager.ui.activity;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import app.network.HttpClient;
import app.network.RequestCallback2;
import com.talnelin.customermanager.ui.widget.loadrefreshlayout.RecyclerRefreshLayout.OnLoadListener;
import app.util2.CommonUtil2;

import com.google.gson.Gson;
import com.talnelin.customermanager.entity.RechargeOrderInfo;
import com.talnelin.customermanager.entity.RechargeRecords;
import com.talnelin.customermanager.entity.RequestParameter;
import com.talnelin.customermanager.entity.requestentity.RequestRechargeRecordsParameter;
import com.talnelin.customermanager.ui.adapter.MaterielReChargeRecordsAdapter;
import com.talnelin.customermanager.ui.common.CommonActivity;
import com.talnelin.customermanager.ui.widget.loadrefreshlayout.RecyclerRefreshLayout;
import com.talnelin.nim.R;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class MaterielRechargeRecordsActivity extends CommonActivity implements SwipeRefreshLayout.OnRefreshListener, OnLoadListener {
    @BindView(R.id.mRechargeRecordsList)
    public RecyclerView mRechargeRecordsList;
    @BindView(R.id.mRefreshLayout)
    public RecyclerRefreshLayout mRefreshLayout;
    public MaterielReChargeRecordsAdapter adapter;
    /**
     * Last requested page; starts at 1, reset by onRefresh and raised by onLoad before each
     * next-page request.
     */
    public int page = 1;
    public int pageSize = 10;

    /**
     * refresh selects which indicator the callback stops: true ends the pull-to-refresh spinner,
     * false ends the load-more indicator; page is sent as the current page with pageSize records
     * per request.
     */
    public final void loadRecords(boolean refresh, int page) {
        showProgress();
        RequestRechargeRecordsParameter messageListParameter = new RequestRechargeRecordsParameter();
        messageListParameter.setCurrentPage(page);
        messageListParameter.setPageSize(pageSize);
        // The parameter object is serialized by CommonUtil2.toBase64Json and sent as the request's
        // encryptText, not as separate fields.
        String message = CommonUtil2.toBase64Json(messageListParameter);
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setEncryptText(message);
        Call<ResponseBody> call = HttpClient.getInstance().getApi().getRechargeRecords(requestParameter);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void fail(String msg, int code) {
                // On failure the list is left unchanged; the no-data state appears only when there
                // is no adapter or it holds no items, so records already shown stay visible.
                hideLoading();
                if (refresh) {
                    mRefreshLayout.setRefreshing(false);
                } else {
                    mRefreshLayout.setLoading(false);
                }
                if (adapter != null && adapter.getItemCount() <= 0) {
                    showLoadingResource(2131624001, R.string.request_no_data);
                } else if (adapter == null) {
                    showLoadingResource(2131624001, R.string.request_no_data);
                }
            }

            @Override
            public void success(String msg, String data) {
                if (refresh) {
                    mRefreshLayout.setRefreshing(false);
                } else {
                    mRefreshLayout.setLoading(false);
                }
                hideLoading();
                // An empty payload returns before parsing, leaving the list and the load setting
                // as they were.
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                RechargeOrderInfo msgListInfo = new Gson().fromJson(data, RechargeOrderInfo.class);
                if (msgListInfo != null) {
                    if (msgListInfo.getOrderList() != null && msgListInfo.getOrderList().getList() != null) {
                        // Replace or append follows the server's isFirstPage flag, not the refresh
                        // argument. Example: page 1 returns 10 records and replaces the list;
                        // onLoad then asks for page 2, whose 10 records are appended to give 20.
                        if (msgListInfo.getOrderList().isFirstPage()) {
                            adapter.setList(msgListInfo.getOrderList().getList());
                        } else {
                            // The adapter's current list is extended in place and then handed back
                            // to setList.
                            List<RechargeRecords> list = adapter.getData();
                            list.addAll(msgListInfo.getOrderList().getList());
                            adapter.setList(list);
                        }
                        // No further page is asked for after the last one, until a refresh.
                        mRefreshLayout.setLoadEnable(!msgListInfo.getOrderList().isLastPage());
                    }
                }
                // Also reached after a successful first page with no records, which shows the
                // no-data state.
                if (adapter != null && adapter.getItemCount() <= 0) {
                    showLoadingResource(2131624001, R.string.request_no_data);
                }
            }
         });
    }

    @Override
    public void initData() {
        loadRecords(true, 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_materiel_recharge_records;
    }

    @Override
    public void initView() {
        // Adapter and listeners are set here because the loadRecords callbacks use adapter and
        // mRefreshLayout.
        adapter = new MaterielReChargeRecordsAdapter(this);
        mRechargeRecordsList.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadListener(this);
        mRefreshLayout.setAutoLoad(true);
    }

    @Override
    public void onLoad() {
        // page is raised before the request goes out, so the request carries the next page number.
        page++;
        loadRecords(false, page);
    }

    @Override
    public void onRefresh() {
        // Turns loading back on, since a last-page response may have turned it off.
        mRefreshLayout.setLoadEnable(true);
        page = 1;
        loadRecords(true, page);
    }
}
