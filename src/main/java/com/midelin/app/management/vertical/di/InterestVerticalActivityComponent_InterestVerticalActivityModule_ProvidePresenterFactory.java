/*
 * Supplies the InterestVerticalPresenter for the interest vertical screen: get() pulls a
 * SelectionStateRepository, a LoadLocalInterestsUseCase and a SchedulerProvider from their
 * providers and passes them to the module's providePresenter method. The static providePresenter
 * path takes already-built values and makes the same module call, so both paths yield a presenter
 * built the same way.
 */
package com.midelin.app.management.vertical.di;

import com.midelin.app.management.domain.LoadLocalInterestsUseCase;
import com.midelin.app.management.domain.SelectionStateRepository;
import com.midelin.core.scheduler.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InterestVerticalActivityComponent_InterestVerticalActivityModule_ProvidePresenterFactory implements Factory<InterestVerticalPresenter> {
  /**
   * Module whose providePresenter method does the actual construction; this class only collects
   * the three arguments for it.
   */
  private final InterestVerticalActivityComponent.InterestVerticalActivityModule module;

  private final Provider<SelectionStateRepository> selectionStateRepositoryProvider;

  private final Provider<LoadLocalInterestsUseCase> useCaseProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public InterestVerticalActivityComponent_InterestVerticalActivityModule_ProvidePresenterFactory(
      InterestVerticalActivityComponent.InterestVerticalActivityModule module,
      Provider<SelectionStateRepository> selectionStateRepositoryProvider,
      Provider<LoadLocalInterestsUseCase> useCaseProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.selectionStateRepositoryProvider = selectionStateRepositoryProvider;
    this.useCaseProvider = useCaseProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public InterestVerticalPresenter get() {
    // Each get() fetches fresh values from all three providers, so an unscoped repository or
    // use-case binding can mean new objects behind every presenter built here.
    return providePresenter(module, selectionStateRepositoryProvider.get(), useCaseProvider.get(), schedulerProvider.get());
  }

  /**
   * Static entry point that only wires the providers in; none of them is invoked until get() runs.
   */
  public static InterestVerticalActivityComponent_InterestVerticalActivityModule_ProvidePresenterFactory create(
      InterestVerticalActivityComponent.InterestVerticalActivityModule module,
      Provider<SelectionStateRepository> selectionStateRepositoryProvider,
      Provider<LoadLocalInterestsUseCase> useCaseProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new InterestVerticalActivityComponent_InterestVerticalActivityModule_ProvidePresenterFactory(module, selectionStateRepositoryProvider, useCaseProvider, schedulerProvider);
  }

  public static InterestVerticalPresenter providePresenter(
      InterestVerticalActivityComponent.InterestVerticalActivityModule instance,
      SelectionStateRepository selectionStateRepository,
      LoadLocalInterestsUseCase useCase,
      SchedulerProvider schedulerProvider) {
    // Throws a NullPointerException if the module returns null, so callers never receive a null
    // presenter.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(selectionStateRepository, useCase, schedulerProvider));
  }
}
