/*
 * Creates the HeaderNoLoginView binding; the returned Unbinder detaches the three button listeners
 * again.
 */
package com.melnedex.melnedex.ui.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HeaderNoLoginView_ViewBinder implements ViewBinder<HeaderNoLoginView> {
  @Override
  public Unbinder bind(Finder finder, HeaderNoLoginView target, Object source) {
    return new HeaderNoLoginView_ViewBinding<>(target, finder, source);
  }
}
