/*
 * Adds a list of server menus to MeFragment's Me tab. initView puts a MeMenuAdapter on the bound
 * RecyclerView. Every onResume sends a menu request for module "MINE" and the current organize's
 * group id, encoded by CommonUtil2.toBase64Json and sent through HttpClient's enqueue. A non-empty
 * reply is parsed with Gson and its own-menu list replaces the adapter's rows. A failure shows the
 * returned message as a toast.
 */
package com.talnelin.customermanager.ui.fragment;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.talnelin.customermanager.CMApplication;
import com.talnelin.customermanager.entity.MeMenuList;
import com.talnelin.customermanager.entity.RequestParameter;
import com.talnelin.customermanager.entity.requestentity.RequestMeMenuParameter;
import com.talnelin.customermanager.ui.adapter.MeMenuAdapter;
import com.talnelin.nim.R;

import app.network.HttpClient;
import app.network.RequestCallback2;
import app.util2.CommonUtil2;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * The Me tab: MeFragment's header and rows, with the server's menus of module "MINE" below them.
 */
public class NewMeFragment extends MeFragment {

    @BindView(R.id.me_menu_list)
    public RecyclerView mMenuList;

    private MeMenuAdapter menuAdapter;

    public static NewMeFragment newInstance() {
        return new NewMeFragment();
    }

    @Override
    public void initView() {
        super.initView();
        // The adapter's rows cast their context to CommonActivity, so it gets the home screen.
        menuAdapter = new MeMenuAdapter(getAttachActivity());
        mMenuList.setAdapter(menuAdapter);
    }

    @Override
    public void onResume() {
        // The request goes out on every resume, so a reply can arrive after the tab has been left
        // again.
        super.onResume();
        // The menus follow the user's role in the current organize, so they are asked again each
        // time the tab comes back (after an organize switch, for example).
        loadMeMenus();
    }

    /**
     * Loads the "MINE" menus of the current organize. A failure keeps the rows already shown.
     */
    private void loadMeMenus() {
        RequestMeMenuParameter requestMeMenuParameter = new RequestMeMenuParameter();
        // With no current organize, the request is sent without a group id.
        if (CMApplication.getInstance().getOrganize() != null) {
            requestMeMenuParameter.setGroupId(CMApplication.getInstance().getOrganize().getGroupId());
        }
        requestMeMenuParameter.setModuleId("MINE");
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setEncryptText(CommonUtil2.toBase64Json(requestMeMenuParameter));
        Call<ResponseBody> call = HttpClient.getInstance().getApi().getMeMenuList(requestParameter);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void success(String msg, String data) {
                // Empty data leaves the rows already shown in place.
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                MeMenuList meMenuList = new Gson().fromJson(data, MeMenuList.class);
                // A null result from Gson is ignored, the same as empty data.
                if (meMenuList != null) {
                    menuAdapter.setList(meMenuList.getOwnMenuList());
                }
            }

            @Override
            public void fail(String msg, int code) {
                // Failures only toast the message; the rows already shown are kept.
                toast(msg);
            }
        });
    }
}
