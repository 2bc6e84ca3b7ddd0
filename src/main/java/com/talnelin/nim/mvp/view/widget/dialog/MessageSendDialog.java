/*
 * A confirmation dialog that lists message targets and previews content, with cancel and confirm
 * buttons. Callers set the content kind and layout mode through the chainable setters before
 * show(), because onCreate reads them once while it inflates the layout and fills the views. The
 * target list comes through the constructor. One target is shown with name, role and avatar;
 * several are shown in a GridView through GridViewMessageAdapter. The preview text or image comes
 * from the shared ContactCommonData that ContactsTextUtil holds. Either button calls the matching
 * listener method, if one is set, and then dismisses the dialog.
 */
package com.talnelin.nim.mvp.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.vo.MessageEntity;
import com.netease.nim.uikit.util.ViewParamsUtils;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.talnelin.nim.R;
import com.talnelin.nim.im.session.viewmode.ContactCommonData;
import com.talnelin.nim.im.session.viewmode.ContactsTextUtil;
import com.talnelin.nim.mvp.view.adapter.GridViewMessageAdapter;
import com.talnelin.nim.mvp.view.widget.RoundRectCornerImageView;

import java.util.List;

public class MessageSendDialog extends Dialog {
    private OnClickListener onClickListener;
    public String Title;
    public Bitmap ImgTextBt = null;
    public String ImgText;
    public String Url;
    /**
     * Any value not in the list leaves both content views as the layout defines them.
     */
    public int isImgTextLayout = 0; //0文本 1图片 2链接 3图片路径 4文件 5视频 20分享消息
    public int isLayout = 0; //0单个 其他多个

    private Context mContext;
    private List<MessageEntity> dataList;

    public RelativeLayout rl_message_number;
    public GridView gv_message_number;
    public TextView tv_message_content;
    public RoundRectCornerImageView iv_message_content;
    public TextView tv_message_cancel;
    public TextView tv_message_confirm;
    public TextView tv_head;
    public HeadImageView iv_head;
    public TextView tv_contacts_role, tv_message_name;


    /**
     * Uses the BottomDialog style; the list is kept by reference, so changes made to it before
     * onCreate show up in the dialog.
     */
    public MessageSendDialog(@NonNull Context context, List<MessageEntity> listList) {
        super(context, R.style.BottomDialog);
        mContext = context;
        dataList = listList;
    }

    public MessageSendDialog(@NonNull Context context, int themeResId, List<MessageEntity> listList) {
        super(context, themeResId);
        mContext = context;
        dataList = listList;
    }

