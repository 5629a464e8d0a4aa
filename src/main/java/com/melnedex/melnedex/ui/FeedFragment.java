/*
 * Shows a swipe-to-refresh list of Lok pages, optionally limited to one owner, and requests them
 * with the device's coordinates when fine-location permission is held. onStart and each
 * pull-to-refresh build an observable of (page, location) pairs, from location updates if
 * permitted and otherwise with a null location, and subscribe() feeds those pairs to the adapter
 * on the main thread. Paging goes through PaginationTool with a LokPagingListener whose first page
 * depends on the location and whose later pages follow each page's next link. One subscription
 * field is shared by onStart, refresh and the permission callback, and onStop ends it.
 */
package com.melnedex.melnedex.ui;

import android.Manifest;
import android.app.Fragment;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v13.app.FragmentCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.LocationRequest;
import com.melnedex.melnedex.R;
import com.melnedex.melnedex.data.DataController;
import com.melnedex.melnedex.data.models.Lok;
import com.melnedex.melnedex.data.models.Page;
import com.melnedex.melnedex.utils.ErrorToast;
import com.melnedex.melnedex.utils.Injector;
import com.melnedex.melnedex.utils.PaginationTool;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;
import pl.charmas.android.reactivelocation.observables.GoogleAPIConnectionException;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FeedFragment extends Fragment {

    /**
     * Request code matched in onRequestPermissionsResult to pick out the location permission
     * result from any other request.
     */
    private static final int REQUEST_LOCATION = 1;
    /**
     * Bundle key for the optional owner id; a missing key, not a zero value, means no owner
     * filter, so ownerId stays null.
     */
    private static final String ARG_OWNER_ID = "ARG_OWNER_ID";

    @Inject DataController dataController;
    @Inject ReactiveLocationProvider locationProvider;

    /**
     * Set in onActivityCreated; it injects the fields above and supplies the adapter.
     */
    private ActivityComponent component;
    private FeedAdapter adapter;
    /**
     * The one live feed subscription; refresh and a permission grant unsubscribe it before
     * replacing it, and onStop ends it.
     */
    private Subscription subscription;
    /**
     * Boxed so null can mean no owner filter; passed unchanged to every first-page getLoks call.
     */
    private Long ownerId;

    @BindView(R.id.swipeRefresh) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;

    /**
     * Empty arguments leave ownerId null, so the feed is not limited to an owner; the Bundle is
     * still set because onCreate calls getArguments() without a null check.
     */
    public static Fragment newInstance() {
        Bundle args = new Bundle();

        FeedFragment fragment = new FeedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The id goes into the arguments so onCreate can restore it into ownerId, also when the system
     * recreates the fragment.
     */
    public static FeedFragment newInstance(long ownerId) {
        Bundle args = new Bundle();
        args.putLong(ARG_OWNER_ID, ownerId);

        FeedFragment fragment = new FeedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // containsKey is needed because getLong returns 0 for a missing key, which could not be
        // told apart from a real id of 0.
        if (args.containsKey(ARG_OWNER_ID)) {
            ownerId = args.getLong(ARG_OWNER_ID);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.view_recycler_view, container, false);
        // Binds swipeRefreshLayout and recyclerView, which the refresh listener and subscribe()
        // use, so this must run before either.
        ButterKnife.bind(this, view);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Each refresh checks the permission again, since it may have changed since onStart, but
        // unlike onStart it never asks for it.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                final Observable<Pair<Page<Lok>, Location>> locationObservable;
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    locationObservable = noLocation();
                } else {
                    locationObservable = location();
                }

                // Cancels the old pager first so two subscriptions never feed the same adapter;
                // the new one starts again from the first page.
                if (subscription != null) {
                    subscription.unsubscribe();
                }
                subscription = subscribe(locationObservable);
            }
        });

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // dataController, locationProvider and adapter stay null until this runs; onStart, which
        // needs them, comes after onActivityCreated.
        component = Injector.get(getActivity());
        component.inject(this);
        adapter = component.getFeedAdapter();
    }

    @Override
    public void onStart() {
        super.onStart();

        final Observable<Pair<Page<Lok>, Location>> locationObservable;
        // Without permission, the request dialog is shown and the feed loads at once without a
        // location; a later grant restarts it with location in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            FragmentCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
            locationObservable = noLocation();
        } else {
            locationObservable = location();
        }

        subscription = subscribe(locationObservable);
    }

    /**
     * A single pager with a null location, so the first page is requested with null coordinates.
     */
    private Observable<Pair<Page<Lok>, Location>> noLocation() {
        return loks(null);
    }

    /**
     * Waits up to 3 seconds for the first location update; if none arrives it continues with a
     * null location. Once a first location arrives, later updates have no timeout because the
     * per-item timeout is Observable.never(). Each update replaces the pagination of the one before.
     */
    private Observable<Pair<Page<Lok>, Location>> location() {
        return locationProvider.getUpdatedLocation(getLocationRequest())
                .timeout(new Func0<Observable<Long>>() {
                             @Override
                             public Observable<Long> call() {
                                 return Observable.timer(3, TimeUnit.SECONDS);
                             }
                         },
                        new Func1<Location, Observable<Object>>() {
                            @Override
                            public Observable<Object> call(Location location) {
                                return Observable.never();
                            }
                        },
                        Observable.just((Location) null))
                .switchMap(new Func1<Location, Observable<Pair<Page<Lok>, Location>>>() {
                    @Override
                    public Observable<Pair<Page<Lok>, Location>> call(Location location) {
                        return loks(location)
                                .subscribeOn(Schedulers.io());
                    }
                });
    }

    /**
     * Wraps a new PaginationTool on recyclerView and pairs every page with the location it was
     * requested for, so subscribe() can pass that location to the adapter along with a first page.
     * The location may be null.
     */
    private Observable<Pair<Page<Lok>, Location>> loks(Location location) {
        PaginationTool.PagingListener<Lok> pagingListener = new LokPagingListener(dataController) {

            @Override
            public Observable<Page<Lok>> firstPage() {
                // Latitude and longitude are sent together or both as null; ownerId may be null in
                // either branch.
                if (location == null) {
                    return dataController.getLoks(null, null, ownerId);
                } else {
                    return dataController.getLoks(location.getLatitude(), location.getLongitude(), ownerId);
                }
            }
        };

        return new PaginationTool<>(recyclerView, pagingListener)
                .getPagingObservable()
                .map(new Func1<Page<Lok>, Pair<Page<Lok>, Location>>() {
                    @Override
                    public Pair<Page<Lok>, Location> call(Page<Lok> page) {
                        return Pair.create(page, location);
                    }
                });
    }

    /**
     * Subscribes on io and delivers on the main thread because the callbacks touch the adapter and
     * views. A first page replaces the adapter's list with its data and location; any other page
     * is appended. The adapter is attached only on the first delivery, so the list has no adapter
     * until data arrives.
     */
    private Subscription subscribe(Observable<Pair<Page<Lok>, Location>> observable) {
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Pair<Page<Lok>, Location>>() {
                    @Override
                    public void call(Pair<Page<Lok>, Location> data) {
                        final Page<Lok> page = data.first;
                        if (page.isFirst()) {
                            adapter.setLoks(page.getData(), data.second);
                        } else {
                            adapter.addLoks(page.getData());
                        }
                        if (recyclerView.getAdapter() == null) {
                            recyclerView.setAdapter(adapter);
                        }

                        // Stops the refresh spinner after every delivered page, first or later.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Google API connection failures show a resolution or an error dialog. Any
                        // other error, a failed request say, is shown and ends the refresh.
                        if (!(throwable instanceof GoogleAPIConnectionException)) {
                            new ErrorToast(getActivity()).call(throwable);
                            swipeRefreshLayout.setRefreshing(false);
                            return;
                        }
                        ConnectionResult connectionResult = ((GoogleAPIConnectionException) throwable).getConnectionResult();
                        // With a resolution the user can fix the connection through the activity
                        // it starts; otherwise the Play services error dialog for the error code
                        // is shown.
                        if (connectionResult.hasResolution()) {
                            try {
                                connectionResult.startResolutionForResult(getActivity(), -1);
                            } catch (IntentSender.SendIntentException e) {
                                throw new RuntimeException(e);
                            }
                        } else {
                            GoogleApiAvailability.getInstance()
                                    .getErrorDialog(getActivity(), connectionResult.getErrorCode(), -1)
                                    .show();
                        }
                    }
                });
    }

    @Override
    public void onStop() {
        super.onStop();

        // The feed stops while the fragment is stopped; onStart builds a new one, so paging starts
        // over from the first page each time.
        subscription.unsubscribe();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_LOCATION:
                // Only a single granted result counts; a denial leaves the location-less feed from
                // onStart running.
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (subscription != null) {
                        subscription.unsubscribe();
                    }

                    // Uses location() directly because the permission is now known to be granted.
                    subscription = subscribe(location());
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Balanced-power updates with a 60 000 ms interval and a 10 m smallest displacement; each
     * update that arrives makes location() reload from the first page.
     */
    private LocationRequest getLocationRequest() {
        return LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                .setInterval(60_000)
                .setSmallestDisplacement(10);
    }

    /**
     * Subclasses supply only firstPage; nextPage follows the next link of the given page and
     * returns an empty observable once isLast() is true, which ends paging. Its dataController is
     * passed in at construction.
     */
    private abstract class LokPagingListener implements PaginationTool.PagingListener<Lok> {

        private final DataController dataController;

        public LokPagingListener(DataController dataController) {
            this.dataController = dataController;
        }

        @Override
        public Observable<Page<Lok>> nextPage(Page page) {
            return page.isLast() ? Observable.<Page<Lok>>empty() : dataController.getLoks(page.getNext());
        }
    }
}
