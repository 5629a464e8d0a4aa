package com.melnedex.melnedex.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;

import com.melnedex.melnedex.utils.ForActivity;

import dagger.Module;
import dagger.Provides;

/**
 * A module to wrap the Activity state and expose it to the graph.
 */
@Module
public class ActivityModule {
    private final Activity activity;

    /**
     * Package-private, so only classes in this package can build the module with the activity it
     * wraps.
     */
    ActivityModule(Activity activity) {
        this.activity = activity;
    }

    /**
     * Expose  the activity to dependents in the graph.
     */
    @Provides
    Activity activityProvider() {
        return activity;
    }

    /**
     * The qualifier keeps this activity Context apart from any application Context bound elsewhere
     * in the graph.
     */
    @Provides
    @ForActivity
    Context contextProvider() {
        return activity;
    }

    @Provides
    LayoutInflater layoutInflaterProvider() {
        // Built from the activity so inflated views take on the activity theme.
        return LayoutInflater.from(activity);
    }

    @Provides
    Resources resourcesProvider() {
        return activity.getResources();
    }
}
