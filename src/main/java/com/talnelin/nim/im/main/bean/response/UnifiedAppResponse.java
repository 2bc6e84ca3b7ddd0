/*
 * Response to querying or setting remark names. The top level has a status and a message; under
 * data.result is a list of entries, each pairing a user code and user ID with a nickname. There
 * are only getters, so the fields are filled from the reply. A level that was never filled stays
 * null, so callers who walk data, result and nickList must check each step.
 */
package com.talnelin.nim.im.main.bean.response;

import java.util.List;

/** 备注名查询与设置的结果。 */
public class UnifiedAppResponse {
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

    public static class DataBean {
        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        public static class ResultBean {
            private List<NickListBean> nickList;

            public List<NickListBean> getNickList() {
                return nickList;
            }

            public static class NickListBean {
                private String userCode;
                private String userId;
                private String nickName;

                public String getUserCode() {
                    return userCode;
                }

                public String getUserId() {
                    return userId;
                }

                public String getNickName() {
                    return nickName;
                }
            }
        }
    }
}
