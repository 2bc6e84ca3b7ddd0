/*
 * Searches one conversation's local message history as the user types and lists the matches newest
 * first. Each debounced keyword clears the shared imMessages list and then runs three lookups in a
 * chain, each started from the previous one's completion: a typed query for file messages (plus
 * image or video messages when the keyword is a hint word), a Lucene full-text search, and a
 * custom-message search whose callback sorts the list and refreshes the adapter. An empty keyword
 * shows the shortcut row instead, which opens the image/video, file and link browsers for the same
 * account and session type.
 */
package com.talnelin.nim.im.session.activity.sortsearch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.business.session.activity.WatchPicAndVideoMenuActivity;
import com.netease.nim.uikit.util.widget.WatermarkUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.lucene.LuceneService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.search.model.MsgIndexRecord;
import com.talnelin.nim.R;
import com.talnelin.nim.im.main.activity.BaseNimActivity;
import com.talnelin.nim.im.session.activity.sortsearch.adapter.GlobalSortSearchAdapter;
import com.talnelin.nim.view.activity.search_chat.util.SearchCustomMsgUtil;
import com.talnelin.nim.view.activity.search_chat.view.ClearEditText;
import com.talnelin.nim.view.widget.RecyclerViewEx;

import app.ui.statusbar.StatusBarHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 *  全局搜索
 */
public class GlobalSortSearchActivity extends BaseNimActivity implements ClearEditText.FastSearchDel, View.OnClickListener{

    /**
     * Intent extra keys written by start and read back in initView; the session type travels as a
     * Serializable enum.
     */
    public static final String EXTRA_ACCOUNT = "EXTRA_ACCOUNT";
    public static final String EXTRA_SessionTypeEnum = "EXTRA_SessionTypeEnum";
    private String account;
    private SessionTypeEnum sessionType;

    private View view_water_mark;

    private ClearEditText mEtSearch;
    private TextView mTvCancelSearch;
    private LinearLayout layout_sort_search;
    private RecyclerViewEx mRvSearchResult;
    private GlobalSortSearchAdapter mAdapter;
    /**
     * Passed to the adapter's constructor, so queryMsg clears this list in place rather than
     * replacing it, keeping it the same object the adapter was built with.
     */
    private List<IMMessage> imMessages = new ArrayList<>();
    private Disposable mDisposable;

    private TextView tv_search_img,tv_search_file,tv_search_url;

    /**
     * A keyword that exactly equals an entry here (after trimming) also pulls in image or video
     * messages; a longer keyword that only contains one does not.
     */
    private String [] imgHint = {"图片","图"};
    private String [] videoHint = {"视频","视"};
    public AppCompatImageView mIvEmptyImg;
    public AppCompatTextView mTvEmptyText;
    private LinearLayout mLLemptyView;

