/*
 * Binds each MessageEntity row of a contact or group list. A person row shows a two-character name
 * badge or a photo, the name and "-department". A group row shows a photo and its member count.
 * When an entity's showBox flag is set, a checkbox toggles the entity's selected flag and posts
 * ContactMsgEvent and ContactEvent over EventBus. Its click handler caps the selection kept by
 * ContactsTextUtil at 10, and the constructor's list is also used to find the last row.
 */
package com.talnelin.nim.mvp.view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.donkingliang.groupedadapter.widget.SmoothCheckBox;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.ui.widget.AlertDialogSimple;
import com.netease.nim.uikit.common.vo.MessageEntity;
import com.netease.nim.uikit.util.ViewParamsUtils;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.talnelin.nim.R;
import com.talnelin.nim.entity.event.ContactEvent;
import com.talnelin.nim.entity.event.ContactMsgEvent;
import com.talnelin.nim.im.session.viewmode.ContactsTextUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class ContactsMemberAdapter extends BaseQuickAdapter<MessageEntity, BaseViewHolder> {
    /**
     * List given to the constructor; the check-change listener scans it, and its size decides
     * which row is last.
     */
    private List<MessageEntity> dataList;
    private CallBack callBack;
    /**
     * Copied into every ContactEvent this adapter posts; CustomContactsDialog passes -1.
     */
    public int page;

    public interface  CallBack{
        void  updateView(int position,int currenSize);
    }

    public ContactsMemberAdapter(int layoutResId, @Nullable List<MessageEntity> data, int page, CallBack callBack) {
        super(layoutResId, data);
        this.dataList = data;
        this.callBack = callBack;
        this.page = page;
    }

    /**
     * Modal alert that cannot be dismissed by touching outside it, used for the selection-limit
     * message.
     */
    public void showTip(String errorTips){
        AlertDialogSimple dialogSimple = new AlertDialogSimple(getContext(),errorTips);
        dialogSimple.setCanceledOnTouchOutside(false);
        dialogSimple.show();
    }

    @Override
    public void convert(BaseViewHolder helper, final MessageEntity item) {
        if (item != null){
            String userName = item.getUserName();
            String departName = item.getDepartName();

            //联系人
            if(item.getSessionType() == SessionTypeEnum.P2P){
                //渠道入口
                if(YtoNimCache.getChannel().equals("KHGJ")){
                    // For the "KHGJ" channel a person row hides the text badge and shows the photo
                    // view; every other channel does the reverse.
                    helper.setGone(R.id.tv_head, true);
                    helper.setGone(R.id.iv_head, false);
                }else{
                    helper.setGone(R.id.tv_head, false);
                    helper.setGone(R.id.iv_head, true);
                    if (!TextUtils.isEmpty(userName)) {
                        // The badge is the last two characters of the name, e.g. "Alice" gives
                        // "ce"; a one-character name is shown whole.
                        helper.setText(R.id.tv_head,userName.length() >= 2 ? userName.substring((userName.length() - 2),userName.length()) : userName);
                    }
                }

                helper.setText(R.id.tv_team_contacts_name,userName);
                // A department is prefixed with "-", e.g. "Sales" shows "-Sales"; otherwise the
                // text is cleared so a recycled row shows no stale department.
                if (!TextUtils.isEmpty(departName)) {
                    helper.setText(R.id.tv_contacts_role,"-"+departName);
                }else{
                    helper.setText(R.id.tv_contacts_role,"");
                }

            }else if(item.getSessionType() == SessionTypeEnum.Team){
                helper.setGone(R.id.tv_head, true);
                helper.setGone(R.id.iv_head, false);

                helper.setText(R.id.tv_team_contacts_name,userName);
                // A group row shows its member count in brackets, e.g. 5 members give "(5)".
                helper.setText(R.id.tv_contacts_role,"("+item.getUserList().size()+")");

            }

            // Runs after the visibility choices above, so ContactsTextUtil fills whichever of
            // photo or badge is in use, sized from the photo view's width in dp.
            ContactsTextUtil.getInstance().setProfilePic(ViewParamsUtils.getWidthDp((HeadImageView) helper.getView(R.id.iv_head)),
                    (HeadImageView)helper.getView(R.id.iv_head),(TextView)helper.getView(R.id.tv_head),item);

            if(item.isShowBox()){
                helper.setGone(R.id.scb_check_box, false);

                SmoothCheckBox checkBox = (SmoothCheckBox) helper.getView(R.id.scb_check_box);

                // Each check change stores the new state on the item and posts it twice:
                // ContactMsgEvent with -1 and ContactEvent with this adapter's page, which
                // CustomContactsDialog listens for.
                checkBox.setOnCheckedChangeListener((smoothCheckBox, isChecked) -> {
                    item.setSelected(isChecked);

                    int totalCount = 0;
                    for (MessageEntity entity : dataList){
                        if (entity.isSelected() && entity.getSessionType() != SessionTypeEnum.Team){
                            totalCount++;
                        }
                    }
                    EventBus.getDefault().post(new ContactMsgEvent(item, item.isSelected(),-1));
                    EventBus.getDefault().post(new ContactEvent(item,item.isSelected(),page));
                });

                checkBox.setChecked(item.isSelected());
                // 先清除onClick监听
                checkBox.setOnClickListener(null);

                // At 10 or more selected contacts, a checked box may still be unchecked, but an
                // unchecked one stays as it is and a tip appears. Below 10, the tap flips both the
                // item and the box. Example: with 10 chosen, tapping an unchecked row shows
                // "最多只能选择10个聊天" and changes nothing.
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //最多可以选择10个
                        List<MessageEntity> result = ContactsTextUtil.getInstance().getSelectedContacts();
                        if(null != result && result.size() >= 10){
                            if(checkBox.isChecked()){
                                // Only unchecks here and leaves the item's state to the change
                                // listener above.
                                checkBox.setChecked(!checkBox.isChecked());
                            }else{
                                showTip("最多只能选择10个聊天");
                            }
                        }else{
                            item.setSelected(!item.isSelected());
                            checkBox.setChecked(item.isSelected());
                        }
                    }
                });

            }else{
                helper.setGone(R.id.scb_check_box, true);
            }

            //底部线
            int position = helper.getLayoutPosition();

            // The last row hides its bottom divider, e.g. with 4 rows only position 3 has none.
            if(dataList.size() - 1 == position){
                helper.setGone(R.id.bottom_line, true);
            }else{
                helper.setGone(R.id.bottom_line, false);
            }


        }
    }

}
