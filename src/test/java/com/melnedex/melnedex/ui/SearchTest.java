/*
 * Checks people search from the launcher's toolbar to the result list. The test submits "o" in
 * MainActivity's toolbar search view, expects a SearchActivity intent, and builds SearchActivity
 * from that intent so the query carries over. It then types "an" without submitting and checks
 * that the list changes only after a delay. The helper names reads each row's shown name. The
 * helper lists wraps that comparison as a condition for await, which polls until it holds.
 */
package com.melnedex.melnedex.ui;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.melnedex.melnedex.AppTestBase;
import com.melnedex.melnedex.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * People search, from the launcher's search box to the debounced list.
 */
public class SearchTest extends AppTestBase {

    /**
     * Gives one entry per adapter item, in adapter order. A position with no bound view holder,
     * such as a row not laid out, gives null, so a comparison like "[Bob]" fails until every row
     * is on screen.
     */
    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            names.add(holder == null ? null : ((TextView) holder.itemView.findViewById(R.id.userName)).getText().toString());
        }
        return names;
    }

    /**
     * Stays false while the adapter is unset, so names is never called on a list without an
     * adapter. It compares the list's toString form, for example "[Ann, Dan]".
     */
    private static Callable<Boolean> lists(final RecyclerView list, final String expected) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && names(list).toString().equals(expected);
            }
        };
    }

    @Test
    public void typedQueryListsMatchingPeopleAfterDebounce() throws Exception {
        server.addProfile("Ann", "ann@example.org", "secret1");
        server.addProfile("Bob", "bob@example.org", "secret2");
        server.addProfile("Dan", "dan@example.org", "secret3");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs pending main-thread work so the toolbar menu, with its search item, exists before
        // findItem.
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar mainToolbar = (Toolbar) main.findViewById(R.id.toolbar);
        ((SearchView) mainToolbar.getMenu().findItem(R.id.search).getActionView()).setQuery("o", true);
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());

        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        // Of the three names only Bob contains "o", although every email contains "o" in ".org",
        // so the expected list implies matching on names only.
        await(lists(list, "[Bob]"));

        ((SearchView) activity.findViewById(R.id.search)).setQuery("an", false);
        // The typed query must not change the list within the first 400 ms, so the earlier result
        // "[Bob]" still shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("[Bob]", names(list).toString());
        // After another 100 ms the await polls until the new result appears. "an" matches Dan, and
        // matches Ann only if case is ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        await(lists(list, "[Ann, Dan]"));
    }
}
