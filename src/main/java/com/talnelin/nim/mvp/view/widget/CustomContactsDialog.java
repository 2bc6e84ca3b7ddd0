/*
 * Shows a bottom sheet, full width and half the screen tall, that lists the given MessageEntity
 * list through ContactsMemberAdapter for picking chats. The footer sums up the selection held by
 * ContactsTextUtil as person and group counts out of 10. show registers the dialog on EventBus and
 * onStop unregisters it. In between, each ContactEvent adds or removes one entity from that
 * selection and redraws the footer. The submit button dismisses the dialog and calls
 * CallBack.cancel when a callback has been set.
 */
package com.talnelin.nim.mvp.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.widget.SmoothCheckBox;
import com.netease.nim.uikit.common.ui.recyclerview.decoration.DividerItemDecoration;
import com.netease.nim.uikit.common.vo.MessageEntity;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.talnelin.nim.R;
import com.talnelin.nim.entity.event.ContactEvent;
import com.talnelin.nim.im.session.viewmode.ContactsTextUtil;
import com.talnelin.nim.mvp.view.adapter.ContactsMemberAdapter;
import com.talnelin.nim.util.CollectionUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

/**
 *
 * 群组聊天选择器
 */
public class CustomContactsDialog extends Dialog {

    private Context mContext;
    private TextView tvContactsBtn;
    private ImageView ivContactsBtn;
    private Button btnContactsSubmit;
    private RelativeLayout rlSubmit;
    private ContactsMemberAdapter memberAdapter;
    /**
     * Entities shown as rows; handed straight to the adapter.
     */
    private List<MessageEntity> dataList;
    private CallBack callBack;

    public CustomContactsDialog(@NonNull Context context,List<MessageEntity> dataList) {
        super(context, R.style.BottomDialog);
        this.mContext = context;
        this.dataList = dataList;
    }

    public CustomContactsDialog(@NonNull Context context, int themeResId,List<MessageEntity> dataList) {
        super(context, themeResId);
        this.mContext = context;
        this.dataList = dataList;
    }

