/*
 * Dagger factory for the module's profile: each get() calls userProvider, so it always returns the
 * instance the module was built with, or null.
 */
package com.melnedex.melnedex;

import android.support.annotation.Nullable;

import com.melnedex.melnedex.data.models.Profile;

import dagger.internal.Factory;

public final class UserModule_UserProviderFactory implements Factory<Profile> {
  private final UserModule module;

  public UserModule_UserProviderFactory(UserModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  @Nullable
  public Profile get() {  
    return module.userProvider();
  }

  public static Factory<Profile> create(UserModule module) {  
    return new UserModule_UserProviderFactory(module);
  }
}
