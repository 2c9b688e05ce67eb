/*
 * Wires the interest screen into Dagger as a subcomponent. Its module carries the screen's
 * context, interest id and tab choice from construction into the objects it provides. The default
 * InterestTheme built from the context feeds both ThemeDecorator and InterestThemeUseCase. The
 * presenter receives the payload plus collaborators the graph resolves. No provider method has a
 * scope annotation, so Dagger calls it again for each request.
 */
package com.midelin.app.interest.di

import android.content.Context

import com.midelin.app.interest.InterestActivity
import com.midelin.app.interest.InterestLanguageProvider
import com.midelin.app.interest.InterestPayload
import com.midelin.app.interest.InterestPresenter
import com.midelin.app.interest.domain.FetchInterestDataUseCase
import com.midelin.app.interest.domain.InterestThemeUseCase
import com.midelin.app.interest.domain.RefreshInteractionDateUseCase
import com.midelin.app.interest.domain.TabCreatorUseCase
import com.midelin.app.interests.data.InterestTheme
import com.midelin.app.login.di.UserSessionManager
import com.midelin.app.management.domain.FollowInterestsUseCase
import com.midelin.app.shared.ui.ThemeDecorator
import com.midelin.app.theme.ThemeFactory
import com.midelin.app.tracking.Tracker
import com.midelin.core.scheduler.SchedulerProvider
import com.cydanix.discussions.notification.DiscussionNotificationCounterHandler
import com.cydanix.discussions.utils.QuizUrlGenerator

import dagger.Module
import dagger.Provides
import dagger.Subcomponent

@Subcomponent(modules = [InterestActivityComponent.InterestActivityModule::class])
interface InterestActivityComponent {
    /**
     * Dagger fills the activity's injected fields here, using the module instance this
     * subcomponent was built with.
     */
    fun inject(activity: InterestActivity)

    @Module
    class InterestActivityModule(
            private val context: Context,
            interestId: String,
            selectTab: InterestActivity.SelectTab
    ) {
        // Built once per module instance, so every presenter this module creates shares the same
        // interest id and tab selection.
        private val payload = InterestPayload(interestId, selectTab)

        @Provides
        fun provideInterestPresenter(
                userSessionManager: UserSessionManager,
                schedulerProvider: SchedulerProvider,
                refreshInteractionDateUseCase: RefreshInteractionDateUseCase,
                followInterestsUseCase: FollowInterestsUseCase,
                tracker: Tracker,
                interestLanguageProvider: InterestLanguageProvider,
                tabCreatorUseCase: TabCreatorUseCase,
                counterHandler: DiscussionNotificationCounterHandler,
                fetchInterestDataUseCase: FetchInterestDataUseCase,
                interestThemeUseCase: InterestThemeUseCase,
                quizUrlGenerator: QuizUrlGenerator
        ): InterestPresenter {
            // The payload is the only argument not taken from the graph; every other one arrives
            // as a provider parameter.
            return InterestPresenter(payload, userSessionManager, schedulerProvider,
                    refreshInteractionDateUseCase, followInterestsUseCase, tracker,
                    interestLanguageProvider, tabCreatorUseCase, counterHandler,
                    fetchInterestDataUseCase, interestThemeUseCase, quizUrlGenerator)
        }

        // This theme is the fallback returned by InterestThemeUseCase.loadDefaultTheme when no
        // theme is stored for an interest.
        @Provides
        fun provideDefaultInterestTheme(): InterestTheme = ThemeFactory.getDefaultInterestTheme(context)

        @Provides
        fun provideThemeDecorator(theme: InterestTheme) = ThemeDecorator(theme)

        // InterestThemeUseCase has no injectable constructor, so this provider is how the graph
        // gets it, including for FetchInterestDataUseCase.
        @Provides
        fun provideInterestThemeUseCase(
                userSessionManager: UserSessionManager,
                theme: InterestTheme
        ) = InterestThemeUseCase(userSessionManager, theme)
    }
}
