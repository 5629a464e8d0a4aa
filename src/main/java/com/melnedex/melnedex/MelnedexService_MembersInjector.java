/*
 * Sets a MelnedexService's DataController field from the given provider each time injectMembers
 * runs. The user-level component creates one through create and calls it from
 * MelnedexService.onCreate, and its provider is cached there, so each injection returns the same
 * DataController.
 */
package com.melnedex.melnedex;

import com.melnedex.melnedex.data.DataController;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets MelnedexService's package-visible dataController field, which is why it lives in the same
 * package.
 */
public final class MelnedexService_MembersInjector implements MembersInjector<MelnedexService> {
  private final Provider<DataController> dataControllerProvider;

  public MelnedexService_MembersInjector(Provider<DataController> dataControllerProvider) {
    assert dataControllerProvider != null;
    this.dataControllerProvider = dataControllerProvider;
  }

  public static MembersInjector<MelnedexService> create(
      Provider<DataController> dataControllerProvider) {
    return new MelnedexService_MembersInjector(dataControllerProvider);
  }

  @Override
  public void injectMembers(MelnedexService instance) {
    // Null is rejected with an explicit message before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataController = dataControllerProvider.get();
  }

  /**
   * Static variant without the null check, so a null instance fails on the field write instead.
   */
  public static void injectDataController(
      MelnedexService instance, Provider<DataController> dataControllerProvider) {
    instance.dataController = dataControllerProvider.get();
  }
}
