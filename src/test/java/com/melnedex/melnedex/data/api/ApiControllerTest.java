/*
 * Runs DataController calls against the server replacement and checks what reaches the subscriber:
 * paging links and converted errors. The error helper subscribes, blocks until the observable ends
 * and returns its first error. It expects the observable to fail, since a success leaves no error
 * to return.
 */
package com.melnedex.melnedex.data.api;

import android.graphics.Bitmap;

import com.melnedex.melnedex.App;
import com.melnedex.melnedex.AppTestBase;
import com.melnedex.melnedex.data.DataController;
import com.melnedex.melnedex.data.exceptions.ErrorOnCreateLok;
import com.melnedex.melnedex.data.exceptions.ErrorOnLogin;
import com.melnedex.melnedex.data.models.Lok;
import com.melnedex.melnedex.data.models.Page;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.concurrent.Callable;

import okhttp3.HttpUrl;
import retrofit2.adapter.rxjava.HttpException;
import rx.Observable;
import rx.observers.TestSubscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * ApiController as DataController uses it: the Link header becomes a page's next and prev, and
 * refusals become the project's exceptions (the password grant and registration are in AccountTest).
 */
public class ApiControllerTest extends AppTestBase {

    private static DataController data() {
        return App.get().getUserComponent().getDataController();
    }

    private static Throwable error(Observable<?> observable) {
        TestSubscriber<Object> subscriber = new TestSubscriber<>();
        observable.subscribe(subscriber);
        // Blocks the test thread until the observable completes or fails, with no timeout given.
        subscriber.awaitTerminalEvent();
        return subscriber.getOnErrorEvents().get(0);
    }

    @Test
    public void linkHeaderGivesNextAndPrevious() throws Exception {
        long ann = server.addProfile("Ann", "ann@example.com", "secret12");
        // 21 loks are seeded so that the listing spans three pages, with the second page linking
        // back to page 1 and on to page 3.
        for (int i = 0; i < 21; i++) {
            server.addLok(ann, "Lok " + i, true, 40.0, -3.0);
        }
        Page<Lok> first = data().getLoks(null, null, null).toBlocking().first();
        Page<Lok> second = data().getLoks(first.getNext()).toBlocking().first();
        Page<Lok> third = data().getLoks(second.getNext()).toBlocking().first();
        assertTrue(first.isFirst());
        assertEquals("1", second.getPrev().queryParameter("page"));
        assertEquals("3", second.getNext().queryParameter("page"));
        assertTrue(third.isLast());
    }

    @Test
    public void refusalsBecomeTheirExceptions() throws Exception {
        server.addProfile("Ann", "ann@example.com", "secret12");
        // A token login with an invalid token must surface as ErrorOnLogin carrying the server's
        // detail text.
        Throwable login = error(data().login("not-a-facebook-token"));
        assertTrue(login instanceof ErrorOnLogin);
        assertEquals("Invalid token.", login.getMessage());
        // No page 9 exists, and the 404 comes through as Retrofit's HttpException rather than a
        // project exception.
        Throwable missing = error(data().getLoks(HttpUrl.parse(NetworkModule.BASE_URL + "lok/?page=9")));
        assertEquals(404, ((HttpException) missing).code());

        signIn("ann@example.com", "secret12");
        // An 8 by 8 JPEG is enough because the refusal concerns the blank description; the field
        // error is flattened to "field: message".
        File photo = File.createTempFile("photo", ".jpg");
        try (OutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        Throwable createLok = error(data().createLok(photo, "", true,
                Collections.<Sharable>emptyList(), 40.0, -3.0));
        assertEquals("description: This field may not be blank.", createLok.getMessage());
        assertTrue(createLok instanceof ErrorOnCreateLok);
        // registerPush reports its refusal only in the PUSH log, not through an observable, so the
        // test polls the log.
        data().registerPush("");
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !ShadowLog.getLogsForTag("PUSH").isEmpty();
            }
        });
        assertEquals("registration_id: This field may not be blank.",
                ShadowLog.getLogsForTag("PUSH").get(0).msg);
    }
}
