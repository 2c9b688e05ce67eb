package app.injection4

import android.content.SharedPreferences
import org.koin.dsl.module
import app.profile.interests2.LanguageInInterestCheckViewModel
import org.koin.android.ext.koin.androidContext
import app.session.UserSessionRepository
import app.profile.ProfileFragment
import app.profile.ProfileTabStorage
import app.profile.ProfileTabTitles
import app.profile.ProfileViewModel
import app.discussion2.DiscussionDiffer
import org.koin.core.qualifier.named

/**
 * Koin module for the profile screen.
 */
val storageModule = module {
    factory { ProfileTabTitles(androidContext()) }
    factory { ProfileTabStorage(get<SharedPreferences>(named("REMOVABLE"))) }

    scope<ProfileFragment> {
        // One ProfileContext per ProfileFragment scope, so the view model and the check view model
        // below read the same user.
        scoped { ProfileContext() }
        scoped {
            with(get<ProfileContext>()) {
                ProfileViewModel(
                    userId,
                    userSettings,
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    accessLevel,
                    checker
                )
            }
        }

        // Factory: every lookup builds a new view model, and isCurrentProfile is true only when the session
        // user owns this profile.
        factory {
            val userProfile = get<ProfileContext>()
            LanguageInInterestCheckViewModel(
                discussionInterestsFilter = get(),
                discussionChangeUseCase = DiscussionDiffer(),
                isCurrentProfile = get<UserSessionRepository>().getProductName() == userProfile.userId,
                payload = userProfile.userSettings
            )
        }
    }
}
