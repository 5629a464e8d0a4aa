/*
 * Finds the name text and the avatar image by id and stores them on the view, failing if either is
 * missing or of another type. unbind nulls both fields once and throws if called again.
 */
package com.melnedex.melnedex.ui.views;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melnedex.melnedex.R;

public class HeaderLoginView_ViewBinding<T extends HeaderLoginView> implements Unbinder {
  protected T target;

  public HeaderLoginView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.userName = finder.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.userAvatar = finder.findRequiredViewAsType(source, R.id.userAvatar, "field 'userAvatar'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userName = null;
    target.userAvatar = null;

    this.target = null;
  }
}
