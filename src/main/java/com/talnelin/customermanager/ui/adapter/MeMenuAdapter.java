/*
 * Builds the settings menu, with an icon, a title and an optional subtitle in each row, and
 * carries out the action tied to the tapped row's code. Binding chooses the subtitle by menu code,
 * and a click routes through handleMenuItem. Depending on the code, that method opens a native
 * screen, starts an update check, opens a web page or shows a call dialog. The web pages get a URL
 * built from the menu's redirect value plus the token, user and organization data held by
 * CMApplication.
 */
package com.talnelin.customermanager.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.weldevan.base.BaseDialog;
import com.talnelin.customermanager.CMApplication;
import com.talnelin.customermanager.entity.MeMenu;
import com.talnelin.customermanager.ui.activity.ChangeOranizeActivity;
import com.talnelin.customermanager.ui.activity.CustomerCodeInfoActivity;
import com.talnelin.customermanager.ui.activity.EmployeeInfoListActivity;
import com.talnelin.customermanager.ui.activity.OrderBalanceSearchActivity;
import com.talnelin.customermanager.ui.common.CommonActivity;
import com.talnelin.customermanager.ui.common.CommonWebViewActivity;
import com.talnelin.customermanager.ui.common.MyRecyclerViewAdapter;
import com.talnelin.nim.R;

import app.dialog.ConfirmDialog;
import app.image.ImageLoader;
import app.dialog.ConfirmListener;
import app.util2.ApiConfig;
import app.util2.CommonUtil2;
import app.util2.PrefsStore;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/***
 *************************************************************************************
 * 设置菜单
 *************************************************************************************
 */
public class MeMenuAdapter extends MyRecyclerViewAdapter<MeMenu> {


    /**
     * The context must be a CommonActivity, because menu actions and the call dialog cast it to
     * that type.
     */
    public MeMenuAdapter(Context context) {
        super(context);

    }

