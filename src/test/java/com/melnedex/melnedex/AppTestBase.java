package com.melnedex.melnedex;

import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.melnedex.melnedex.data.models.Profile;
import com.melnedex.melnedex.server.MelnedexServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app under Robolectric against the server replacement, started fresh for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * JUnit builds a new test instance for each test, so every test gets a server object of its
     * own.
     */
    protected final MelnedexServer server = new MelnedexServer();

    @Before
    public void startServer() throws Exception {
        server.start();
    }

    @After
    public void stopServer() throws Exception {
        // ButterKnife takes clicks again only once the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        // FileProvider keeps the folders of the first test's app; each test has folders of its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // The cache field is private, so it is reached through reflection.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        server.shutdown();
    }

    /**
     * Runs the main looper until the condition holds; fails after ten seconds.
     */
    public static void await(Callable<Boolean> condition) throws Exception {
        // The deadline is ten seconds of wall-clock time, and the condition is checked before the
        // first sleep, so one that already holds returns at once.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            // The deadline is checked after the condition, so a condition met right at the
            // deadline still passes.
            if (System.currentTimeMillis() > end) {
                fail("Condition not reached in time");
            }
            // A short pause lets work on other threads progress between idles.
            Thread.sleep(10);
        }
    }

    /**
     * Signs in through the app's own DataController and waits for the new user graph.
     */
    public static Profile signIn(String email, String password) throws Exception {
        // Blocks until the server answers the login.
        final Profile profile = App.get().getUserComponent().getDataController()
                .login(email, password).toBlocking().first();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Profile user = App.get().getUserComponent().getUser();
                // Ids are compared so that a user graph left from an earlier sign-in does not
                // satisfy the wait.
                return user != null && user.getId() == profile.getId();
            }
        });
        return profile;
    }
}
