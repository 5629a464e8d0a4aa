// Replacement of ReactiveLocationProvider (reactive location library, RxJava 1 flavour):
// location fixes over Android's LocationManager and addresses over Geocoder, as rx.Observable.
package pl.charmas.android.reactivelocation;

import android.app.PendingIntent;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.subscriptions.Subscriptions;

public class ReactiveLocationProvider {

    private final Context context;

    public ReactiveLocationProvider(Context context) {
        this.context = context;
    }

    /**
     * Emits the newest fix any provider remembers, or completes without a value when there is none.
     */
    public Observable<Location> getLastKnownLocation() {
        // This reads LocationManager directly, so it never raises GoogleAPIConnectionException,
        // unlike the library, which first connects to Play services.
        return Observable.fromCallable(new Callable<Location>() {
            @Override
            public Location call() {
                LocationManager locationManager = locationManager();
                Location last = null;
                for (String provider : locationManager.getProviders(true)) {
                    Location location = locationManager.getLastKnownLocation(provider);
                    if (location != null && (last == null || location.getTime() > last.getTime())) {
                        last = location;
                    }
                }
                return last;
            }
        }).filter(new Func1<Location, Boolean>() {
            @Override
            public Boolean call(Location location) {
                return location != null;
            }
        });
    }

    /**
     * Emits each fix of the provider the request's priority picks, no more often than its interval
     * and after its smallest displacement, and completes after its number of updates.
     */
    public Observable<Location> getUpdatedLocation(final LocationRequest request) {
        return Observable.create(new Observable.OnSubscribe<Location>() {
            @Override
            public void call(final Subscriber<? super Location> subscriber) {
                final LocationManager locationManager = locationManager();
                final LocationListener listener = new LocationListener() {
                    private int count;

                    @Override
                    public void onLocationChanged(Location location) {
                        if (subscriber.isUnsubscribed()) {
                            return;
                        }
                        subscriber.onNext(location);
                        if (++count >= request.getNumUpdates()) {
                            subscriber.onCompleted();
                        }
                    }

                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {
                    }

                    @Override
                    public void onProviderEnabled(String provider) {
                    }

                    @Override
                    public void onProviderDisabled(String provider) {
                    }
                };
                try {
                    // Only the priority, interval, smallest displacement and number of updates are
                    // honoured; the fused provider the library wraps also honours the fastest
                    // interval and expiration.
                    locationManager.requestLocationUpdates(provider(locationManager, request),
                            request.getInterval(), request.getSmallestDisplacement(), listener, Looper.getMainLooper());
                } catch (RuntimeException e) {
                    subscriber.onError(e);
                    return;
                }
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        locationManager.removeUpdates(listener);
                    }
                }));
            }
        });
    }

    /**
     * Emits the addresses the geocoder knows for the point, at most maxResults of them.
     */
    public Observable<List<Address>> getReverseGeocodeObservable(final double latitude, final double longitude,
                                                                 final int maxResults) {
        return Observable.fromCallable(new Callable<List<Address>>() {
            @Override
            public List<Address> call() throws Exception {
                return new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, maxResults);
            }
        });
    }

    /**
     * Has LocationManager deliver the fixes to the PendingIntent, the fix in the intent's extra
     * LocationManager.KEY_LOCATION_CHANGED (see LocationResult). A PendingIntent registered again
     * replaces its earlier request.
     */
    public Observable<Status> requestLocationUpdates(final LocationRequest request, final PendingIntent pendingIntent) {
        return Observable.fromCallable(new Callable<Status>() {
            @Override
            public Status call() {
                LocationManager locationManager = locationManager();
                locationManager.requestLocationUpdates(provider(locationManager, request),
                        request.getInterval(), request.getSmallestDisplacement(), pendingIntent);
                // This is always SUCCESS here; the library passes on the Status the fused API
                // returns.
                return Status.SUCCESS;
            }
        });
    }

    private LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * High accuracy asks for GPS, balanced and low power for the network provider (each falling back
     * to the other when the device lacks it), no power for the passive provider.
     */
    private static String provider(LocationManager locationManager, LocationRequest request) {
        String[] providers;
        switch (request.getPriority()) {
            case LocationRequest.PRIORITY_HIGH_ACCURACY:
                providers = new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
                break;
            case LocationRequest.PRIORITY_NO_POWER:
                providers = new String[]{LocationManager.PASSIVE_PROVIDER};
                break;
            default:
                providers = new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER};
                break;
        }
        List<String> all = locationManager.getAllProviders();
        for (String provider : providers) {
            if (all.contains(provider)) {
                return provider;
            }
        }
        return providers[0];
    }
}
