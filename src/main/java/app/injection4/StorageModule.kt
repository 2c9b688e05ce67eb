package app.injection4

import android.content.SharedPreferences
import org.koin.dsl.module
import app.profile.interests2.LanguageInInterestCheckViewModel
import app.koin.android.androidContext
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
        // One UserProfile per ProfileFragment scope, so the view model and the check view model
        // below read the same user.
        scoped { UserProfile() }
        scoped {
            with(get<UserProfile>()) {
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

        // Factory: every lookup builds a new view model, and isMine is true only when the session
        // user owns this profile.
        factory {
            val userProfile = get<UserProfile>()
            LanguageInInterestCheckViewModel(
                discussionListBuilder = get(),
                differ = DiscussionDiffer(),
                isMine = get<UserSessionRepository>().userId == userProfile.userId,
                userSettings = userProfile.userSettings
            )
        }
    }
}
