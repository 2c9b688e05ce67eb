/*
 * Home pager for the editorial navigation mode, with five pages. Page 0 shows followed fandoms, or
 * interest selection when logged out, followed by search, the feed, bookmarks and notifications.
 * Unlike the discover pager, the feed sits at position 2, so selecting a page dismisses the feed
 * at 2 and notifications at 4.
 */
package home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.bookmarks.BookmarksFragment
import app.discussions.util.Dismissible
import app.feed3.FeedFragment
import app.fandom.follow.HomeFandomFragment
import app.interests.presentation.InterestSelectionFragment
import app.notifications.NotificationsFragment
import app.notifications.OnSiteNotificationPayload
import app.search.GlobalSearchFragment
import launch.HomeIntentPayload

/**
 * Pager adapter for the main screen of the app.
 *
 * @param fragment the activity where this will get used.
 */
class HomePagerAdapter(
    private val fragment: FragmentActivity,
    private val homeIntentPayload: HomeIntentPayload?
) : BaseHomePagerAdapter(fragment) {

    /**
     * Dismisses the first fragment of the given class found in the activity's fragment manager,
     * and does nothing if none is found.
     */
    private fun dispatchToFragment(fragmentClass: Class<out Dismissible>) {
        val matchingFragmentOrNull = fragment.supportFragmentManager.fragments
            .filter { fragmentClass.isInstance(it) }
            .firstOrNull()

        (matchingFragmentOrNull as? Dismissible)?.dismiss()
    }

    override fun getItemCount() = 5

    override fun notifyPageSelected(position: Int) {
        when (position) {
            2 -> dispatchToFragment(FeedFragment::class.java)
            4 -> dispatchToFragment(NotificationsFragment::class.java)
        }
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            // Only this page depends on the login flag, which matches the base class's
            // state-dependent id for position 0.
            0 -> if (isLoggedIn()) HomeFandomFragment() else InterestSelectionFragment()
            1 -> GlobalSearchFragment.newInstance()
            2 -> FeedFragment.newInstance(homeIntentPayload)
            3 -> BookmarksFragment.newInstance()
            4 -> NotificationsFragment.create(OnSiteNotificationPayload())
            else -> FeedFragment.newInstance(homeIntentPayload)
        }
    }
}
