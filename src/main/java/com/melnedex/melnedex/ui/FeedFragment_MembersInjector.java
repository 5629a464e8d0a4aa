/*
 * Fills FeedFragment's two injected fields from providers: injectMembers sets dataController and
 * locationProvider together, while each static helper sets one field. get() is called on each
 * injection, so whether instances are shared depends on the providers.
 */
package com.melnedex.melnedex.ui;

import com.melnedex.melnedex.data.DataController;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

public final class FeedFragment_MembersInjector implements MembersInjector<FeedFragment> {

  private final Provider<DataController> dataControllerProvider;

  private final Provider<ReactiveLocationProvider> locationProvider;

  public FeedFragment_MembersInjector(
      Provider<DataController> dataControllerProvider,
      Provider<ReactiveLocationProvider> locationProvider) {
    // Null providers are caught here only when assertions are enabled; otherwise the null shows up
    // when injectMembers calls get().
    assert dataControllerProvider != null;
    this.dataControllerProvider = dataControllerProvider;
    assert locationProvider != null;
    this.locationProvider = locationProvider;
  }

  public static MembersInjector<FeedFragment> create(
      Provider<DataController> dataControllerProvider,
      Provider<ReactiveLocationProvider> locationProvider) {
    return new FeedFragment_MembersInjector(dataControllerProvider, locationProvider);
  }

  @Override
  public void injectMembers(FeedFragment instance) {
    // A null target is rejected with a clear message before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataController = dataControllerProvider.get();
    instance.locationProvider = locationProvider.get();
  }

  public static void injectDataController(
      FeedFragment instance, Provider<DataController> dataControllerProvider) {
    instance.dataController = dataControllerProvider.get();
  }

  public static void injectLocationProvider(
      FeedFragment instance, Provider<ReactiveLocationProvider> locationProvider) {
    instance.locationProvider = locationProvider.get();
  }
}
