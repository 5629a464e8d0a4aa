/*
 * Supplies the graph with a LayoutInflater by calling ActivityModule.layoutInflaterProvider on
 * each get, with no caching, and fails fast with a NullPointerException if that method returns
 * null.
 */
package com.melnedex.melnedex.ui;

import android.view.LayoutInflater;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * This class is code generated to Create provider
 */
public final class ActivityModule_LayoutInflaterProviderFactory implements Factory<LayoutInflater> {
  private final ActivityModule module;

  public ActivityModule_LayoutInflaterProviderFactory(ActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public LayoutInflater get() {
    return Preconditions.checkNotNull(
        module.layoutInflaterProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point for wiring the graph; it does the same as calling the constructor.
   */
  public static Factory<LayoutInflater> create(ActivityModule module) {
    return new ActivityModule_LayoutInflaterProviderFactory(module);
  }
}
