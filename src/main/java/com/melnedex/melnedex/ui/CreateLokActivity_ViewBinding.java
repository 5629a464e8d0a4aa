/*
 * Connects CreateLokActivity to its layout: the constructor looks up each required view, assigns
 * the annotated fields and attaches debounced click listeners that call the activity's handlers,
 * and unbind later clears those fields and listeners. The three listener views are kept here so
 * unbind can detach them. unbind may run only once, since a second call finds target already null
 * and throws.
 */
package com.melnedex.melnedex.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melnedex.melnedex.R;

/**
 * This class is code generated to perform binding
 */

public class CreateLokActivity_ViewBinding<T extends CreateLokActivity> implements Unbinder {
  protected T target;

  private View publicLokView;

  private View privateLokView;

  private View doneView;

  /**
   * A view that is missing from the layout or has the wrong type makes the required lookups throw,
   * so the layout must contain every id used here.
   */
  public CreateLokActivity_ViewBinding(final T target, final Finder finder, Object source) {
    this.target = target;

    target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.image = finder.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.descriptionTextView = finder.findRequiredViewAsType(source, R.id.description, "field 'descriptionTextView'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.publicLok, "field 'publicLokRadioButton' and method 'publicLokClicked'");
    target.publicLokRadioButton = finder.castView(view, R.id.publicLok, "field 'publicLokRadioButton'", RadioButton.class);
    publicLokView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publicLokClicked(finder.<RadioButton>castParam(p0, "doClick", 0, "publicLokClicked", 0));
      }
    });
    // The private button carries both click annotations in the activity, so one tap runs
    // publicLokClicked first and then privateLokClicked, which opens the sharing dialog.
    view = finder.findRequiredView(source, R.id.privateLok, "method 'publicLokClicked' and method 'privateLokClicked'");
    privateLokView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publicLokClicked(finder.<RadioButton>castParam(p0, "doClick", 0, "publicLokClicked", 0));
        target.privateLokClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.done, "method 'doneClicked'");
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doneClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scrollView = null;
    target.image = null;
    target.descriptionTextView = null;
    target.publicLokRadioButton = null;

    publicLokView.setOnClickListener(null);
    publicLokView = null;
    privateLokView.setOnClickListener(null);
    privateLokView = null;
    doneView.setOnClickListener(null);
    doneView = null;

    // Clearing target last is what lets the check at the top of unbind catch a repeated call.
    this.target = null;
  }
}