    @NonNull
    @Override
    public MeMenuAdapter.MeMenuViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new MeMenuAdapter.MeMenuViewHolder();
    }

    public void setList(List<MeMenu> list) {
        setData(list);
    }

    public final class MeMenuViewHolder extends MyRecyclerViewAdapter.ViewHolder {

        public final View divider;
        public final AppCompatImageView iconImage;
        public final AppCompatTextView titleText;
        public final AppCompatTextView subtitleText;


        public MeMenuViewHolder() {
            super(R.layout.me_menu_me_item_view);
            divider = findViewById(R.id.divider);
            iconImage = (AppCompatImageView) findViewById(R.id.icon_image);
            titleText = (AppCompatTextView) findViewById(R.id.title_text);
            subtitleText = (AppCompatTextView) findViewById(R.id.subtitle_text);
        }

        @Override
        public void onBindView(int position) {

            // Shows the divider on every row but the last, and resets it each time because holders
            // are reused.
            if (position == getItemCount() - 1) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }

            MeMenu menu = getItem(position);
            // The icon loads from the menu's full image URL through ImageLoader, using the
            // adapter's context.
            ImageLoader.with(getContext()).load(menu.getImageFullUrl()).into(iconImage);

            titleText.setText(menu.getMenuName());
            // Only M003004 and M003007 get subtitle text: M003004 shows "V" plus the version name,
            // so version 1.2.0 shows V1.2.0, and M003007 shows the current organization's group
            // nickname. Other codes clear the subtitle.
            if ("M003004".equals(menu.getMenuCode())) {
                subtitleText.setText("V" + CommonUtil2.getVersionName(getContext()));
            } else if ("M003005".equals(menu.getMenuCode())) {
                subtitleText.setText("");
            } else if ("M003007".equals(menu.getMenuCode())) {
                // Skipped when no organization is set, so getGroupNickName is never called on
                // null.
                if (CMApplication.getInstance().getOrganize() != null)
                    subtitleText.setText(CMApplication.getInstance().getOrganize().getGroupNickName());
            } else {
                subtitleText.setText("");
            }
            // The listener is replaced on each bind and passes this row's code together with its
            // menu item.
            getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handleMenuItem(menu.getMenuCode(), menu);
                }
            });
        }
    }

    /**
     * Routes a tapped menu item by its code. M003001 to M003003 and M003007 open native screens,
     * M003004 asks the activity to check for an update with true, and later codes open web pages
     * or a dialog. Each early branch returns, so only one action runs. Callers here pass the
     * menu's own code, so the later checks on menu.getMenuCode() see the same value.
     */
    public final void handleMenuItem(String menuCode, MeMenu menu) {
        if ("M003001".equals(menuCode)) {
            ((CommonActivity) getContext()).startActivity(CustomerCodeInfoActivity.class);
            return;
        }
        if ("M003002".equals(menuCode)) {
            ((CommonActivity) getContext()).startActivity(OrderBalanceSearchActivity.class);
            return;
        }
        if ("M003003".equals(menuCode)) {
            ((CommonActivity) getContext()).startActivity(EmployeeInfoListActivity.class);
            return;
        }
        if ("M003004".equals(menuCode)) {
            ((CommonActivity) getContext()).checkVersionUpdate(true);
            return;
        }
        // The query begins with "?", so the redirect URL is expected to carry no query yet. Only
        // the token and the user id are added here.
        if ("M003005".equals(menuCode)) {
            String url = menu.getRedirectFullUrl();
            url += "?token=" + CMApplication.getInstance().getToken() + "&userCode=" + CMApplication.getInstance().getUserInfo().getUserId();
            CommonWebViewActivity.start(getContext(), url);
            return;
        }
        if ("M003006".equals(menuCode)) {
            // M003006 treats the redirect value as a path relative to ApiConfig.baseUrl and adds
            // no user parameters.
            String url = ApiConfig.baseUrl + menu.getRedirectFullUrl();
            CommonWebViewActivity.start(getContext(), url);
            return;
        }

        if ("M003007".equals(menuCode)) {
            ((CommonActivity) getContext()).startActivity(ChangeOranizeActivity.class);
            return;
        }
        if ("M003007".equals(menuCode)) {
            ((CommonActivity) getContext()).startActivity(ChangeOranizeActivity.class);
            return;
        }
        // Builds the same query as the default branch, and also saves the finished URL under
        // SMS_RECHARGE_PAGE in PrefsStore before the page opens. Without an organization, groupId
        // stays empty, giving "&groupId=&phone=...".
        if ("M003008".equals(menuCode)) {
            String url = menu.getRedirectFullUrl();
            String groupId = "";
            if (CMApplication.getInstance().getOrganize() != null) {
                groupId = CMApplication.getInstance().getOrganize().getGroupId();
            }
            url += "?token=" + CMApplication.getInstance().getToken() + "&userCode=" + CMApplication.getInstance().getUserInfo().getUserId()
                    + "&groupId=" + groupId
                    + "&phone=" + CMApplication.getInstance().getUserInfo().getMobile();
            PrefsStore.getInstance().putString("SMS_RECHARGE_PAGE", url);
            CommonWebViewActivity.start(getContext(), url);
            return;
        }
        // M003012 holds JSON in its redirect field: telInfo and timeInfo form a two-line message,
        // and telNum is the number to dial. A missing key or malformed JSON throws JSONException,
        // which is only printed, so no dialog appears.
        if ("M003012".equals(menu.getMenuCode())) {
            try {
                JSONObject jsonObject = new JSONObject(menu.getRedirectFullUrl());
                String timeInfo = jsonObject.getString("telInfo") + "\n" + jsonObject.getString("timeInfo");
                String telNum = jsonObject.getString("telNum");
                showCallDialog(menu.getMenuName(), timeInfo, telNum);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if ("M003013".equals(menu.getMenuCode())) {
            // M003013 stores the raw redirect URL in the shared ApiConfig.pageUrl. It then joins
            // its parameters with "&", so its URL must already have a query part. The value sent
            // as _token is the printer code, not the login token.
            ApiConfig.pageUrl = menu.getRedirectFullUrl();
            String url = menu.getRedirectFullUrl() + "&_token=" + CMApplication.getInstance().getPrinterCode()
                    + "&ticket_customField_145900=" + CMApplication.getInstance().getUserInfo().getMobile();
            CommonWebViewActivity.start(getContext(), url);
        } else {
            // Any other code, unknown ones included, opens its redirect URL with token, userCode,
            // groupId and phone appended after "?".
            String url = menu.getRedirectFullUrl();
            String groupId = "";
            if (CMApplication.getInstance().getOrganize() != null) {
                groupId = CMApplication.getInstance().getOrganize().getGroupId();
            }
            url += "?token=" + CMApplication.getInstance().getToken() + "&userCode=" + CMApplication.getInstance().getUserInfo().getUserId()
                    + "&groupId=" + groupId
                    + "&phone=" + CMApplication.getInstance().getUserInfo().getMobile();
            CommonWebViewActivity.start(getContext(), url);
        }

    }

    /**
     * Shows a confirm dialog titled with the menu name. Confirming opens a tel: URI with
     * ACTION_VIEW, which puts the number into the dialer without placing the call. Cancel does
     * nothing.
     */
    public final void showCallDialog(String title, String message, String phone) {
        ConfirmDialog dialog = new ConfirmDialog((CommonActivity) getContext());
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setConfirmText("拨打电话").setCancelText(getString(R.string.common_cancel)).setCallback(new ConfirmListener() {
            @Override
            public void onConfirm(BaseDialog baseDialog) {
                Intent dialIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + phone));
                getContext().startActivity(dialIntent);
            }

            @Override
            public void onCancel(BaseDialog baseDialog) {

            }
        }).show();
    }

}
