/*
 * Dagger subcomponent that wires ProfileInterestsFragment to show either the current user's own
 * interests or another user's. The flag isCurrentUserProfile picks the loader, and the loader
 * feeds an InterestsProvider. The provider feeds a presenter scoped to this component, and the
 * adapter's item managers take their click callbacks from that same presenter. The interest ids
 * passed into the module are used only when the profile belongs to another user.
 */
package com.midelin.app.profile.di

import com.midelin.app.login.di.UserSessionManager
import com.midelin.app.management.domain.FollowInterestsUseCase
import com.midelin.app.profile.interests.InterestViewMapper
import com.midelin.app.profile.interests.ProfileInterestsFragment
import com.midelin.app.profile.interests.ProfileInterestsPresenter
import com.midelin.app.profile.interests.adapter.ProfileInterestDiscoverItemManager
import com.midelin.app.profile.interests.adapter.ProfileInterestItemManager
import com.midelin.app.profile.interests.adapter.ProfileInterestPlaceholderItemManager
import com.midelin.app.profile.interests.provider.CurrentUserInterestsLoader
import com.midelin.app.profile.interests.provider.InterestsLoader
import com.midelin.app.profile.interests.provider.InterestsProvider
import com.midelin.app.profile.interests.provider.OtherUserInterestsLoader
import com.midelin.app.tracking.Tracker
import com.midelin.app.vignette.Vignette
import com.midelin.core.scheduler.SchedulerProvider
import com.cydanix.commons.recycler.adapter.Adapter
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

@ProfileInterestsFragmentScope
@Subcomponent(modules = [ProfileInterestsFragmentComponent.ProfileInterestsFragmentModule::class])
interface ProfileInterestsFragmentComponent {
    fun inject(fragment: ProfileInterestsFragment)

    @Module
    class ProfileInterestsFragmentModule(
        private val isCurrentUserProfile: Boolean,
        private val loadedInterestIds: List<String>
    ) {

        // Because this binding is scoped, each request within one component instance gets the same
        // presenter. The callbacks handed to the adapter therefore reach that single instance.
        @ProfileInterestsFragmentScope
        @Provides
        fun providePresenter(
            interestsProvider: InterestsProvider,
            followInterestsUseCase: FollowInterestsUseCase,
            schedulerProvider: SchedulerProvider,
            tracker: Tracker
        ): ProfileInterestsPresenter {

            return ProfileInterestsPresenter(interestsProvider, followInterestsUseCase, schedulerProvider, tracker)
        }

        @Provides
        fun provideInterestProvider(interestsLoader: InterestsLoader): InterestsProvider {
            // The flag goes to the provider as well, in addition to deciding which loader the
            // provider receives.
            return InterestsProvider(isCurrentUserProfile, interestsLoader)
        }

        @Provides
        fun provideInterestsLoader(
            userSessionManager: UserSessionManager,
            interestViewMapper: InterestViewMapper,
            schedulerProvider: SchedulerProvider
        ): InterestsLoader {
            // For example, true yields CurrentUserInterestsLoader and ignores loadedInterestIds.
            // False yields OtherUserInterestsLoader, which also receives those ids and the
            // scheduler provider.
            return if (isCurrentUserProfile) {
                CurrentUserInterestsLoader(userSessionManager, interestViewMapper)
            } else {
                OtherUserInterestsLoader(loadedInterestIds, userSessionManager, interestViewMapper, schedulerProvider)
            }
        }

        @Provides
        fun provideAdapter(
            @ProfileInterestsFragmentScope presenter: ProfileInterestsPresenter,
            vignette: Vignette
        ): Adapter {
            // The adapter gets three item managers. The first handles interest rows, with
            // unfollow, click and menu callbacks plus the profile flag. The second handles a
            // discover entry, and the third a placeholder with no callbacks.
            return Adapter(
                listOf(
                    ProfileInterestItemManager(
                        presenter.unfollowClickCallback(),
                        presenter.interestClickCallback(),
                        presenter.menuClickCallback(),
                        isCurrentUserProfile,
                        vignette
                    ),
                    ProfileInterestDiscoverItemManager(presenter.discoverClickCallback()),
                    ProfileInterestPlaceholderItemManager()
                )
            )
        }
    }
}
