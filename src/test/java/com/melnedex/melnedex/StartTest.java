/*
 * Launches whichever activity the package manager names as the launcher, on a 720 by 640 dp
 * screen, with one public lok seeded on the server replacement. It waits until the feed has drawn
 * that lok's image, opens the navigation drawer and draws the whole window into a bitmap written
 * as a PNG. It then checks that the tabs and toolbar are still shown.
 */
package com.melnedex.melnedex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the app as Android launches it, against the server replacement; saves a screenshot
 * of the first screen to target/screenshots/main.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTestBase {

    @Test
    public void launcherOpensMainActivity() throws Exception {
        server.addLok(server.addProfile("Ana", "ana@example.com", "secret1"), "First lok", true, 40.4168, -3.7038);
        // The qualifiers are set before the activity is built, so its layout and window size use
        // this configuration.
        RuntimeEnvironment.setQualifiers("w720dp-h640dp");
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher class comes from the launch intent, so the test follows the manifest rather
        // than naming MainActivity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        final RecyclerView feed = (RecyclerView) activity.findViewById(R.id.recyclerView);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The feed shows the seeded lok once its image is drawn.
                return feed.getChildCount() > 0
                        && ((ImageView) feed.findViewById(R.id.image)).getDrawable() != null;
            }
        });

        ((DrawerLayout) activity.findViewById(R.id.drawerLayout)).openDrawer(GravityCompat.START, false);
        // The drawer opens without animation, and idling lets it lay out before the window is
        // drawn.
        shadowOf(activity.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, and drawing runs natively because of
        // the class's graphics mode.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/main.png");
        assertTrue(file.getParentFile().isDirectory() || file.getParentFile().mkdirs());
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(activity.findViewById(R.id.tabs).isShown());
        assertTrue(activity.findViewById(R.id.toolbar).isShown());
    }
}
