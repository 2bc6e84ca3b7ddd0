/*
 * Shows the shops for one customer code and role, grouped by platform, and filters them by shop
 * name. loadShops posts a Base64 JSON request, stores the groups in shopLists and calls
 * showShopList, which builds the grouped adapter and its dividers. filterShops runs from the
 * keyboard search action, the search button and the clear-icon callback; it builds new filtered
 * groups without touching shopLists. Filter results can only be shown after a successful load has
 * created groupAdapter.
 */
package com.talnelin.customermanager.ui.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.weldevan.widget.view.ClearEditText;
import com.talnelin.customermanager.R;
import com.talnelin.customermanager.entity.RequestParameter;
import com.talnelin.customermanager.entity.Shop;
import com.talnelin.customermanager.entity.ShopList;
import com.talnelin.customermanager.entity.ShopListInfo;
import com.talnelin.customermanager.entity.requestentity.RequestShopListParameter;
import com.talnelin.customermanager.ui.common.CommonActivity;
import com.talnelin.customermanager.ui.widget.GroupItemDecoration;
import com.talnelin.customermanager.ui.widget.GroupRecyclerAdapter;
import com.talnelin.customermanager.ui.widget.ShopGroupViewHolder;
import com.talnelin.customermanager.ui.widget.ShopViewHolder;

