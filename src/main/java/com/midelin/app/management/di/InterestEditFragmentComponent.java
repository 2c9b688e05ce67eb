/*
 * Dagger subcomponent that injects an InterestEditFragment, with a nested module that builds its
 * InterestEditPresenter from five dependencies. The module supplies only the presenter, so the
 * connection manager, scheduler provider, both use cases and the selection repository must be
 * resolvable elsewhere in the graph.
 */
package com.midelin.app.management.di;

import com.midelin.app.management.InterestEditFragment;
import com.midelin.app.management.InterestEditPresenter;
import com.midelin.app.management.domain.LoadLocalInterestsUseCase;
import com.midelin.app.management.domain.LoadVerticalsUseCase;
import com.midelin.app.management.domain.SelectionStateRepository;
import com.midelin.app.shared.ConnectionManager;
import com.midelin.core.scheduler.SchedulerProvider;

import dagger.Provides;
import dagger.Subcomponent;

@Subcomponent(modules = InterestEditFragmentComponent.InterestEditFragmentModule.class)
public interface InterestEditFragmentComponent {
    /**
     * Fills the fragment's injectable members from this subcomponent's graph; nothing is injected
     * until the fragment calls it.
     */
    void inject(InterestEditFragment interestEditFragment);

    @dagger.Module
    class InterestEditFragmentModule {
        /**
         * Carries no scope annotation, so every request for the presenter yields a new instance
         * rather than a cached one.
         */
        @Provides
        public InterestEditPresenter provideInterestEditPresenter(ConnectionManager connectionManager,
                                                                  SchedulerProvider schedulerProvider,
                                                                  LoadLocalInterestsUseCase loadLocalInterestsUseCase,
                                                                  LoadVerticalsUseCase loadVerticalsUseCase,
                                                                  SelectionStateRepository selectionStateRepository) {
            // Passes the dependencies straight through; the module keeps no state, so one module
            // object can serve every call.
            return new InterestEditPresenter(
                    connectionManager,
                    schedulerProvider,
                    loadLocalInterestsUseCase,
                    loadVerticalsUseCase,
                    selectionStateRepository);
        }
    }
}
