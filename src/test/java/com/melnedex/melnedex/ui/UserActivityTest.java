/*
 * Checks another user's profile screen. In the main test Carl follows Bob through keyring 1. Ann
 * then opens Bob's UserActivity and, through the follow dialog, follows and unfollows Bob with the
 * keyring at dialog position 1. A last follow attempt runs against a stopped server. Tab labels,
 * the follow button and Bob's profile re-read from the data controller are checked at each step. A
 * second test opens an id with no profile and expects three 404 toasts and a follow button that
 * opens no dialog. The helper toggleKeyring needs the main looper idled around each step so the
 * dialog fragment exists and its answer runs.
 */
package com.melnedex.melnedex.ui;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ListView;

import com.melnedex.melnedex.App;
import com.melnedex.melnedex.AppTestBase;
import com.melnedex.melnedex.R;
import com.melnedex.melnedex.data.models.Keyring;
import com.melnedex.melnedex.data.models.Profile;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A profile seen by another signed-in user, against the server replacement.
 */
public class UserActivityTest extends AppTestBase {

    /**
     * Blocks until the signed-in user's data controller first emits the profile for this id. The
     * await polls call it again on each poll.
     */
    private static Profile profile(long id) {
        return App.get().getUserComponent().getDataController().getProfile(id).toBlocking().first();
    }

    /** Opens the follow dialog, ticks the keyring at this position and confirms. */
    private static void toggleKeyring(UserActivity activity, int position) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog fragment is shown under the tag "follow", which the next lookup relies on.
        activity.findViewById(R.id.follow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ((FollowDialog) activity.getFragmentManager()
                .findFragmentByTag("follow")).getDialog();
        ListView list = dialog.getListView();
        // The view from getView stands in for the tapped row. The position doubles as the item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles so the positive button's handler has run before the caller checks the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tabCountsAndFollowThenUnfollowThroughKeyring() throws Exception {
        server.addProfile("Ann", "ann@example.org", "secret1");
        final long bob = server.addProfile("Bob", "bob@example.org", "secret2");
        server.addProfile("Carl", "carl@example.org", "secret3");
        server.addLok(bob, "one", true, 41.0, 2.0);
        server.addLok(bob, "two", true, 41.0, 2.0);
        signIn("carl@example.org", "secret3");
        // Carl follows Bob through keyring id 1, which gives Bob one follower before Ann signs in.
        App.get().getUserComponent().getDataController().follow(bob, Collections.singletonList(1L));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return profile(bob).getFollowerCount() == 1;
            }
        });
        // Ann is signed in from here on, so the screen below shows Bob as Ann sees him.
        signIn("ann@example.org", "secret1");

        final UserActivity activity = Robolectric.buildActivity(UserActivity.class,
                UserActivity.getCallingIntent(RuntimeEnvironment.getApplication(), bob)).setup().get();
        final TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        final Button follow = (Button) activity.findViewById(R.id.follow);
        // Polls until all three tabs have loaded: the followers label reads "1 followers", the
        // loks list has both loks, and the followers list shows Carl.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView loks = FeedTest.tabList(activity, 0);
                RecyclerView followers = FeedTest.tabList(activity, 2);
                return tabs.getTabAt(2).getText().toString().equals("1 followers")
                        && loks.getAdapter() != null && loks.getAdapter().getItemCount() == 2
                        && followers.getAdapter() != null && SearchTest.names(followers).toString().equals("[Carl]");
            }
        });
        // Tab order is 0 loks, 1 following, 2 followers.
        assertEquals("2 loks", tabs.getTabAt(0).getText().toString());
        assertEquals("0 following", tabs.getTabAt(1).getText().toString());
        assertEquals("Follow", follow.getText().toString());

        toggleKeyring(activity, 1);
        // The button and the followers label are checked right after the dialog closes. The await
        // below is what confirms Bob's count reaches 2.
        assertEquals("Unfollow", follow.getText().toString());
        assertEquals("2 followers", tabs.getTabAt(2).getText().toString());
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Profile profile = profile(bob);
                return profile.getFollowerCount() == 2 && profile.getFollowingKeyrings().size() == 1;
            }
        });
        // The keyring at dialog position 1 is the one with id 2, named "Friends".
        Keyring friends = profile(bob).getFollowingKeyrings().get(0);
        assertEquals(2, friends.id());
        assertEquals("Friends", friends.name());

        // Ticking the same row again unticks it, which unfollows Bob, so the count falls back from
        // 2 to 1.
        toggleKeyring(activity, 1);
        assertEquals("Follow", follow.getText().toString());
        assertEquals("1 followers", tabs.getTabAt(2).getText().toString());
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return profile(bob).getFollowerCount() == 1;
            }
        });

        // Following while the server cannot be reached fails without taking the app down.
        server.shutdown();
        // With the server stopped, the test passes once a log under the tag "FOLLOW" appears, and
        // it runs no further assertions.
        toggleKeyring(activity, 0);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !ShadowLog.getLogsForTag("FOLLOW").isEmpty();
            }
        });
    }

    @Test
    public void missingProfileShowsErrorsAndIgnoresFollow() throws Exception {
        server.addProfile("Ann", "ann@example.org", "secret1");
        signIn("ann@example.org", "secret1");

        // Id 99 was never added, so the server has no profile for it.
        UserActivity activity = Robolectric.buildActivity(UserActivity.class,
                UserActivity.getCallingIntent(RuntimeEnvironment.getApplication(), 99)).setup().get();
        // The profile, its following and its followers are each not found.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.shownToastCount() == 3;
            }
        });
        // The latest toast shows the HTTP error text.
        assertEquals("HTTP 404 Client Error", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.follow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No dialog fragment appears, so the follow tap is ignored while the profile is not found.
        assertNull(activity.getFragmentManager().findFragmentByTag("follow"));
    }
}
