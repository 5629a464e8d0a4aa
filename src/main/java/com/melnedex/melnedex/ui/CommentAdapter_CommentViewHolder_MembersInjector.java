/*
 * Fills the activity field of a CommentAdapter.CommentViewHolder from a Provider<Activity>, either
 * through the instance method injectMembers or through the static injectActivity. The instance
 * path rejects a null holder explicitly, while the static path reads the provider without that
 * check.
 */
package com.melnedex.melnedex.ui;

import android.app.Activity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentAdapter_CommentViewHolder_MembersInjector implements MembersInjector<CommentAdapter.CommentViewHolder> {

  private final Provider<Activity> activityProvider;

  public CommentAdapter_CommentViewHolder_MembersInjector(Provider<Activity> activityProvider) {

    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  public static MembersInjector<CommentAdapter.CommentViewHolder> create(
            Provider<Activity> activityProvider) {
    return new CommentAdapter_CommentViewHolder_MembersInjector(activityProvider);
  }

  @Override
  public void injectMembers(CommentAdapter.CommentViewHolder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on every injection, so each holder gets whatever Activity the
    // provider yields at that moment.
    instance.activity = activityProvider.get();
  }

  public static void injectActivity(CommentAdapter.CommentViewHolder instance,
      Provider<Activity> activityProvider) {
    instance.activity = activityProvider.get();
  }
}
