/*
 * One page of station staff: a list of entries, each holding an account id, a name, a role and a
 * station name in yzName. The list has no default value, and every field is read-only.
 */
package com.talnelin.nim.entity.http.response;

import java.util.List;

/**
 * 驿站人员分页。
 */
public class YiStationUserResp {
    private List<YizhanListItem> list;

    public List<YizhanListItem> getList() {
        return list;
    }

    public static class YizhanListItem {
        private String accid;
        private String name;
        private String role;
        private String yzName;

        public String getAccid() {
            return accid;
        }

        public String getName() {
            return name;
        }

        public String getRole() {
            return role;
        }

        public String getYzName() {
            return yzName;
        }
    }
}
