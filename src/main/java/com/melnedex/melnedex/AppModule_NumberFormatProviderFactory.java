/*
 * Dagger factory that calls AppModule.numberFormatProvider on each get and rejects a null result.
 */
package com.melnedex.melnedex;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.text.NumberFormat;

public final class AppModule_NumberFormatProviderFactory implements Factory<NumberFormat> {
  private final AppModule module;

  public AppModule_NumberFormatProviderFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public NumberFormat get() {
    // Each call runs the module method again, so callers never share one formatter.
    return Preconditions.checkNotNull(
        module.numberFormatProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NumberFormat> create(AppModule module) {
    return new AppModule_NumberFormatProviderFactory(module);
  }
}
