/*
 * Lists the text messages of one conversation that contain a link, newest first, and offers copy,
 * open-in-chat and forward actions for each. The static startActivity puts the contact account and
 * session type into the intent. onViewCreated reads them back in initView, builds the list and
 * empty view, then calls queryText. queryText asks the message service for the session's text
 * messages, keeps those matching a link pattern, and sorts them with comp before handing them to
 * the adapter. A long press on a row opens showDialog, whose actions use the same account and
 * sessionType.
 */
package com.talnelin.nim.im.session.activity.sortsearch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.common.util.sys.ClipboardUtil;
import com.netease.nim.uikit.support.dialog.HttpLongDialog;
import com.netease.nim.uikit.util.widget.WatermarkUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.talnelin.nim.R;
import com.talnelin.nim.im.main.activity.BaseNimActivity;
import com.talnelin.nim.im.session.SessionHelper;
import com.talnelin.nim.im.session.activity.sortsearch.adapter.GlobalSortSearchHttpAdapter;
import com.talnelin.nim.view.widget.RecyclerViewEx;

import app.util.ToastUtils;
import app.ui.statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 搜索全网链接界面
 */
public class GlobalSortSearchHttpActivity extends BaseNimActivity implements
		View.OnClickListener {
	public static final int ITEM_CLICK = 1;
	/**
	 * Holds the query results that are handed to the adapter; queryText clears it before each
	 * query, and the async callback refills it.
	 */
	private List<IMMessage> imMessages = new ArrayList<>();;
	private RecyclerViewEx mRvSearchResult;
	private GlobalSortSearchHttpAdapter mAdapter;
	public AppCompatTextView mTvEmptyText;
	public AppCompatImageView mIvEmptyImg;
	private LinearLayout mLLemptyView;
	/**
	 * Intent extra keys written by startActivity and read back in initView.
	 */
	public static final String EXTRA_ACCOUNT = "EXTRA_ACCOUNT";
	public static final String EXTRA_SessionTypeEnum = "EXTRA_SessionTypeEnum";

	/**
	 * 联系人accid
	 */
	private String account;
	/**
	 * 消息类型
	 */
	private SessionTypeEnum sessionType;
	private View view_water_mark;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public void onViewCreated() {
		super.onViewCreated();
		// initView must run before queryText, because the query reads account and sessionType and
		// the callback uses mAdapter and the views set up here.
		initView();
		StatusBarHelper.setColor(GlobalSortSearchHttpActivity.this,YtoNimCache.getThemeColor());
		findViewById(R.id.ll_title_bar).setBackgroundColor(YtoNimCache.getThemeColor());
		queryText();
	}

	/**
	 * 消息集合比较器
	 */
	private Comparator<IMMessage> comp = (o1, o2) -> {
		long time = o2.getTime() - o1.getTime();
		return time == 0 ? 0 : (time < 0 ? -1 : 1);
	};

	private void initRecyclerView() {
		mLLemptyView = findViewById(R.id.ll_hint);
		mIvEmptyImg = findViewById(R.id.iv_hint_icon);
		mTvEmptyText = findViewById(R.id.iv_hint_text);
		mIvEmptyImg.setImageDrawable(ContextCompat.getDrawable(getContext(),R.mipmap.icon_empty));
		mTvEmptyText.setText(getResources().getString(R.string.print_list_no_data_note));
		mRvSearchResult = findViewById(R.id.rv_serach_result);
		LinearLayoutManager manager = new LinearLayoutManager(this);
		mRvSearchResult.setLayoutManager(manager);
		mAdapter = new GlobalSortSearchHttpAdapter(GlobalSortSearchHttpActivity.this);
		mRvSearchResult.setAdapter(mAdapter);
		mRvSearchResult.setEmptyView(mLLemptyView);
		mAdapter.notifyDataSetChanged();
		// A long press on a row hands that row's message to showDialog.
		mAdapter.setonLongClickListener(message -> {
				showDialog(message);
		});
	}

	private void initView() {
		account = getIntent().getStringExtra(EXTRA_ACCOUNT);
		// If the extra is missing, sessionType is null, and the OnTo action then matches neither
		// branch and does nothing.
		sessionType = (SessionTypeEnum) getIntent().getSerializableExtra(EXTRA_SessionTypeEnum);
		findViewById(R.id.ll_back).setOnClickListener(this);
		initRecyclerView();
		view_water_mark = findViewById(R.id.view_water_mark);
		WatermarkUtil.show(view_water_mark,-1);
	}

	private void queryText() {
		if (imMessages == null) {
			imMessages = new ArrayList<>();
		}
		imMessages.clear();
		List<MsgTypeEnum> typeList = new ArrayList<MsgTypeEnum>();
		typeList.add(MsgTypeEnum.text);
		// Builds an empty message with time 0 for this account and session, to serve as the
		// starting point of the backwards query.
		IMMessage anchor = MessageBuilder.createEmptyMessage(account, sessionType, 0); // 查询起点
		MsgService service = NIMClient.getService(MsgService.class);
		// Only text messages are requested, and Integer.MAX_VALUE as the limit means the count is
		// effectively uncapped.
		service.queryMessageListByTypes(typeList, anchor, 0L,
				QueryDirectionEnum.QUERY_OLD, Integer.MAX_VALUE, true)
				.setCallback(new RequestCallback<List<IMMessage>>() {
					@Override
					public void onSuccess(List<IMMessage> msgList) {
						// A null or empty result leaves imMessages empty, so the empty view is
						// shown below.
						if (msgList != null && msgList.size() >= 1) {
							imMessages.addAll(msgList);
						}
						// 只保留包含链接的消息
						List<IMMessage> removeList = new ArrayList<>();
						for (int i = 0; i < imMessages.size(); i++) {
							String content = imMessages.get(i).getContent();
							Pattern compile = Pattern
									.compile("((([A-Za-z]{3,9}:(?:\\/\\/)?)(?:[\\-;:&=\\+\\$,\\w]+@)?[A-Za-z0-9\\.\\-]+|(?:www\\.|[\\-;:&=\\+\\$,\\w]+@)[A-Za-z0-9\\.\\-]+)((:[0-9]+)?)((?:\\/[\\+~%\\/\\.\\w\\-]*)?\\??(?:[\\-\\+=&;%@\\.\\w]*)#?(?:[\\.\\!\\/\\\\\\w]*))?)");
							Matcher matcher = compile.matcher(content);
							if (!matcher.find()) {
								removeList.add(imMessages.get(i));
							}
						}
						imMessages.removeAll(removeList);
						sortMessages(imMessages);
						// The watermark is hidden together with the list when no message has a
						// link.
						if (imMessages.isEmpty()) {
							mLLemptyView.setVisibility(View.VISIBLE);
							mRvSearchResult.setVisibility(View.GONE);
							view_water_mark.setVisibility(View.GONE);
						} else {
							mLLemptyView.setVisibility(View.GONE);
							mRvSearchResult.setVisibility(View.VISIBLE);
							view_water_mark.setVisibility(View.VISIBLE);
						}

						mAdapter.setData(imMessages);
					}

					// On failure or exception the list stays cleared and no view is updated.
					@Override
					public void onFailed(int code) {

					}

					@Override
					public void onException(Throwable exception) {

					}
				});
	}

	/**
	 * 点击消息显示的dialog
	 */
	private void showDialog(IMMessage msg2) {
		new HttpLongDialog(this, new HttpLongDialog.OnclikI() {
			@Override
			public void OnCopy() {
				ClipboardUtil.clipboardCopyText(GlobalSortSearchHttpActivity.this, msg2.getContent());
				ToastUtils.showShortToast(GlobalSortSearchHttpActivity.this, "复制成功");
			}

			@Override
			public void OnTo() {
				// Opens the chat at msg2 for the same account; only P2P and Team sessions are
				// handled.
				if (sessionType==SessionTypeEnum.P2P){
					SessionHelper.startP2PSession(123,GlobalSortSearchHttpActivity.this, account, msg2);
				}else if (sessionType==SessionTypeEnum.Team){
					SessionHelper.startTeamSession(123,GlobalSortSearchHttpActivity.this, account, msg2);
				}
			}

			@Override
			public void Onforward() {
				// Guards the forward action against a null message before anything is started.
				if (msg2 == null) {
					return;
				}
				try {
					//联系人界面
					Class<?> aClass = Class.forName("com.talnelin.nim.view.activity.ContactsActivity");
					//设置意图
					Intent forwardIntent=new Intent(GlobalSortSearchHttpActivity.this, aClass);
					//传值,当前消息
					forwardIntent.putExtra("IMMessage",msg2);
					//启动标志,转发带值
					forwardIntent.putExtra("isForward",true);
					// Text, audio, video, custom and file messages are sent with isShowWhat 0 and
					// images with 1; any other type gets no isShowWhat extra.
					switch (msg2.getMsgType()){
						case text://普通消息
						case audio://语音
						case video://视频
						case custom://自定义消息
						case file:
							forwardIntent.putExtra("isShowWhat",0);
							break;
						case image://图片
							forwardIntent.putExtra("isShowWhat",1);
							break;
						default:
							break;
					}
					GlobalSortSearchHttpActivity.this.startActivity(forwardIntent);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
		}).showBottomDialog();
	}

	private void sortMessages(List<IMMessage> list) {
		// Skips sorting for a null or empty list.
		if (list == null || list.size() == 0) {
			return;
		}
		Collections.sort(list, comp);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		int i = v.getId();
		if (i == R.id.ll_back) {
			finish();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Entry point for opening this screen; account and sessionType become the extras that initView
	 * reads.
	 */
	public final static void startActivity(Context context, String account, SessionTypeEnum sessionType) {
		Intent intent = new Intent();
		intent.setClass(context, GlobalSortSearchHttpActivity.class);
		intent.putExtra(EXTRA_ACCOUNT, account);
		intent.putExtra(EXTRA_SessionTypeEnum, sessionType);
		context.startActivity(intent);
	}

	@Override
	public int getLayout() {
		return R.layout.activity_global_sort_search_http;
	}
}
