/*
 * Lists invited users by username, with a divider between rows and a remove view that asks the
 * hosting InviteUserListActivity to confirm deleting that user. setList passes data to the base
 * adapter. Each bind fills the name, sets the divider and attaches a listener for that row's user.
 */
package com.talnelin.customermanager.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.talnelin.nim.R;
import com.talnelin.customermanager.entity.InviteUserInfoList;
import com.talnelin.customermanager.ui.activity.InviteUserListActivity;
import com.talnelin.customermanager.ui.common.MyRecyclerViewAdapter;

import java.util.List;

public class InviteUserAdapter extends MyRecyclerViewAdapter<InviteUserInfoList.InviteUser> {

    public InviteUserAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public InviteUserViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new InviteUserViewHolder();
    }

    public void setList(List<InviteUserInfoList.InviteUser> list) {
        setData(list);
    }

    public final class InviteUserViewHolder extends ViewHolder {
        public final AppCompatTextView usernameView;
        public final AppCompatTextView removeView;
        public final View dividerView;

        public InviteUserViewHolder() {
            super(2131493146);
            usernameView = findViewById(R.id.tv_username);
            removeView = findViewById(R.id.tv_remove);
            dividerView = findViewById(2131296663);
        }

        @Override
        public void onBindView(int position) {

            InviteUserInfoList.InviteUser user = getItem(position);
            usernameView.setText(user.getUsername());
            // Only the last row hides its divider, and both branches set visibility to undo what a
            // recycled holder carried. With three users, positions 0 and 1 show it and position 2
            // hides it.
            if (position == getItemCount() - 1) {
                dividerView.setVisibility(View.GONE);
            }
            else {
                dividerView.setVisibility(View.VISIBLE);
            }

            // The listener is replaced on each bind and captures this row's user, so the
            // confirmation receives the user that was shown. The context must be an
            // InviteUserListActivity for the cast to succeed.
            removeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((InviteUserListActivity)getContext()).showDeleteConfirm(user);
                }
            });
        }
    }
}
