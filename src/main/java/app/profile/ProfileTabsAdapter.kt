/*
 * Feeds profile sections to a ViewPager2 as fragments. Each position maps to a ProfileSection, and
 * that section's key serves as the stable item id. ViewPager2 uses these ids together with
 * containsItem to keep or drop saved fragment state after the section list is replaced through
 * setTabs.
 */
package app.profile

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.profile.ProfileSection.Interests
import app.profile.ProfileSection.RecentActivity
import app.profile.interests.ProfileInterestsFragment
import app.di17.RecentActivityFragment

class ProfileTabsAdapter(fragment: Fragment, private var tabs: List<ProfileSection>) :
        FragmentStateAdapter(fragment) {

    /**
     * Using the section key instead of the position keeps a fragment tied to its section when tabs
     * are reordered.
     */
    override fun getItemId(position: Int): Long {
        return tabs[position].key
    }

    /**
     * Must agree with getItemId, or ViewPager2 would keep or discard fragments for the wrong
     * sections.
     */
    override fun containsItem(itemId: Long): Boolean = tabs.any { it.key == itemId }

    override fun createFragment(position: Int): Fragment {
        return when (val section = tabs[position]) {
            is Interests -> {
                // Only the interest ids are passed to the fragment, not the full interest objects.
                ProfileInterestsFragment.newInstance(
                    section.isCurrentUserProfile,
                    section.interests.map { it.id }
                )
            }
            is RecentActivity -> {
                RecentActivityFragment.newInstance(
                    section.userId,
                    section.isCurrentUserProfile,
                    section.payload,
                    section.discussions
                )
            }
        }
    }

    fun getPageTitle(position: Int): CharSequence = tabs[position].title

    override fun getItemCount() = tabs.size

    /**
     * This only swaps the list and sends no change notification itself.
     */
    fun setTabs(tabs: List<ProfileSection>) {
        this.tabs = tabs
    }
}
