package com.facebook;

import java.util.Date;

/**
 * Stand-in for the Facebook SDK's AccessToken (the SDK is not served here): the token that the
 * stand-in login screen gave, valid for 60 days.
 */
public class AccessToken {
    private static AccessToken currentAccessToken;
    private final String token;
    private final Date expires;

    /**
     * Unlike the SDK's constructor, this needs no application or user id.
     */
    public AccessToken(String token) {
        this.token = token;
        this.expires = new Date(System.currentTimeMillis() + 60L * 24 * 60 * 60 * 1000);
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }

    public boolean isExpired() {
        return new Date().after(expires);
    }

    public String getToken() {
        return token;
    }
}
