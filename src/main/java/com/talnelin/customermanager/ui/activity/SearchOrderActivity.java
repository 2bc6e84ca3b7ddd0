/*
 * Lets the user look up an order by a typed key or a scanned code, and keeps past search keys as
 * tags. initData loads the keys saved in preferences under HISTORY_SEARCH_RECORD_KEY into
 * historyList, which backs the tag adapter. historyRecords mirrors the stored set. The search
 * action and scan results append to historyList, and saveHistory writes it back. A long press sets
 * deleteMode, which switches every tag from starting a search to showing its delete button. Every
 * lookup, whether typed, tapped or scanned, goes through checkTrackingNumber.
 */
package com.talnelin.customermanager.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weldevan.base.BaseActivity;
import com.weldevan.widget.view.ClearEditText;
import com.weldevan.widget.view.FlowLayout;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.talnelin.customermanager.R;
import com.talnelin.customermanager.ui.adapter.SearchOrderAdapter;
import com.talnelin.customermanager.ui.common.CommonActivity;

import app.util2.PrefsStore;
import app.core.common.helper.KeyboardUtils;
import app.permission.request.PermissionCallback;
import app.permission.request.PermissionHelper;
import lib.widget.flow.adapter.TagAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 查单
 */
public class SearchOrderActivity extends CommonActivity implements PermissionCallback {

    // 搜索历史缓存Key
    private static final String HISTORY_SEARCH_RECORD_KEY = "history_search_record";
    // 输入关键字记录
    @BindView(R.id.mInputSearchKey)
    public ClearEditText mInputSearchKey;
    // 扫码
    @BindView(R.id.mScan)
    public AppCompatImageView mScan;
    // 取消
    @BindView(R.id.mCancel)
    public AppCompatTextView mCancel;
    // 历史搜索列表
    @BindView(R.id.mHistorySearchList)
    public FlowLayout mHistorySearchList;
    // 搜索结果列表
    @BindView(R.id.mSerachResultList)
    public RecyclerView mSerachResultList;
    // 历史数据内容
    @BindView(R.id.mHistoryDataView)
    public LinearLayout mHistoryDataView;
    // 清除历史数据
    @BindView(R.id.mClearHistoryData)
    public AppCompatImageView mClearHistoryData;
    // 历史记录
    public List<String> historyList = new ArrayList<>();
    /**
     * Built in initData from historyList. Code that changes historyList calls notifyDataChanged
     * afterwards so the tags redraw.
     */
    public TagAdapter<String> historyAdapter;
    public SearchOrderAdapter searchResultAdapter;
    // 删除模式
    public boolean deleteMode;
    // 记录缓存
    public Set<String> historyRecords = new HashSet<>();

    @Override
    public void initData() {
        // 获取历史搜索记录
        historyRecords = PrefsStore.getInstance().init().getStringSet(HISTORY_SEARCH_RECORD_KEY);
        // 绑定数据
        for (String item : historyRecords) {
            // Empty strings in the stored set are skipped so no blank tag appears.
            if (TextUtils.isEmpty(item)) continue;
            historyList.add(item);
        }
        // The history panel is hidden when no usable key was stored.
        if (historyList.size() < 1) {
            mHistoryDataView.setVisibility(View.GONE);
        } else {
            mHistoryDataView.setVisibility(View.VISIBLE);
        }
        // convert runs again for the tags on each notifyDataChanged, so flipping deleteMode and
        // notifying is enough to show or hide the delete buttons.
        historyAdapter = new TagAdapter<String>(historyList) {
            @Override
            public int getItemLayoutId(int position, String obj) {
                return R.layout.layout_item_history_search_key;
            }

            @Override
            public void convert(ViewHolder holder, int position, String item) {
                holder.setText(R.id.history, item);
                if (deleteMode) {
                    holder.setVisible(R.id.delete);
                } else {
                    holder.setGone(R.id.delete);
                }
                // Deleting a tag leaves delete mode and removes the key from the adapter and from
                // historyRecords. It then writes the reduced set back at once.
                holder.setOnClickListener(R.id.delete, v -> {
                    deleteMode = false;
                    historyAdapter.removeItem(position);
                    historyRecords.remove(item);
                    PrefsStore.getInstance().init().putStringSet(HISTORY_SEARCH_RECORD_KEY,
                            historyRecords);
                    // 保存记录
                    saveHistory();
                });
            }

            // In delete mode a tap only leaves delete mode. Otherwise the key is put into the
            // input box, the keyboard is closed and the key is looked up.
            @Override
            public void onItemClick(int position, String item) {
                // 长按模式，后退一步
                if (deleteMode) {
                    deleteMode = false;
                    // 完成后刷新适配器
                    if (historyAdapter != null) {
                        historyAdapter.notifyDataChanged();
                    }
                } else {
                    // 更新适配器
                    historyAdapter.notifyDataChanged();
                    mInputSearchKey.setText(item);
                    KeyboardUtils.hideSoftInput(mInputSearchKey);
                    checkTrackingNumber(item);
                }
            }

            // A long press on any tag turns on delete mode for all tags at once.
            @Override
            public void onItemLongClick(int position, String item) {
                super.onItemLongClick(position, item);
                deleteMode = true;
                historyAdapter.notifyDataChanged();
            }
        };
        mHistorySearchList.setAdapter(historyAdapter);
    }

