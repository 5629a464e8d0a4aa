/*
 * Supplies the Context bound in AppModule by calling the module's contextProvider on every get; it
 * keeps no instance of its own, and a null answer becomes a NullPointerException with the message
 * given.
 */
package com.melnedex.melnedex;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ContextProviderFactory implements Factory<Context> {
  private final AppModule module;

  public AppModule_ContextProviderFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(
        module.contextProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(AppModule module) {
    return new AppModule_ContextProviderFactory(module);
  }
}
