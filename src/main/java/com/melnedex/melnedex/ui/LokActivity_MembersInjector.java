/*
 * Fills the injected fields of a LokActivity from six Provider instances, one per field, given
 * once to the constructor or to create. injectMembers takes a value from every provider and
 * assigns it straight to the activity's package-visible fields. The static inject methods set one
 * field each from a given provider.
 */
package com.melnedex.melnedex.ui;

import android.content.res.Resources;

import com.melnedex.melnedex.data.DataController;
import com.melnedex.melnedex.data.models.Profile;

import dagger.MembersInjector;

import java.text.NumberFormat;

import javax.inject.Provider;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

public final class LokActivity_MembersInjector implements MembersInjector<LokActivity> {
  private final Provider<DataController> dataControllerProvider;
  private final Provider<ReactiveLocationProvider> locationProvider;
  private final Provider<NumberFormat> numberFormatProvider;
  private final Provider<CommentAdapter> adapterProvider;
  private final Provider<Resources> resourcesProvider;
  private final Provider<Profile> meProvider;

  public LokActivity_MembersInjector(
      Provider<DataController> dataControllerProvider,
      Provider<ReactiveLocationProvider> locationProvider,
      Provider<NumberFormat> numberFormatProvider,
      Provider<CommentAdapter> adapterProvider,
      Provider<Resources> resourcesProvider,
      Provider<Profile> meProvider) {  
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later when get() is called.
    assert dataControllerProvider != null;
    this.dataControllerProvider = dataControllerProvider;  
    assert locationProvider != null;
    this.locationProvider = locationProvider;  
    assert numberFormatProvider != null;
    this.numberFormatProvider = numberFormatProvider;  
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;  
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;  
    assert meProvider != null;
    this.meProvider = meProvider;
  }

  public static MembersInjector<LokActivity> create(
      Provider<DataController> dataControllerProvider,
      Provider<ReactiveLocationProvider> locationProvider,
      Provider<NumberFormat> numberFormatProvider,
      Provider<CommentAdapter> adapterProvider,
      Provider<Resources> resourcesProvider,
      Provider<Profile> meProvider) {  return new LokActivity_MembersInjector(
        dataControllerProvider,
        locationProvider,
        numberFormatProvider,
        adapterProvider,
        resourcesProvider,
        meProvider);
  }

  @Override
  public void injectMembers(LokActivity instance) {
    // A null activity is rejected before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataController = dataControllerProvider.get();
    instance.locationProvider = locationProvider.get();
    instance.numberFormat = numberFormatProvider.get();
    instance.adapter = adapterProvider.get();
    instance.resources = resourcesProvider.get();
    // The profile provider may yield null, which LokActivity treats as not signed in.
    instance.me = meProvider.get();
  }

  public static void injectDataController(LokActivity instance, Provider<DataController> dataControllerProvider) {
    instance.dataController = dataControllerProvider.get();
  }

  public static void injectLocationProvider(LokActivity instance, Provider<ReactiveLocationProvider> locationProvider) {
    instance.locationProvider = locationProvider.get();
  }

  public static void injectNumberFormat(LokActivity instance, Provider<NumberFormat> numberFormatProvider) {
    instance.numberFormat = numberFormatProvider.get();
  }

  public static void injectAdapter(LokActivity instance, Provider<CommentAdapter> adapterProvider) {
    instance.adapter = adapterProvider.get();
  }

  public static void injectResources(LokActivity instance, Provider<Resources> resourcesProvider) {
    instance.resources = resourcesProvider.get();
  }

  public static void injectMe(LokActivity instance, Provider<Profile> meProvider) {
    instance.me = meProvider.get();
  }
}
