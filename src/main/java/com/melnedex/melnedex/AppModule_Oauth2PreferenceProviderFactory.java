/*
 * Dagger factory that turns AppModule.oauth2PreferenceProvider into a Provider. Each get resolves
 * RxSharedPreferences and Moshi, passes them to the module method and throws if the result is
 * null.
 */
package com.melnedex.melnedex;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.melnedex.melnedex.data.api.oauth.Oauth2;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_Oauth2PreferenceProviderFactory implements Factory<Preference<Oauth2>> {
  private final AppModule module;

  private final Provider<RxSharedPreferences> rxSharedPreferencesProvider;

  private final Provider<Moshi> moshiProvider;

  public AppModule_Oauth2PreferenceProviderFactory(
      AppModule module,
      Provider<RxSharedPreferences> rxSharedPreferencesProvider,
      Provider<Moshi> moshiProvider) {
    // These asserts run only with assertions enabled, so in normal builds a null dependency
    // surfaces as an exception in get.
    assert module != null;
    this.module = module;
    assert rxSharedPreferencesProvider != null;
    this.rxSharedPreferencesProvider = rxSharedPreferencesProvider;
    assert moshiProvider != null;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public Preference<Oauth2> get() {
    // The dependencies are fetched again on every call. The Preference comes back new each time
    // but reads and writes the same "oauth2" key.
    return Preconditions.checkNotNull(
        module.oauth2PreferenceProvider(rxSharedPreferencesProvider.get(), moshiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Preference<Oauth2>> create(
      AppModule module,
      Provider<RxSharedPreferences> rxSharedPreferencesProvider,
      Provider<Moshi> moshiProvider) {
    return new AppModule_Oauth2PreferenceProviderFactory(
        module, rxSharedPreferencesProvider, moshiProvider);
  }
}
