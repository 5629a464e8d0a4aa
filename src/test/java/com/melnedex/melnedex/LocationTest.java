/*
 * Checks that MelnedexService receives location updates through a PendingIntent and forwards each
 * fix to the server replacement. Every test starts with location permission granted and one
 * profile on the server, and the IO scheduler hook is reset afterwards. A delivered fix appears as
 * a recorded service start, which the first test runs by hand through buildService.
 */
package com.melnedex.melnedex;

import android.Manifest;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.concurrent.Callable;

import rx.Scheduler;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 15: MelnedexService is registered after sign-in and at boot, and reports each fix.
 */
public class LocationTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();
    private final LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    private final ShadowLocationManager shadowLocationManager = shadowOf(locationManager);

    @Before
    public void grantLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        server.addProfile("Ann", "ann@example.com", "secret12");
    }

    @After
    public void resetHooks() {
        RxJavaHooks.reset();
    }

    @Test
    public void afterSignInAFixReachesTheServer() throws Exception {
        // Sign-in registers for updates asynchronously, so the wait for a registered PendingIntent
        // must come before the fix is simulated.
        signIn("ann@example.com", "secret12");
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !shadowLocationManager.getLocationUpdatePendingIntents().isEmpty();
            }
        });
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(41.38);
        fix.setLongitude(2.17);
        fix.setTime(System.currentTimeMillis());
        shadowLocationManager.simulateLocation(fix);
        // Idling delivers the fix, which is expected to show up as a start of MelnedexService, not
        // a running service.
        shadowOf(Looper.getMainLooper()).idle();

        Robolectric.buildService(MelnedexService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !server.positions().isEmpty();
            }
        });
        assertEquals(41.38, server.positions().get(0)[0], 1e-9);
        assertEquals(2.17, server.positions().get(0)[1], 1e-9);
    }

    @Test
    public void bootRegistersTheServiceOnlyWhenSignedIn() throws Exception {
        // With the IO scheduler made immediate, work started by the boot broadcast finishes within
        // sendBroadcast and the looper idle, so the checks after boot need no wait.
        RxJavaHooks.setOnIOScheduler(new Func1<Scheduler, Scheduler>() {
            @Override
            public Scheduler call(Scheduler scheduler) {
                return Schedulers.immediate();
            }
        });
        boot();
        assertTrue(shadowLocationManager.getLocationUpdatePendingIntents().isEmpty());

        signIn("ann@example.com", "secret12");
        // The registration left by sign-in is removed first, so the PendingIntent found next is
        // the one the second boot made.
        locationManager.removeUpdates(shadowLocationManager.getLocationUpdatePendingIntents().get(0));
        boot();
        PendingIntent callback = shadowLocationManager.getLocationUpdatePendingIntents().get(0);
        assertEquals(MelnedexService.class.getName(), shadowOf(callback).getSavedIntent().getComponent().getClassName());
    }

    private void boot() {
        // Boot is simulated by the broadcast followed by a looper idle, which lets registered
        // receivers run.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
