/*
 * Base view callbacks: show or close a loading dialog, report failures, show a tip.
 */
package com.netease.nim.uikit.mvp.model;

public interface NimBaseView {
    void showLoadingDialog();

    void closeLoadingDialog();

    void loadFailure(String s, String msg);

    void loadFailure(String msg);

    void showTip(String msg);
}
