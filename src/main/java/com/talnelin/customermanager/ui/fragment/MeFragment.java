/*
 * Shows the signed-in user's profile page inside HomeActivity. Each onResume starts Umeng page
 * tracking and requests fresh user info; a successful reply is stored on CMApplication, and
 * initData then runs again to fill the name, masked mobile and version labels. initData reads only
 * the UserInfo held by the application, so it shows whatever the last successful request stored,
 * and sets only the version label when none is stored. Taps on the bound rows all arrive in
 * onClick, which opens another activity or a web page, or asks the host activity to check for
 * updates or confirm logout.
 */
package com.talnelin.customermanager.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.talnelin.customermanager.CMApplication;
import com.talnelin.customermanager.entity.RequestParameter;
import com.talnelin.customermanager.entity.UserInfo;
import com.talnelin.customermanager.entity.requestentity.RequestCommonGroupIdParameter;
import com.talnelin.customermanager.ui.activity.ChangeOranizeActivity;
import com.talnelin.customermanager.ui.activity.CustomerCodeInfoActivity;
import com.talnelin.customermanager.ui.activity.EmployeeManagerEntryActivity;
import com.talnelin.customermanager.ui.activity.HomeActivity;
import com.talnelin.customermanager.ui.activity.OrderBalanceSearchActivity;
import com.talnelin.customermanager.ui.activity.PersonInfoActivity;
import com.talnelin.customermanager.ui.common.CommonWebViewActivity;
import com.talnelin.customermanager.ui.common.MyLazyFragment;
import com.talnelin.nim.R;

