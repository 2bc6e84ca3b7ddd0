/*
 * Shows the middle group of home menu entries with an icon, a title and a count, and acts on a tap
 * only when the entry's isOpen flag is set. An open entry with isRedirect opens
 * BridgeWebViewActivity, with the user id, token, group id and mobile appended to its redirect
 * URL. Other open entries open OrderBalanceSearchActivity, and closed entries ignore the tap. Data
 * arrives through setList and the base adapter's setData.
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
import com.talnelin.customermanager.entity.HomeMenuList;
import com.talnelin.customermanager.ui.activity.BridgeWebViewActivity;
import com.talnelin.customermanager.ui.activity.OrderBalanceSearchActivity;
import com.talnelin.customermanager.ui.common.MyRecyclerViewAdapter;
import com.talnelin.nim.R;

import app.image.ImageLoader;

import java.util.List;

public class HomeMiddleMenuAdapter extends MyRecyclerViewAdapter<HomeMenuList.Menu> {

    public HomeMiddleMenuAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public HomeMiddleMenuViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new HomeMiddleMenuViewHolder();
    }

    public void setList(List<HomeMenuList.Menu> list) {
        setData(list);
    }

    public final class HomeMiddleMenuViewHolder extends ViewHolder {
        public final AppCompatImageView iconView;
        public final AppCompatTextView titleView;
        public final AppCompatTextView countView;
        public final AppCompatTextView dateView;

        public HomeMiddleMenuViewHolder() {
            super(2131493144);
            iconView = findViewById(2131296941);
            titleView = findViewById(2131298080);
            countView = findViewById(2131298115);
            dateView = findViewById(R.id.tv_date);
        }

        @Override
        public void onBindView(int position) {

            // Bind data
            HomeMenuList.Menu menu = getItem(position);
            // The icon and title are set again on every bind, so a recycled row never keeps the
            // previous entry's values.
            ImageLoader.with(getContext()).load(menu.getImageFullUrl()).into(iconView);
            titleView.setText(menu.getMenuName());
            // The count is also set on every bind, so it always belongs to the entry at this
            // position.
            countView.setText(menu.getCountValue());

            // Click event
            getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The group id is empty when no organisation is set, so the query still
                    // carries the groupId key.
                    String groupId = "";
                    if(CMApplication.getInstance().getOrganize() != null) {
                        groupId = CMApplication.getInstance().getOrganize().getGroupId();
                    }
                    // Example: redirect URL R, user 7, token T, group G and mobile M give
                    // R?userCode=7&token=T&groupId=G&phone=M.
                    String url = menu.getRedirectFullUrl() + "?userCode=" + CMApplication.getInstance().getUserInfo().getUserId()
                            + "&token=" + CMApplication.getInstance().getUserInfo().getToken()
                            + "&groupId=" + groupId
                            + "&phone=" + CMApplication.getInstance().getUserInfo().getMobile();

                    // The user info calls above run before this check, so user info must be
                    // present even when a closed entry is tapped. A closed entry stays clickable
                    // but does nothing.
                    if (menu.isOpen()) {
                        if (menu.isRedirect()) {
                            BridgeWebViewActivity.start(getContext(), url);
                        }
                        else {
                            // Every open entry without isRedirect opens the same balance search
                            // screen, and the intent carries nothing from the entry.
                            Intent intent = new Intent(getContext(), OrderBalanceSearchActivity.class);
                            getContext().startActivity(intent);
                        }
                    }
                }
            });
        }
    }
}
