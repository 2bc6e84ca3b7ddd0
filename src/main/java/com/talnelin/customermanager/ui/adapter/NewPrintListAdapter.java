/*
 * Shows a list of waybill orders as RecyclerView rows that can be checked for batch printing or
 * opened for a logistics lookup. The adapter holds two mode flags and two listeners. Each
 * PrintItemViewHolder reads the flags once, when it is created, to decide which panels and action
 * label it shows. onBindView then fills the row from a RespNewPrintListItem and rewires its click
 * handlers. Checking a row toggles the item's own checkedFlag and reports only the new state to
 * CheckedChangeListener, while the other actions pass the item to PrintOrderListener. Whether the
 * receiver block, the sender block or both are shown comes from a per-token MMKV setting that is
 * read on every bind.
 */
package com.talnelin.customermanager.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.home.menu.print.PrintOrderListener;

import com.tencent.mmkv.MMKV;
import com.talnelin.customermanager.CMApplication;
import com.talnelin.customermanager.entity.print.RespNewPrintListItem;
import com.talnelin.customermanager.ui.common.MyRecyclerViewAdapter;
import com.talnelin.nim.R;

import java.util.List;

public class NewPrintListAdapter extends MyRecyclerViewAdapter<RespNewPrintListItem> {
    public Context context;

    /**
     * Holds the same list that setList hands to setData. onMoreClick and onItemClick look rows up
     * in it by position, so it must be set through setList before those rows are clicked.
     */
    public List<RespNewPrintListItem> dataList;

    /**
     * Read only in the holder constructor: true shows the checkbox and the print label, false
     * shows the logistics panels. Changing it after holders exist affects only holders created
     * later.
     */
    public boolean printMode;

    /**
     * Also read in the holder constructor, after printMode, so it can bring the logistics panels
     * back in print mode. In onPrintClick it switches the main button from printOrder to
     * logisticsQuery. It stays false with the four-argument constructor.
     */
    public boolean logisticsMode;

    /**
     * May be null; a toggle is then applied to the item and the checkbox without any callback.
     */
    public CheckedChangeListener checkedListener;

    /**
     * May be null; every action handler checks it first and does nothing when it is absent.
     */
    public PrintOrderListener actionListener;

    public NewPrintListAdapter(Context context, CheckedChangeListener checkedListener, PrintOrderListener actionListener, boolean printMode) {
        super(context);
        this.context = context;
        this.checkedListener = checkedListener;
        this.actionListener = actionListener;
        this.printMode = printMode;
    }

    public NewPrintListAdapter(Context context, CheckedChangeListener checkedListener, PrintOrderListener actionListener, boolean printMode, boolean logisticsMode) {
        super(context);
        this.context = context;
        this.checkedListener = checkedListener;
        this.actionListener = actionListener;
        this.printMode = printMode;
        this.logisticsMode = logisticsMode;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Returns the list last passed to setList, or null if setList has not been called.
     */
    public List<RespNewPrintListItem> getmDataList() {
        return dataList;
    }

    @NonNull
    @Override
    public PrintItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PrintItemViewHolder();
    }

    /**
     * Redraws every row, so the rebound holders pick up current item fields such as checkedFlag.
     */
    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    /**
     * Keeps its own reference for position lookups and passes the same list to the base adapter,
     * which serves getItem.
     */
    public void setList(List<RespNewPrintListItem> dataList) {
        this.dataList = dataList;
        setData(dataList);
    }

    public final class PrintItemViewHolder extends ViewHolder {

        /**
         * Every field below is looked up by id. Field initializers run after the super constructor
         * call that receives the layout id.
         */
        public final View printTopView = findViewById(R.id.printTopView);
        public final View printBottomView = findViewById(R.id.printBottomView);

        /* 收件人信息 */
        public final LinearLayout receiveInfoLayout = findViewById(R.id.receiveInfoLayout);

        public final LinearLayout sendInfoLayout = findViewById(R.id.sendInfoLayout);

        public final LinearLayout logisticsLayout = findViewById(R.id.logisticsLayout);

        public final TextView mailNoText = findViewById(R.id.mailNoText);

        public final TextView mailNoCountText = findViewById(R.id.mailNoCountText);

        public final ImageView copyButton = findViewById(R.id.copy_btn);

