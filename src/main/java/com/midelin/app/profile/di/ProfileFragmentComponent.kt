/*
 * Dagger subcomponent that injects ProfileFragment with a ProfilePresenter. The module captures
 * the user id, an optional payload and an optional starting tab when it is constructed. Its single
 * provider combines those with loader, login, scheduler, tab and interest-filter services from the
 * parent graph to build the presenter.
 */
package com.midelin.app.profile.di

import com.midelin.app.login.manager.LoginStateManager
import com.midelin.app.profile.ProfileFragment
import com.midelin.app.profile.ProfileLoader
import com.midelin.app.profile.ProfilePayload
import com.midelin.app.profile.ProfilePresenter
import com.midelin.app.profile.ProfileTabStorage
import com.midelin.app.profile.ProfileTabTitleProvider
import com.midelin.app.profile.activity.DiscussionInterestsFilter
import com.midelin.core.scheduler.SchedulerProvider
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

@Subcomponent (modules = [ProfileFragmentComponent.ProfileFragmentModule::class])
interface ProfileFragmentComponent {
    fun inject(profileFragment: ProfileFragment)

    // These values are fixed at construction, so a new module instance is needed for each user or
    // starting tab.
    @Module
    class ProfileFragmentModule(
        private val userId: String,
        private val payload: ProfilePayload?,
        private val initialTabPosition: Int?
    ) {
        @Provides
        fun providePresenter(
            profileLoader: ProfileLoader,
            loginStateManager: LoginStateManager,
            schedulerProvider: SchedulerProvider,
            profileTabTitleProvider: ProfileTabTitleProvider,
            profileTabStorage: ProfileTabStorage,
            interestsFilter: DiscussionInterestsFilter
        ): ProfilePresenter {
            // Argument order follows the constructor: userId and payload first, initialTabPosition
            // last. A null payload or tab position is passed through as is.
            return ProfilePresenter(
                userId,
                payload,
                profileLoader,
                loginStateManager,
                schedulerProvider,
                profileTabTitleProvider,
                profileTabStorage,
                interestsFilter,
                initialTabPosition
            )
        }
    }
}
