/*
 * Wrapper whose only field holds a YiStationUserResp page.
 */
package com.talnelin.nim.entity.http.response;

/**
 * 驿站人员查询结果。
 */
public class YiStationUserResponse {
    private YiStationUserResp yizhanList;

    public YiStationUserResp getYizhanList() {
        return yizhanList;
    }
}