        public final View logisticsPanel = findViewById(R.id.logisticsPanel);

        public final LinearLayout checkLayout = findViewById(R.id.checkLayout);

        public final AppCompatCheckBox checkBox = findViewById(R.id.checkbox);

        public final TextView createTimeText = findViewById(R.id.createTimeText);

        public final AppCompatImageView createTypeIcon = findViewById(R.id.createTypeIcon);

        public final AppCompatImageView arriveIcon = findViewById(R.id.arriveIcon);

        public final AppCompatImageView mergedIcon = findViewById(R.id.mergedIcon);

        public final AppCompatImageView codIcon = findViewById(R.id.codIcon);

        public final AppCompatImageView codCollectIcon = findViewById(R.id.codCollectIcon);

        public final AppCompatImageView supportPriceIcon = findViewById(R.id.supportPriceIcon);

        public final AppCompatImageView orderTypeIcon = findViewById(R.id.orderTypeIcon);

        public final AppCompatImageView mergeIcon = findViewById(R.id.mergeIcon);

        public final TextView receiveFullAddressText = findViewById(R.id.orderTakerFullAddressText);

        public final TextView receiveAddressText = findViewById(R.id.orderTakerAddressText);

        public final TextView sendFullAddressText = findViewById(R.id.senderAddressFullText);

        public final TextView sendAddressText = findViewById(R.id.senderAddressText);

        public final View bottomDivider = findViewById(R.id.bottomDivieder);

        public final TextView receiveNameText = findViewById(R.id.orderTakerNameText);

        public final TextView receiveMobileText = findViewById(R.id.orderTakerMobileText);

        public final TextView senderNameText = findViewById(R.id.senderNameText);

        public final TextView senderPhoneText = findViewById(R.id.senderPhoneText);

        public final AppCompatImageView expandIcon = findViewById(R.id.expandIcon);

        public final AppCompatTextView expandText = findViewById(R.id.expandText);

        public final RelativeLayout moreLayout = findViewById(R.id.moreLayout);

        public final LinearLayout printButtonLayout = findViewById(R.id.printLayout);

        public final TextView actionText = findViewById(R.id.printText);

        public final TextView logisticsActionText = findViewById(R.id.logisticsText);

        public final TextView extraText = findViewById(R.id.waybillExtra);
        /**
         * Fixes the mode-dependent visibility once per holder, since onBindView never touches
         * these views. With printMode false the checkbox is hidden, the logistics layout is shown
         * and the button reads logistics info. With printMode true the checkbox and the top and
         * bottom print views are shown and the button reads print waybill.
         */
        public PrintItemViewHolder() {
            super(R.layout.print_order_list_new_item);
            /* 初始化页面默认的信息 */

            if(!printMode){
                checkLayout.setVisibility(View.GONE);
                logisticsLayout.setVisibility(View.VISIBLE);
                logisticsPanel.setVisibility(View.VISIBLE);
                actionText.setText("物流信息");
            }else {
                logisticsLayout.setVisibility(View.GONE);
                logisticsPanel.setVisibility(View.GONE);
                checkLayout.setVisibility(View.VISIBLE);
                printTopView.setVisibility(View.VISIBLE);
                printBottomView.setVisibility(View.VISIBLE);
                actionText.setText("打印面单");
            }
            // Runs after the print-mode branch so it overrides it. With printMode true and
            // logisticsMode true, the checkbox stays visible, the logistics panels come back, the
            // separate logistics action is hidden and the main button reads logistics info.
            if(logisticsMode){
                logisticsLayout.setVisibility(View.VISIBLE);
                logisticsPanel.setVisibility(View.VISIBLE);
                logisticsActionText.setVisibility(View.GONE);
                actionText.setText("物流信息");
            }
        }

