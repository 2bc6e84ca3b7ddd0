/*
 * Shows the roles for the role-management screen. Each row has a name, an admin tag and an edit
 * icon, and the last row has no divider. Admin roles show the tag and hide the edit icon. Every
 * other role hides the tag and can be opened for editing through the hosting RoleManagerActivity,
 * which must be the adapter's context.
 */
package com.talnelin.customermanager.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.talnelin.customermanager.entity.Role;
import com.talnelin.customermanager.ui.activity.RoleManagerActivity;
import com.talnelin.customermanager.ui.common.MyRecyclerViewAdapter;
import com.talnelin.nim.R;

import java.util.List;

public class RoleManagerAdapter extends MyRecyclerViewAdapter<Role> {


    public RoleManagerAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RoleManagerHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new RoleManagerHolder();
    }

    public final class RoleManagerHolder extends MyRecyclerViewAdapter.ViewHolder {

        private final View divider;
        private final AppCompatImageView iconView;
        private final AppCompatImageView editIcon;
        private final AppCompatTextView nameText;
        private final AppCompatTextView tagText;

        public RoleManagerHolder() {
            super(R.layout.item_role_manager);

            divider = findViewById(R.id.divider);
            iconView = (AppCompatImageView) findViewById(R.id.iv_icon);
            editIcon = (AppCompatImageView) findViewById(R.id.iv_edit);
            nameText = (AppCompatTextView) findViewById(R.id.tv_name);
            tagText = (AppCompatTextView) findViewById(R.id.tv_tag);
        }

        @Override
        public void onBindView(int position) {
            // The divider is reset on every bind because holders are recycled between the last row
            // and the others.
            if (position == getItemCount() - 1) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
            Role role = getItem(position);
            // The tag's text is not set here, so the row shows whatever text the layout gives it.
            // INVISIBLE keeps the tag's space for non-admin rows.
            if("Y".equals(role.getIsAdmin())) {
                tagText.setVisibility(View.VISIBLE);
                editIcon.setVisibility(View.GONE);
            } else {
                tagText.setVisibility(View.INVISIBLE);
                editIcon.setVisibility(View.VISIBLE);
            }
            nameText.setText(role.getRoleName());
            // Hands the bound Role to the activity, which opens its permission screen.
            editIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((RoleManagerActivity)getContext()).openRolePowerActivity(role);
                }
            });
        }
    }

    /**
     * Replaces the shown roles through the base adapter.
     */
    public void setList(List<Role> roles) {
        setData(roles);
    }

}
