// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk, not served in the version the code
// calls): the members the app calls, backed by the in-memory IM service in com.netease.nimlib.server.
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.List;

public interface TeamService {
    InvocationFuture<CreateTeamResult> createTeam(String name, TeamTypeEnum type, String extServer, List<String> members);

    InvocationFuture<List<Team>> queryTeamList();

    Team queryTeamBlock(String tid);

    InvocationFuture<List<TeamMember>> queryMemberList(String tid);

    /** Joins the team (this service lets any account join). */
    InvocationFuture<Team> applyJoinTeam(String tid, String postscript);

    /** Makes account the owner; quit=true also takes the old owner out of the team. */
    InvocationFuture<List<TeamMember>> transferTeam(String tid, String account, boolean quit);

    /** Takes members out of the team; only its owner may. */
    InvocationFuture<Void> removeMembers(String tid, List<String> members);
}
