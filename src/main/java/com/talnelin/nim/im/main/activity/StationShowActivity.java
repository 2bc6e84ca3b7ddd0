/*
 * Shows the people of one organisation, passed in by intent extras, as a two-group expandable
 * list. Group 0 holds at most one phone entry, found by looking up the organisation name. Group 1
 * holds station contacts fetched page by page. onCreate seeds both groups, starts the first page
 * request and the phone lookup, and wires pull-to-refresh and load-more, which all go through
 * getForUserUpdate into getForUser. Paging state lives in mPageNo, isRefresh and loadNextPage;
 * pages accumulate in loadedContacts, which is copied into group 1 after each successful response.
 * In contact-choosing mode, a bottom bar mirrors the shared selection in
 * SearchShowActivity.selectedIds, refreshed through ChooseContactEvent on the event bus.
 */
package com.talnelin.nim.im.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.business.contact.core.model.NameCodeContact;
import com.netease.nim.uikit.data.api.NimNetWorkUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.talnelin.nim.R;
import com.talnelin.nim.entity.bean.Contactable;
import com.talnelin.nim.entity.http.request.CheckTelRequest;
import com.talnelin.nim.entity.http.request.Station4UserRequest;
import com.talnelin.nim.entity.http.response.CheckTelResponse;
import com.talnelin.nim.entity.http.response.CheckTelSuperResponse;
import com.talnelin.nim.entity.http.response.Station4UserResponse;
import com.talnelin.nim.im.event.ChooseContactEvent;
import com.talnelin.nim.im.main.adapter.ContactableAdapter;
import com.talnelin.nim.im.main.model.ContactableGroupEntity;
import com.talnelin.nim.util.NimSPUtil;
import com.talnelin.nim.view.fragment.YunxinFragment;

import app.http.HttpSubscriber;
import app.http.exception.ApiException;
import app.util.AppLogger;
import app.util.GsonUtils2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.ThreadMode;

public class StationShowActivity extends BaseNimActivity implements View.OnClickListener {

    private final static String TAG = "StationShowActivity";

    /**
     * Read from the launching intent's extras in onCreate. orgCode keys the station request,
     * orgName titles the screen and drives the phone lookup, and wayBill is handed to the adapter
     * together with the groups.
     */
    public String orgCode, orgName, wayBill;

    public LinearLayout llBack, llClose;
    public TextView tvTitle, tvStationPath;
    public ImageView ivClear;
    public RelativeLayout rl_station_show_bottom;
    public TextView tv_choose_amount_show;
    public EditText etMainSearch;
    public Button bt_choose_confirm;
    public RecyclerView recyclerView;
    public SmartRefreshLayout swipeRefreshLayout;

    /**
     * 1-based number of the last page requested. Load-more increments it before sending, and
     * onError steps it back, so a failed page 3 leaves it at 2 and the next pull-up asks for page
     * 3 again.
     */
    public int mPageNo = 1;
    /**
     * Page size sent with each request and also the last-page test: a page with fewer than 20
     * entries, say 7, means no further pages exist.
     */
    public int mLimit = 20;

    /**
     * True while the pending request should replace, rather than append to, loadedContacts. It is
     * read when the response arrives, not when the request is sent.
     */
    private boolean isRefresh = true;
    /**
     * Whether a pull-up should fetch another page. It is cleared once a short page comes back,
     * after which load-more only shows a toast.
     */
    private boolean loadNextPage = true;

    /**
     * Exactly two slots are needed: index 0 for the phone lookup result and index 1 for station
     * contacts. Both callbacks replace their slot with set, which fails if that slot does not
     * exist yet.
     */
    public ArrayList<ContactableGroupEntity> groups = new ArrayList<>(2);

    private ContactableAdapter myAdapter ;

