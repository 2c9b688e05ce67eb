/*
 * Supplies the LocalNotificationItemLoader binding by passing an AppDatabase, a NotificationMerger
 * and a LocalNotificationRangeProvider to the module's localNotificationItemLoader method. The
 * providers are kept from construction and read only inside get, once each per call, in parameter
 * order. The module's return value passes through checkNotNullFromProvides, so a null result
 * becomes a NullPointerException and never a null loader.
 */
package com.midelin.app.discussion.notification.di;

import com.midelin.app.discussion.notification.domain.LocalNotificationItemLoader;
import com.midelin.app.discussion.notification.domain.LocalNotificationRangeProvider;
import com.midelin.app.discussion.notification.domain.NotificationMerger;
import com.midelin.app.shared.database.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DiscussionNotificationFragmentComponent_DiscussionNotificationFragmentModule_LocalNotificationItemLoaderFactory implements Factory<LocalNotificationItemLoader> {
  private final DiscussionNotificationFragmentComponent.DiscussionNotificationFragmentModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<NotificationMerger> mergerProvider;

  /**
   * The field name matches the dependency type, not the Provider naming used for the other two
   * fields; it still holds a provider.
   */
  private final Provider<LocalNotificationRangeProvider> localNotificationRangeProvider;

  public DiscussionNotificationFragmentComponent_DiscussionNotificationFragmentModule_LocalNotificationItemLoaderFactory(
      DiscussionNotificationFragmentComponent.DiscussionNotificationFragmentModule module,
      Provider<AppDatabase> appDatabaseProvider, Provider<NotificationMerger> mergerProvider,
      Provider<LocalNotificationRangeProvider> localNotificationRangeProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
    this.mergerProvider = mergerProvider;
    this.localNotificationRangeProvider = localNotificationRangeProvider;
  }

  @Override
  public LocalNotificationItemLoader get() {
    // Database first, then merger, then range provider. If one provider throws, the later ones are
    // not queried for this call.
    return localNotificationItemLoader(module, appDatabaseProvider.get(), mergerProvider.get(), localNotificationRangeProvider.get());
  }

  public static DiscussionNotificationFragmentComponent_DiscussionNotificationFragmentModule_LocalNotificationItemLoaderFactory create(
      DiscussionNotificationFragmentComponent.DiscussionNotificationFragmentModule module,
      Provider<AppDatabase> appDatabaseProvider, Provider<NotificationMerger> mergerProvider,
      Provider<LocalNotificationRangeProvider> localNotificationRangeProvider) {
    return new DiscussionNotificationFragmentComponent_DiscussionNotificationFragmentModule_LocalNotificationItemLoaderFactory(module, appDatabaseProvider, mergerProvider, localNotificationRangeProvider);
  }

  public static LocalNotificationItemLoader localNotificationItemLoader(
      DiscussionNotificationFragmentComponent.DiscussionNotificationFragmentModule instance,
      AppDatabase appDatabase, NotificationMerger merger,
      LocalNotificationRangeProvider localNotificationRangeProvider) {
    // The module method receives values, not providers, so each value is fixed for the loader it
    // builds.
    return Preconditions.checkNotNullFromProvides(instance.localNotificationItemLoader(appDatabase, merger, localNotificationRangeProvider));
  }
}
