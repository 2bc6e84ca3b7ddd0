// Stand-in for the NIM UIKit library (com.netease.nim.uikit, not served): the members the app calls,
// written from its callers.
package com.netease.nim.uikit.api.model.team;

import com.netease.nimlib.sdk.superteam.SuperTeam;

public class SuperTeamProvider {
    private final TeamProvider teams;

    public SuperTeamProvider(TeamProvider teams) {
        this.teams = teams;
    }

    public SuperTeam getTeamById(String tid) {
        return teams.getSuperTeamById(tid);
    }
}
