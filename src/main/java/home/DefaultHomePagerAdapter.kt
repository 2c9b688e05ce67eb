/*
 * Home pager for the discover navigation mode, with five pages. Page 0 is the feed, or interest
 * selection when logged out, followed by search, interest editing, bookmarks and notifications.
 * Selecting page 0 or page 4 asks the matching fragment, if one exists, to dismiss through
 * Dismissible.
 */
package home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.bookmarks.BookmarksFragment
import app.discussions.util.Dismissible
import app.feed3.FeedFragment
import app.interests.presentation.InterestEditFragment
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
class DefaultHomePagerAdapter(
    private val fragment: FragmentActivity,
    private val homeIntentPayload: HomeIntentPayload?
) : BaseHomePagerAdapter(fragment) {

    /**
     * Searches the fragments held by the activity's fragment manager and dismisses the first
     * instance of the given class. Nothing happens if no such fragment is present, for example
     * when page 0 shows interest selection.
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
            0 -> dispatchToFragment(FeedFragment::class.java)
            4 -> dispatchToFragment(NotificationsFragment::class.java)
        }
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            // The login flag set on the base class picks the page, and its stable id in getItemId
            // changes with it.
            0 -> if (isLoggedIn()) {
                FeedFragment.newInstance(homeIntentPayload)
            } else {
                InterestSelectionFragment()
            }
            1 -> GlobalSearchFragment.newInstance()
            2 -> InterestEditFragment.newInstance()
            3 -> BookmarksFragment.newInstance()
            4 -> NotificationsFragment.create(OnSiteNotificationPayload())
            else -> FeedFragment.newInstance(homeIntentPayload)
        }
    }
}
