/*
 * Builds CommentAdapter instances: each get pulls a fresh LayoutInflater and ActivityComponent
 * from its providers, passes them to the constructor, and then runs the members injector on the
 * new object before returning it. Construction must come before member injection because the
 * injector needs a live instance.
 */
package com.melnedex.melnedex.ui;

import android.view.LayoutInflater;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CommentAdapter_Factory implements Factory<CommentAdapter> {
  private final MembersInjector<CommentAdapter> commentAdapterMembersInjector;
  private final Provider<LayoutInflater> inflaterProvider;
  private final Provider<ActivityComponent> componentProvider;

  public CommentAdapter_Factory(
      MembersInjector<CommentAdapter> commentAdapterMembersInjector,
      Provider<LayoutInflater> inflaterProvider,
      Provider<ActivityComponent> componentProvider) {
    assert commentAdapterMembersInjector != null;
    this.commentAdapterMembersInjector = commentAdapterMembersInjector;
    assert inflaterProvider != null;
    this.inflaterProvider = inflaterProvider;
    assert componentProvider != null;
    this.componentProvider = componentProvider;
  }

  @Override
  public CommentAdapter get() {
    // MembersInjectors.injectMembers applies the injector and returns the same instance, so
    // callers receive a fully injected adapter.
    return MembersInjectors.injectMembers(
        commentAdapterMembersInjector,
        new CommentAdapter(inflaterProvider.get(), componentProvider.get()));
  }

  public static Factory<CommentAdapter> create(
      MembersInjector<CommentAdapter> commentAdapterMembersInjector,
      Provider<LayoutInflater> inflaterProvider,
      Provider<ActivityComponent> componentProvider) {
    return new CommentAdapter_Factory(
        commentAdapterMembersInjector, inflaterProvider, componentProvider);
  }
}
