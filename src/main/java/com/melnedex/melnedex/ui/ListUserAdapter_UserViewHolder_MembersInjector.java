/*
 * Fills a UserViewHolder's activity field from the provider, either through injectMembers, which
 * rejects a null holder, or through the static injectActivity helper. ListUserAdapter reaches it
 * through the component for each holder it creates.
 */
package com.melnedex.melnedex.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListUserAdapter_UserViewHolder_MembersInjector implements MembersInjector<ListUserAdapter.UserViewHolder> {
  private final Provider<android.app.Activity> activityProvider;

  public ListUserAdapter_UserViewHolder_MembersInjector(
      Provider<android.app.Activity> activityProvider) {  
    // Checked only when assertions are enabled; otherwise a null provider fails at the first
    // injection.
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  public static MembersInjector<ListUserAdapter.UserViewHolder> create(
      Provider<android.app.Activity> activityProvider) {  
    return new ListUserAdapter_UserViewHolder_MembersInjector(activityProvider);
  }

  @Override
  public void injectMembers(ListUserAdapter.UserViewHolder instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.activity = activityProvider.get();
  }

  public static void injectActivity(
      ListUserAdapter.UserViewHolder instance, Provider<android.app.Activity> activityProvider) {
    instance.activity = activityProvider.get();
  }
}
