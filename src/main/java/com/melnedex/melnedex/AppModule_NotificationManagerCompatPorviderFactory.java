/*
 * Dagger factory that calls AppModule.notificationManagerCompatPorvider on each get and fails fast
 * with a NullPointerException if it returns null.
 */
package com.melnedex.melnedex;

import android.support.v4.app.NotificationManagerCompat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_NotificationManagerCompatPorviderFactory implements Factory<NotificationManagerCompat> {
  private final AppModule module;

  public AppModule_NotificationManagerCompatPorviderFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public NotificationManagerCompat get() {
    // The module is unscoped, so each call asks NotificationManagerCompat for a manager tied to
    // the App.
    return Preconditions.checkNotNull(
        module.notificationManagerCompatPorvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationManagerCompat> create(AppModule module) {
    return new AppModule_NotificationManagerCompatPorviderFactory(module);
  }
}
