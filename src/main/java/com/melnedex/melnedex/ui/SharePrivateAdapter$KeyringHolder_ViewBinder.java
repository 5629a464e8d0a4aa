/*
 * Creates the binding for a keyring row holder, getting Resources from the source's Context so the
 * binding can also load the string array that holder needs.
 */
package com.melnedex.melnedex.ui;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SharePrivateAdapter$KeyringHolder_ViewBinder implements ViewBinder<SharePrivateAdapter.KeyringHolder> {
  @Override
  public Unbinder bind(Finder finder, SharePrivateAdapter.KeyringHolder target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    return new SharePrivateAdapter$KeyringHolder_ViewBinding<>(target, finder, source, res);
  }
}
