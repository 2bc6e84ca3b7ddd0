/*
 * Shows teams as a toggleable list for AddEmployeeSelectTeamActivity, each row with a name, a
 * selected or unselected icon and a divider. Selection is stored on the CustomerTeam objects
 * themselves. A tap flips the team's flag, tells the activity which team changed, and redraws the
 * whole list so each icon follows its flag. Several teams can be selected at once, since nothing
 * here clears the others.
 */
package com.talnelin.customermanager.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.talnelin.nim.R;
import com.talnelin.customermanager.entity.CustomerTeam;
import com.talnelin.customermanager.ui.activity.AddEmployeeSelectTeamActivity;
import com.talnelin.customermanager.ui.common.MyRecyclerViewAdapter;

import java.util.List;

public class CustomerTeamListAdapter extends MyRecyclerViewAdapter<CustomerTeam> {

    public CustomerTeamListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public CustomerTeamViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new CustomerTeamViewHolder();
    }

    public void setList(List<CustomerTeam> list) {
        setData(list);
    }

    public final class CustomerTeamViewHolder extends ViewHolder {
        public final AppCompatImageView iconView;
        public final AppCompatTextView teamNameView;
        public final View dividerView;

        public CustomerTeamViewHolder() {
            super(2131493171);
            dividerView = findViewById(2131298305);
            iconView = findViewById(2131296968);
            teamNameView = findViewById(R.id.tv_team_name);
        }

        @Override
        public void onBindView(int position) {

            // Divider
            if (position == getItemCount() - 1) {
                dividerView.setVisibility(View.GONE);
            }
            else {
                dividerView.setVisibility(View.VISIBLE);
            }

            // Bind data
            CustomerTeam team = getItem(position);
            // The icon is chosen from the team's own flag on every bind, which is why
            // notifyDataSetChanged below is enough to refresh it.
            if (team.isSelected()) {
                iconView.setImageResource(2131623991);
            }
            else {
                iconView.setImageResource(2131623990);
            }
            teamNameView.setText(team.getTname());

            getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flips the flag on the list's own object, so the adapter's data is the record
                    // of which teams are selected.
                    if (team.isSelected()) {
                        team.setSelected(false);
                    }
                    else {
                        team.setSelected(true);
                    }
                    AddEmployeeSelectTeamActivity activity = (AddEmployeeSelectTeamActivity) getContext();
                    // The activity is told before the redraw and receives the team with its flag
                    // already flipped.
                    activity.onTeamSelectChanged(team);
                    // Rebinds every row rather than just this one; each row rereads its flag, so
                    // the whole list matches the data.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
