/*
 * Adapter for a RecyclerView of message search hits, where each row shows the avatar, sender name,
 * time and content of one message. For every bind, onBindViewHolder builds a message view holder
 * for the message's type by reflection and passes it to ViewHolder.setViews. setViews looks up the
 * row views, then fills them. When a type view holder exists, its layout is inflated and bound.
 * For text and custom messages it is then replaced by plain text with the keyword coloured. When
 * no view holder could be built, initContentInSimple shows text or a Glide-loaded image instead.
 * The keyword is static and is shared by every instance of the adapter.
 */
package com.talnelin.nim.im.session.activity.sortsearch.adapter;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.business.session.helper.MessageHelper;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.list.MsgAdapter;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderAudio;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderFactory;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.util.ViewParamsUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.talnelin.nim.R;
import com.talnelin.nim.im.session.SessionHelper;
import com.talnelin.nim.view.activity.search_chat.util.SearchCustomMsgUtil;

import app.util.common.tools.StringUtils;

import java.lang.reflect.Constructor;
import java.util.List;

/**
 * 全网搜索适配器
 */
public class GlobalSortSearchAdapter extends RecyclerView.Adapter<GlobalSortSearchAdapter.ViewHolder> {

	private List<IMMessage> mItems;
	private Activity mContext;
	private RecyclerView mRecyclerView;
	/**
	 * Static, so a keyword set through any adapter instance applies to all of them; an empty value
	 * turns highlighting off.
	 */
	private static String mKeyword = "";

