/*
 * Maps a navigation jump to the activity action that carries it out, or null when no rule matches.
 * A jump applies only when a current state is given and equals the jump's source state; the source
 * state then selects a branch, and the target state, with the id or configuration it holds, picks
 * the strategy.
 */
package routing

import app.navigation.ActivityAction
import app.navigation.NavigationJump
import app.navigation.NavigationState
import app.navigation.NavigationStrategyFactory
import app.navigation2.GalvoNoStrategy
import app.navigation2.CuratedWebViewStrategy
import app.navigation2.DataLoaderStrategy
import app.navigation2.InterestEditStrategy
import app.navigation2.InterestNotificationStrategy
import app.navigation2.InterestSearchStrategy
import app.navigation2.LoginLandingStrategy
import app.navigation2.OpenInterestStrategy
import app.navigation2.UserProfileStrategy

class TransitionResolver : NavigationStrategyFactory {
    override fun resolve(currentState: NavigationState?, jump: NavigationJump): ActivityAction? {
        var result: ActivityAction? = null
        if (currentState != null) {
            if (currentState == jump.fromState) {
                val fromState: NavigationState = jump.fromState
                if (fromState !is NavigationState.Explore) {
                    if (fromState != NavigationState.Close) {
                        if (fromState != NavigationState.Loading) {
                            // From a GalvoNoState source only search, notifications and guidelines
                            // targets with their data present match; any other source state not
                            // handled here leaves the result null.
                            if (fromState as? NavigationState.GalvoNoState != null) {
                                jump.toState.let { state ->
                                    if ((state as? NavigationState.FandomSearchState)?.configuration != null) {
                                        result = InterestSearchStrategy((state as NavigationState.FandomSearchState).configuration ?: return null)
                                    } else if ((state as? NavigationState.FandomNotificationsState)?.wikiId != null) {
                                        result = InterestNotificationStrategy((state as NavigationState.FandomNotificationsState).wikiId ?: return null)
                                    } else if ((state as? NavigationState.FandomGuidelinesState)?.url != null && (state as? NavigationState.FandomGuidelinesState)?.title != null) {
                                        // Guidelines open in the curated web view at the state's
                                        // url plus "/d/g", so "u" becomes "u/d/g", titled with the
                                        // state's title.
                                        result = CuratedWebViewStrategy("${(state as NavigationState.FandomGuidelinesState).url}/d/g", (state as NavigationState.FandomGuidelinesState).title ?: return null)
                                    }
                                }
                            }
                        } else if (jump.toState as? NavigationState.ProfileState != null) {
                            // Reached only from Loading; a null user id, like the null fandom ids
                            // below, makes the whole resolve return null.
                            result = UserProfileStrategy((jump.toState as NavigationState.ProfileState).userId ?: return null)
                        } else if (jump.toState as? NavigationState.Logout != null) {
                            result = InterestEditStrategy()
                        } else if (jump.toState as? NavigationState.OpenFandomState != null) {
                            result = OpenInterestStrategy((jump.toState as NavigationState.OpenFandomState).fandomId ?: return null)
                        } else if (jump.toState as? NavigationState.GalvoNoState != null) {
                            result = GalvoNoStrategy((jump.toState as NavigationState.GalvoNoState).fandomId ?: return null)
                        }
                    } else {
                        // A Close source reloads data with true, whatever the target.
                        result = DataLoaderStrategy(true)
                    }
                } else {
                    // Explore source: any target other than Start or Loading goes to the login
                    // landing, while those two reload data with false.
                    result = if (jump.toState != NavigationState.Start && jump.toState != NavigationState.Loading) {
                        LoginLandingStrategy()
                    } else {
                        DataLoaderStrategy(false)
                    }
                }
            }
        }
        return result
    }
}
