/*
 * Turns incoming Firebase data messages into system notifications. onMessageReceived reads the
 * "action" key and hands off to one of four builders, or posts a plain text notification when the
 * action is missing or unknown. Each builder loads a lok or profile from the injected
 * DataController and loads bitmaps with Glide on io threads. It then builds a
 * NotificationCompat.Builder through the shared notification helpers and posts it with the
 * injected NotificationManagerCompat. The @Inject fields are filled in onCreate, and every handler
 * relies on them; any pipeline failure goes to the error() handler.
 */
package com.melnedex.melnedex;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.location.Location;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.Pair;
import android.view.Display;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.crashlytics.android.Crashlytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.melnedex.melnedex.data.DataController;
import com.melnedex.melnedex.data.models.Lok;
import com.melnedex.melnedex.data.models.Profile;
import com.melnedex.melnedex.ui.LokActivity;
import com.melnedex.melnedex.ui.MainActivity;
import com.melnedex.melnedex.ui.UserActivity;
import com.melnedex.melnedex.utils.Pointillizer;
import com.melnedex.melnedex.utils.glide.ImageSizeTarget;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;

import javax.inject.Inject;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func3;
import rx.observables.ConnectableObservable;
import rx.schedulers.Schedulers;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Supplies the lok and profile observables that each non-default notification starts from.
     */
    @Inject
    DataController dataController;

    /**
     * Used only by lokBitmap, for the last known device location that sets the pointillize
     * distance.
     */
    @Inject
    ReactiveLocationProvider locationProvider;

    /**
     * Posts notifications under IDs 0 and 1, so a new notification with an ID already showing
     * replaces the shown one.
     */
    @Inject
    NotificationManagerCompat notificationManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Fills the three @Inject fields from the current user's component; this must happen
        // before a message is handled, since every handler dereferences these fields.
        App.get(this).getUserComponent().inject(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // A missing key gives null, and Long.parseLong(null) below throws a NumberFormatException
        // that is not caught in this method.
        Map<String, String> data = new HashMap<>(remoteMessage.getData());
        String message = data.get("message");
        String action = data.get("action");
        // The null check is needed because switching on a null String throws NullPointerException;
        // a null or unmatched action falls through to the default notification.
        if (action != null) {
            switch (data.get("action")) {
                case "find":
                    discoverNotification(message, Long.parseLong(data.get("lok")));
                    return;
                case "like_lok":
                    lokLikeNotification(message, Long.parseLong(data.get("lok")), Long.parseLong(data.get("user")));
                    return;
                case "comment_lok":
                // Both comment actions are handled the same way.
                case "comment_lok_too":
                    lokCommentNotification(message, Long.parseLong(data.get("lok")), Long.parseLong(data.get("user")), data.get("comment"));
                    return;
                case "follow":
                    followNotification(message, Long.parseLong(data.get("user")));
                    return;
            }
        }
        // default notification
        Intent intent = MainActivity.getCallingIntent(this);
        // Request code 0 and notification ID 0 are shared with the like, comment and follow
        // notifications, so this one replaces whichever of them is showing.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = notification(message, pendingIntent, null);
        notificationManager.notify(0 /* ID of notification */, builder.build());
    }

    /**
     * Builds a big-picture notification for a discovered lok, all from one lok fetch: a small lok
     * image as the large icon, the owner's avatar as the expanded large icon, and a wide lok image
     * as the big picture.
     */
    private void discoverNotification(final String message, final long lokId) {
        final Resources resources = getResources();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // The big picture is as wide as the screen's shorter side and half as tall; a 1080x1920
        // display gives 1080x540 in either orientation.
        final int bigPictureWidth = Math.min(size.x, size.y);
        final int bigPictureHeight = bigPictureWidth / 2;
        final int iconWidth = resources.getDimensionPixelOffset(android.R.dimen.notification_large_icon_width);
        final int iconHeight = resources.getDimensionPixelOffset(android.R.dimen.notification_large_icon_height);
        /*
         * NOTE: Use replay() on this thread, it will replay on all subscribers on io thread
         */
        ConnectableObservable<Lok> lok = dataController.getLok(lokId).replay();
        // connect() starts the single getLok request now, and the three subscriptions below share
        // its replayed result instead of each starting a new fetch.
        lok.connect();
        // combineLatest emits only after all three bitmaps exist, so an error or an empty result
        // in any of them means no notification; any later emission rebuilds it under the same ID.
        Observable.combineLatest(
            lokBitmap(lok, iconWidth, iconHeight),
            avatarBitmap(lok.map(new Func1<Lok, Profile>() {
                @Override
                public Profile call(Lok lok) {
                    return lok.getOwner();
                }
            }), iconWidth, iconHeight),
            lokBitmap(lok, bigPictureWidth, bigPictureHeight),
            new Func3<Bitmap, Bitmap, Bitmap, NotificationCompat.Builder>() {
                @Override
                public NotificationCompat.Builder call(Bitmap lokBitmap, Bitmap avatarBitmap, Bitmap bigPictureBitmap) {
                    NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle()
                            .bigLargeIcon(avatarBitmap)
                            .bigPicture(bigPictureBitmap)
                            .setSummaryText(message);
                    // The request code is part of a PendingIntent's identity, so code 1 keeps this
                    // intent apart from the code-0 ones. The priority and category set here
                    // replace the helper's defaults, and setOnlyAlertOnce keeps a rebuilt
                    // notification from alerting again.
                    return notification(MyFirebaseMessagingService.this, message, lokPendingIntent(lokId, 1/* Request code */), lokBitmap, bigPictureStyle)
                            .setPriority(NotificationCompat.PRIORITY_HIGH)
                            .setCategory(NotificationCompat.CATEGORY_RECOMMENDATION)
                            .setOnlyAlertOnce(true);
                }
            })
            .subscribeOn(Schedulers.io())
            .subscribe(new Action1<NotificationCompat.Builder>() {
                @Override
                public void call(NotificationCompat.Builder notificationBuilder) {
                    // ID 1 keeps the discovery notification separate from the ID-0 notifications.
                    notificationManager.notify(1 /* ID of notification */, notificationBuilder.build());
                }
            }, error());
    }

    /**
     * Shows who liked a lok, with the liker's avatar as the large icon; tapping opens that lok.
     */
    private void lokLikeNotification(final String message, final long lokId, long profileId) {
        avatarBitmap(dataController.getProfile(profileId))
            .map(new Func1<Bitmap, NotificationCompat.Builder>() {
                @Override
                public NotificationCompat.Builder call(Bitmap bitmap) {
                    return notification(message, lokPendingIntent(lokId, 0/* Request code */), bitmap);
                }
            })
            .subscribeOn(Schedulers.io())
            .subscribe(new Action1<NotificationCompat.Builder>() {
                @Override
                public void call(NotificationCompat.Builder notificationBuilder) {
                    notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
                }
            }, error());
    }

    /**
     * Works like lokLikeNotification, but the expanded text shows the message and the comment on
     * separate lines.
     */
    private void lokCommentNotification(final String message, final long lokId, long profileId, final String comment) {
        avatarBitmap(dataController.getProfile(profileId))
            .map(new Func1<Bitmap, NotificationCompat.Builder>() {
                @Override
                public NotificationCompat.Builder call(Bitmap bitmap) {
                    NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle().bigText(message + "\n" + comment);
                    return notification(MyFirebaseMessagingService.this, message, lokPendingIntent(lokId, 0/* Request code */), bitmap, bigTextStyle);
                }
            })
            .subscribeOn(Schedulers.io())
            .subscribe(new Action1<NotificationCompat.Builder>() {
                @Override
                public void call(NotificationCompat.Builder notificationBuilder) {
                    notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
                }
            }, error());
    }

    /**
     * Shows the follower's avatar; tapping opens that follower's profile through
     * profilePendingIntent.
     */
    private void followNotification(final String message, final long profileId) {
        avatarBitmap(dataController.getProfile(profileId))
            .map(new Func1<Bitmap, NotificationCompat.Builder>() {
                @Override
                public NotificationCompat.Builder call(Bitmap bitmap) {
                    return notification(message, profilePendingIntent(profileId, 0/* Request code */), bitmap);
                }
            })
            .subscribeOn(Schedulers.io())
            .subscribe(new Action1<NotificationCompat.Builder>() {
                @Override
                public void call(NotificationCompat.Builder notificationBuilder) {
                    notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
                }
            }, error());
    }

    /**
     * Opens LokActivity for the lok on top of a back stack of its declared parent activities, so
     * Back from the notification stays inside the app.
     */
    private PendingIntent lokPendingIntent(long lokId, int requestCode) {
        Intent intent = LokActivity.getCallingIntent(this, lokId);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addParentStack(LokActivity.class);
        stackBuilder.addNextIntent(intent);
        return stackBuilder.getPendingIntent(requestCode, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Same as lokPendingIntent, but for UserActivity and a profile id.
     */
    private PendingIntent profilePendingIntent(long profileId, int requestCode) {
        Intent intent = UserActivity.getCallingIntent(this, profileId);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addParentStack(UserActivity.class);
        stackBuilder.addNextIntent(intent);
        return stackBuilder.getPendingIntent(requestCode, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Error handler shared by all notification pipelines: it logs the failure and reports it to
     * Crashlytics, and no notification is posted for that message.
     */
    private Action1<Throwable> error() {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.e("NOTIFICATION", throwable.getMessage(), throwable);
                Crashlytics.logException(throwable);
            }
        };
    }

    /**
     * Sizes the avatar to the platform's notification large-icon dimensions, in pixels.
     */
    private Observable<Bitmap> avatarBitmap(Observable<Profile> observableProfile) {
        Resources resources = getResources();
        final int width = resources.getDimensionPixelOffset(android.R.dimen.notification_large_icon_width);
        final int height = resources.getDimensionPixelOffset(android.R.dimen.notification_large_icon_height);
        return avatarBitmap(observableProfile, width, height);
    }

    private Observable<Bitmap> avatarBitmap(Observable<Profile> observableProfile, final int width, final int height) {
        return observableProfile
            .flatMap(new Func1<Profile, Observable<Bitmap>>() {
                @Override
                public Observable<Bitmap> call(Profile profile) {
                    // Glide center-crops the avatar to exactly width by height and returns a
                    // Future. Observable.from blocks on that Future, so subscribeOn(io) keeps the
                    // wait off the caller's thread.
                    Future<Bitmap> avatarBitmap = Glide.with(MyFirebaseMessagingService.this).load(new ImageSizeTarget(profile.getAvatar()))
                        .asBitmap()
                        .centerCrop()
                        .into(width, height);
                    return Observable.from(avatarBitmap).subscribeOn(Schedulers.io());
                }
            });
    }

    /**
     * Create a notification builder object.
     * @param message the notification text
     * @param pendingIntent the intent to be started when the notification is triggered
     * @param largeIcon the large icon, may be null
     * @return a builder object. You can call {@code build()} to obtain the notification object
     */
    private NotificationCompat.Builder notification(final String message, final PendingIntent pendingIntent, Bitmap largeIcon) {
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle()
                .bigText(message);
        return notification(this, message, pendingIntent, largeIcon, bigTextStyle);
    }

    /**
     * Sets the look shared by every notification here: app name as title, app colour and small
     * icon, auto-cancel on tap, and default sound, vibration and lights. Callers may override
     * priority and category afterwards, since a later setter call replaces the value.
     */
    public static NotificationCompat.Builder notification(Context context, final String message, final PendingIntent pendingIntent, Bitmap largeIcon, NotificationCompat.Style style) {
        return new NotificationCompat.Builder(context)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(message)
                .setSmallIcon(R.drawable.ic_notification)
                .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .setLargeIcon(largeIcon)
                .setStyle(style)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setCategory(NotificationCompat.CATEGORY_SOCIAL);
    }

    /**
     * Emits the lok image, cropped to width by height and passed through a Pointillizer whose
     * setting is derived from the distance between the last known location and the lok.
     */
    private Observable<Bitmap> lokBitmap(Observable<Lok> observableLok, final int width, final int height) {
        // combineLatest waits for both the lok and a location; if the location observable emits
        // nothing, no bitmap is produced and so no notification is posted.
        return Observable.combineLatest(observableLok, locationProvider.getLastKnownLocation(), new Func2<Lok, Location, Pair<Lok, Float>>() {
                    @Override
                    public Pair<Lok, Float> call(Lok lok, Location location) {
                        // Location.distanceTo returns metres; a lok 250 m away gives 250.0f as
                        // pair.second.
                        return Pair.create(lok, location.distanceTo(lok.getLocation()));
                    }
                })
                .flatMap(new Func1<Pair<Lok, Float>, Observable<Bitmap>>() {
                    @Override
                    public Observable<Bitmap> call(Pair<Lok, Float> pair) {
                        // CenterCrop is listed first, so the Pointillizer works on a bitmap
                        // already cropped to the target shape.
                        Future<Bitmap> lokBitmap = Glide.with(MyFirebaseMessagingService.this).load(new ImageSizeTarget(pair.first.getImage()))
                                .asBitmap()
                                .transform(
                                        new CenterCrop(MyFirebaseMessagingService.this),
                                        new Pointillizer(MyFirebaseMessagingService.this, Pointillizer.distanceToPoints(pair.second))
                                )
                                .into(width, height);
                        // As in avatarBitmap, the blocking wait on the Future runs on an io
                        // thread.
                        return Observable.from(lokBitmap).subscribeOn(Schedulers.io());
                    }
                });
    }

}
