/*
 * Binds a LoginDialog by creating a LoginDialog_ViewBinding, returned as the Unbinder that later
 * clears the bindings.
 */
package com.melnedex.melnedex.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginDialog_ViewBinder implements ViewBinder<LoginDialog> {
  @Override public Unbinder bind(Finder finder, LoginDialog target, Object source) {
    return new LoginDialog_ViewBinding<>(target, finder, source);
  }
}
