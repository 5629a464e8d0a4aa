/*
 * Fills SearchActivity's searchView and toolbar fields from the layout by id, and unbind sets them
 * back to null. A binding unbinds only once, because unbind drops its target and a second call
 * throws.
 */
package com.melnedex.melnedex.ui;

import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melnedex.melnedex.R;
import com.melnedex.melnedex.ui.views.MySearchView;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  public SearchActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id is missing or the view has
    // another type.
    target.searchView = finder.findRequiredViewAsType(source, R.id.search, "field 'searchView'", MySearchView.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchView = null;
    target.toolbar = null;

    this.target = null;
  }
}
