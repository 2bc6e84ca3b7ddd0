/*
 * Station tab of the search screen, listing UserStationBean results by station name. setDataList
 * toggles the empty background and replaces the adapter. Tapping a row moves that station to the
 * front of SearchShowActivity.RECENT_CONTACTS, posts a sticky ChooseContactEvent "update" on
 * EventBus, and opens StationShowActivity with the station code and name as the orgCode and
 * orgName extras. View setup follows the base order: initView finds the views, then
 * initEventAndData sets a vertical layout manager.
 */
package com.talnelin.nim.im.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talnelin.nim.R;
import com.talnelin.nim.entity.bean.UserStationBean;
import com.talnelin.nim.im.event.ChooseContactEvent;
import com.talnelin.nim.im.main.activity.SearchShowActivity;
import com.talnelin.nim.im.main.activity.StationShowActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class SearchDepartmentFragment extends CustomFragment {

    private static final String TAG = "SearchDeptFragment";
    public RecyclerView recyclerView;
    private Context context;
    private DepartmentAdapter myAdapter;
    public View emptyBg;


    public SearchDepartmentFragment() {
        super("网点");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_department_layout;
    }

    @Override
    public void initEventAndData() {
        super.initEventAndData();
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // recyclerView comes from initView, which runs before this hook.
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void initView() {
        super.initView();
        recyclerView = mView.findViewById(R.id.search_department_recycler_view);
        emptyBg = mView.findViewById(R.id.emptyBg);
        // The empty background stays visible until a non-empty list arrives.
        emptyBg.setVisibility(View.VISIBLE);
    }

    public SearchDepartmentFragment(String title) {
        super(title);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Handed to each new DepartmentAdapter.
        this.context = context;
    }

    @Override
    public void setDataList(List dataList) {
        super.setDataList(dataList);
        // emptyBg is used without a null check, so this must only be called once initView has run.
        if (dataList == null || dataList.size() == 0) {
            emptyBg.setVisibility(View.VISIBLE);
        } else {
            emptyBg.setVisibility(View.GONE);
        }
        // A fresh adapter is built per call and attached only when recyclerView exists.
        myAdapter = new DepartmentAdapter(context, dataList);
        if (recyclerView != null) {
            recyclerView.setAdapter(myAdapter);
        }
        myAdapter.notifyDataSetChanged();

    }

    public class DepartmentAdapter extends RecyclerView.Adapter<DepartmentHolder> {
        public Context context;
        public List<UserStationBean> dataList;

        public DepartmentAdapter(Context context, List<UserStationBean> dataList) {
            this.context = context;
            this.dataList = dataList;
        }

        @NonNull
        @Override
        public DepartmentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_search_department_item, parent, false);
            return new DepartmentHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull DepartmentHolder holder, int position) {

            // position is always below getItemCount, which is the list size, so get stays in
            // range.
            UserStationBean userStationBean = dataList.get(position);

            holder.tvNickName.setText(userStationBean.getStationName());
            holder.itemView.setOnClickListener(v -> {

                // Code and name are read from the row's bean at click time, not at bind time.
                String stationName = userStationBean.getStationName();
                String stationCode = userStationBean.getStationCode();
                // Builds a station entry with the two-argument constructor. remove followed by
                // addFirst moves it to the head of the recent list, dropping any equal earlier
                // entry.
                final UserStationBean userStationBean1SD = new UserStationBean(stationCode, stationName);
                SearchShowActivity.RECENT_CONTACTS.remove(userStationBean1SD);
                SearchShowActivity.RECENT_CONTACTS.addFirst(userStationBean1SD);

                Intent intent = new Intent(mContext, StationShowActivity.class);
                // Posted sticky, so EventBus keeps the latest "update" event and also delivers it
                // to subscribers that register after this point.
                EventBus.getDefault().postSticky(new ChooseContactEvent("update"));
                intent.putExtra("orgCode", stationCode);
                intent.putExtra("orgName", stationName);
                // The intent is built with mContext from onAttach and started from this fragment.
                startActivity(intent);


            });

        }

        @Override
        public int getItemCount() {
            return dataList != null ? dataList.size() : 0;
        }
    }

    public class DepartmentHolder extends RecyclerView.ViewHolder {
        public TextView tvNickName, tvHeadShow;

        public DepartmentHolder(@NonNull View itemView) {
            super(itemView);
            tvHeadShow = itemView.findViewById(R.id.tv_head);
            // The station name is shown in the tv_station_role_name view.
            tvNickName = itemView.findViewById(R.id.tv_station_role_name);
        }
    }
}
