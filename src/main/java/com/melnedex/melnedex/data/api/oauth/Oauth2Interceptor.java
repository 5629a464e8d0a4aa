/*
 * Signs outgoing OkHttp requests with the stored OAuth2 token and keeps that token current. For an
 * accepted host it first refreshes a token that isAccessTokenExpired reports as expired, then
 * sends the request with the Authorization header set, and on a 401 it refreshes and retries once.
 * The token preference is the shared state: refreshes lock it and reread it, so a token another
 * thread has already replaced is reused rather than refreshed twice. A failed refresh deletes the
 * stored token and profile, and the request then goes out unsigned.
 */
package com.melnedex.melnedex.data.api.oauth;

import android.util.Log;

import com.f2prateek.rx.preferences.Preference;
import com.melnedex.melnedex.data.api.Utils;
import com.melnedex.melnedex.data.models.Profile;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.net.HttpURLConnection;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

@Singleton
public final class Oauth2Interceptor implements Interceptor
{
    private final Preference<Profile> userPreference;
    private final Preference<Oauth2>  oauth2Preference;
    private final JsonAdapter<Oauth2> jsonAdapter;
    private final String baseUrl;
    private final String oauth2ClientId;
    private final String oauth2ClientSecret;

    @Inject public Oauth2Interceptor(
            Preference<Profile> userPreference,
            Preference<Oauth2> oauth2Preference,
            Moshi moshi,
            @Named("baseUrl") String baseUrl,
            @Named("oauth2ClientId") String oauth2ClientId,
            @Named("oauth2ClientSecret") String oauth2ClientSecret)
    {
        this.userPreference = userPreference;
        this.oauth2Preference = oauth2Preference;
        this.jsonAdapter = moshi.adapter(Oauth2.class);
        this.baseUrl = baseUrl;
        this.oauth2ClientId = oauth2ClientId;
        this.oauth2ClientSecret = oauth2ClientSecret;
    }

    @Override
    public Response intercept(
            Chain chain)
            throws IOException
    {
        Response response;

        Oauth2 oauth2 = oauth2Preference.get();
        // Tokens are only sent to hosts Utils.isMelnedexHost accepts; every other request passes
        // through unchanged.
        if (oauth2 != null && Utils.isMelnedexHost(chain.request().url().host()))
        {
            // Check expiration
            if (oauth2.isAccessTokenExpired(System.currentTimeMillis()))
            {
                // The token is reread under the lock. If the stored token still equals the stale
                // one, no other thread has refreshed, so this thread does. If it differs, the
                // stored value is used as is. If it was deleted, equals returns false, oauth2
                // becomes null and the request is sent unsigned.
                synchronized (oauth2Preference)
                {
                    Oauth2 oauth2Old = oauth2;

                    // Load from disk
                    oauth2 = oauth2Preference.get();

                    // Compare
                    if (oauth2Old.equals(oauth2))
                    {
                        // refreshOauth2 returns null on any non-200 answer, and refreshData then
                        // clears the stored token and profile instead of saving.
                        oauth2 = this.refreshOauth2(chain, oauth2.getRefreshToken());
                        refreshData(oauth2);
                    }
                }
            }

            // Not signed in
            if (oauth2 == null)
            {
                response = chain.proceed(chain.request());
            }
            // Sign the request
            else
            {
                response = this.overrideAuthorization(chain, oauth2.getAuthorizationHeader());

                // If we got an unauthorized, retry with a new token
                if (HttpURLConnection.HTTP_UNAUTHORIZED == response.code())
                {
                    // The refused response is released before the request is made again.
                    response.close();

                    // Same lock-and-compare step as above, so threads that get a 401 with the same
                    // token share one refresh.
                    synchronized (oauth2Preference)
                    {
                        Oauth2 oauth2Old = oauth2;

                        // Load from disk
                        oauth2 = oauth2Preference.get();

                        // Compare
                        if (oauth2Old.equals(oauth2))
                        {
                            oauth2 = this.refreshOauth2(chain, oauth2.getRefreshToken());
                            refreshData(oauth2);
                        }
                    }

                    // Check if bad request or null
                    if (oauth2 == null)
                    {
                        response = chain.proceed(chain.request());
                    }
                    // Try again
                    else
                    {
                        // Only one retry is made: if this request is refused again, the 401
                        // response is returned to the caller.
                        response = this.overrideAuthorization(chain, oauth2.getAuthorizationHeader());
                    }
                }
            }
        }
        // Make the request through
        else
        {
            response = chain.proceed(chain.request());
        }

        return response;
    }

    /**
     * A null token means the refresh failed, so both the token and the user profile are deleted,
     * signing the user out; otherwise the new token replaces the stored one.
     */
    private void refreshData(
            Oauth2 oauth2)
    {
        if (oauth2 == null)
        {
            // Delete everything
            this.oauth2Preference.delete();
            this.userPreference.delete();
        }
        else
        {
            this.oauth2Preference.set(oauth2);
        }
    }

    /**
     * Posts a refresh_token grant with the client id and secret through chain.proceed. The URL is
     * baseUrl joined to "oauth/token/" by plain concatenation, so baseUrl is expected to end with
     * a slash.
     */
    private Oauth2 refreshOauth2(
            Chain chain,
            String refreshToken)
            throws IOException
    {
        Oauth2 oauth2;

        // Create the refresh token request
        Request request = new Request.Builder()
                .url(this.baseUrl + "oauth/token/")
                .post(new FormBody.Builder()
                              // Set the grant type
                              .add("grant_type", "refresh_token")
                              // Set the client info
                              .add("client_id", this.oauth2ClientId)
                              .add("client_secret", this.oauth2ClientSecret)
                              // Refresh token info
                              .add("refresh_token", refreshToken)
                              .build())
                .build();

        // Execute http request
        Response response = chain.proceed(request);

        // Check code
        if (response.code() == HttpURLConnection.HTTP_OK)
        {
            // Parse
            oauth2 = jsonAdapter.fromJson(response.body().source());
            // The body is parsed straight from its source, then the response is closed to release
            // it.
            response.close();
        }
        else
        {
            // Any code other than 200 counts as failure: the error body is written to the log and
            // null is returned.
            Log.w("Oauth2Interceptor", "Error refreshing token: " + response.body().string());
            oauth2 = null;
        }

        return oauth2;
    }

    private Response overrideAuthorization(Chain chain, String authorizationHeader) throws IOException
    {
        Request.Builder requestBuilder = chain.request().newBuilder();
        // header replaces any Authorization value already on the request rather than adding a
        // second one.
        requestBuilder.header(Oauth2.HEADER_AUTHORIZATION, authorizationHeader);

        // Proceed
        return chain.proceed(requestBuilder.build());
    }
}
