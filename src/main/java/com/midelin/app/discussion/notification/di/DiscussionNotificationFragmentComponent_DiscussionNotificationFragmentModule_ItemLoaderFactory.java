/*
 * Supplies the ItemLoader binding through the module's itemLoader method, which is fed by the user
 * session manager, the notification mapper and a LocalNotificationItemLoader. The local item
 * loader comes through its own provider, so building an ItemLoader also runs whatever that
 * provider does. The providers are stored unread until get, which queries each one once per call
 * and rejects a null module result.
 */
package com.midelin.app.discussion.notification.di;

import com.midelin.app.discussion.notification.domain.LocalNotificationItemLoader;
import com.midelin.app.discussion.notification.domain.NotificationMapper;
import com.midelin.app.login.di.UserSessionManager;
import com.midelin.app.shared.loader.ItemLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DiscussionNotificationFragmentComponent_DiscussionNotificationFragmentModule_ItemLoaderFactory implements Factory<ItemLoader> {
  private final DiscussionNotificationFragmentComponent.DiscussionNotificationFragmentModule module;

  private final Provider<UserSessionManager> userSessionManagerProvider;

  private final Provider<NotificationMapper> mapperProvider;

  /**
   * Provider of the local loader passed into the module as the third argument.
   */
  private final Provider<LocalNotificationItemLoader> localNotificationItemLoaderProvider;

  public DiscussionNotificationFragmentComponent_DiscussionNotificationFragmentModule_ItemLoaderFactory(
      DiscussionNotificationFragmentComponent.DiscussionNotificationFragmentModule module,
      Provider<UserSessionManager> userSessionManagerProvider,
      Provider<NotificationMapper> mapperProvider,
      Provider<LocalNotificationItemLoader> localNotificationItemLoaderProvider) {
    this.module = module;
    this.userSessionManagerProvider = userSessionManagerProvider;
    this.mapperProvider = mapperProvider;
    this.localNotificationItemLoaderProvider = localNotificationItemLoaderProvider;
  }

  @Override
  public ItemLoader get() {
    // Lookups happen in order: session manager, mapper, local loader. A failure in an earlier
    // provider stops the later ones from being asked.
    return itemLoader(module, userSessionManagerProvider.get(), mapperProvider.get(), localNotificationItemLoaderProvider.get());
  }

  public static DiscussionNotificationFragmentComponent_DiscussionNotificationFragmentModule_ItemLoaderFactory create(
      DiscussionNotificationFragmentComponent.DiscussionNotificationFragmentModule module,
      Provider<UserSessionManager> userSessionManagerProvider,
      Provider<NotificationMapper> mapperProvider,
      Provider<LocalNotificationItemLoader> localNotificationItemLoaderProvider) {
    return new DiscussionNotificationFragmentComponent_DiscussionNotificationFragmentModule_ItemLoaderFactory(module, userSessionManagerProvider, mapperProvider, localNotificationItemLoaderProvider);
  }

  public static ItemLoader itemLoader(
      DiscussionNotificationFragmentComponent.DiscussionNotificationFragmentModule instance,
      UserSessionManager userSessionManager, NotificationMapper mapper,
      LocalNotificationItemLoader localNotificationItemLoader) {
    // The static form allows an ItemLoader to be built from values that are already resolved. A
    // null module result throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.itemLoader(userSessionManager, mapper, localNotificationItemLoader));
  }
}
