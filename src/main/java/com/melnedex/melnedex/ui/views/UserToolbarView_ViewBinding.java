/*
 * Connects a UserToolbarView to its layout. The constructor finds the avatar image and the two
 * text views by id in source, and reads two dimension resources into the target as pixel sizes.
 * unbind clears the view references and the stored target, so it may run only once; a second call
 * throws IllegalStateException.
 */
package com.melnedex.melnedex.ui.views;

import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melnedex.melnedex.R;

public class UserToolbarView_ViewBinding<T extends UserToolbarView> implements Unbinder {
  protected T target;

  public UserToolbarView_ViewBinding(T target, Finder finder, Object source, Resources res) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or names another view type; the quoted
    // field name goes into that error.
    target.userAvatar = finder.findRequiredViewAsType(source, R.id.userAvatar, "field 'userAvatar'", ImageView.class);
    target.userName = finder.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.userDescription = finder.findRequiredViewAsType(source, R.id.userDescription, "field 'userDescription'", TextView.class);

    target.padding = res.getDimensionPixelSize(R.dimen.dp16);
    target.defaultAvatarSize = res.getDimensionPixelSize(R.dimen.userAvatar);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userAvatar = null;
    target.userName = null;
    target.userDescription = null;

    this.target = null;
  }
}
