/*
 * An eagerly created singleton that holds one H5JwtTokenResponse in memory. The setter overwrites
 * the last value, and the getter returns null until something has been set. Access is not
 * synchronized.
 */
package com.talnelin.nim.util;

import com.netease.nim.uikit.http.response.H5JwtTokenResponse;

/**
 * 模块内共享的数据：最近一次为 H5 页面刷新的 JWT。
 */
public class CommonUtil {
    private static final CommonUtil instance = new CommonUtil();
    private H5JwtTokenResponse mH5JwtTokenResponse;

    public static CommonUtil getInstance() {
        return instance;
    }

    public H5JwtTokenResponse getmH5JwtTokenResponse() {
        return mH5JwtTokenResponse;
    }

    public void setmH5JwtTokenResponse(H5JwtTokenResponse response) {
        mH5JwtTokenResponse = response;
    }
}