	/**
	 * Keeps the given list itself rather than a copy, so clearData also empties the caller's list.
	 */
	public GlobalSortSearchAdapter(RecyclerView recyclerView, List<IMMessage> items, Activity context) {
		mItems = items;
		mContext = context;
		mRecyclerView = recyclerView;
	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		//1、头像
		private HeadImageView mAvatarHIV;
		//2、姓名
		private TextView mSessionNameTV;
		//3、消息Container
		private FrameLayout mContentContainer;
		/**
		 * Null when reflection in onBindViewHolder failed, which selects the simple rendering
		 * path.
		 */
		private MsgViewHolderBase mContentViewHolder;
		//4、消息内容
		private TextView mDetailsTV;
		//4.1、消息为图片，进行处理
		private ImageView mDetailsIV;
		//5、时间
		private TextView mTimeTV;

		public ViewHolder(@NonNull View itemView) {
			super(itemView);
		}

		/**
		 * findViews must run before initViews, which writes into the views it finds.
		 */
		public void setViews(IMMessage item, Activity context, MsgViewHolderBase mContentViewHolder) {
			this.mContentViewHolder = mContentViewHolder;
			findViews();
			initViews(item, context);
		}

		private void findViews() {
			mAvatarHIV = itemView.findViewById(R.id.message_item_portrait_left);
			mSessionNameTV = itemView.findViewById(R.id.tv_session_name);
			mDetailsTV = itemView.findViewById(R.id.tv_details);
			mDetailsIV = itemView.findViewById(R.id.img_details);
			mTimeTV = itemView.findViewById(R.id.tv_time);
			mContentContainer = itemView.findViewById(R.id.fl_content_container);
		}

		/**
		 * 设置页面内容
		 * @param item 消息体
		 * @param context 上下文
		 */
		private void initViews(IMMessage item, Activity context) {
			// 1、设置头像
			mAvatarHIV.loadBuddyAvatar(item, ViewParamsUtils.getWidthDp(mAvatarHIV));
			//2、设置姓名
			String memberNameFromCache = MessageHelper.getStoredNameFromSessionId(item.getFromAccount(),
					SessionTypeEnum.P2P);
			// Falls back to the raw sender account when no stored name exists.
			if (memberNameFromCache == null) {
				memberNameFromCache = item.getFromAccount();
			}
			mSessionNameTV.setText(memberNameFromCache);
			//3、设置时间
			long time = item.getTime();
			mTimeTV.setText(TimeUtil.getTimeShowString(time, true));
			//4、设置页面内容
			initContent(item, context);
			// Opens the message's own conversation at that message; session types other than P2P
			// and Team do nothing.
			itemView.setOnClickListener(v -> {
				if(item.getSessionType() == SessionTypeEnum.P2P){
					SessionHelper.startP2PSession(123,mContext, item.getSessionId(), item);
				}else if(item.getSessionType() == SessionTypeEnum.Team){
					SessionHelper.startTeamSession(123,mContext, item.getSessionId(), item);
				}
			});
		}

		private void initContent(IMMessage item, Activity context) {
			if (mContentViewHolder == null) { // 若ViewHolder为空，展示简化消息
				initContentInSimple(item, context);
				return;
			}
			// Both detail views start hidden so that only the inflated type layout shows, unless
			// the text or custom branches below switch them back on.
			mDetailsTV.setVisibility(View.GONE);
			mDetailsIV.setVisibility(View.GONE);
			// Any exception while inflating or binding is printed, and the row keeps whatever was
			// set before it.
			try {
				int type = mContentViewHolder.getContentResId();
				mContentContainer.removeAllViews();
				// Inflating with attach true adds the type layout straight into mContentContainer.
				LayoutInflater.from(context).inflate(type, mContentContainer, true);
				// 在模板定型之后，调用initParameter进行绑定
				mContentViewHolder.initParameter(itemView, context, item, getLayoutPosition());
				//塞入内容
				mContentViewHolder.inflateContentView();
				//塞入事件
				mContentViewHolder.bindContentView();
				// 语音消息下载附件
				if(mContentViewHolder instanceof MsgViewHolderAudio){
					// Voice messages request their attachment download here.
					NIMClient.getService(MsgService.class).downloadAttachment(item, false);
				}
				// 重点为文本原始内容显示
				if(MsgTypeEnum.text.equals(item.getMsgType())){
					// For text, the bound type layout is removed again and the raw content is
					// shown in mDetailsTV with vertical padding only.
					mContentContainer.removeAllViews();
					mDetailsTV.setVisibility(View.VISIBLE);
					mDetailsIV.setVisibility(View.GONE);
					mDetailsTV.setBackground(null);
					mDetailsTV.setPadding(0, ScreenUtil.dip2px(8), 0, ScreenUtil.dip2px(8));
					// Null or empty content becomes an empty string, so the startsWith check below
					// cannot fail on null.
					final String finalContent = StringUtils.isNotEmpty(MessageHelper.getContent(item)) ? MessageHelper.getContent(item) : "";
					// Content with this fixed prefix is rendered by MoonUtil.parseYtoCalendarMsg
					// and is not keyword-highlighted.
					if(finalContent.startsWith("7lRIUbwSvJyLuJ/rAU6uOCNxcZX6+IkYPXSulw74Lc8=://")){
						MoonUtil.parseYtoCalendarMsg(NimUIKit.getContext(), mDetailsTV, finalContent, 0);
					} else {
						mDetailsTV.setText(textWithColorByKeyword(finalContent, mKeyword));
					}
				} else if(MsgTypeEnum.custom.equals(item.getMsgType())){
					// 检查并且显示自定义消息
					mContentContainer.removeAllViews();
					mDetailsTV.setVisibility(View.VISIBLE);
					mDetailsIV.setVisibility(View.GONE);
					mDetailsTV.setBackground(null);
					mDetailsTV.setPadding(0, ScreenUtil.dip2px(8), 0, ScreenUtil.dip2px(8));
					// Custom messages get their display text from SearchCustomMsgUtil and are
					// highlighted with the three-argument overload.
					String content = SearchCustomMsgUtil.getcustomMsgContent(item);
					mDetailsTV.setText(textWithColorByKeyword(content, mKeyword, item));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		private void initContentInSimple(IMMessage item, Activity context) {
			mContentContainer.removeAllViews();
			//1、获取消息类型
			MsgTypeEnum msgType = item.getMsgType();
			// Simple path: text is highlighted, image and video show a Glide-loaded picture (the
			// full URL or the video thumbnail), and other types show plain content.
			if (MsgTypeEnum.text.equals(msgType)) {
				//文本消息
				mDetailsTV.setVisibility(View.VISIBLE);
				mDetailsIV.setVisibility(View.GONE);
				mDetailsTV.setText(textWithColorByKeyword(MessageHelper.getContent(item), mKeyword));
			} else if (MsgTypeEnum.image.equals(msgType)) {
				//图片消息
				mDetailsTV.setVisibility(View.GONE);
				mDetailsIV.setVisibility(View.VISIBLE);
				// Assumes an image message always carries an ImageAttachment; a different
				// attachment type would throw ClassCastException here.
				ImageAttachment attachment = (ImageAttachment) item.getAttachment();
				Glide.with(context).load(attachment.getUrl()).into(mDetailsIV);
			} else if (MsgTypeEnum.video.equals(msgType)) {
				//视频消息
				mDetailsTV.setVisibility(View.GONE);
				mDetailsIV.setVisibility(View.VISIBLE);
				VideoAttachment attachment = (VideoAttachment) item.getAttachment();
				Glide.with(context).load(attachment.getThumbUrl()).into(mDetailsIV);
			} else {
				//其他
				mDetailsTV.setVisibility(View.VISIBLE);
				mDetailsIV.setVisibility(View.GONE);
				// Despite the variable name, this holds the message content and not a member name.
				String memberNameFromCache = MessageHelper.getContent(item);
				mDetailsTV.setText(memberNameFromCache);
			}
		}
	}

	/**
	 * Returns an empty string for empty source text and the source unchanged for an empty key;
	 * otherwise only the first match is coloured. Example: source "abcab" with key "ab" gets a
	 * span over 0 to 2, and the second "ab" stays plain.
	 */
	private static CharSequence textWithColorByKeyword(String sourceText, String key) {
		if (TextUtils.isEmpty(sourceText)) {
			return "";
		} else if (TextUtils.isEmpty(key)) {
			return sourceText;
		}

		int start = sourceText.indexOf(key);
		if (start != -1) {
			SpannableStringBuilder ss = new SpannableStringBuilder(sourceText);
			ss.setSpan(new ForegroundColorSpan(YtoNimCache.getThemeColor()), start, start + key.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			return ss;
		}
		return sourceText;
	}

	/**
	 * Like the two-argument version, except that rich-text messages get a label prepended and the
	 * search starts at index 4. Example: non-rich source "hi key" with key "key" gives start 3 and
	 * a span over 3 to 6.
	 */
	private static CharSequence textWithColorByKeyword(String sourceText, String key, IMMessage item) {
		if (TextUtils.isEmpty(sourceText)) {
			return "";
		} else if (TextUtils.isEmpty(key)) {
			return sourceText;
		}

		// 检查消息是否是富文本消息
		boolean isRichText = SearchCustomMsgUtil.isRichTextMsg(item);
		// 富文本消息加上前缀，并跳过前缀查找关键字
		int start = 0;
		if (isRichText) {
			sourceText = "[富文本]" + sourceText;
			start = sourceText.indexOf(key, 4);
		} else {
			start = sourceText.indexOf(key);
		}
		if (start != -1) {
			SpannableStringBuilder ss = new SpannableStringBuilder(sourceText);
			ss.setSpan(new ForegroundColorSpan(YtoNimCache.getThemeColor()), start, start + key.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			return ss;
		}
		return sourceText;
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
		// A new type view holder and a new MsgAdapter over the same item list are built on every
		// bind.
		IMMessage data = mItems.get(position);
		MsgViewHolderBase viewHolder = null;
		try {
			Class<? extends MsgViewHolderBase> mVH = MsgViewHolderFactory.getViewHolderByType(data);
			Constructor<?>[] cons = mVH.getDeclaredConstructors();
			// The first declared constructor is called with the MsgAdapter as its only argument.
			// If its signature differs, newInstance throws, the exception is caught, and
			// viewHolder stays null.
			Constructor<?> con = cons[0];
			con.setAccessible(true);
			MsgAdapter adapter = new MsgAdapter(mRecyclerView, mItems, new Container(mContext, null, null, null));
			viewHolder = (MsgViewHolderBase) con.newInstance(adapter);
		} catch (Exception e) {
			e.printStackTrace();
		}
		holder.setViews(data, mContext, viewHolder);
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// attachToRoot is false because the RecyclerView attaches the row itself.
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.nim_global_sort_search_item, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public int getItemCount() {
		return mItems.size();
	}

	/**
	 * Empties the shared list and redraws, leaving zero rows.
	 */
	public void clearData() {
		mItems.clear();
		notifyDataSetChanged();
	}

	/**
	 * Does not refresh the list; the new keyword takes effect when rows are next bound.
	 */
	public void setKeyword(String keyword) {
		mKeyword = keyword;
	}

}
