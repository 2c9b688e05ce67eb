/*
 * Builds the home pager adapter for an activity, choosing the implementation by navigation mode.
 */
package home

import androidx.fragment.app.FragmentActivity
import app.fandom.FandomNavMode
import launch.HomeIntentPayload

interface HomeAdapterFactory {
    fun create(
        activity: FragmentActivity,
        homeIntentPayload: HomeIntentPayload?,
        homeScreenVariant: FandomNavMode
    ): BaseHomePagerAdapter
}
