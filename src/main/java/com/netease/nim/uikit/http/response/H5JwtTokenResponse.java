/*
 * Plain holder for a token refresh reply, filled through its setters; expireTime is kept as the
 * raw string, and nothing here checks code or parses the time.
 */
package com.netease.nim.uikit.http.response;

/** JWT 刷新结果：jwtToken 与过期时间（yyyy-MM-dd HH:mm:ss），code 0 为成功。 */
public class H5JwtTokenResponse {
    private int code;
    private String jwtToken;
    private String expireTime;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getJwtToken() {
        return jwtToken;
    }

    public void setJwtToken(String jwtToken) {
        this.jwtToken = jwtToken;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }
}
