/*
 * Attaches debounced click listeners to the three buttons found by id, each calling the matching
 * click method on the header; no header fields are assigned. unbind detaches all three listeners,
 * drops the kept views and clears the target, so a second call throws.
 */
package com.melnedex.melnedex.ui.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melnedex.melnedex.R;

public class HeaderNoLoginView_ViewBinding<T extends HeaderNoLoginView> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the sign-in listener; the next two fields do the same for
   * Facebook sign-in and sign-up.
   */
  private View view2131624141;

  private View view2131624142;

  private View view2131624143;

  public HeaderNoLoginView_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each lookup fails if its button is absent from the inflated layout.
    view = finder.findRequiredView(source, R.id.sign_in_button, "method 'signInClick'");
    view2131624141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signInClick();
      }
    });
    view = finder.findRequiredView(source, R.id.facebook_sign_in_button, "method 'signInFacebookClick'");
    view2131624142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signInFacebookClick();
      }
    });
    view = finder.findRequiredView(source, R.id.sign_up_button, "method 'signUpClick'");
    view2131624143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signUpClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131624141.setOnClickListener(null);
    view2131624141 = null;
    view2131624142.setOnClickListener(null);
    view2131624142 = null;
    view2131624143.setOnClickListener(null);
    view2131624143 = null;

    this.target = null;
  }
}
