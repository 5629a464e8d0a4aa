/*
 * Binds a RecoverPasswordDialog's views by passing the finder, target and source to a new
 * RecoverPasswordDialog_ViewBinding, returned as the Unbinder.
 */
package com.melnedex.melnedex.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecoverPasswordDialog_ViewBinder implements ViewBinder<RecoverPasswordDialog> {
  @Override
  public Unbinder bind(Finder finder, RecoverPasswordDialog target, Object source) {
    return new RecoverPasswordDialog_ViewBinding<>(target, finder, source);
  }
}
