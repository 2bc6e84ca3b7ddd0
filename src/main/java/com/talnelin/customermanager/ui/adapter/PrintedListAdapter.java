/*
 * Shows printed orders in the wait-print row layout with a checkbox, status icons, receiver
 * details and a timeout tip. The check state lives on each WaitPrintListItem. Tapping the checkbox
 * or the inner row layout flips the item's flag, updates the box and reports the new value to the
 * optional CheckedChangeListener. A tap on the item view outside those areas passes the item to
 * the detail callback, which reads from the dataList field, so setList must run before any detail
 * tap.
 */
package com.talnelin.customermanager.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.talnelin.customermanager.entity.print.WaitPrintListItem;
import com.talnelin.customermanager.ui.activity.PrintedOrderActivity;
import com.talnelin.customermanager.ui.common.MyRecyclerViewAdapter;
import com.talnelin.nim.R;

import java.util.List;

public class PrintedListAdapter extends MyRecyclerViewAdapter<WaitPrintListItem> {

    public Context context;
    /**
     * This is the same list reference that setList hands to setData; getmDataList and the detail
     * click read items from it.
     */
    public List<WaitPrintListItem> dataList;
    public PrintedOrderActivity.OnDetailClickListener callback;
    /**
     * Receives every check change made in this list. It may be null, in which case a toggle only
     * updates the item and the box.
     */
    public WaitPrintListAdapter.CheckedChangeListener holderAdapter;

    public PrintedListAdapter(Context context, WaitPrintListAdapter.CheckedChangeListener holderAdapter, PrintedOrderActivity.OnDetailClickListener callback) {
        super(context);
        this.context = context;
        this.holderAdapter = holderAdapter;
        this.callback = callback;
    }

    @NonNull
    @Override
    public PrintedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PrintedViewHolder();
    }

    public List<WaitPrintListItem> getmDataList() {
        return dataList;
    }

    public void setList(List<WaitPrintListItem> list) {
        // The field is assigned before setData so dataList already points at the new rows when
        // they are bound.
        dataList = list;
        setData(list);
    }

    public final class PrintedViewHolder extends ViewHolder {

        public final AppCompatCheckBox checkBox;
        // 行容器
        public final LinearLayout rowLayout;
        // 创建时间
        public final TextView createTimeText;
        // 状态图标
        public final AppCompatImageView agentIcon;
        public final AppCompatImageView supportIcon;
        public final AppCompatImageView approveIcon;
        public final AppCompatImageView hiddenIcon;
        // 收件人姓名
        public final TextView receiveNameText;
        // 收件人电话
        public final TextView receiveMobileText;
        // 收件人地址
        public final TextView receiveAddressText;
        public final AppCompatImageView avatarIcon;
        public final AppCompatTextView avatarText;
        public final RelativeLayout actionContainer;
        // 超时提示
        public final TextView timeoutText;

        public PrintedViewHolder() {
            super(R.layout.wait_print_list_item_layout);
            checkBox = findViewById(R.id.checkbox);
            rowLayout = findViewById(R.id.ll_item);
            createTimeText = findViewById(R.id.tv_down_time);
            agentIcon = findViewById(R.id.iv_down_add);
            supportIcon = findViewById(R.id.iv_down_add_2);
            approveIcon = findViewById(R.id.iv_state);
            hiddenIcon = findViewById(R.id.iv_state_b);
            receiveNameText = findViewById(R.id.item_print_tv_name);
            receiveMobileText = findViewById(R.id.item_print_tv_tel);
            receiveAddressText = findViewById(R.id.item_print_text_address);
            avatarIcon = findViewById(R.id.item_print_tv_img);
            avatarText = findViewById(R.id.item_print_tv_text);
            actionContainer = findViewById(R.id.rl_operation);
            timeoutText = (AppCompatTextView) findViewById(R.id.timeout_tip_text);
            // The operation area is hidden once here; this class never shows it again.
            actionContainer.setVisibility(View.GONE);
        }

        /**
         * Resets all four icons to GONE, then shows the agent, support and approve icons whose
         * value is positive. Agent 1, support 0 and approve 2 show the agent and approve icons
         * only. hiddenIcon is only ever hidden. Resetting first is needed because holders are
         * recycled.
         */
        public final void bindStatusIcons(WaitPrintListItem item) {
            hideStatusIcons();
            if (item.getAgentValue() > 0) {
                agentIcon.setVisibility(View.VISIBLE);
            }
            if (item.getSupportValue() > 0) {
                supportIcon.setVisibility(View.VISIBLE);
            }
            if (item.getApvalue() > 0) {
                approveIcon.setVisibility(View.VISIBLE);
            }
        }

        public final void hideStatusIcons() {
            agentIcon.setVisibility(View.GONE);
            supportIcon.setVisibility(View.GONE);
            approveIcon.setVisibility(View.GONE);
            hiddenIcon.setVisibility(View.GONE);
        }

        @Override
        public void onBindView(int position) {
            WaitPrintListItem item = getItem(position);
            bindStatusIcons(item);
            checkBox.setChecked(item.isCheckedFlag());
            createTimeText.setText(item.getCreateTime());
            receiveNameText.setText(item.getReceiveName());
            receiveMobileText.setText(item.getReceiveMobile());

            // An empty or null mobile falls back to the phone number: mobile "" with phone "0101"
            // shows 0101. This decision overwrites the text set just above.
            if (!TextUtils.isEmpty(item.getReceiveMobile())) {
                receiveMobileText.setText(item.getReceiveMobile());
            } else {
                receiveMobileText.setText(item.getReceivePhone());
            }
            receiveAddressText.setText(item.getReceiveAddress());

            // Only the exact string "Y" shows the tip; null, "N" or lowercase "y" all hide it.
            if ("Y".equals(item.getTimeoutWarningAPP())) {
                timeoutText.setVisibility(View.VISIBLE);
            } else {
                timeoutText.setVisibility(View.GONE);
            }

            // Handling ACTION_DOWN and returning true makes the toggle happen on press. The flip
            // is driven by the item's flag, so the flag stays the source the box is set from.
            // Other actions return false.
            checkBox.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        item.setCheckedFlag(!item.isCheckedFlag());
                        checkBox.setChecked(item.isCheckedFlag());
                        if (holderAdapter != null){
                            holderAdapter.onCheckedChanged(item.isCheckedFlag());
                        }
                        return true;
                    }
                    return false;
                }
            });
            // A tap on the row layout does the same flip and report as a press on the box, so both
            // paths leave the item, the box and the listener in agreement.
            rowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    item.setCheckedFlag(!item.isCheckedFlag());
                    checkBox.setChecked(item.isCheckedFlag());
                    if (holderAdapter != null){
                        holderAdapter.onCheckedChanged(item.isCheckedFlag());
                    }
                }
            });
            actionContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 消费点击事件，不传递给条目
                }
            });

            // Looks the item up in dataList at the position captured when this holder was bound,
            // then passes it to the detail callback if one was given.
            getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onDetailClick(dataList.get(position));
                    }
                }
            });
        }
    }
}
