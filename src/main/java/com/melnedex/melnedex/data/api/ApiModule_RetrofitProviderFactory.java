/*
 * Supplies Retrofit by reading the base URL, the OkHttpClient and the Moshi from their Providers
 * on each get, then passing them to ApiModule.retrofitProvider. Nothing is cached here, and a null
 * result becomes a NullPointerException.
 */
package com.melnedex.melnedex.data.api;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiModule_RetrofitProviderFactory implements Factory<Retrofit> {
  private final ApiModule module;

  private final Provider<String> baseUrlProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Moshi> moshiProvider;

  /**
   * The asserts check for null providers only when the VM runs with assertions enabled.
   */
  public ApiModule_RetrofitProviderFactory(
      ApiModule module,
      Provider<String> baseUrlProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Moshi> moshiProvider) {
    assert module != null;
    this.module = module;
    assert baseUrlProvider != null;
    this.baseUrlProvider = baseUrlProvider;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert moshiProvider != null;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public Retrofit get() {
    // The providers are read left to right to match retrofitProvider's parameters.
    // Retrofit.Builder requires the base URL to end in a slash.
    return Preconditions.checkNotNull(
        module.retrofitProvider(
            baseUrlProvider.get(), okHttpClientProvider.get(), moshiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(
      ApiModule module,
      Provider<String> baseUrlProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Moshi> moshiProvider) {
    return new ApiModule_RetrofitProviderFactory(
        module, baseUrlProvider, okHttpClientProvider, moshiProvider);
  }
}
