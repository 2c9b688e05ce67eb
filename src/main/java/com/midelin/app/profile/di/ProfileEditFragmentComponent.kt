/*
 * Dagger subcomponent that injects ProfileEditFragment with an edit presenter. Its module holds
 * the user id and optional profile given when it is built and hands them to a
 * ProfileChangeManager. That manager is then passed to ProfileEditPresenter together with the
 * scheduler and image resizer from the parent graph.
 */
package com.midelin.app.profile.di

import com.midelin.app.image.ImageResizer
import com.midelin.app.login.manager.LoginStateManager
import com.midelin.app.profile.ProfileEditor
import com.midelin.app.profile.ProfileLoader
import com.midelin.app.profile.UserProfile
import com.midelin.app.profile.edit.ProfileChangeManager
import com.midelin.app.profile.edit.ProfileEditFragment
import com.midelin.app.profile.edit.ProfileEditPresenter
import com.midelin.core.scheduler.SchedulerProvider
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

@Subcomponent(modules = [ProfileEditFragmentComponent.ProfileEditFragmentModule::class])
interface ProfileEditFragmentComponent {
    fun inject(profileEditFragment: ProfileEditFragment)

    @Module
    class ProfileEditFragmentModule(private val userId: String, private val profile: UserProfile?) {
        @Provides
        fun provideProfileChangeHandler(
            profileLoader: ProfileLoader,
            profileEditor: ProfileEditor,
            loginStateManager: LoginStateManager
        ):
                ProfileChangeManager {
            // The profile may be null and is passed on unchanged. The binding is unscoped, so each
            // request builds a new manager.
            return ProfileChangeManager(userId, profile, profileLoader, profileEditor, loginStateManager)
        }

        @Provides
        fun providePresenter(
            profileChangeManager: ProfileChangeManager,
            schedulerProvider: SchedulerProvider,
            imageResizer: ImageResizer
        ): ProfileEditPresenter {
            return ProfileEditPresenter(profileChangeManager, schedulerProvider, imageResizer)
        }
    }
}
