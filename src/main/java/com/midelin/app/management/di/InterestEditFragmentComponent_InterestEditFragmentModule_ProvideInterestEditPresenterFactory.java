/*
 * Dagger factory that builds an InterestEditPresenter by resolving five providers and passing
 * their values to the module's provideInterestEditPresenter method. The constructor and create()
 * only store the module and providers; resolution happens in get(), which calls the static
 * provideInterestEditPresenter helper. That helper is also the path for callers holding resolved
 * dependencies, and it rejects a null return from the module.
 */
package com.midelin.app.management.di;

import com.midelin.app.management.InterestEditPresenter;
import com.midelin.app.management.domain.LoadLocalInterestsUseCase;
import com.midelin.app.management.domain.LoadVerticalsUseCase;
import com.midelin.app.management.domain.SelectionStateRepository;
import com.midelin.app.shared.ConnectionManager;
import com.midelin.core.scheduler.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InterestEditFragmentComponent_InterestEditFragmentModule_ProvideInterestEditPresenterFactory
        implements Factory<InterestEditPresenter> {

    /**
     * Module whose provideInterestEditPresenter method does the actual construction; held for the
     * factory's lifetime.
     */
    private final InterestEditFragmentComponent.InterestEditFragmentModule module;
    private final Provider<ConnectionManager> connectionManagerProvider;
    /**
     * Despite the name, this is a Provider of SchedulerProvider, so calling get() on it yields the
     * SchedulerProvider handed to the presenter.
     */
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<LoadLocalInterestsUseCase> loadLocalInterestsUseCaseProvider;
    private final Provider<LoadVerticalsUseCase> loadVerticalsUseCaseProvider;
    private final Provider<SelectionStateRepository> selectionStateRepositoryProvider;

    /**
     * Only stores references; no provider is called here, so creating the factory never triggers
     * construction of any dependency.
     */
    public InterestEditFragmentComponent_InterestEditFragmentModule_ProvideInterestEditPresenterFactory(
            InterestEditFragmentComponent.InterestEditFragmentModule module,
            Provider<ConnectionManager> connectionManagerProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<LoadLocalInterestsUseCase> loadLocalInterestsUseCaseProvider,
            Provider<LoadVerticalsUseCase> loadVerticalsUseCaseProvider,
            Provider<SelectionStateRepository> selectionStateRepositoryProvider) {
        this.module = module;
        this.connectionManagerProvider = connectionManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.loadLocalInterestsUseCaseProvider = loadLocalInterestsUseCaseProvider;
        this.loadVerticalsUseCaseProvider = loadVerticalsUseCaseProvider;
        this.selectionStateRepositoryProvider = selectionStateRepositoryProvider;
    }

    /**
     * Resolves all five providers in declaration order on every call and builds a new presenter;
     * the module method is unscoped, so no result is reused.
     */
    @Override
    public InterestEditPresenter get() {
        return provideInterestEditPresenter(
                module,
                connectionManagerProvider.get(),
                schedulerProvider.get(),
                loadLocalInterestsUseCaseProvider.get(),
                loadVerticalsUseCaseProvider.get(),
                selectionStateRepositoryProvider.get());
    }

    /**
     * Static creation hook that is equivalent to calling the constructor with the same arguments.
     */
    public static InterestEditFragmentComponent_InterestEditFragmentModule_ProvideInterestEditPresenterFactory create(
            InterestEditFragmentComponent.InterestEditFragmentModule module,
            Provider<ConnectionManager> connectionManagerProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<LoadLocalInterestsUseCase> loadLocalInterestsUseCaseProvider,
            Provider<LoadVerticalsUseCase> loadVerticalsUseCaseProvider,
            Provider<SelectionStateRepository> selectionStateRepositoryProvider) {
        return new InterestEditFragmentComponent_InterestEditFragmentModule_ProvideInterestEditPresenterFactory(
                module,
                connectionManagerProvider,
                schedulerProvider,
                loadLocalInterestsUseCaseProvider,
                loadVerticalsUseCaseProvider,
                selectionStateRepositoryProvider);
    }

    /**
     * Skips the providers entirely, for callers that already hold resolved dependencies.
     */
    public static InterestEditPresenter provideInterestEditPresenter(
            InterestEditFragmentComponent.InterestEditFragmentModule instance,
            ConnectionManager connectionManager,
            SchedulerProvider schedulerProvider,
            LoadLocalInterestsUseCase loadLocalInterestsUseCase,
            LoadVerticalsUseCase loadVerticalsUseCase,
            SelectionStateRepository selectionStateRepository) {
        // Throws a NullPointerException if the module method returns null, since this binding is
        // not nullable.
        return Preconditions.checkNotNullFromProvides(
                instance.provideInterestEditPresenter(
                        connectionManager,
                        schedulerProvider,
                        loadLocalInterestsUseCase,
                        loadVerticalsUseCase,
                        selectionStateRepository));
    }
}
