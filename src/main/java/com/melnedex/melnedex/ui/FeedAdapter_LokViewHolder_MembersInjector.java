/*
 * Fills the @Inject fields of a LokViewHolder from six providers. The adapter calls injectMembers
 * after inflating a holder, so the fields are set only after its constructor and view binding have
 * run. Each provider is read on every injection, so holders get whatever the providers return at
 * that moment. This includes a null Profile for me when no user is logged in. The static inject
 * methods set one field each from a given provider, separate from injectMembers.
 */
package com.melnedex.melnedex.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import com.melnedex.melnedex.data.DataController;
import com.melnedex.melnedex.data.models.Profile;

import dagger.MembersInjector;

import java.text.NumberFormat;

import javax.inject.Provider;

public final class FeedAdapter_LokViewHolder_MembersInjector
    implements MembersInjector<FeedAdapter.LokViewHolder> {
  private final Provider<NumberFormat> numberFormatProvider;

  private final Provider<Context> contextProvider;

  private final Provider<DataController> dataControllerProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<Resources> resourcesProvider;

  /**
   * meProvider may return null, which the holder treats as logged out.
   */
  private final Provider<Profile> meProvider;

  /**
   * The asserts check only that the providers are present, and only when assertions are enabled;
   * what they return is not checked.
   */
  public FeedAdapter_LokViewHolder_MembersInjector(
      Provider<NumberFormat> numberFormatProvider,
      Provider<Context> contextProvider,
      Provider<DataController> dataControllerProvider,
      Provider<Activity> activityProvider,
      Provider<Resources> resourcesProvider,
      Provider<Profile> meProvider) {
    assert numberFormatProvider != null;
    this.numberFormatProvider = numberFormatProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert dataControllerProvider != null;
    this.dataControllerProvider = dataControllerProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
    assert meProvider != null;
    this.meProvider = meProvider;
  }

  public static MembersInjector<FeedAdapter.LokViewHolder> create(
      Provider<NumberFormat> numberFormatProvider,
      Provider<Context> contextProvider,
      Provider<DataController> dataControllerProvider,
      Provider<Activity> activityProvider,
      Provider<Resources> resourcesProvider,
      Provider<Profile> meProvider) {
    return new FeedAdapter_LokViewHolder_MembersInjector(
        numberFormatProvider,
        contextProvider,
        dataControllerProvider,
        activityProvider,
        resourcesProvider,
        meProvider);
  }

  /**
   * A null holder throws NullPointerException before any field is set; otherwise all six fields
   * are overwritten, in the order shown.
   */
  @Override
  public void injectMembers(FeedAdapter.LokViewHolder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.numberFormat = numberFormatProvider.get();
    instance.context = contextProvider.get();
    instance.dataController = dataControllerProvider.get();
    instance.activity = activityProvider.get();
    instance.resources = resourcesProvider.get();
    instance.me = meProvider.get();
  }

  /**
   * Each static method assigns one field from its provider and nothing else. It does no null check
   * on the instance, so a null holder fails on the assignment itself.
   */
  public static void injectNumberFormat(
      FeedAdapter.LokViewHolder instance, Provider<NumberFormat> numberFormatProvider) {
    instance.numberFormat = numberFormatProvider.get();
  }

  public static void injectContext(
      FeedAdapter.LokViewHolder instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectDataController(
      FeedAdapter.LokViewHolder instance, Provider<DataController> dataControllerProvider) {
    instance.dataController = dataControllerProvider.get();
  }

  public static void injectActivity(
      FeedAdapter.LokViewHolder instance, Provider<Activity> activityProvider) {
    instance.activity = activityProvider.get();
  }

  public static void injectResources(
      FeedAdapter.LokViewHolder instance, Provider<Resources> resourcesProvider) {
    instance.resources = resourcesProvider.get();
  }

  public static void injectMe(
      FeedAdapter.LokViewHolder instance, Provider<Profile> meProvider) {
    instance.me = meProvider.get();
  }
}
