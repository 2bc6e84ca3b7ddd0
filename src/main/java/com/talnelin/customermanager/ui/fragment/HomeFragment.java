/*
 * Drives the home tab: it sets up the menu, statistics and news lists, loads their data through
 * HttpClient, and opens scan and web pages when views are clicked. Each request callback parses
 * the JSON response with Gson and passes the items to an adapter. The organization held by
 * CMApplication is the shared state; when it is absent, getOrgList picks one before the menu and
 * statistics requests run. Statistics are polled every 10 seconds through an Rx interval kept in
 * disposable and gated by isRequest. onResume and becoming visible start this flow, while onPause,
 * onDetach and becoming hidden stop the poll.
 */
package com.talnelin.customermanager.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.weldevan.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.yhy.gvp.widget.GridViewPager;
import com.talnelin.customermanager.CMApplication;
import com.talnelin.customermanager.R;
import com.talnelin.customermanager.entity.HomeMenuList;
import com.talnelin.customermanager.entity.MessageEvent;
import com.talnelin.customermanager.entity.OrgznizeList;
import com.talnelin.customermanager.entity.RequestParameter;
import com.talnelin.customermanager.entity.YtoNewsList;
import com.talnelin.customermanager.entity.requestentity.ReqUserEquity;
import com.talnelin.customermanager.entity.requestentity.RequestCommonGroupIdParameter;
import com.talnelin.customermanager.entity.requestentity.RequestYtoNewsParameter;
import com.talnelin.customermanager.ui.activity.EarlyWarningMessageActivity;
import com.talnelin.customermanager.ui.activity.HomeActivity;
import com.talnelin.customermanager.ui.activity.ScanQrcodeLoginActivity;
import com.talnelin.customermanager.ui.adapter.HomeMenuAdapter;
import com.talnelin.customermanager.ui.adapter.HomeMiddleMenuAdapter;
import com.talnelin.customermanager.ui.adapter.YtoNewsAdapter;
import com.talnelin.customermanager.ui.common.CommonWebViewActivity;
import com.talnelin.customermanager.ui.common.MyLazyFragment;
import com.talnelin.nim.YtoNimSDK;

import app.network.HttpClient;
import app.network.RequestCallback2;
import app.home.menu.MenuAdapter;
import app.util2.ApiConfig;
import app.util2.CommonUtil2;
import app.util2.DisplayUtils;
import app.util.AppLogger;

import app.permission.request.PermissionCallback;
import app.permission.request.PermissionHelper;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.Subscribe;

import java.lang.ref.SoftReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 首页
 */
public class HomeFragment extends MyLazyFragment<HomeActivity> implements PermissionCallback {

