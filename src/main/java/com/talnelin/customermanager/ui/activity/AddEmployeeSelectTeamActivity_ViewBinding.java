/*
 * Looks up the views of AddEmployeeSelectTeamActivity by id and stores them in its fields. Taps on
 * the search text, the select-all icon, the select-all button and the complete button all go to
 * the activity's onClick. The constructor must run before the activity touches those fields.
 * unbind reverses it by nulling the fields and detaching every listener, and it may run only once.
 * Each listener is a DebouncingOnClickListener, which drops taps that arrive right after one it
 * has just handled.
 */
package com.talnelin.customermanager.ui.activity;

import android.view.View;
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

public class AddEmployeeSelectTeamActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind nulls it, and that null is what makes a second unbind throw.
     */
    public AddEmployeeSelectTeamActivity target;

    /**
     * The clickable views are kept here so unbind can detach their listeners after the activity's
     * fields are cleared.
     */
    public View viewTvSearch;
    public View viewIvSelectAll;
    public View viewBtnSelectAll;
    public View viewBtnComplete;

    @UiThread
    public AddEmployeeSelectTeamActivity_ViewBinding(final AddEmployeeSelectTeamActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups throw if the layout lacks the id or the view has another type, so a
        // layout that drops one of these ids fails at bind time.
        target.mRvTeamList = Utils.findRequiredViewAsType(source, R.id.mRvTeamList, "field 'mRvTeamList'", RecyclerView.class);
        target.clearSearchEditText = Utils.findRequiredViewAsType(source, R.id.clearSearchEditText, "field 'clearSearchEditText'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onClick'");
        target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
        viewTvSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tvTotalCount, "field 'tvTotalCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivSelectAll, "field 'ivSelectAll' and method 'onClick'");
        target.ivSelectAll = Utils.castView(view, R.id.ivSelectAll, "field 'ivSelectAll'", AppCompatImageView.class);
        viewIvSelectAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The select-all button has no field in the activity; it is bound only for its click,
        // which onClick treats the same as the icon.
        view = Utils.findRequiredView(source, R.id.btnSelectAll, "method 'onClick'");
        viewBtnSelectAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_complete, "method 'onClick'");
        viewBtnComplete = view;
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
        AddEmployeeSelectTeamActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvTeamList = null;
        target.clearSearchEditText = null;
        target.tvSearch = null;
        target.tvTotalCount = null;
        target.ivSelectAll = null;

        // Listeners are removed so the views no longer hold the listener that calls back into the
        // activity.
        viewTvSearch.setOnClickListener(null);
        viewTvSearch = null;
        viewIvSelectAll.setOnClickListener(null);
        viewIvSelectAll = null;
        viewBtnSelectAll.setOnClickListener(null);
        viewBtnSelectAll = null;
        viewBtnComplete.setOnClickListener(null);
        viewBtnComplete = null;
    }
}
