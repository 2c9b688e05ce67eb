/*
 * Dagger subcomponent that injects a DataLoaderActivity and, through its nested module, builds the
 * DataLoaderPresenter and the three use cases it needs. The module holds the justSignedIn flag
 * given when it is created, so the same flag reaches every presenter this module builds. The use
 * cases are made from the UserSessionManager, the AppDatabase's notification DAO and the
 * ErrorMessageProvider.
 */
package com.midelin.app.loader;

import com.midelin.app.loader.domain.LoadInterestsUseCase;
import com.midelin.app.loader.domain.MarkPushAsReadUseCase;
import com.midelin.app.loader.domain.OnboardingStatusUseCase;
import com.midelin.app.login.di.UserSessionManager;
import com.midelin.app.login.manager.LoginStateManager;
import com.midelin.app.management.ErrorMessageProvider;
import com.midelin.app.profile.ProfileLoader;
import com.midelin.app.shared.database.AppDatabase;
import com.midelin.core.scheduler.SchedulerProvider;

import dagger.Module;
import dagger.Provides;
import dagger.Subcomponent;

@Subcomponent(modules = DataLoaderActivityComponent.DataLoaderActivityModule.class)
public interface DataLoaderActivityComponent {
    void inject(DataLoaderActivity activity);

    @Module
    class DataLoaderActivityModule {
        /**
         * Fixed at construction; it is the only value here that does not come from the dependency
         * graph, which is why the module needs an instance.
         */
        private final boolean justSignedIn;

        public DataLoaderActivityModule(boolean justSignedIn) {
            this.justSignedIn = justSignedIn;
        }

        @Provides
        DataLoaderPresenter providePresenter(UserSessionManager userSessionManager,
                                             SchedulerProvider schedulerProvider,
                                             LoginStateManager loginStateManager,
                                             LoadInterestsUseCase userInfoWorker,
                                             OnboardingStatusUseCase onboardingStatusUseCase,
                                             MarkPushAsReadUseCase readUseCase,
                                             ProfileLoader profileLoader) {
            return new DataLoaderPresenter(
                userSessionManager, schedulerProvider, loginStateManager, userInfoWorker,
                onboardingStatusUseCase, readUseCase, profileLoader, justSignedIn
            );
        }

        /**
         * The use case receives only the notification DAO, not the whole database.
         */
        @Provides
        MarkPushAsReadUseCase provideReadUseCase(AppDatabase appDatabase) {
            return new MarkPushAsReadUseCase(appDatabase.notificationDao());
        }

        @Provides
        OnboardingStatusUseCase provideOnboardingStatusUseCase(UserSessionManager userSessionManager) {
            return new OnboardingStatusUseCase(userSessionManager);
        }

        /**
         * Builds the use case from two parts fetched off the session manager, the onboarding
         * status provider and the interest worker, instead of the manager itself.
         */
        @Provides
        LoadInterestsUseCase loadInterestsUseCase(UserSessionManager userSessionManager,
                                                  ErrorMessageProvider errorMessageProvider) {
            return new LoadInterestsUseCase(
                userSessionManager.onboardingStatusProvider(),
                userSessionManager.interestWorker(),
                errorMessageProvider
            );
        }
    }
}
