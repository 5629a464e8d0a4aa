/*
 * ButterKnife's entry point for CreateLokActivity: bind creates a CreateLokActivity_ViewBinding,
 * which wires the views and is returned as the Unbinder that later releases them.
 */
package com.melnedex.melnedex.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * This class is code generated to perform binding
 */

public final class CreateLokActivity_ViewBinder implements ViewBinder<CreateLokActivity> {
  @Override
  public Unbinder bind(Finder finder, CreateLokActivity target, Object source) {
    return new CreateLokActivity_ViewBinding<>(target, finder, source);
  }
}
