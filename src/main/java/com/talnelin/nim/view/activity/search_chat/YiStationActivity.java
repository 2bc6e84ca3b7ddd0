/*
 * An activity that shows a paged list of people for one station, fetched from a POST search
 * endpoint, and opens a one-to-one chat when a row with an account id is tapped. start() puts the
 * station code and name into the Intent, and onCreate reads them back and requests page 1. Pulling
 * down or up on the refresh layout goes through refreshFinished or loadMoreFinished into
 * searchYiStationUser, whose response goes to onSearchYiStationUser. That method fills the
 * yinumbers list, which the inner adapter shares by reference, so notifyDataSetChanged is enough
 * to redraw. Paging state lives in mPageNo, isRefresh and loadNextPage, and pending requests are
 * cancelled in onDestroy.
 */
package com.talnelin.nim.view.activity.search_chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.data.api.NimNetWorkUtil;
import com.netease.nim.uikit.util.ViewParamsUtils;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.talnelin.nim.R;
import com.talnelin.nim.entity.http.response.BaseResponse;
import com.talnelin.nim.entity.http.response.YiStationUserResp;
import com.talnelin.nim.entity.http.response.YiStationUserResponse;
import com.talnelin.nim.im.main.activity.BaseNimActivity;
import com.talnelin.nim.im.session.SessionHelper;

import app.util.GsonUtils2;
import app.util.AppLogger;
import app.http.HttpSubscriber;
import app.http.exception.ApiException;
import app.ui.statusbar.StatusBarHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 驿站人员列表
 */
public class YiStationActivity extends BaseNimActivity implements View.OnClickListener {

    private String TAG = getClass().getSimpleName();
    private LinearLayout llBack;
    private TextView tvTitle;
    private SmartRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * Intent extra keys; start writes them and onCreate reads them, so both sides must use these
     * constants.
     */
    public static String EXTRA_YI_CODE = "yiStationCode";
    public static String EXTRA_YI_NAME = "yiStationName";
    private String yiStationCode;
    private String yiStationName;

    /**
     * The same list object is handed to the adapter, so it must be changed in place (clear/addAll)
     * and never reassigned, or the adapter would keep showing the old list.
     */
    private List<YiStationUserResp.YizhanListItem> yinumbers = new ArrayList<>();

    /**
     * Paging is 1-based; mLimit is both the requested page size and the cutoff used to decide that
     * a page was the last one.
     */
    private int mPageNo = 1;
    private int mLimit = 20;
    /**
     * Set by searchYiStationUser for each request and read by onSearchYiStationUser: isRefresh
     * means the result replaces the list, and loadNextPage says whether a further page may exist.
     */
    private boolean isRefresh = true;//是否刷新
    private boolean loadNextPage = true;//是否加载下一页
    /**
     * Holds every request subscription so onDestroy can cancel whatever is still in flight.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    private YistationNumberAdapter adapter;

    /**
     * 启动
     *
     * @param context
     */
    public static void start(Context context, String yiStationCode, String yiStationName) {
        // The code and name are only carried in the Intent; onCreate copes with either being
        // missing.
        Intent intent = new Intent();
        intent.putExtra(YiStationActivity.EXTRA_YI_CODE, yiStationCode);
        intent.putExtra(YiStationActivity.EXTRA_YI_NAME, yiStationName);
        intent.setClass(context, YiStationActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_yi_station_nim;
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
    }

    private void initRefreshLayout() {
        swipeRefreshLayout.setEnableLoadMore(true);
        // Pull-up asks for the next page; pull-down restarts from page 1.
        swipeRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMoreFinished();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Load-more may have been switched off by onSearchYiStationUser after the last
                // page, so a refresh turns it back on before refetching.
                swipeRefreshLayout.setEnableLoadMore(true);
                refreshFinished();
                // Both indicators are stopped at once while the page-1 request is still running;
                // the list changes only when the response arrives.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
        swipeRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        swipeRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        swipeRefreshLayout.setEnableRefresh(true);
        swipeRefreshLayout.setEnableLoadMore(true);
    }

    private void initViews() {
        // Must run before the Intent extras are applied, because onCreate writes the title into
        // tvTitle.
        llBack = findViewById(R.id.ll_back);
        tvTitle = findViewById(R.id.tv_title);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        recyclerView = findViewById(R.id.tv_yistation_recycler_view);
        findViewById(R.id.ll_back).setOnClickListener(this);
        View title_bar = findViewById(R.id.rl_title_bar);
        // The title bar and status bar both take the cached theme color, the same color used for
        // text avatars in the list.
        title_bar.setBackgroundColor(YtoNimCache.getThemeColor());
        StatusBarHelper.setColor(this, YtoNimCache.getThemeColor());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        Intent intent = getIntent();
        if (intent != null) {
            yiStationCode = intent.getStringExtra(YiStationActivity.EXTRA_YI_CODE);
            yiStationName = intent.getStringExtra(YiStationActivity.EXTRA_YI_NAME);
        }
        if (!TextUtils.isEmpty(yiStationName)) {
            tvTitle.setText(yiStationName);
        }
        // A missing or empty code becomes "", so the request map always holds a string for "code".
        if (TextUtils.isEmpty(yiStationCode)) {
            yiStationCode = "";
        }
        // Starts the page-1 request. Its result reaches onSearchYiStationUser, which calls
        // adapter.notifyDataSetChanged, so the adapter has to be assigned (below) before that
        // callback runs.
        refreshFinished();
        initRefreshLayout();
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        // The adapter gets yinumbers itself, not a copy, so later addAll/clear calls on that list
        // are what it displays.
        adapter = new YistationNumberAdapter(this, yinumbers, onItemClickListener);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_back) {
            // The keyboard is hidden before finishing so it does not stay up over the previous
            // screen.
            hideKeyboard(llBack);
            finish();
        }
    }

