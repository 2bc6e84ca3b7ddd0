// Stand-in for the NetEase IM service that the NIM SDK talks to: kept in memory in this process.
package com.netease.nimlib.server;

import com.netease.nimlib.sdk.superteam.SuperTeam;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.team.model.TeamMemberType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A team: its owner and members in the order they joined. */
public class ImTeam implements SuperTeam {
    final String id;
    String name;
    String icon;
    String creator;
    String extServer;
    final Map<String, TeamMemberType> members = new LinkedHashMap<>();
    private transient String viewer;

    ImTeam(String id) {
        this.id = id;
    }

    ImTeam viewedBy(String account) {
        ImTeam t = new ImTeam(id);
        t.name = name;
        t.icon = icon;
        t.creator = creator;
        t.extServer = extServer;
        t.members.putAll(members);
        t.viewer = account;
        return t;
    }

    List<TeamMember> memberList() {
        List<TeamMember> list = new ArrayList<>();
        for (Map.Entry<String, TeamMemberType> e : members.entrySet()) {
            list.add(new Member(id, e.getKey(), e.getValue()));
        }
        return list;
    }

    @Override
    public String getId() {
        return id;
    }

    /** The account's place in the team, null when it is not a member. */
    public synchronized TeamMemberType memberType(String account) {
        return members.get(account);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getIcon() {
        return icon;
    }

    @Override
    public String getCreator() {
        return creator;
    }

    @Override
    public int getMemberCount() {
        return members.size();
    }

    @Override
    public String getExtServer() {
        return extServer;
    }

    @Override
    public boolean isMyTeam() {
        // Only a copy made by viewedBy has a viewer, so on any other ImTeam this is false; the SDK
        // decides it from the account that is logged in.
        return viewer != null && members.containsKey(viewer);
    }

    static class Member implements TeamMember {
        private final String tid;
        private final String account;
        private final TeamMemberType type;

        Member(String tid, String account, TeamMemberType type) {
            this.tid = tid;
            this.account = account;
            this.type = type;
        }

        @Override
        public String getTid() {
            return tid;
        }

        @Override
        public String getAccount() {
            return account;
        }

        @Override
        public TeamMemberType getType() {
            return type;
        }

        @Override
        public String getTeamNick() {
            // Always null here, whereas a member from the NIM SDK returns the team nickname it has
            // set.
            return null;
        }
    }
}
