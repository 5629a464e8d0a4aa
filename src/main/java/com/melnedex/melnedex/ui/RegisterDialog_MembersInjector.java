/*
 * Supplies a RegisterDialog's data controller from a provider stored at construction. It does so
 * through injectMembers for a whole instance, or through the static setter, which takes its
 * provider as an argument.
 */
package com.melnedex.melnedex.ui;

import com.melnedex.melnedex.data.DataController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterDialog_MembersInjector implements MembersInjector<RegisterDialog> {
  private final Provider<DataController> dataControllerProvider;

  public RegisterDialog_MembersInjector(Provider<DataController> dataControllerProvider) {
    // Checked only when JVM assertions are enabled at runtime.
    assert dataControllerProvider != null;
    this.dataControllerProvider = dataControllerProvider;
  }

  public static MembersInjector<RegisterDialog> create(Provider<DataController> dataControllerProvider) {
    return new RegisterDialog_MembersInjector(dataControllerProvider);
  }

  @Override
  public void injectMembers(RegisterDialog instance) {
    // A null instance fails here with a message. injectDataController below skips this check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataController = dataControllerProvider.get();
  }

  public static void injectDataController(RegisterDialog instance, Provider<DataController> dataControllerProvider) {
    instance.dataController = dataControllerProvider.get();
  }
}
