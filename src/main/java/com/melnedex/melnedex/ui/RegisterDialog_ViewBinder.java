/*
 * Binds a RegisterDialog's views by passing the finder, target and source to a new
 * RegisterDialog_ViewBinding, returned as the Unbinder.
 */
package com.melnedex.melnedex.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterDialog_ViewBinder implements ViewBinder<RegisterDialog> {
  @Override
  public Unbinder bind(Finder finder, RegisterDialog target, Object source) {
    return new RegisterDialog_ViewBinding<>(target, finder, source);
  }
}
