/*
 * Lets the user pick an address on an AMap map. A pin fixed at the screen centre marks the point;
 * each time the camera stops, a POI search runs around that point, and the results fill a list
 * whose selected item is returned to the caller as JSON. Control runs from onCreate (privacy
 * flags, map view) and initView; the map-loaded callback starts location and places the pin,
 * onMyLocationChange moves the camera, onCameraChangeFinish searches and drops the pin, and
 * onPoiSearched fills the adapter. The shared cameraMovedByPoi flag keeps a list tap from starting
 * a new search, and the permission paths repeat the map, location and pin setup.
 */
package com.talnelin.customermanager.ui.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.gson.Gson;
import com.weldevan.widget.view.ClearEditText;
import com.talnelin.customermanager.R;
import com.talnelin.customermanager.entity.LocationAddressInfo;
import com.talnelin.customermanager.ui.adapter.PoiListAdapter;
import com.talnelin.customermanager.ui.common.CommonActivity;

import app.util.ToastUtils;
import app.util2.DisplayUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 高德地图选择地址的页面
 */
public class AMapLocationActivity extends CommonActivity implements AMap.OnMyLocationChangeListener, PoiSearch.OnPoiSearchListener {
    /**
     * Stroke and fill of the accuracy circle around the my-location dot. The fill's alpha of 10
     * out of 255 keeps it almost transparent.
     */
    public static final int STROKE_COLOR = Color.argb(180, 3, 145, 255);
    public static final int FILL_COLOR = Color.argb(10, 0, 0, 180);

    /**
     * Listed in requiredPermissions, but getDeniedPermissions skips it unless
     * allowBackgroundLocation is true, so by default it is never requested.
     */
    public static String BACKGROUND_LOCATION_PERMISSION = "android.permission.ACCESS_BACKGROUND_LOCATION";
    @BindView(R.id.bt_confirm)
    public Button btConfirm;
    @BindView(R.id.bt_cancel)
    public Button btCancel;
    @BindView(R.id.mapView)
    public MapView mMapView;
    @BindView(R.id.rv_poi_item_list)
    public RecyclerView mRvPoiItemList;
    @BindView(R.id.ed_search)
    public ClearEditText etSearchKey;
    @BindView(R.id.tv_search)
    public TextView tvSearch;
    public AMap aMap;
    public PoiListAdapter poiAdapter;
    public AMapLocationClient locationClient;
    public AMapLocationClientOption locationOption;
    /**
     * Set only by a successful fix in onMyLocationChange; moveToLastLocation does nothing while it
     * is null.
     */
    public LatLng lastLatLng;
    /**
     * The centre pin. searchPoiNearby reads its position as the search centre, so it must exist
     * before any search runs.
     */
    public Marker screenMarker = null;
    public List<PoiItem> poiItems;// poi数据
    public PoiResult poiResult; // poi返回的结果
    public int pageIndex = 0;
    public PoiSearch.Query poiQuery;// Poi查询条件类
    public PoiSearch poiSearch;// POI搜索
    public String cityCode;
    /**
     * Kept so the permission paths can call mMapView.onCreate again with the same bundle.
     */
    public Bundle savedInstanceState;
    /**
     * Cleared after a denied permission request, so onResume stops asking again on every return to
     * the screen.
     */
    public boolean needPermissionCheck = true;
    // 是否要将地图中心移动到Poi的位置
    public boolean cameraMovedByPoi = false;
    /**
     * The one zoom used by every camera animation in this class.
     */
    public float zoomLevel = 17;
    public boolean allowBackgroundLocation = false;
    public String[] requiredPermissions = new String[]{
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.READ_PHONE_STATE",
            BACKGROUND_LOCATION_PERMISSION,
    };

    /**
     * Runs from the map-loaded callback, so addCenterMarker reads the camera target and projection
     * of a loaded map.
     */
    private void initMyLocationAndMarker() {
        setupLocation();
        addCenterMarker();
    }

