// Stand-in for the NIM UIKit library (com.netease.nim.uikit, not served): the members the app calls,
// written from its callers.
package com.netease.nim.uikit.api.model;

public interface SimpleCallback<T> {
    void onResult(boolean success, T result, int code);
}
