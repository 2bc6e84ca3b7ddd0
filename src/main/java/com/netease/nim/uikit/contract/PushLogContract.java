/*
 * MVP contract for the push-log screens: the presenter is attached to an IView and issues the
 * three queries. The view receives the config list, the recent list or a page of logs, each with a
 * message string, or an error text. queryRecentLogs takes the values QueryRecentLogsRequest
 * carries.
 */
package com.netease.nim.uikit.contract;

import com.netease.nim.uikit.business.bean.QueryAllConfigBean;
import com.netease.nim.uikit.http.response.QueryRecentListResponse;
import com.netease.nim.uikit.http.response.QueryRecentLogsBean;

import java.util.ArrayList;

public interface PushLogContract {
    interface IPresenter {
        void queryAllConfigApp();

        void queryRecentList();

        void queryRecentLogs(String fromAccid, int pageNo, long createTimeStamp);

        void subscribe();

        void unsubscribe();

        void attachView(IView view);
    }

    interface IView {
        void OnAllConfig(ArrayList<QueryAllConfigBean> allConfigBeans, String msg);

        void OnQueryRecentList(QueryRecentListResponse queryRecentListResponse, String msg);

        void OnQueryRecentLogs(QueryRecentLogsBean response, String msg);

        void onError(String errorInfo);
    }
}
