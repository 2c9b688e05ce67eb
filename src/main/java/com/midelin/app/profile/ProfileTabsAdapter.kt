/*
 * Feeds a fragment pager with one page per ProfileTab, choosing the fragment from the tab's
 * subtype and passing along that tab's data, while the page count and titles come from the same
 * list.
 */
package com.midelin.app.profile

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.midelin.app.profile.activity.RecentActivityFragment
import com.midelin.app.profile.interests.ProfileInterestsFragment

class ProfileTabsAdapter(
    fragmentManager: FragmentManager,
    private val tabs: List<ProfileTab>
) : FragmentPagerAdapter(fragmentManager) {

    override fun getItem(position: Int): Fragment {
        // The when covers both ProfileTab subtypes with no else branch, and an Interests tab hands
        // over only its interest ids.
        return when(val tab = tabs[position]) {
            is ProfileTab.Interests -> ProfileInterestsFragment.newInstance(tab.isCurrentUserProfile, tab.interests.map { it.id})
            is ProfileTab.RecentActivity -> RecentActivityFragment.newInstance(tab.userId, tab.isCurrentUserProfile, tab.payload, tab.discussions)
        }
    }

    override fun getCount(): Int = tabs.size

    override fun getPageTitle(position: Int): CharSequence? = tabs[position].title

}
