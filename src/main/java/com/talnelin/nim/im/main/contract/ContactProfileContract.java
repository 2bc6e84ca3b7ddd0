/*
 * Pairs a presenter with a view for a contact profile screen. The presenter loads and updates the
 * remark name and looks up a role by account. It reports back through the view's show callbacks,
 * its loading dialog callbacks and onError. attachView gives the presenter its view; subscribe and
 * unsubscribe bracket its work.
 */
package com.talnelin.nim.im.main.contract;

import com.talnelin.nim.im.main.bean.response.UnifiedAppResponse;

import java.util.List;

public interface ContactProfileContract {
    interface IPresenter {
        void getClientName(String userId);

        void getRoleByAccid(String account);

        void updateClientName(String nickName, String userId);

        void subscribe();

        void unsubscribe();

        void attachView(IView view);
    }

    interface IView {
        void showClientName(List<UnifiedAppResponse.DataBean.ResultBean.NickListBean> nickList, String userId);

        void showLoadingDialog();

        void closeLoadingDialog();

        void showRoleName(String roleName);

        void onError(String msg);

        void updateClientName(String userId, String nickName, String msg);
    }
}