import app.network.HttpClient;
import app.network.RequestCallback2;
import com.talnelin.customermanager.ui.widget.GroupRecyclerAdapter.OnChildClickListener;
import com.talnelin.customermanager.ui.widget.GroupRecyclerAdapter.OnGroupClickListener;
import app.util2.CommonUtil2;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class ShopListActivity extends CommonActivity implements ClearEditText.DelImgCallBack {
    @BindView(R.id.rv_shop_list)
    public RecyclerView mRvShopList;
    @BindView(R.id.et_clear_search)
    public ClearEditText clearSearchEditText;
    @BindView(R.id.tv_search)
    public TextView tvSearch;

    public String title;
    public String kCode;
    /**
     * Full grouped result of the last successful load; filtering reads from it and an empty query
     * restores it.
     */
    public List<ShopList> shopLists = new ArrayList<>();
    public String roleId;

    /**
     * Stays null until a load returns at least one group; filterShops checks for this before
     * updating the list.
     */
    public GroupRecyclerAdapter<ShopList, ShopGroupViewHolder, ShopViewHolder> groupAdapter = null;

    ////////////////////////////////////
    // 初始化组件 start
    ////////////////////////////////////
    @Override
    public void initView() {
        mRvShopList.setLayoutManager(new LinearLayoutManager(this));

        // This screen reads its code from the "kcode" extra, lower case, unlike the balance detail
        // screen's "kCode".
        kCode = getIntent().getStringExtra("kcode");
        roleId = getIntent().getStringExtra("roleId");
        title = getIntent().getStringExtra("title");

        setTitle(title);
        clearSearchEditText.setHint(getResources().getString(2131821370));
        // Registering as the clear-icon callback makes clearing the box run filterShops with empty
        // text, which restores the full list.
        clearSearchEditText.setDelImgCallBack(this);

        // 键盘搜索事件
        clearSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for other actions lets the
                // keyboard handle them normally.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    filterShops();
                    return true;
                }
                return false;
            }
        });
    }

    ////////////////////////////////////
    // 初始化组件 end
    ////////////////////////////////////

    ////////////////////////////////////
    // 初始化数据 start
    ////////////////////////////////////
    @Override
    public void initData() {
        loadShops();
    }
    ////////////////////////////////////
    // 初始化数据 end
    ////////////////////////////////////

    /**
     * 加载所有店铺
     */
    public final void loadShops() {
        showProgress();
        RequestShopListParameter parameter = new RequestShopListParameter();
        parameter.setKcode(kCode);
        parameter.setRoleId(roleId);
        parameter.setIsEdit(0);
        String base64Str = CommonUtil2.toBase64Json(parameter);
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setEncryptText(base64Str);
        Call<ResponseBody> call = HttpClient.getInstance().getApi().getShopList(requestParameter);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void fail(String msg, int code) {
                hideLoading();
                // On failure the message is shown only when nothing was loaded before, so earlier
                // results stay visible.
                if (shopLists == null || shopLists.size() <= 0) {
                    showLoadingMessage(getResources().getString(2131821266));
                }
            }

            @Override
            public void success(String msg, String body) {
                hideLoading();
                if (TextUtils.isEmpty(body)) {
                    showLoadingMessage(getResources().getString(2131821266));
                } else {
                    ShopListInfo shopListInfo = new Gson().fromJson(body, ShopListInfo.class);
                    // shopLists is replaced before the size check, so an empty response also wipes
                    // the previously loaded groups.
                    shopLists.clear();
                    shopLists.addAll(shopListInfo.getShopList());
                    if (shopLists != null && shopLists.size() > 0) {
                        showShopList(shopListInfo);
                    } else {
                        showLoadingMessage(getResources().getString(2131821266));
                    }
                }
            }
        });
    }

    /**
     * 店铺列表分组展示
     */
    public final void showShopList(ShopListInfo shopListInfo) {
        final LayoutInflater inflater = LayoutInflater.from(this);
        // The adapter wraps the response's own list, while shopLists holds a separate list of the
        // same groups used for filtering.
        groupAdapter = new GroupRecyclerAdapter<ShopList, ShopGroupViewHolder, ShopViewHolder>(shopListInfo.getShopList()) {

            @Override
            public int getChildCount(ShopList group) {
                // A group's child count is the number of shops in its value list.
                return group.getValue().size();
            }

            @Override
            public ShopGroupViewHolder onCreateGroupViewHolder(ViewGroup parent) {
                return new ShopGroupViewHolder(inflater.inflate(2131493176, parent, false));
            }

            @Override
            public ShopViewHolder onCreateChildViewHolder(ViewGroup parent) {
                return new ShopViewHolder(inflater.inflate(2131493175, parent, false));
            }

            @Override
            public void onBindGroupViewHolder(ShopGroupViewHolder holder, int groupPosition) {
                holder.bind(getGroup(groupPosition));
            }

            @Override
            public void onBindChildViewHolder(ShopViewHolder holder, int groupPosition, int childPosition) {
                // The last shop of each group uses bindLast, e.g. in a group of 3 shops the child
                // at position 2.
                if (getChildCount(getGroup(groupPosition)) - 1 == childPosition) {
                    holder.bindLast(getGroup(groupPosition).getValue().get(childPosition));
                } else {
                    holder.bind(getGroup(groupPosition).getValue().get(childPosition));
                }
            }
        };
        mRvShopList.setAdapter(groupAdapter);

        // Dividers differ between shops, between groups and after a group's last shop, with none
        // drawn before the first row.
        GroupItemDecoration itemDecoration = new GroupItemDecoration(groupAdapter);
        itemDecoration.setChildDivider(ResourcesCompat.getDrawable(getResources(), 2131230986, null));
        itemDecoration.setShowFirstDivider(false);
        itemDecoration.setGroupDivider(ResourcesCompat.getDrawable(getResources(), 2131230987, null));
        itemDecoration.setLastChildDivider(ResourcesCompat.getDrawable(getResources(), 2131230989, null));
        mRvShopList.addItemDecoration(itemDecoration);

        // Both click listeners do nothing, so tapping a group or shop has no effect.
        groupAdapter.setOnGroupClickListener(new OnGroupClickListener() {
            @Override
            public void onGroupClick(View view, int groupPosition) {
            }
        });

        groupAdapter.setOnChildClickListener(new OnChildClickListener() {
            @Override
            public void onChildClick(View view, int groupPosition, int childPosition) {
            }
        });
    }

    /**
     * 遍历筛选
     */
    public final void filterShops() {
        List<ShopList> tempLists = new ArrayList<>();
        String value = clearSearchEditText.getText().toString().trim();
        // Any message left from an earlier search is cleared before the new result is shown.
        hideLoading();
        if (TextUtils.isEmpty(value)) {
            // An empty query puts the full shopLists back; with no data loaded yet a message is
            // shown instead.
            if (groupAdapter != null && shopLists != null && shopLists.size() > 0) {
                groupAdapter.setGroups(shopLists);
            } else {
                showLoadingMessage(getResources().getString(2131821266));
            }
        } else {
            // Each platform gets a new ShopList holding only its matching shops, and platforms
            // with no match are dropped. For example, a group with "Alpha" and "Beta" searched
            // with "Al" becomes a new group holding only "Alpha", while the original group is
            // untouched.
            for (ShopList sl : shopLists) {
                ShopList list = new ShopList();
                String platform = sl.getPlatform();
                List<Shop> list_temp = new ArrayList<>();
                for (Shop shop : sl.getValue()) {
                    if (shop.getShopName().contains(value)) {
                        list_temp.add(shop);
                    }
                }
                if (list_temp.size() > 0) {
                    list.setPlatform(platform);
                    list.setValue(list_temp);
                    tempLists.add(list);
                }
            }

            // With no match, the message is shown but the adapter keeps whatever groups it was
            // last given.
            if (tempLists.size() <= 0) {
                showLoadingMessage(getString(2131821101));
            }

            if (groupAdapter != null && tempLists.size() > 0) {
                groupAdapter.setGroups(tempLists);
            }
        }
    }

    @OnClick(R.id.tv_search)
    public void onClick(View view) {
        if (view.getId() == R.id.tv_search) {
            filterShops();
        }
    }

    /**
     * Called when the search text is cleared with the clear icon; with an empty query this
     * restores every group.
     */
    @Override
    public void fastSearchDelCallBack() {
        filterShops();
    }

    @Override
    public int getLayoutId() {
        // Layout resource used by the base activity to build this screen.
        return 2131492986;
    }
}
