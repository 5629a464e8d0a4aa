/*
 * Tests the feed tab (position 0) and the discover tab (position 1) of MainActivity against loks
 * placed on the server replacement at small offsets from one reference point. The static helpers
 * are also used by LokActivityTest: simulateFix waits until a given number of location listeners
 * exist and then sends one fix, grantLocation grants the permission, tabList finds a tab's
 * RecyclerView through the pager fragment tag, imageLoaded supplies a poll condition, and dotted
 * renders an image to tell a dotted picture from a plain one. Native graphics mode makes drawing
 * into a Bitmap give real pixels, which dotted relies on, and the qualifier sets a 400dp by 1400dp
 * screen.
 */
package com.melnedex.melnedex.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melnedex.melnedex.App;
import com.melnedex.melnedex.AppTestBase;
import com.melnedex.melnedex.R;
import com.melnedex.melnedex.data.DataController;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The feed and discover tabs of the launcher against the server replacement.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1400dp")
public class FeedTest extends AppTestBase {

    /**
     * Reference point for every lok and fix; at about 111 km per degree of latitude, an offset of
     * 0.0002 is about 22 m and 0.02 about 2.2 km.
     */
    static final double LATITUDE = 41.3851;
    static final double LONGITUDE = 2.1734;

    /** Sends one fix once this many screens listen for location updates. */
    static void simulateFix(final int listeners, double latitude, double longitude) throws Exception {
        final LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // A fix sent before the screens register would reach no listener, so the count must be
        // reached first.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(locationManager).getLocationUpdateListeners().size() == listeners;
            }
        });
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // Giving both wall-clock and elapsed-realtime times makes the fix current by either clock.
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager).simulateLocation(fix);
    }

    static void grantLocation() {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** True when the image shows white gaps between dots; a plain photo of one colour has none. */
    static boolean dotted(ImageView image) {
        // getCurrent() takes the drawable's active layer; createBitmap throws if the intrinsic
        // width or height is not positive.
        Drawable drawable = image.getDrawable().getCurrent();
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        // Returns on the first exactly white pixel; an image with none, such as a plain
        // single-colour photo, gives false.
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) == Color.WHITE) {
                    return true;
                }
            }
        }
        return false;
    }

    static RecyclerView tabList(Activity activity, int position) {
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so a
        // tab's fragment can be found without a reference to the adapter.
        return (RecyclerView) activity.getFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + position)
                .getView().findViewById(R.id.recyclerView);
    }

    static Callable<Boolean> imageLoaded(final RecyclerView list, final int position) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The holder stays null until that row is laid out, so this condition also waits
                // for layout.
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
                return holder != null && ((ImageView) holder.itemView.findViewById(R.id.image)).getDrawable() != null;
            }
        };
    }

    @Test
    public void feedWithFixLabelsDistanceDotsFarLoksAndPagesOnScroll() throws Exception {
        long ann = server.addProfile("Ann", "ann@example.org", "secret1");
        // Twelve loks in all: the first page holds ten, as asserted below, which leaves two for a
        // second page.
        for (int i = 0; i < 11; i++) {
            server.addLok(ann, "far " + i, true, LATITUDE + 0.02, LONGITUDE);
        }
        server.addLok(ann, "near", true, LATITUDE + 0.0002, LONGITUDE);
        grantLocation();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        simulateFix(2, LATITUDE, LONGITUDE);
        final RecyclerView list = tabList(activity, 0);
        await(imageLoaded(list, 1));

        View near = list.findViewHolderForAdapterPosition(0).itemView;
        View far = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("near", ((TextView) near.findViewById(R.id.message)).getText().toString());
        // The near lok is 0.0002 degrees north, about 22 m, shown as "20m"; the far ones are 0.02
        // degrees north, about 2224 m, shown as "2.2km".
        assertEquals("20m", ((TextView) near.findViewById(R.id.distance)).getText().toString());
        assertEquals("2.2km", ((TextView) far.findViewById(R.id.distance)).getText().toString());
        await(imageLoaded(list, 0));
        // At 20 m the photo is drawn plain, while the far lok's picture is dotted.
        assertFalse(dotted((ImageView) near.findViewById(R.id.image)));
        assertTrue(dotted((ImageView) far.findViewById(R.id.image)));
        assertEquals(10, list.getAdapter().getItemCount());

        // A move a minute later reloads the feed from its first page; only that feed pages on.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        // After this move the near lok is 0.0008 degrees away, about 89 m, so the first row should
        // read "90m".
        simulateFix(2, LATITUDE + 0.001, LONGITUDE);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "90m".equals(((TextView) list.findViewHolderForAdapterPosition(0).itemView
                        .findViewById(R.id.distance)).getText().toString());
            }
        });
        // Scrolling to the last of the ten rows triggers the second page, which brings the count
        // to 10 + 2 = 12.
        list.scrollToPosition(9);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == 12;
            }
        });
        // Sleeping and idling give any further load time to land; a count still at 12 shows that
        // nothing more was appended.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    public void unreachableServerShowsError() throws Exception {
        // With the server down before the activity starts, its loads fail; the test expects two
        // failure toasts.
        server.shutdown();
        Robolectric.buildActivity(MainActivity.class).setup();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.shownToastCount() == 2;
            }
        });
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Failed to connect"));
    }

    @Test
    public void discoverShowsTwoColumnsDottedWithoutFixThenSharpOnGrant() throws Exception {
        long ann = server.addProfile("Ann", "ann@example.org", "secret1");
        server.addLok(ann, "here", true, LATITUDE + 0.0002, LONGITUDE);
        server.addLok(ann, "there", true, LATITUDE + 0.0002, LONGITUDE);

        // No permission is granted, so there is no fix: the distance below is empty and the
        // picture is dotted.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView grid = tabList(activity, 1);
        await(imageLoaded(grid, 1));
        assertEquals(2, ((StaggeredGridLayoutManager) grid.getLayoutManager()).getSpanCount());
        final View second = grid.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("here", ((TextView) second.findViewById(R.id.message)).getText().toString());
        assertEquals("", ((TextView) second.findViewById(R.id.distance)).getText().toString());
        assertTrue(dotted((ImageView) second.findViewById(R.id.image)));

        // The user grants the location request of the tab.
        grantLocation();
        // Robolectric records the tab's permission request as an activity started for result; its
        // request code is passed back so the fragment accepts the answer.
        int requestCode = shadowOf(activity).getNextStartedActivityForResult().requestCode;
        activity.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":1")
                .onRequestPermissionsResult(requestCode, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        new int[]{PackageManager.PERMISSION_GRANTED});
        // After the grant only this tab listens, so one listener is awaited.
        simulateFix(1, LATITUDE, LONGITUDE);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View row = grid.findViewHolderForAdapterPosition(1).itemView;
                ImageView image = (ImageView) row.findViewById(R.id.image);
                return ((TextView) row.findViewById(R.id.distance)).getText().toString().equals("20m")
                        && image.getDrawable() != null && !dotted(image);
            }
        });
    }

    @Test
    public void signedInRowLikesFollowsAndOpensLokAndOwner() throws Exception {
        // Ann owns the lok and Bob views it, so the row offers like and follow to someone who is
        // not its owner.
        final long ann = server.addProfile("Ann", "ann@example.org", "secret1");
        final long lokId = server.addLok(ann, "liked", true, LATITUDE, LONGITUDE);
        server.addProfile("Bob", "bob@example.org", "secret2");
        signIn("bob@example.org", "secret2");

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = tabList(activity, 0);
        await(imageLoaded(list, 0));
        View row = list.findViewHolderForAdapterPosition(0).itemView;

        row.findViewById(R.id.likeClick).performClick();
        // The like count changes at once, before the server has answered, since no wait comes
        // between the click and this check.
        assertEquals("1", ((TextView) row.findViewById(R.id.likeCount)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = (Toolbar) row.findViewById(R.id.userLayout);
        assertTrue(toolbar.getMenu().findItem(R.id.follow).isVisible());
        // Follow opens FollowDialog; the first keyring in its list is picked and then confirmed.
        toolbar.getMenu().performIdentifierAction(R.id.follow, 0);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ((FollowDialog) activity.getFragmentManager()
                .findFragmentByTag("follow")).getDialog();
        ListView keyrings = dialog.getListView();
        keyrings.performItemClick(keyrings.getAdapter().getView(0, null, keyrings), 0, 0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Reads back through DataController until the server reports one like on the lok and one
        // following keyring for Ann.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                DataController data = App.get().getUserComponent().getDataController();
                return data.getLok(lokId).toBlocking().first().getLikeCount() == 1
                        && data.getProfile(ann).toBlocking().first().getFollowingKeyrings().size() == 1;
            }
        });

        // A tap on the row opens the lok screen with its id, and a tap on the owner toolbar opens
        // the owner's user screen; the default 0 makes a missing extra fail the check.
        row.findViewById(R.id.root).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(lokId, shadowOf(activity).getNextStartedActivity().getLongExtra("EXTRA_LOK_ID", 0));
        toolbar.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ann, shadowOf(activity).getNextStartedActivity().getLongExtra("EXTRA_USER_ID", 0));
    }
}
