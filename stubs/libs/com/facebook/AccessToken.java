// Stand-in for the Facebook SDK's AccessToken (sign-in service): the token of a sign-in.
package com.facebook;

public final class AccessToken {

    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
