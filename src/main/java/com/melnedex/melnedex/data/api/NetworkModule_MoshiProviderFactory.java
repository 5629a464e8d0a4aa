/*
 * Calls NetworkModule.moshiProvider on every get and refuses a null result. Any sharing of one
 * Moshi comes from the @Singleton scope, not from this factory.
 */
package com.melnedex.melnedex.data.api;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_MoshiProviderFactory implements Factory<Moshi> {
  private final NetworkModule module;

  public NetworkModule_MoshiProviderFactory(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Moshi get() {
    return Preconditions.checkNotNull(
        module.moshiProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Moshi> create(NetworkModule module) {
    return new NetworkModule_MoshiProviderFactory(module);
  }
}
