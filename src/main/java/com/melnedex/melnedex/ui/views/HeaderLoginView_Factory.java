/*
 * Creates a HeaderLoginView on each get by pulling a context and a profile from providers, calling
 * the constructor, then running the members injector on the new view. The profile is therefore
 * read at that moment, and a null one makes the constructor throw.
 */
package com.melnedex.melnedex.ui.views;

import android.content.Context;

import com.melnedex.melnedex.data.models.Profile;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HeaderLoginView_Factory implements Factory<HeaderLoginView> {
  private final MembersInjector<HeaderLoginView> headerLoginViewMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Profile> profileProvider;

  public HeaderLoginView_Factory(
      MembersInjector<HeaderLoginView> headerLoginViewMembersInjector,
      Provider<Context> contextProvider,
      Provider<Profile> profileProvider) {
    assert headerLoginViewMembersInjector != null;
    this.headerLoginViewMembersInjector = headerLoginViewMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert profileProvider != null;
    this.profileProvider = profileProvider;
  }

  @Override
  public HeaderLoginView get() {
    // Construction comes first; field injection then runs on the returned instance.
    return MembersInjectors.injectMembers(
        headerLoginViewMembersInjector,
        new HeaderLoginView(contextProvider.get(), profileProvider.get()));
  }

  public static Factory<HeaderLoginView> create(
      MembersInjector<HeaderLoginView> headerLoginViewMembersInjector,
      Provider<Context> contextProvider,
      Provider<Profile> profileProvider) {
    return new HeaderLoginView_Factory(
        headerLoginViewMembersInjector, contextProvider, profileProvider);
  }
}
