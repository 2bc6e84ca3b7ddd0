// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk, not served in the version the code
// calls): the members the app calls, backed by the in-memory IM service in com.netease.nimlib.server.
package com.netease.nimlib.sdk.superteam;

import com.netease.nimlib.sdk.team.model.Team;

/** A very large team; this service keeps them like other teams. */
public interface SuperTeam extends Team {
}
