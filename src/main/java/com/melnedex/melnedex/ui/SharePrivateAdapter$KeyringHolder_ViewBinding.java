/*
 * Connects a KeyringHolder to its inflated row by finding the root, avatar and name views, sending
 * root clicks to the holder's onClick, and copying the keyrings string array from resources.
 * unbind later clears those view fields and the click listener.
 */
package com.melnedex.melnedex.ui;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melnedex.melnedex.R;

public class SharePrivateAdapter$KeyringHolder_ViewBinding<T extends SharePrivateAdapter.KeyringHolder> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the root view.
   */
  private View view2131624124;

  public SharePrivateAdapter$KeyringHolder_ViewBinding(final T target, Finder finder, Object source, Resources res) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks R.id.root, so the row layout must contain all
    // three ids.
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
    target.keyrings = res.getStringArray(R.array.keyrings);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.root = null;
    target.userAvatar = null;
    target.userName = null;

    view2131624124.setOnClickListener(null);
    view2131624124 = null;

    this.target = null;
  }
}
