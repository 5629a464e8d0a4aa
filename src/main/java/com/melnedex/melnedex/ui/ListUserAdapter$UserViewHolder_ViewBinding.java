/*
 * Binds a UserViewHolder: it finds the avatar and name views by id, requiring each to exist, and
 * sends clicks on the root view to the holder's onClick through a debouncing listener. unbind()
 * reverses all of this.
 */
package com.melnedex.melnedex.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melnedex.melnedex.R;

public class ListUserAdapter$UserViewHolder_ViewBinding<T extends ListUserAdapter.UserViewHolder> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind() can remove the click listener it set on the root view.
   */
  private View view2131624124;

  public ListUserAdapter$UserViewHolder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.userAvatar = finder.findRequiredViewAsType(source, R.id.userAvatar, "field 'userAvatar'", ImageView.class);
    target.userName = finder.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    view = finder.findRequiredView(source, R.id.root, "method 'onClick'");
    view2131624124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind(), so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userAvatar = null;
    target.userName = null;

    view2131624124.setOnClickListener(null);
    view2131624124 = null;

    this.target = null;
  }
}
