/*
 * Receives background location updates from Play services and forwards each latest fix to the
 * DataController as a position report. register asks the ReactiveLocationProvider to deliver
 * updates to this IntentService through a PendingIntent, and each delivered intent runs
 * onHandleIntent on the worker thread. Injection in onCreate must come first, since onHandleIntent
 * uses the injected dataController.
 */
package com.melnedex.melnedex;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.melnedex.melnedex.data.DataController;

import javax.inject.Inject;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MelnedexService extends IntentService {

    @Inject
    DataController dataController;

    public static void register(Context context, final ReactiveLocationProvider locationProvider) {
        // The interval is in milliseconds (60_000 is one minute), the displacement is 25 metres,
        // and PRIORITY_NO_POWER only delivers fixes that other clients already request.
        final LocationRequest request = new LocationRequest()
                .setInterval(60_000)
                .setSmallestDisplacement(25f)
                .setPriority(LocationRequest.PRIORITY_NO_POWER);
        // Request code 0 with FLAG_UPDATE_CURRENT means repeated calls reuse the same
        // PendingIntent aimed at this service.
        final PendingIntent  callback = PendingIntent
                .getService(context, 0, new Intent(context, MelnedexService.class), PendingIntent.FLAG_UPDATE_CURRENT);
        locationProvider
                .requestLocationUpdates(request, callback)
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Status>() {
                    @Override
                    public void call(Status status) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A SecurityException means location permission is missing and is only
                        // logged as a warning; every other failure is also reported to
                        // Crashlytics.
                        if (throwable instanceof SecurityException) {
                            Log.w("LOCATION", "Impossible to run MelnedexService. No location permission.", throwable);
                        } else {
                            Log.e("LOCATION", throwable.getMessage(), throwable);
                            Crashlytics.logException(throwable);
                        }
                    }
                });
    }

    public MelnedexService() {
        super("MelnedexService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Done here so dataController is set before any intent is handled.
        App
                .get(this)
                .getUserComponent()
                .inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Intents without a location result are ignored.
        if (LocationResult.hasResult(intent)) {
            LocationResult result = LocationResult.extractResult(intent);
            Location location = result.getLastLocation();
            dataController.reportPosition(location.getLatitude(), location.getLongitude());
        }
    }
}