        /**
         * Starts from all icons hidden because holders are reused, then turns on each icon whose
         * condition holds. The merge icon is decided before the COD, collect, support price and
         * order type checks, and any of those hides it again. For example, payType 2 with
         * codPrince 5.0 and mergeNumber 3 shows codIcon and leaves mergeIcon hidden.
         */
        public final void showIcons(RespNewPrintListItem item){
            hideAllIcons();
            if(item.getCreateType() == 71){
                createTypeIcon.setVisibility(View.VISIBLE);
            }

            // Only the exact value "1" shows the arrival icon; null, empty or any other value
            // keeps it hidden.
            if(!TextUtils.isEmpty(item.getArriveFlag()) && "1".equals(item.getArriveFlag())){
                arriveIcon.setVisibility(View.VISIBLE);
            }

            // mergedIcon needs both source operation 2 and at least one merged order, and it does
            // not depend on the mergeIcon rules below.
            if(item.getSourceOperation() == 2 && item.getMergedNumber() > 0) {
                mergedIcon.setVisibility(View.VISIBLE);
            }
            if(item.getMergeNumber() > 1 && item.getCreateType() != 71){
                mergeIcon.setVisibility(View.VISIBLE);
            }
            if(item.getPayType() == 2 && item.getCodPrince() > 0f){
                codIcon.setVisibility(View.VISIBLE);
                mergeIcon.setVisibility(View.GONE);
            }
            if(item.getPayType() == 1 && item.getCodPrince() > 0f){
                codCollectIcon.setVisibility(View.VISIBLE);
                mergeIcon.setVisibility(View.GONE);
            }

            if(item.getSupportPrice() > 0f){
                supportPriceIcon.setVisibility(View.VISIBLE);
                mergeIcon.setVisibility(View.GONE);
            }

            if(item.getOrderType() == 1){
                orderTypeIcon.setVisibility(View.VISIBLE);
                mergeIcon.setVisibility(View.GONE);
            }

        }

        public final void hideAllIcons(){
            createTypeIcon.setVisibility(View.GONE);
            arriveIcon.setVisibility(View.GONE);
            mergedIcon.setVisibility(View.GONE);
            codIcon.setVisibility(View.GONE);
            codCollectIcon.setVisibility(View.GONE);
            supportPriceIcon.setVisibility(View.GONE);
            orderTypeIcon.setVisibility(View.GONE);
            mergeIcon.setVisibility(View.GONE);
        }

        @Override
        public void onBindView(int position) {
            RespNewPrintListItem item = getItem(position);
            showIcons(item);
            checkBox.setChecked(item.isCheckedFlag());
            createTimeText.setText(item.getCreateTime());
            receiveNameText.setText(item.getReceiveName());
            receiveMobileText.setText(item.getReceiveMobile());
            receiveAddressText.setText(item.getReceiveAddress());
            // Joins province, city, area and street with single spaces for the expanded view,
            // while the short address text shows the street part alone.
            receiveFullAddressText.setText(item.getReceiveProvince() + " " +item.getReceiveCity() + " " + item.getReceiveArea() + " " + item.getReceiveAddress());
            senderNameText.setText(item.getSenderName());
            // Prefers the sender's mobile and falls back to the phone field only when the mobile
            // is null or empty.
            if(!TextUtils.isEmpty(item.getSenderMobile())){
                senderPhoneText.setText(item.getSenderMobile());
            }else {
                senderPhoneText.setText(item.getSenderPhone());
            }

            sendAddressText.setText(item.getSendAddress());
            sendFullAddressText.setText(item.getSendProvince() + " " +item.getSendCity() + " " + item.getSendArea() + " " + item.getSendAddress());
            // A missing or non-numeric count parses to 0. "3" gives 3 and shows the label with
            // (3), while "1", "" or "abc" hides it, so the count appears only for more than one
            // waybill number.
            int mailNoSize = 0;
            try {
                if(!TextUtils.isEmpty(item.getMailNoSize())){
                    mailNoSize = Integer.parseInt(item.getMailNoSize());
                }
            }catch (Exception e){
                mailNoSize = 0;
            }
            if(!TextUtils.isEmpty(item.getMailNoSize()) && mailNoSize > 1){
                mailNoCountText.setVisibility(View.VISIBLE);
                mailNoCountText.setText("单号(" + item.getMailNoSize() + ")");
            }else {
                mailNoCountText.setVisibility(View.GONE);
            }
            mailNoText.setText(item.getMailNo());
            // Replaces the text set earlier in this method: the receiver mobile is kept when
            // present, otherwise the receiver phone is shown.
            if(!TextUtils.isEmpty(item.getReceiveMobile())){
                receiveMobileText.setText(item.getReceiveMobile());
            }else {
                receiveMobileText.setText(item.getReceivePhone());
            }

            //点击事件
            copyButton.setOnClickListener(v -> onCopyClick(item,v));
            // Uses a touch listener rather than a checked-change listener, so the item's flag
            // drives the box; see onTouchCheck.
            checkBox.setOnTouchListener(( v, event) -> onTouchCheck(item, v,event));

            printButtonLayout.setOnClickListener(v -> onPrintClick(item,v));

            logisticsActionText.setOnClickListener(v -> onLogisticsClick(item,v));

            checkLayout.setOnClickListener(v -> onCheckClick(item,v));

            // These two pass the bound position and resolve the item from dataList, unlike the
            // handlers above, which capture the item itself.
            moreLayout.setOnClickListener(v -> onMoreClick(position, v));

            getItemView().setOnClickListener(v -> onItemClick(position,v));
            // The key is suffixed with the current token, so each login keeps its own setting;
            // with nothing stored, the default "receive" applies.
            String printPageSetting = MMKV.defaultMMKV().getString("printPageSetting"+CMApplication.getInstance().getToken(),"receive");
            if(printPageSetting.equals("receive")){
                receiveInfoLayout.setVisibility(View.VISIBLE);
                sendInfoLayout.setVisibility(View.GONE);
                bottomDivider.setVisibility(View.GONE);

            }else if(printPageSetting.equals("send")) {
                receiveInfoLayout.setVisibility(View.GONE);
                sendInfoLayout.setVisibility(View.VISIBLE);
                bottomDivider.setVisibility(View.GONE);
            }else {
                // Any stored value other than "receive" or "send" shows both blocks with the
                // divider between them.
                receiveInfoLayout.setVisibility(View.VISIBLE);
                sendInfoLayout.setVisibility(View.VISIBLE);
                bottomDivider.setVisibility(View.VISIBLE);
            }

        }

