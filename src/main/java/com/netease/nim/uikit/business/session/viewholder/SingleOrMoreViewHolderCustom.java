/*
 * Binds a card that lists title and content pairs from the attachment. It may add a trailer row
 * with the total count when the list is shorter than that count, and an action button. Each title
 * and content string goes through MoonUtil.replaceYtoBill, and tapping either one opens a
 * BottomPopDialog when BillUtil.isBill accepts the returned string. The button appears only for
 * channels the attachment lists, and its tap passes the attachment's append value to the
 * registered CommonCallback.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.business.session.extension.attachment.SingleOrMoreAttachment;
import com.netease.nim.uikit.business.session.extension.attachment.SingleOrMoreList;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nim.uikit.support.dialog.BottomPopDialog;

import app.util.bill.core.BillUtil;

public class SingleOrMoreViewHolderCustom extends MsgViewHolderBase {

    private LinearLayout ll_root;

    /**
     * Holds the generated rows; it is cleared on each bind so a reused holder does not pile up
     * rows from earlier messages.
     */
    private LinearLayout ll_add;

    private TextView tv_to;

    /**
     * Separator whose visibility depends on both the button and the trailer row.
     */
    private View viewWai;

    public SingleOrMoreViewHolderCustom(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindContentView() {
        try {
            SingleOrMoreAttachment customSingleormoreAttachment = null;
            if (message.getAttachment() instanceof SingleOrMoreAttachment) {
                customSingleormoreAttachment = (SingleOrMoreAttachment) message.getAttachment();
            }

            if (customSingleormoreAttachment == null) {
                ll_root.setVisibility(View.GONE);
                return;
            } else {
                ll_root.setVisibility(View.VISIBLE);
            }

            ll_root.setOnClickListener(v -> onItemClick());

            ll_root.setOnLongClickListener(longClickListener);
            // 先移除所有的子项目
            ll_add.removeAllViews();

            // Set when the count trailer row is added, and it decides below whether viewWai is
            // hidden.
            boolean ddd = false;
            if (customSingleormoreAttachment.getContentList() != null) {
                for (int i = 0; i < customSingleormoreAttachment.getContentList().size(); i++) {
                    View view = null;
                    view = LayoutInflater.from(context).inflate(R.layout.nim_singleormore_item_custom_view, null);

                    view.setOnLongClickListener(longClickListener);

                    TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
                    TextView tv_content = (TextView) view.findViewById(R.id.tv_content);

                    String title = customSingleormoreAttachment.getContentList().get(i).getTitle();
                    String content2 = customSingleormoreAttachment.getContentList().get(i).getContent();

                    // replaceYtoBill receives tv_title as well as the text, and its returned
                    // string, not the raw title, is what the click handler captures and tests.
                    String title2 = MoonUtil.replaceYtoBill(context, title, tv_title);

                    // A tap opens the bill dialog only when the captured string passes
                    // BillUtil.isBill; otherwise it does nothing.
                    tv_title.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 点击事件
                            if (BillUtil.isBill(title2)) {
                                new BottomPopDialog(SingleOrMoreViewHolderCustom.this.view.getContext(), title2).showBottomDialog();
                            }
                        }
                    });

                    tv_title.setOnLongClickListener(longClickListener);

                    // The content string follows the same path as the title: the returned string
                    // is captured for the dialog check.
                    String content3 = MoonUtil.replaceYtoBill(context, content2, tv_content);

                    tv_content.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 点击事件
                            if (BillUtil.isBill(content3)) {
                                new BottomPopDialog(SingleOrMoreViewHolderCustom.this.view.getContext(), content3).showBottomDialog();
                            }
                        }
                    });

                    tv_content.setOnLongClickListener(longClickListener);
                    ll_add.addView(view);

                }

                // For example, a count of 5 with 3 listed items adds one trailer row showing "5",
                // while a count of 3 with 3 items adds none. This is skipped entirely when the
                // content list is null.
                if (customSingleormoreAttachment.getCount() > customSingleormoreAttachment.getContentList().size()) {
                    ddd = true;
                    View view = null;
                    view = LayoutInflater.from(context).inflate(R.layout.nim_singleormore_item_custom_view_ddd, null);

                    TextView tv2 = (TextView) view.findViewById(R.id.tv2);
                    tv2.setText(customSingleormoreAttachment.getCount() + "");

                    view.setOnLongClickListener(longClickListener);
                    ll_add.addView(view);
                }
            }

            // The button title is set even when the button ends up hidden.
            tv_to.setText(customSingleormoreAttachment.getShowButtonTitle());

            // With the current channel listed, the button shows, together with the separator
            // unless the trailer row was added. If the channel is missing or the list is null,
            // both are hidden.
            if (customSingleormoreAttachment.getShowButtonChannels() != null && customSingleormoreAttachment.getShowButtonChannels().contains(YtoNimCache.getChannel())) {
                tv_to.setVisibility(View.VISIBLE);
                if (ddd) {
                    viewWai.setVisibility(View.GONE);
                } else {
                    viewWai.setVisibility(View.VISIBLE);
                }
            } else {
                tv_to.setVisibility(View.GONE);
                viewWai.setVisibility(View.GONE);
            }

            final SingleOrMoreAttachment finalCustomSingleormoreAttachment = customSingleormoreAttachment;
            tv_to.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When no CommonCallback is registered, the tap only logs.
                    Log.i("TTT", "SingleOrMoreViewHolderCustom onClick:" + finalCustomSingleormoreAttachment.getAppend());
                    if (CommonUtil.getCommonCallback() != null) {
                        CommonUtil.getCommonCallback().ClickBtnCallback(finalCustomSingleormoreAttachment.getAppend());
                    }
                }
            });
            tv_to.setOnLongClickListener(longClickListener);
        } catch (Exception e) {
            // Any exception while binding is printed, and the rows added before it remain.
            e.printStackTrace();
        }
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_singleormore_item_custom;
    }

    @Override
    public void inflateContentView() {
        ll_root = (LinearLayout) findViewById(R.id.ll_root);
        ll_add = (LinearLayout) findViewById(R.id.ll_add);
        tv_to = (TextView) findViewById(R.id.tv_to);
        viewWai = findViewById(R.id.viewWai);
    }

    @Override
    public int leftBackground() {
        // Messages from accounts that CommonUtil.isRobotKhgj accepts get the alternative left
        // background; the right background is the same for all messages.
        if (CommonUtil.isRobotKhgj(message.getFromAccount())) {
            return NimUIKitImpl.getOptions().messageLeftZiBackground;
        }

        return NimUIKitImpl.getOptions().messageLeftBackground;
    }

    @Override
    public int rightBackground() {
        return NimUIKitImpl.getOptions().messageRightBackground;
    }

    /**
     * The host implements this to receive the button's append string; the button calls
     * ClickBtnCallback on whatever CommonUtil.getCommonCallback returns.
     */
    public interface CommonCallback {
        void ClickBtnCallback(String append);
    }
}
