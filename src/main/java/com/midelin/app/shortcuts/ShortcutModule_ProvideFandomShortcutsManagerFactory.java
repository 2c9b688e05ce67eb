/*
 * Exposes ShortcutModule's FandomShortcutsManager binding to Dagger. get() resolves an
 * AndroidJobScheduler, a UserSessionManager and a SchedulerProvider, passes them to the module's
 * provideFandomShortcutsManager, then rejects a null result. Construction only stores the module
 * and the three providers, and nothing is resolved until get().
 */
package com.midelin.app.shortcuts;

import com.midelin.app.login.di.UserSessionManager;
import com.midelin.core.scheduler.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShortcutModule_ProvideFandomShortcutsManagerFactory implements Factory<FandomShortcutsManager> {
  /**
   * The same module instance is used on every call, so any state the module holds is shared by all
   * managers this factory produces.
   */
  private final ShortcutModule module;

  private final Provider<AndroidJobScheduler> androidJobSchedulerProvider;

  private final Provider<UserSessionManager> userSessionManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public ShortcutModule_ProvideFandomShortcutsManagerFactory(ShortcutModule module,
      Provider<AndroidJobScheduler> androidJobSchedulerProvider,
      Provider<UserSessionManager> userSessionManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.androidJobSchedulerProvider = androidJobSchedulerProvider;
    this.userSessionManagerProvider = userSessionManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public FandomShortcutsManager get() {
    return provideFandomShortcutsManager(module, androidJobSchedulerProvider.get(), userSessionManagerProvider.get(), schedulerProvider.get());
  }

  public static ShortcutModule_ProvideFandomShortcutsManagerFactory create(ShortcutModule module,
      Provider<AndroidJobScheduler> androidJobSchedulerProvider,
      Provider<UserSessionManager> userSessionManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new ShortcutModule_ProvideFandomShortcutsManagerFactory(module, androidJobSchedulerProvider, userSessionManagerProvider, schedulerProvider);
  }

  public static FandomShortcutsManager provideFandomShortcutsManager(ShortcutModule instance,
      AndroidJobScheduler androidJobScheduler, UserSessionManager userSessionManager,
      SchedulerProvider schedulerProvider) {
    // A null from the module method raises a NullPointerException here. Each get() calls the
    // module method again, so this factory by itself does not keep a single manager.
    return Preconditions.checkNotNullFromProvides(instance.provideFandomShortcutsManager(androidJobScheduler, userSessionManager, schedulerProvider));
  }
}
