/*
 * Dagger singleton graph built from the app and network modules; it exposes the stored
 * current-user preference and creates user-scoped subcomponents through plus.
 */
package com.melnedex.melnedex;

import com.f2prateek.rx.preferences.Preference;
import com.melnedex.melnedex.data.api.NetworkModule;
import com.melnedex.melnedex.data.models.Profile;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(
        modules = {AppModule.class, NetworkModule.class}
)
public interface AppComponent {
    UserComponent plus(UserModule userModule);
    Preference<Profile> getCurrentUser();
}
