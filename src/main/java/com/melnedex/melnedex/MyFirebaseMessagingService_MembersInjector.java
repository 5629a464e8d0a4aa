/*
 * Sets the three @Inject fields of MyFirebaseMessagingService from Dagger Providers. create builds
 * an instance, and injectMembers takes one value from each provider on every call. Each static
 * inject method sets a single field from the provider it is given.
 */
package com.melnedex.melnedex;

import android.support.v4.app.NotificationManagerCompat;

import com.melnedex.melnedex.data.DataController;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

public final class MyFirebaseMessagingService_MembersInjector implements MembersInjector<MyFirebaseMessagingService> {
  private final Provider<DataController> dataControllerProvider;

  private final Provider<ReactiveLocationProvider> locationProvider;

  private final Provider<NotificationManagerCompat> notificationManagerProvider;

  public MyFirebaseMessagingService_MembersInjector(
      Provider<DataController> dataControllerProvider,
      Provider<ReactiveLocationProvider> locationProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider) {  
    // These asserts reject null providers only when Java assertions are enabled; otherwise a null
    // is stored and fails later when get() is called on it.
    assert dataControllerProvider != null;
    this.dataControllerProvider = dataControllerProvider;  
    assert locationProvider != null;
    this.locationProvider = locationProvider;  
    assert notificationManagerProvider != null;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  public static MembersInjector<MyFirebaseMessagingService> create(
      Provider<DataController> dataControllerProvider,
      Provider<ReactiveLocationProvider> locationProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider) {  
    return new MyFirebaseMessagingService_MembersInjector(
        dataControllerProvider, locationProvider, notificationManagerProvider);
  }

  @Override
  public void injectMembers(MyFirebaseMessagingService instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again, so whether the service shares instances with other
    // objects depends on each binding's scope, such as @UserScope.
    instance.dataController = dataControllerProvider.get();
    instance.locationProvider = locationProvider.get();
    instance.notificationManager = notificationManagerProvider.get();
  }

  /**
   * Sets only dataController; the other two fields keep whatever value they already had.
   */
  public static void injectDataController(
      MyFirebaseMessagingService instance, Provider<DataController> dataControllerProvider) {
    instance.dataController = dataControllerProvider.get();
  }

  public static void injectLocationProvider(
      MyFirebaseMessagingService instance,
      Provider<ReactiveLocationProvider> locationProvider) {
    instance.locationProvider = locationProvider.get();
  }

  public static void injectNotificationManager(
      MyFirebaseMessagingService instance,
      Provider<NotificationManagerCompat> notificationManagerProvider) {
    instance.notificationManager = notificationManagerProvider.get();
  }
}
