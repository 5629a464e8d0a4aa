/*
 * Dagger module that builds app-wide objects from the single App it holds: a context, a location
 * provider, a notification manager, a number formatter and preference-backed storage. The default
 * SharedPreferences feeds RxSharedPreferences, which in turn backs two preferences that store
 * objects through Moshi adapters.
 */
package com.melnedex.melnedex;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationManagerCompat;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.melnedex.melnedex.data.api.oauth.Oauth2;
import com.melnedex.melnedex.data.models.Profile;
import com.melnedex.melnedex.data.persistence.GenericAdapter;
import com.melnedex.melnedex.utils.ForApplication;
import com.squareup.moshi.Moshi;

import dagger.Provides;

import java.text.NumberFormat;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

@dagger.Module
public class AppModule {

    /**
     * Every provider here that needs a Context uses this App instance, so all of them are bound to
     * the application rather than to any screen.
     */
    private final App app;

    public AppModule(App app) {
        this.app = app;
    }

    @Provides
    @ForApplication
    Context contextProvider() {
        return app;
    }

    @Provides
    ReactiveLocationProvider reactiveLocationProviderProvider() {
        return new ReactiveLocationProvider(app);
    }

    @Provides
    NumberFormat numberFormatProvider() {
        NumberFormat nf = NumberFormat.getNumberInstance();
        // Limits output to one fractional digit, so 3.14 is written as 3.1, using the default
        // locale's separators.
        nf.setMaximumFractionDigits(1);
        return nf;
    }

    @Provides
    NotificationManagerCompat notificationManagerCompatPorvider() {
        return NotificationManagerCompat.from(app);
    }

    @Provides
    SharedPreferences sharedPreferencesProvider() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    @Provides
    RxSharedPreferences rxSharedPreferencesProvider(SharedPreferences sharedPreferences) {
        return RxSharedPreferences.create(sharedPreferences);
    }

    /**
     * The Profile is kept under the key "currentUser", read and written through a Moshi adapter
     * wrapped in GenericAdapter. With no scope annotation, each injection gets a new Preference
     * over the same key.
     */
    @Provides
    Preference<Profile> currentUserProvider(RxSharedPreferences rxSharedPreferences, Moshi moshi) {
        return rxSharedPreferences.getObject("currentUser", new GenericAdapter<>(moshi.adapter(Profile.class)));
    }

    /**
     * Follows the same pattern as the current user, under the key "oauth2" with an Oauth2 adapter.
     */
    @Provides
    Preference<Oauth2> oauth2PreferenceProvider(RxSharedPreferences rxSharedPreferences, Moshi moshi) {
        return rxSharedPreferences.getObject("oauth2", new GenericAdapter<>(moshi.adapter(Oauth2.class)));
    }
}