        /**
         * On the finger-down event it flips the item's flag, mirrors it into the checkbox and
         * notifies the listener. It then returns true, which consumes the press so the CheckBox's
         * own touch handling never sees it and cannot toggle the box a second time. Every other
         * action returns false.
         */
        private boolean onTouchCheck(RespNewPrintListItem item, View v, MotionEvent event){
            if(event.getAction() == MotionEvent.ACTION_DOWN) {
                item.setCheckedFlag(!item.isCheckedFlag());
                checkBox.setChecked(item.isCheckedFlag());
                if(checkedListener != null){
                    checkedListener.onCheckedChanged(item.isCheckedFlag());
                }
                return true;
            }
            return false;
        }

        /**
         * Applies the same toggle for taps on the surrounding check area, so the flag, the box and
         * the listener stay in step whichever one is touched.
         */
        private void onCheckClick(RespNewPrintListItem item, View v){
            item.setCheckedFlag(!item.isCheckedFlag());
            checkBox.setChecked(item.isCheckedFlag());
            if(checkedListener != null){
                checkedListener.onCheckedChanged(item.isCheckedFlag());
            }
        }

        /**
         * The main button prints the waybill unless the adapter is in logistics mode, where it
         * queries logistics instead; printMode plays no part here.
         */
        private void onPrintClick(RespNewPrintListItem item,View v){
            if(actionListener != null) {
                if(!logisticsMode) {
                    actionListener.printOrder(item);
                }else {
                    actionListener.logisticsQuery(item);
                }
            }
        }

        /**
         * Sends the item to copyWaybillInfo, the same callback the copy icon uses.
         */
        private void onLogisticsClick(RespNewPrintListItem item,View v){
            if(actionListener != null) {
                actionListener.copyWaybillInfo(item);
            }
        }

        private void onMoreClick(int position, View v){
            if(actionListener != null){
                actionListener.moreEvent(dataList.get(position));
            }
        }

        private void onCopyClick(RespNewPrintListItem item, View v){
            if(actionListener != null){
                actionListener.copyWaybillInfo(item);
            }
        }

        private void onItemClick(int position, View v){
            if(actionListener != null){
                actionListener.clickOrder(dataList.get(position));
            }
        }

    }


    /**
     * 选中状态变化监听器
     */
    public interface CheckedChangeListener {
        /**
         * Receives the new checked state of the item just toggled, without saying which item it
         * was.
         */
        void onCheckedChanged(boolean checked);
    }

}
