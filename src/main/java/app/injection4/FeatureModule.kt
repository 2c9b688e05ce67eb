/*
 * Wires the profile interests screen for Koin: a mapper built anew on each lookup, plus one set of
 * objects per ProfileInterestsFragment scope. A single scoped Settings2 is shared there, and its
 * isEnabled flag picks the loader type and is also passed to ProfileInterestsLoader and
 * InterestProfileDelegate. The adapter takes its click callbacks from the scoped presenter, so the
 * list and the presenter act on the same instance.
 */
package app.injection4

import app.profile.interests.InterestMapper
import app.profile.interests.ProfileInterestsFragment
import app.profile.interests.ProfileInterestsPresenter
import interest.profile.DiscoverInterestDelegate
import interest.profile.InterestPlaceholderDelegate
import interest.profile.InterestProfileDelegate
import app.interests.CachedInterestsLoader
import app.interests.InterestsLoader
import app.interests.ProfileInterestsLoader
import app.interests.RemoteInterestsLoader
import org.koin.dsl.module
import app.list.CategoryListAdapter
import app.topic.UnfollowDialogFactory

/**
 * Koin module for the profile interests.
 */
val featureModule = module {
    factory {
        InterestMapper()
    }

    scope<ProfileInterestsFragment> {
        // The choice is made once, on the first lookup in a scope; later changes to Settings2 do
        // not replace the loader that was already built.
        scoped<InterestsLoader> {
            val settings = get<Settings2>()
            if (settings.isEnabled)
                RemoteInterestsLoader(
                    userSessionManager = get(),
                    interestsViewMapper = get()
                )
            else
                CachedInterestsLoader(
                    loadedInterestIds = settings.items,
                    userSessionManager = get(),
                    interestsViewMapper = get(),
                    schedulerProvider = get()
                )
        }

        // Only one Settings2 exists per scope, so the loaders and the delegate all read the same
        // flag.
        scoped { Settings2() }

        scoped { UnfollowDialogFactory() }

        scoped {
            ProfileInterestsLoader(
                get<Settings2>().isEnabled,
                get()
            )
        }

        scoped {
            ProfileInterestsPresenter(
                interestsProvider = get(),
                followInterestsUseCase = get(),
                schedulerProvider = get(),
                tracker = get()
            )
        }

        scoped {
            // This is the scoped presenter, so its callbacks reach the instance that other lookups
            // in the scope receive.
            val presenter = get<ProfileInterestsPresenter>()
            CategoryListAdapter(
                listOf(
                    InterestProfileDelegate(
                        presenter.onUnfollowClick,
                        presenter.onInterestClick,
                        presenter.onAddClick,
                        get<Settings2>().isEnabled,
                        get()
                    ),
                    DiscoverInterestDelegate(presenter.onEditClick),
                    InterestPlaceholderDelegate()
                )
            )
        }
    }
}
