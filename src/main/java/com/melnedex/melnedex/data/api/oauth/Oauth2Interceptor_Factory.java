/*
 * Dagger factory that builds Oauth2Interceptor from six providers, one per constructor argument.
 * Each get() call reads every provider and constructs a new interceptor. get itself keeps no
 * instance, so any sharing is left to whoever holds the factory.
 */
package com.melnedex.melnedex.data.api.oauth;

import com.f2prateek.rx.preferences.Preference;
import com.melnedex.melnedex.data.models.Profile;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Oauth2Interceptor_Factory implements Factory<Oauth2Interceptor> {
  private final Provider<Preference<Profile>> userPreferenceProvider;
  private final Provider<Preference<Oauth2>> oauth2PreferenceProvider;
  private final Provider<Moshi> moshiProvider;
  private final Provider<String> baseUrlProvider;
  private final Provider<String> oauth2ClientIdProvider;
  private final Provider<String> oauth2ClientSecretProvider;

  /**
   * Each assert runs only when Java assertions are enabled; otherwise a null provider is stored
   * and fails only when get() calls it.
   */
  public Oauth2Interceptor_Factory(Provider<Preference<Profile>> userPreferenceProvider, Provider<Preference<Oauth2>> oauth2PreferenceProvider, Provider<Moshi> moshiProvider, Provider<String> baseUrlProvider, Provider<String> oauth2ClientIdProvider, Provider<String> oauth2ClientSecretProvider) {  
    assert userPreferenceProvider != null;
    this.userPreferenceProvider = userPreferenceProvider;
    assert oauth2PreferenceProvider != null;
    this.oauth2PreferenceProvider = oauth2PreferenceProvider;
    assert moshiProvider != null;
    this.moshiProvider = moshiProvider;
    assert baseUrlProvider != null;
    this.baseUrlProvider = baseUrlProvider;
    assert oauth2ClientIdProvider != null;
    this.oauth2ClientIdProvider = oauth2ClientIdProvider;
    assert oauth2ClientSecretProvider != null;
    this.oauth2ClientSecretProvider = oauth2ClientSecretProvider;
  }

  @Override
  public Oauth2Interceptor get() {  
    // Arguments must follow the constructor's order. The three String providers share one type, so
    // swapping base URL, client id and secret would still compile but wire the wrong values.
    return new Oauth2Interceptor(userPreferenceProvider.get(), oauth2PreferenceProvider.get(), moshiProvider.get(), baseUrlProvider.get(), oauth2ClientIdProvider.get(), oauth2ClientSecretProvider.get());
  }

  /**
   * Static entry point that wraps the providers without calling any of them.
   */
  public static Factory<Oauth2Interceptor> create(Provider<Preference<Profile>> userPreferenceProvider, Provider<Preference<Oauth2>> oauth2PreferenceProvider, Provider<Moshi> moshiProvider, Provider<String> baseUrlProvider, Provider<String> oauth2ClientIdProvider, Provider<String> oauth2ClientSecretProvider) {  
    return new Oauth2Interceptor_Factory(userPreferenceProvider, oauth2PreferenceProvider, moshiProvider, baseUrlProvider, oauth2ClientIdProvider, oauth2ClientSecretProvider);
  }
}
