/*
 * Supplies the five home tabs to a FragmentPagerAdapter by mapping fixed position constants to new
 * fragment instances. It also forwards reselection of the feed or notifications tab to that tab's
 * fragment so it scrolls to the top. The same FragmentManager backs the adapter and is searched by
 * scrollToTop. Only the feed tab receives the intent payload.
 */
package com.midelin.app.home.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.midelin.app.bookmark.BookmarksFragment
import com.midelin.app.discussion.notification.DiscussionNotificationFragment
import com.midelin.app.discussion.notification.OnSiteNotificationPayload
import com.midelin.app.feed.FeedFragment
import com.midelin.app.home.intent.HomeIntentPayload
import com.midelin.app.management.InterestEditFragment
import com.midelin.app.search.GlobalSearchFragment
import com.cydanix.discussions.utils.ScrollableFragment

class HomePagerAdapter(
    private val fragmentManager: FragmentManager,
    private val homeIntentPayload: HomeIntentPayload?,
) : FragmentPagerAdapter(fragmentManager) {
    /**
     * This is called when a page must be created, and any position outside 0–4 throws.
     */
    override fun getItem(position: Int): Fragment = when (position) {
        POSITION_FEED -> FeedFragment.newInstance(homeIntentPayload)
        POSITION_SEARCH -> GlobalSearchFragment.newInstance()
        POSITION_DISCOVER -> InterestEditFragment.newInstance()
        POSITION_BOOKMARKS -> BookmarksFragment.newInstance()
        POSITION_NOTIFICATIONS -> DiscussionNotificationFragment.newInstance(OnSiteNotificationPayload())
        else -> throw IllegalArgumentException("Unknown item type")
    }

    /**
     * This must match the number of POSITION constants that getItem handles.
     */
    override fun getCount() = 5

    fun onItemReselected(position: Int) {
        // Reselecting any other tab does nothing.
        when (position) {
            POSITION_FEED -> scrollToTop(FeedFragment::class.java)
            POSITION_NOTIFICATIONS -> scrollToTop(DiscussionNotificationFragment::class.java)
        }
    }

    /**
     * Uses the first attached fragment of that class; if none is attached, nothing happens.
     */
    private fun scrollToTop(clazz: Class<out ScrollableFragment>) = fragmentManager
        .fragments
        .firstOrNull(clazz::isInstance)
        ?.let(clazz::cast)
        ?.scrollToTop()

    companion object {
        const val POSITION_FEED = 0
        const val POSITION_SEARCH = 1
        const val POSITION_DISCOVER = 2
        const val POSITION_BOOKMARKS = 3
        const val POSITION_NOTIFICATIONS = 4
    }
}
