/*
 * Wraps a list of TeamMember entries that starts as an empty ArrayList.
 */
package com.talnelin.customermanager.entity.requestentity;

import java.util.ArrayList;
import java.util.List;

//增加团队成员
public class ReqAddTeamMembersParameter {


    /**
     * Public and replaceable by the setter. After setYdAddDtoList(null), the getter returns null
     * rather than an empty list.
     */
    public List<TeamMember> ydAddDtoList = new ArrayList<>();

    public List<TeamMember> getYdAddDtoList() {
        return ydAddDtoList;
    }

    public void setYdAddDtoList(List<TeamMember> ydAddDtoList) {
        this.ydAddDtoList = ydAddDtoList;
    }
}
