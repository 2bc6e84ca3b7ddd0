/*
 * Presenter that sends Retrofit requests to a push-log service and passes the results to an
 * attached view, or to a callback the caller supplies. Each query builds a header map holding the
 * token and channel from YtoNimCache. It serializes a request object with GsonUtils2, encodes it
 * with RequestEncoder and enqueues the call. A status of 0 counts as success; other statuses and
 * failures produce null results, empty results or onError. attachView must run first for any
 * result to reach a view, because mView stays null until then and every view call checks it.
 */
package com.netease.nim.uikit.presenter;

import android.content.Context;
import android.util.Log;

import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.business.bean.QueryAllConfigBean;
import com.netease.nim.uikit.business.session.activity.YtoIMMessage;
import com.netease.nim.uikit.contract.PushLogContract;
import com.netease.nim.uikit.data.api.NimNetWorkUtil;
import com.netease.nim.uikit.data.api.PushLogInterface;
import com.netease.nim.uikit.http.request.QueryAllConfigRequest;
import com.netease.nim.uikit.http.request.QueryRecentListRequest;
import com.netease.nim.uikit.http.request.QueryRecentLogsRequest;
import com.netease.nim.uikit.http.response.QueryAllConfigResponse;
import com.netease.nim.uikit.http.response.QueryRecentListBean;
import com.netease.nim.uikit.http.response.QueryRecentListResponse;
import com.netease.nim.uikit.http.response.QueryRecentLogsBean;
import com.netease.nim.uikit.http.response.QueryRecentLogsResponse;

import app.util.AppLogger;
import app.util.GsonUtils2;
import app.http.codec.RequestEncoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.subscriptions.CompositeSubscription;

public class PushLogPresenter implements PushLogContract.IPresenter {
	private static final String TAG = "PushLogPresenter";
	/**
	 * Sender account IDs that queryRecentList removes from the recent list before the view sees
	 * it.
	 */
	public static final String OnlyNotificationID = "999993999";
	public static final String OnlyReturnContentNotificationID = "999993998";
	/**
	 * A fresh instance is created on each attachView, and unsubscribe clears it.
	 */
	private CompositeSubscription mCompositeSubscription;
	private PushLogContract.IView mView;
	/**
	 * The base URL is read once per presenter; the requireNonNull messages below append endpoint
	 * paths to it.
	 */
	private String pushUrl = NimNetWorkUtil.getPushUrl();
	private Context mContext;

	public PushLogPresenter(Context mContext) {
		this.mContext = mContext;
	}

