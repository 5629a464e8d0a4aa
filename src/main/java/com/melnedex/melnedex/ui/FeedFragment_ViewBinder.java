/*
 * Connects ButterKnife to FeedFragment: bind() returns a FeedFragment_ViewBinding built from the
 * target, finder and source as the Unbinder.
 */
package com.melnedex.melnedex.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FeedFragment_ViewBinder implements ViewBinder<FeedFragment> {
  @Override
  public Unbinder bind(Finder finder, FeedFragment target, Object source) {
    return new FeedFragment_ViewBinding<>(target, finder, source);
  }
}