    public MessageSendDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener, List<MessageEntity> listList) {
        super(context, cancelable, cancelListener);
        mContext = context;
        dataList = listList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.dialog_message_send_item, null);
        setContentView(view);
        initView(view);
        initLister();
    }

    public MessageSendDialog setImgText(String str) {
        ImgText = str;
        return this;
    }

    public MessageSendDialog setImgTextBt(Bitmap b) {
        ImgTextBt = b;
        return this;
    }

    public MessageSendDialog setTitle(String str) {
        Title = str;
        return this;
    }

    public MessageSendDialog setUrl(String str) {
        Url = str;
        return this;
    }

    /**
     * Read only in onCreate, so a value set after the first show changes nothing on screen; a null
     * argument throws on unboxing.
     */
    public MessageSendDialog setImgTextLayout(Integer img) {
        isImgTextLayout = img;
        return this;
    }

    /**
     * Like setImgTextLayout, this takes effect only before the first show, and a null argument
     * throws on unboxing.
     */
    public MessageSendDialog setLayoutWhat(Integer layout) {
        isLayout = layout;
        return this;
    }

    private void initLister() {
        CustomOnClickListener customOnClickListener = new CustomOnClickListener();

        tv_message_cancel.setOnClickListener(customOnClickListener);
        tv_message_confirm.setOnClickListener(customOnClickListener);
    }

    private void initView(View view) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Width is the screen width minus 30dp, e.g. 1080px at density 3 gives 1080 - 90 = 990px.
        params.width = view.getResources().getDisplayMetrics().widthPixels - dip2px(mContext, 30);
        view.setLayoutParams(params);
        getWindow().setGravity(Gravity.CENTER);
        rl_message_number = (RelativeLayout) findViewById(R.id.rl_message_number);
        gv_message_number = (GridView) findViewById(R.id.gv_message_number);
        tv_message_content = (TextView) findViewById(R.id.tv_message_content);
        iv_message_content = (RoundRectCornerImageView) findViewById(R.id.iv_message_content);
        tv_message_cancel = (TextView) findViewById(R.id.tv_message_cancel);
        tv_message_confirm = (TextView) findViewById(R.id.tv_message_confirm);

        tv_head = (TextView) findViewById(R.id.tv_head);
        iv_head = (HeadImageView) findViewById(R.id.iv_head);
        tv_contacts_role = (TextView) findViewById(R.id.tv_contacts_role);
        tv_message_name = (TextView) findViewById(R.id.tv_message_name);
        if (isLayout == 0) {
            rl_message_number.setVisibility(View.VISIBLE);
            gv_message_number.setVisibility(View.GONE);
            // With a null or empty list, the single-target header keeps its layout defaults.
            if (dataList != null && dataList.size() > 0) {
                String roleName = "";
                // Single mode shows only the first entry.
                MessageEntity o = dataList.get(0);
                String user = o.getUserName();
                // A P2P target shows its department as a "-Dept" suffix, or nothing when that is
                // empty. A team target hides the text avatar, shows the image avatar and shows its
                // member count in parentheses, e.g. "(12)".
                if (o.getSessionType() == SessionTypeEnum.P2P) {
                    roleName = !TextUtils.isEmpty(o.getDepartName()) ? "-" + o.getDepartName() : "";
                    tv_contacts_role.setText(roleName);
                } else if (o.getSessionType() == SessionTypeEnum.Team) {
                    tv_head.setVisibility(View.GONE);
                    iv_head.setVisibility(View.VISIBLE);
                    tv_contacts_role.setText("(" + o.getUserList().size() + ")");

                }
                if (!TextUtils.isEmpty(user)) {
                    tv_message_name.setText(user);
                }
                // The avatar is filled for every session type and sized from iv_head's width.
                ContactsTextUtil.getInstance().setProfilePic(ViewParamsUtils.getWidthDp(iv_head), iv_head, tv_head, o);
            }
        } else {
            rl_message_number.setVisibility(View.GONE);
            gv_message_number.setVisibility(View.VISIBLE);
            GridViewMessageAdapter adapter = new GridViewMessageAdapter(mContext, dataList);
            gv_message_number.setAdapter(adapter);
        }

        // Every branch below takes its preview from this shared data, except type 5, which shows a
        // fixed label.
        ContactCommonData contactCommonData = ContactsTextUtil.getInstance().getCommonData();

        if (isImgTextLayout == 0) {
            tv_message_content.setVisibility(View.VISIBLE);
            iv_message_content.setVisibility(View.GONE);
            if (contactCommonData != null) {
                // For the text type, a forward URL means a link: show the link label plus the
                // title, or empty text when there is no title; without a URL, show the forward
                // text.
                if (!TextUtils.isEmpty(contactCommonData.getForwardUrl())) {
                    tv_message_content.setText(!TextUtils.isEmpty(contactCommonData.getForwardTitle()) ? "【链接】" + contactCommonData.getForwardTitle() : "");
                } else {
                    tv_message_content.setText(!TextUtils.isEmpty(contactCommonData.getForwardText()) ? contactCommonData.getForwardText() : "");
                }
            }
        } else if (isImgTextLayout == 1) {
            tv_message_content.setVisibility(View.GONE);
            iv_message_content.setVisibility(View.VISIBLE);
            if (contactCommonData != null && contactCommonData.getForwardImg() != null) {
                iv_message_content.setImageBitmap(contactCommonData.getForwardImg());
            }
        } else if (isImgTextLayout == 2) {
            tv_message_content.setVisibility(View.VISIBLE);
            iv_message_content.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(contactCommonData.getForwardUrl())) {
                // When a title exists it is joined to the URL with one space, e.g. title "Docs"
                // gives "Docs " followed by the URL; otherwise the URL alone is shown.
                tv_message_content.setText(!TextUtils.isEmpty(contactCommonData.getForwardTitle()) ? contactCommonData.getForwardTitle() + " " + contactCommonData.getForwardUrl() : contactCommonData.getForwardUrl());
            }
        } else if (isImgTextLayout == 3) {
            tv_message_content.setVisibility(View.GONE);
            iv_message_content.setVisibility(View.VISIBLE);
            // Type 3 treats the forward URL as a local file path; decodeFile returns null for a
            // file it can't decode, which leaves the image empty, and the catch prints any
            // exception thrown.
            try {
                if (contactCommonData != null && contactCommonData.getForwardUrl() != null) {
                    iv_message_content.setImageBitmap(BitmapFactory.decodeFile(contactCommonData.getForwardUrl()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (isImgTextLayout == 4) {
            tv_message_content.setVisibility(View.VISIBLE);
            iv_message_content.setVisibility(View.GONE);
            if (contactCommonData != null && !TextUtils.isEmpty(contactCommonData.getForwardUrl())) {
                // Shows the file label with the title, or the label alone when there is no title;
                // with no URL, the text keeps its layout default.
                tv_message_content.setText(!TextUtils.isEmpty(contactCommonData.getForwardTitle()) ? "【文件】" + contactCommonData.getForwardTitle() : "【文件】");
            }
        } else if (isImgTextLayout == 5) {
            tv_message_content.setVisibility(View.VISIBLE);
            iv_message_content.setVisibility(View.GONE);
            tv_message_content.setText("【视频】");
        } else if (isImgTextLayout == 20) {
            tv_message_content.setVisibility(View.VISIBLE);
            iv_message_content.setVisibility(View.GONE);
            if (contactCommonData.getShareMsgAttachment() != null) {
                // Share content type 1 gets the link label before the title; any other type, or no
                // attachment, shows the bare title.
                if (contactCommonData.getShareMsgAttachment().getShareContentType() == 1) {
                    tv_message_content.setText("【链接】 " + contactCommonData.getForwardTitle());
                } else {
                    tv_message_content.setText(contactCommonData.getForwardTitle());
                }
            } else {
                tv_message_content.setText(contactCommonData.getForwardTitle());
            }
        }

        // The count appears only for two or more targets, e.g. three targets show the send label
        // followed by "(3)".
        if (dataList != null && dataList.size() > 1) {
            tv_message_confirm.setText("发送 (" + dataList.size() + ")");
        } else {
            tv_message_confirm.setText("发送");
        }
    }

    /**
     * Button callbacks, each given the clicked view; the dialog dismisses itself after either one
     * runs.
     */
    public interface OnClickListener {

        void doCancel(View view);

        void doConfirm(View view);
    }


    /**
     * Can be set or replaced even after show, because the click handler reads this field on each
     * click.
     */
    public MessageSendDialog setButtonClick(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    /**
     * Converts dp to pixels, rounding to nearest: 30dp at density 2.75 is 82.5 + 0.5 = 83px.
     */
    private int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public class CustomOnClickListener implements View.OnClickListener {

        private CustomOnClickListener() {
        }

        @Override
        public void onClick(View v) {
            if (onClickListener != null) {
                switch (v.getId()) {
                    case R.id.tv_message_cancel:
                        onClickListener.doCancel(v);
                        break;
                    case R.id.tv_message_confirm:
                        onClickListener.doConfirm(v);
                        break;
                }
            }

            // Runs on every click, even when no listener is set or the id matches neither button.
            dismiss();
        }
    }
}
