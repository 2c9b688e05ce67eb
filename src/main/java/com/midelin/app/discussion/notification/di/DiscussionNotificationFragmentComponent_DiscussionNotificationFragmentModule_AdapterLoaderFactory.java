/*
 * Supplies the NotificationAdapterLoader binding. get resolves an item loader, a scheduler
 * provider and a connection manager, then passes them to the module's adapterLoader method. The
 * constructor and create only store providers, so nothing is looked up before get is called. Every
 * get call repeats the lookups and the module call. Whether that yields a fresh loader depends on
 * the module and on how the providers are scoped.
 */
package com.midelin.app.discussion.notification.di;

import com.midelin.app.discussion.notification.domain.NotificationAdapterLoader;
import com.midelin.app.shared.ConnectionManager;
import com.midelin.app.shared.loader.ItemLoader;
import com.midelin.core.scheduler.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DiscussionNotificationFragmentComponent_DiscussionNotificationFragmentModule_AdapterLoaderFactory implements Factory<NotificationAdapterLoader> {
  /**
   * Module whose adapterLoader method builds the loader from the three resolved values.
   */
  private final DiscussionNotificationFragmentComponent.DiscussionNotificationFragmentModule module;

  private final Provider<ItemLoader> itemLoaderDiscussionProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<ConnectionManager> connectionManagerProvider;

  public DiscussionNotificationFragmentComponent_DiscussionNotificationFragmentModule_AdapterLoaderFactory(
      DiscussionNotificationFragmentComponent.DiscussionNotificationFragmentModule module,
      Provider<ItemLoader> itemLoaderDiscussionProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ConnectionManager> connectionManagerProvider) {
    this.module = module;
    this.itemLoaderDiscussionProvider = itemLoaderDiscussionProvider;
    this.schedulerProvider = schedulerProvider;
    this.connectionManagerProvider = connectionManagerProvider;
  }

  @Override
  public NotificationAdapterLoader get() {
    // Values are resolved in the module method's parameter order: item loader, scheduler provider,
    // connection manager.
    return adapterLoader(module, itemLoaderDiscussionProvider.get(), schedulerProvider.get(), connectionManagerProvider.get());
  }

  public static DiscussionNotificationFragmentComponent_DiscussionNotificationFragmentModule_AdapterLoaderFactory create(
      DiscussionNotificationFragmentComponent.DiscussionNotificationFragmentModule module,
      Provider<ItemLoader> itemLoaderDiscussionProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ConnectionManager> connectionManagerProvider) {
    return new DiscussionNotificationFragmentComponent_DiscussionNotificationFragmentModule_AdapterLoaderFactory(module, itemLoaderDiscussionProvider, schedulerProvider, connectionManagerProvider);
  }

  public static NotificationAdapterLoader adapterLoader(
      DiscussionNotificationFragmentComponent.DiscussionNotificationFragmentModule instance,
      ItemLoader itemLoaderDiscussion, SchedulerProvider schedulerProvider,
      ConnectionManager connectionManager) {
    // If the module method returns null, a NullPointerException is thrown here instead of a null
    // binding reaching consumers.
    return Preconditions.checkNotNullFromProvides(instance.adapterLoader(itemLoaderDiscussion, schedulerProvider, connectionManager));
  }
}
