/*
 * Uploads a photo in the background as a new lok. Callers build the start intent with
 * getCallingIntent, and the service gets its dependencies injected in onCreate. onHandleIntent
 * waits for one high-accuracy location fix, then passes the photo, text, visibility flag, sharing
 * list and coordinates to DataController.createLok. IntentService runs each intent in turn on a
 * worker thread, so onHandleIntent may block while that happens.
 */
package com.melnedex.melnedex.utils;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.google.android.gms.location.LocationRequest;
import com.melnedex.melnedex.App;
import com.melnedex.melnedex.MyFirebaseMessagingService;
import com.melnedex.melnedex.R;
import com.melnedex.melnedex.data.DataController;
import com.melnedex.melnedex.data.api.Sharable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.inject.Inject;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Uploads a photo tagged with a single fresh location fix. If no fix arrives within 10 s, or the
 * upload fails, it posts a notification that can retry the upload.
 */
public class UploadLokService extends IntentService {

    private static final String EXTRA_PHOTO_PATH = "photo_path";
    private static final String EXTRA_DESCRIPTION = "description";
    private static final String EXTRA_IS_PUBLIC = "is_public";
    private static final String EXTRA_SHARE_WITH = "share_with";

    @Inject
    DataController dataController;

    /**
     * A null shareWith leaves the extra out, so onHandleIntent reads null for it; a non-null list
     * is copied into an ArrayList for putExtra.
     */
    public static Intent getCallingIntent(Context context, String path, String description,
                                          boolean isPublic, @Nullable List<Sharable> shareWith) {
        Intent intent = new Intent(context, UploadLokService.class);
        intent.putExtra(EXTRA_PHOTO_PATH, path);
        intent.putExtra(EXTRA_DESCRIPTION, description);
        intent.putExtra(EXTRA_IS_PUBLIC, isPublic);
        if (shareWith != null) {
            intent.putExtra(EXTRA_SHARE_WITH, new ArrayList<>(shareWith));
        }
        return intent;
    }

    public UploadLokService() {
        super(UploadLokService.class.getSimpleName());
    }

    @Inject
    ReactiveLocationProvider locationProvider;
    @Inject
    NotificationManagerCompat notificationManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection here fills all three @Inject fields before onHandleIntent, which uses each of
        // them.
        App.get(getApplicationContext()).getUserComponent().inject(this);
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        final File photo = new File(intent.getStringExtra(EXTRA_PHOTO_PATH));
        final String description = intent.getStringExtra(EXTRA_DESCRIPTION);
        // A missing flag reads as false.
        final boolean isPublic = intent.getBooleanExtra(EXTRA_IS_PUBLIC, false);
        final List<Sharable> shareWith = intent.getParcelableArrayListExtra(EXTRA_SHARE_WITH);

        final LocationRequest locationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setNumUpdates(1);

        // take(1) completes the location stream after the first fix. Because the timeout sits
        // before flatMap, the 10-second limit covers only the wait for that fix, not the upload.
        // The upload runs on io while this thread waits.
        locationProvider.getUpdatedLocation(locationRequest)
                .take(1)
                .timeout(10, TimeUnit.SECONDS)
                .flatMap(new Func1<Location, Observable<String>>() {
                    @Override public Observable<String> call(Location location) {
                        return dataController.createLok(photo, description, isPublic, shareWith,
                                location.getLatitude(), location.getLongitude())
                                .subscribeOn(Schedulers.io());
                    }
                })
                // Blocks until the upload ends, so the service stays on while it runs.
                .toBlocking()
                .subscribe(new Action1<String>() {
                    // The returned string is ignored, and success posts nothing.
                    @Override
                    public void call(String s) {
                    }
                }, new Action1<Throwable>() {
                    // Tapping the notification starts this service again with the same intent.
                    // Request code 0 with FLAG_UPDATE_CURRENT gives one shared PendingIntent, and
                    // the latest failure overwrites its extras.
                    @Override
                    public void call(Throwable throwable) {
                        // No location fix in time, or a failed upload: offer to retry the same
                        // upload from the notification.
                        PendingIntent pendingIntent = PendingIntent.getService(UploadLokService.this,
                                0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                        // The timeout operator above signals with TimeoutException, which picks
                        // the no-location text; other errors get the generic retry text.
                        String notificationText = getString(throwable instanceof TimeoutException
                                ? R.string.no_location_try_again : R.string.tap_to_try_again);
                        NotificationCompat.BigTextStyle messageStyle =
                                new NotificationCompat.BigTextStyle().bigText(notificationText);
                        // setDefaults(0) turns off the default sound, vibration and lights for
                        // this error notification.
                        NotificationCompat.Builder builder = MyFirebaseMessagingService.notification(
                                UploadLokService.this, notificationText, pendingIntent, null, messageStyle)
                                .setContentTitle(getString(R.string.error_uploading_lok))
                                .setDefaults(0)
                                .setCategory(NotificationCompat.CATEGORY_ERROR);

                        // The fixed id 5 makes each new failure replace the previous one instead
                        // of stacking.
                        notificationManager.notify(5, builder.build());
                    }
                });
    }
}
