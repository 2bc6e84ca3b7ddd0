/*
 * Shows the people responsible for one waybill, split into an origin-outlet group and a
 * delivery-outlet group. The waybill number comes from the launching Intent and is sent to a
 * digest service. From the digest reply the code picks the origin and destination organisation
 * codes. It then fires two independent station-user requests, one per code. Each reply filters its
 * users down to the requested station, replaces its own slot in the shared groups list and posts
 * the whole list to UiHandler, which rebuilds the expandable RecyclerView. The list therefore
 * shows whichever group has arrived so far, with the other still a placeholder.
 */
package com.talnelin.nim.im.main.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.google.gson.Gson;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.data.api.NimNetWorkUtil;
import com.talnelin.nim.R;
import com.talnelin.nim.entity.bean.WaybillDigestInfo;
import com.talnelin.nim.entity.http.request.ReturnUpdateAddressRequest;
import com.talnelin.nim.entity.http.request.Station4UserRequest;
import com.talnelin.nim.entity.http.response.Station4UserResponse;
import com.talnelin.nim.im.main.adapter.ExpandableAdapter;
import com.talnelin.nim.im.main.model.ExpandableGroupEntity;

import app.util.AppLogger;
import app.util.GsonUtils2;
import app.http.HttpSubscriber;
import app.http.exception.ApiException;
import app.ui.statusbar.StatusBarHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RelatePersonActivity extends BaseNimActivity implements View.OnClickListener {

    private static final String TAG = "RelatePersonActivity";

    /**
     * Intent extra key under which the caller must pass the waybill number. A missing extra leaves
     * the request with an empty or null number.
     */
    public static final String WAYBILL_NO = "receivedWaybillNo";
    /**
     * Upper-cased in onCreate before use, because the same value is both sent in the request and
     * used as the key into the digest reply.
     */
    private String waybillNo = "";

    //涉及人员相关的站点编码和名称
    private String sourceOrgCode,sourceOrgName;

    /**
     * Filled from the digest reply before getStationDestinationUserList runs. The name becomes the
     * subtitle of group 1.
     */
    private String destinationOrgCode,destinationOrgName;

    //UI渲染
    private UiHandler uiHandler = new UiHandler();

    //group集合
     public ArrayList<ExpandableGroupEntity> groups = new ArrayList<>(2);

    /**
     * Tags the messages that UiHandler acts on. Messages with any other what value are ignored.
     */
    private static final int MESSAGE_FLAG_WHAT = 291;

    public LinearLayout llBack;

    public LinearLayout llClose;

    public TextView tvTitle;

    public RecyclerView recyclerView;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_back) {
            finish();
        }
    }

    private void invoke() {

    }

    /**
     * UI渲染
     */
    @SuppressLint("HandlerLeak")
    public class UiHandler extends Handler {
        /**
         * Runs on the looper of the thread that built the activity, so network callbacks can hand
         * results to the views through sendMessage. Each message builds a fresh layout manager and
         * adapter from the whole groups list, rather than patching the existing adapter.
         */
        public  void handleMessage(Message msg){
            super.handleMessage(msg);
            if (msg.what == MESSAGE_FLAG_WHAT){
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);

                // The list sent here is the activity's own groups field, not a copy. A redraw
                // therefore shows every slot that has been replaced so far.
                ArrayList<ExpandableGroupEntity> obj = (ArrayList<ExpandableGroupEntity>) msg.obj;
                GroupedRecyclerViewAdapter expandableAdapter = new ExpandableAdapter(mContext,obj);
                // 设置头部点击监听，切换展开与收起
                expandableAdapter.setOnHeaderClickListener((adapter, holder, groupPosition) -> {
                    // The listener gets the base adapter type, so it is cast back to reach the
                    // expand state. Tapping a header flips that group between expanded and
                    // collapsed.
                    ExpandableAdapter expandableAdapter1 = (ExpandableAdapter) adapter;
                    if (expandableAdapter1.isExpand(groupPosition)) {
                        expandableAdapter1.collapseGroup(groupPosition);
                    } else {
                        expandableAdapter1.expandGroup(groupPosition);
                    }
                });

                // 设置item点击监听
                expandableAdapter.setOnChildClickListener((adapter, holder, groupPosition, childPosition) -> {
                });
                //设置RecyclerView的适配器
                recyclerView.setAdapter(expandableAdapter);

            }
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_relate_person;
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        initViews();
    }

    private void initViews() {
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        // onClick acts only on ll_back. The listener on ll_close reaches onClick but matches no
        // branch.
        llBack.setOnClickListener(this);
        llClose = (LinearLayout) findViewById(R.id.ll_close);
        llClose.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        recyclerView = (RecyclerView) findViewById(R.id.station_show_recycler_view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.app_bar_layout).setBackgroundColor(YtoNimCache.getThemeColor());
        //设置状态栏色值
        StatusBarHelper.setColor(RelatePersonActivity.this, YtoNimCache.getThemeColor());
        // tvTitle is assigned in initViews through onViewCreated. It is used right after
        // super.onCreate, so the base class must already have made that call by this point.
        tvTitle.setText("负责人");

        //获取上下文
        mContext = RelatePersonActivity.this;

        // Two placeholder groups with empty child lists are added first. This lets each station
        // callback call groups.set(0) or groups.set(1) in whichever order the replies arrive,
        // without an IndexOutOfBoundsException.
        groups.add(new ExpandableGroupEntity("始发\n网点", "",false, new ArrayList<>()));
        groups.add(new ExpandableGroupEntity("派送\n网点", "",false, new ArrayList<>()));
        //1：获取传递过来的运单号
        Intent intent = getIntent();
        if (intent != null) {
            waybillNo = intent.getStringExtra(WAYBILL_NO);
        }
        //2：根据运单号，获取该运单的人员信息
        ReturnUpdateAddressRequest returnUpdateAddressRequest = new ReturnUpdateAddressRequest();
        if (!TextUtils.isEmpty(waybillNo)){
            // For example, "yt123" becomes "YT123". The digest reply is read with this same string
            // as its key.
            waybillNo = waybillNo.toUpperCase();
        }
        returnUpdateAddressRequest.setWaybillNo(waybillNo);
        String jsonParams = GsonUtils2.toJsonWithDate(returnUpdateAddressRequest);
        AppLogger.info(TAG,jsonParams);
        Map<String,String> headers = new HashMap<String, String>();
        // Every request in this activity carries the same token and channel headers, taken from
        // YtoNimCache at call time.
        headers.put("token", YtoNimCache.getJwtToken());
        headers.put("channel",YtoNimCache.getChannel());
        NimNetWorkUtil
                .getRetrofitManager(mContext,NimNetWorkUtil.getHOST_IP())
                .request(NimNetWorkUtil.GET_WAYBILL_DIGEST(),headers,jsonParams,
        new HttpSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody body) {

                try {
                    String response = new String(body.bytes());
                    AppLogger.info(TAG,response);
                    try {
                        JSONObject jsonObj = new JSONObject(response);
                        // The reply is expected to be an object keyed by waybill number. If that
                        // key is absent, getJSONObject throws JSONException, which is caught
                        // below. In that case no station request is made and both groups stay as
                        // placeholders.
                        JSONObject waybillNoObj = jsonObj.getJSONObject(waybillNo);
                        if (waybillNoObj != null) {
                            WaybillDigestInfo digestInfo = GsonUtils2.fromJson2(waybillNoObj.toString(),WaybillDigestInfo.class);
                            if (digestInfo != null){
                                sourceOrgCode = digestInfo.getSourceOrgCode();
                                sourceOrgName = digestInfo.getSourceOrgName();
                                //目的负责人优先取派送网点编码，否则取目的分拣中心编码
                                String deliveryCode = digestInfo.getDeliveryOrgCode();
                                String deliveryName = digestInfo.getDeliveryOrgName();
                                if (!TextUtils.isEmpty(deliveryCode)){
                                    // The code and the name are always taken from the same source,
                                    // so the group subtitle always matches the station code that
                                    // was queried.
                                    destinationOrgCode = deliveryCode;
                                    destinationOrgName = deliveryName;
                                } else {
                                    destinationOrgCode = digestInfo.getDesOrgCode();
                                    destinationOrgName = digestInfo.getDesOrgName();
                                }
                                //先获取始发站点人员信息
                                getStationSourceUserList(sourceOrgCode);
                                //在获取目的站点人员信息
                                getStationDestinationUserList(destinationOrgCode);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (IOException ioException) {

                }
            }

            @Override
            public void onError(ApiException e) {
                // On a failed digest request the failure is only logged, and the two placeholder
                // groups are never replaced.
                AppLogger.error(TAG,e.getMessage());
            }
        });

    }

    /**
     * 获取始发地的分拣中心人员
     * @param sourceStationCode
     * 始发站点编码
     */
    private void getStationSourceUserList(String sourceStationCode){
        Station4UserRequest station4UserRequest = new Station4UserRequest();
        station4UserRequest.setValue(sourceStationCode);
        Map<String,String> headers = new HashMap<String, String>();
        headers.put("token", YtoNimCache.getJwtToken());
        headers.put("channel",YtoNimCache.getChannel());
        NimNetWorkUtil
                .getRetrofitManager(mContext,NimNetWorkUtil.getHOST_IP())
                .request(NimNetWorkUtil.GET_NETEASE_STATION_FOR_USER(),headers, new Gson().toJson(station4UserRequest, Station4UserRequest.class),
        new HttpSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody body) {

                try {
                    try {
                        String response = new String(body.bytes());
                        Log.i(TAG,"响应报文：" + response);
                        Station4UserResponse stationInfoResponse = GsonUtils2.fromJson2(response,Station4UserResponse.class);
                        // Only status 0 takes the update path. Any other status leaves group 0 as
                        // it was and sends no UI message.
                        if (stationInfoResponse.getStatus() == 0){
                            Station4UserResponse.DataBean mData = stationInfoResponse.getData();
                            if (mData != null){

                                List<Station4UserResponse.DataBean.StationListBean> stationListAllUserBeanList = mData.getStationList();
                                int stationAllUserSize = stationListAllUserBeanList.size();
                                List<Station4UserResponse.DataBean.StationListBean> stationAllUserList = new ArrayList<>();
                                ArrayList<Station4UserResponse.DataBean.StationListBean> stationSignUserList = new ArrayList<>();
                                //筛选出始发地分拣中心管理员
                                for (int i = 0; i < stationAllUserSize;i++){
                                    Station4UserResponse.DataBean.StationListBean tempSourceUserBean = stationListAllUserBeanList.get(i);
                                    String sourceCode = tempSourceUserBean.getStationCode();
                                    // Only entries whose stationCode equals the requested code are
                                    // kept. For example, entries with codes A, B and A for a
                                    // request of A keep two entries. Entries with an empty code
                                    // are skipped, and a null request code keeps none.
                                    if (!TextUtils.isEmpty(sourceCode) && sourceCode.equals(sourceStationCode)){
                                        stationSignUserList.add(tempSourceUserBean);
                                        continue;
                                    }
                                }

                                ExpandableGroupEntity expandableGroupEntity = new ExpandableGroupEntity("始发\n网点", sourceOrgName, false, stationSignUserList);
                                // Replacing the slot, rather than appending, keeps the list at
                                // exactly two groups however many replies arrive.
                                groups.set(0,expandableGroupEntity);
                                Message message = Message.obtain(uiHandler,MESSAGE_FLAG_WHAT);
                                message.obj = groups;
                                uiHandler.sendMessage(message);
                            }
                        }
                    } catch (IOException ioException) {
                        ioException.printStackTrace();
                    }
                } finally {

                    try {
                        // This sleep runs in finally, so the callback thread pauses one second
                        // after every reply, whether it was parsed, rejected or failed while
                        // reading.
                        TimeUnit.SECONDS.sleep(1L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onError(ApiException e) {
                Log.e(TAG,e.getMessage());
            }
        });
    }



    /**
     * 获取目的地的分拣中心人员
     * @param destinationStationCode
     * 目的站点编码
     */
    private void getStationDestinationUserList(String destinationStationCode){
        Station4UserRequest station4UserRequest = new Station4UserRequest();
        station4UserRequest.setValue(destinationStationCode);
        Map<String,String> headers = new HashMap<String, String>();
        headers.put("token",YtoNimCache.getJwtToken());
        headers.put("channel",YtoNimCache.getChannel());
        NimNetWorkUtil
                .getRetrofitManager(mContext,NimNetWorkUtil.getHOST_IP())
                .request(NimNetWorkUtil.GET_NETEASE_STATION_FOR_USER(),headers, new Gson().toJson(station4UserRequest, Station4UserRequest.class),
        new HttpSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody body) {

                try {
                    try {
                        String response = new String(body.bytes());
                        Log.i(TAG,"响应报文：" + response);
                        Station4UserResponse stationInfoResponse = GsonUtils2.fromJson2(response,Station4UserResponse.class);
                        if (stationInfoResponse.getStatus() == 0){
                            Station4UserResponse.DataBean mData = stationInfoResponse.getData();
                            if (mData != null){

                                List<Station4UserResponse.DataBean.StationListBean> stationListAllUserBeanList = mData.getStationList();
                                int stationAllUserSize = stationListAllUserBeanList.size();
                                List<Station4UserResponse.DataBean.StationListBean> stationAllUserList = new ArrayList<>();
                                ArrayList<Station4UserResponse.DataBean.StationListBean> stationSignUserList = new ArrayList<>();
                                //筛选出目的地分拣中心管理员
                                for (int i = 0; i < stationAllUserSize;i++){
                                    Station4UserResponse.DataBean.StationListBean tempSourceUserBean = stationListAllUserBeanList.get(i);
                                    String sourceCode = tempSourceUserBean.getStationCode();
                                    // This keeps users whose stationCode equals the destination
                                    // code. The name sourceCode is reused from the source method.
                                    if (!TextUtils.isEmpty(sourceCode) && sourceCode.equals(destinationStationCode)){
                                        stationSignUserList.add(tempSourceUserBean);
                                        continue;
                                    }
                                }

                                ExpandableGroupEntity expandableGroupEntity1 = new ExpandableGroupEntity("派送\n网点", destinationOrgName, false, stationSignUserList);
                                // Slot 1 is the delivery group, while slot 0 stays whatever the
                                // source callback last set.
                                groups.set(1,expandableGroupEntity1);
                                Message message1 = Message.obtain(uiHandler,MESSAGE_FLAG_WHAT);
                                message1.obj = groups;
                                uiHandler.sendMessage(message1);
                            }
                        }
                    } catch (IOException ioException) {
                        ioException.printStackTrace();
                    }
                } finally {

                    try {
                        TimeUnit.SECONDS.sleep(1L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onError(ApiException e) {
                Log.e(TAG,e.getMessage());
            }
        });
    }
}
