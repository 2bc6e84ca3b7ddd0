/*
 * Lists the available roles with a single-choice check mark, and for editable roles an edit icon.
 * The selection lives in each Role's own selected flag, so it survives rebinding and recycling. A
 * row tap moves the flag to that role, reports it to the hosting SelectRoleActivity and refreshes
 * the list. The edit icon opens that role's permission detail in the same activity. The adapter's
 * context must be a SelectRoleActivity for both click handlers.
 */
package com.talnelin.customermanager.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.talnelin.customermanager.entity.Role;
import com.talnelin.customermanager.ui.activity.SelectRoleActivity;
import com.talnelin.customermanager.ui.common.MyRecyclerViewAdapter;
import com.talnelin.nim.R;

import java.util.List;

public class RoleListAdapter extends MyRecyclerViewAdapter<Role> {


    public RoleListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RoleListHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new RoleListHolder();
    }

    public final class RoleListHolder extends ViewHolder {

        private final View divider;
        private final AppCompatImageView checkIcon;
        private final AppCompatImageView editIcon;
        private final AppCompatTextView nameText;
        private final AppCompatTextView tagText;

        public RoleListHolder() {
            super(R.layout.item_role_list);

            divider = findViewById(R.id.divider);
            checkIcon = (AppCompatImageView) findViewById(R.id.iv_check);
            editIcon = (AppCompatImageView) findViewById(R.id.iv_edit);
            nameText = (AppCompatTextView) findViewById(R.id.tv_name);
            tagText = (AppCompatTextView) findViewById(R.id.tv_tag);
        }

        @Override
        public void onBindView(int position) {
            // The last row hides its divider; every other row shows it again, because a recycled
            // holder may have had it hidden.
            if (position == getItemCount() - 1) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
            Role role = getItem(position);
            if (role.isSelected()) {
                checkIcon.setImageResource(R.mipmap.ic_checked_s);
            } else {
                checkIcon.setImageResource(R.mipmap.ic_checked_n);
            }
            // Admin roles show the system-admin label and cannot be edited. The role with code
            // generalUser shows a fixed default-permission label but stays editable. Any other
            // role has its tag INVISIBLE rather than GONE, so the name keeps the same position.
            if("Y".equals(role.getIsAdmin())) {
                tagText.setText(getResources().getString(R.string.system_admin));
                tagText.setVisibility(View.VISIBLE);
                editIcon.setVisibility(View.GONE);
            } else if("generalUser".equals(role.getRoleCode())){
                tagText.setText("(默认权限)");
                tagText.setVisibility(View.VISIBLE);
                editIcon.setVisibility(View.VISIBLE);
            } else {
                tagText.setVisibility(View.INVISIBLE);
                editIcon.setVisibility(View.VISIBLE);
            }
            nameText.setText(role.getRoleName());
            // Only the icon opens the detail screen, so tapping it does not change the selection.
            editIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((SelectRoleActivity) getContext()).openRolePowerDetail(role);
                }
            });
            getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the role that is already selected does nothing. Roles are compared
                    // by identity (==), so only this exact object is flagged, even if another role
                    // has equal fields. Every other role is cleared. The activity is told once,
                    // and then all rows are rebound to redraw the check marks.
                    if (!role.isSelected()) {
                        for (Role data : getData()) {
                            if (data == role) {
                                data.setSelected(true);
                                ((SelectRoleActivity)getContext()).setSelectedRole(role);
                            } else {
                                data.setSelected(false);
                            }
                        }
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * The roles' existing selected flags decide which row shows as checked on the first bind.
     */
    public void setList(List<Role> roles) {
        setData(roles);
    }

}
