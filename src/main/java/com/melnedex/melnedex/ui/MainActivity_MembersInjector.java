/*
 * Fills a MainActivity's four injectable fields from providers supplied at construction. create or
 * the constructor stores the providers. injectMembers then asks each provider for a value once per
 * call and assigns the fields in order: fragment factory, data controller, location provider,
 * profile. The static inject methods each set one field from a provider passed in directly.
 */
package com.melnedex.melnedex.ui;

import com.melnedex.melnedex.data.DataController;
import com.melnedex.melnedex.data.models.Profile;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<FragmentFactory> fragmentFactoryProvider;

  private final Provider<DataController> dataControllerProvider;

  private final Provider<ReactiveLocationProvider> locationProvider;

  private final Provider<Profile> profileProvider;

  public MainActivity_MembersInjector(
      Provider<FragmentFactory> fragmentFactoryProvider,
      Provider<DataController> dataControllerProvider,
      Provider<ReactiveLocationProvider> locationProvider,
      Provider<Profile> profileProvider) {
    // These asserts take effect only when JVM assertions are enabled. Otherwise a null provider is
    // stored as is and only shows up when injectMembers calls get() on it.
    assert fragmentFactoryProvider != null;
    this.fragmentFactoryProvider = fragmentFactoryProvider;
    assert dataControllerProvider != null;
    this.dataControllerProvider = dataControllerProvider;
    assert locationProvider != null;
    this.locationProvider = locationProvider;
    assert profileProvider != null;
    this.profileProvider = profileProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<FragmentFactory> fragmentFactoryProvider,
      Provider<DataController> dataControllerProvider,
      Provider<ReactiveLocationProvider> locationProvider,
      Provider<Profile> profileProvider) {
    return new MainActivity_MembersInjector(
        fragmentFactoryProvider, dataControllerProvider, locationProvider, profileProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Rejects a null instance with a clear message before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() may hand back a new or a shared object, depending on the provider. The injector
    // keeps nothing between calls, so injecting twice asks every provider again.
    instance.fragmentFactory = fragmentFactoryProvider.get();
    instance.dataController = dataControllerProvider.get();
    instance.locationProvider = locationProvider.get();
    instance.profile = profileProvider.get();
  }

  /**
   * Unlike injectMembers, these static setters do no null check on the instance, so a null
   * instance fails at the assignment.
   */
  public static void injectFragmentFactory(
      MainActivity instance, Provider<FragmentFactory> fragmentFactoryProvider) {
    instance.fragmentFactory = fragmentFactoryProvider.get();
  }

  public static void injectDataController(
      MainActivity instance, Provider<DataController> dataControllerProvider) {
    instance.dataController = dataControllerProvider.get();
  }

  public static void injectLocationProvider(
      MainActivity instance, Provider<ReactiveLocationProvider> locationProvider) {
    instance.locationProvider = locationProvider.get();
  }

  public static void injectProfile(MainActivity instance, Provider<Profile> profileProvider) {
    instance.profile = profileProvider.get();
  }
}
