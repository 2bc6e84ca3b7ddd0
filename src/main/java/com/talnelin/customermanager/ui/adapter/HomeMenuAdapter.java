/*
 * Shows home menu entries as an icon and a title, and opens an entry when it is tapped. A tapped
 * entry with isRedirect set opens its redirect URL in BridgeWebViewActivity, with the user's id,
 * token, group id and mobile appended as query parameters. Any other entry opens
 * SearchOrderActivity. Binding also has a side effect: the entry with menu code F001004 stores its
 * redirect URL as the application's JWT token.
 */
package com.talnelin.customermanager.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.talnelin.customermanager.CMApplication;
import com.talnelin.nim.R;
import com.talnelin.customermanager.entity.HomeMenuList;
import com.talnelin.customermanager.ui.activity.BridgeWebViewActivity;
import com.talnelin.customermanager.ui.activity.SearchOrderActivity;
import com.talnelin.customermanager.ui.common.MyRecyclerViewAdapter;

import app.image.ImageLoader;

import java.util.List;

public class HomeMenuAdapter extends MyRecyclerViewAdapter<HomeMenuList.Menu> {

    public HomeMenuAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public HomeMenuViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new HomeMenuViewHolder();
    }

    public void setList(List<HomeMenuList.Menu> list) {
        setData(list);
    }

    public final class HomeMenuViewHolder extends ViewHolder {
        public final AppCompatImageView iconView;
        public final AppCompatTextView titleView;

        public HomeMenuViewHolder() {
            super(2131493143);
            iconView = findViewById(2131296940);
            titleView = findViewById(R.id.tv_title);
        }

        @Override
        public void onBindView(int position) {

            // Bind data
            HomeMenuList.Menu menu = getItem(position);
            // ImageLoader fills the icon on every bind, so a recycled row takes the current
            // entry's image.
            ImageLoader.with(getContext()).load(menu.getImageFullUrl()).into(iconView);
            titleView.setText(menu.getMenuName());

            // This runs on every bind of that entry, so the token is written again each time the
            // row is bound. If no entry has that code, this code never sets the token.
            if("F001004".equals(menu.getMenuCode())){
                CMApplication app = CMApplication.getInstance();
                app.setJwtToken(menu.getRedirectFullUrl());
            }

            getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The group id falls back to an empty string when no organisation is set, so
                    // the query keeps the groupId key with an empty value.
                    String groupId = "";
                    if(CMApplication.getInstance().getOrganize() != null) {
                        groupId = CMApplication.getInstance().getOrganize().getGroupId();
                    }
                    // Example: redirect URL R, user 7, token T, no organisation and mobile M give
                    // R?userCode=7&token=T&groupId=&phone=M. The values are appended as they are.
                    String url = menu.getRedirectFullUrl() + "?userCode=" + CMApplication.getInstance().getUserInfo().getUserId()
                            + "&token=" + CMApplication.getInstance().getUserInfo().getToken()
                            + "&groupId=" + groupId
                            + "&phone=" + CMApplication.getInstance().getUserInfo().getMobile();

                    // The URL is built before this check even when it is not used, so user info
                    // must be present for every tap. Every entry without isRedirect goes to order
                    // search, whatever its code.
                    if (menu.isRedirect()) {
                        BridgeWebViewActivity.start(getContext(), url);
                    }
                    else {
                        Intent intent = new Intent(getContext(), SearchOrderActivity.class);
                        getContext().startActivity(intent);
                    }
                }
            });
        }
    }
}
