/*
 * Binds a ListUserFragment by building a ListUserFragment_ViewBinding, which is returned as the
 * Unbinder that later clears it.
 */
package com.melnedex.melnedex.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ListUserFragment_ViewBinder implements ViewBinder<ListUserFragment> {
  @Override public Unbinder bind(Finder finder, ListUserFragment target, Object source) {
    return new ListUserFragment_ViewBinding<>(target, finder, source);
  }
}
