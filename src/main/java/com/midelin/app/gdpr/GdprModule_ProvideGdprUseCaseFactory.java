/*
 * Dagger factory that produces AskAboutGdprUseCase through GdprModule from a
 * PrivacySettingsProvider, a GdprManager and a SchedulerProvider. get() resolves the three
 * providers in that order, and the static provideGdprUseCase() calls the module and null-checks
 * its result. The module reference is kept for the factory's lifetime, while the three
 * dependencies are fetched again on every call.
 */
package com.midelin.app.gdpr;

import com.midelin.app.login.api.PrivacySettingsProvider;
import com.midelin.core.scheduler.SchedulerProvider;
import com.midelin.gdpr.GdprManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GdprModule_ProvideGdprUseCaseFactory implements Factory<AskAboutGdprUseCase> {
  private final GdprModule module;

  private final Provider<PrivacySettingsProvider> privacySettingsProvider;

  private final Provider<GdprManager> gdprManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public GdprModule_ProvideGdprUseCaseFactory(GdprModule module,
      Provider<PrivacySettingsProvider> privacySettingsProvider,
      Provider<GdprManager> gdprManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.privacySettingsProvider = privacySettingsProvider;
    this.gdprManagerProvider = gdprManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public AskAboutGdprUseCase get() {
    return provideGdprUseCase(module, privacySettingsProvider.get(), gdprManagerProvider.get(), schedulerProvider.get());
  }

  public static GdprModule_ProvideGdprUseCaseFactory create(GdprModule module,
      Provider<PrivacySettingsProvider> privacySettingsProvider,
      Provider<GdprManager> gdprManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new GdprModule_ProvideGdprUseCaseFactory(module, privacySettingsProvider, gdprManagerProvider, schedulerProvider);
  }

  /**
   * Static entry point for callers with resolved values. The argument order must follow the module
   * method: privacy settings, then manager, then scheduler.
   */
  public static AskAboutGdprUseCase provideGdprUseCase(GdprModule instance,
      PrivacySettingsProvider privacySettingsProvider, GdprManager gdprManager,
      SchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideGdprUseCase(privacySettingsProvider, gdprManager, schedulerProvider));
  }
}