    /**
     * Page name passed to MobclickAgent in onResume and onPause so that page start and end are
     * reported under one key.
     */
    private final String mPageName = "HomeFragment--首页";

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @BindView(R.id.tv_more_new)
    public AppCompatTextView mMoreNew;
    @BindView(R.id.scrollView)
    public ScrollView mScrollView;
    @BindView(R.id.rv_menu_middle)
    public RecyclerView mMiddleMenu;
    @BindView(R.id.rv_yto_news)
    public RecyclerView mYtoNews;
    @BindView(R.id.indicator_container)
    public MagicIndicator indicatorContainer;// 指示器
    @BindView(R.id.iv_big_customer_mark)
    public ImageView mBigCustomerMark;
    @BindView(R.id.grid_viewpager)
    public GridViewPager gridViewpager;
    @BindView(R.id.rv_menu)
    public RecyclerView mRvMenu;
    @BindView(R.id.title_bar)
    public TitleBar mTitleBar;
    @BindView(R.id.iv_msg)
    public ImageView mIvMsg;
    /**
     * The news, top-menu and middle-menu adapters are created once in initView; the request
     * callbacks only replace their lists.
     */
    private YtoNewsAdapter ytoNewsAdapter;
    private HomeMenuAdapter homeMenuAdapter;
    private HomeMiddleMenuAdapter homeMiddleMenuAdapter;
    /**
     * Replaced by a new instance on every menu response that has items, then set on gridViewpager.
     */
    private MenuAdapter homeMenuNewAdapter;
    /**
     * Subscription of the statistics poll. A null value means no timer is running, and timedTask
     * starts one only in that state, so repeated calls never stack intervals.
     */
    public Disposable disposable;
    /**
     * Read on each timer tick: true makes the tick request statistics, false makes it dispose the
     * timer and set disposable to null.
     */
    public boolean isRequest;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public boolean isStatusBarEnabled() {
        // Returns the opposite of the superclass default, so this fragment inverts whatever status
        // bar setting its base class uses.
        return !super.isStatusBarEnabled();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Logs the vertical scroll offset on every scroll change; the null check keeps the
        // listener from touching a view field that is no longer set.
        mScrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            if (mScrollView != null) {
                AppLogger.log("TAG", "=" + mScrollView.getScrollY());
            }
        });

        // The top menu uses a four-column grid, the news list a vertical list, and the middle
        // statistics menu two columns.
        GridLayoutManager _GridLayoutManager = new GridLayoutManager(getContext(), 4);
        mRvMenu.setLayoutManager(_GridLayoutManager);
        mYtoNews.setLayoutManager(new LinearLayoutManager(getActivity()));
        mMiddleMenu.setLayoutManager(new GridLayoutManager(getContext(), 2));
        homeMenuAdapter = new HomeMenuAdapter(getActivity());
        mRvMenu.setAdapter(homeMenuAdapter);
        homeMiddleMenuAdapter = new HomeMiddleMenuAdapter(getContext());
        mMiddleMenu.setAdapter(homeMiddleMenuAdapter);
        ytoNewsAdapter = new YtoNewsAdapter(getActivity());
        mYtoNews.setAdapter(ytoNewsAdapter);
    }

    @OnClick({R.id.tv_more_new, R.id.iv_msg, R.id.iv_big_customer_mark, R.id.tv_new_more, R.id.iv_more})
    public void onClick(View view) {
        String url;
        switch (view.getId()) {
            // All three "more" views open the same web page, built from the application address
            // with token and userCode query parameters.
            case R.id.tv_more_new:
            case R.id.tv_new_more:
            case R.id.iv_more:
                url = CMApplication.getInstance().getAddress() + "?token=" + CMApplication.getInstance().getToken()
                        + "&userCode=" + CMApplication.getInstance().getUserInfo().getUserId();
                CommonWebViewActivity.start(getContext(), url, "示例之家");
                break;
            case R.id.phone:
                if (PermissionHelper.isHasPermission(getAttachActivity(), "android.permission.CAMERA")) {
                    hasPermission(null, true);
                } else {
                    PermissionHelper.with(getAttachActivity()).permission("android.permission.CAMERA").request(this);
                }
                break;
            // groupId stays empty when no organization has been chosen yet, so the equity page
            // still opens, with an empty groupId parameter.
            case R.id.iv_big_customer_mark:
                // 大客户权益
                String groupId = "";
                if (CMApplication.getInstance().getOrganize() != null) {
                    groupId = CMApplication.getInstance().getOrganize().getGroupId();
                }
                // 跳转大客户权益列表
                url = ApiConfig.BIG_CUSTOMER_EQUITY_URL + "?token=" + CMApplication.getInstance().getToken()
                        + "&userCode=" + CMApplication.getInstance().getUserInfo().getUserId()
                        + "&groupId=" + groupId + "&phone=" + CMApplication.getInstance()
                        .getUserInfo().getMobile();
                CommonWebViewActivity.start(getContext(), url, "大客户权益");
                break;
            // The base of this URL is the value returned by getNickname(), followed by token,
            // userCode and groupId. After opening the page, the icon is switched to the read image
            // at once.
            case R.id.iv_msg: {
                // 跳转预警消息并标记为已读
                String msgGroupId = "";
                if (CMApplication.getInstance().getOrganize() != null) {
                    msgGroupId = CMApplication.getInstance().getOrganize().getGroupId();
                }
                url = CMApplication.getInstance().getNickname() + "?token=" + CMApplication.getInstance().getToken()
                        + "&userCode=" + CMApplication.getInstance().getUserInfo().getUserId()
                        + "&groupId=" + msgGroupId;
                EarlyWarningMessageActivity.start(getContext(), url);
                mIvMsg.setImageResource(R.mipmap.yt_msg_read);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onLeftClick(View view) {
        // Pressing the title bar's left button follows the same camera-permission path as
        // scanning: it scans at once if the permission is already held, otherwise asks for it,
        // with this fragment as the callback.
        super.onLeftClick(view);
        if (PermissionHelper.isHasPermission(getAttachActivity(), "android.permission.CAMERA")) {
            hasPermission(null, true);
        } else {
            PermissionHelper.with(getAttachActivity()).permission("android.permission.CAMERA").request(this);
        }
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        // Opens the same warning-message page as the iv_msg click, but without switching the icon
        // to its read state.
        String groupId = "";
        if (CMApplication.getInstance().getOrganize() != null) {
            groupId = CMApplication.getInstance().getOrganize().getGroupId();
        }
        String url = CMApplication.getInstance().getNickname() + "?token=" + CMApplication.getInstance().getToken()
                + "&userCode=" + CMApplication.getInstance().getUserInfo().getUserId()
                + "&groupId=" + groupId;
        EarlyWarningMessageActivity.start(getContext(), url);
    }

    @Override
    public void hasPermission(List<String> permissions, boolean allGranted) {
        // Called both directly, with null and true, and by PermissionHelper after a request. It
        // waits 1000 ms on a Handler bound to the calling thread's looper before starting the
        // scanner; allGranted is not checked.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                gotoScan();
            }
        }, 1000);
    }

    @Override
    public void noPermission(List<String> deniedPermissions, boolean doNotAskAgain) {

    }

    public boolean checkPermission(@NonNull String permission) {
        // True only when the attached activity currently holds the given permission.
        return ContextCompat.checkSelfPermission(getAttachActivity(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void gotoScan() {
        Intent intent = new Intent(getAttachActivity(), CaptureActivity.class);
        // Extras tell the capture screen to use a square scan area and that it was opened from the
        // home page.
        intent.putExtra("CAMERA_SCAN_SQUARE", true);
        intent.putExtra("isFromHomePage", true);
        startActivityForResult(intent, new BaseActivity.OnActivityCallback() {
            @Override
            public void onActivityResult(int resultCode, @Nullable Intent intent) {
                if (intent != null) {
                    Bundle bundle = intent.getExtras();
                    if (bundle == null) {
                        return;
                    }
                    // result_type 1 means a decoded result. With scan_type 0, a team code starts a
                    // join request and any other code goes to the scan-login page; with scan_type
                    // 1, the host activity checks the result as a tracking number. result_type 2
                    // only shows a decode-failure toast.
                    if (bundle.getInt("result_type") == 1) {
                        String result = bundle.getString("result_string");
                        int type = bundle.getInt("scan_type");
                        if (type == 0) {
                            if (YtoNimSDK.isTeamQrcode(result)) {
                                // The SoftReference is dereferenced at once, so the call receives
                                // the attached activity directly.
                                YtoNimSDK.applyJoinTeam(new SoftReference<>(getAttachActivity()).get(), result);
                                return;
                            }
                            // 跳转到扫码登录页面
                            jumpToScanNote(result);
                        } else if (type == 1) {
                            getAttachActivity().checkTrackingNumber(result);
                        }
                    } else if (bundle.getInt("result_type") == 2) {
                        toast("解析二维码失败");
                    }
                }
            }
        });
    }

    // 跳转到扫码登录页面
    private void jumpToScanNote(String result) {
        Intent intent = new Intent(getContext(), ScanQrcodeLoginActivity.class);
        // The scanned text is handed over under the extra key "1000", which
        // ScanQrcodeLoginActivity must read with the same key.
        intent.putExtra("1000", result);
        startActivity(intent);
    }

    private void getYtoNews() {
        // Asks for the first page with three items, so at most three news entries are shown on the
        // home page.
        RequestYtoNewsParameter requestYtoNewsParameter = new RequestYtoNewsParameter();
        requestYtoNewsParameter.setPageNum(1);
        requestYtoNewsParameter.setPageSize(3);
        // The parameter object is turned into a string by CommonUtil2.toBase64Json and sent as the
        // encryptText field of RequestParameter; the other requests in this class follow the same
        // pattern.
        String encryptText = CommonUtil2.toBase64Json(requestYtoNewsParameter);
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setEncryptText(encryptText);
        Call<ResponseBody> call = HttpClient.getInstance().getApi().getNewsList(requestParameter);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {

            @Override
            public void success(String msg, String responses) {
                // 判断responses是否为空
                if (TextUtils.isEmpty(responses)) {
                    return;
                }
                YtoNewsList ytoNewsList = new Gson().fromJson(responses, YtoNewsList.class);
                // An empty list leaves the adapter's current items in place, and a failed request
                // is ignored, so a previous page of news stays visible.
                if (ytoNewsList != null && ytoNewsList.getCustomerInformationDataList().size() > 0) {
                    // 设置数据
                    ytoNewsAdapter.setList(ytoNewsList.getCustomerInformationDataList());
                }
            }

            @Override
            public void fail(String msg, int code) {

            }
        });
    }

    // 获取组织列表
    private void getOrgList() {
        RequestCommonGroupIdParameter groupIdParameter = new RequestCommonGroupIdParameter();
        // Asks only for the default group ("Y").
        groupIdParameter.setIsDefaultGroup("Y");
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setEncryptText(CommonUtil2.toBase64Json(groupIdParameter));

        Call<ResponseBody> call = HttpClient.getInstance().getApi().getOrganizeList(requestParameter);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {

            @Override
            public void success(String msg, String responses) {
                // 判断responses是否为空
                if (TextUtils.isEmpty(responses)) {
                    return;
                }
                OrgznizeList organizeContacts = new Gson().fromJson(responses, OrgznizeList.class);
                if (organizeContacts != null && organizeContacts.getGroupsList().size() > 0) {
                    // 保存第一个组织为当前组织
                    CMApplication.getInstance().setOrganize(organizeContacts.getGroupsList().get(0));
                    requestMenu();
                    homeStatistics();
                }
            }

            @Override
            public void fail(String msg, int code) {
            }
        });
    }

    private void getUserEquity() {
        ReqUserEquity userEquity = new ReqUserEquity();
        // Falls back to an empty loginId when no user info is stored.
        userEquity.setLoginId(CMApplication.getInstance().getUserInfo() != null ? CMApplication.getInstance().getUserInfo().getUserId() : "");


        RequestParameter parameter = new RequestParameter();
        parameter.setEncryptText(CommonUtil2.toBase64Json(userEquity));
        Call<ResponseBody> call = HttpClient.getInstance().getApi().getUserEquity(parameter);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {

            @Override
            public void success(String msg, String responses) {
                // 判断responses是否为空
                if (TextUtils.isEmpty(responses)) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(responses);
                    final String userLevel = jsonObject.optString("level");
                    // Only a level of exactly "1" shows the big-customer mark. Any other value, or
                    // a missing one (optString returns ""), hides it; a parse error leaves the
                    // mark as it was.
                    if ("1".equals(userLevel)) {
                        mBigCustomerMark.setVisibility(View.VISIBLE);
                    } else {
                        mBigCustomerMark.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(String msg, int code) {
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        // Stops the statistics poll and clears isRequest so the fragment does not poll while
        // paused; onResume starts it again.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
            isRequest = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The equity request and analytics page start run before the activity check, so they
        // happen even when the remaining requests are skipped.
        getUserEquity();
        MobclickAgent.onPageStart(mPageName);
        if (getActivity() == null || getActivity().isFinishing()) return;
        // With an organization already chosen, polling, menu and statistics start at once;
        // otherwise getOrgList picks one and issues the menu and statistics requests from its
        // callback.
        if (CMApplication.getInstance().getOrganize() != null) {
            isRequest = true;
            timedTask();
            requestMenu();
            homeStatistics();
        } else {
            isRequest = true;
            getOrgList();
        }

        getYtoNews();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Same cleanup as onPause. homeStatistics also calls this method to stop polling once the
        // activity is gone.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
            isRequest = false;
        }
    }

    public void requestMenu() {
        RequestCommonGroupIdParameter groupIdParameter = new RequestCommonGroupIdParameter();
        // Without a current organization, groupId is left unset in the request.
        if (CMApplication.getInstance().getOrganize() != null) {
            groupIdParameter.setGroupId(CMApplication.getInstance().getOrganize().getGroupId());
        }
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setEncryptText(CommonUtil2.toBase64Json(groupIdParameter));
        Call<ResponseBody> call = HttpClient.getInstance().getApi().getHomeMenu(requestParameter);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void success(String msg, String responses) {
                HomeMenuList menuList = new Gson().fromJson(responses, HomeMenuList.class);
                if (menuList != null && menuList.getMenuList().size() > 0) {
                    homeMenuNewAdapter = new MenuAdapter(getActivity(), R.layout.item_home_menu_new_layout, menuList.getMenuList());
                    gridViewpager.setGVPAdapter(homeMenuNewAdapter);

                    // The navigator is built only for the first menu response. Later responses
                    // reuse it and call notifyDataSetChanged() on it, so getCount() keeps reading the list captured
                    // by that first build.
                    if (commonNavigator == null) {
                        setNavigator(menuList);
                    } else {
                        commonNavigator.notifyDataSetChanged();
                    }
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) gridViewpager.getLayoutParams();
                    // 每行高度为80
                    if (menuList.getMenuList().size() <= 4) {
                        layoutParams.height = DisplayUtils.Companion.dpToPx(getActivity(), 80);
                    } else if (menuList.getMenuList().size() <= 8) {
                        layoutParams.height = DisplayUtils.Companion.dpToPx(getActivity(), 80 * 2);
                    } else {
                        layoutParams.height = DisplayUtils.Companion.dpToPx(getActivity(), 80 * 3);
                    }
                    // With 12 items or fewer the dot indicator is hidden; at 13 or more it is
                    // shown.
                    if (menuList.getMenuList().size() <= 12) {
                        // 12个及以下隐藏指示器
                        indicatorContainer.setVisibility(View.GONE);
                    } else {
                        // 12个以上显示指示器
                        indicatorContainer.setVisibility(View.VISIBLE);
                    }
                    // Moves the indicator back to the first dot, then the new height is applied
                    // before the pager refreshes.
                    indicatorContainer.onPageSelected(0);
                    gridViewpager.setLayoutParams(layoutParams);
                    gridViewpager.notifyDataSetChanged();
                }
                if (menuList != null) {
                    // The grid menu adapter receives the list whenever parsing succeeds, even if
                    // the list is empty.
                    homeMenuAdapter.setList(menuList.getMenuList());
                }
            }

            @Override
            public void fail(String msg, int code) {
                toast(msg);
            }
        });
    }

    /**
     * Created once by setNavigator on the first menu response with items; null until then.
     */
    private CommonNavigator commonNavigator;

    /**
     * 设置Navigator
     */
    private void setNavigator(HomeMenuList menuList) {
        commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // 根据数据判断page页面
                int pageNum = 0;
                // Page count is the item count divided by 12, rounded up: 24 items give 2, 13 give
                // 1 from the division and then 2 because of the remainder, and 5 give 1.
                if (menuList.getMenuList().size() / 12 > 0) {
                    pageNum = menuList.getMenuList().size() / 12;
                }
                if (menuList.getMenuList().size() % 12 > 0) {
                    // 不足一页的部分也算一页
                    pageNum = (menuList.getMenuList().size() / 12) + 1;
                }
                return menuList.getMenuList() == null ? 0 : pageNum;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Each page gets a dot view that starts with the green image; selection changes
                // swap it between green and plain.
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                View customLayout = View.inflate(context, R.layout.view_dot, null);
                //设置自定义导航条Item样式
                final ImageView iv_image = customLayout.findViewById(R.id.iv_image);
                iv_image.setImageResource(R.drawable.shap_circle_green);
                commonPagerTitleView.setContentView(customLayout);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onSelected(int index, int totalCount) {
                        iv_image.setImageResource(R.drawable.shap_circle_green);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        iv_image.setImageResource(R.drawable.shape_circle);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No separate indicator is drawn; the dots themselves show which page is current.
                return null;
            }
        });
        indicatorContainer.setNavigator(commonNavigator);// 将导航条设置到指示器
        // Binding the indicator to gridViewpager makes page swipes update the selected dot.
        ViewPagerHelper.bind(indicatorContainer, gridViewpager);// 最后，将指示器与 ViewPager 绑在一起
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void readMessage(MessageEvent<String> messageEvent) {
        // Only a "readMessage" event switches the message icon to its read image; other messages
        // are ignored. MAIN_ORDERED delivers the event on the main thread.
        if ("readMessage".equals(messageEvent.getMessage())) {
            mIvMsg.setImageResource(R.mipmap.yt_msg_read);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible reloads the menu, statistics and news the same way onResume does,
        // except that the poll is started by the statistics callback rather than directly.
        // Becoming hidden stops the poll.
        if (isVisibleToUser) {
            if (CMApplication.getInstance().getOrganize() != null) {
                isRequest = true;
                requestMenu();
                homeStatistics();
            } else {
                getOrgList();
            }
            getYtoNews();
        } else {
            if (disposable != null && !disposable.isDisposed()) {
                isRequest = false;
                disposable.dispose();
                disposable = null;
            }
        }
    }

    // 请求首页统计数据，页面已关闭时停止轮询
    private void homeStatistics() {
        // When the activity is gone or finishing, polling stops through onDetach and no request is
        // sent.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            onDetach();
            return;
        }
        RequestCommonGroupIdParameter requestCommonGroupIdParameter = new RequestCommonGroupIdParameter();
        if (CMApplication.getInstance().getOrganize() != null) {
            requestCommonGroupIdParameter.setGroupId(CMApplication.getInstance().getOrganize().getGroupId());
        }
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setEncryptText(CommonUtil2.toBase64Json(requestCommonGroupIdParameter));
        Call<ResponseBody> call = HttpClient.getInstance().getApi().getHomeStatistics(requestParameter);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {

            @Override
            public void success(String msg, String responses) {
                // 判断responses是否为空
                if (TextUtils.isEmpty(responses)) {
                    return;
                }
                HomeMenuList homeMenuList = new Gson().fromJson(responses, HomeMenuList.class);
                if (homeMenuList != null && homeMenuList.getMenuList() != null && homeMenuList.getMenuList().size() > 0) {
                    homeMiddleMenuAdapter.setList(homeMenuList.getMenuList());
                }
                // Runs after every successful response, even an empty list, so the first success
                // starts the poll; later calls find disposable set and do nothing.
                timedTask();
            }

            @Override
            public void fail(String msg, int code) {
            }
        });
    }

    // 每10秒刷新一次统计数据
    private void timedTask() {
        if (disposable == null) {
            // The first tick fires 10 seconds after subscribing. Ticks are produced on the
            // computation scheduler and handled on the main thread, so homeStatistics and the
            // adapter updates run on the UI thread.
            disposable = Observable.interval(10, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        AppLogger.log("timeCount:", (isRequest));
                        if (isRequest) {
                            homeStatistics();
                        } else {
                            // When isRequest has been cleared, the tick ends its own subscription
                            // and nulls the field so a later timedTask can start a fresh one.
                            disposable.dispose();
                            disposable = null;
                        }
                    });

        }
    }
}
