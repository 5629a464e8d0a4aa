package com.melnedex.melnedex.ui;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ContextProviderFactory implements Factory<Context> {
  private final ActivityModule module;

  public ActivityModule_ContextProviderFactory(ActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(
        module.contextProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(ActivityModule module) {
    return new ActivityModule_ContextProviderFactory(module);
  }
}
