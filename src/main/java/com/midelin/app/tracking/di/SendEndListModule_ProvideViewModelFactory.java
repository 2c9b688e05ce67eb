/*
 * Builds SendListEndEventViewModel by resolving a SendEndListEventUseCase and a SchedulerProvider
 * and passing both to SendEndListModule.provideViewModel. The use-case provider typically comes
 * from the sibling SendEndListModule factory. get resolves both dependencies before the module is
 * called, so a failure in either stops construction.
 */
package com.midelin.app.tracking.di;

import com.midelin.app.tracking.domain.SendEndListEventUseCase;
import com.midelin.app.tracking.presentation.SendListEndEventViewModel;
import com.midelin.core.scheduler.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SendEndListModule_ProvideViewModelFactory implements Factory<SendListEndEventViewModel> {
  private final SendEndListModule module;

  private final Provider<SendEndListEventUseCase> useCaseProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public SendEndListModule_ProvideViewModelFactory(SendEndListModule module,
      Provider<SendEndListEventUseCase> useCaseProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.useCaseProvider = useCaseProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public SendListEndEventViewModel get() {
    // The use case is resolved before the scheduler source, in argument order, on every call.
    return provideViewModel(module, useCaseProvider.get(), schedulerProvider.get());
  }

  public static SendEndListModule_ProvideViewModelFactory create(SendEndListModule module,
      Provider<SendEndListEventUseCase> useCaseProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new SendEndListModule_ProvideViewModelFactory(module, useCaseProvider, schedulerProvider);
  }

  public static SendListEndEventViewModel provideViewModel(SendEndListModule instance,
      SendEndListEventUseCase useCase, SchedulerProvider schedulerProvider) {
    // Arguments are passed straight through to the module. A null view model becomes a
    // NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideViewModel(useCase, schedulerProvider));
  }
}
