/*
 * Builds a new DataController on every get() call, pulling one instance from each of the three
 * providers in constructor order. The static create method just wraps the given providers in a new
 * factory.
 */
package com.melnedex.melnedex.data;

import com.melnedex.melnedex.data.api.ApiController;
import com.melnedex.melnedex.data.persistence.PersistenceController;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

public final class DataController_Factory implements Factory<DataController> {
  private final Provider<ApiController> apiControllerProvider;
  private final Provider<PersistenceController> persistenceControllerProvider;
  private final Provider<ReactiveLocationProvider> locationProvider;

  public DataController_Factory(
      Provider<ApiController> apiControllerProvider,
      Provider<PersistenceController> persistenceControllerProvider,
      Provider<ReactiveLocationProvider> locationProvider) {
    // These null checks only run when Java assertions are enabled. Otherwise a null provider
    // surfaces later as a NullPointerException inside get().
    assert apiControllerProvider != null;
    this.apiControllerProvider = apiControllerProvider;
    assert persistenceControllerProvider != null;
    this.persistenceControllerProvider = persistenceControllerProvider;
    assert locationProvider != null;
    this.locationProvider = locationProvider;
  }

  @Override
  public DataController get() {
    return new DataController(
        apiControllerProvider.get(),
        persistenceControllerProvider.get(),
        locationProvider.get());
  }

  public static Factory<DataController> create(
      Provider<ApiController> apiControllerProvider,
      Provider<PersistenceController> persistenceControllerProvider,
      Provider<ReactiveLocationProvider> locationProvider) {
    return new DataController_Factory(
        apiControllerProvider, persistenceControllerProvider, locationProvider);
  }
}