    /**
     * Back first leaves delete mode if it is on. Only a Back outside delete mode saves the history
     * and closes the screen.
     */
    @Override
    public void onBackPressed() {
        // 是删除模式还原删除模式
        if (deleteMode) {
            deleteMode = false;
            // 完成后刷新适配器
            if (historyAdapter != null) {
                historyAdapter.notifyDataChanged();
            }
        } else {
            saveHistory();
            super.onBackPressed();
        }
    }

    /**
     * 保存记录
     */
    public final void saveHistory() {
        // Adds each non-empty key from historyList into historyRecords; keys already in the set
        // are not duplicated.
        for (String item : historyList) {
            if (TextUtils.isEmpty(item)) continue;
            historyRecords.add(item);
        }
        // Nothing is written when historyList is empty. Clearing the history is therefore
        // persisted by the clear handler in onClick, not here.
        if (historyList.size() > 0) {
            PrefsStore.getInstance().init().putStringSet(HISTORY_SEARCH_RECORD_KEY, historyRecords);
        }
    }

    @Override
    public void initView() {
        // 配置适配器
        searchResultAdapter = new SearchOrderAdapter(this);
        mSerachResultList.setAdapter(searchResultAdapter);
        // 清空搜索记录
        mInputSearchKey.setDelImgCallBack(new ClearEditText.DelImgCallBack() {
            @Override
            public void fastSearchDelCallBack() {
                // The clear icon empties the input and brings back the scan button.
                mInputSearchKey.setText("");
                mScan.setVisibility(View.VISIBLE);
            }
        });

        // 监听输入事件
        mInputSearchKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The scan button shows only while the trimmed input is empty, so input of only
                // spaces still counts as empty.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    mScan.setVisibility(View.VISIBLE);
                } else {
                    mScan.setVisibility(View.GONE);
                }
            }
        });
        // 配置输入回车事件
        mInputSearchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // Only the IME search action is handled; other actions return false and get the
            // default editor behaviour. Input that is empty after trimming shows a hint toast and
            // is not searched.
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 确定/搜索
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 判空
                    if (TextUtils.isEmpty(v.getText().toString().trim())) {
                        toast(getString(R.string.order_menu_input_search_key_null_hint));
                        return false;
                    }
                    // 设置历史记录可见
                    mHistoryDataView.setVisibility(View.VISIBLE);
                    String searchKey = v.getText().toString().trim();
                    checkTrackingNumber(searchKey);
                    // 加入历史记录数据中
                    if (!historyList.contains(v.getText().toString().trim())) {
                        historyList.add(v.getText().toString().trim());
                    }
                    // History holds at most ten keys. When a new key makes the list eleven long,
                    // index 0, the oldest, is dropped. A key already present is neither re-added
                    // nor moved.
                    if (historyList.size() > 10) {
                        historyList.remove(0);
                    }
                    historyAdapter.notifyDataChanged();
                    // 清空输入框数据
                    v.setText("");
                    // Returning true marks the search action as handled once the input box has
                    // been cleared.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_order;
    }

    /**
     * Clear hides the history panel and empties both the adapter and historyRecords. It persists
     * the empty set immediately, because saveHistory writes nothing for an empty list.
     */
    @OnClick({
            R.id.mScan, R.id.mCancel, R.id.mClearHistoryData,
    })
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.mClearHistoryData) {// 清除历史数据
            mHistoryDataView.setVisibility(View.GONE);
            historyAdapter.clear();
            historyRecords.clear();
            PrefsStore.getInstance().init().putStringSet(HISTORY_SEARCH_RECORD_KEY, historyRecords);
        } else if (id == R.id.mScan) {// 扫码
            // 检测是否有摄像机使用权限
            if (PermissionHelper.isGranted(this, Manifest.permission.CAMERA)) {
                // When the camera permission is already granted, this takes the same path as the
                // permission callback, with a null granted list.
                hasPermission(null, true);
            } else {
                // This activity is the PermissionCallback, so the request result comes back to
                // hasPermission or noPermission.
                PermissionHelper.with(this).permission(Manifest.permission.CAMERA).request(this);
            }
        } else if (id == R.id.mCancel) {// 取消
            // Cancel behaves like Back, including leaving delete mode first.
            onBackPressed();
        }
    }

    @Override
    public void hasPermission(List<String> granted, boolean isAll) {
        // Opens the scanner one second later through a Handler tied to the calling thread's
        // looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startScan();
            }
        }, 1000);
    }

    /**
     * A refused permission is ignored, so tapping scan does nothing more.
     */
    @Override
    public void noPermission(List<String> denied, boolean quick) {

    }

    public final void startScan() {
        startActivityForResult(new Intent(this, CaptureActivity.class), new BaseActivity.OnActivityCallback() {
            @Override
            public void onActivityResult(int resultCode, @Nullable Intent data) {
                if (data == null) return;
                Bundle bundle = data.getExtras();
                if (bundle == null) return;
                // result_type 1 carries the decoded text in result_string. That text is looked up
                // and added to history with the same ten-key cap as a typed search. Type 2 shows a
                // failure toast. Any other value, or a missing intent or bundle, is ignored.
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    checkTrackingNumber(result);
                    if (!historyList.contains(result)) {
                        historyList.add(result);
                    }
                    if (historyList.size() > 10) {
                        historyList.remove(0);
                    }
                    historyAdapter.notifyDataChanged();

                } else if (bundle.getInt("result_type") == 2) {
                    toast("解析二维码失败");
                }
            }
        });
    }
}
