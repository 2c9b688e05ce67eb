/*
 * Supplies a MarkAsReadUseCase by calling the module's markAllAsReadUseCase method with four
 * resolved dependencies: user session manager, scheduler provider, connection manager and
 * AppDatabase. The five constructor arguments, including the module, are only stored. All work
 * happens in get, which queries each provider once per call in parameter order. The module's
 * result is then checked so that a null return throws instead of being bound. The static helper
 * follows the same path for callers that already hold the values.
 */
package com.midelin.app.discussion.notification.di;

import com.midelin.app.discussion.notification.domain.usecase.MarkAsReadUseCase;
import com.midelin.app.login.di.UserSessionManager;
import com.midelin.app.shared.ConnectionManager;
import com.midelin.app.shared.database.AppDatabase;
import com.midelin.core.scheduler.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The module method here is markAllAsReadUseCase, while the bound type is MarkAsReadUseCase. Any
 * request for MarkAsReadUseCase from this module resolves through this class.
 */
public final class DiscussionNotificationFragmentComponent_DiscussionNotificationFragmentModule_MarkAllAsReadUseCaseFactory implements Factory<MarkAsReadUseCase> {
  private final DiscussionNotificationFragmentComponent.DiscussionNotificationFragmentModule module;

  private final Provider<UserSessionManager> userSessionManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<ConnectionManager> connectionManagerProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  public DiscussionNotificationFragmentComponent_DiscussionNotificationFragmentModule_MarkAllAsReadUseCaseFactory(
      DiscussionNotificationFragmentComponent.DiscussionNotificationFragmentModule module,
      Provider<UserSessionManager> userSessionManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.userSessionManagerProvider = userSessionManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.connectionManagerProvider = connectionManagerProvider;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public MarkAsReadUseCase get() {
    // Order of lookups: session manager, scheduler provider, connection manager, database. This
    // matches the module method's parameters exactly.
    return markAllAsReadUseCase(module, userSessionManagerProvider.get(), schedulerProvider.get(), connectionManagerProvider.get(), appDatabaseProvider.get());
  }

  public static DiscussionNotificationFragmentComponent_DiscussionNotificationFragmentModule_MarkAllAsReadUseCaseFactory create(
      DiscussionNotificationFragmentComponent.DiscussionNotificationFragmentModule module,
      Provider<UserSessionManager> userSessionManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    return new DiscussionNotificationFragmentComponent_DiscussionNotificationFragmentModule_MarkAllAsReadUseCaseFactory(module, userSessionManagerProvider, schedulerProvider, connectionManagerProvider, appDatabaseProvider);
  }

  public static MarkAsReadUseCase markAllAsReadUseCase(
      DiscussionNotificationFragmentComponent.DiscussionNotificationFragmentModule instance,
      UserSessionManager userSessionManager, SchedulerProvider schedulerProvider,
      ConnectionManager connectionManager, AppDatabase appDatabase) {
    // checkNotNullFromProvides returns the value unchanged when it is non-null. Otherwise it
    // throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.markAllAsReadUseCase(userSessionManager, schedulerProvider, connectionManager, appDatabase));
  }
}
