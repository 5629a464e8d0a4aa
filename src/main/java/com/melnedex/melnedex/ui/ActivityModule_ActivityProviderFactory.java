package com.melnedex.melnedex.ui;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ActivityProviderFactory implements Factory<Activity> {
  private final ActivityModule module;

  public ActivityModule_ActivityProviderFactory(ActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Activity get() {
    return Preconditions.checkNotNull(
        module.activityProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Activity> create(ActivityModule module) {
    return new ActivityModule_ActivityProviderFactory(module);
  }
}