    @Override
    public int getLayout() {
        return R.layout.activity_global_sort_search;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        initView();

        StatusBarHelper.setColor(this, YtoNimCache.getThemeColor());
        findViewById(R.id.ll_title_bar).setBackgroundColor(YtoNimCache.getThemeColor());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * A search starts only after the text has been still for 500 ms, so typing several characters
     * quickly triggers one query for the final text.
     */
    private void initEditTextChangeListener() {
        mDisposable = RxTextView
                .textChanges(mEtSearch)
                .debounce(500, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        // Trimming means a keyword of only spaces counts as empty: the shortcut
                        // row comes back and no query runs.
                        String param = charSequence.toString().trim();
                        // Runs before the emptiness check so that clearing the box also clears the
                        // adapter and restores the shortcut row.
                        switchUImode(param.toString());
                        if (!TextUtils.isEmpty(param.toString())) {
                            mAdapter.setKeyword(param.toString());

                            queryMsg(param.toString());
                        }
                    }
                });
    }

    /**
     * 初始化视图
     */
    private void initRecyclerView() {
        mLLemptyView = findViewById(R.id.ll_hint);
        mIvEmptyImg = findViewById(R.id.iv_hint_icon);
        mTvEmptyText = findViewById(R.id.iv_hint_text);

        mIvEmptyImg.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.icon_empty));
        mTvEmptyText.setText(getResources().getString(R.string.print_list_no_data_note));

        mRvSearchResult = findViewById(R.id.rv_serach_result);
        mRvSearchResult.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built over imMessages, which the search callbacks later fill and sort
        // before notifyDataSetChanged.
        mAdapter = new GlobalSortSearchAdapter(mRvSearchResult, imMessages, this);
        mRvSearchResult.setAdapter(mAdapter);

        mRvSearchResult.setEmptyView(mLLemptyView);
        mAdapter.notifyDataSetChanged();
    }

    private void initView(){
        account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        sessionType = (SessionTypeEnum) getIntent().getSerializableExtra(EXTRA_SessionTypeEnum);

        findViewById(R.id.ll_back).setOnClickListener(this);

        mEtSearch = findViewById(R.id.edit_query);
        // The listener is wired before initRecyclerView runs, but any first emission waits for the
        // debounce, so by the time switchUImode touches mAdapter, mLLemptyView and
        // view_water_mark, the rest of initView has finished.
        initEditTextChangeListener();

        layout_sort_search = findViewById(R.id.layout_sort_search);
        tv_search_img = findViewById(R.id.tv_search_img);
        tv_search_file = findViewById(R.id.tv_search_file);
        tv_search_url = findViewById(R.id.tv_search_url);

        // The shortcut screens get the same account and session type that this screen read from
        // its intent.
        tv_search_img.setOnClickListener(v->{
            WatchPicAndVideoMenuActivity.startActivity(this,account,sessionType);
        });
        tv_search_file.setOnClickListener(v->{
            GlobalSortSearchFileActivity.startActivity(this,account,sessionType);
        });
        tv_search_url.setOnClickListener(v->{
            GlobalSortSearchHttpActivity.startActivity(this,account,sessionType);
        });

        mTvCancelSearch = findViewById(R.id.tv_cancel_search);
        mTvCancelSearch.setTextColor(YtoNimCache.getThemeColor());
        mTvCancelSearch.setOnClickListener(this);

        initRecyclerView();

        view_water_mark = findViewById(R.id.view_water_mark);
        WatermarkUtil.show(view_water_mark,android.graphics.Color.WHITE);

    }
    @Override
    public void fastSearchDelCallBack() {

    }

    @Override
    public void onClick(View v) {
        // The back row and the cancel text both hide the keyboard and then close the screen.
        int id = v.getId();
        if (id == R.id.ll_back) {
            hideKeyboard(mEtSearch);
            finish();
        } else if (id == R.id.tv_cancel_search) {
            hideKeyboard(mEtSearch);
            finish();
        }
    }


    /**
     * 查询文件和（图片或者视频）
     */
    private void queryImgOrVideoAndFile(MsgTypeEnum msgTypeEnum, String keyword){
        // When msgTypeEnum is null only file messages are requested; otherwise the list holds the
        // image or video type plus file.
        List<MsgTypeEnum> msgTypeEnumList = new ArrayList<>();
        if(msgTypeEnum!=null){
            msgTypeEnumList.add(msgTypeEnum);
        }
        msgTypeEnumList.add(MsgTypeEnum.file);
        // The query is anchored on an empty message at time 0, and Integer.MAX_VALUE as the limit
        // means the result is not capped to a page.
        IMMessage imMessage = MessageBuilder.createEmptyMessage(account,sessionType,0);
        NIMClient.getService(MsgService.class).queryMessageListByTypes(msgTypeEnumList,imMessage,0,
                QueryDirectionEnum.QUERY_OLD,Integer.MAX_VALUE,true)
                .setCallback(new RequestCallback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(List<IMMessage> param) {
                        // Results are appended to imMessages, which queryMsg emptied just before
                        // starting this query.
                        if(param != null && param.size()>=1){
                            imMessages.addAll(param);
                        }
                        //去掉文件名不含关键词的文件消息（检索出来的是全量文件消息）
                        List<IMMessage> msgList = new ArrayList<>();
                        // Non-matching file messages are collected first and removed after the
                        // loop, so indexes do not shift while iterating; image and video messages
                        // are never removed here. Example: with keyword "report", "report.pdf"
                        // stays and "notes.txt" is dropped, and the match is case-sensitive.
                        for(int i = 0; i < imMessages.size(); i++){
                            FileAttachment fileAttachment = imMessages.get(i).getAttachment() instanceof FileAttachment
                                    ? (FileAttachment)imMessages.get(i).getAttachment() : null;
                            if((imMessages.get(i).getMsgType() == MsgTypeEnum.file) && (fileAttachment != null)){
                                if(!fileAttachment.getDisplayName().contains(keyword)){
                                    msgList.add(imMessages.get(i));
                                }
                            }
                        }
                        imMessages.removeAll(msgList);

                        // The full-text and custom searches are chained from here, so if the typed
                        // query fails or throws, nothing after it runs.
                        searchSession(keyword);
                    }

                    @Override
                    public void onFailed(int code) {

                    }

                    @Override
                    public void onException(Throwable exception) {

                    }
                });
    }
    /**
     * 通过消息类型查询本地消息记录
     */
    private void queryMsg(String keyword){
        if(TextUtils.isEmpty(keyword)){
            return;
        }
        if(imMessages == null){
            imMessages = new ArrayList<>();
        }
        imMessages.clear();

        // mode stays null unless the keyword equals one of the four hint words; imgHint entries
        // give image and videoHint entries give video.
        MsgTypeEnum mode = null;
        if(keyword.equals(imgHint[0]) || keyword.equals(imgHint[1]) || keyword.equals(videoHint[0])||
                keyword.equals(videoHint[1])){
            if(keyword.equals(imgHint[0]) || keyword.equals(imgHint[1])){
                mode = MsgTypeEnum.image;
            }
            if(keyword.equals(videoHint[0]) || keyword.equals(videoHint[1])){
                mode = MsgTypeEnum.video;
            }
        }
        queryImgOrVideoAndFile(mode,keyword);

    }

    /**
     * 全文搜索，再追加自定义消息的检索结果
     */
    private void searchSession(String keyword){
        // 查询本地关键词
        List<MsgIndexRecord> records = NIMClient.getService(LuceneService.class)
                .searchSessionBlock(keyword, sessionType,
                         account);
        // Each Lucene hit's message is appended after the file, image or video results, in the
        // order the index returns them.
        if(records != null){
            for (int i = 0; i < records.size(); i++) {
                imMessages.add(records.get(i).getMessage());
            }
        }

        //自定义消息单独检索
        SearchCustomMsgUtil searchCustomMsgUtil = new SearchCustomMsgUtil(keyword);
        // This callback does the only sort and adapter refresh of a search, so the list shown is
        // whatever has accumulated by the time it fires.
        searchCustomMsgUtil.setCallback(new SearchCustomMsgUtil.Callback() {
            @Override
            public void onSuccess(List<IMMessage> customMsgLists) {

                if(customMsgLists != null && customMsgLists.size()>0){
                    imMessages.addAll(customMsgLists);
                }

                // Sorting happens after all three sources are merged, giving one newest-first
                // list; scrolling to position 0 then shows the newest match.
                sortMessages(imMessages);
                mAdapter.notifyDataSetChanged();
                if (mAdapter.getItemCount() >= 1) {
                    mRvSearchResult.scrollToPosition(0);
                }
            }
        });
        // The callback is set above, before this call starts the custom-message lookup.
        searchCustomMsgUtil.queryCustomMsg(account,sessionType,0,1);

    }

    /**
     * 消息根据时间排序
     *
     * @param imMessages 排序前消息集合
     */
    private void sortMessages(List<IMMessage> imMessages) {
        // A null or empty list is left untouched rather than sorted.
        if (imMessages == null || imMessages.size() == 0) {
            return;
        }
        Collections.sort(imMessages, comp);
    }

    /**
     * 自定义比较器
     */
    private Comparator<IMMessage> comp = (p1, p2) -> {
        long l = p2.getTime() - p1.getTime();
        if (l == 0) {
            return 0;
        }
        return l < 0 ? -1 : 1;
    };

    /**
     * The extras written here are the ones initView reads back with the same keys.
     */
    public static final void start(Context context, String account, SessionTypeEnum sessionType) {
        Intent mIntent = new Intent();
        mIntent.setClass(context, GlobalSortSearchActivity.class);
        mIntent.putExtra(EXTRA_ACCOUNT, account);
        mIntent.putExtra(EXTRA_SessionTypeEnum,sessionType);
        context.startActivity(mIntent);
    }

    /**
     * An empty keyword clears the adapter and shows only the shortcut row; any other keyword hides
     * that row and shows the result list, the empty-state view and the watermark together.
     */
    private void switchUImode(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            mAdapter.clearData();
            layout_sort_search.setVisibility(View.VISIBLE);
            mLLemptyView.setVisibility(View.GONE);
            mRvSearchResult.setVisibility(View.GONE);
            view_water_mark.setVisibility(View.GONE);
        } else {
            layout_sort_search.setVisibility(View.GONE);
            mLLemptyView.setVisibility(View.VISIBLE);
            mRvSearchResult.setVisibility(View.VISIBLE);

            view_water_mark.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops debounced text events from reaching the consumer after the screen is
        // gone.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }

        if(mAdapter != null ){
            // The adapter's keyword is reset to an empty string when the screen is destroyed.
            mAdapter.setKeyword("");
        }
    }
}
