/*
 * Fills UserActivity's two injected fields, the data controller and the signed-in profile, from
 * providers held since construction. injectMembers sets both after a null check, while the two
 * static helpers each set one field. Each call asks its provider anew through get.
 */
package com.melnedex.melnedex.ui;

import com.melnedex.melnedex.data.DataController;
import com.melnedex.melnedex.data.models.Profile;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserActivity_MembersInjector implements MembersInjector<UserActivity> {
  private final Provider<DataController> dataControllerProvider;

  private final Provider<Profile> meProvider;

  public UserActivity_MembersInjector(
      Provider<DataController> dataControllerProvider, Provider<Profile> meProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider surfaces
    // later, at get.
    assert dataControllerProvider != null;
    this.dataControllerProvider = dataControllerProvider;
    assert meProvider != null;
    this.meProvider = meProvider;
  }

  public static MembersInjector<UserActivity> create(
      Provider<DataController> dataControllerProvider, Provider<Profile> meProvider) {
    return new UserActivity_MembersInjector(dataControllerProvider, meProvider);
  }

  @Override
  public void injectMembers(UserActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataController = dataControllerProvider.get();
    // The provider may yield null, which the activity's field accepts because it is marked
    // Nullable.
    instance.me = meProvider.get();
  }

  public static void injectDataController(
      UserActivity instance, Provider<DataController> dataControllerProvider) {
    instance.dataController = dataControllerProvider.get();
  }

  public static void injectMe(UserActivity instance, Provider<Profile> meProvider) {
    instance.me = meProvider.get();
  }
}
