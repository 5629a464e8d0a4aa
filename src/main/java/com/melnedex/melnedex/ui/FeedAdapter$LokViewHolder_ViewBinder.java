/*
 * Supplies the binding for a LokViewHolder by building a FeedAdapter$LokViewHolder_ViewBinding,
 * which does all view lookup and listener wiring.
 */
package com.melnedex.melnedex.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FeedAdapter$LokViewHolder_ViewBinder implements ViewBinder<FeedAdapter.LokViewHolder> {
  @Override
  public Unbinder bind(Finder finder, FeedAdapter.LokViewHolder target, Object source) {
    // Each call returns a fresh Unbinder that holds the bound views and the target, so only it can
    // undo this binding.
    return new FeedAdapter$LokViewHolder_ViewBinding<>(target, finder, source);
  }
}
