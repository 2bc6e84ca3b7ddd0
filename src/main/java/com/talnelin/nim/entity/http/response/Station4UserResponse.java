/*
 * Reply to the paged staff search. The envelope holds a DataBean whose stationList carries one
 * entry per matched person. Each entry holds the user code, name and role, plus the code and name
 * of the station. Entries are read-only once deserialized.
 */
package com.talnelin.nim.entity.http.response;

import com.talnelin.nim.entity.bean.Contactable;

import java.io.Serializable;
import java.util.List;

/**
 * 网点人员查询应答。
 */
public class Station4UserResponse {
    private int status;
    private String message;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * stationList has no default value, so it may be null when the reply omits it.
     */
    public static class DataBean {
        private List<StationListBean> stationList;

        public List<StationListBean> getStationList() {
            return stationList;
        }

        /**
         * Entries implement Contactable and Serializable. They can be used wherever a Contactable
         * is expected and can be put whole into an Intent or Bundle.
         */
        public static class StationListBean implements Contactable, Serializable {
            private String userCode;
            private String userName;
            private String role;
            private String stationName;
            private String stationCode;

            public String getUserCode() {
                return userCode;
            }

            public String getUserName() {
                return userName;
            }

            public String getRole() {
                return role;
            }

            public String getStationName() {
                return stationName;
            }

            public String getStationCode() {
                return stationCode;
            }
        }
    }
}
