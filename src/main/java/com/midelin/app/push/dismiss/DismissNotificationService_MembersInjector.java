/*
 * Fills the notification-manager and tracker fields of an existing DismissNotificationService from
 * two Dagger providers. The constructor or create keeps the providers. injectMembers reads each
 * provider once per call and passes the values to the two static setters. Those setters write the
 * fields directly, so the fields must stay visible to this package and non-final.
 */
package com.midelin.app.push.dismiss;

import android.app.NotificationManager;

import com.midelin.app.tracking.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DismissNotificationService_MembersInjector implements MembersInjector<DismissNotificationService> {
  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<Tracker> trackerProvider;

  public DismissNotificationService_MembersInjector(
      Provider<NotificationManager> notificationManagerProvider,
      Provider<Tracker> trackerProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<DismissNotificationService> create(
      Provider<NotificationManager> notificationManagerProvider,
      Provider<Tracker> trackerProvider) {
    return new DismissNotificationService_MembersInjector(
        notificationManagerProvider, trackerProvider);
  }

  @Override
  public void injectMembers(DismissNotificationService instance) {
    // The notification manager is set before the tracker. Injecting the same instance twice calls
    // both providers again and replaces both fields with whatever they return then.
    injectNotificationManager(instance, notificationManagerProvider.get());
    injectTracker(instance, trackerProvider.get());
  }

  /**
   * Static, so it needs no injector instance; it does no null check and stores whatever value it
   * is given.
   */
  public static void injectNotificationManager(
      DismissNotificationService instance, NotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }

  public static void injectTracker(DismissNotificationService instance, Tracker tracker) {
    instance.tracker = tracker;
  }
}
