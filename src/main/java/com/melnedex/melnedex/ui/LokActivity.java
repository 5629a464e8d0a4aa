/*
 * Shows one lok (looked up by id from an explicit extra or a deep-link path) with its image,
 * owner, text, like and comment counts, address, distance, a lite-mode map and a paged comment
 * list. When onStart runs, the lok is loaded on an io thread, with or without a device location
 * depending on the location permission. The result goes to bind on the main thread. bind pixelates
 * the image by distance, unlocks a locked lok once the user is within 50 m, and fills the views.
 * The fields lok, location and distance are set by bind and later read by the like, share, comment
 * and menu handlers. Comments load separately through PaginationTool and are reloaded from the
 * first page after each posted comment.
 */
package com.melnedex.melnedex.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.melnedex.melnedex.App;
import com.melnedex.melnedex.R;
import com.melnedex.melnedex.data.DataController;
import com.melnedex.melnedex.data.models.Comment;
import com.melnedex.melnedex.data.models.Lok;
import com.melnedex.melnedex.data.models.Page;
import com.melnedex.melnedex.data.models.Profile;
import com.melnedex.melnedex.ui.views.LokVisibilityView;
import com.melnedex.melnedex.ui.views.UserToolbarView;
import com.melnedex.melnedex.utils.DrawableLok;
import com.melnedex.melnedex.utils.ErrorToast;
import com.melnedex.melnedex.utils.PaginationTool;
import com.melnedex.melnedex.utils.Pointillizer;
import com.melnedex.melnedex.utils.ShareHelper;
import com.melnedex.melnedex.utils.glide.ImageSizeTargetWidth;
import com.melnedex.melnedex.utils.views.CheckableRelativeLayout;

