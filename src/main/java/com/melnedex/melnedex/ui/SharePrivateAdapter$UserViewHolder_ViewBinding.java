/*
 * Connects a UserViewHolder to its row by finding the root, avatar and name views and sending root
 * clicks to the holder's onClick. unbind reverses this by nulling the view fields and removing the
 * listener.
 */
package com.melnedex.melnedex.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melnedex.melnedex.R;

public class SharePrivateAdapter$UserViewHolder_ViewBinding<T extends SharePrivateAdapter.UserViewHolder> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the root's click listener.
   */
  private View view2131624124;

  public SharePrivateAdapter$UserViewHolder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.root, "field 'root' and method 'onClick'");
    target.root = finder.castView(view, R.id.root, "field 'root'", ViewGroup.class);
    view2131624124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.userAvatar = finder.findRequiredViewAsType(source, R.id.userAvatar, "field 'userAvatar'", ImageView.class);
    target.userName = finder.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.root = null;
    target.userAvatar = null;
    target.userName = null;

    // Removing the listener drops the anonymous listener's reference to the target it captured in
    // the constructor.
    view2131624124.setOnClickListener(null);
    view2131624124 = null;

    this.target = null;
  }
}
