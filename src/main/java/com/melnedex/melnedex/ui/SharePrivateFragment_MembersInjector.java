/*
 * Fills the dataController field of a SharePrivateFragment from a Provider. injectMembers throws
 * NullPointerException for a null fragment, while the static injectDataController assigns the
 * field without that check.
 */
package com.melnedex.melnedex.ui;

import com.melnedex.melnedex.data.DataController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SharePrivateFragment_MembersInjector implements MembersInjector<SharePrivateFragment> {
  /**
   * Asked once per injection, so each injected fragment gets the provider's value at that moment.
   */
  private final Provider<DataController> dataControllerProvider;

  public SharePrivateFragment_MembersInjector(Provider<DataController> dataControllerProvider) {  
    // The assert checks only when assertions are enabled; otherwise a null provider fails at the
    // first injection.
    assert dataControllerProvider != null;
    this.dataControllerProvider = dataControllerProvider;
  }

  public static MembersInjector<SharePrivateFragment> create(Provider<DataController> dataControllerProvider) {  
      return new SharePrivateFragment_MembersInjector(dataControllerProvider);
  }

  @Override
  public void injectMembers(SharePrivateFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataController = dataControllerProvider.get();
  }

  public static void injectDataController(SharePrivateFragment instance, Provider<DataController> dataControllerProvider) {
    instance.dataController = dataControllerProvider.get();
  }
}
