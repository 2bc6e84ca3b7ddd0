/*
 * Lets the user pick shops from a grouped list fetched from the server, then returns the chosen
 * shop ids to the caller. initView reads the caller's extras and wires up the search box, and
 * initData starts requestShopList. A successful reply reaches populateShopList, which sets the
 * starting checks and builds the grouped adapter. Selection state lives in selectedShops and
 * allSelected; selectAll, deselectAll, selectShop, setShopSelected and filterShops keep it in step
 * with the select-all icon and the "(n)" count label. filterShops reads allShopLists, and
 * confirmSelection ends the screen with RESULT_OK.
 */
package com.talnelin.customermanager.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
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
import com.talnelin.customermanager.ui.widget.ShopViewEditHolder;

import app.network.HttpClient;
import app.network.RequestCallback2;
import com.talnelin.customermanager.ui.widget.GroupRecyclerAdapter.OnChildClickListener;
import com.talnelin.customermanager.ui.widget.GroupRecyclerAdapter.OnGroupClickListener;
import app.util2.CommonUtil2;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class ShopListEditActivity extends CommonActivity implements ClearEditText.DelImgCallBack {

    @BindView(2131297604)
    public RecyclerView mRvShopList;
    @BindView(2131296963)
    public AppCompatImageView mSelectAll;
    @BindView(2131298198)
    public AppCompatTextView tvSelectCount;
    @BindView(2131296737)
    public ClearEditText clearSearchEditText;
    @BindView(2131298190)
    public TextView tvSearch;
    /**
     * kcode and roleId come from the starting intent and go into the shop list request; title
     * becomes the screen title.
     */
    public String kcode;
    public String roleId;
    public String title;
    //是否选中全部
    public boolean isSelectKCode = false;
    /**
     * Tracks whether the select-all icon is shown as on; onClick uses it to choose between
     * selectAll and deselectAll.
     */
    public boolean allSelected = false;
    /**
     * Groups from the latest server reply; each ShopList holds a platform and its shops in
     * getValue(). countAllShops and the select-all checks count across this list.
     */
    public List<ShopList> shopLists = new ArrayList<>();
    public GroupRecyclerAdapter<ShopList, ShopGroupViewHolder, ShopViewEditHolder> adapter = null;
    /**
     * Shop ids handed in by the caller under "shopIds"; null when that extra is absent, which
     * populateShopList allows for.
     */
    public ArrayList<String> selectedShopIds = new ArrayList<>();
    /**
     * Unfiltered copy of the reply's groups, refilled in populateShopList, so filterShops can
     * restore or re-search the full list.
     */
    public List<ShopList> allShopLists=new ArrayList<>();
    /**
     * Current selection, shared by every selection method; adds go through contains checks, so
     * each shop is held once, matched by Shop.equals.
     */
    public List<Shop> selectedShops=new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_list;
    }

    @Override
    public void initView() {
        mRvShopList.setLayoutManager(new LinearLayoutManager(this));
        kcode = getIntent().getStringExtra("kcode");
        roleId = getIntent().getStringExtra("roleId");
        title = getIntent().getStringExtra("title");
        selectedShopIds = getIntent().getStringArrayListExtra("shopIds");
        isSelectKCode = getIntent().getBooleanExtra("isSelectKCode", false);
        setTitle(title);
        clearSearchEditText.setHint(getResources().getString(R.string.search_shop_name_hint));
        clearSearchEditText.setDelImgCallBack(this);
        // The keyboard's search action runs the filter and returns true so the event is consumed;
        // other actions return false and get default handling.
        clearSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    filterShops();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void fastSearchDelCallBack() {
        filterShops();
    }

    @Override
    public void initData() {
        // Nothing is listed until the reply arrives and populateShopList builds the adapter.
        requestShopList();
    }

    @OnClick({2131296494, 2131296963, 2131298190})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_all:
                if (allSelected) {
                    deselectAll();
                } else {
                    selectAll();
                }
                break;
            case R.id.confirm:
                if (selectedShops.size() > 0 && adapter != null) {
                    confirmSelection();
                } else {
                    toast(getString(R.string.no_shop_select));
                }
                break;
            case R.id.tv_search:
                filterShops();

                break;
        }
    }

    /**
     * 取消选中全部
     */
    public final void deselectAll() {
        // Unchecks every shop in shopLists, empties selectedShops, turns the icon off and
        // refreshes the rows and the label to "(0)". With no groups loaded it does nothing, not
        // even the label.
        if (shopLists != null && shopLists.size() > 0) {
            for (ShopList shop : shopLists) {
                List<Shop> shops = shop.getValue();
                for (Shop d : shops) {
                    selectedShops.clear();
                    d.setChecked(false);
                }
            }
            mSelectAll.setImageResource(R.mipmap.ic_exception_select);
            allSelected = false;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            tvSelectCount.setText(new StringBuilder().append("(").append(selectedShops.size()).append(")").toString());
        }
    }

    /**
     * 确定选择的店铺
     */
    public final void confirmSelection() {
        ArrayList<String> shopIds = new ArrayList<>();
        // Every shop of the list counts, also those a search filter hides. For example, 2 groups
        // of 3 and 4 shops give 7.
        int i = 0;
        for (ShopList shopList : shopLists) {
            i += shopList.getValue().size();
        }
        boolean isHalfSelected = false;
        // Only a non-empty selection smaller than the total counts as partial. With 7 shops,
        // picking 3 sends 3 ids and true; picking all 7 sends an empty list and false.
        if (selectedShops.size() != i && selectedShops.size() > 0) {
            isHalfSelected = true;
            for (Shop d : selectedShops)
            if (!shopIds.contains(d.getShopId())) {
                shopIds.add(d.getShopId());
            }
        }
        // The caller reads an empty id list together with isHalfSelected false as every shop
        // chosen.
        Intent intent = new Intent();
        // 将店铺ID列表放入Intent
        intent.putStringArrayListExtra("shopIds", shopIds);
        intent.putExtra("isHalfSelected", isHalfSelected);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * 网络请求
     */
    public final void requestShopList() {
        // Shows progress, then sends kcode, roleId and an isEdit value of 1, turned by
        // CommonUtil2.toBase64Json into the request's encryptText; the reply comes back through
        // RequestCallback2.
        showProgress();
        RequestShopListParameter shopListParameter = new RequestShopListParameter();
        shopListParameter.setKcode(kcode);
        shopListParameter.setRoleId(roleId);
        shopListParameter.setIsEdit(1);
        String enCryptStr = CommonUtil2.toBase64Json(shopListParameter);
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setEncryptText(enCryptStr);
        Call<ResponseBody> call = HttpClient.getInstance().getApi().getShopList(requestParameter);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void fail(String message, int code) {
                // A failed call shows the no-data message and builds no adapter.
                showLoadingMessage(getResources().getString(R.string.no_data));
                hideLoading();
            }

            @Override
            public void success(String data, String description) {
                hideLoading();
                // The shop list JSON is read from the description argument, not data. An empty
                // string, a null parse or an empty group list all show the no-data message.
                if (TextUtils.isEmpty(description)) {
                    showLoadingMessage(getResources().getString(R.string.no_data));
                } else {
                    Gson gson = new Gson();
                    ShopListInfo shopListInfo = gson.fromJson(description, ShopListInfo.class);
                    if (shopListInfo == null || shopListInfo.getShopList() == null || shopListInfo.getShopList().size() <= 0) {
                        showLoadingMessage(getResources().getString(R.string.no_data));
                    } else {
                        populateShopList(shopListInfo);
                    }
                }
            }
        });
    }

    /**
     * 选择店铺
     */
    public void selectShop(Shop data) {
        // Adds a shop once and updates the count label, so 3 selected gives "(3)". Unlike
        // setShopSelected, it neither refreshes the rows nor changes the select-all icon.
        if (!selectedShops.contains(data))
            selectedShops.add(data);
        tvSelectCount.setText(new StringBuilder().append("(").append(selectedShops.size()).toString() + ")");

    }

    /**
     * 填充店铺列表
     */
    public final void populateShopList(ShopListInfo shopListInfo) {
        shopLists = shopListInfo.getShopList();
        // With isSelectKCode set and no ids passed in, every shop starts checked and selected, and
        // the icon shows on.
        if (isSelectKCode && (selectedShopIds == null || selectedShopIds.size() == 0)) {
            for (ShopList shop : shopLists) {
                List<Shop> shops = shop.getValue();
                for (Shop d : shops) {
                    if (!selectedShops.contains(d))
                        selectedShops.add(d);
                    d.setChecked(true);
                }
            }
            mSelectAll.setImageResource(R.mipmap.ic_exception_select1);
            allSelected = true;
        } else if (selectedShopIds != null && selectedShopIds.size() > 0) {
            for (ShopList shop : shopLists) {
                List<Shop> shops = shop.getValue();
                for (Shop d : shops) {
                    if (selectedShopIds.contains(d.getShopId())) {
                        d.setChecked(true);
                        selectShop(d);
                    } else {
                        d.setChecked(false);
                    }
                }
            }
        }
        if(!isSelectKCode){
            for (ShopList shop : shopLists) {
                List<Shop> shops = shop.getValue();
                for (Shop d : shops) {
                    selectedShops.clear();
                    d.setChecked(false);
                }
            }
            mSelectAll.setImageResource(R.mipmap.ic_exception_select);
            allSelected = false;
        }
        tvSelectCount.setText(new StringBuilder().append("(").append(selectedShops.size()).append(")").toString());
        // The copy is taken after the starting checks, so later filters show the same Shop objects
        // with their check state.
        allShopLists.clear();
        allShopLists.addAll(shopLists);
        LayoutInflater inflater = LayoutInflater.from(this);
        // One group row per ShopList and one child row per shop in its getValue() list; each child
        // holder is handed this activity.
        adapter = new GroupRecyclerAdapter<ShopList, ShopGroupViewHolder, ShopViewEditHolder>(shopLists) {

            @Override
            public int getChildCount(ShopList item) {
                return item.getValue().size();
            }

            @Override
            public ShopGroupViewHolder onCreateGroupViewHolder(ViewGroup parent) {
                return new ShopGroupViewHolder(inflater.inflate(R.layout.item_shop_list_edit_group, parent, false));
            }

            @Override
            public ShopViewEditHolder onCreateChildViewHolder(ViewGroup parent) {
                return new ShopViewEditHolder(inflater.inflate(R.layout.item_shop_list_edit, parent, false), ShopListEditActivity.this);
            }

            @Override
            public void onBindGroupViewHolder(ShopGroupViewHolder holder, int positionInGroup) {
                holder.bind(getGroup(positionInGroup));
            }

            @Override
            public void onBindChildViewHolder(ShopViewEditHolder holder, int positionInGroup, int positionInItem) {
                // 组内最后一项单独绑定
                if ((getChildCount(getGroup(positionInGroup)) - 1) == positionInItem) {
                    // In a group of 3 shops, index 2 takes this branch, while indexes 0 and 1 go
                    // to bindItem.
                    holder.bindLastItem(getGroup(positionInGroup).getValue().get(positionInItem));
                } else {
                    holder.bindItem(getGroup(positionInGroup).getValue().get(positionInItem));
                }

            }
        };
        mRvShopList.setAdapter(adapter);
        // Group, child and last-child dividers each get their own drawable, and the first divider
        // is turned off.
        GroupItemDecoration groupItemDecoration = new GroupItemDecoration(adapter);
        groupItemDecoration.setGroupDivider(ResourcesCompat.getDrawable(getResources(), R.drawable.divider_line, null));
        groupItemDecoration.setShowFirstDivider(false);
        groupItemDecoration.setChildDivider(ResourcesCompat.getDrawable(getResources(), R.drawable.divider_line_item, null));
        groupItemDecoration.setLastChildDivider(ResourcesCompat.getDrawable(getResources(), R.drawable.divider_line_white, null));
        mRvShopList.addItemDecoration(groupItemDecoration);
        adapter.setOnGroupClickListener(new OnGroupClickListener() {
            @Override
            public void onGroupClick(View view, int groupPosition) {

            }

        });
        adapter.setOnChildClickListener(new OnChildClickListener() {
            @Override
            public void onChildClick(View view, int groupPosition, int childPosition) {

            }
        });}

    /**
     * 店铺列表过滤
     */
    public final void filterShops() {
        // Matches shop names by case-sensitive substring against allShopLists and keeps only
        // groups with a hit, each rebuilt as a new ShopList with the same platform. With keyword
        // "Tea", a group of [Tea House, Cafe] becomes a one-shop group, and a group with no match
        // is dropped. Afterwards the select-all icon and the count are recomputed.
        List<ShopList> filteredShopLists=new ArrayList<>();//最终被过滤的店铺列表
        String keyword=clearSearchEditText.getText().toString().trim();
        hideLoading();

          if (TextUtils.isEmpty(keyword))
        {
            // The keyword is trimmed, so a blank entry also restores the full list, or shows
            // no-data when nothing has loaded.
            if(adapter!=null&&allShopLists!=null&&allShopLists.size()>0){
                adapter.setGroups(allShopLists);
            }else {
                showLoadingMessage(getResources().getString(R.string.no_data));
            }
        }
        else {
            for (ShopList shopList : allShopLists) {
                ShopList shopList1=new ShopList();
            String city = shopList.getPlatform();
            List<Shop> shop = new ArrayList<>();
            for (Shop data : shopList.getValue()) {
                if (data.getShopName().contains(keyword)) {
                    shop.add(data);
                }
            }
            if (shop.size() > 0) {
                shopList1.setPlatform(city);
                shopList1.setValue(shop);
                filteredShopLists.add(shopList1);
            }
        }
          // When nothing matches, only the no-result message is shown and setGroups is not called.
          if(filteredShopLists.size()<=0)
              showLoadingMessage(getString(R.string.no_search_result));
          if(adapter!=null&&filteredShopLists.size()>0){
            adapter.setGroups(filteredShopLists);
        }
    }
        // Uses >= against every shop of shopLists, also those a search filter hides, so
        // select-all only turns on when every shop is selected.
        if(selectedShops.size()>0&&selectedShops.size()>=countAllShops()) {
        if (selectedShops.size() > 0 && shopLists.size() > 0) {
            mSelectAll.setImageResource(R.mipmap.ic_exception_select1);
            allSelected = true;
        }
    }else {
            mSelectAll.setImageResource(R.mipmap.ic_exception_select);
            allSelected = false;
        }

        tvSelectCount.setText(new StringBuilder().append("(").append(selectedShops.size()).append(")").toString());
}


    /**
     * Sums the shop counts of every group in shopLists; groups of 5 and 1 shops give 6, and no
     * groups give 0.
     */
    private int countAllShops() {
        int count = 0;
        for (ShopList shopList : shopLists) {
            count += shopList.getValue().size();
        }
        return count;
    }

    /**
     * 全部选中
     */
    public final void selectAll() {
        // Checks every shop in shopLists and adds each one not yet selected, then turns the icon
        // on and refreshes the rows and the count. Does nothing when no groups are loaded.
        if (shopLists != null && shopLists.size() > 0) {
            for (ShopList shop : shopLists) {
                List<Shop> shops = shop.getValue();
                for (Shop d : shops) {
                    if (!selectedShops.contains(d))
                        selectedShops.add(d);
                    d.setChecked(true);
                }
            }
            mSelectAll.setImageResource(R.mipmap.ic_exception_select1);
            allSelected = true;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            tvSelectCount.setText(new StringBuilder().append("(").append(selectedShops.size()).append(")").toString());
        }
    }


    /**
     * 设置选择状态
     */
    public void setShopSelected(Shop shop, boolean selected) {
        // Adds the shop once or removes it, refreshes every row, then turns select-all on only
        // when the selected count equals countAllShops(). With 6 shops, 5 selected leaves it off,
        // selecting the sixth turns it on, and unchecking any one turns it off again.
        if (selected) {
            if (!selectedShops.contains(shop))
                selectedShops.add(shop);
        } else {
            selectedShops.remove(shop);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if(selectedShops.size()>0&&selectedShops.size()==countAllShops()) {
        if (selectedShops.size() > 0 && shopLists.size() > 0&& selectedShops.size()==countAllShops()) {
            mSelectAll.setImageResource(R.mipmap.ic_exception_select1);
            allSelected = true;
        }
        }else {
            mSelectAll.setImageResource(R.mipmap.ic_exception_select);
            allSelected = false;
        }
        tvSelectCount.setText(new StringBuilder().append("(").append(selectedShops.size()).append(")").toString());

    }

}
