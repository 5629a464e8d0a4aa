/*
 * Dagger members injector for UploadLokService. It holds one Provider per injected field, and
 * injectMembers gives each field a value pulled from its provider at that moment. Each static
 * inject method sets a single field. Direct assignment works because the target fields are
 * package-private and this class is in the same package.
 */
package com.melnedex.melnedex.utils;

import android.support.v4.app.NotificationManagerCompat;

import com.melnedex.melnedex.data.DataController;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

public final class UploadLokService_MembersInjector implements MembersInjector<UploadLokService> {
  private final Provider<DataController> dataControllerProvider;
  private final Provider<ReactiveLocationProvider> locationProvider;
  private final Provider<NotificationManagerCompat> notificationManagerProvider;

  public UploadLokService_MembersInjector(Provider<DataController> dataControllerProvider, Provider<ReactiveLocationProvider> locationProvider, Provider<NotificationManagerCompat> notificationManagerProvider) {  
    // These asserts check the providers only when Java assertions are enabled; otherwise a null
    // provider fails at its first get in injectMembers.
    assert dataControllerProvider != null;
    this.dataControllerProvider = dataControllerProvider;
    assert locationProvider != null;
    this.locationProvider = locationProvider;
    assert notificationManagerProvider != null;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  public static MembersInjector<UploadLokService> create(Provider<DataController> dataControllerProvider, Provider<ReactiveLocationProvider> locationProvider, Provider<NotificationManagerCompat> notificationManagerProvider) {  
    return new UploadLokService_MembersInjector(dataControllerProvider, locationProvider, notificationManagerProvider);
  }

  @Override
  public void injectMembers(UploadLokService instance) {  
    // A null instance is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call fetches from the providers again, so whether instances are shared between services
    // depends on what each provider returns.
    instance.dataController = dataControllerProvider.get();
    instance.locationProvider = locationProvider.get();
    instance.notificationManager = notificationManagerProvider.get();
  }

  public static void injectDataController(UploadLokService instance, Provider<DataController> dataControllerProvider) {  
    instance.dataController = dataControllerProvider.get();
  }

  public static void injectLocationProvider(UploadLokService instance, Provider<ReactiveLocationProvider> locationProvider) {  
    instance.locationProvider = locationProvider.get();
  }

  public static void injectNotificationManager(UploadLokService instance, Provider<NotificationManagerCompat> notificationManagerProvider) {  
    instance.notificationManager = notificationManagerProvider.get();
  }
}
