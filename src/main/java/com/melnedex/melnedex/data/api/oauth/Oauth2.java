/*
 * Models an OAuth2 token as Moshi maps it from the token endpoint's snake_case JSON, and derives
 * from it the Authorization header value and an expiry test. Expiry is measured from creationTime,
 * which the no-argument constructor sets to the current clock, plus expiresIn seconds, minus a
 * ten-second margin.
 */
package com.melnedex.melnedex.data.api.oauth;

import com.squareup.moshi.Json;

/**
 * Token returned by the OAuth2 token endpoint, stored and reread via a preference. equals and
 * hashCode dereference every string field but the optional scope, so a token missing any of the
 * others throws on comparison.
 */
public class Oauth2
{
    /**
     * Header name that Oauth2Interceptor sets when it signs a request.
     */
    static final String HEADER_AUTHORIZATION = "Authorization";

    private static final long ONE_SECOND          = 1000L;
    /**
     * Margin, in seconds, by which a token counts as expired before the server's deadline.
     */
    private static final long THRESHOLD_IN_SECONDS = 10L;
    @Json(name = "access_token")
    private String accessToken;
    @Json(name = "token_type")
    private String tokenType;
    @Json(name = "expires_in")
    private long   expiresIn;
    @Json(name = "refresh_token")
    private String refreshToken;
    private String scope;

    private long creationTime;

    public Oauth2()
    {
        this.creationTime = System.currentTimeMillis();
    }

    public String getAccessToken()
    {
        return accessToken;
    }

    public long getExpiresIn()
    {
        return expiresIn;
    }

    public String getRefreshToken()
    {
        return refreshToken;
    }

    public String getAuthorizationHeader()
    {
        return tokenType + " " + accessToken;
    }

    public boolean isAccessTokenExpired(
            long currentTimeInMillis)
    {
        // expiresIn is in seconds and is scaled to milliseconds. For example, creationTime
        // 1,000,000 and expiresIn 3600 give 1,000,000 + 3,590 × 1000 = 4,590,000, which is ten
        // seconds short of the full lifetime. With expiresIn of 10 or less, the deadline is at or
        // before creationTime.
        long expirationTimeInMillis = creationTime + (expiresIn - THRESHOLD_IN_SECONDS) * ONE_SECOND;

        return currentTimeInMillis > expirationTimeInMillis;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Oauth2 oauth2 = (Oauth2) o;

        if (expiresIn != oauth2.expiresIn) return false;
        if (!accessToken.equals(oauth2.accessToken)) return false;
        if (!tokenType.equals(oauth2.tokenType)) return false;
        if (!refreshToken.equals(oauth2.refreshToken)) return false;
        return scope != null ? scope.equals(oauth2.scope) : oauth2.scope == null;

    }

    @Override
    public int hashCode()
    {
        int result = accessToken.hashCode();
        result = 31 * result + tokenType.hashCode();
        // Folds the 64-bit expiresIn into an int by xoring its high and low halves.
        result = 31 * result + (int) (expiresIn ^ (expiresIn >>> 32));
        result = 31 * result + refreshToken.hashCode();
        result = 31 * result + (scope != null ? scope.hashCode() : 0);
        return result;
    }
}
