/*
 * Shows a search box above a user list and passes typed text to the list after a pause. The
 * activity starts from an intent carrying an initial query, which fills the search view. On first
 * creation only, that query also goes to a new ListUserFragment; after a restore, the existing
 * fragment is found by its container id. Each text change cancels the pending update and posts a
 * new one half a second later. Only text left unchanged for that long reaches the fragment.
 */
package com.melnedex.melnedex.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnedex.melnedex.App;
import com.melnedex.melnedex.R;
import com.melnedex.melnedex.ui.views.MySearchView;
import com.melnedex.melnedex.utils.Injector;

public class SearchActivity extends AppCompatActivity implements Injector.InjectorActivity {
    /**
     * Key under which getCallingIntent stores the query and onCreate reads it back.
     */
    private static final String EXTRA_QUERY = "extra_query";

    @BindView(R.id.search) MySearchView searchView;
    @BindView(R.id.toolbar) Toolbar toolbar;
    private ActivityComponent component;

    public static Intent getCallingIntent(Context context, String query){
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(EXTRA_QUERY, query);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Kept for getComponent, which returns null until this line has run.
        component = App.get(this).getUserComponent().plus(new ActivityModule(this));
        // Binding has to follow setContentView, because the views it looks up come from that
        // layout.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        String query = getIntent().getStringExtra(EXTRA_QUERY);
        // false fills the box without submitting. If the intent has no extra, query is null both
        // here and for the new fragment.
        searchView.setQuery(query, false);

        final Handler handler = new Handler();
        final ListUserFragment fragment;
        // On a restore the fragment manager recreates the fragment itself, so adding another would
        // put a second one in the same container.
        if(savedInstanceState == null) {
            fragment = ListUserFragment.newInstance(query);
            getFragmentManager().beginTransaction().add(R.id.f_for_fragment, fragment).commit();
        }else
            fragment = (ListUserFragment) getFragmentManager().findFragmentById(R.id.f_for_fragment);

        // Debounce typing: only push the latest query to the fragment after a short pause
        final Run r = new Run(fragment);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting only takes focus off the search view; the text already reaches the
                // fragment through onQueryTextChange. Returning true marks the event as handled.
                searchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // One Run is reused for every change. For example, typing "ab" quickly posts r at
                // "a", cancels it at "b", and runs once, 500 ms after "b", with "ab".
                handler.removeCallbacks(r);
                r.query = newText;
                handler.postDelayed(r, 500);
                return true;
            }
        });
    }

    /**
     * Static, so it holds no reference to the activity, only the fragment and the latest text.
     * That text is read when the delayed post fires, not when it is posted.
     */
    private static class Run implements Runnable{
        private final ListUserFragment fragment;
        private String query;

        private Run(ListUserFragment fragment) {
            this.fragment = fragment;
        }

        @Override public void run() {
            fragment.setQuery(this.query);
        }
    }

    @Override
    public ActivityComponent getComponent() {
        return component;
    }
}
