/*
 * Lists every stored file message of one conversation, newest first, as soon as the screen is
 * built. onViewCreated sets up the views and the adapter through initView and only then starts the
 * query. The query's success callback sorts the shared imMessages list, switches between the empty
 * view and the list, and hands the list to the adapter. Tapping a row opens the file's download
 * screen, while the more button or a long press opens a bottom dialog to view or forward the file.
 */
package com.talnelin.nim.im.session.activity.sortsearch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.support.dialog.FileLongDialog;
import com.netease.nim.uikit.util.widget.WatermarkUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.talnelin.nim.R;
import com.talnelin.nim.im.main.activity.BaseNimActivity;
import com.talnelin.nim.im.session.activity.FileDownloadActivity;
import com.talnelin.nim.im.session.activity.sortsearch.adapter.GlobalSortSearchFileAdapter;
import com.talnelin.nim.view.widget.RecyclerViewEx;

import app.ui.statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GlobalSortSearchFileActivity extends BaseNimActivity implements  View.OnClickListener {

    /**
     * The list last given to adapter.setData; row clicks look messages up here by position.
     */
    private List<IMMessage> imMessages = new ArrayList<>();

    public static final String EXTRA_ACCOUNT = "EXTRA_ACCOUNT";
    public static final String EXTRA_SessionTypeEnum = "EXTRA_SessionTypeEnum";
    private String account;
    private SessionTypeEnum sessionType;

    private View view_water_mark;

    public final static int ITEM_CLICK = 1;
    private GlobalSortSearchFileAdapter adapter;
    private RecyclerViewEx mRvSearchResult;

    public AppCompatImageView mIvEmptyImg;
    public AppCompatTextView mTvEmptyText;
    private LinearLayout mLLemptyView;

    /**
     * Must run after account and sessionType are read in initView, because the adapter is built
     * with both.
     */
    private void initRecyclerView() {
        mLLemptyView = findViewById(R.id.ll_hint);
        mIvEmptyImg = findViewById(R.id.iv_hint_icon);
        mTvEmptyText = findViewById(R.id.iv_hint_text);

        mIvEmptyImg.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.icon_empty));
        mTvEmptyText.setText(getResources().getString(R.string.print_list_no_data_note));

        mRvSearchResult = findViewById(R.id.rv_serach_result);
        mRvSearchResult.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GlobalSortSearchFileAdapter(account, sessionType);
        mRvSearchResult.setAdapter(adapter);

        mRvSearchResult.setEmptyView(mLLemptyView);
        adapter.notifyDataSetChanged();

        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes imMessages, which holds the sorted list most recently
                // passed to setData.
                FileDownloadActivity.start(GlobalSortSearchFileActivity.this,imMessages.get(position));
            }
        });
        // The more button and a long press both open the same dialog for the tapped message.
        adapter.setonClickListenerIv_more(new GlobalSortSearchFileAdapter.OClik() {
            @Override
            public void onClickListenerIv_more(IMMessage iMMessage) {
                showDialog(iMMessage);
            }

            @Override
            public void onLongClick(IMMessage iMMessage) {
                showDialog(iMMessage);
            }
        });
    }

    /**
     * The watermark view is looked up here, and the query callback toggles its visibility.
     */
    private void initView(){
        account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        sessionType = (SessionTypeEnum) getIntent().getSerializableExtra(EXTRA_SessionTypeEnum);

        findViewById(R.id.ll_back).setOnClickListener(this);

        initRecyclerView();
        view_water_mark = findViewById(R.id.view_water_mark);
        WatermarkUtil.show(view_water_mark,android.graphics.Color.WHITE);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_global_sort_search_file;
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

        // Runs last, because its callback uses the adapter, the empty view and the watermark that
        // initView prepared.
        queryImgOrVideoAndFile();
    }

    @Override
    public void onResume() {
        super.onResume();
    }



    /**
     * 查询所有文件
     */
    private void queryImgOrVideoAndFile(){
        // The list is cleared in place, so it stays the same object across loads.
        if(imMessages == null){
            imMessages = new ArrayList<>();
        }
        imMessages.clear();
        List<MsgTypeEnum> msgTypeEnumList = new ArrayList<>();
        //文件消息集合
        msgTypeEnumList.add(MsgTypeEnum.file);
        // Only the file type is requested; the empty message at time 0 anchors the query and
        // Integer.MAX_VALUE keeps the result from being capped to a page.
        IMMessage imMessage = MessageBuilder.createEmptyMessage(account,sessionType,0);
        NIMClient.getService(MsgService.class).queryMessageListByTypes(msgTypeEnumList,imMessage,0, QueryDirectionEnum.QUERY_OLD,Integer.MAX_VALUE,true)
                .setCallback(new RequestCallback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(List<IMMessage> param) {
                        if(param != null && param.size()>=1){
                            imMessages.addAll(param);
                        }
                        // Sorting before setData means the adapter and the click handler see the
                        // same newest-first order.
                        sortMessages(imMessages);
                        // An empty result shows the empty-state view and hides both the list and
                        // the watermark; any result does the reverse.
                        if (imMessages.isEmpty()) {
                            mLLemptyView.setVisibility(View.VISIBLE);
                            mRvSearchResult.setVisibility(View.GONE);
                            view_water_mark.setVisibility(View.GONE);
                        } else {
                            mLLemptyView.setVisibility(View.GONE);
                            mRvSearchResult.setVisibility(View.VISIBLE);
                            view_water_mark.setVisibility(View.VISIBLE);
                        }
                        adapter.setData(imMessages);
                    }

                    // On failure or exception the callbacks do nothing, so the cleared list is
                    // never passed to the adapter and the screen keeps its initial state.
                    @Override
                    public void onFailed(int code) {

                    }

                    @Override
                    public void onException(Throwable exception) {

                    }
                });
    }

    /**
     * 消息根据时间排序
     *
     * @param imMessages 排序前消息集合
     */
    private void sortMessages(List<IMMessage> imMessages) {
        if (imMessages == null || imMessages.size() == 0) {
            return;
        }
        // Null or empty lists skip sorting; otherwise the sort uses comp, which puts newer
        // messages first.
        Collections.sort(imMessages, comp);
    }

    /**
     * 自定义比较器
     */
    private Comparator<IMMessage> comp = (p1, p2) -> {
        // Example: p1 at 300 and p2 at 500 give l = 200, so 1 is returned and p2, the newer
        // message, sorts ahead of p1.
        long l = p2.getTime() - p1.getTime();
        if (l == 0) {
            return 0;
        }
        return l < 0 ? -1 : 1;
    };

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_back) {
            finish();
        }
    }

    /**
     * Called from the file shortcut of the global search screen with that screen's account and
     * session type.
     */
    public static final void startActivity(Context context, String account, SessionTypeEnum sessionType) {
        Intent mIntent = new Intent();
        mIntent.setClass(context, GlobalSortSearchFileActivity.class);
        mIntent.putExtra(EXTRA_ACCOUNT, account);
        mIntent.putExtra(EXTRA_SessionTypeEnum,sessionType);
        context.startActivity(mIntent);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void showDialog(IMMessage msg) {
        // Messages here come from a file-type query, which is why the attachment is cast to
        // FileAttachment; a null attachment gives the dialog an empty display name.
        FileAttachment attchment = (FileAttachment) msg.getAttachment();
        FileLongDialog longDialog = new FileLongDialog(this, new FileLongDialog.OnclikI() {
            @Override
            public void OnShow() {
                FileDownloadActivity.start(GlobalSortSearchFileActivity.this,msg);
            }

            @Override
            public void Onforward() {
                try {
                    IMMessage item = msg;
                    if(item == null) return ;
                    // The contacts screen is loaded by class name, so a missing class ends in
                    // ClassNotFoundException, which is only printed and nothing opens.
                    Intent intent = new Intent(GlobalSortSearchFileActivity.this,Class.forName("com.talnelin.nim.view.activity.ContactsActivity"));
                    intent.putExtra("IMMessage",msg);
                    intent.putExtra("isForward",true);
                    MsgTypeEnum msgTypeEnum = item.getMsgType();
                    // isShowWhat is 0 for text, audio, video, custom and file messages and 1 for
                    // images; any other type leaves the extra unset.
                    if(msgTypeEnum == MsgTypeEnum.text || msgTypeEnum == MsgTypeEnum.audio || msgTypeEnum == MsgTypeEnum.video
                            || msgTypeEnum== MsgTypeEnum.custom || msgTypeEnum == MsgTypeEnum.file){
                        intent.putExtra("isShowWhat",0);
                    }else if(msgTypeEnum == MsgTypeEnum.image){
                        intent.putExtra("isShowWhat",1);
                    }

                    startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        },attchment==null ? "":attchment.getDisplayName());
        longDialog.showBottomDialog();
    }

}