import java.text.NumberFormat;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LokActivity extends AppCompatActivity implements OnMapReadyCallback, ConfirmationDialog.OnConfirmationListener {
    /**
     * Request code matched in onRequestPermissionsResult to restart loading with location once
     * access is granted.
     */
    private static final int REQUEST_LOCATION = 1;
    private static final String EXTRA_LOK_ID = "EXTRA_LOK_ID";

    @Inject
    CommentAdapter adapter;
    @Inject
    DataController dataController;
    @Inject
    ReactiveLocationProvider locationProvider;
    /**
     * May be null; every action needing an account (like, comment, send) checks it and shows the
     * login toast instead.
     */
    @Nullable
    @Inject
    Profile me;
    @Inject
    NumberFormat numberFormat;
    @Inject
    Resources resources;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.userToolbar)
    UserToolbarView userToolbar;

    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.visibility)
    LokVisibilityView visibilityImageView;
    @BindView(R.id.distance)
    TextView distanceTextView;

    @BindView(R.id.message)
    TextView message;
    @BindView(R.id.likeCount)
    TextView likeCount;
    @BindView(R.id.likeClick)
    CheckableRelativeLayout likeView;
    @BindView(R.id.commentCount)
    TextView commentCount;
    @BindView(R.id.address)
    TextView addressTextView;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.addCommentEditText)
    TextView addCommentEditText;

    private ActivityComponent component;

    private GoogleMap map;

    /**
     * Lok-plus-location stream started in onStart or replaced after a permission grant;
     * unsubscribed in onStop.
     */
    private Subscription subscription;
    /**
     * Comment paging stream; replaced on each fillComments call and unsubscribed in onStop.
     */
    private Subscription subscriptionComment;

    /**
     * Defaults to 0 when neither the extra nor a usable deep-link path supplies an id.
     */
    private long lokId;
    private Lok lok;
    /**
     * Metres from the last location to the lok, or Float.MAX_VALUE when no location is known; also
     * passed to ShareHelper.
     */
    private float distance;
    /**
     * Last location handed to bind, possibly null; sending a comment is refused until it is set,
     * because the comment carries its coordinates.
     */
    private Location location;

    public static Intent getCallingIntent(Context context, long lokId) {
        Intent intent = new Intent(context, LokActivity.class);
        intent.putExtra(EXTRA_LOK_ID, lokId);

        return intent;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lok);

        // Read before injection and binding, because only the intent is needed.
        lokId = lokId(getIntent());

        MapFragment fragment;
        component = App.get(this).getUserComponent()
                .plus(new ActivityModule(this));
        component.inject(this);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);

        // After recreation the fragment manager restores the map fragment itself, so adding a new
        // one here would stack a second map in R.id.map.
        if (savedInstanceState == null) {
            GoogleMapOptions options = new GoogleMapOptions()
                    .mapToolbarEnabled(false)
                    .liteMode(true);
            fragment = MapFragment.newInstance(options);
            getFragmentManager().beginTransaction().add(R.id.map, fragment).commit();
        } else {
            fragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        }
        // Runs on both paths so onMapReady gets the map for the new or the restored fragment.
        fragment.getMapAsync(this);
    }

    private long lokId(Intent intent) {
        long lokId;
        String action = intent.getAction();
        // For a view intent the id is the second path segment, e.g. a path /lok/42 gives segments
        // [lok, 42] and id 42; a path with one segment gives 0.
        if (Intent.ACTION_VIEW.equals(action)) {
            List<String> segments = intent.getData().getPathSegments();
            if (segments.size() >= 2) {
                lokId = Long.parseLong(segments.get(1));
            } else {
                lokId = 0;
            }
        } else {
            lokId = intent.getLongExtra(EXTRA_LOK_ID, 0);
        }

        return lokId;
    }

    /**
     * requestPermissions on Activity exists from API M. Below M the permission is granted at
     * install, so the check passes and the request branch is not reached.
     */
    @Override @TargetApi(Build.VERSION_CODES.M) protected void onStart() {
        super.onStart();
        Observable<Pair<Lok, Location>> observable;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(
                    new String[] {
                            Manifest.permission.ACCESS_FINE_LOCATION,
                    }, REQUEST_LOCATION);

            // Without permission the lok is still shown, just with no distance; the grant callback
            // later swaps in the location stream.
            observable = noLocation();
        } else {
            observable = location();
        }
        subscription = subscribe(observable);
        // Started on every onStart so comments refresh each time the activity becomes visible.
        fillComments();
    }

    @Override public void onStop() {
        super.onStop();
        subscription.unsubscribe();
        subscriptionComment.unsubscribe();
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        // The remove menu appears only for the signed-in owner; it is empty until bind sets lok
        // and calls invalidateOptionsMenu.
        if (lok != null && me != null && lok.getOwner().getId() == me.getId()) {
            getMenuInflater().inflate(R.menu.lok, menu);
        }

        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        boolean value;

        int itemId = item.getItemId();
        switch (itemId) {
            case R.id.remove:
                // Removal happens only after the user confirms, in onYes.
                ConfirmationDialog.newInstance()
                        .show(getFragmentManager(), "remove");

                value = true;
                break;
            default:
                value = super.onOptionsItemSelected(item);
                break;
        }

        return value;
    }

    private Observable<Pair<Lok, Location>> noLocation() {
        return dataController.getLok(lokId).map(new Func1<Lok, Pair<Lok, Location>>() {
            @Override public Pair<Lok, Location> call(Lok lok) {
                return Pair.create(lok, null);
            }
        });
    }

    /**
     * The first location must arrive within 3 seconds or the stream switches to a single null, so
     * the lok is then shown without a distance. Later updates never time out (Observable.never()).
     * Each location that arrives triggers a fresh getLok fetch paired with it, so the view is
     * rebound on every update.
     */
    private Observable<Pair<Lok, Location>> location() {
        return locationProvider.getUpdatedLocation(getLocationRequest())
                .timeout(new Func0<Observable<Long>>() {
                    @Override public Observable<Long> call() {
                        return Observable.timer(3, TimeUnit.SECONDS);
                    }
                }, new Func1<Location, Observable<Object>>() {
                    @Override public Observable<Object> call(Location location) {
                        return Observable.never();
                    }
                }, Observable.just(null))
                .flatMap(new Func1<Location, Observable<Pair<Lok, Location>>>() {
                    @Override public Observable<Pair<Lok, Location>> call(final Location location) {
                        return dataController.getLok(lokId).map(new Func1<Lok, Pair<Lok, Location>>() {
                            @Override public Pair<Lok, Location> call(Lok lok) {
                                return Pair.create(lok, location);
                            }
                        }).subscribeOn(Schedulers.io());
                    }
                });
    }

    private Subscription subscribe(Observable<Pair<Lok, Location>> observable) {
        // Work runs on io and the result is delivered on the main thread, because bind touches
        // views; errors are shown through ErrorToast.
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Pair<Lok, Location>>() {
                    @Override public void call(Pair<Lok, Location> data) {
                        bind(data.first, data.second);
                    }
                }, new ErrorToast(this));
    }

    /**
     * Runs for every emitted pair and again after a comment is sent, so each step has to be
     * repeatable.
     */
    private void bind(final Lok lok, Location location) {
        this.location = location;
        this.lok = lok;
        // Rebuilds the menu now that ownership can be checked.
        invalidateOptionsMenu();

        userToolbar.bind(lok.getOwner().getAvatar(), lok.getOwner().getName(),
                DateUtils.getRelativeTimeSpanString(this, lok.getCratedAt().toEpochMilli()));
        userToolbar.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                startActivity(UserActivity.getCallingIntent(LokActivity.this, lok.getOwner().getId()));
            }
        });

        DrawableRequestBuilder<?> request = Glide.with(this)
                .load(new ImageSizeTargetWidth(lok.getImage()));

        if (location == null) {
            // No location counts as infinitely far, so the image stays pixelated and no unlock is
            // attempted.
            distance = Float.MAX_VALUE;
        } else {
            distance = lok.getLocation().distanceTo(location);
        }

        // Farther than 50 m the image is pixelated; within range a locked lok gets unlocked
        if (distance > 50.0f) {
            // Pointillizer is given a point count derived from the distance; any distance above 50
            // m, including the no-location case, gets this transform.
            request = request.transform(
                    new Pointillizer(this, Pointillizer.distanceToPoints(distance)));
        }

        Boolean unlocked = lok.isUnlocked();
        // Unlocks only when unlocked is explicitly false; null leaves it alone. lok.unlock() marks
        // the local copy so later rebinds of the same object do not call unlock again.
        if (distance <= 50.0f && unlocked != null && !unlocked) {
            dataController.unlock(lokId);
            lok.unlock();

            request.into(new GlideDrawableImageViewTarget(image, 1) {
                @Override public void onResourceReady(GlideDrawable resource,
                        GlideAnimation<? super GlideDrawable> animation) {
                    // The loaded bitmap is wrapped in a DrawableLok before display in the unlock
                    // case only.
                    super.onResourceReady(new DrawableLok(resources,
                            ((GlideBitmapDrawable) resource).getBitmap()), animation);
                }
            });
        } else {
            request.into(image);
        }

        String sDistance;
        if (location == null) {
            sDistance = "";
        } else {
            double dDistance = location.distanceTo(lok.getLocation());
            String unit;
            // Above 1 km the value is shown in km, e.g. 2345 m becomes 2.345 before numberFormat
            // applies its own digit rules. Otherwise it is rounded to the nearest 10 m, e.g. 437 m
            // gives round(43.7) = 44, times 10 = 440m.
            if (dDistance > 1000) {
                dDistance /= 1000;
                unit = "km";
            } else {
                dDistance = Math.round(dDistance / 10.0f) * 10;
                unit = "m";
            }

            sDistance = numberFormat.format(dDistance) + unit;
        }
        distanceTextView.setText(sDistance);

        visibilityImageView.bind(lok.isPublic());
        message.setText(lok.getDescription());
        likeCount.setText(numberFormat.format(lok.getLikeCount()));
        Boolean liked = lok.isLiked();
        // A null liked state is shown as not liked.
        liked = liked == null ? false : liked;
        likeView.setChecked(liked);
        commentCount.setText(numberFormat.format(lok.getCommentCount()));

        addressTextView.setText(lok.getAddress());

        // If the map is not ready yet, onMapReady draws the marker once it arrives.
        if (map != null) {
            showMarker(map, lok.getLocation());
        }
    }

    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_LOCATION:
                // Only a single granted result restarts loading; the old no-location subscription
                // is dropped first so two streams do not both call bind.
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (subscription != null) {
                        subscription.unsubscribe();
                    }
                    subscription = subscribe(location());
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    private LocationRequest getLocationRequest() {
        // Balanced accuracy, at most one update a minute, and only after moving at least 10 m, so
        // flatMap in location() does not refetch the lok too often.
        return LocationRequest
                .create()
                .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                .setInterval(60 * 1000)
                .setSmallestDisplacement(10);
    }

    /**
     * Called again after each posted comment to reload from the first page, in place of the paging
     * before it. isFirst on that page replaces the list instead of appending to it.
     */
    public void fillComments() {
        PaginationTool<Comment> pagination = new PaginationTool<>(recyclerView,
                new PaginationTool.PagingListener<Comment>() {
                    @Override public Observable<Page<Comment>> firstPage() {
                        return dataController.getComments(lokId);
                    }

                    @Override public Observable<Page<Comment>> nextPage(Page previousPage) {
                        Observable<Page<Comment>> observable;
                        // A page marked last ends paging with an empty stream instead of another
                        // request.
                        if (previousPage.isLast()) {
                            observable = Observable.empty();
                        } else {
                            observable = dataController.getComments(previousPage.getNext());
                        }
                        return observable;
                    }
                });

        // Drops the previous paging stream so only the newest one feeds the adapter.
        if (subscriptionComment != null) {
            subscriptionComment.unsubscribe();
        }
        subscriptionComment = pagination.getPagingObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Page<Comment>>() {
                    @Override public void call(Page<Comment> page) {
                        if (page.isFirst()) {
                            adapter.setComments(page.getData());
                        } else {
                            adapter.addComments(page.getData());
                        }

                        // The adapter is attached once the first data arrives and is then reused.
                        if (recyclerView.getAdapter() == null) {
                            recyclerView.setAdapter(adapter);
                        }
                    }
                }, new ErrorToast(this));
    }

    /**
     * Does nothing until the lok has loaded.
     */
    @OnClick(R.id.likeClick) void onLikeClick() {
        if (me == null) {
            needLogin();
        } else if (lok != null) {
            // The new state is the inverse of what the view shows. The count is read back from the
            // lok after setLiked, and the request goes to dataController without waiting for it.
            boolean value = !likeView.isChecked();
            lok.setLiked(value);
            dataController.setLike(lok.getId(), value);
            likeView.setChecked(value);
            likeCount.setText(numberFormat.format(lok.getLikeCount()));
        }
    }

    private void needLogin() {
        Toast.makeText(LokActivity.this, R.string.need_login, Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.commentClick) void onCommentClick() {
        if (me == null) {
            needLogin();
        } else {
            // Focusing the field and showing the keyboard lets the user start typing a comment
            // straight away.
            addCommentEditText.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(addCommentEditText, 0);
        }
    }

    @OnClick(R.id.shareClick) void onShareClick() {
        if (lok != null) {
            ShareHelper.share(this, lok, distance);
        }
    }

    @OnClick(R.id.sendCommentButton) void onSendCommentClick() {
        if (me == null) {
            needLogin();
        } else if (location == null) {
            Toast.makeText(this, R.string.no_location_try_again, Toast.LENGTH_SHORT).show();
        } else {
            String s = addCommentEditText.getText().toString();

            // Empty text is ignored. Otherwise the field is cleared and the keyboard hidden before
            // the request starts.
            if (s.length() != 0) {
                addCommentEditText.setText("");
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(addCommentEditText.getWindowToken(), 0);

                dataController.addComment(lokId, s, location.getLatitude(), location.getLongitude())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Void>() {
                            @Override public void call(Void aVoid) {
                                // Once the server confirms, comments reload from page one,
                                // replacing the local entry added below.
                                fillComments();
                            }
                        }, new ErrorToast(this));

                // The comment count rises and the views rebind right away, without waiting for the
                // server.
                if (lok != null) {
                    lok.addComment();
                    bind(lok, location);
                }

                // Shows the new comment at once as a locally built entry.
                adapter.addComments(Collections.singletonList(Comment.create(me, s)));
            }
        }
    }

    @Override public void onYes() {
        // Removal is requested and the screen closes without waiting for a result.
        dataController.removeLok(lokId);
        finish();
    }

    /**
     * The map and the lok can arrive in either order; this handles the case where the lok is
     * already bound.
     */
    @Override public void onMapReady(GoogleMap map) {
        this.map = map;

        if (lok != null) {
            showMarker(map, lok.getLocation());
        }
    }

    private void showMarker(GoogleMap map, Location l) {
        // Clears earlier markers, since bind calls this on every rebind.
        map.clear();

        LatLng latLng = new LatLng(l.getLatitude(), l.getLongitude());
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14.5f));

        map.addMarker(new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker)));
    }
}
