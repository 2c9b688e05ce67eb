/*
 * Builds a RateDialogState from a RateDialogStorage, a LaunchCounter and a TimeProvider, each
 * taken from its own provider. get() resolves them and forwards to the static
 * provideRateDialogState, which calls AppModule.provideRateDialogState and rejects a null result.
 * Beyond that null check, this class only wires the three values through to the module.
 */
package com.midelin.app;

import com.midelin.app.rate.RateDialogState;
import com.midelin.app.rate.RateDialogStorage;
import com.midelin.app.shared.LaunchCounter;
import com.midelin.app.shared.TimeProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideRateDialogStateFactory implements Factory<RateDialogState> {
  private final AppModule module;

  private final Provider<RateDialogStorage> rateDialogStorageProvider;

  private final Provider<LaunchCounter> launchCounterProvider;

  private final Provider<TimeProvider> timeProvider;

  public AppModule_ProvideRateDialogStateFactory(AppModule module,
      Provider<RateDialogStorage> rateDialogStorageProvider,
      Provider<LaunchCounter> launchCounterProvider,
      Provider<TimeProvider> timeProvider) {
    this.module = module;
    this.rateDialogStorageProvider = rateDialogStorageProvider;
    this.launchCounterProvider = launchCounterProvider;
    this.timeProvider = timeProvider;
  }

  @Override
  public RateDialogState get() {
    // Providers are queried in argument order, storage first and time last, on every call; no
    // instance is cached by this factory.
    return provideRateDialogState(module, rateDialogStorageProvider.get(), launchCounterProvider.get(), timeProvider.get());
  }

  public static AppModule_ProvideRateDialogStateFactory create(AppModule module,
      Provider<RateDialogStorage> rateDialogStorageProvider,
      Provider<LaunchCounter> launchCounterProvider, Provider<TimeProvider> timeProvider) {
    return new AppModule_ProvideRateDialogStateFactory(module, rateDialogStorageProvider, launchCounterProvider, timeProvider);
  }

  public static RateDialogState provideRateDialogState(AppModule instance,
      RateDialogStorage rateDialogStorage, LaunchCounter launchCounter, TimeProvider timeProvider) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so
    // callers never receive a null state.
    return Preconditions.checkNotNullFromProvides(instance.provideRateDialogState(rateDialogStorage, launchCounter, timeProvider));
  }
}
