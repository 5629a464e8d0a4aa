/*
 * Tests LokActivity against the server replacement, with Geocoder shadowed so that any point
 * resolves to one fixed address. The tests cover a viewer within reach who unlocks, likes and
 * comments, including a send that fails; an id the server does not know; and an owner who arrives
 * by deep link and removes the lok. The location helpers and the reference point come from
 * FeedTest, and data() reads the server's state back through the DataController to confirm what
 * the screen shows.
 */
package com.melnedex.melnedex.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnedex.melnedex.App;
import com.melnedex.melnedex.AppTestBase;
import com.melnedex.melnedex.R;
import com.melnedex.melnedex.data.DataController;
import com.melnedex.melnedex.utils.DrawableLok;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import static com.melnedex.melnedex.ui.FeedTest.LATITUDE;
import static com.melnedex.melnedex.ui.FeedTest.LONGITUDE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The lok screen against the server replacement; the geocoder answers one address for any point.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = LokActivityTest.OneAddressGeocoder.class)
public class LokActivityTest extends AppTestBase {

    /**
     * Replaces Geocoder.getFromLocation for the whole class; the screen later shows this address
     * as its line and country joined by a newline.
     */
    @Implements(Geocoder.class)
    public static class OneAddressGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Locale.US only sets the locale of the returned Address, whatever point is asked for.
            Address address = new Address(Locale.US);
            address.setAddressLine(0, "1 Main Street");
            address.setCountryName("Spain");
            return Collections.singletonList(address);
        }
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static DataController data() {
        return App.get().getUserComponent().getDataController();
    }

    @Test
    public void viewerWithinFiftyMetresUnlocksLikesAndComments() throws Exception {
        long ann = server.addProfile("Ann", "ann@example.org", "secret1");
        server.addProfile("Bob", "bob@example.org", "secret2");
        final long lokId = server.addLok(ann, "view", true, LATITUDE + 0.0002, LONGITUDE);
        signIn("ann@example.org", "secret1");
        // Ann posts the existing comment under her own sign-in, and toBlocking().first() waits for
        // it; Bob then signs in, so the screen is seen by someone who is not the owner.
        data().addComment(lokId, "Nice", LATITUDE, LONGITUDE).toBlocking().first();
        signIn("bob@example.org", "secret2");
        FeedTest.grantLocation();

        final LokActivity activity = Robolectric.buildActivity(LokActivity.class,
                LokActivity.getCallingIntent(RuntimeEnvironment.getApplication(), lokId)).setup().get();
        // Only the lok screen listens for location here, so one listener is awaited.
        FeedTest.simulateFix(1, LATITUDE, LONGITUDE);
        final RecyclerView comments = (RecyclerView) activity.findViewById(R.id.recyclerView);
        // The image counts as loaded only once it is a DrawableLok, and the list counts only once
        // its first comment row is laid out.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ImageView) activity.findViewById(R.id.image)).getDrawable() instanceof DrawableLok
                        && comments.findViewHolderForAdapterPosition(0) != null;
            }
        });
        assertEquals("view", text(activity, R.id.message));
        // The lok is 0.0002 degrees north, about 22 m, shown as "20m"; that is within fifty
        // metres, so the lok reads as unlocked below.
        assertEquals("20m", text(activity, R.id.distance));
        assertEquals("1 Main Street\nSpain", text(activity, R.id.address));
        TextView comment = (TextView) comments.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text);
        assertEquals("Nice", comment.getText().toString());
        assertTrue(data().getLok(lokId).toBlocking().first().isUnlocked());
        // A tap on a comment opens UserActivity.
        comments.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(UserActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.likeClick).performClick();
        assertEquals("1", text(activity, R.id.likeCount));
        // ButterKnife takes the next click once the looper has run (its click debounce).
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) activity.findViewById(R.id.addCommentEditText)).setText("Mine");
        activity.findViewById(R.id.sendCommentButton).performClick();
        // The comment count rises at once; the wait that follows confirms the server's comment
        // list, the like count and the list adapter.
        assertEquals("2", text(activity, R.id.commentCount));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return data().getComments(lokId).toBlocking().first().getData().size() == 2
                        && data().getLok(lokId).toBlocking().first().getLikeCount() == 1
                        && comments.getAdapter().getItemCount() == 2;
            }
        });

        // A comment that cannot be posted is told, not taken for sent.
        server.shutdown();
        ((TextView) activity.findViewById(R.id.addCommentEditText)).setText("Again");
        activity.findViewById(R.id.sendCommentButton).performClick();
        // The test waits for the failure toast rather than an updated count.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String toast = ShadowToast.getTextOfLatestToast();
                return toast != null && toast.startsWith("Failed to connect");
            }
        });
    }

    @Test
    public void missingLokShowsErrorsAndIgnoresLikeAndShare() throws Exception {
        server.addProfile("Ann", "ann@example.org", "secret1");
        signIn("ann@example.org", "secret1");

        // The server holds no lok with id 99, so the lok and its comments both come back as 404.
        LokActivity activity = Robolectric.buildActivity(LokActivity.class,
                LokActivity.getCallingIntent(RuntimeEnvironment.getApplication(), 99)).setup().get();
        // The lok and its comments are each not found.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.shownToastCount() == 2;
            }
        });
        // The latest toast carries the HTTP error text.
        assertEquals("HTTP 404 Client Error", ShadowToast.getTextOfLatestToast());
        // Taps on what has not loaded do nothing.
        activity.findViewById(R.id.likeClick).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.shareClick).performClick();
        // The like count stays empty because the lok never loaded.
        assertEquals("", text(activity, R.id.likeCount));
    }

    @Test
    public void ownerOpensDeepLinkAndRemovesLok() throws Exception {
        long ann = server.addProfile("Ann", "ann@example.org", "secret1");
        long lokId = server.addLok(ann, "mine", false, LATITUDE, LONGITUDE);
        signIn("ann@example.org", "secret1");

        // The lok id travels in the path of a view intent rather than in an extra.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/l/" + lokId + "/"));
        final LokActivity activity = Robolectric.buildActivity(LokActivity.class, link).setup().get();
        final Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        // The test waits for the remove item, which appears for the owner, together with the
        // address and the image.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return toolbar.getMenu().findItem(R.id.remove) != null
                        && text(activity, R.id.address).length() > 0
                        && ((ImageView) activity.findViewById(R.id.image)).getDrawable() != null;
            }
        });
        assertEquals("mine", text(activity, R.id.message));
        // No permission is granted in this test, so there is no distance and the picture is
        // dotted.
        assertEquals("", text(activity, R.id.distance));
        assertTrue(FeedTest.dotted((ImageView) activity.findViewById(R.id.image)));
        // With no location a comment is not sent, and its text stays.
        ((TextView) activity.findViewById(R.id.addCommentEditText)).setText("Mine");
        // Without a fix the comment is refused with a toast and its text stays in the field.
        activity.findViewById(R.id.sendCommentButton).performClick();
        assertEquals(activity.getString(R.string.no_location_try_again), ShadowToast.getTextOfLatestToast());
        assertEquals("Mine", text(activity, R.id.addCommentEditText));
        shadowOf(Looper.getMainLooper()).idle();

        // Remove opens a ConfirmationDialog tagged "remove", which the test polls for until it is
        // showing.
        toolbar.getMenu().performIdentifierAction(R.id.remove, 0);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ConfirmationDialog dialog = (ConfirmationDialog) activity.getFragmentManager().findFragmentByTag("remove");
                return dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing();
            }
        });
        ConfirmationDialog dialog = (ConfirmationDialog) activity.getFragmentManager().findFragmentByTag("remove");
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming deletes the lok on the server; afterwards the activity is finishing and no
        // lok named "mine" remains.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.lokCount() == 0;
            }
        });
        assertTrue(activity.isFinishing());
        assertNull(server.findLok("mine"));
    }
}
