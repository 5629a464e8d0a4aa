/*
 * Dagger factory that turns AppModule.currentUserProvider into a Provider. get resolves the
 * RxSharedPreferences and Moshi dependencies, hands them to the module method and rejects a null
 * result.
 */
package com.melnedex.melnedex;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.melnedex.melnedex.data.models.Profile;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * This factory wraps currentUserProvider. The dependencies are pulled from their providers on
 * every get(), and nothing here caches them.
 */
public final class AppModule_CurrentUserProviderFactory implements Factory<Preference<Profile>> {
  private final AppModule module;

  private final Provider<RxSharedPreferences> rxSharedPreferencesProvider;

  private final Provider<Moshi> moshiProvider;

  public AppModule_CurrentUserProviderFactory(
      AppModule module,
      Provider<RxSharedPreferences> rxSharedPreferencesProvider,
      Provider<Moshi> moshiProvider) {
    // These checks run only when assertions are enabled, so in normal builds null arguments are
    // stored without complaint and fail later in get.
    assert module != null;
    this.module = module;
    assert rxSharedPreferencesProvider != null;
    this.rxSharedPreferencesProvider = rxSharedPreferencesProvider;
    assert moshiProvider != null;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public Preference<Profile> get() {
    // The provider method is not marked @Nullable, so a null return throws a NullPointerException
    // carrying this message instead of reaching the caller.
    return Preconditions.checkNotNull(
        module.currentUserProvider(rxSharedPreferencesProvider.get(), moshiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, taking the same three dependencies.
   */
  public static Factory<Preference<Profile>> create(
      AppModule module,
      Provider<RxSharedPreferences> rxSharedPreferencesProvider,
      Provider<Moshi> moshiProvider) {
    return new AppModule_CurrentUserProviderFactory(
        module, rxSharedPreferencesProvider, moshiProvider);
  }
}
