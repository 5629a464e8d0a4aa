/*
 * Creates the UserToolbarView binding and passes Resources taken from the source's context,
 * because the view binds dimension values as well as child views.
 */
package com.melnedex.melnedex.ui.views;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserToolbarView_ViewBinder implements ViewBinder<UserToolbarView> {
  @Override
  public Unbinder bind(Finder finder, UserToolbarView target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    return new UserToolbarView_ViewBinding<>(target, finder, source, res);
  }
}
