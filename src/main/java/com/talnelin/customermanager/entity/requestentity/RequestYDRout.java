/*
 * Holds a group id, a type string and a list of waybill numbers for a route query.
 */
package com.talnelin.customermanager.entity.requestentity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RequestYDRout implements Serializable {

    private String groupId;
    /**
     * Starts as an empty list, so the getter returns non-null unless setWaybillNos(null) is
     * called; the getter returns this same list, so adding to it changes the request.
     */
    private List<String> waybillNos = new ArrayList<>();
    private String type;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<String> getWaybillNos() {
        return waybillNos;
    }

    public void setWaybillNos(List<String> waybillNos) {
        this.waybillNos = waybillNos;
    }
}
