/*
 * Fills the data controller field of a LoginDialog from a Dagger provider, either through
 * injectMembers or through the static helper.
 */
package com.melnedex.melnedex.ui;

import com.melnedex.melnedex.data.DataController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginDialog_MembersInjector implements MembersInjector<LoginDialog> {
  private final Provider<DataController> dataControllerProvider;

  public LoginDialog_MembersInjector(Provider<DataController> dataControllerProvider) {
    // Checked only when Java assertions are enabled.
    assert dataControllerProvider != null;
    this.dataControllerProvider = dataControllerProvider;
  }

  @Override
  public void injectMembers(LoginDialog instance) {
    // Null dialogs are rejected up front with a descriptive NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataController = dataControllerProvider.get();
  }

  public static MembersInjector<LoginDialog> create(
      Provider<DataController> dataControllerProvider) {
    return new LoginDialog_MembersInjector(dataControllerProvider);
  }

  /**
   * Sets the field directly, without the null check that injectMembers performs.
   */
  public static void injectDataController(LoginDialog instance, Provider<DataController> dataControllerProvider) {
    instance.dataController = dataControllerProvider.get();
  }
}
