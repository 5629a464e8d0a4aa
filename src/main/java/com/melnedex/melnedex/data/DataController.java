/*
 * Sits between the UI and the network, persistence and location layers. Most methods pass straight
 * through to ApiController, while a few compose several steps. Login chains a token request,
 * stores the token, fetches and stores the "me" profile, then registers for push and starts the
 * background service. Lok creation shrinks and re-encodes the photo to a temporary JPEG, uploads
 * it, deletes the file and posts the lok with the returned media id. Fire-and-forget calls
 * subscribe here and only log failures, while the rest hand back Observables for the caller to
 * subscribe to.
 */
package com.melnedex.melnedex.data;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Location;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.melnedex.melnedex.App;
import com.melnedex.melnedex.MelnedexService;
import com.melnedex.melnedex.UserScope;
import com.melnedex.melnedex.data.api.ApiController;
import com.melnedex.melnedex.data.api.Sharable;
import com.melnedex.melnedex.data.api.oauth.Oauth2;
import com.melnedex.melnedex.data.models.Comment;
import com.melnedex.melnedex.data.models.Lok;
import com.melnedex.melnedex.data.models.Page;
import com.melnedex.melnedex.data.models.Profile;
import com.melnedex.melnedex.data.persistence.PersistenceController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import javax.inject.Inject;

import okhttp3.HttpUrl;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.observables.ConnectableObservable;
import rx.schedulers.Schedulers;

/**
 * One instance is shared per user scope. It holds the three collaborators it was injected with and
 * keeps no other mutable state.
 */
@UserScope
public class DataController {
    private final ApiController apiController;
    private final PersistenceController persistenceController;
    private final ReactiveLocationProvider locationProvider;

    /**
     * Upper bounds in pixels for the resized photo. resizeImage caps the long side at 1024 and
     * scales the short side to keep the aspect ratio.
     */
    private final int MAX_WIDTH = 1024;
    private final int MAX_HEIGHT = 1024;

    /**
     * Aspect-ratio threshold, compared in resizeImage against the long side over the short side. A
     * square photo (ratio exactly 1) fails the strict > test and takes the width-capping branch,
     * which gives the same size anyway.
     */
    private final float RATIO = 1f;

    @Inject
    DataController(ApiController apiController, PersistenceController persistenceController,
                   ReactiveLocationProvider locationProvider) {
        this.apiController = apiController;
        this.persistenceController = persistenceController;
        this.locationProvider = locationProvider;
    }

    /**
     * Fetches the first page of loks. Each argument is boxed so it may be null and leave that
     * filter out.
     */
    public Observable<Page<Lok>> getLoks(Double latitude, Double longitude, Long profileId) {
        return apiController.getLoks(latitude, longitude, profileId);
    }

    /**
     * Loads loks from a full URL instead of query parameters, letting callers request further
     * pages by address.
     */
    public Observable<Page<Lok>> getLoks(HttpUrl url) {
        return apiController.getLoks(url);
    }

    public Observable<Profile> login(String email, String password) {
        return login(apiController.oauth2Token(email, password));
    }

    public Observable<Profile> login(String facebookToken) {
        return login(apiController.oauth2Token(facebookToken));
    }

    /**
     * Shared tail of both login paths. The token is stored by doOnNext before flatMap subscribes
     * to the "me" profile request, so that request starts only after persistence has run. The
     * profile is then stored too, and only after both succeed are push registration and the
     * background location service started. An error at any step ends the chain before the later
     * side effects.
     */
    private Observable<Profile> login(Observable<Oauth2> observable) {
        return observable
                .doOnNext(persistenceController.persistOauth2())
                .flatMap(new Func1<Oauth2, Observable<Profile>>() {
                    @Override
                    public Observable<Profile> call(Oauth2 oauth2) {
                        return apiController.getProfile("me");
                    }
                })
                .doOnNext(persistenceController.persistMe())
                .doOnNext(new Action1<Profile>() {
                    @Override
                    public void call(Profile profile) {
                        // registerPush subscribes by itself on the IO scheduler, so this side
                        // effect neither holds up the profile emission nor changes its outcome.
                        registerPush(FirebaseInstanceId.getInstance().getToken());
                        MelnedexService.register(App.get(), locationProvider);
                    }
                });
    }

    public Observable<Void> recoverPassword(String email) {
        return apiController.recoverPassword(email);
    }

