/*
 * Sets a KeyringHolder's Activity field from a Provider. injectMembers rejects a null holder,
 * while the static injectActivity does the same assignment without that check.
 */
package com.melnedex.melnedex.ui;

import android.app.Activity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SharePrivateAdapter_KeyringHolder_MembersInjector implements MembersInjector<SharePrivateAdapter.KeyringHolder> {
  /**
   * Queried on every injection, so each holder gets whatever the provider returns at that time.
   */
  private final Provider<Activity> activityProvider;

  public SharePrivateAdapter_KeyringHolder_MembersInjector(Provider<Activity> activityProvider) {  
    // The assert runs only when assertions are enabled.
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  public static MembersInjector<SharePrivateAdapter.KeyringHolder> create(Provider<Activity> activityProvider) {  
      return new SharePrivateAdapter_KeyringHolder_MembersInjector(activityProvider);
  }

  @Override
  public void injectMembers(SharePrivateAdapter.KeyringHolder instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.activity = activityProvider.get();
  }

  public static void injectActivity(SharePrivateAdapter.KeyringHolder instance, Provider<Activity> activityProvider) {
    instance.activity = activityProvider.get();
  }
}
