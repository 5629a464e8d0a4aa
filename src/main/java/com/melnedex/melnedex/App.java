package com.melnedex.melnedex;

import android.app.Application;
import android.content.Context;

import com.f2prateek.rx.preferences.Preference;
import com.melnedex.melnedex.data.models.Profile;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

/**
 * Builds the app graph once, and a user graph for the stored profile that is made anew each time
 * the stored profile changes (sign-in, registration, sign-out, a refused token refresh).
 */
public class App extends Application {

    /**
     * Set in onCreate; null until Android has created the Application.
     */
    private static App instance;

    private AppComponent appComponent;
    /**
     * Kept so its change listener, which SharedPreferences holds only weakly, lives as long as the app.
     */
    private Preference<Profile> currentUser;
    /**
     * Replays the latest user graph to each new subscriber; holds nothing until the first profile
     * emission.
     */
    private final BehaviorSubject<UserComponent> userComponent = BehaviorSubject.create();

    public static App get() {
        return instance;
    }

    public static App get(Context context) {
        return (App) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();
        currentUser = appComponent.getCurrentUser();
        // The first emission is the stored profile, so a user graph exists once onCreate returns;
        // each later change builds a new graph.
        currentUser.asObservable()
                .subscribe(new Action1<Profile>() {
                    @Override
                    public void call(Profile profile) {
                        userComponent.onNext(appComponent.plus(new UserModule(profile)));
                    }
                });
    }

    public UserComponent getUserComponent() {
        // Null before the first profile emission.
        return userComponent.getValue();
    }

    /**
     * Emits the current user graph, then each new one.
     */
    public Observable<UserComponent> userComponentChanges() {
        return userComponent;
    }
}
