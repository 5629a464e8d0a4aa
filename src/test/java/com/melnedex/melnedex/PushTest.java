/*
 * Feeds Firebase messaging and instance-id events straight into the app's two Firebase services
 * and checks the outcome against the server replacement. A push message is an intent whose string
 * extras are its data. receive builds one from key and value pairs and waits for the notification
 * with the given id. The token test makes the IO scheduler immediate so that registration calls
 * finish before each assertion, and the hook is reset after every test.
 */
package com.melnedex.melnedex;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.melnedex.melnedex.data.api.NetworkModule;
import com.melnedex.melnedex.ui.LokActivity;
import com.melnedex.melnedex.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.Request;
import rx.Scheduler;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 13 and 14: push messages become notifications that open their screen; the push token
 * reaches the server on sign-in and on refresh.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications =
            (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @After
    public void resetHooks() {
        RxJavaHooks.reset();
    }

    @Test
    public void findMessageOpensTheLokOverMainActivity() throws Exception {
        long ann = server.addProfile("Ann", "ann@example.com", "secret12");
        // A last known location 0.001 degrees of latitude (about 111 m) from the lok is set before
        // the message arrives. The notification is also expected to carry a picture.
        long lok = server.addLok(ann, "Fountain", true, 40.0, -3.0);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(40.001);
        here.setLongitude(-3.0);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        Notification notification = receive(1, "action", "find", "message", "A lok near you", "lok", String.valueOf(lok));
        assertEquals("A lok near you", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotNull(notification.extras.get(Notification.EXTRA_PICTURE));
        // The content intent holds a back stack with MainActivity under LokActivity, so leaving
        // the lok returns to the main screen.
        Intent[] stack = shadowOf(notification.contentIntent).getSavedIntents();
        assertEquals(MainActivity.class.getName(), stack[0].getComponent().getClassName());
        assertEquals(LokActivity.class.getName(), stack[1].getComponent().getClassName());
        assertEquals(lok, stack[1].getLongExtra("EXTRA_LOK_ID", 0));
    }

    @Test
    public void messageWithoutActionOpensMainActivity() throws Exception {
        // A message with no action key is expected to give notification 0, whose content intent
        // opens only MainActivity.
        Notification notification = receive(0, "message", "Welcome");
        assertEquals("Welcome", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void tokenRegisteredOnSignInAndOnRefreshButNotWhenSignedOut() throws Exception {
        RxJavaHooks.setOnIOScheduler(new Func1<Scheduler, Scheduler>() {
            @Override
            public Scheduler call(Scheduler scheduler) {
                return Schedulers.immediate();
            }
        });
        // The token is read up front. The server is then expected to hold exactly this token after
        // sign-in and again after a refresh.
        String token = FirebaseInstanceId.getInstance().getToken();
        server.addProfile("Ann", "ann@example.com", "secret12");
        // While signed out, a refresh must not attempt registration, which the empty PUSH log
        // shows.
        refreshToken();
        assertTrue(ShadowLog.getLogsForTag("PUSH").isEmpty());

        signIn("ann@example.com", "secret12");
        assertEquals(Collections.singletonList(token), server.pushTokens());
        // Posting active=false to the device endpoint through the app's client deactivates the
        // token. That leaves the server with none, so the refresh that follows has to register it
        // again.
        App.get().getUserComponent().okHttpClient().newCall(new Request.Builder()
                .url(NetworkModule.BASE_URL + "device/gcm/")
                .post(new FormBody.Builder().add("registration_id", token).add("active", "false").build())
                .build()).execute().close();
        assertTrue(server.pushTokens().isEmpty());
        refreshToken();
        assertEquals(Collections.singletonList(token), server.pushTokens());
    }

    private void refreshToken() {
        // The instance-id event starts MyFirebaseInstanceIdService once, the way a token refresh
        // does.
        Robolectric.buildService(MyFirebaseInstanceIdService.class,
                new Intent("com.google.firebase.INSTANCE_ID_EVENT")).create().startCommand(0, 1);
    }

    /** Delivers a push message with the given data and waits for the notification of that id. */
    private Notification receive(final int id, String... data) throws Exception {
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT");
        // Data comes as alternating keys and values, so callers pass an even number of strings; a
        // trailing key has no value to read.
        for (int i = 0; i < data.length; i += 2) {
            intent.putExtra(data[i], data[i + 1]);
        }
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(notifications).getNotification(id) != null;
            }
        });
        return shadowOf(notifications).getNotification(id);
    }
}
