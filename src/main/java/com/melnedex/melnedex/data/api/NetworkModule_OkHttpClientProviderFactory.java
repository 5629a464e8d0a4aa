/*
 * Builds the OkHttpClient by reading the application Context and the Oauth2Interceptor from their
 * Providers, then passing them to NetworkModule.okHttpClientProvider. It caches nothing; keeping
 * one client is left to the @Singleton binding around it.
 */
package com.melnedex.melnedex.data.api;

import android.content.Context;

import com.melnedex.melnedex.data.api.oauth.Oauth2Interceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_OkHttpClientProviderFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Oauth2Interceptor> oauth2InterceptorProvider;

  public NetworkModule_OkHttpClientProviderFactory(
      NetworkModule module,
      Provider<Context> contextProvider,
      Provider<Oauth2Interceptor> oauth2InterceptorProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert oauth2InterceptorProvider != null;
    this.oauth2InterceptorProvider = oauth2InterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The context is read before the interceptor, matching the parameter order. A null client is
    // refused with the message shown.
    return Preconditions.checkNotNull(
        module.okHttpClientProvider(contextProvider.get(), oauth2InterceptorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(
      NetworkModule module,
      Provider<Context> contextProvider,
      Provider<Oauth2Interceptor> oauth2InterceptorProvider) {
    return new NetworkModule_OkHttpClientProviderFactory(
        module, contextProvider, oauth2InterceptorProvider);
  }
}