    /**
     * All station contacts loaded so far across pages. Group 1 receives a fresh copy on each
     * response, so later appends do not alter the list already held by the group.
     */
    private final ArrayList<Contactable> loadedContacts = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.activity_station_show;
    }

    /**
     * Posts one page request behind a loading dialog. The body is JSON with the org code, page
     * number and page size, and the headers carry token and channel from YtoNimCache. Callers go
     * through getForUserUpdate so that isRefresh and loadNextPage match the page being asked for.
     */
    private void getForUser(int page) {

        showLoadingDialog();

        Station4UserRequest station4UserRequest = new Station4UserRequest();
        station4UserRequest.setValue(orgCode);
        station4UserRequest.setPageNum(page + "");
        station4UserRequest.setPageSize(mLimit + "");
        List<Station4UserResponse.DataBean.StationListBean> stationList = new ArrayList<>();

        final Map<String, String> headerMap = new HashMap<>();
        headerMap.put("token", YtoNimCache.getJwtToken());
        headerMap.put("channel", YtoNimCache.getChannel());
        NimNetWorkUtil.getRetrofitManager(mContext, NimNetWorkUtil.getHOST_IP())
                .requestWithHeaders(NimNetWorkUtil.GET_NETEASE_STATION_FOR_USER(),
                        headerMap,
                        new Gson().toJson(station4UserRequest, Station4UserRequest.class),
                        new HttpSubscriber<ResponseBody>() {
                            @Override
                            public void onNext(ResponseBody responseBody) {
                                try {
                                    // The body is decoded to text once here and then parsed from
                                    // that string.
                                    String str = new String(responseBody.bytes());
                                    Log.i(TAG,"响应报文：" + str);
                                    Station4UserResponse response = GsonUtils2
                                            .fromJson2(str, Station4UserResponse.class);
                                    // A non-zero status leaves the list as it was; the finally
                                    // block still closes the dialog.
                                    if (response.getStatus() == 0) {
                                        //这里进行数据的处理
                                        if (isRefresh) {
                                            stationList.clear();
                                        }
                                        Station4UserResponse.DataBean dataBean = response.getData();
                                        if (dataBean != null) {
                                            List<Station4UserResponse.DataBean.StationListBean> sl = dataBean.getStationList();
                                            stationList.addAll(sl);

                                            // A refresh starts over from page 1, so earlier pages
                                            // are dropped before the new page is added.
                                            if (isRefresh) {
                                                loadedContacts.clear();
                                            }
                                            loadedContacts.addAll(sl);
                                            ArrayList<Contactable> contactableArrayList = new ArrayList<>(loadedContacts);
                                            // Only the contacts slot is replaced, so the phone
                                            // entry that checkTel put at index 0 survives paging
                                            // and refreshes.
                                            groups.set(1,new ContactableGroupEntity("联系人列表",true,contactableArrayList));
                                            if (sl != null) {
                                                // With mLimit 20, a full page of 20 keeps
                                                // loadNextPage true, while a page of 7 marks the end
                                                // of the data.
                                                if (sl.size() < mLimit) {
                                                    isRefresh = false;
                                                    loadNextPage = false;
                                                    swipeRefreshLayout.finishLoadMore();
                                                } else {
                                                    loadNextPage = true;
                                                    swipeRefreshLayout.finishLoadMore();
                                                }
                                            }
                                        }
                                        // 展示数据
                                        myAdapter.setParams(wayBill, groups);
                                        // Header taps toggle the tapped group between expanded and
                                        // collapsed.
                                        myAdapter.setOnHeaderClickListener((adapter, holder, groupPostion) -> {
                                            // 点击Header，展开或收起分组
                                            ContactableAdapter contactableAdapter = (ContactableAdapter) adapter;
                                            if (contactableAdapter.isExpand(groupPostion)) {
                                                contactableAdapter.collapseGroup(groupPostion);
                                            } else {
                                                contactableAdapter.expandGroup(groupPostion);
                                            }
                                        });
                                        myAdapter.setOnChildClickListener((adapter, holder, groupPosition, childPosition) -> {
                                            //组联系人点击事件
                                        });
                                        // The adapter is reattached and notified after every
                                        // successful page so the list redraws with the replaced
                                        // group.
                                        recyclerView.setAdapter(myAdapter);
                                        myAdapter.notifyDataSetChanged();
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } finally {
                                    // Closing in finally keeps the dialog from staying up when
                                    // reading the body throws.
                                    closeLoadingDialog();
                                }
                            }

                            @Override
                            public void onError(ApiException e) {
                                Log.e(TAG,e.getMessage());
                                // Only a failed load-more rolls the page number back; a failed
                                // refresh stays on page 1.
                                if (!isRefresh && mPageNo > 1) {
                                    mPageNo--;
                                }
                                swipeRefreshLayout.finishLoadMore();
                                closeLoadingDialog();
                            }
                        });

    }
    /**
     * Sets the mode flags before the request goes out. The response handler uses them to decide
     * whether to replace or append and whether more pages are expected.
     */
    private  void getForUserUpdate(int page, boolean reFresh, boolean loadNext) {
        isRefresh = reFresh;
        loadNextPage = loadNext;
        getForUser(page);
    }

    //这里进行下拉刷新数据的获取
    private void initRefreshLayout() {
        // Pull-down restarts from page 1, and pull-up asks for the next page through
        // loadMoreFinished. Both indicators get classic header and footer views.
        swipeRefreshLayout.setEnableLoadMore(true);
        swipeRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // 加载更多
                loadMoreFinished();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPageNo = 1;
                getForUserUpdate(mPageNo, true, true);
                // The refresh indicator closes right away rather than when the response arrives;
                // the loading dialog shown by getForUser covers the wait.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });

        swipeRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        swipeRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        swipeRefreshLayout.setVisibility(View.VISIBLE);
    }


    @Override
    public void onViewCreated() {
        super.onViewCreated();
        initViews();
    }

    private void initViews() {
        llBack = findViewById(R.id.ll_back);
        llClose = findViewById(R.id.ll_close);
        tvTitle = findViewById(R.id.tv_title);
        ivClear = findViewById(R.id.iv_show_clear_input);
        etMainSearch = findViewById(R.id.et_main_search);
        tvStationPath = findViewById(R.id.tv_station_path);
        recyclerView = findViewById(R.id.station_show_recycler_view);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        rl_station_show_bottom = findViewById(R.id.rl_station_show_bottom);
        tv_choose_amount_show = findViewById(R.id.tv_choose_contact_amount_show);
        bt_choose_confirm = findViewById(R.id.bt_choose_contacts_confirm);

        findViewById(R.id.ll_back).setOnClickListener(this);

        findViewById(R.id.bt_choose_contacts_confirm).setOnClickListener(this);
    }

    /**
     * Redraws the bottom bar from the shared selection count, shown against the limit of 200 in
     * the button text. With nothing selected, the label has no count and the button uses the
     * lighter accent colour. ThreadMode.MAIN keeps the view updates on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ChooseContactEvent event) {
        int amount = SearchShowActivity.selectedIds.size();
        bt_choose_confirm.setText("确定(" + amount + "/" + "200)");
        if (amount == 0) {
            tv_choose_amount_show.setText("已选择:");
            bt_choose_confirm.setBackgroundColor(getResources().getColor(R.color.colorAccentLight));
        } else {
            tv_choose_amount_show.setText("已选择:" + amount + "人");
            bt_choose_confirm.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // recyclerView is used here, so the views bound in initViews must already exist before
        // this body runs.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        myAdapter = new ContactableAdapter(StationShowActivity.this, groups);
        recyclerView.setAdapter(myAdapter);

        // The placeholder groups must be in place before getForUser and checkTel start, because
        // their responses replace these slots by index.
        groups.add(0, new ContactableGroupEntity("电话列表", false, new ArrayList<>(0)));
        groups.add(1, new ContactableGroupEntity("联系人列表", true, new ArrayList<>(0)));

        //获取跳转参数
        Intent intent = getIntent();
        if (intent != null) {
            orgCode = intent.getStringExtra("orgCode");
            orgName = intent.getStringExtra("orgName");
            wayBill = intent.getStringExtra("wayBill");
            myAdapter.setParams(wayBill, groups);
            //这里进行数据的获取
            mPageNo = 1;
            getForUserUpdate(mPageNo, true, true);
        }
        if (!TextUtils.isEmpty(orgName)) {
            tvTitle.setText(orgName);
        }

        // Registering before posting lets this activity's own Event handler receive the update and
        // fill in the bottom bar immediately.
        EventBus.getDefault().register(this);
        if (YunxinFragment.showState == YunxinFragment.BottomShowState.CHOOSE_CONTACT) {
            EventBus.getDefault().post(new ChooseContactEvent("update"));

            rl_station_show_bottom.setVisibility(RelativeLayout.VISIBLE);
        } else {
            rl_station_show_bottom.setVisibility(RelativeLayout.GONE);
        }

        // The phone lookup runs independently of the contacts request. Either response may arrive
        // first, since each writes only its own group.
        checkTel(orgName);
        initRefreshLayout();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The guard avoids unregistering an instance the bus does not hold.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_back) {
            finish();
        } else if (id == R.id.bt_choose_contacts_confirm) {
            //这里进行确定的处理;
            onSelected(SearchShowActivity.selectedIds);
        }
    }


    /**
     * Confirming only closes the screen; the chosen contacts remain in the shared
     * SearchShowActivity.selectedIds list passed in.
     */
    public void onSelected(ArrayList<NameCodeContact> addrBookEntityArrayList) {
        //添加联系人确定;
        finish();
    }



    // 上拉加载结束刷新;
    public void loadMoreFinished() {
        // Page 1 was loaded when the screen opened, so the first pull-up requests page 2.
        if (loadNextPage) {
            mPageNo++;
            isRefresh = false;
            loadNextPage = true;
            getForUserUpdate(mPageNo, false, true);
        } else {
            // With no pages left, no request will close the footer, so it is closed here.
            isRefresh = false;
            Toast.makeText(getContext(), "没有更多数据", Toast.LENGTH_SHORT).show();
            swipeRefreshLayout.finishLoadMore();
        }
    }

    /**
     * 电话查询
     * **/
    public void checkTel(String orgName) {
        // Looks up phone entries by organisation name. It sends the login token read from
        // preferences, which is empty if none is stored.
        CheckTelRequest request=new CheckTelRequest();
        request.setAddrName(orgName);
        String data= GsonUtils2.toJsonWithDate(request);
        String token= (String) NimSPUtil.getParam("token","");
        NimNetWorkUtil.getRetrofitManager(this, NimNetWorkUtil.getHOST_IP())
                .requestWithToken(NimNetWorkUtil.SEARCH_TEL(),token, data, new HttpSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String response = new String(responseBody.bytes());
                            CheckTelSuperResponse checkTelSuperResponse=GsonUtils2.fromJson2(response,CheckTelSuperResponse.class);
                            // A response that cannot be parsed logs a fixed message instead of the
                            // server's message.
                            if (null!=checkTelSuperResponse&&checkTelSuperResponse.getStatus()==0){
                                CheckTelResponse checkTelResponse= checkTelSuperResponse.getData();
                                if (null!=checkTelResponse){
                                    List checkTelBeans=checkTelResponse.getData();
                                    // Only the first match is shown; an empty or missing list
                                    // leaves the phone group empty.
                                    if (checkTelBeans!=null&&checkTelBeans.size()>0){
                                        ArrayList contactableArrayList = new ArrayList<>();
                                        contactableArrayList.add(checkTelBeans.get(0));
                                        groups.set(0,new ContactableGroupEntity("电话列表",false,contactableArrayList));
                                        myAdapter.notifyDataSetChanged();

                                    }
                                }

                            }else AppLogger.e(TAG,null!=checkTelSuperResponse?checkTelSuperResponse.getMessage():"数据格式有误！");

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Lookup failures are only logged, leaving group 0 empty and the contact
                        // list unaffected.
                        AppLogger.e(TAG,e.getMessage());
                    }
                });
    }

}
