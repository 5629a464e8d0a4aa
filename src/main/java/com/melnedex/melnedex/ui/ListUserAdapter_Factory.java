/*
 * Builds a ListUserAdapter for Dagger: each get() takes a LayoutInflater and an ActivityComponent
 * from the providers, constructs a new adapter, runs the members injector on it and returns it.
 */
package com.melnedex.melnedex.ui;

import android.view.LayoutInflater;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ListUserAdapter_Factory implements Factory<ListUserAdapter> {
  private final MembersInjector<ListUserAdapter> listUserAdapterMembersInjector;

  private final Provider<LayoutInflater> inflaterProvider;

  private final Provider<ActivityComponent> injectorProvider;

  public ListUserAdapter_Factory(
      MembersInjector<ListUserAdapter> listUserAdapterMembersInjector,
      Provider<LayoutInflater> inflaterProvider,
      Provider<ActivityComponent> injectorProvider) {
    // These null checks run only when assertions are enabled.
    assert listUserAdapterMembersInjector != null;
    this.listUserAdapterMembersInjector = listUserAdapterMembersInjector;
    assert inflaterProvider != null;
    this.inflaterProvider = inflaterProvider;
    assert injectorProvider != null;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public ListUserAdapter get() {  
    // A new adapter is made on every call; any sharing depends on how the component uses this
    // factory.
    return MembersInjectors.injectMembers(
        listUserAdapterMembersInjector, new ListUserAdapter(inflaterProvider.get(), injectorProvider.get()));
  }

  public static Factory<ListUserAdapter> create(
      MembersInjector<ListUserAdapter> listUserAdapterMembersInjector,
      Provider<LayoutInflater> inflaterProvider,
      Provider<ActivityComponent> injectorProvider) {  
    return new ListUserAdapter_Factory(listUserAdapterMembersInjector, inflaterProvider, injectorProvider);
  }
}
