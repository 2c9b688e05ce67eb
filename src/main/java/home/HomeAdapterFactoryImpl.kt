/*
 * Maps DiscoverNavMode to DefaultHomePagerAdapter and EditorialNavMode to HomePagerAdapter. The
 * when has no else branch, so any further FandomNavMode case must be added here before this
 * compiles.
 */
package home

import androidx.fragment.app.FragmentActivity
import app.fandom.FandomNavMode
import launch.HomeIntentPayload

class HomeAdapterFactoryImpl : HomeAdapterFactory {

    override fun create(
        activity: FragmentActivity,
        homeIntentPayload: HomeIntentPayload?,
        homeScreenVariant: FandomNavMode
    ): BaseHomePagerAdapter {
        return when (homeScreenVariant) {
            is FandomNavMode.DiscoverNavMode -> DefaultHomePagerAdapter(activity, homeIntentPayload)
            is FandomNavMode.EditorialNavMode -> HomePagerAdapter(activity, homeIntentPayload)
        }
    }
}
