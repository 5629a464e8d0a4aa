/*
 * Looks up a RegisterDialog's name, email and password inputs by id under a source and assigns
 * them to its EditText fields. unbind sets all three back to null and releases the dialog.
 */
package com.melnedex.melnedex.ui;

import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melnedex.melnedex.R;

public class RegisterDialog_ViewBinding<T extends RegisterDialog> implements Unbinder {
  protected T target;

  public RegisterDialog_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.nameEditText = finder.findRequiredViewAsType(source, R.id.name, "field 'nameEditText'", EditText.class);
    target.emailEditText = finder.findRequiredViewAsType(source, R.id.email, "field 'emailEditText'", EditText.class);
    target.passwordEditText = finder.findRequiredViewAsType(source, R.id.password, "field 'passwordEditText'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target reference doubles as the bound flag: once it is nulled below, a further unbind
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nameEditText = null;
    target.emailEditText = null;
    target.passwordEditText = null;

    this.target = null;
  }
}
