/*
 * Produces FeedAdapter instances for dependency injection. Each get builds a new adapter from the
 * current LayoutInflater and ActivityComponent providers, then runs the members injector on it.
 * create is the static entry point that wires the three providers in.
 */
package com.melnedex.melnedex.ui;

import android.view.LayoutInflater;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FeedAdapter_Factory implements Factory<FeedAdapter> {
  private final MembersInjector<FeedAdapter> feedAdapterMembersInjector;

  private final Provider<LayoutInflater> inflaterProvider;

  private final Provider<ActivityComponent> injectorProvider;

  /**
   * The null checks are Java asserts, so they run only when assertions are enabled.
   */
  public FeedAdapter_Factory(
      MembersInjector<FeedAdapter> feedAdapterMembersInjector,
      Provider<LayoutInflater> inflaterProvider,
      Provider<ActivityComponent> injectorProvider) {
    assert feedAdapterMembersInjector != null;
    this.feedAdapterMembersInjector = feedAdapterMembersInjector;
    assert inflaterProvider != null;
    this.inflaterProvider = inflaterProvider;
    assert injectorProvider != null;
    this.injectorProvider = injectorProvider;
  }

  /**
   * Each call builds a new adapter, never a shared one. The providers are read at call time, and
   * members injection runs after construction.
   */
  @Override
  public FeedAdapter get() {
    return MembersInjectors.injectMembers(
        feedAdapterMembersInjector,
        new FeedAdapter(inflaterProvider.get(), injectorProvider.get()));
  }

  public static Factory<FeedAdapter> create(
      MembersInjector<FeedAdapter> feedAdapterMembersInjector,
      Provider<LayoutInflater> inflaterProvider,
      Provider<ActivityComponent> injectorProvider) {
    return new FeedAdapter_Factory(feedAdapterMembersInjector, inflaterProvider, injectorProvider);
  }
}
