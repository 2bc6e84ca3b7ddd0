/*
 * Lists customer codes, each row showing a labelled code, a name and an organisation name. Each
 * row also has a delete view that asks the hosting CustomerCodeInfoActivity to confirm unbinding
 * that code. setList forwards data to the base adapter, the holder finds its views once, and
 * onBindView fills them for a position. The context must be a CustomerCodeInfoActivity, or the
 * cast in the click handler fails.
 */
package com.talnelin.customermanager.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.talnelin.nim.R;
import com.talnelin.customermanager.entity.CustomerCodeInfoList;
import com.talnelin.customermanager.ui.activity.CustomerCodeInfoActivity;
import com.talnelin.customermanager.ui.common.MyRecyclerViewAdapter;

import java.util.List;

public class CustomerCodeAdapter extends MyRecyclerViewAdapter<CustomerCodeInfoList.CustomerCodeInfo> {

    public CustomerCodeAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public CustomerCodeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new CustomerCodeViewHolder();
    }

    public void setList(List<CustomerCodeInfoList.CustomerCodeInfo> list) {
        setData(list);
    }

    public final class CustomerCodeViewHolder extends ViewHolder {
        public final AppCompatTextView codeView;
        public final AppCompatTextView detailView;

        public final AppCompatTextView nameView;
        public final AppCompatTextView orgView;

        public CustomerCodeViewHolder() {
            super(2131493138);
            codeView = findViewById(R.id.tv_cc);
            detailView = findViewById(R.id.tv_delete);

            nameView = findViewById(R.id.tv_name);
            orgView = findViewById(R.id.tv_center);
        }

        @Override
        public void onBindView(int position) {

            CustomerCodeInfoList.CustomerCodeInfo info = getItem(position);

            // The text is a string resource, a colon, then the raw code: a code of K01 shows as
            // label:K01. A null code prints as the text null, by string concatenation.
            codeView.setText(getString(2131820787) + ":" + info.getkCode());
            nameView.setText(info.getkName());
            orgView.setText(info.getOrgName());

            // Only the delete view is clickable here. Its listener captures this row's info, so
            // the confirmation gets the code that was shown when the row was bound.
            detailView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((CustomerCodeInfoActivity) getContext()).confirmUnbindCustomerCode(info.getkCode());
                }
            });
        }
    }
}
