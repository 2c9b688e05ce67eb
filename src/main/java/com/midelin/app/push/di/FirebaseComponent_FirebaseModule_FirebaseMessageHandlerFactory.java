/*
 * Dagger factory for the FirebaseMessageHandler binding. It keeps the FirebaseModule plus seven
 * dependency providers. Each get resolves them all, hands them to the module's
 * firebaseMessageHandler method and checks that the result is not null. No instance is kept, so
 * repeated get calls build separate handlers, each with whatever its providers return at that
 * time, including the handler set.
 */
package com.midelin.app.push.di;

import com.midelin.app.logger.ErrorLogger;
import com.midelin.app.push.di.FirebaseComponent.FirebaseModule;
import com.midelin.app.push.domain.NotificationStore;
import com.midelin.app.push.handler.FirebaseMessageHandler;
import com.midelin.app.push.handler.NotificationCreator;
import com.midelin.app.push.handler.NotificationPayloadFilter;
import com.midelin.app.push.handler.PushActionHandler;
import com.midelin.app.push.handler.UserStatusProvider;
import com.midelin.core.scheduler.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class FirebaseComponent_FirebaseModule_FirebaseMessageHandlerFactory implements Factory<FirebaseMessageHandler> {
  private final FirebaseModule module;

  private final Provider<UserStatusProvider> userStatusProvider;

  private final Provider<NotificationCreator> notificationCreatorProvider;

  /**
   * Supplies the whole multibound handler set as one value, not the individual handlers.
   */
  private final Provider<Set<PushActionHandler>> actionHandlersProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<ErrorLogger> errorLoggerProvider;

  private final Provider<NotificationStore> notificationStoreProvider;

  private final Provider<NotificationPayloadFilter> notificationPayloadFilterProvider;

  /**
   * The constructor only stores references. No provider is queried here, so building the factory
   * builds none of its dependencies.
   */
  public FirebaseComponent_FirebaseModule_FirebaseMessageHandlerFactory(FirebaseModule module,
      Provider<UserStatusProvider> userStatusProvider,
      Provider<NotificationCreator> notificationCreatorProvider,
      Provider<Set<PushActionHandler>> actionHandlersProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<ErrorLogger> errorLoggerProvider,
      Provider<NotificationStore> notificationStoreProvider,
      Provider<NotificationPayloadFilter> notificationPayloadFilterProvider) {
    this.module = module;
    this.userStatusProvider = userStatusProvider;
    this.notificationCreatorProvider = notificationCreatorProvider;
    this.actionHandlersProvider = actionHandlersProvider;
    this.schedulerProvider = schedulerProvider;
    this.errorLoggerProvider = errorLoggerProvider;
    this.notificationStoreProvider = notificationStoreProvider;
    this.notificationPayloadFilterProvider = notificationPayloadFilterProvider;
  }

  /**
   * Providers are queried left to right in the module method's parameter order. If one throws, the
   * later ones are never queried and no handler is built.
   */
  @Override
  public FirebaseMessageHandler get() {
    return firebaseMessageHandler(module, userStatusProvider.get(), notificationCreatorProvider.get(), actionHandlersProvider.get(), schedulerProvider.get(), errorLoggerProvider.get(), notificationStoreProvider.get(), notificationPayloadFilterProvider.get());
  }

  /**
   * Static creator, equivalent to the constructor, taking the same eight arguments in the same
   * order.
   */
  public static FirebaseComponent_FirebaseModule_FirebaseMessageHandlerFactory create(
      FirebaseModule module, Provider<UserStatusProvider> userStatusProvider,
      Provider<NotificationCreator> notificationCreatorProvider,
      Provider<Set<PushActionHandler>> actionHandlersProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<ErrorLogger> errorLoggerProvider,
      Provider<NotificationStore> notificationStoreProvider,
      Provider<NotificationPayloadFilter> notificationPayloadFilterProvider) {
    return new FirebaseComponent_FirebaseModule_FirebaseMessageHandlerFactory(module, userStatusProvider, notificationCreatorProvider, actionHandlersProvider, schedulerProvider, errorLoggerProvider, notificationStoreProvider, notificationPayloadFilterProvider);
  }

  /**
   * Passes the resolved values to the module in unchanged order. checkNotNullFromProvides throws
   * NullPointerException if the module returns null, so callers of get never receive a null
   * handler. The method can also be called directly when the dependencies are already in hand.
   */
  public static FirebaseMessageHandler firebaseMessageHandler(FirebaseModule instance,
      UserStatusProvider userStatusProvider, NotificationCreator notificationCreator,
      Set<PushActionHandler> actionHandlers, SchedulerProvider schedulerProvider,
      ErrorLogger errorLogger, NotificationStore notificationStore,
      NotificationPayloadFilter notificationPayloadFilter) {
    return Preconditions.checkNotNullFromProvides(instance.firebaseMessageHandler(userStatusProvider, notificationCreator, actionHandlers, schedulerProvider, errorLogger, notificationStore, notificationPayloadFilter));
  }
}
