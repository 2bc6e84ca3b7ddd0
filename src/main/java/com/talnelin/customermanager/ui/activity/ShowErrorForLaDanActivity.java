/*
 * Shows a RecyclerView backed by a PrintErrorListAdapter created with this activity, and closes
 * when onLeftClick fires. initView has no work to do.
 */
package com.talnelin.customermanager.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talnelin.customermanager.R;
import com.talnelin.customermanager.ui.adapter.PrintErrorListAdapter;
import com.talnelin.customermanager.ui.common.CommonActivity;

public class ShowErrorForLaDanActivity extends CommonActivity {


    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    public PrintErrorListAdapter printErrorAdapter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_error_for_ladan;
    }


    @Override
    public void initData() {
        // The adapter receives this activity and is set on recyclerView; no data is passed to it
        // here.
        printErrorAdapter=new PrintErrorListAdapter(ShowErrorForLaDanActivity.this);
        recyclerView.setAdapter(printErrorAdapter);

    }

    @Override
    public void onLeftClick(View v) {
        // The base handler runs first, then finish() closes the screen.
        super.onLeftClick(v);
        finish();

    }

    @Override
    public void initView() {
    }

}
