package com.melnedex.melnedex.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommentAdapter$CommentViewHolder_ViewBinder implements ViewBinder<CommentAdapter.CommentViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CommentAdapter.CommentViewHolder target, Object source) {
    return new CommentAdapter$CommentViewHolder_ViewBinding<>(target, finder, source);
  }
}
