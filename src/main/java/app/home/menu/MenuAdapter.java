/*
 * Binds home-screen menu entries to recycler rows, showing each menu's image and name and making
 * the row open a web view or the order search screen when tapped. Binding also writes one menu's
 * redirect URL into the application singleton through setJwtToken. The click handler reads user,
 * token and organization state from the CMApplication singleton when the tap happens, not at bind
 * time, so it always uses the current login.
 */
package app.home.menu;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talnelin.customermanager.CMApplication;
import com.talnelin.customermanager.R;
import com.talnelin.customermanager.entity.HomeMenuList;
import com.talnelin.customermanager.ui.activity.BridgeWebViewActivity;
import com.talnelin.customermanager.ui.activity.SearchOrderActivity;
import com.talnelin.customermanager.ui.activity.creditpay.CreditPaymentWebViewActivity;

import lib.adapter.BaseRecyclerAdapter;
import app.image.ImageLoader;

import java.util.List;

public class MenuAdapter extends BaseRecyclerAdapter<HomeMenuList.Menu> {
    public Context context;

    public MenuAdapter(Context context, int layoutResId, @Nullable List<HomeMenuList.Menu> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    public void convert(View itemView, int position, HomeMenuList.Menu item) {
        ImageView image = itemView.findViewById(R.id.menu_image);
        TextView tvMenuName = itemView.findViewById(R.id.menu_name);
        ImageLoader.with(itemView.getContext()).load(item.getImageFullUrl()).into(image);
        tvMenuName.setText(item.getMenuName());

        // Runs on every bind, so the stored token is rewritten each time this row scrolls into
        // view.
        if ("F001004".equals(item.getMenuCode())) {
            CMApplication.getInstance().setJwtToken(item.getRedirectFullUrl());
        }

        itemView.setOnClickListener(view -> {
            // Stays empty when no organization is set, so the query still carries groupId, just
            // with an empty value.
            String groupId = "";
            if (CMApplication.getInstance().getOrganize() != null) {
                groupId = CMApplication.getInstance().getOrganize().getGroupId();
            }
            // The generic web view gets this full query; the F001020 branch below builds its own
            // URL carrying only the application token.
            String urls = item.getRedirectFullUrl() + "?userCode=" + CMApplication.getInstance().getUserInfo().getUserId() + "&token=" + CMApplication.getInstance().getUserInfo().getToken() + "&groupId=" + groupId + "&phone=" + CMApplication.getInstance().getUserInfo().getMobile();
            if (item.isRedirect()) {
                //跳转
                if ("F001020".equals(item.getMenuCode())) {//菜单地址编码为:F001020的菜单要走单独的逻辑
                    String url = item.getRedirectFullUrl() + "?token=" + CMApplication.getInstance().getToken();
                    CreditPaymentWebViewActivity.start(itemView.getContext(), url);
                } else {

                    BridgeWebViewActivity.start(itemView.getContext(), urls);
                }
            } else {
                // Every menu that does not redirect opens the order search screen, whatever its
                // code.
                Intent intent = new Intent(itemView.getContext(), SearchOrderActivity.class);
                itemView.getContext().startActivity(intent);
            }
        });
    }
}