import app.network.RequestCallback2;
import app.network.HttpClient;
import app.util2.ApiConfig;
import app.util2.CommonUtil2;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class MeFragment extends MyLazyFragment<HomeActivity> {
    private static final String TAG = "MeFragment";

    /**
     * These fields are assigned directly by MeFragment_ViewBinding and set back to null when it
     * unbinds.
     */
    @BindView(R.id.userName)
    public AppCompatTextView mUserName;
    @BindView(R.id.account)
    public AppCompatTextView mAccount;
    @BindView(R.id.personInfo)
    public LinearLayout mPersonInfo;
    @BindView(R.id.realNameAuth)
    public LinearLayout mRealNameAuth;
    @BindView(R.id.orderSearch)
    public LinearLayout mOrderSearch;
    @BindView(R.id.inviteUser)
    public LinearLayout mInviteUser;
    @BindView(R.id.customerCode)
    public LinearLayout mCustomerCode;
    @BindView(R.id.vsersionUpdate)
    public LinearLayout mVsersionUpdate;
    @BindView(R.id.versionName)
    public AppCompatTextView mVersionName;
    @BindView(R.id.aboutUs)
    public LinearLayout mAboutUs;
    @BindView(R.id.loginOut)
    public AppCompatButton mLoginOut;

    /**
     * Holds the UserInfo that initData last read from CMApplication. The success callback uses its
     * own local of the same name, and the screen always reads back through the application.
     */
    private UserInfo userInfo;

    //页面名称，用于统计，请使用唯一标识命名
    private final String mPageName = "MeFragment--我的";

    public static MeFragment newInstance() {
        return new MeFragment();
    }

    /**
     * Sends the current organization's group id when an organization is set; with none, the
     * parameter goes out with groupId unset. The parameter is turned into a string by
     * CommonUtil2.toBase64Json and sent as the encrypt text of a RequestParameter.
     */
    private void updateUserInfo() {
        RequestCommonGroupIdParameter parameter = new RequestCommonGroupIdParameter();
        if(CMApplication.getInstance().getOrganize() != null){
            parameter.setGroupId(CMApplication.getInstance().getOrganize().getGroupId());
        }

        RequestParameter parameter2 = new RequestParameter();
        parameter2.setEncryptText(CommonUtil2.toBase64Json(parameter));
        Call<ResponseBody> call = HttpClient.getInstance().getApi().getUserInfo(parameter2);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void success(String msg, String data) {
                // On success the data string is parsed as a UserInfo and stored on the application
                // so other screens share it; initData then re-reads it to refresh the labels.
                UserInfo userInfo = new Gson().fromJson(data, UserInfo.class);
                CMApplication.getInstance().setUserInfo(userInfo);
                initData();
            }

            // A failure is ignored, so the labels keep what the previous initData put there.
            @Override
            public void fail(String msg, int code) {
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_me_layout;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // This is set before the null check, so the version label appears even when no user info
        // is stored. For example, version name 2.3.1 shows as V2.3.1.
        mVersionName.setText("V" + CommonUtil2.getVersionName(getAttachActivity()));
        userInfo = CMApplication.getInstance().getUserInfo();
        if (userInfo == null){
            return;
        }

        // Only an 11-character mobile is masked and shown. Any other length, or an empty value,
        // leaves the account label unchanged: 12345678901 goes through maskPhone, while 12345 is
        // skipped.
        if (!TextUtils.isEmpty(userInfo.getMobile()) && userInfo.getMobile().length() == 11){
            mAccount.setText(CommonUtil2.maskPhone(userInfo.getMobile()));
        }
        // Both branches set the label, so a missing or empty nickname shows the nick_name_none
        // string rather than keeping earlier text.
        if(!TextUtils.isEmpty(userInfo.getNickName())){
            mUserName.setText(userInfo.getNickName());
        }else {
            mUserName.setText(getString(R.string.nick_name_none));
        }
    }

    /**
     * Inverts whatever the superclass returns, so this page takes the opposite status bar setting
     * from the MyLazyFragment default.
     */
    @Override
    public boolean isStatusBarEnabled() {
        return !super.isStatusBarEnabled();
    }

    @OnClick({R.id.personInfo, R.id.realNameAuth, R.id.orderSearch, R.id.inviteUser, R.id.customerCode,
            R.id.vsersionUpdate, R.id.aboutUs, R.id.loginOut, R.id.tvPrinter, R.id.tvService, R.id.tvJobNmber})
    public void onClick(View view) {
        // All listed views share this one handler and are told apart by view id.
        switch (view.getId()) {
            case R.id.personInfo:
                //个人信息
                startActivity(PersonInfoActivity.class);
                break;
            case R.id.orderSearch:
                startActivity(OrderBalanceSearchActivity.class);
                break;
            case R.id.inviteUser:
                //员工管理
                startActivity(EmployeeManagerEntryActivity.class);
                break;
            case R.id.customerCode:
                startActivity(CustomerCodeInfoActivity.class);
                break;
            case R.id.vsersionUpdate:
                //版本更新
                getAttachActivity().checkVersionUpdate(true);
                break;
            // The printer code is appended to ApiConfig.webUrl as _token and the user's mobile as
            // ticket_customField_145900, joined with & and without URL encoding. With no stored
            // user the mobile part is empty, giving a URL ending in ticket_customField_145900=.
            case R.id.tvPrinter:
                UserInfo currentUser = CMApplication.getInstance().getUserInfo();
                String url = ApiConfig.webUrl + "&_token=" + CMApplication.getInstance().getPrinterCode() + "&ticket_customField_145900=" + (currentUser != null ? currentUser.getMobile() : "");
                CommonWebViewActivity.start(getAttachActivity(), url);
                break;
            // Logout does not happen here; the host activity shows a confirmation first.
            case R.id.loginOut:
                getAttachActivity().showLogoutConfirm();
                break;
            case R.id.tvService:
                startActivity(ChangeOranizeActivity.class);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page span that onResume started; both calls use mPageName, so the start and end
        // events match.
        MobclickAgent.onPageEnd(mPageName);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
        // Because this runs on every resume, coming back from any page this fragment opened
        // reloads user info; the request finishes asynchronously after onPageStart.
        updateUserInfo();
    }
}
