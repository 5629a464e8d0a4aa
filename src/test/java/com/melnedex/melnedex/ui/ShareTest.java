/*
 * Checks sharing from the app's UI. Tapping a feed row's share control must start a chooser
 * wrapping an image SEND. That SEND carries the lok's link and a file-provider stream of a JPEG
 * written under the cache's share folder. If that folder cannot be made, the tap must show a
 * toast. The toolbar's share item must send plain text. The chooser helper polls the activity's
 * started intents until a chooser appears and returns the intent it wraps. The native graphics
 * mode lets BitmapFactory decode the written file for real.
 */
package com.melnedex.melnedex.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.melnedex.melnedex.AppTestBase;
import com.melnedex.melnedex.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sharing a lok from the feed and sharing the app from the launcher menu.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest extends AppTestBase {

    /** Waits for the chooser the activity starts and returns the intent it offers. */
    private static Intent chooser(final Activity activity) throws Exception {
        // A one-element array holds the chooser, because the anonymous Callable can only capture
        // final locals yet must hand its find back out.
        final Intent[] chooser = new Intent[1];
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each poll takes the next started intent and drops it if it is not a chooser.
                // Once a chooser is stored it stays, so later polls keep returning true.
                Intent started = shadowOf(activity).getNextStartedActivity();
                if (started != null && Intent.ACTION_CHOOSER.equals(started.getAction())) {
                    chooser[0] = started;
                }
                return chooser[0] != null;
            }
        });
        // Returns the SEND intent offered inside the chooser, not the chooser itself.
        return chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void shareLokSendsImageStreamAndLink() throws Exception {
        long ann = server.addProfile("Ann", "ann@example.org", "secret1");
        long lokId = server.addLok(ann, "shared", true, 41.0, 2.0);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView list = FeedTest.tabList(activity, 0);
        // Waits until the first row's image has loaded before sharing it.
        await(FeedTest.imageLoaded(list, 0));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.shareClick).performClick();
        Intent send = chooser(activity);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals("https://app.example/l/" + lokId + "/", send.getStringExtra(Intent.EXTRA_TEXT));
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.melnedex.fileprovider", stream.getAuthority());
        File file = new File(new File(activity.getCacheDir(), "share"), lokId + ".jpg");
        try (InputStream in = new FileInputStream(file)) {
            // A non-null decode shows the file holds a readable image, not just that it exists.
            assertNotNull(BitmapFactory.decodeStream(in));
        }
    }

    @Test
    public void shareThatCannotWriteItsImageShowsError() throws Exception {
        server.addLok(server.addProfile("Ann", "ann@example.org", "secret1"), "shared", true, 41.0, 2.0);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = FeedTest.tabList(activity, 0);
        await(FeedTest.imageLoaded(list, 0));

        // A file where the share folder should be.
        assertTrue(new File(activity.getCacheDir(), "share").createNewFile());
        // With a plain file taking the folder's name, writing the shared image is expected to
        // fail. The test then waits for a toast instead of a chooser.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.shareClick).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Exactly one toast also shows that nothing else was toasted before the failure.
                return ShadowToast.shownToastCount() == 1;
            }
        });
    }

    @Test
    public void shareAppSendsText() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idles so the toolbar menu is inflated before its share item is invoked.
        shadowOf(Looper.getMainLooper()).idle();
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.share_app, 0);
        Intent send = chooser(activity);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(activity.getString(R.string.share_app_text), send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
