/*
 * Dagger factory that wraps the SharedPreferences from its provider in RxSharedPreferences through
 * AppModule, on every get. It rejects a null result.
 */
package com.melnedex.melnedex;

import android.content.SharedPreferences;

import com.f2prateek.rx.preferences.RxSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_RxSharedPreferencesProviderFactory implements Factory<RxSharedPreferences> {
  private final AppModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AppModule_RxSharedPreferencesProviderFactory(
      AppModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    assert module != null;
    this.module = module;
    // This runs only when assertions are enabled, so a null provider otherwise shows up as an
    // exception on the first get.
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public RxSharedPreferences get() {
    // The provider is asked for SharedPreferences again on each call, and a new
    // RxSharedPreferences wraps whatever it returns.
    return Preconditions.checkNotNull(
        module.rxSharedPreferencesProvider(sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RxSharedPreferences> create(
      AppModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AppModule_RxSharedPreferencesProviderFactory(module, sharedPreferencesProvider);
  }
}
