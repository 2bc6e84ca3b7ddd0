/*
 * Shared base for the module's screens. It supplies the layout step, a keyboard helper, and the
 * loading and tip dialogs that NimBaseView requires.
 */
package com.talnelin.nim.im.main.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.netease.nim.uikit.business.widget.MyLoadingDialog;
import com.netease.nim.uikit.common.ui.widget.AlertDialogSimple;
import com.netease.nim.uikit.mvp.model.NimBaseView;

/**
 * 云信模块页面的基类：onCreate 里先 setContentView(getLayout())，再调 onViewCreated()，
 * 子类在 onViewCreated 里取控件，super.onCreate 之后即可使用。另有加载框与提示框。
 */
public abstract class BaseNimActivity extends AppCompatActivity implements NimBaseView {
    /**
     * mContext is set in onCreate, so it is null until that runs.
     */
    protected Context mContext;
    /**
     * Created on the first showLoadingDialog and reused after that, so show and close always act
     * on the same dialog.
     */
    private MyLoadingDialog loadingDialog;

    public abstract int getLayout();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayout());
        onViewCreated();
    }

    public void onViewCreated() {
    }

    public Context getContext() {
        return this;
    }

    /**
     * A null view is ignored. Otherwise the keyboard attached to that view's window token is
     * hidden.
     */
    public void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new MyLoadingDialog.Builder(this).setMessage("加载中...").setCancelable(true).setCancelOutside(false).create();
        }
        // The show is skipped while finishing so no dialog appears on a closing window. The
        // isShowing check keeps repeated calls from showing it twice.
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void closeLoadingDialog() {
        // Does nothing if no dialog was created yet or it is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void loadFailure(String s, String msg) {
        // Both failure overloads close the loader first, so the tip is not left behind a spinning
        // dialog.
        closeLoadingDialog();
        showTip(msg);
    }

    @Override
    public void loadFailure(String msg) {
        closeLoadingDialog();
        showTip(msg);
    }

    @Override
    public void showTip(String msg) {
        // A new dialog is built on each call, so two quick failures show two stacked tips. Neither
        // can be dismissed by tapping outside.
        AlertDialogSimple dialog = new AlertDialogSimple(this, msg);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Plain alias for showTip.
     */
    public void showTipDialog(String msg) {
        showTip(msg);
    }
}
