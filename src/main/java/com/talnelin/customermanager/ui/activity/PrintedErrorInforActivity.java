/*
 * Shows a list of failed print orders that a caller hands over through the static setErrorOrders
 * before starting this screen. initView creates the adapter and attaches it to the recycler view.
 * initData uses that adapter, so it relies on initView having run first, and it fills the list and
 * stamps the time only when there are orders.
 */
package com.talnelin.customermanager.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talnelin.customermanager.R;
import com.talnelin.customermanager.entity.print.ApplyOrderErrorEntity;
import com.talnelin.customermanager.ui.adapter.PrintedErrorListAdapter;
import com.talnelin.customermanager.ui.common.CommonActivity;

import app.common.manager.util.DateUtils;

import java.util.List;

public class PrintedErrorInforActivity extends CommonActivity{
    public PrintedErrorListAdapter adapter;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.time_tv)
    public TextView timeTv;
    /**
     * Static, so the list outlives the instance that reads it and is shared by every instance of
     * this screen.
     */
    public static List<ApplyOrderErrorEntity> errorOrders;
    @Override
    public int getLayoutId() {
        return R.layout.activity_printed_information;
    }

    public static void setErrorOrders(List<ApplyOrderErrorEntity> errorOrders) {
        PrintedErrorInforActivity.errorOrders = errorOrders;
    }

    @Override
    public void initData() {
        // A null or empty list leaves both the time label and the list blank.
        if(errorOrders!=null&&errorOrders.size()>0) {
            // The time shown is when this screen loaded the list, formatted as year-month-day
            // hour:minute:second, not a time carried by the orders.
            timeTv.setText(DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
            adapter.setData(errorOrders);
        }
    }

    @Override
    public void initView() {
        adapter = new PrintedErrorListAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static list is dropped when the screen is left, so a later launch without
        // setErrorOrders shows nothing. A screen made again, as on rotation, keeps it.
        if (isFinishing()) {
            errorOrders = null;
        }
    }

    @Override
    public void onLeftClick(View v) {
        super.onLeftClick(v);
        finish();
    }
}
