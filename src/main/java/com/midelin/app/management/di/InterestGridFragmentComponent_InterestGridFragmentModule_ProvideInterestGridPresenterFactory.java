/*
 * Dagger factory that produces an InterestGridPresenter by passing a SchedulerProvider and a
 * LoadLocalInterestsUseCase to the module's provideInterestGridPresenter method. The factory holds
 * the module and two providers; each get() call resolves both providers and delegates to the
 * static provideInterestGridPresenter helper, which also serves callers that already hold the
 * dependencies.
 */
package com.midelin.app.management.di;

import com.midelin.app.management.domain.LoadLocalInterestsUseCase;
import com.midelin.app.management.view.InterestGridPresenter;
import com.midelin.core.scheduler.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InterestGridFragmentComponent_InterestGridFragmentModule_ProvideInterestGridPresenterFactory
        implements Factory<InterestGridPresenter> {

    private final InterestGridFragmentComponent.InterestGridFragmentModule module;
    /**
     * Despite the name, this is a Provider of SchedulerProvider; its get() returns the
     * SchedulerProvider handed to the module.
     */
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<LoadLocalInterestsUseCase> loadLocalInterestsUseCaseProvider;

    public InterestGridFragmentComponent_InterestGridFragmentModule_ProvideInterestGridPresenterFactory(InterestGridFragmentComponent.InterestGridFragmentModule module, Provider<SchedulerProvider> schedulerProvider, Provider<LoadLocalInterestsUseCase> loadLocalInterestsUseCaseProvider) {
        this.module = module;
        this.schedulerProvider = schedulerProvider;
        this.loadLocalInterestsUseCaseProvider = loadLocalInterestsUseCaseProvider;
    }

    /**
     * Resolves the scheduler provider first, then the use case, on every call; nothing is cached
     * in this factory.
     */
    @Override
    public InterestGridPresenter get() {
        return provideInterestGridPresenter(module, schedulerProvider.get(), loadLocalInterestsUseCaseProvider.get());
    }

    public static InterestGridFragmentComponent_InterestGridFragmentModule_ProvideInterestGridPresenterFactory create(InterestGridFragmentComponent.InterestGridFragmentModule module, Provider<SchedulerProvider> schedulerProvider, Provider<LoadLocalInterestsUseCase> loadLocalInterestsUseCaseProvider) {
        return new InterestGridFragmentComponent_InterestGridFragmentModule_ProvideInterestGridPresenterFactory(module, schedulerProvider, loadLocalInterestsUseCaseProvider);
    }

    /**
     * Rejects a null result from the module method with a NullPointerException rather than passing
     * null on to the injection site.
     */
    public static InterestGridPresenter provideInterestGridPresenter(InterestGridFragmentComponent.InterestGridFragmentModule instance, SchedulerProvider schedulerProvider, LoadLocalInterestsUseCase loadLocalInterestsUseCase) {
        return Preconditions.checkNotNullFromProvides(instance.provideInterestGridPresenter(schedulerProvider, loadLocalInterestsUseCase));
    }
}