    public CustomContactsDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener,List<MessageEntity> dataList) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
        this.dataList = dataList;
    }

    /**
     * Needs to run after setContentView, because the inflated view only gets layout params once it
     * is attached as content. Before that the params cast would have nothing to work on.
     */
    private void initView(View view) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.width = view.getResources().getDisplayMetrics().widthPixels;
        // Half the display height in pixels, e.g. a 1920-pixel-tall screen gives a 960-pixel
        // sheet.
        params.height = view.getResources().getDisplayMetrics().heightPixels/2;
        view.setLayoutParams(params);
        getWindow().setGravity(Gravity.BOTTOM);//显示在底部
        getWindow().setWindowAnimations(R.style.BottomDialog_Animation);

        tvContactsBtn = (TextView) view.findViewById(R.id.tv_contacts_btn);
        ivContactsBtn = (ImageView) view.findViewById(R.id.iv_contacts_btn);
        btnContactsSubmit = (Button) view.findViewById(R.id.btn_contacts_submit);
        rlSubmit = (RelativeLayout)view.findViewById(R.id.rl_submit);

        RecyclerView rvContactMember = (RecyclerView)view.findViewById(R.id.rv_contact);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContactMember.addItemDecoration(new DividerItemDecoration(mContext, 0));
        rvContactMember.setLayoutManager(linearLayoutManager);
        // Page -1 marks ContactEvents coming from this dialog; the adapter callback has nothing to
        // do here.
        memberAdapter = new ContactsMemberAdapter(R.layout.activity_team_member_item, dataList, -1, new ContactsMemberAdapter.CallBack() {
            @Override
            public void updateView(int position, int currenSize) {
            }
        });
        // Tapping anywhere on a row toggles its checkbox when the row shows one; rows without a
        // checkbox ignore the tap.
        memberAdapter.setOnItemClickListener((adapter, view1, position) -> {
            SmoothCheckBox checkBox = (SmoothCheckBox) view1.findViewById(R.id.scb_check_box);
            if (checkBox.getVisibility() == View.VISIBLE) {
                if (checkBox.isChecked()) {
                    checkBox.setChecked(false);
                } else {
                    checkBox.setChecked(true);
                }
            }
        });
        rvContactMember.setAdapter(memberAdapter);
        // The rl_submit area only closes the dialog; no callback runs.
        rlSubmit.setOnClickListener(v -> CustomContactsDialog.this.dismiss());

        // Without a callback the button does nothing and the dialog stays open.
        btnContactsSubmit.setOnClickListener(view1 -> {
            if (callBack != null) {
                CustomContactsDialog.this.dismiss();
                callBack.cancel();
            }
        });
        // Draws the footer once from the selection that already exists when the dialog is built.
        refreshButtom(ContactsTextUtil.getInstance().getSelectedContacts());
    }

    /**
     * 刷新底部
     * @param result 结果
     */
    private void refreshButtom(List<MessageEntity> result){
        // Splits the selection into person and group lists and zips them into one result.
        // Observable.from on a plain list with no scheduler runs at once on the calling thread, so
        // the labels change before this returns. The 0 is returned only because zip needs a value.
        // Entities of any other session type fall into neither count.
        Observable.zip(Observable.from(result).filter(messageEntity -> messageEntity.getSessionType() == SessionTypeEnum.P2P).toList(),
                Observable.from(result).filter(messageEntity -> messageEntity.getSessionType() == SessionTypeEnum.Team).toList(),
                (messageEntities, messageEntities2) -> {
                    int teamCounts = messageEntities2.size();
                    int p2pCounts = messageEntities.size();

                    // Example: 3 people and 1 group give "已选择:3人,1群组" and a button reading
                    // "确定(4/10)"; with none chosen the label is just "已选择:".
                    if (teamCounts == 0 && p2pCounts == 0) {
                        tvContactsBtn.setText("已选择:");
                    } else if (teamCounts == 0 && p2pCounts > 0) {
                        tvContactsBtn.setText("已选择:" + p2pCounts + "人");
                    } else if (teamCounts > 0 && p2pCounts == 0) {
                        tvContactsBtn.setText("已选择:" + teamCounts + "群组");
                    } else {
                        tvContactsBtn.setText("已选择:" + p2pCounts + "人," + teamCounts + "群组");
                    }

                    btnContactsSubmit.setText("确定(" + (teamCounts + p2pCounts) + "/10)");
                    //如果p2p和团队为0就不让点击
                    if (p2pCounts > 0 || teamCounts > 0) {
                        btnContactsSubmit.setEnabled(true);
                        ivContactsBtn.setVisibility(View.VISIBLE);
                    } else {
                        btnContactsSubmit.setEnabled(false);
                        ivContactsBtn.setVisibility(View.GONE);
                    }
                    return 0;
                }).subscribe();
    }

    /**
     * 订阅是否实时更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContactEvent(ContactEvent contactMsgEvent) {
        // Runs on the main thread and looks up selected entries with the event entity's user id.
        // getUserId is called on each selected entry, so none may have a null id.
        List<MessageEntity> result = ContactsTextUtil.getInstance().getSelectedContacts();
        Observable.from(result).filter(messageEntity -> messageEntity.getUserId().equals(contactMsgEvent.messageEntity.getUserId()) ).toList().subscribe(messageEntities -> {
            // A newly selected entity is marked to show its box and appended only if its user id
            // is not already present, so one user is never listed twice.
            if (contactMsgEvent.isSelect) {
                if(CollectionUtils.isEmpty(messageEntities)){
                    contactMsgEvent.messageEntity.setShowBox(true);
                    result.add(contactMsgEvent.messageEntity);
                    refreshButtom(result);
                }

            } else {
                // On deselection only the first entry with that user id is removed, and the footer
                // is redrawn only when something changed.
                if (!CollectionUtils.isEmpty(messageEntities)) {
                    result.remove(messageEntities.get(0));
                    refreshButtom(result);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; initView sizes it after setContentView attaches it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_contacts_item, null);
        setContentView(view);
        initView(view);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registration in show, so events stop once the dialog is no longer
        // visible.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns the dialog so the call can be chained before show.
     */
    public CustomContactsDialog setCallBack(CallBack callBack){
        this.callBack = callBack;
        return this;
    }

    @Override
    public void show() {
        super.show();
        // Registers after super.show, which runs onCreate on the first show, so the footer views
        // exist before any ContactEvent arrives.
        EventBus.getDefault().register(this);
    }

    public interface  CallBack{
        void cancel();
    }
}
