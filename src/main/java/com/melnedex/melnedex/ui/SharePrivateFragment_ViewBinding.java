/*
 * Binds SharePrivateFragment's recycler view and sends clicks on the done view to onClickOk
 * through a debouncing listener. unbind clears the field, detaches that listener and drops the
 * target, so a second unbind throws.
 */
package com.melnedex.melnedex.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melnedex.melnedex.R;

public class SharePrivateFragment_ViewBinding<T extends SharePrivateFragment> implements Unbinder {
  protected T target;

  private View doneView;

  public SharePrivateFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.done, "method 'onClickOk'");
    // The done view is kept so that unbind can remove the listener set here.
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOk();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    doneView.setOnClickListener(null);
    doneView = null;

    this.target = null;
  }
}