    /**
     * 定位并设置属性
     */
    public void setupLocation() {
        // The style is applied once here and again at the end, with the location type set, after
        // the location layer has been enabled.
        MyLocationStyle locationStyle = new MyLocationStyle();
        locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.amap_ic_loc));
        locationStyle.strokeColor(STROKE_COLOR);
        locationStyle.strokeWidth(5);
        locationStyle.radiusFillColor(FILL_COLOR);
        locationStyle.showMyLocation(true);
        aMap.setOnMyLocationChangeListener(this);
        aMap.setMyLocationStyle(locationStyle);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setScaleControlsEnabled(true);
        // Enabling the layer is what produces the onMyLocationChange callbacks handled below.
        aMap.setMyLocationEnabled(true);
        aMap.setMyLocationStyle(locationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_SHOW));

        try {
            // The null check creates the client only once, even though the permission paths call
            // this method again.
            if (locationClient == null) {
                locationClient = new AMapLocationClient(getApplicationContext());
                locationOption = new AMapLocationClientOption();
                locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                // Ten-second interval and a 20000 ms network timeout. stopLocation before
                // startLocation makes sure any running request is restarted with these options.
                locationOption.setInterval(10 * 1000);
                locationOption.setNeedAddress(true);
                locationOption.setHttpTimeOut(20000);
                locationClient.setLocationOption(locationOption);
                locationClient.stopLocation();
                locationClient.startLocation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置屏幕中心的标记
     */
    public void addCenterMarker() {
        // Destroying the previous pin keeps a single pin on the map when this runs more than once.
        if (screenMarker != null) {
            screenMarker.destroy();
            screenMarker = null;
        }
        //设置Marker在屏幕上,不跟随地图移动
        LatLng center = aMap.getCameraPosition().target;
        Point screenPosition = aMap.getProjection().toScreenLocation(center);
        // The anchor (0.5, 1) puts the bottom middle of the pin image on the point, so the tip
        // marks the location.
        screenMarker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 1f)
                .position(center)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.pin)));
        //设置Marker在屏幕上,不跟随地图移动
        screenMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_amap_location;
    }

    @Override
    public void initView() {
        // The search button is hidden; searches start from the keyboard's search action in
        // onSearchEditorAction.
        tvSearch.setVisibility(View.GONE);
        etSearchKey.setHint("搜索地点");
        initMapAndList();
    }

    @Override
    public void initData() {


    }

    public void initMapAndList() {
        // The null checks mean that repeated calls from the permission paths only rebind the
        // editor listener.
        if (aMap == null) {
            aMap = mMapView.getMap();
            aMap.setOnMapLoadedListener(this::initMyLocationAndMarker);
            aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition cameraPosition) {
                }

                @Override
                public void onCameraChangeFinish(CameraPosition cameraPosition) {
                    // A move started by a list tap only clears the flag, so the list and its
                    // selection stay as they were.
                    if (isPoiCameraMove(AMapLocationActivity.this)) {
                        setPoiCameraMove(AMapLocationActivity.this, false);
                    } else {
                        //选中列表项引起的地图移动不再重新搜索
                        //每次移动地图，清空搜索栏，搜索附近地点而不是按输入的地点名称搜索
                        etSearchKey.setText("");
                        searchPoiNearby();
                    }
                    // The pin bounces after every camera stop, whatever caused it.
                    animateScreenMarkerDrop();
                }
            });
        }
        if (poiAdapter == null) {
            poiAdapter = new PoiListAdapter(this);
            mRvPoiItemList.setAdapter(poiAdapter);
            poiAdapter.setListener(this::moveCameraToPoi);
        }
        etSearchKey.setOnEditorActionListener(this::onSearchEditorAction);
    }

    /**
     * 移动到选择的item的经纬度位置
     */
    private void moveCameraToPoi(PoiItem poiItem) {
        if (null != poiItem) {
            LatLng targetLatLng = new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
            if (aMap != null) {
                //移动到选择的item
                cameraMovedByPoi = true;
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(targetLatLng, zoomLevel));
            }
        }
    }

    /**
     * 监听软键盘搜索按键，查询地名
     */
    private boolean onSearchEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        boolean ret = false;
        // Only the search action is handled and consumed; other editor actions return false.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // The search needs the pin's position, so without a pin the action is consumed but
            // nothing is searched.
            if (screenMarker != null) {
                searchPoiNearby();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                View currentFocusView = getWindow().peekDecorView();
                if (currentFocusView != null) {
                    imm.hideSoftInputFromWindow(currentFocusView.getWindowToken(), 0);
                }
            }
            ret = true;
        }
        return ret;
    }

    /**
     * 以marker为中心，查询附近的poi
     */
    public void searchPoiNearby() {
        // Shows a progress indicator that onPoiSearched hides when the result arrives.
        showProgress();
        String queryText = etSearchKey.getText().toString().trim();
        // This dereferences screenMarker, so callers must check that the pin exists.
        LatLonPoint targetMarkerLatLng = new LatLonPoint(screenMarker.getPosition().latitude,
                screenMarker.getPosition().longitude);
        // Every search restarts at page 0, 25 items per page; no code here asks for later pages.
        pageIndex = 0;
        // Replacing poiQuery on each search lets onPoiSearched drop results that belong to an
        // older query.
        poiQuery = new PoiSearch.Query(queryText, "", "");
        poiQuery.setPageSize(25);// 设置每页最多返回多少条poi item
        poiQuery.setPageNum(pageIndex);// 设置查第一页
        poiQuery.setExtensions("all");
        try {
            poiSearch = new PoiSearch(this, poiQuery);
            poiSearch.setOnPoiSearchListener(this);
            //只对地图中心点进行附近搜索
            if (TextUtils.isEmpty(queryText)) {
                poiSearch.setBound(new PoiSearch.SearchBound(targetMarkerLatLng, 5000, true));
            }
            poiSearch.searchPOIAsyn();
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    /**
     * Together these limit the city-wide retry in onPoiSearched. The count goes back to 0 only
     * when a successful result arrives for text other than lastQueryString, so the same text is
     * retried at most once in a row.
     */
    public int searchRetryCount = 0;
    public String lastQueryString = "";

    public void searchPoiInCity() {
        showProgress();
        String queryText = etSearchKey.getText().toString().trim();
        pageIndex = 0;
        // Searches by text within cityCode, which comes from the first item of an earlier result;
        // no distance bound is set.
        poiQuery = new PoiSearch.Query(queryText, "", cityCode);
        poiQuery.setPageSize(25);// 设置每页最多返回多少条poi item
        poiQuery.setPageNum(pageIndex);// 设置查第一页
        poiQuery.setExtensions("all");
        try {
            poiSearch = new PoiSearch(this, poiQuery);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            super.onResume();
            // Permissions are checked only on API 23 and above, and only until a request has been
            // denied.
            if (Build.VERSION.SDK_INT >= 23 && needPermissionCheck) {
                checkAndRequestPermissions(requiredPermissions);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (mMapView != null) {
            mMapView.onResume();
        }


    }

    @Override
    public void onPause() {
        // Stops the location client while the screen is hidden; setupLocation starts it again only
        // when it creates a new client.
        if (locationClient != null) {
            // 停止定位
            locationClient.stopLocation();
        }
        if (mMapView != null) {
            mMapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // The map view saves its state into the same bundle that onCreate passes back to
        // mMapView.onCreate.
        mMapView.onSaveInstanceState(bundle);
    }


    // 点击定位按钮
    public void moveToLastLocation() {
        if (lastLatLng != null) {
            if (aMap != null) {
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(lastLatLng, zoomLevel));
            }
        }
    }

    /**
     * 我的位置变化时记录位置并移动地图
     *
     * @param location 新的位置，可能为null
     */
    @Override
    public void onMyLocationChange(Location location) {
        // A null location or missing extras is only logged; lastLatLng and the camera stay as they
        // were.
        if (location != null) {
            Log.e("amap", "onMyLocationChange 定位成功， lat: " + location.getLatitude() + " lon: " + location.getLongitude());
            Bundle bundle = location.getExtras();
            if (bundle != null) {
                int code = bundle.getInt("errorCode");
                String errorInfo = bundle.getString("errorInfo");
                // 定位类型，可能为GPS WIFI等，具体可以参考官网的定位SDK介绍
                int locationType = bundle.getInt("locationType");
                // lastLatLng is updated only when extras are present and report no error. The
                // locate button goes there.
                if (code == 0) {
                    lastLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                    // Every successful update moves the camera. That stop starts a nearby search,
                    // because the POI flag is not set.
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), zoomLevel));
                }
                Log.e("amap", "定位信息， code: " + code + " errorInfo: " + errorInfo
                        + " locationType: " + locationType);
            } else {
                Log.e("amap", "定位信息， bundle is null ");
            }
        } else {
            Log.e("amap", "定位失败");
        }
    }

    /**
     * 设置高德地图隐私合规状态后创建地图
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        // The privacy flags are set before super.onCreate and mMapView.onCreate, so they are in
        // place before any map or location object is created here.
        MapsInitializer.updatePrivacyShow(this, true, true);
        MapsInitializer.updatePrivacyAgree(this, true);
        super.onCreate(savedInstanceState);
        // mMapView is used only after super.onCreate has returned.
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (screenMarker != null) {
            //先停止动画再销毁
            screenMarker.setAnimation(null);
            screenMarker.destroy();
            screenMarker = null;
        }
        if (aMap != null) {
            //停止监听
            aMap.setOnCameraChangeListener(null);
            aMap.setOnMapLoadedListener(null);
            aMap.setOnMyLocationChangeListener(null);
            aMap.clear();
            aMap = null;
        }
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        if (mMapView != null) {
            // The map view is destroyed after its markers, listeners and the location client, and
            // before super.onDestroy.
            mMapView.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Callback method to be invoked when a list of PoiItems has been obtained.
     *
     * @param result    the poi search result.
     * @param errorCode the search error code, 1000 on success.
     */
    @Override
    public void onPoiSearched(PoiResult result, int errorCode) {
        // Always hides the progress indicator, whatever the outcome.
        hideLoading();
        // 返回1000代表成功
        if (errorCode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // Results for any query other than the latest one are ignored.
                if (result.getQuery().equals(poiQuery)) {// 是否是同一条
                    if (!lastQueryString.equals(poiQuery.getQueryString())) {
                        searchRetryCount = 0;
                    }
                    poiResult = result;
                    poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    // The suggested cities are fetched but their return value is not used.
                    poiResult.getSearchSuggestionCitys();// 当搜索不到poiItem数据时，会返回含有搜索关键字的城市信息
                    if (poiItems != null && poiItems.size() > 0) {
                        // The first non-empty result sets cityCode, and it is not overwritten
                        // later.
                        if (TextUtils.isEmpty(cityCode)) {
                            //在未指定城市的情况下，使用第一条搜索结果的城市
                            cityCode = poiItems.get(0).getCityCode();
                        }
                        // The first item is preselected, so Confirm works without a tap.
                        poiAdapter.setSelectedPoi(poiItems.get(0));
                        poiAdapter.setList(poiItems);
                        mRvPoiItemList.scrollToPosition(0);
                    } else {
                        poiAdapter.setSelectedPoi(null);
                        poiAdapter.setList(new ArrayList<>());
                        //在当前位置未获取搜索结果，再做一次地图城市内的名称搜索
                        if (searchRetryCount == 0) {
                            searchPoiInCity();
                            lastQueryString = poiQuery.getQueryString();
                            searchRetryCount++;
                        }
                    }
                }
            }
        } else {
            // Any code other than 1000 is only shown as a toast with the number; the list is left
            // unchanged.
            ToastUtils.showShortToast(getApplicationContext(), String.valueOf(errorCode));
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @OnClick({R.id.bt_cancel, R.id.bt_confirm, R.id.tv_no_location})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_cancel:
                onBackPressed();
                break;
            case R.id.bt_confirm:
                // With nothing selected, Confirm does nothing and the screen stays open.
                if (poiAdapter != null && poiAdapter.getSelectedPoi() != null) {
                    PoiItem selectPoiItem = poiAdapter.getSelectedPoi();
                    LocationAddressInfo locationAddressInfo = new LocationAddressInfo();
                    locationAddressInfo.setProvince(selectPoiItem.getProvinceName());
                    locationAddressInfo.setProvinceCode(selectPoiItem.getProvinceCode());
                    locationAddressInfo.setCity(selectPoiItem.getCityName());
                    locationAddressInfo.setCityCode(selectPoiItem.getCityCode());
                    locationAddressInfo.setCounty(selectPoiItem.getAdName());
                    locationAddressInfo.setCountyCode(selectPoiItem.getAdCode());
                    // Snippet and title are joined with no separator: a snippet of "X Road 1" and
                    // a title of "Y Mall" give "X Road 1Y Mall".
                    locationAddressInfo.setAddressDetail(selectPoiItem.getSnippet() + selectPoiItem.getTitle());
                    String jsonStr = new Gson().toJson(locationAddressInfo);
                    Intent intent = new Intent();
                    // The caller receives the address under the "address" key as Gson JSON of
                    // LocationAddressInfo, with RESULT_OK.
                    intent.putExtra("address", jsonStr);
                    setResult(Activity.RESULT_OK, intent);
                    onBackPressed();
                }
                break;
            case R.id.tv_no_location:
                moveToLastLocation();
                break;
            default:
                break;
        }
    }



    public boolean isLocationEnabled() {
        LocationManager locationManager = (LocationManager)
                getSystemService(Context.LOCATION_SERVICE);
        boolean gpsProviderEnabled =
                locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkProviderEnabled =
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // True when either the GPS or the network provider is on.
        return gpsProviderEnabled || networkProviderEnabled;
    }

    @TargetApi(23)
    public void checkAndRequestPermissions(String... permissions) {

        try {
            if (Build.VERSION.SDK_INT >= 23 && getApplicationInfo().targetSdkVersion >= 23) {
                List<String> lackedPermission = getDeniedPermissions(permissions);
                // A null list, which getDeniedPermissions returns after an exception, is treated
                // the same as nothing missing.
                if (lackedPermission == null || lackedPermission.size() <= 0) {
                    // The permissions are held, but location services are off, so the dialog opens
                    // the location settings screen.
                    if (!isLocationEnabled()) {
                        showPermissionDialog(true);
                    } else {
                        // Repeats the full map, list, location and pin setup once the permissions
                        // are in place.
                        mMapView.onCreate(savedInstanceState);
                        initMapAndList();
                        setupLocation();
                        addCenterMarker();
                    }
                } else {
                    String[] requestPermissions = lackedPermission.toArray(new String[lackedPermission.size()]);
                    try {
                        // The request goes through reflection with request code 0, which
                        // onRequestPermissionsResult checks for. Any failure here is silently
                        // ignored.
                        Method requestPermissionMethod = getClass().getMethod("requestPermissions", new Class[]{String[].class, int.class});
                        requestPermissionMethod.invoke(this, requestPermissions, 0);
                    } catch (Throwable e) {
                    }
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @TargetApi(23)
    public List<String> getDeniedPermissions(String[] permissions) {

        try {
            List<String> lackedPermission = new ArrayList<String>();
            // Below API 23, or with a target SDK below 23, the list stays empty, so nothing counts
            // as missing.
            if (Build.VERSION.SDK_INT >= 23 && getApplicationInfo().targetSdkVersion >= 23) {
                for (String permission : permissions) {
                    // 权限是否已经 授权 GRANTED---授权 DINIED---拒绝
                    // 如果应用没有获得对应权限,则添加到列表中,准备批量申请
                    // 后台定位权限只在允许时申请
                    if ((checkSelfPermissionCompat(permission) != PackageManager.PERMISSION_GRANTED
                            || shouldShowRationaleCompat(permission))
                            && (allowBackgroundLocation || !BACKGROUND_LOCATION_PERMISSION.equals(permission))) {
                        lackedPermission.add(permission);
                    }
                }
            }
            return lackedPermission;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public int checkSelfPermissionCompat(String permission) {
        try {
            Method checkSelfPermissionMethod = getClass().getMethod("checkSelfPermission", new Class[]{String.class});
            return (Integer) checkSelfPermissionMethod.invoke(this, permission);
        } catch (Throwable e) {
            // On any reflection failure this returns -1, which is not PERMISSION_GRANTED, so the
            // permission is treated as missing.
            return -1;
        }
    }

    public boolean shouldShowRationaleCompat(String permission) {
        try {
            Method checkSelfPermissionMethod = getClass().getMethod("shouldShowRequestPermissionRationale", new Class[]{String.class});
            return (Boolean) checkSelfPermissionMethod.invoke(this, permission);

        } catch (Throwable e) {
        }
        // A reflection failure makes the rationale check false.
        return false;
    }

    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                if (requestCode == 0) {
                    // A denied permission shows the app-settings dialog and turns off the check in
                    // onResume. The setup below still runs either way.
                    if (!isAllGranted(grantResults)) {
                        showPermissionDialog(false);
                        needPermissionCheck = false;
                    }
                    mMapView.onCreate(savedInstanceState);
                    initMapAndList();
                    setupLocation();
                    addCenterMarker();
                }
            }
        } catch (Throwable e) {

            e.printStackTrace();
        }
    }

    /**
     * Returns true for an empty array, and false as soon as one entry is not granted: {0, -1}
     * gives false.
     */
    public boolean isAllGranted(int[] grantResults) {
        try {
            // 只要有一个权限没有被授予, 则直接返回 false
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return true;
    }

    public void showPermissionDialog(boolean locationServiceDisabled) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage("无法访问位置信息。请在系统设置中开启位置服务并允许客户管家使用该权限。");
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        // Cancel closes the screen without a result.
                        finish();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
            builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    try {
                        // Opens the location-services settings when the services are off, and the
                        // app's own details page when a permission was denied.
                        if (locationServiceDisabled) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent);
                        } else {
                            callOpenAppDetailsSettings(AMapLocationActivity.this);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                }
            });

            // The dialog cannot be dismissed with Back, so the user must choose one of the two
            // buttons.
            builder.setCancelable(false);
            builder.show();
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    public void openAppDetailsSettings() {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The package: URI points the details screen at this app.
            Uri uri = Uri.parse("package:" + getPackageName());
            intent.setData(uri);
            startActivity(intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Static access to the flag shared by moveCameraToPoi and the camera listener.
     */
    public static boolean isPoiCameraMove(AMapLocationActivity amapPoiItemActivity) {
        return amapPoiItemActivity.cameraMovedByPoi;
    }

    /**
     * Returns the value it was given.
     */
    public static boolean setPoiCameraMove(AMapLocationActivity amapPoiItemActivity, boolean cameraMovedByPoi) {
        amapPoiItemActivity.cameraMovedByPoi = cameraMovedByPoi;
        return cameraMovedByPoi;
    }

    public static void callOpenAppDetailsSettings(AMapLocationActivity activity) {
        activity.openAppDetailsSettings();
    }

    /**
     * 屏幕中心marker 跳动
     */
    public void animateScreenMarkerDrop() {
        if (screenMarker != null) {
            LatLng target = screenMarker.getPosition();
            // The start point is 125 dp above the pin in screen pixels, converted back to a map
            // position.
            Point targetPoint = aMap.getProjection().toScreenLocation(target);
            targetPoint.y -= DisplayUtils.dp2px(this, 125);
            LatLng startLatLng = aMap.getProjection().fromScreenLocation(targetPoint);
            TranslateAnimation translateAnimation = new TranslateAnimation(startLatLng);
            final float resistance = 1.5f;
            // The fraction goes from 0 to 0.5 and back to 0. At 0.25 it is 0.5 − 2·0.25² = 0.375,
            // at 0.5 it is 0.5, at 0.75 it is 0.5 − √(0.25·0.75) ≈ 0.067, and at 1 it is 0.5 −
            // √(0.5·0.5) = 0, so the pin rises about halfway toward the start point and lands back
            // where it began.
            translateAnimation.setInterpolator(input -> {
                // 模拟重加速度的interpolator
                if (input <= 0.5) {
                    return (float) (0.5f - 2 * (0.5 - input) * (0.5 - input));
                } else {
                    return (float) (0.5f - Math.sqrt((input - 0.5f) * (resistance - input)));
                }
            });
            translateAnimation.setDuration(600);
            // Clearing the old animation first lets a new bounce replace one that is still
            // running.
            screenMarker.setAnimation(null);
            screenMarker.setAnimation(translateAnimation);
            screenMarker.startAnimation();
        } else {
            Log.e("amap", "screenMarker is null");
        }
    }

}
