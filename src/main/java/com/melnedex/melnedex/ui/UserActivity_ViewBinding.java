/*
 * Looks up the activity's toolbar, tabs, pager and follow button by id and assigns them to its
 * fields, failing when a required view is absent or of the wrong type. The follow button also gets
 * a debounced listener that calls followClick. unbind reverses this once by nulling the fields and
 * removing the listener; a second call throws.
 */
package com.melnedex.melnedex.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melnedex.melnedex.R;
import com.melnedex.melnedex.ui.views.UserToolbarView;

public class UserActivity_ViewBinding<T extends UserActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the follow button so unbind can still detach its listener after the target's field is
   * cleared.
   */
  private View view2131624091;

  public UserActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.userToolbarView =
        finder.findRequiredViewAsType(
            source, R.id.userToolbar, "field 'userToolbarView'", UserToolbarView.class);
    target.tabLayout = finder.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager =
        finder.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
    // The button is found once and serves both the field and the click listener.
    view = finder.findRequiredView(source, R.id.follow, "field 'followButton' and method 'followClick'");
    target.followButton = finder.castView(view, R.id.follow, "field 'followButton'", Button.class);
    view2131624091 = view;
    // The debouncing listener filters repeated clicks that arrive in quick succession before
    // followClick is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.followClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userToolbarView = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.followButton = null;

    view2131624091.setOnClickListener(null);
    view2131624091 = null;

    this.target = null;
  }
}
