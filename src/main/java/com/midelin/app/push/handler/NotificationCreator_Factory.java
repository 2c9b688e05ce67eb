/*
 * Assembles a NotificationCreator from nine collaborators: the Android Context and
 * NotificationManager, an ExtendedBuilder, the image loader, push tracker, ringer manager,
 * scheduler provider, home intent factory and payload filter. create stores one provider for each.
 * get pulls one value from every provider and forwards them in a fixed order to newInstance, which
 * calls the NotificationCreator constructor. The fields, the constructor, create, get and
 * newInstance all share this argument order, and it must stay aligned with NotificationCreator's
 * constructor.
 */
package com.midelin.app.push.handler;

import android.app.NotificationManager;
import android.content.Context;

import com.midelin.app.home.intent.HomePushIntentFactory;
import com.midelin.app.push.tracker.PushTracker;
import com.midelin.core.scheduler.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationCreator_Factory implements Factory<NotificationCreator> {
  private final Provider<Context> contextProvider;

  private final Provider<ExtendedBuilder> extendedBuilderProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<NotificationImageLoader> imageLoaderProvider;

  private final Provider<PushTracker> pushTrackerProvider;

  private final Provider<NotificationRingerManager> ringerManagerProvider;

  /**
   * Despite its name this field is a Provider of SchedulerProvider; get calls it once to obtain
   * the SchedulerProvider instance itself.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<HomePushIntentFactory> homePushIntentFactoryProvider;

  private final Provider<NotificationPayloadFilter> notificationPayloadFilterProvider;

  public NotificationCreator_Factory(Provider<Context> contextProvider,
      Provider<ExtendedBuilder> extendedBuilderProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<NotificationImageLoader> imageLoaderProvider,
      Provider<PushTracker> pushTrackerProvider,
      Provider<NotificationRingerManager> ringerManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<HomePushIntentFactory> homePushIntentFactoryProvider,
      Provider<NotificationPayloadFilter> notificationPayloadFilterProvider) {
    this.contextProvider = contextProvider;
    this.extendedBuilderProvider = extendedBuilderProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.pushTrackerProvider = pushTrackerProvider;
    this.ringerManagerProvider = ringerManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.homePushIntentFactoryProvider = homePushIntentFactoryProvider;
    this.notificationPayloadFilterProvider = notificationPayloadFilterProvider;
  }

  @Override
  public NotificationCreator get() {
    // All nine providers are called in field order on each get. If any of them throws, for example
    // the image loader provider, creation stops before the constructor runs. No value is kept
    // between calls.
    return newInstance(contextProvider.get(), extendedBuilderProvider.get(), notificationManagerProvider.get(), imageLoaderProvider.get(), pushTrackerProvider.get(), ringerManagerProvider.get(), schedulerProvider.get(), homePushIntentFactoryProvider.get(), notificationPayloadFilterProvider.get());
  }

  public static NotificationCreator_Factory create(Provider<Context> contextProvider,
      Provider<ExtendedBuilder> extendedBuilderProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<NotificationImageLoader> imageLoaderProvider,
      Provider<PushTracker> pushTrackerProvider,
      Provider<NotificationRingerManager> ringerManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<HomePushIntentFactory> homePushIntentFactoryProvider,
      Provider<NotificationPayloadFilter> notificationPayloadFilterProvider) {
    return new NotificationCreator_Factory(contextProvider, extendedBuilderProvider, notificationManagerProvider, imageLoaderProvider, pushTrackerProvider, ringerManagerProvider, schedulerProvider, homePushIntentFactoryProvider, notificationPayloadFilterProvider);
  }

  /**
   * This parameter list fixes the order used by get and create. A new dependency has to take the
   * same position in the fields, the constructor, create, get and this method.
   */
  public static NotificationCreator newInstance(Context context, ExtendedBuilder extendedBuilder,
      NotificationManager notificationManager, NotificationImageLoader imageLoader,
      PushTracker pushTracker, NotificationRingerManager ringerManager,
      SchedulerProvider schedulerProvider, HomePushIntentFactory homePushIntentFactory,
      NotificationPayloadFilter notificationPayloadFilter) {
    return new NotificationCreator(context, extendedBuilder, notificationManager, imageLoader, pushTracker, ringerManager, schedulerProvider, homePushIntentFactory, notificationPayloadFilter);
  }
}
