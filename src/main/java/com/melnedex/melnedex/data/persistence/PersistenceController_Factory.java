/*
 * A Dagger factory that builds a new PersistenceController on every get call. It pulls the Context
 * and both preferences from their providers at that moment, not when the factory is constructed.
 */
package com.melnedex.melnedex.data.persistence;

import android.content.Context;

import com.f2prateek.rx.preferences.Preference;
import com.melnedex.melnedex.data.api.oauth.Oauth2;
import com.melnedex.melnedex.data.models.Profile;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PersistenceController_Factory implements Factory<PersistenceController> {
  private final Provider<Context> contextProvider;
  private final Provider<Preference<Profile>> userPreferenceProvider;
  private final Provider<Preference<Oauth2>> oauth2PreferenceProvider;

  public PersistenceController_Factory(
      Provider<Context> contextProvider,
      Provider<Preference<Profile>> userPreferenceProvider,
      Provider<Preference<Oauth2>> oauth2PreferenceProvider) {  
    // These asserts only run when the JVM has assertions enabled. With them off, a null provider
    // is stored and then throws a NullPointerException in get.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert userPreferenceProvider != null;
    this.userPreferenceProvider = userPreferenceProvider;
    assert oauth2PreferenceProvider != null;
    this.oauth2PreferenceProvider = oauth2PreferenceProvider;
  }

  @Override
  public PersistenceController get() {    
    return new PersistenceController(
        contextProvider.get(),       userPreferenceProvider.get(),       oauth2PreferenceProvider.get()    );
  }

  /**
   * A static entry point that does the same as the constructor and takes the same three providers.
   */
  public static Factory<PersistenceController> create(
      Provider<Context> contextProvider,
      Provider<Preference<Profile>> userPreferenceProvider,
      Provider<Preference<Oauth2>> oauth2PreferenceProvider) {   
    return new PersistenceController_Factory(contextProvider, userPreferenceProvider, oauth2PreferenceProvider);
  }
}
