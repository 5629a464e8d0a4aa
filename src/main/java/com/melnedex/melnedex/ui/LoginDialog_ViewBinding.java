/*
 * Wires up a LoginDialog's views: looks up the error text, the email and password fields and the
 * recover-password view in source, and sends clicks on that last view to onClickRecoverPassword.
 * unbind undoes all of this and may be called only once.
 */
package com.melnedex.melnedex.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melnedex.melnedex.R;

public class LoginDialog_ViewBinding<T extends LoginDialog> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener attached here.
   */
  private View view2131624117;

  public LoginDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each lookup is required; the quoted text names the field or method in the failure message if
    // the view is missing.
    target.errorTextView = finder.findRequiredViewAsType(source, R.id.error, "field 'errorTextView'", TextView.class);
    target.emailEditText = finder.findRequiredViewAsType(source, R.id.email, "field 'emailEditText'", EditText.class);
    target.passwordEditText = finder.findRequiredViewAsType(source, R.id.password, "field 'passwordEditText'", EditText.class);
    view = finder.findRequiredView(source, R.id.recoverPassword, "method 'onClickRecoverPassword'");
    view2131624117 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one quick double tap leads to one
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRecoverPassword();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.errorTextView = null;
    target.emailEditText = null;
    target.passwordEditText = null;

    view2131624117.setOnClickListener(null);
    view2131624117 = null;

    this.target = null;
  }
}
