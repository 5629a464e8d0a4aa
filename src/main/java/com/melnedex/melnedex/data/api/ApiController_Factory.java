/*
 * Builds a new ApiController on each get by asking each of its four Providers at that moment. It
 * holds no instance itself, so how often a controller is reused depends on how the caller keeps
 * this factory.
 */
package com.melnedex.melnedex.data.api;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiController_Factory implements Factory<ApiController> {
  private final Provider<Api> apiProvider;
  private final Provider<String> oauth2ClientIdProvider;
  private final Provider<String> oauth2ClientSecretProvider;
  private final Provider<Moshi> moshiProvider;

  public ApiController_Factory(
      Provider<Api> apiProvider,
      Provider<String> oauth2ClientIdProvider,
      Provider<String> oauth2ClientSecretProvider,
      Provider<Moshi> moshiProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert oauth2ClientIdProvider != null;
    this.oauth2ClientIdProvider = oauth2ClientIdProvider;
    assert oauth2ClientSecretProvider != null;
    this.oauth2ClientSecretProvider = oauth2ClientSecretProvider;
    assert moshiProvider != null;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public ApiController get() {
    // Arguments follow the constructor's order: the id provider fills oauth2ClientId and the
    // secret provider fills oauth2ClientSecret. Both are Strings, so swapping them would still
    // compile.
    return new ApiController(
        apiProvider.get(),
        oauth2ClientIdProvider.get(),
        oauth2ClientSecretProvider.get(),
        moshiProvider.get());
  }

  public static Factory<ApiController> create(
      Provider<Api> apiProvider,
      Provider<String> oauth2ClientIdProvider,
      Provider<String> oauth2ClientSecretProvider,
      Provider<Moshi> moshiProvider) {
    return new ApiController_Factory(
        apiProvider, oauth2ClientIdProvider, oauth2ClientSecretProvider, moshiProvider);
  }
}
