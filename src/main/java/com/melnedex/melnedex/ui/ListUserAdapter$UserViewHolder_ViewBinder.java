/*
 * Connects ButterKnife to ListUserAdapter.UserViewHolder; bind() builds the matching ViewBinding,
 * which sets the holder's views and click handler, and returns it as the Unbinder.
 */
package com.melnedex.melnedex.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ListUserAdapter$UserViewHolder_ViewBinder implements ViewBinder<ListUserAdapter.UserViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ListUserAdapter.UserViewHolder target,
      Object source) {
    return new ListUserAdapter$UserViewHolder_ViewBinding<>(target, finder, source);
  }
}
