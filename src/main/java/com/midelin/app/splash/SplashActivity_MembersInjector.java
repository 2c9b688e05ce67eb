/*
 * Fills the three injected fields of an existing SplashActivity: a LoginStateManager, a
 * SchedulerProvider and an UpdateHelper. injectMembers resolves each provider once and assigns
 * each value through a static setter, and each setter can also be called on its own with a ready
 * value.
 */
package com.midelin.app.splash;

import com.midelin.app.login.manager.LoginStateManager;
import com.midelin.app.update.UpdateHelper;
import com.midelin.core.scheduler.SchedulerProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<LoginStateManager> loginStateManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<UpdateHelper> updateHelperProvider;

  public SplashActivity_MembersInjector(Provider<LoginStateManager> loginStateManagerProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<UpdateHelper> updateHelperProvider) {
    this.loginStateManagerProvider = loginStateManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.updateHelperProvider = updateHelperProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<LoginStateManager> loginStateManagerProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<UpdateHelper> updateHelperProvider) {
    return new SplashActivity_MembersInjector(loginStateManagerProvider, schedulerProvider, updateHelperProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    injectLoginStateManager(instance, loginStateManagerProvider.get());
    injectSchedulerProvider(instance, schedulerProvider.get());
    injectUpdateHelper(instance, updateHelperProvider.get());
  }

  public static void injectLoginStateManager(SplashActivity instance,
      LoginStateManager loginStateManager) {
    instance.loginStateManager = loginStateManager;
  }

  public static void injectSchedulerProvider(SplashActivity instance,
      SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }

  /**
   * Like the other setters, this writes the field directly, so the field must not be private for
   * this class in the same package to reach it.
   */
  public static void injectUpdateHelper(SplashActivity instance, UpdateHelper updateHelper) {
    instance.updateHelper = updateHelper;
  }
}
