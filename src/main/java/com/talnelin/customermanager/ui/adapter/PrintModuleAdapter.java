/*
 * Builds the print menu from MeMenu entries, loading each icon from its full image URL and showing
 * the menu name. On a tap, a redirect menu opens its URL in CommonWebViewActivity with the current
 * token and user id added as query parameters. A non-redirect menu maps its menu code to a native
 * screen, and codes without a branch do nothing. Three of the native branches cast getContext() to
 * CommonActivity, so the context must be one for those menus.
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
import com.talnelin.customermanager.entity.MeMenu;
import com.talnelin.customermanager.ui.activity.PickUpOrderActivity;
import com.talnelin.customermanager.ui.activity.PrintSettingActivity;
import com.talnelin.customermanager.ui.activity.printv2.ElectronicBillActivity;
import com.talnelin.customermanager.ui.common.CommonActivity;
import com.talnelin.customermanager.ui.common.CommonWebViewActivity;
import com.talnelin.customermanager.ui.common.MyRecyclerViewAdapter;
import app.image.ImageLoader;
import com.talnelin.printer.widget.bluetooth.BluetoothSettingActivity;

import java.util.List;

public class PrintModuleAdapter extends MyRecyclerViewAdapter<MeMenu> {

    public PrintModuleAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PrintModuleViewHolder();
    }

    public void setList(List<MeMenu> list) {
        setData(list);
    }

    public final class PrintModuleViewHolder extends ViewHolder {

        public final AppCompatImageView iconView;
        public final AppCompatTextView nameText;

        public PrintModuleViewHolder() {
            super(R.layout.adapter_item_print_my);
            iconView = findViewById(R.id.item_print_tv_img);
            nameText = findViewById(R.id.item_print_tv_text);
        }

        @Override
        public void onBindView(int position) {
            MeMenu menu = getItem(position);
            // The image is loaded by URL on every bind, so a recycled holder is pointed at the new
            // menu's icon.
            ImageLoader.with(getContext()).load(menu.getImageFullUrl()).into(iconView);
            nameText.setText(menu.getMenuName());

            getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (menu.isRedirect()) {
                        // The token and user id are read from the application singleton at tap
                        // time, not bind time, so the values sent are the ones current at the
                        // moment of the tap. A URL ending in /page becomes
                        // /page?token=T&userCode=U.
                        String redirectUrl = menu.getRedirectFullUrl() + "?token=" + CMApplication.getInstance().getToken() +
                                "&userCode=" + CMApplication.getInstance().getUserInfo().getUserId();
                        CommonWebViewActivity.start(getContext(), redirectUrl);
                    } else {
                        // Putting the constant first keeps a null menu code from throwing; such a
                        // menu simply matches no branch and the tap does nothing.
                        if ("P004001".equals(menu.getMenuCode())) {
                            // This branch builds an Intent from the clicked view's own context, so
                            // unlike the branches below it does not need the context to be a
                            // CommonActivity.
                            Intent intent = new Intent(v.getContext(), BluetoothSettingActivity.class);
                            v.getContext().startActivity(intent);
                        } else if ("P004002".equals(menu.getMenuCode())) {
                            ((CommonActivity) getContext()).startActivity(ElectronicBillActivity.class);
                        } else if ("P004007".equals(menu.getMenuCode())) {
                            ((CommonActivity) getContext()).startActivity(PickUpOrderActivity.class);
                        } else if ("P004004".equals(menu.getMenuCode())) {
                            ((CommonActivity) getContext()).startActivity(PrintSettingActivity.class);
                        }
                    }
                }
            });
        }
    }
}
