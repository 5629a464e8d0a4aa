/*
 * Creates the view binding for a SharePrivateFragment, passing the fragment, finder and source
 * straight to SharePrivateFragment_ViewBinding.
 */
package com.melnedex.melnedex.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SharePrivateFragment_ViewBinder implements ViewBinder<SharePrivateFragment> {
  @Override
  public Unbinder bind(Finder finder, SharePrivateFragment target, Object source) {
    return new SharePrivateFragment_ViewBinding<>(target, finder, source);
  }
}
