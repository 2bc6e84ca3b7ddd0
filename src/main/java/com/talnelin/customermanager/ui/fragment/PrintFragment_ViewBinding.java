/*
 * Connects PrintFragment to its inflated layout. The constructor looks up nine views by id, casts
 * each to its field's type and stores it in the fragment. It also gives eight of them a click
 * listener that forwards to onViewClick; recyclerView is only assigned and gets no listener.
 * unbind reverses this by nulling the fragment's fields and detaching every listener it set, and
 * it may run once per binding.
 */
package com.talnelin.customermanager.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnelin.customermanager.R;

/**
 * Implements ButterKnife's Unbinder, so whoever holds this object can release the bound views
 * through unbind.
 */
public class PrintFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. It is null after unbind, which is how a repeat unbind is detected.
     */
    private PrintFragment target;

    /**
     * Views that received listeners, kept so unbind can remove those listeners after the
     * fragment's fields are cleared.
     */
    private View view2131297437;
    private View view2131296739;
    private View view2131296616;
    private View view2131296533;
    private View view2131296879;
    private View view2131298373;
    private View view2131297893;
    private View view2131297079;

    @UiThread
    public PrintFragment_ViewBinding(final PrintFragment target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.print_search_img, "field 'printSearchImg' and method 'onViewClick'");
        target.printSearchImg = Utils.castView(view, R.id.print_search_img, "field 'printSearchImg'", AppCompatImageView.class);
        view2131297437 = view;
        // ButterKnife's DebouncingOnClickListener suppresses rapid repeated clicks before
        // forwarding the view to onViewClick, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.prntSearchEt, "field 'prntSearchEt' and method 'onViewClick'");
        target.prntSearchEt = Utils.castView(view, R.id.prntSearchEt, "field 'prntSearchEt'", TextView.class);
        view2131296739 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.create_order_layout, "field 'createOrderLayout' and method 'onViewClick'");
        target.createOrderLayout = Utils.castView(view, R.id.create_order_layout, "field 'createOrderLayout'", LinearLayout.class);
        view2131296616 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.camera_scan_layout, "field 'cameraScanLayout' and method 'onViewClick'");
        target.cameraScanLayout = Utils.castView(view, R.id.camera_scan_layout, "field 'cameraScanLayout'", LinearLayout.class);
        view2131296533 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.invate_order_layout, "field 'invateOrderLayout' and method 'onViewClick'");
        target.invateOrderLayout = Utils.castView(view, R.id.invate_order_layout, "field 'invateOrderLayout'", LinearLayout.class);
        view2131296879 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wait_print_layout, "field 'waitPrintLayout' and method 'onViewClick'");
        target.waitPrintLayout = Utils.castView(view, R.id.wait_print_layout, "field 'waitPrintLayout'", LinearLayout.class);
        view2131298373 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.today_printed_layout, "field 'todayPrintedLayout' and method 'onViewClick'");
        target.todayPrintedLayout = Utils.castView(view, R.id.today_printed_layout, "field 'todayPrintedLayout'", LinearLayout.class);
        view2131297893 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // Uses the combined find-and-cast call because no listener needs the raw view.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.mSearchLayout, "field 'mSearchLayout' and method 'onViewClick'");
        target.mSearchLayout = Utils.castView(view, R.id.mSearchLayout, "field 'mSearchLayout'", RelativeLayout.class);
        view2131297079 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PrintFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.printSearchImg = null;
        target.prntSearchEt = null;
        target.createOrderLayout = null;
        target.cameraScanLayout = null;
        target.invateOrderLayout = null;
        target.waitPrintLayout = null;
        target.todayPrintedLayout = null;
        target.recyclerView = null;
        target.mSearchLayout = null;

        view2131297437.setOnClickListener(null);
        view2131297437 = null;
        view2131296739.setOnClickListener(null);
        view2131296739 = null;
        view2131296616.setOnClickListener(null);
        view2131296616 = null;
        view2131296533.setOnClickListener(null);
        view2131296533 = null;
        view2131296879.setOnClickListener(null);
        view2131296879 = null;
        view2131298373.setOnClickListener(null);
        view2131298373 = null;
        view2131297893.setOnClickListener(null);
        view2131297893 = null;
        view2131297079.setOnClickListener(null);
        view2131297079 = null;
    }
}
