package com.melnedex.melnedex.data.api;

import android.preference.PreferenceManager;

import com.melnedex.melnedex.App;
import com.melnedex.melnedex.AppTestBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetAddress;
import java.util.concurrent.Callable;

import okhttp3.ConnectionPool;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 16: the stored token signs requests to the API's host only, is refreshed when expired and
 * after a 401 (once), and a refused refresh signs the user out.
 */
public class Oauth2InterceptorTest extends AppTestBase {

    /** Another server on loopback: "localhost" is the API's host, "127.0.0.1" another host. */
    private final MockWebServer other = new MockWebServer();

    @Before
    public void startOther() throws Exception {
        // Port 0 lets the system pick a free port; get() reuses it under both host names, so only
        // the name in the URL differs between the two requests.
        other.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void stopOther() throws Exception {
        // Runs after every test, so each test instance's server releases its port.
        other.shutdown();
    }

    private Response get(String host) throws IOException {
        // Uses the app's own client, so whatever the user component installs on it applies here;
        // the caller must close the returned response.
        return App.get().getUserComponent().okHttpClient().newCall(new Request.Builder()
                .url("http://" + host + ":" + other.getPort() + "/").build()).execute();
    }

    private static String storedToken() {
        // Returns the raw JSON the app stored, or null once it has been cleared; tests look for an
        // access token inside it by substring.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("oauth2", null);
    }

    @Test
    public void signsOnlyTheApiHost() throws Exception {
        server.addProfile("Ann", "ann@example.com", "secret12");
        signIn("ann@example.com", "secret12");
        other.enqueue(new MockResponse());
        other.enqueue(new MockResponse());
        get("localhost").close();
        get("127.0.0.1").close();
        assertTrue(other.takeRequest().getHeader("Authorization").startsWith("Bearer "));
        assertNull(other.takeRequest().getHeader("Authorization"));
    }

    @Test
    public void expiredTokenIsRefreshedBeforeSending() throws Exception {
        // Valid for the server 5 s, already expired for the app (10 s threshold).
        server.expiresIn = 5;
        server.addProfile("Ann", "ann@example.com", "secret12");
        signIn("ann@example.com", "secret12");
        String before = storedToken();
        other.enqueue(new MockResponse());
        get("localhost").close();
        String sent = other.takeRequest().getHeader("Authorization").replace("Bearer ", "");
        // The access token that was sent does not occur in the JSON stored before the call, so the
        // client replaced it before sending.
        assertFalse(before.contains(sent));
        // One recorded request shows that the refresh came before the send and not as a retry
        // after a 401.
        assertEquals(1, other.getRequestCount());
    }

    @Test
    public void unauthorizedIsRetriedOnceWithARefreshedToken() throws Exception {
        server.addProfile("Ann", "ann@example.com", "secret12");
        signIn("ann@example.com", "secret12");
        // A token stored without its optional scope.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("oauth2", storedToken().replaceAll(",?\"scope\":\"[^\"]*\"", "")).commit();
        // Three 401s are queued, but only two may be consumed; a third would be taken only if the
        // client retried more than once.
        for (int i = 0; i < 3; i++) {
            other.enqueue(new MockResponse().setResponseCode(401).setBody("{\"detail\":\"Invalid token.\"}"));
        }
        Response response = get("localhost");
        response.close();
        // The caller receives the second 401 as is, because the retry is not repeated.
        assertEquals(401, response.code());
        assertEquals(2, other.getRequestCount());
        String first = other.takeRequest().getHeader("Authorization");
        String second = other.takeRequest().getHeader("Authorization");
        // Different headers prove that the retry carried a new token, and the next check shows it
        // was saved even though the stored JSON had lost its scope.
        assertNotEquals(first, second);
        assertTrue(storedToken().contains(second.replace("Bearer ", "")));
        // The refused answer was let go before the retry: no connection stays taken.
        final ConnectionPool pool = App.get().getUserComponent().okHttpClient().connectionPool();
        // When idle and total counts match, no response body still holds a connection.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pool.idleConnectionCount() == pool.connectionCount();
            }
        });
    }

    @Test
    public void refusedRefreshSignsTheUserOut() throws Exception {
        server.addProfile("Ann", "ann@example.com", "secret12");
        signIn("ann@example.com", "secret12");
        // Both the access token and the refresh token are unknown to the server, so the request
        // and the refresh it triggers are both refused.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("oauth2", "{\"access_token\":\"unknown\",\"token_type\":\"Bearer\","
                        + "\"expires_in\":3600,\"refresh_token\":\"unknown\",\"scope\":\"read write\"}")
                .commit();
        // Targets the real API base URL, because only that host gets signed and refreshed.
        Response response = App.get().getUserComponent().okHttpClient().newCall(new Request.Builder()
                .url(NetworkModule.BASE_URL + "profile/me/").build()).execute();
        response.close();
        assertEquals(401, response.code());
        // A null preference shows that the refused refresh cleared the stored token.
        assertNull(storedToken());
        // The user is dropped asynchronously, so the check polls until getUser returns null.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return App.get().getUserComponent().getUser() == null;
            }
        });
    }
}
