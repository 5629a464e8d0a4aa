/*
 * Creates the binding for a profile row holder; unlike the keyring binder it needs no Resources,
 * since this holder binds no resource array.
 */
package com.melnedex.melnedex.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SharePrivateAdapter$UserViewHolder_ViewBinder implements ViewBinder<SharePrivateAdapter.UserViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SharePrivateAdapter.UserViewHolder target, Object source) {
    return new SharePrivateAdapter$UserViewHolder_ViewBinding<>(target, finder, source);
  }
}
