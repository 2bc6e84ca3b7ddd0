/*
 * Shows the organizations the user belongs to and lets the user switch between them. Each row
 * shows the group nickname, the current mobile, and a selected or unselected status icon taken
 * from isCurrentOrg. Taps go back to the hosting ChangeOranizeActivity. The switch button calls
 * startRolePowerInfoActivity, and a row tap calls confirmSwitchOrganize unless the row is already
 * the current organization. Both listeners cast getContext() to that activity, so the adapter must
 * be built with it as context.
 */
package com.talnelin.customermanager.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.talnelin.nim.R;
import com.talnelin.customermanager.entity.OrgznizeList;
import com.talnelin.customermanager.ui.activity.ChangeOranizeActivity;
import com.talnelin.customermanager.ui.common.MyRecyclerViewAdapter;

import java.util.List;

public class OrganizeListAdapter extends MyRecyclerViewAdapter<OrgznizeList.Organize> {

    public OrganizeListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public OrganizeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OrganizeViewHolder();
    }

    /**
     * Replaces the rows by handing the list straight to the base adapter's setData.
     */
    public void setList(List<OrgznizeList.Organize> list) {
        setData(list);
    }

    public final class OrganizeViewHolder extends ViewHolder {

        public final AppCompatImageView statusIcon;
        public final AppCompatImageView avatarIcon;
        public final AppCompatTextView groupNameText;
        public final AppCompatTextView mobileText;
        public final AppCompatTextView titleText;
        public final AppCompatImageView switchButton;

        /**
         * Inflates the row layout and looks up each child view once, so onBindView only has to
         * fill them in.
         */
        public OrganizeViewHolder() {
            super(R.layout.adapter_item_select_organize);
            statusIcon = findViewById(R.id.iv_st);
            avatarIcon = findViewById(R.id.iv_pic);
            groupNameText = findViewById(R.id.tv_name);
            mobileText = findViewById(R.id.tv_tel);
            titleText = findViewById(R.id.tv_position);
            switchButton = findViewById(R.id.ll_switch);
        }

        @Override
        public void onBindView(int position) {
            OrgznizeList.Organize organize = getItem(position);

            groupNameText.setText(organize.getGroupNickName());
            mobileText.setText(organize.getCurrentMobile());

            // Both branches set an image because holders are reused: a recycled row that last
            // showed select must be reset to notselect.
            if (organize.isCurrentOrg()) {
                statusIcon.setImageResource(R.mipmap.select);
            } else {
                statusIcon.setImageResource(R.mipmap.notselect);
            }

            // Listeners are set again on every bind so that they capture this position's organize,
            // not the item a recycled holder showed before.
            switchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((ChangeOranizeActivity) getContext()).startRolePowerInfoActivity(organize);
                }
            });

            getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the current organization only shows a toast saying it is already
                    // current, instead of asking to switch to itself.
                    if (organize.isCurrentOrg()) {
                        toast("已经是当前组织了");
                    } else {
                        ((ChangeOranizeActivity) getContext()).confirmSwitchOrganize(organize);
                    }
                }
            });
        }
    }


}
