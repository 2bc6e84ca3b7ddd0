/*
 * Renders a multi-action business message inside a chat bubble. bindContentView reads a
 * MultiMsgAttachment and fills the title, content and description. It then builds one tappable row
 * per button, but only when the logged-in user's channel from YtoNimCache.getChannel() is in the
 * attachment's show list. A tap first sends a status request through MultiMsgPresenter, and only
 * on success does operate pick a flow by button type: an edit dialog, an answer sent at once, or a
 * confirmation dialog before a return, urge, cancel or false-sign request. Failed requests go
 * through showErrorDialog, which first closes the one tracked in alertDialogSimpleCommon.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.ToastUtils;
import app.util.cache.StringCache;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.business.session.extension.attachment.MultiMsgAttachment;
import com.netease.nim.uikit.business.session.extension.attachment.MultiMsgBtnBean;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.business.widget.AlertDialogSimpleCommon;
import com.netease.nim.uikit.business.widget.MultiMsgChangeDialog;
import com.netease.nim.uikit.business.widget.MultiMsgReturnDialog;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nim.uikit.presenter.MultiMsgPresenter;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.ArrayList;

//多业务消息
public class MultiMsgViewHolderCustom extends MsgViewHolderBase {

    private LinearLayout ll_root;
    private TextView tv_title;
    private TextView tv_content;
    private TextView tv_describe;
    /**
     * Container that receives one inflated row per button; it is cleared on every bind.
     */
    private LinearLayout ll_add;
    /**
     * The error dialog this holder last opened, or null; dismiss() closes and clears it before
     * showErrorDialog opens a new one.
     */
    private AlertDialogSimpleCommon alertDialogSimpleCommon;
    public MultiMsgViewHolderCustom(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_multimsg_item_custom;
    }

    @Override
    public void inflateContentView() {
        ll_root = (LinearLayout) findViewById(R.id.ll_root);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_describe = (TextView) findViewById(R.id.tv_describe);
        ll_add = (LinearLayout) findViewById(R.id.ll_add);

    }

    @Override
    public void bindContentView() {
        try{
            MultiMsgAttachment attachment = null;
            if(message.getAttachment() instanceof MultiMsgAttachment){
                attachment = (MultiMsgAttachment) message.getAttachment();
            }
            // A message whose attachment is not a MultiMsgAttachment hides the whole bubble
            // content and binds nothing else.
            if(attachment == null){
                ll_root.setVisibility(View.GONE);
                return;
            }
            ll_root.setVisibility(View.VISIBLE);
            ll_root.setOnClickListener(v -> onItemClick());
            // The same long-click listener goes on the root, each text view and each button row,
            // so a long press on any of them reaches one handler.
            ll_root.setOnLongClickListener(longClickListener);
            tv_title.setOnLongClickListener(longClickListener);
            tv_content.setOnLongClickListener(longClickListener);
            tv_describe.setOnLongClickListener(longClickListener);
            // View holders are reused for other messages, so rows from the previous bind are
            // removed before new ones are added; without this the buttons would pile up.
            ll_add.removeAllViews();
            //标题
            MoonUtil.identifyFaceExpression(context, tv_title, attachment.getTitle(), ImageSpan.ALIGN_BOTTOM);
            // LinkMovementMethod lets link spans in the parsed text respond to taps.
            tv_title.setMovementMethod(LinkMovementMethod.getInstance());
            // The title text is set even when empty, but the view is then hidden so it takes no
            // space.
            if(TextUtils.isEmpty(attachment.getTitle())){
                tv_title.setVisibility(View.GONE);
            }else{
                tv_title.setVisibility(View.VISIBLE);
            }
            //内容
            MoonUtil.identifyFaceExpression(context, tv_content, attachment.getContent(), ImageSpan.ALIGN_BOTTOM);
            tv_content.setMovementMethod(LinkMovementMethod.getInstance());
            //描述
            tv_describe.setText(attachment.getDescribe());

            ArrayList<String> showAppButtonChannels = attachment.getShowAppButtonChannels();//展示按钮的渠道
            ArrayList<MultiMsgBtnBean> buttonList = attachment.getButtonList();//按钮
            //描述（判断当前登录人的渠道是否存在按钮渠道列表）
            if(showAppButtonChannels != null && showAppButtonChannels.contains(YtoNimCache.getChannel()) && !TextUtils.isEmpty(attachment.getDescribe())){
                tv_describe.setVisibility(View.VISIBLE);
            }else{
                tv_describe.setVisibility(View.GONE);
            }

            //按钮（判断当前登录人的渠道是否存在按钮渠道列表）
            if(showAppButtonChannels != null && showAppButtonChannels.contains(YtoNimCache.getChannel()) && buttonList != null){
                //列表
                for (int i = 0; i < buttonList.size(); i++) {
                    View view = LayoutInflater.from(context).inflate(R.layout.nim_multimsg_item_custom_view, null);
                    TextView tv_name = view.findViewById(R.id.tv_type);
                    tv_name.setText(buttonList.get(i).getName());
                    tv_name.setTextColor(YtoNimCache.getThemeColor());
                    // The button type is stored as the row's tag and unboxed to int in the click
                    // handler.
                    view.setTag(buttonList.get(i).getType());
                    View view_bottom = view.findViewById(R.id.view_bottom);
                    // The divider under each row is hidden on the last one, e.g. with three
                    // buttons rows 0 and 1 keep it and row 2 drops it.
                    if(i == buttonList.size() - 1){
                        view_bottom.setVisibility(View.GONE);
                    }else{
                        view_bottom.setVisibility(View.VISIBLE);
                    }
                    view.setOnLongClickListener(longClickListener);
                    // attachment is assigned twice above, so it is not effectively final and
                    // cannot be captured by the inner class; this copy can.
                    MultiMsgAttachment finalAttachment = attachment;
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int type = (int) v.getTag();
                            // The status request gates every action: on failure the error is shown
                            // and operate is never called.
                            MultiMsgPresenter.robotStatusReqRefresh(context, finalAttachment.getId(), finalAttachment.getWaybillNo(), type + "", (success, error) -> {
                                if(!success){
                                    showErrorDialog(error);
                                }else{
                                    operate(type, finalAttachment);
                                }
                            });
                        }
                    });
                    ll_add.addView(view);
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * Runs the action for a button type once the status check has passed. name is the label of the
     * first button whose type matches, or empty if none does; e.g. buttons {1,"A"} and {3,"B"}
     * with type 3 give "B".
     */
    private void operate(int type, MultiMsgAttachment finalAttachment){
        String name = "";
        for (int i1 = 0; finalAttachment.getButtonList() != null && i1 < finalAttachment.getButtonList().size(); i1++) {
            if(finalAttachment.getButtonList().get(i1).getType() == type){
                name = finalAttachment.getButtonList().get(i1).getName();
                break;
            }
        }
        // The nick comes from StringCache when the account is exactly 32 characters long and the
        // cache holds a non-empty value for it; otherwise it is UserInfoHelper's P2P title name.
        String nick = YtoNimCache.getAccount().length() == 32 && !TextUtils.isEmpty(StringCache.get(YtoNimCache.getAccount())) ? StringCache.get(YtoNimCache.getAccount()) : UserInfoHelper.getUserTitleName(YtoNimCache.getAccount(), SessionTypeEnum.P2P);
        String finalNick = nick;
        // Type 2 (修改件) opens an edit dialog prefilled with the button label, the waybill number
        // and the attachment's msg.
        if(type == 2){
            //修改件
            String finalName = name;
            MultiMsgChangeDialog dialog2 = new MultiMsgChangeDialog(context)
                    .builder(finalName, finalAttachment.getWaybillNo(), finalAttachment.getMsg());
            dialog2.setCancelable(true);
            // The dialog can be closed with back but not by a touch outside, so a stray tap does
            // not drop typed input.
            dialog2.setCanceledOnTouchOutside(false);
            dialog2.setNegativeButton(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideKeyboard(view);
                    dialog2.dismiss();
                }
            });
            dialog2.setPositiveButton(YtoNimCache.getThemeColor(), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideKeyboard(view);
                    String et_nameS = dialog2.getEt_nameS();
                    String et_phoneS = dialog2.getEt_phoneS();
                    String et_addressS = dialog2.getEt_addressS();
                    // Each check shows a toast and returns, leaving the dialog open for
                    // correction; the phone must pass StringUtil.matchPhoneCN.
                    if(TextUtils.isEmpty(et_nameS)){
                        ToastUtils.showShortToast(context,"请输入姓名");
                        return;
                    }
                    if(!StringUtil.matchPhoneCN(et_phoneS)){
                        ToastUtils.showShortToast(context,"请输入正确的手机号码");
                        return;
                    }
                    if(TextUtils.isEmpty(et_addressS)){
                        ToastUtils.showShortToast(context,"请输入地址");
                        return;
                    }
                    // Sends the edited name, phone and address with the user account, nick and
                    // session id. On success the callback's second argument becomes the toast text
                    // and the dialog closes; on failure it stays open behind the error dialog.
                    MultiMsgPresenter.robotChangeReqRefresh(context, finalAttachment.getId(), finalAttachment.getWaybillNo(), type + "", YtoNimCache.getAccount(), finalNick, message.getSessionId(),et_addressS,et_nameS,et_phoneS, (success, error) -> {
                        if(!success){
                            showErrorDialog(error);
                        }else{
                            ToastUtils.showShortToast(context, error);
                            dialog2.dismiss();
                        }
                    });
                }
            });
            dialog2.show();
        }else if(type == 22 || type == 23){
            //应答
            MultiMsgPresenter.robotAskReqRefresh(context, finalAttachment.getId(), finalAttachment.getWaybillNo(), type + "", YtoNimCache.getAccount(), finalNick, message.getSessionId(), (success, error) -> {
                if(!success){
                    showErrorDialog(error);
                }else{
                    ToastUtils.showShortToast(context, error);
                }
            });
        }else{
            // Every other type goes through a confirmation dialog whose prompt asks whether this
            // waybill should be registered under the button label.
            String msg = "请确认此单号是否" + "登记" + name;
            String finalName = name;
            MultiMsgReturnDialog dialog = new MultiMsgReturnDialog(context)
                    .builder(finalName, finalAttachment.getWaybillNo(), msg);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setNegativeButton(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideKeyboard(view);
                    dialog.dismiss();
                }
            });
            dialog.setPositiveButton(YtoNimCache.getThemeColor(), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideKeyboard(view);
                    // The confirm button maps types 1, 3, 30 and 4 to the return, urge, cancel and
                    // false-sign requests; each of these closes the dialog whether the request
                    // succeeds or fails.
                    if(type == 1){//退件
                        MultiMsgPresenter.robotReturnReqRefresh(context, finalAttachment.getId(), finalAttachment.getWaybillNo(), type + "", YtoNimCache.getAccount(), finalNick, message.getSessionId(), (success, error) -> {
                            if(!success){
                                showErrorDialog(error);
                                dialog.dismiss();
                            }else{
                                ToastUtils.showShortToast(context, error);
                                dialog.dismiss();
                            }
                        });
                    }else if(type == 3){//催件
                        MultiMsgPresenter.robotUrgeReqRefresh(context, finalAttachment.getId(), finalAttachment.getWaybillNo(), type + "", YtoNimCache.getAccount(), finalNick, message.getSessionId(), (success, error) -> {
                            if(!success){
                                showErrorDialog(error);
                                dialog.dismiss();
                            }else{
                                ToastUtils.showShortToast(context, error);
                                dialog.dismiss();
                            }
                        });
                    }else if(type == 30){//取消通知
                        MultiMsgPresenter.robotCancelReqRefresh(context, finalAttachment.getId(), finalAttachment.getWaybillNo(), type + "", YtoNimCache.getAccount(), finalNick, message.getSessionId(), (success, error) -> {
                            if(!success){
                                showErrorDialog(error);
                                dialog.dismiss();
                            }else{
                                ToastUtils.showShortToast(context, error);
                                dialog.dismiss();
                            }
                        });
                    }else if(type == 4){//虚假已签
                        MultiMsgPresenter.robotFalseReportReqRefresh(context, finalAttachment.getId(), finalAttachment.getWaybillNo(), type + "", YtoNimCache.getAccount(), finalNick, message.getSessionId(), (success, error) -> {
                            if(!success){
                                showErrorDialog(error);
                                dialog.dismiss();
                            }else{
                                ToastUtils.showShortToast(context, error);
                                dialog.dismiss();
                            }
                        });
                    }
                }
            });
            dialog.show();
        }
    }

    /**
     * Hides the soft keyboard through the view's application window token, and only while the
     * input method is active.
     */
    private void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager)view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
    }

    /**
     * An empty or null error falls back to a generic failure text. Any error dialog already open
     * is closed first, then a new one is built whose two button listeners only dismiss it.
     */
    private void showErrorDialog(String error){

        String content = error;
        if(TextUtils.isEmpty(error)){
            content = "请求失败";
        }
        dismiss();
        alertDialogSimpleCommon = new AlertDialogSimpleCommon(context)
                .builder("", content, "", "确定");
        alertDialogSimpleCommon.setCancelable(true);
        alertDialogSimpleCommon.setCanceledOnTouchOutside(false);
        alertDialogSimpleCommon.setNegativeButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialogSimpleCommon.dismiss();
            }
        });
        alertDialogSimpleCommon.setPositiveButton(YtoNimCache.getThemeColor(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialogSimpleCommon.dismiss();
            }
        });
        alertDialogSimpleCommon.show();

    }

    /**
     * Closes the tracked error dialog and clears the field, so a later call does nothing.
     */
    private void dismiss(){
        if(alertDialogSimpleCommon != null){
            alertDialogSimpleCommon.dismiss();
            alertDialogSimpleCommon = null;
        }
    }


    @Override
    public int leftBackground() {
        // Messages from an account that CommonUtil.isRobotKhgj accepts get a separate left
        // background; all others use the default one.
        if(CommonUtil.isRobotKhgj(message.getFromAccount())){
            return NimUIKitImpl.getOptions().messageLeftZiBackground;
        }
        return NimUIKitImpl.getOptions().messageLeftBackground;
    }

    @Override
    public int rightBackground() {
        return NimUIKitImpl.getOptions().messageRightBackground;
    }

}
