/*
 * Connects WaitPrintFragment to its layout. The constructor fills thirteen fragment fields by id
 * and wires seven views to the fragment's onClick through debouncing listeners. Three of those
 * seven views are also fields; the status, source, begin-time and end-time selectors get a
 * listener but no field. unbind clears the fields, detaches the seven listeners and throws if
 * called again.
 */
package com.talnelin.customermanager.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldevan.widget.view.ClearEditText;
import com.talnelin.customermanager.R;
import com.talnelin.customermanager.ui.widget.loadrefreshlayout.RecyclerRefreshLayout;

/**
 * 待打印列表
 */
public class WaitPrintFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment; unbind sets it to null so that a second call is rejected.
     */
    private WaitPrintFragment target;

    /**
     * References to the seven views given listeners, kept only so unbind can detach them.
     */
    private View view2131297429;
    private View view2131296459;
    private View view2131296458;
    private View view2131297976;
    private View view2131297904;
    private View view2131297371;
    private View view2131297372;

    @UiThread
    public WaitPrintFragment_ViewBinding(final WaitPrintFragment target, View source) {
        this.target = target;
        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.print_filter_framelayout, "field 'print_filter_framelayout' and method 'onClick'");
        target.print_filter_framelayout = Utils.castView(view, R.id.print_filter_framelayout, "field 'print_filter_framelayout'", FrameLayout.class);
        view2131297429 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // et_input_search_key1 is bound from the prntSearchEt id and must be a ClearEditText;
        // layout id and field name differ here.
        target.et_input_search_key1 = Utils.findRequiredViewAsType(source, R.id.prntSearchEt, "field 'et_input_search_key1'", ClearEditText.class);
        target.print_search_img = Utils.findRequiredViewAsType(source, R.id.print_search_img, "field 'print_search_img'", AppCompatImageView.class);
        target.mTotalData = Utils.findRequiredViewAsType(source, R.id.mTotalData, "field 'mTotalData'", TextView.class);
        // Cast to LinearLayout, so this id must be a LinearLayout or a subclass of it in the
        // layout.
        target.wait_print_bottom_frameLayout = Utils.findRequiredViewAsType(source, R.id.wait_print_bottom_frameLayout, "field 'wait_print_bottom_frameLayout'", LinearLayout.class);
        target.bottomSelectLayout = Utils.findRequiredViewAsType(source, R.id.bottomSelectLayout, "field 'bottomSelectLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.mBottomPrintBtn, "field 'mBottomPrintBtn' and method 'onClick'");
        target.mBottomPrintBtn = Utils.castView(view, R.id.mBottomPrintBtn, "field 'mBottomPrintBtn'", Button.class);
        view2131296459 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mBottomSelectedNumTv = Utils.findRequiredViewAsType(source, R.id.mBottomSelectedNumTv, "field 'mBottomSelectedNumTv'", TextView.class);
        target.mBottomCkb = Utils.findRequiredViewAsType(source, R.id.mBottomCkb, "field 'mBottomCkb'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.mBottomMoreOperation, "field 'mBottomMoreOperation' and method 'onClick'");
        target.mBottomMoreOperation = Utils.castView(view, R.id.mBottomMoreOperation, "field 'mBottomMoreOperation'", Button.class);
        view2131296458 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Must be the app's RecyclerRefreshLayout for the cast to succeed.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", RecyclerRefreshLayout.class);
        target.mTvCreateOrderTime = Utils.findRequiredViewAsType(source, R.id.mTvCreateOrderTime, "field 'mTvCreateOrderTime'", TextView.class);
        // The description names only the method, since these four selectors have no field; their
        // view is kept just so unbind can detach it.
        view = Utils.findRequiredView(source, R.id.status_sel_Layout, "method 'onClick'");
        view2131297976 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.source_sel_Layout, "method 'onClick'");
        view2131297904 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mLlBeginTime, "method 'onClick'");
        view2131297371 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mLlEndTime, "method 'onClick'");
        view2131297372 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WaitPrintFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.print_filter_framelayout = null;
        target.et_input_search_key1 = null;
        target.print_search_img = null;
        target.mTotalData = null;
        target.wait_print_bottom_frameLayout = null;
        target.bottomSelectLayout = null;
        target.mBottomPrintBtn = null;
        target.mBottomSelectedNumTv = null;
        target.mBottomCkb = null;
        target.mBottomMoreOperation = null;
        target.mRefreshLayout = null;
        target.mTvCreateOrderTime = null;

        view2131297429.setOnClickListener(null);
        view2131297429 = null;
        view2131296459.setOnClickListener(null);
        view2131296459 = null;
        view2131296458.setOnClickListener(null);
        view2131296458 = null;
        view2131297976.setOnClickListener(null);
        view2131297976 = null;
        view2131297904.setOnClickListener(null);
        view2131297904 = null;
        view2131297371.setOnClickListener(null);
        view2131297371 = null;
        view2131297372.setOnClickListener(null);
        view2131297372 = null;
    }
}