    /**
     * Registers, then logs in with the same credentials, so the caller gets a stored session and
     * profile from one Observable. The login step runs only if the registration Observable emits
     * an item; if it only completes, no profile is emitted.
     */
    public Observable<Profile> register(final String name,
                                        final String email, final String password) {
        return apiController.register(name, email, password)
                .flatMap(new Func1<Void, Observable<Profile>>() {
                    @Override
                    public Observable<Profile> call(Void empty) {
                        return login(email, password);
                    }
                });
    }


    /**
     * Sends the token on the IO scheduler and ignores the result. Any error is logged under the
     * PUSH tag and reported to Crashlytics rather than thrown.
     */
    public void registerPush(String token) {
        apiController.registerPush(token)
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void empty) {
                        // Do nothing
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        Log.e("PUSH", error.getMessage(), error);
                        Crashlytics.logException(error);
                    }
                });
    }

    /**
     * The photo is resized and written to a temporary JPEG on the calling thread as soon as this
     * method is called, before any subscription. Only the upload and the lok creation wait for a
     * subscriber. The emitted String comes from apiController.createLok for the uploaded media id.
     */
    public Observable<String> createLok(File photo, final String description,
                                        final boolean isPublic, final List<Sharable> shareWith,
                                        final double latitude, final double longitude) {
        File temporalFile;
        try {
             // A failure creating the temporary file is thrown straight to the caller as an
             // unchecked exception, not delivered through the Observable.
             temporalFile = persistenceController.makeTemporalFile("jpg");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // Final copy so the anonymous callbacks below can refer to the file.
        final File finalTemporal = temporalFile;
        return apiController.uploadImage(resizeImage(photo, finalTemporal))
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        finalTemporal.delete();
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        finalTemporal.delete();
                    }
                })
                .flatMap(new Func1<Long, Observable<String>>() {
                    @Override
                    public Observable<String> call(Long id) {
                        return apiController.createLok(id, description, isPublic,
                                shareWith, latitude, longitude);
                    }
                });
    }

    /**
     * Decodes the full photo and picks a target size with the long side at most 1024 px and the
     * aspect ratio kept. It then scales the bitmap and writes it as JPEG quality 80 into
     * temporalFile, which is returned. Example: a 4000x3000 photo has ratio 1.333, so width
     * becomes 1024 and height round(1024 / 1.333) = 768. A 3000x4000 photo gives 768x1024. An
     * 800x800 photo falls to the vertical branch and stays 800x800, since photos already within
     * bounds keep their size.
     */
    private File resizeImage(File photo, File temporalFile) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // ARGB_8888 keeps full colour depth for the decoded pixels.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = BitmapFactory.decodeFile(photo.getAbsolutePath(), options);
        int width, height;
        // outWidth and outHeight are filled in by the decode call above, so they must be read
        // after it.
        int photoWidth = options.outWidth;
        int photoHeight = options.outHeight;
        if (photoWidth > photoHeight) { // HORIZONTAL
            float photoRatio = (float) photoWidth / photoHeight;
            if (photoRatio > RATIO) {
                width = Math.min(photoWidth, MAX_WIDTH);
                height = Math.round(width / photoRatio);
            } else {
                height = Math.min(photoHeight, MAX_HEIGHT);
                width = Math.round(height * photoRatio);
            }
        } else { // VERTICAL
            float photoRatio = (float) photoHeight / photoWidth;
            if (photoRatio > RATIO) {
                height = Math.min(photoHeight, MAX_HEIGHT);
                width = Math.round(height / photoRatio);
            } else {
                width = Math.min(photoWidth, MAX_WIDTH);
                height = Math.round(width * photoRatio);
            }
        }
        // Filtering is off, so scaling samples pixels without bilinear smoothing.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, false);
        // When the size is unchanged the same Bitmap may come back. Recycling it then would
        // destroy the pixels about to be compressed, so only a distinct source is freed.
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        OutputStream outputStream;
        try {
            outputStream = new FileOutputStream(temporalFile);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // The stream is closed right after compressing, so the file is complete before it is
        // handed to the upload.
        scaled.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
        try {
            outputStream.close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return temporalFile;
    }

    /**
     * Delegates directly and returns nothing, so the caller cannot observe success or failure
     * here.
     */
    public void setLike(long lokId, boolean like) {
        apiController.setLike(lokId, like);
    }

    public Observable<Void> addComment(long lokId, String text, double lat, double lon) {
        return apiController.addComment(lokId, text, lat, lon);
    }

    /**
     * The id is turned into its decimal string because the profile endpoint takes a string, the
     * same parameter that login fills with "me".
     */
    public Observable<Profile> getProfile(long id) {
        return apiController.getProfile(id + "");
    }

    public Observable<Page<Profile>> getFollowing(String profileId) {
        return apiController.getFollowing(profileId);
    }

    public Observable<Page<Profile>> getFollowing(HttpUrl url) {
        return apiController.getFollowing(url);
    }

    public Observable<Page<Profile>> getFollower(String profileId) {
        return apiController.getFollower(profileId);
    }

    public Observable<Page<Profile>> getFollower(HttpUrl url) {
        return apiController.getFollower(url);
    }

    public Observable<Page<Profile>> searchProfiles(String querry) {
        return apiController.searchProfiles(querry);
    }

    public Observable<Page<Profile>> searchProfiles(HttpUrl url) {
        return apiController.searchProfiles(url);
    }

    /**
     * Fire-and-forget; errors go only to the log and Crashlytics.
     */
    public void follow(long profileId, List<Long> keyringId) {
        // The id is sent as its decimal string along with the keyring ids, and the work runs on
        // the IO scheduler.
        apiController.follow(profileId + "", keyringId)
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean success) {
                        // Do nothing
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        Log.e("FOLLOW", error.getMessage(), error);
                        Crashlytics.logException(error);
                    }
                });
    }

    /**
     * Only the persistence layer is involved; no API call is made here.
     */
    public void logout() {
        persistenceController.logout();
    }

    /**
     * Combines the lok with a reverse-geocoded address of its location. replay() plus an immediate
     * connect() starts the request once, right away, even before anyone subscribes. Both
     * combineLatest inputs then share that single response instead of firing two requests.
     * combineLatest emits only after both inputs have produced a value, so the lok arrives with
     * its address already set.
     */
    public Observable<Lok> getLok(long id) {
        final ConnectableObservable<Lok> connectableObservable = apiController.getLok(id).replay();
        connectableObservable.connect();

        return Observable.combineLatest(
                connectableObservable, connectableObservable
                        .flatMap(new Func1<Lok, Observable<Address>>() {
                            @Override
                            public Observable<Address> call(Lok lok) {
                                Location location = lok.getLocation();
                                // Reverse geocoding asks for at most one result, runs on the IO
                                // scheduler, and its list is flattened into single addresses. If
                                // no address is found, defaultIfEmpty emits null, so combineLatest
                                // still fires and the lok comes back with a null address.
                                return locationProvider
                                        .getReverseGeocodeObservable(location.getLatitude(),
                                                location.getLongitude(), 1)
                                        .subscribeOn(Schedulers.io())
                                        .flatMap(new Func1<List<Address>, Observable<Address>>() {
                                            @Override
                                            public Observable<Address> call(List<Address> addresses) {
                                                return Observable.from(addresses);
                                            }
                                        })
                                        .defaultIfEmpty(null);
                            }
                        }),
                new Func2<Lok, Address, Lok>() {
                    @Override
                    public Lok call(Lok lok, Address address) {
                        // Mutates and returns the same Lok instance, so a later address emission
                        // would overwrite the address on it.
                        lok.setAddress(address);
                        return lok;
                    }
                }
        );
    }


    public Observable<Page<Comment>> getComments(long lokId) {
        return apiController.getComments(lokId);
    }

    public Observable<Page<Comment>> getComments(HttpUrl url) {
        return apiController.getComments(url);
    }

    /**
     * Fire-and-forget delete on the IO scheduler; errors are only logged and reported.
     */
    public void removeLok(long id) {
        apiController.removeLok(id)
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void empty) {
                        // Do nothing
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        Log.e("REMOVE", error.getMessage(), error);
                        Crashlytics.logException(error);
                    }
                });
    }

    /**
     * Same fire-and-forget pattern for unlocking, logged under the same REMOVE tag as removeLok.
     */
    public void unlock(long id) {
        apiController.unlock(id)
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void empty) {
                        // Do nothing
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        Log.e("REMOVE", error.getMessage(), error);
                        Crashlytics.logException(error);
                    }
                });
    }

    /**
     * Unlike the other fire-and-forget calls, no subscribeOn is applied. The subscription
     * therefore happens on the calling thread unless the Observable from ApiController moves
     * itself to another scheduler.
     */
    public void reportPosition(double latitude, double longitude) {

        apiController.reportPosition(latitude, longitude)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void nothing) {
                        // Do nothing
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        Log.e("REPORT_POSITION", error.getMessage(), error);
                        Crashlytics.logException(error);
                    }
                });
    }
}
