/*
 * Holds the OAuth token answer as fastjson fills it; the JSONField names map the snake_case keys
 * access_token and expires_in onto these fields.
 */
package com.baidu.aip.face.turnstile.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 百度接口访问令牌 and its lifetime in seconds.
 */
public class AccessToken {

    @JSONField(name = "access_token")
    private String accessToken;

    @JSONField(name = "expires_in")
    private int expiresIn;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public int getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(int expiresIn) {
        this.expiresIn = expiresIn;
    }
}
