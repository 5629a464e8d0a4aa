/*
 * Sets a UserViewHolder's Activity field from a Provider. injectMembers throws
 * NullPointerException for a null holder, whereas the static injectActivity assigns the field
 * without that check.
 */
package com.melnedex.melnedex.ui;

import android.app.Activity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SharePrivateAdapter_UserViewHolder_MembersInjector implements MembersInjector<SharePrivateAdapter.UserViewHolder> {
  /**
   * Asked once per injection, so each holder receives the provider's current value.
   */
  private final Provider<Activity> activityProvider;

  public SharePrivateAdapter_UserViewHolder_MembersInjector(Provider<Activity> activityProvider) {  
    // The assert runs only when assertions are enabled; otherwise a null provider fails at the
    // first injection.
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  public static MembersInjector<SharePrivateAdapter.UserViewHolder> create(Provider<Activity> activityProvider) {  
      return new SharePrivateAdapter_UserViewHolder_MembersInjector(activityProvider);
  }

  @Override
  public void injectMembers(SharePrivateAdapter.UserViewHolder instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.activity = activityProvider.get();
  }

  public static void injectActivity(SharePrivateAdapter.UserViewHolder instance, Provider<Activity> activityProvider) {
    instance.activity = activityProvider.get();
  }
}