	@Override
	public void queryAllConfigApp() {
		// Any non-null cached list, even an empty one, skips the request, so only a null cache
		// leads to a network fetch.
		ArrayList<QueryAllConfigBean> list_all = YtoNimCache.getData();
		if (list_all != null) {
			return;
		}
		Map<String, String> map = new HashMap<>();
		map.put("token", YtoNimCache.getJwtToken());
		map.put("channel", YtoNimCache.getChannel());
		QueryAllConfigRequest queryAllConfigRequest = new QueryAllConfigRequest();
		Call<QueryAllConfigResponse> call = NimNetWorkUtil.create(pushUrl, PushLogInterface.class)
				.queryAllConfigApp(map, RequestEncoder.encode(GsonUtils2.toJsonWithDate(queryAllConfigRequest)));
		// If create returns no call, nothing is sent and the view receives no callback at all.
		if (call != null) {
			call.enqueue(new Callback<QueryAllConfigResponse>() {
				@Override
				public void onResponse(Call<QueryAllConfigResponse> call, Response<QueryAllConfigResponse> response) {
					// A null response is ignored silently; neither OnAllConfig nor onError is
					// called.
					if (response != null) {
						try {
							// A missing body throws NullPointerException with this message, which
							// the catch below forwards to onError.
							QueryAllConfigResponse body = Objects.requireNonNull(response.body(), pushUrl + "v1/im/pushconfig/queryAllConfigAppreturn null");
							AppLogger.d(TAG, "queryAllConfigApp:" + GsonUtils2.toJsonWithDate(response.body()));
							if (body.getStatus() == 0) {
								ArrayList<QueryAllConfigBean> list = new ArrayList<>();
								ArrayList<QueryAllConfigBean> data = body.getData();
								if (data != null) {
									// Only configs whose showAppButtonChannels contains the
									// current channel are kept; an entry with null channels is
									// dropped.
									for (int i = 0; i < data.size(); i++) {
										if (data.get(i).getShowAppButtonChannels() != null) {
											if (data.get(i).getShowAppButtonChannels().contains(YtoNimCache.getChannel())) {
												list.add(data.get(i));
											}
										}
									}
								}
								//对后台返回的url加上source参数(当前渠道)
								for (int i = 0; i < list.size(); i++) {
									ArrayList<YtoIMMessage.ListButtonApp> listButtonApp = list.get(i).getListButtonApp();
									if (listButtonApp != null) {
										for (int j = 0; j < listButtonApp.size(); j++) {
											String url = listButtonApp.get(j).getUrl();
											if (url.contains("http")) {
												if (url.contains("?")) {
													if (!url.contains("&source=")) {
														listButtonApp.get(j).setUrl(url + "&source=" + YtoNimCache.getChannel());
													}
												} else {
													listButtonApp.get(j).setUrl(url + "?source=" + YtoNimCache.getChannel());
												}
											}
										}
									}
								}
								// The buttons were changed in place, so the cached beans already
								// carry the source parameter, and later calls return early at the
								// cache check.
								YtoNimCache.setData(list);
								if (mView != null) {
									mView.OnAllConfig(list, body.getMessage());
								}
							} else {
								if (mView != null) {
									// On a non-zero status the cache is left null, so the next
									// call tries again.
									mView.OnAllConfig(null, body.getMessage());
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
							if (mView != null) {
								mView.onError(e.getMessage());
							}
							AppLogger.e(TAG, "queryAllConfigApp:" + e.getMessage());
						}
					}
				}

				@Override
				public void onFailure(Call<QueryAllConfigResponse> call, Throwable t) {
					// A transport failure goes only to onError; OnAllConfig is not called.
					if (mView != null) {
						mView.onError(t.getMessage());
					}
					AppLogger.e(TAG, "queryAllConfigApp:" + t.getMessage());
				}
			});
		}
	}

	@Override
	public void queryRecentList() {
		Map<String, String> map = new HashMap<>();
		map.put("token", YtoNimCache.getJwtToken());
		map.put("channel", YtoNimCache.getChannel());
		QueryRecentListRequest queryRecentListRequest = new QueryRecentListRequest();
		Call<QueryRecentListResponse> call = NimNetWorkUtil.create(pushUrl, PushLogInterface.class)
				.queryRecentList(map, RequestEncoder.encode(GsonUtils2.toJsonWithDate(queryRecentListRequest)));
		if (call != null) {
			call.enqueue(new Callback<QueryRecentListResponse>() {
				@Override
				public void onResponse(Call<QueryRecentListResponse> call, Response<QueryRecentListResponse> response) {
					if (response != null) {
						try {
							QueryRecentListResponse body = Objects.requireNonNull(response.body(), pushUrl + "v1/im/pushlog/queryRecentFromAccidsAppreturn null");
							AppLogger.d(TAG, "queryRecentList:" + GsonUtils2.toJsonWithDate(response.body()));
							// Entries are removed from the body's own list, so the body passed to
							// the view below is the filtered one.
							if (body.getStatus() == 0) {
								ArrayList<QueryRecentListBean> data = body.getData();
								//过滤掉两个通知账号
								if (data != null) {
									// Removing through the Iterator avoids
									// ConcurrentModificationException while filtering during the
									// loop.
									Iterator<QueryRecentListBean> iterator = data.iterator();
									while (iterator.hasNext()) {
										QueryRecentListBean bean = iterator.next();
										if (OnlyNotificationID.equals(bean.getFromAccid()) || OnlyReturnContentNotificationID.equals(bean.getFromAccid())) {
											iterator.remove();
										}
									}
								}
								if (mView != null) {
									mView.OnQueryRecentList(body, body.getMessage());
								}
							} else {
								// On a non-zero status the view receives null instead of the body,
								// together with the server message.
								if (mView != null) {
									mView.OnQueryRecentList(null, body.getMessage());
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
							if (mView != null) {
								mView.onError(e.getMessage());
							}
							AppLogger.e(TAG, "queryRecentList:" + e.getMessage());
						}
					}
				}

				@Override
				public void onFailure(Call<QueryRecentListResponse> call, Throwable t) {
					if (mView != null) {
						mView.onError(t.getMessage());
					}
					AppLogger.e(TAG, "queryRecentList:" + t.getMessage());
				}
			});
		}
	}

	@Override
	public void queryRecentLogs(String fromAccid, int pageNo, long createTimeStamp) {
		Map<String, String> map = new HashMap<>();
		map.put("token", YtoNimCache.getJwtToken());
		map.put("channel", YtoNimCache.getChannel());
		QueryRecentLogsRequest queryRecentLogsRequest = new QueryRecentLogsRequest();
		queryRecentLogsRequest.setFromAccid(fromAccid);
		queryRecentLogsRequest.setPageNo(pageNo);
		// When the timestamp is skipped, the request field keeps whatever default
		// QueryRecentLogsRequest gives it.
		if (createTimeStamp != 0) {
			queryRecentLogsRequest.setCreateTimeStamp(createTimeStamp);//为0时不传时间戳
		}
		// The page size is fixed at 50 entries.
		queryRecentLogsRequest.setLimit(50);
		Log.i(TAG, "queryRecentLogs:" + queryRecentLogsRequest.toString());
		Call<QueryRecentLogsResponse> call = NimNetWorkUtil.create(pushUrl, PushLogInterface.class).queryRecentLogs(
				map, RequestEncoder.encode(GsonUtils2.toJsonWithDate(queryRecentLogsRequest)));
		if (call != null) {
			call.enqueue(new Callback<QueryRecentLogsResponse>() {
				@Override
				public void onResponse(Call<QueryRecentLogsResponse> call, Response<QueryRecentLogsResponse> response) {
					if (response != null) {
						try {
							QueryRecentLogsResponse body = Objects.requireNonNull(response.body(), pushUrl + "v1/im/pushlog/pageQueryRecentLogsAppreturn null");
							AppLogger.d(TAG, "queryRecentLogs:" + GsonUtils2.toJsonWithDate(response.body()));
							if (body.getStatus() == 0) {
								if (mView != null) {
									mView.OnQueryRecentLogs(body.getData(), body.getMessage());
								}
							} else {
								// On a non-zero status the view gets a bean with an empty list
								// rather than null, so it can treat the result as an empty page.
								QueryRecentLogsBean bean = new QueryRecentLogsBean();
								bean.setList(new ArrayList<>());
								if (mView != null) {
									mView.OnQueryRecentLogs(bean, body.getMessage());
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
							// Exceptions, including a missing body, go to onError, not to
							// OnQueryRecentLogs.
							if (mView != null) {
								mView.onError(e.getMessage());
							}
							AppLogger.e(TAG, "queryRecentLogs:" + e.getMessage());
						}
					}
				}

				@Override
				public void onFailure(Call<QueryRecentLogsResponse> call, Throwable t) {
					// Unlike the other queries, a failure here reaches the view through
					// OnQueryRecentLogs with an empty list and the throwable's message, not
					// through onError.
					AppLogger.e(TAG, "queryRecentLogs:" + t.getMessage());
					QueryRecentLogsBean bean = new QueryRecentLogsBean();
					bean.setList(new ArrayList<>());
					if (mView != null) {
						mView.OnQueryRecentLogs(bean, t.getMessage());
					}
				}
			});
		}
	}

	/**
	 * The boolean is true only when the server returned status 0; every other outcome passes false
	 * with an empty list.
	 */
	public interface QueryRecentLogsCallBack {
		void OnQueryRecentLogs(QueryRecentLogsBean data, boolean msg);
	}

	/**
	 * Builds the same request as queryRecentLogs but reports to callBack instead of mView, so it
	 * works without an attached view. callBack may be null, in which case results are dropped.
	 */
	public void queryRecentLogsIN(String fromAccid, int pageNo, long createTimeStamp, QueryRecentLogsCallBack callBack) {
		Map<String, String> map = new HashMap<>();
		map.put("token", YtoNimCache.getJwtToken());
		map.put("channel", YtoNimCache.getChannel());
		QueryRecentLogsRequest queryRecentLogsRequest = new QueryRecentLogsRequest();
		queryRecentLogsRequest.setFromAccid(fromAccid);
		queryRecentLogsRequest.setPageNo(pageNo);
		if (createTimeStamp != 0) {
			queryRecentLogsRequest.setCreateTimeStamp(createTimeStamp);
		}
		queryRecentLogsRequest.setLimit(50);
		Log.i(TAG, "queryRecentLogsIN:" + queryRecentLogsRequest.toString());
		Call<QueryRecentLogsResponse> call = NimNetWorkUtil.create(pushUrl, PushLogInterface.class).queryRecentLogs(
				map, RequestEncoder.encode(GsonUtils2.toJsonWithDate(queryRecentLogsRequest)));
		if (call != null) {
			call.enqueue(new Callback<QueryRecentLogsResponse>() {
				@Override
				public void onResponse(Call<QueryRecentLogsResponse> call, Response<QueryRecentLogsResponse> response) {
					if (response != null) {
						try {
							QueryRecentLogsResponse body = Objects.requireNonNull(response.body(), pushUrl + "v1/im/pushlog/pageQueryRecentLogsAppreturn null");
							AppLogger.d(TAG, "queryRecentLogsIN:" + GsonUtils2.toJsonWithDate(response.body()));
							if (body.getStatus() == 0) {
								// On success the data is passed on unchanged and may be null if
								// the server sent none.
								if (callBack != null) {
									callBack.OnQueryRecentLogs(body.getData(), true);
								}
							} else {
								QueryRecentLogsBean bean = new QueryRecentLogsBean();
								bean.setList(new ArrayList<>());
								if (callBack != null) {
									callBack.OnQueryRecentLogs(bean, false);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
							// Exceptions, including a null body, are turned into the same
							// empty-list, false result as a bad status, so the caller never sees
							// an error message.
							QueryRecentLogsBean bean = new QueryRecentLogsBean();
							bean.setList(new ArrayList<>());
							if (callBack != null) {
								callBack.OnQueryRecentLogs(bean, false);
							}
							AppLogger.e(TAG, "queryRecentLogsIN:" + e.getMessage());
						}
					}
				}

				@Override
				public void onFailure(Call<QueryRecentLogsResponse> call, Throwable t) {
					// Transport failures also yield an empty list with false; the message is only
					// logged.
					AppLogger.e(TAG, "queryRecentLogsIN:" + t.getMessage());
					QueryRecentLogsBean bean = new QueryRecentLogsBean();
					bean.setList(new ArrayList<>());
					if (callBack != null) {
						callBack.OnQueryRecentLogs(bean, false);
					}
				}
			});
		}
	}

	@Override
	public void subscribe() {
		// Only logs; no subscriptions are set up here.
		AppLogger.e(TAG + "subscribe", "");
	}

	@Override
	public void unsubscribe() {
		AppLogger.e(TAG + "unsubscribe", "");
		// The null check covers unsubscribe running before attachView has created the container.
		if (mCompositeSubscription != null) {
			mCompositeSubscription.clear();
		}
	}

	@Override
	public void attachView(PushLogContract.IView mView) {
		this.mView = mView;
		mCompositeSubscription = new CompositeSubscription();
	}
}
