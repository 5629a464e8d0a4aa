/*
 * Creates a LokActivity_ViewBinding for the given activity, finder and source each time
 * ButterKnife binds a LokActivity.
 */
package com.melnedex.melnedex.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LokActivity_ViewBinder implements ViewBinder<LokActivity> {
  @Override
  public Unbinder bind(Finder finder, LokActivity target, Object source) {
    return new LokActivity_ViewBinding<>(target, finder, source);
  }
}
