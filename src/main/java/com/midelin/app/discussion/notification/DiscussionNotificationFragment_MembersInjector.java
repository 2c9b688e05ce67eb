/*
 * Fills the four injected fields of a DiscussionNotificationFragment. The constructor only stores
 * the four providers. injectMembers asks each provider for a value and hands it to the matching
 * static setter, which assigns the fragment field directly. The static setters are public, so a
 * single field can be set without an injector instance.
 */
package com.midelin.app.discussion.notification;

import com.midelin.app.home.intent.HomePushIntentFactory;
import com.cydanix.commons.recycler.adapter.Adapter;
import com.cydanix.discussions.notification.DiscussionNotificationCounterHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscussionNotificationFragment_MembersInjector
    implements MembersInjector<DiscussionNotificationFragment> {
  private final Provider<DiscussionNotificationPresenter> presenterProvider;

  private final Provider<Adapter> adapterProvider;

  private final Provider<DiscussionNotificationCounterHandler> notificationCounterHandlerProvider;

  private final Provider<HomePushIntentFactory> homePushIntentFactoryProvider;

  public DiscussionNotificationFragment_MembersInjector(
      Provider<DiscussionNotificationPresenter> presenterProvider,
      Provider<Adapter> adapterProvider,
      Provider<DiscussionNotificationCounterHandler> notificationCounterHandlerProvider,
      Provider<HomePushIntentFactory> homePushIntentFactoryProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
    this.notificationCounterHandlerProvider = notificationCounterHandlerProvider;
    this.homePushIntentFactoryProvider = homePushIntentFactoryProvider;
  }

  /**
   * Same as the constructor. The providers are stored without being called, so no dependency is
   * resolved until injectMembers runs.
   */
  public static MembersInjector<DiscussionNotificationFragment> create(
      Provider<DiscussionNotificationPresenter> presenterProvider,
      Provider<Adapter> adapterProvider,
      Provider<DiscussionNotificationCounterHandler> notificationCounterHandlerProvider,
      Provider<HomePushIntentFactory> homePushIntentFactoryProvider) {
    return new DiscussionNotificationFragment_MembersInjector(
        presenterProvider,
        adapterProvider,
        notificationCounterHandlerProvider,
        homePushIntentFactoryProvider);
  }

  @Override
  public void injectMembers(DiscussionNotificationFragment instance) {
    // Fields are set in this order: presenter, adapter, counter handler, then intent factory. Each
    // provider is queried once per injected fragment, so injecting twice asks every provider
    // twice.
    injectPresenter(instance, presenterProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectNotificationCounterHandler(instance, notificationCounterHandlerProvider.get());
    injectHomePushIntentFactory(instance, homePushIntentFactoryProvider.get());
  }

  public static void injectPresenter(DiscussionNotificationFragment instance,
      DiscussionNotificationPresenter presenter) {
    // Assigns the field with no null check, so the field must be reachable from this package.
    instance.presenter = presenter;
  }

  public static void injectAdapter(DiscussionNotificationFragment instance, Adapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectNotificationCounterHandler(DiscussionNotificationFragment instance,
      DiscussionNotificationCounterHandler notificationCounterHandler) {
    instance.notificationCounterHandler = notificationCounterHandler;
  }

  public static void injectHomePushIntentFactory(DiscussionNotificationFragment instance,
      HomePushIntentFactory homePushIntentFactory) {
    instance.homePushIntentFactory = homePushIntentFactory;
  }
}
