/*
 * A single-constant Dagger factory; each get() builds a new FragmentFactory, so callers do not
 * share one.
 */
package com.melnedex.melnedex.ui;

import dagger.internal.Factory;

public enum FragmentFactory_Factory implements Factory<FragmentFactory> {
  INSTANCE;

  @Override
  public FragmentFactory get() {  
    return new FragmentFactory();
  }

  public static Factory<FragmentFactory> create() {  
    return INSTANCE;
  }
}
