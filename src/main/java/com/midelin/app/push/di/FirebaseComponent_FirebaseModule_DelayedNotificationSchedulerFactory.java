/*
 * Dagger factory for the NotificationPresenter binding. It stores the module and five dependency
 * providers, and each get resolves all five, calls the module's delayedNotificationScheduler
 * method and rejects a null result. Nothing is cached, so every get yields whatever new object the
 * module method builds.
 */
package com.midelin.app.push.di;

import com.midelin.app.push.di.FirebaseComponent.FirebaseModule;
import com.midelin.app.push.handler.NotificationCreator;
import com.midelin.app.push.handler.PushActionHandler;
import com.midelin.app.push.service.NotificationPresenter;
import com.midelin.app.settings.notifications.NotificationsPreferences;
import com.midelin.app.shared.database.AppDatabase;
import com.midelin.core.scheduler.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class FirebaseComponent_FirebaseModule_DelayedNotificationSchedulerFactory implements Factory<NotificationPresenter> {
  private final FirebaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  private final Provider<NotificationCreator> notificationCreatorProvider;

  private final Provider<NotificationsPreferences> notificationsPreferencesProvider;

  private final Provider<Set<PushActionHandler>> actionHandlersProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Only stores references, and no provider is queried until get.
   */
  public FirebaseComponent_FirebaseModule_DelayedNotificationSchedulerFactory(
      FirebaseModule module, Provider<AppDatabase> databaseProvider,
      Provider<NotificationCreator> notificationCreatorProvider,
      Provider<NotificationsPreferences> notificationsPreferencesProvider,
      Provider<Set<PushActionHandler>> actionHandlersProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.notificationCreatorProvider = notificationCreatorProvider;
    this.notificationsPreferencesProvider = notificationsPreferencesProvider;
    this.actionHandlersProvider = actionHandlersProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Provider get calls run left to right in argument order: database, creator, preferences,
   * handler set, scheduler. An exception from any one stops the build before the module method is
   * reached.
   */
  @Override
  public NotificationPresenter get() {
    return delayedNotificationScheduler(module, databaseProvider.get(), notificationCreatorProvider.get(), notificationsPreferencesProvider.get(), actionHandlersProvider.get(), schedulerProvider.get());
  }

  /**
   * Static creator, equivalent to calling the constructor.
   */
  public static FirebaseComponent_FirebaseModule_DelayedNotificationSchedulerFactory create(
      FirebaseModule module, Provider<AppDatabase> databaseProvider,
      Provider<NotificationCreator> notificationCreatorProvider,
      Provider<NotificationsPreferences> notificationsPreferencesProvider,
      Provider<Set<PushActionHandler>> actionHandlersProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new FirebaseComponent_FirebaseModule_DelayedNotificationSchedulerFactory(module, databaseProvider, notificationCreatorProvider, notificationsPreferencesProvider, actionHandlersProvider, schedulerProvider);
  }

  public static NotificationPresenter delayedNotificationScheduler(FirebaseModule instance,
      AppDatabase database, NotificationCreator notificationCreator,
      NotificationsPreferences notificationsPreferences,
      Set<PushActionHandler> actionHandlers, SchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNullFromProvides(instance.delayedNotificationScheduler(database, notificationCreator, notificationsPreferences, actionHandlers, schedulerProvider));
  }
}
