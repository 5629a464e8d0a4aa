/*
 * Creates the HeaderLoginView binding; the returned Unbinder clears the name and avatar fields
 * again.
 */
package com.melnedex.melnedex.ui.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HeaderLoginView_ViewBinder implements ViewBinder<HeaderLoginView> {
  @Override
  public Unbinder bind(Finder finder, HeaderLoginView target, Object source) {
    return new HeaderLoginView_ViewBinding<>(target, finder, source);
  }
}
