/*
 * Dagger factory that calls AppModule.reactiveLocationProviderProvider on each get and throws a
 * NullPointerException if the module returns null.
 */
package com.melnedex.melnedex;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

public final class AppModule_ReactiveLocationProviderProviderFactory implements Factory<ReactiveLocationProvider> {
  private final AppModule module;

  public AppModule_ReactiveLocationProviderProviderFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ReactiveLocationProvider get() {
    // The module is unscoped, so every call builds a new ReactiveLocationProvider bound to the
    // App.
    return Preconditions.checkNotNull(
        module.reactiveLocationProviderProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReactiveLocationProvider> create(AppModule module) {
    return new AppModule_ReactiveLocationProviderProviderFactory(module);
  }
}
