/*
 * Supplies the graph with the activity's Resources by passing each get to
 * ActivityModule.resourcesProvider, and rejects a null result with a NullPointerException instead
 * of passing it on.
 */
package com.melnedex.melnedex.ui;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * This class is code generated to provide resources for activity
 */
public final class ActivityModule_ResourcesProviderFactory implements Factory<Resources> {
  private final ActivityModule module;

  /**
   * The assert runs only when assertions are enabled, so otherwise a null module shows up at the
   * first get.
   */
  public ActivityModule_ResourcesProviderFactory(ActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Resources get() {
    return Preconditions.checkNotNull(
        module.resourcesProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Resources> create(ActivityModule module) {
    return new ActivityModule_ResourcesProviderFactory(module);
  }
}
