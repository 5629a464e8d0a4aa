/*
 * Supplies the named OAuth2 client secret by calling NetworkModule.oauth2ClientSecretProvider on
 * every get. A null result becomes a NullPointerException carrying the message shown.
 */
package com.melnedex.melnedex.data.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_Oauth2ClientSecretProviderFactory implements Factory<String> {
  private final NetworkModule module;

  public NetworkModule_Oauth2ClientSecretProviderFactory(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(
        module.oauth2ClientSecretProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(NetworkModule module) {
    return new NetworkModule_Oauth2ClientSecretProviderFactory(module);
  }
}
