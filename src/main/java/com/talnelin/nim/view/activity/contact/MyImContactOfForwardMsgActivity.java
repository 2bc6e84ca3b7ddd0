/*
 * Lets the user pick friends and teams as forward targets by adding the user's own teams to the
 * contact list the parent screen builds. The team list loads once in onCreate and, when it
 * arrives, triggers a refresh, which calls items() again, so teams matching the current query
 * follow the parent's items. confirm() splits the checked rows into account ids and team ids and
 * returns both lists as the activity result.
 */
package com.talnelin.nim.view.activity.contact;

import android.content.Intent;
import android.os.Bundle;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.netease.nim.uikit.business.contact.core.model.IContact;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.talnelin.customermanager.entity.ContactUser;
import com.talnelin.nim.view.activity.search_chat.provider.SearchTeamHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 转发给好友或群：在好友之外列出自己所在的群，确定后分别以 RESULT_DATA_P2P_ID_LIST、
 * RESULT_DATA_TEAM_ID_LIST 返回所选的账号和群号。
 */
public class MyImContactOfForwardMsgActivity extends MyImContactActivity {
    public static final String RESULT_DATA_P2P_ID_LIST = "RESULT_DATA_P2P_ID_LIST";
    public static final String RESULT_DATA_TEAM_ID_LIST = "RESULT_DATA_TEAM_ID_LIST";
    /**
     * View type under which team rows are registered in addViewHolders and tagged in items(), so
     * the adapter draws them with SearchTeamHolder.
     */
    private static final int TYPE_TEAM = 2;

    /**
     * Filled only by the asynchronous team query; until it answers, items() adds no teams.
     */
    private final List<Team> teams = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NIMClient.getService(TeamService.class).queryTeamList().setCallback(new RequestCallbackWrapper<List<Team>>() {
            @Override
            public void onResult(int code, List<Team> result, Throwable exception) {
                // A null result leaves teams empty and the screen shows only what the parent
                // lists, with no retry.
                if (result != null) {
                    teams.addAll(result);
                    // Rebuilds the list so the teams that just arrived pass through items()
                    // against the current query.
                    refresh();
                }
            }
        });
    }

    @Override
    protected void addViewHolders(ContactDataAdapter adapter) {
        super.addViewHolders(adapter);
        adapter.addViewHolder(TYPE_TEAM, SearchTeamHolder.class);
    }

    @Override
    protected List<AbsContactItem> items() {
        List<AbsContactItem> items = super.items();
        for (Team team : teams) {
            // Plain case-sensitive substring match, so an empty query text matches every named
            // team; teams with a null name never appear.
            if (team.getName() != null && team.getName().contains(query.text)) {
                items.add(new ContactItem(new TeamContact(team), TYPE_TEAM));
            }
        }
        return items;
    }

    @Override
    protected void confirm() {
        // Walks every adapter row and keeps only those the ListView reports checked, so the result
        // follows the check state of the rows in their current order.
        ArrayList<String> accounts = new ArrayList<>();
        ArrayList<String> tids = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (!listView.isItemChecked(i)) {
                continue;
            }
            AbsContactItem item = adapter.getItem(i);
            if (item instanceof ContactUser) {
                accounts.add(((ContactUser) item).getEmployee().getLogInId());
            } else if (item instanceof ContactItem) {
                tids.add(((ContactItem) item).getContact().getContactId());
            }
        }
        // Both extras are always set, even when empty, so the caller can read either list without
        // a null check.
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(RESULT_DATA_P2P_ID_LIST, accounts)
                .putStringArrayListExtra(RESULT_DATA_TEAM_ID_LIST, tids));
        finish();
    }

    /**
     * Adapts a Team to IContact so it can ride in a ContactItem; its contact id is the team id
     * that confirm() collects.
     */
    private static class TeamContact implements IContact {
        private final Team team;

        TeamContact(Team team) {
            this.team = team;
        }

        @Override
        public String getContactId() {
            return team.getId();
        }

        @Override
        public int getContactType() {
            return Type.Team;
        }

        @Override
        public String getDisplayName() {
            return team.getName();
        }
    }
}
