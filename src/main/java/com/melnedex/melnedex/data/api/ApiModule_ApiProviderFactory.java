/*
 * Supplies Api by passing a Retrofit from its Provider into ApiModule.apiProvider on each get. A
 * null result is refused with a NullPointerException carrying the message shown.
 */
package com.melnedex.melnedex.data.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ApiProviderFactory implements Factory<Api> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ApiProviderFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Api get() {
    // retrofitProvider.get() runs first, so a Retrofit exists before the Api is created from it.
    return Preconditions.checkNotNull(
        module.apiProvider(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Api> create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ApiProviderFactory(module, retrofitProvider);
  }
}
