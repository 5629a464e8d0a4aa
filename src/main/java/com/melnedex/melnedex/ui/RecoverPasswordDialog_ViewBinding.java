package com.melnedex.melnedex.ui;

import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melnedex.melnedex.R;

/**
 * Binds RecoverPasswordDialog's email field; the constructor fails if the layout has no view with
 * id email.
 */
public class RecoverPasswordDialog_ViewBinding<T extends RecoverPasswordDialog> implements Unbinder {
  protected T target;

  public RecoverPasswordDialog_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.emailEditText = finder.findRequiredViewAsType(source, R.id.email, "field 'emailEditText'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The dialog holds no view after unbinding.
    target.emailEditText = null;

    this.target = null;
  }
}