    /**
     * 加载下一页
     */
    public void loadMoreFinished() {
        // The page number goes up before the request; if the request fails, onError lowers it
        // again. For example, page 2 failing puts mPageNo back to 1, so the next pull asks for
        // page 2 again.
        if (loadNextPage) {
            mPageNo++;
            final boolean isFirstRefresh = false;
            final boolean isNext = true;
            searchYiStationUser(mPageNo, isFirstRefresh, isNext);
        } else {
            //没有更多
            isRefresh = false;
            // When no further page is expected, the spinner is simply stopped and no request is
            // made.
            swipeRefreshLayout.finishLoadMore();
        }
    }

    /**
     * 重新刷新
     */
    public void refreshFinished() {
        // Always goes back to page 1, whatever page was reached, and marks the request as a
        // refresh so the old rows are cleared.
        mPageNo = 1;
        final boolean isFirstRefresh = true;
        final boolean isNext = true;
        searchYiStationUser(mPageNo, isFirstRefresh, isNext);
    }

    /**
     * 获取驿站号码
     */
    private void searchYiStationUser(int pageNum, final boolean isRefresh, final boolean loadNextPage) {
        // Both callers pass true for loadNextPage, so each request resets it to true until
        // onSearchYiStationUser decides from the page size.
        this.isRefresh = isRefresh;
        this.loadNextPage = loadNextPage;
        final String baseUrl = NimNetWorkUtil.getPushUrl();
        // The endpoint is the push base URL plus a fixed path; the same base URL is given to the
        // Retrofit manager.
        String apiUrl = baseUrl + "v1/im/pushlog/search/yzuserApp";
        // The JSON body carries the station code, the page number and the page size (mLimit, 20).
        Map<String, Object> map = new HashMap<>();
        map.put("code", yiStationCode);
        map.put("pageNum", pageNum);
        map.put("pageSize", mLimit);
        Log.i(TAG, "searchYiStationUser pageNum:" + pageNum + "，pageSize：" + mLimit);
        String json = GsonUtils2.toJson(map);
        Map<String, String> headers = new HashMap<>();
        // Each request sends the cached JWT token and channel as headers.
        headers.put("token", YtoNimCache.getJwtToken());
        headers.put("channel", YtoNimCache.getChannel());
        Subscription subscription = NimNetWorkUtil.getRetrofitManager(mContext,
                baseUrl).post(apiUrl, headers, json, new HttpSubscriber<ResponseBody>() {
            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                Log.i(TAG, "searchYiStationUser onError:" + e.getMessage());
                // Only a failed load-more rolls the page number back; a failed refresh leaves it
                // at 1. Either way the list is left as it was.
                if (!isRefresh) {
                    mPageNo--;
                }
                swipeRefreshLayout.finishLoadMore();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // The body is read whole into a string and parsed with a TypeToken, so Gson
                    // keeps the generic BaseResponse<YiStationUserResponse> type.
                    String result = new String(responseBody.bytes());
                    Log.i(TAG, "searchYiStationUser onNext:" + result);
                    Gson gson = new Gson();
                    BaseResponse<YiStationUserResponse> baseResponse = gson.fromJson(result,
                            new TypeToken<BaseResponse<YiStationUserResponse>>() {
                            }.getType());
                    // Status 0 means success. A success with no data or no list is passed on as an
                    // empty list, which on a refresh clears the screen.
                    if (baseResponse != null && baseResponse.getStatus() == 0) {
                        if (baseResponse.getData() != null && baseResponse.getData().getYizhanList() != null) {
                            onSearchYiStationUser(baseResponse.getData().getYizhanList().getList());
                        } else {
                            onSearchYiStationUser(new ArrayList<>());
                        }
                    } else {
                        // On a non-zero status or an unparseable null response, a dialog shows the
                        // server message, or a fixed fallback text when there is none.
                        String msg = "数据为空";
                        if (baseResponse != null && !TextUtils.isEmpty(baseResponse.getMessage())) {
                            msg = baseResponse.getMessage();
                        }
                        showTipDialog(msg);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Log.i(TAG, "searchYiStationUser onNext:Exception:" + ex.getMessage());
                }
            }
        });
        mCompositeSubscription.add(subscription);
    }

    /**
     * 驿站号码成功回调
     */
    public void onSearchYiStationUser(List<YiStationUserResp.YizhanListItem> list) {
        // A refresh replaces the rows and a load-more appends to them. End of data is detected by
        // a short page: with mLimit 20, a page of 20 keeps load-more on, and a page of 7 turns it
        // off until the next pull-down turns it on again.
        if (isRefresh) {
            yinumbers.clear();
        }
        if (list != null && list.size() > 0) {
            yinumbers.addAll(list);
        }
        if (yinumbers.size() > 0) {
            // If the last full page is followed by an empty one, the list stays non-empty and size
            // 0 < 20, so load-more is switched off here as well.
            if (list == null || list.size() < mLimit) {
                loadNextPage = false;
                swipeRefreshLayout.finishLoadMore();
                swipeRefreshLayout.setEnableLoadMore(false);
            } else {
                loadNextPage = true;
                swipeRefreshLayout.finishLoadMore();
            }
        } else {
            // Nothing to show at all, so pulling up is disabled.
            swipeRefreshLayout.finishLoadMore();
            swipeRefreshLayout.setEnableLoadMore(false);
        }
        //刷新
        adapter.notifyDataSetChanged();
        // After a refresh the view jumps back to the first row; after a load-more the scroll
        // position is kept.
        if (isRefresh) {
            recyclerView.scrollToPosition(0);
        }

    }

    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(YiStationUserResp.YizhanListItem data, int positon) {
            // Rows without an account id do nothing when tapped.
            if (data != null && !TextUtils.isEmpty(data.getAccid())) {
                SessionHelper.startP2PSession(YiStationActivity.this, data.getAccid());
            }
        }
    };

    /**
     * 适配器类
     */
    public class YistationNumberAdapter extends RecyclerView.Adapter<YistationNumberHolder> {
        private Context context;
        private List<YiStationUserResp.YizhanListItem> dataList;
        private OnItemClickListener listener;

        public YistationNumberAdapter(Context context, List<YiStationUserResp.YizhanListItem> dataList, OnItemClickListener listener) {
            this.context = context;
            this.dataList = dataList;
            this.listener = listener;
        }

        public List<YiStationUserResp.YizhanListItem> getDataList() {
            return dataList;
        }

        @Override
        public int getItemCount() {
            if (dataList != null) {
                return dataList.size();
            }
            return 0;
        }

        /**
         * Replaces the adapter's list reference; once called, the adapter no longer sees changes
         * the activity makes to yinumbers.
         */
        public void refeshData(List<YiStationUserResp.YizhanListItem> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull YistationNumberHolder holder, int position) {
            if (dataList != null && dataList.size() > 0) {
                YiStationUserResp.YizhanListItem data = dataList.get(position);
                if (data != null) {
                    //设置名称
                    //设置头像，在获取头像的时候，重新获取一次用户信息，用用户信息获取头像
                    holder.tvMemberName.setText(data.getName());
                    // The row's item is stored as the tag so the async user-info callback can tell
                    // whether this holder has since been rebound to another row.
                    holder.itemView.setTag(data);
                    NimUIKit.getUserInfoProvider().getUserInfoAsync(data.getAccid(), (bool, userInfo, code) -> {
                        // When the holder has been recycled for a different item, the late result
                        // is dropped so it cannot overwrite the new row's avatar.
                        if (holder.itemView.getTag() != data) {
                            return;
                        }
                        NimUserInfo cardMemberInfo = userInfo;
                        // With an avatar URL the image view is shown; otherwise a text badge is
                        // drawn on a theme-colored background.
                        if (cardMemberInfo != null && !TextUtils.isEmpty(cardMemberInfo.getAvatar())) {
                            holder.imgHeadShow.loadBuddyAvatar(data.getAccid(), ViewParamsUtils.getWidthDp(holder.imgHeadShow));
                            holder.imgHeadShow.setVisibility(View.VISIBLE);
                            holder.tvHeadShow.setVisibility(View.GONE);
                        } else {
                            // The round background is set first so that getBackground returns that
                            // drawable for the GradientDrawable cast and recoloring.
                            holder.tvHeadShow.setBackgroundResource(R.drawable.tv_background_round);
                            GradientDrawable gd = (GradientDrawable) holder.tvHeadShow.getBackground();
                            gd.setColor(YtoNimCache.getThemeColor());
                            String headName = "";
                            if (!TextUtils.isEmpty(data.getName())) {
                                int length = data.getName().length();
                                headName = data.getName();
                                // The badge shows only the last two characters; for "Alice"
                                // (length 5), substring(3, 5) gives "ce". Shorter names are shown
                                // whole.
                                if (length >= 2) {
                                    headName = headName.substring(length - 2, length);
                                }
                            } else {
                                // With no name in the item, the display name from the user-info
                                // helper is used, replaced by a non-empty contact alias, and then
                                // cut to two characters the same way.
                                headName = UserInfoHelper.getUserDisplayName(data.getAccid());
                                String accountName = NimUIKit.getContactProvider().getAlias(data.getAccid());
                                if (!TextUtils.isEmpty(accountName)) {
                                    headName = accountName;
                                }
                                int length = headName.length();
                                if (length >= 2) {
                                    headName = headName.substring(length - 2, length);
                                }
                            }
                            holder.tvHeadShow.setText(headName);
                            holder.tvHeadShow.setVisibility(View.VISIBLE);
                            holder.imgHeadShow.setVisibility(View.GONE);
                        }
                    });
                    //设置角色
                    if (!TextUtils.isEmpty(data.getRole())) {
                        // Empty strings are set explicitly because holders are reused and would
                        // otherwise keep the previous row's role or station text.
                        holder.tvMemberRole.setText("-  " + data.getRole());
                    } else {
                        holder.tvMemberRole.setText("");
                    }
                    //设置驿站
                    if (!TextUtils.isEmpty(data.getYzName())) {
                        holder.tvMemberStation.setText(data.getYzName());
                    } else {
                        holder.tvMemberStation.setText("");
                    }
                    // The lambda captures this bind's item and position, so each rebind replaces
                    // the row's click target.
                    holder.ll_item.setOnClickListener(v -> {
                        if (listener != null) {
                            listener.onItemClick(data, position);
                        }
                    });
                    // The divider is hidden only on the last row; notifyDataSetChanged rebinds
                    // every row, so the old last row gets its divider back when a page is
                    // appended.
                    if (position < dataList.size() - 1) {
                        holder.bottomLine.setVisibility(View.VISIBLE);
                    } else {
                        holder.bottomLine.setVisibility(View.GONE);
                    }
                }
            } else {
                AppLogger.warn(TAG, "驿站人员列表数据为空");
            }
        }


        @NonNull
        @Override
        public YiStationActivity.YistationNumberHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating against the parent with attachToRoot false keeps the item's layout params
            // while letting RecyclerView attach the view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_show_yi_station_item_nim,
                    parent, false);
            return new YistationNumberHolder(view);
        }
    }

    /**
     * 界面数据类
     */
    public class YistationNumberHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_item;
        private TextView tvHeadShow;
        private HeadImageView imgHeadShow;
        private TextView tvMemberName;
        private TextView tvMemberRole;
        private TextView tvMemberStation;
        private View bottomLine;

        public YistationNumberHolder(@NonNull View itemView) {
            super(itemView);
            ll_item = itemView.findViewById(R.id.ll_item);
            tvHeadShow = itemView.findViewById(R.id.tv_head);
            imgHeadShow = itemView.findViewById(R.id.img_head);
            tvMemberName = itemView.findViewById(R.id.tv_team_member_name);
            tvMemberRole = itemView.findViewById(R.id.tv_member_role);
            tvMemberStation = itemView.findViewById(R.id.tv_member_station);
            // The station text color is set once when the holder is created, not on each bind.
            tvMemberStation.setTextColor(ContextCompat.getColor(getContext(), R.color.text));
            bottomLine = itemView.findViewById(R.id.bottom_line);
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(YiStationUserResp.YizhanListItem data, int position);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing unsubscribes every pending request, so no response callback touches the views
        // of a destroyed activity.
        if (mCompositeSubscription != null) {
            mCompositeSubscription.clear();
        }
    }
}
