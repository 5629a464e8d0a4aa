/*
 * Fills the pager adapter's NumberFormat and Resources fields from two providers. Both must be set
 * before getPageTitle runs, since it uses them without null checks. injectMembers sets both at
 * once; the static helpers set one each.
 */
package com.melnedex.melnedex.ui;

import android.content.res.Resources;

import dagger.MembersInjector;

import java.text.NumberFormat;

import javax.inject.Provider;

public final class UserActivity_UserPagerAdapter_MembersInjector
    implements MembersInjector<UserActivity.UserPagerAdapter> {
  private final Provider<NumberFormat> formatProvider;

  private final Provider<Resources> resourcesProvider;

  public UserActivity_UserPagerAdapter_MembersInjector(
      Provider<NumberFormat> formatProvider, Provider<Resources> resourcesProvider) {
    assert formatProvider != null;
    this.formatProvider = formatProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
  }

  public static MembersInjector<UserActivity.UserPagerAdapter> create(
      Provider<NumberFormat> formatProvider, Provider<Resources> resourcesProvider) {
    return new UserActivity_UserPagerAdapter_MembersInjector(formatProvider, resourcesProvider);
  }

  @Override
  public void injectMembers(UserActivity.UserPagerAdapter instance) {
    // Fails fast on a null target instead of leaving the fields unset.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked anew on every injection.
    instance.format = formatProvider.get();
    instance.resources = resourcesProvider.get();
  }

  public static void injectFormat(
      UserActivity.UserPagerAdapter instance, Provider<NumberFormat> formatProvider) {
    instance.format = formatProvider.get();
  }

  public static void injectResources(
      UserActivity.UserPagerAdapter instance, Provider<Resources> resourcesProvider) {
    instance.resources = resourcesProvider.get();
  }
}
