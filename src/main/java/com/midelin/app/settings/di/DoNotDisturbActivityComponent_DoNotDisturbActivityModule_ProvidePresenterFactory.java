/*
 * Builds a DoNotDisturbPresenter for Dagger by pulling a Tracker, NotificationsPreferences and
 * NotificationJobScheduler from their providers and handing them to the module's providePresenter
 * method. The instance get resolves the three dependencies on each call, while the static
 * providePresenter serves callers that already hold the values; both paths end in the same null
 * check.
 */
package com.midelin.app.settings.di;

import com.midelin.app.push.service.NotificationJobScheduler;
import com.midelin.app.settings.notifications.DoNotDisturbPresenter;
import com.midelin.app.settings.notifications.NotificationsPreferences;
import com.midelin.app.tracking.Tracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds no presenter itself, so every get builds a new one unless whatever wraps this factory
 * caches it.
 */
public final class DoNotDisturbActivityComponent_DoNotDisturbActivityModule_ProvidePresenterFactory implements Factory<DoNotDisturbPresenter> {
  private final DoNotDisturbActivityComponent.DoNotDisturbActivityModule module;

  private final Provider<Tracker> trackerProvider;

  private final Provider<NotificationsPreferences> notificationsPreferencesProvider;

  private final Provider<NotificationJobScheduler> notificationJobSchedulerProvider;

  public DoNotDisturbActivityComponent_DoNotDisturbActivityModule_ProvidePresenterFactory(
      DoNotDisturbActivityComponent.DoNotDisturbActivityModule module,
      Provider<Tracker> trackerProvider,
      Provider<NotificationsPreferences> notificationsPreferencesProvider,
      Provider<NotificationJobScheduler> notificationJobSchedulerProvider) {
    this.module = module;
    this.trackerProvider = trackerProvider;
    this.notificationsPreferencesProvider = notificationsPreferencesProvider;
    this.notificationJobSchedulerProvider = notificationJobSchedulerProvider;
  }

  @Override
  public DoNotDisturbPresenter get() {
    // Each call asks every provider again, so whether the presenter's dependencies are shared or
    // fresh depends on how those providers are scoped.
    return providePresenter(module, trackerProvider.get(), notificationsPreferencesProvider.get(), notificationJobSchedulerProvider.get());
  }

  /**
   * Equivalent to the constructor and keeps no cache, so each call yields a separate factory.
   */
  public static DoNotDisturbActivityComponent_DoNotDisturbActivityModule_ProvidePresenterFactory create(
      DoNotDisturbActivityComponent.DoNotDisturbActivityModule module,
      Provider<Tracker> trackerProvider,
      Provider<NotificationsPreferences> notificationsPreferencesProvider,
      Provider<NotificationJobScheduler> notificationJobSchedulerProvider) {
    return new DoNotDisturbActivityComponent_DoNotDisturbActivityModule_ProvidePresenterFactory(module, trackerProvider, notificationsPreferencesProvider, notificationJobSchedulerProvider);
  }

  public static DoNotDisturbPresenter providePresenter(
      DoNotDisturbActivityComponent.DoNotDisturbActivityModule instance, Tracker tracker,
      NotificationsPreferences notificationsPreferences,
      NotificationJobScheduler notificationJobScheduler) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so a missing presenter fails here instead of at its first use.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(tracker, notificationsPreferences, notificationJobScheduler));
  }
}
