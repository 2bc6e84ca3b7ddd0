/*
 * Base for the IM fragments. It keeps the host Activity and Context from onAttach and inflates the
 * layout a subclass names with getLayoutId. Subclasses get two hooks that run in a fixed order:
 * initView right after inflation, then initEventAndData once the view is created. It also supplies
 * keyboard-hiding helpers, a touch-position test and a simple tip dialog. The loading and failure
 * callbacks of NimBaseView are left empty for subclasses to override.
 */
package com.talnelin.nim.im.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.netease.nim.uikit.common.ui.widget.AlertDialogSimple;
import com.netease.nim.uikit.mvp.model.NimBaseView;

public abstract class BaseNimFragment extends Fragment implements NimBaseView {



    public Activity mActivity;
    public View mView;
    public Context mContext;

    /**
     * Returns the context stored in onAttach, not the framework's own, so it is null before the
     * fragment is first attached.
     */
    @Override
    public Context getContext() {
        return mContext;
    }

    /**
     * Hides the soft keyboard for the window of v, but only when the input method manager reports
     * active input.
     */
    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive())
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
    }

    /**
     * A null token is ignored. HIDE_NOT_ALWAYS leaves in place a keyboard that the user opened
     * explicitly. Reads mActivity, so onAttach must have run.
     */
    public void hideSoftInput(IBinder token){
        if(token != null){
            InputMethodManager manager =  (InputMethodManager) mActivity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(token,  InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    /**
     * Tests only the vertical band of the view in window coordinates, with strict bounds. For a
     * view at top 100 with height 50, a touch at Y 120 gives true, while Y 100 or Y 150 gives
     * false. A null view gives false.
     */
    public boolean isShouldHideInput(View clickedView, MotionEvent event) {
        if (clickedView != null) {
            int[] location = {0, 0};
            clickedView.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + clickedView.getHeight();
            int right = left + clickedView.getWidth();
            if (event.getY() > top && event.getY() < bottom) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * 返回键
     */
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes every host context is an Activity; any other context throws here.
        mActivity = (Activity) context;
        this.mContext = context;
    }



    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the root's layout_ attributes are not applied. initView runs here,
        // before onViewCreated, so views found there are ready when initEventAndData runs.
        mView = inflater.inflate(getLayoutId(), null);
        initView();
        return mView;
    }

    /**
     * 初始化控件的方法
     */
    public void initView() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initEventAndData();
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void closeLoadingDialog() {

    }

    @Override
    public void loadFailure(String s, String msg) {

    }

    @Override
    public void loadFailure(String omsg) {

    }

    public void showTip(Context context, String msg) {
        // Builds the dialog from mContext, so onAttach must have run; touches outside the dialog
        // do not dismiss it.
        AlertDialogSimple dialog = new AlertDialogSimple(mContext, msg);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void showTip(String msg) {
        AlertDialogSimple dialog = new AlertDialogSimple(mContext, msg);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public void onEvent(Context context, String msg) {

    }

    public abstract int getLayoutId();

    public void initEventAndData() {

    }

    public String getFragmentTag() {
        return "BaseNimFragment";
    }


}
