/*
 * Drives lok creation end to end under Robolectric with native graphics: a camera photo taken from
 * MainActivity, the CreateLokActivity form and share dialog, then UploadLokService posting to the
 * server replacement. Each test that reaches the service starts it through startUpload, which
 * grants location permission and waits until a location listener is registered, so a simulated fix
 * cannot arrive before the service asks for one. The computation scheduler hook that one test
 * installs is reset after every test.
 */
package com.melnedex.melnedex;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DialogFragment;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melnedex.melnedex.data.DataController;
import com.melnedex.melnedex.server.MelnedexServer;
import com.melnedex.melnedex.ui.CreateLokActivity;
import com.melnedex.melnedex.ui.MainActivity;
import com.melnedex.melnedex.utils.UploadLokService;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;
import rx.Scheduler;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 12: a photo goes from CreateLokActivity through UploadLokService to the server.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreateLokTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shared by startUpload, which waits for its listeners, and by simulateFix, which delivers a
     * fix to them.
     */
    private final ShadowLocationManager locationManager =
            shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));

    @After
    public void resetHooks() {
        // Removes the TestScheduler hook from noFixInTenSecondsPostsRetryNotification, which would
        // otherwise pause computation work in later tests.
        RxJavaHooks.reset();
    }

    @Test
    public void privateLokReachesServerResizedWithChosenShareList() throws Exception {
        server.addProfile("Ann", "ann@example.com", "secret12");
        long bob = server.addProfile("Bob", "bob@example.com", "secret12");
        signIn("ann@example.com", "secret12");
        final DataController dataController = App.get().getUserComponent().getDataController();
        // Following is asynchronous, so the test waits for a non-empty following list before
        // opening the share dialog that is expected to list the second profile.
        dataController.follow(bob, Collections.singletonList(2L));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !dataController.getFollowing("me").toBlocking().first().getData().isEmpty();
            }
        });

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shadowOf(main).clickMenuItem(R.id.camera));
        // The camera item starts an image-capture activity for a result. The test itself writes a
        // 2000 by 1500 JPEG to the URI the app put in EXTRA_OUTPUT.
        Intent capture = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        try (OutputStream out = app.getContentResolver().openOutputStream(
                (Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            jpeg(2000, 1500, out);
        }
        // After the RESULT_OK result, MainActivity is expected to start CreateLokActivity; that
        // intent is replayed into a real activity controller.
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, null);
        CreateLokActivity activity = Robolectric.buildActivity(CreateLokActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ((TextView) activity.findViewById(R.id.description)).setText("Sunset");
        // Choosing private opens the share_private dialog, whose list fills asynchronously.
        // Waiting for position 4 ensures that both rows clicked below are laid out.
        click(activity.findViewById(R.id.privateLok));
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("share_private");
        final RecyclerView list = (RecyclerView) dialog.getDialog().findViewById(R.id.recyclerView);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.findViewHolderForAdapterPosition(4) != null;
            }
        });
        // Rows 0 and 4 are expected to become keyring:1 and the second profile in the share list,
        // as asserted below.
        click(list.findViewHolderForAdapterPosition(0).itemView);
        click(list.findViewHolderForAdapterPosition(4).itemView);
        click(dialog.getDialog().findViewById(R.id.done));
        // The dialog's done applies the choice. The activity's done then checks the description,
        // starts the upload service and finishes.
        click(activity.findViewById(R.id.done));
        assertTrue(activity.isFinishing());

        // The service stays on until its upload is done.
        final UploadLokService service = startUpload(shadowOf(app).getNextStartedService());
        assertFalse(shadowOf(service).isStoppedBySelf());
        // The fix is fed only after startUpload saw a listener, so the service receives it. The
        // wait then needs both the stored lok and the service stopping itself.
        simulateFix();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.findLok("Sunset") != null && shadowOf(service).isStoppedBySelf();
            }
        });

        MelnedexServer.Lok lok = server.findLok("Sunset");
        assertFalse(lok.isPublic);
        assertEquals(Arrays.asList("keyring:1", "profile:" + bob), lok.shareWith);
        assertEquals(40.4168, lok.latitude, 1e-6);
        // The image is fetched back through the app's own OkHttp client and only its bounds are
        // decoded. A 2000 by 1500 photo is expected as 1024 by 768, which keeps the same ratio:
        // 2000 / 1500 = 1024 / 768 ≈ 1.333.
        String image = dataController.getLok(lok.id).toBlocking().first().getImage();
        byte[] bytes = App.get().getUserComponent().okHttpClient()
                .newCall(new Request.Builder().url(image).build()).execute().body().bytes();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        assertEquals(1024, options.outWidth);
        assertEquals(768, options.outHeight);
    }

    @Test
    public void emptyDescriptionIsRefusedOnTheField() throws Exception {
        // A 40 by 30 photo is written to the cache directory and passed by path, skipping
        // MainActivity.
        CreateLokActivity activity = Robolectric.buildActivity(CreateLokActivity.class,
                CreateLokActivity.getCallingIntent(app, photo(40, 30).getPath())).setup().get();
        // The description is left empty, so the refusal must come before any service start, which
        // the null next service checks.
        click(activity.findViewById(R.id.done));
        assertNotNull(((TextView) activity.findViewById(R.id.description)).getError());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void noFixInTenSecondsPostsRetryNotification() throws Exception {
        // Swapping the computation scheduler for a TestScheduler lets the ten seconds pass by
        // advancing the clock instead of waiting real time.
        final TestScheduler clock = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(new Func1<Scheduler, Scheduler>() {
            @Override
            public Scheduler call(Scheduler scheduler) {
                return clock;
            }
        });
        // No fix is simulated and no one is signed in, so advancing the clock alone must post
        // notification 5.
        startUpload(UploadLokService.getCallingIntent(app, photo(40, 30).getPath(), "Lost", true, null));
        clock.advanceTimeBy(10, TimeUnit.SECONDS);

        final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(notifications).getNotification(5) != null;
            }
        });
        Notification notification = shadowOf(notifications).getNotification(5);
        // The notification's content intent targets UploadLokService again and carries the
        // original description. The server must still hold no lok.
        Intent retry = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(UploadLokService.class.getName(), retry.getComponent().getClassName());
        assertEquals("Lost", retry.getStringExtra("description"));
        assertEquals(0, server.lokCount());
    }

    @Test
    public void unreachableServerShowsErrorAndOffersRetry() throws Exception {
        server.addProfile("Ann", "ann@example.com", "secret12");
        signIn("ann@example.com", "secret12");
        // Shutting the server down after sign-in leaves a session but no reachable host. Choosing
        // private then makes a request that fails and is reported in exactly one toast.
        server.shutdown();

        CreateLokActivity activity = Robolectric.buildActivity(CreateLokActivity.class,
                CreateLokActivity.getCallingIntent(app, photo(40, 30).getPath())).setup().get();
        click(activity.findViewById(R.id.privateLok));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.shownToastCount() == 1;
            }
        });

        // With the server down, the fix is expected to end in notification 5 showing the try-again
        // text instead of a stored lok.
        startUpload(UploadLokService.getCallingIntent(app, photo(40, 30).getPath(), "Lost", true, null));
        simulateFix();
        final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(notifications).getNotification(5) != null;
            }
        });
        assertEquals(app.getString(R.string.tap_to_try_again),
                shadowOf(shadowOf(notifications).getNotification(5)).getContentText());
    }

    /** Starts the upload with the location permission granted and waits for its location request. */
    private UploadLokService startUpload(Intent intent) throws Exception {
        // Permission is granted before the service is created, and the method returns only once a
        // location listener is registered.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        UploadLokService service = Robolectric.buildService(UploadLokService.class, intent)
                .create().startCommand(0, 1).get();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !locationManager.getLocationUpdateListeners().isEmpty();
            }
        });
        return service;
    }

    private void simulateFix() {
        // The time is set to now and the coordinates are fixed; the first test asserts this
        // latitude on the stored lok.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(40.4168);
        fix.setLongitude(-3.7038);
        fix.setTime(System.currentTimeMillis());
        locationManager.simulateLocation(fix);
    }

    /** A click, then the main looper idled so the next click is not debounced. */
    private static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private File photo(int width, int height) throws Exception {
        // Every call writes the same cache file, so a later photo replaces an earlier one.
        File file = new File(app.getCacheDir(), "photo.jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            jpeg(width, height, out);
        }
        return file;
    }

    private static void jpeg(int width, int height, OutputStream out) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A solid colour is encoded as a quality-90 JPEG; the tests check only its decoded size.
        bitmap.eraseColor(Color.rgb(200, 120, 40));
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
    }
}
