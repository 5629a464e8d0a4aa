/*
 * Creates the UserActivity binding for a finder and source; the returned Unbinder clears the views
 * and the click listener again.
 */
package com.melnedex.melnedex.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserActivity_ViewBinder implements ViewBinder<UserActivity> {
  @Override
  public Unbinder bind(Finder finder, UserActivity target, Object source) {
    return new UserActivity_ViewBinding<>(target, finder, source);
  }
}
