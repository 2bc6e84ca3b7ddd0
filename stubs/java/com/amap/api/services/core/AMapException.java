// Stand-in for the AMap search SDK (com.amap.api:search), whose POI search asks AMap's server: the
// search runs here over a small place list (PlaceDirectory) by keyword, city and distance.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;

    private final int errorCode;

    public AMapException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
