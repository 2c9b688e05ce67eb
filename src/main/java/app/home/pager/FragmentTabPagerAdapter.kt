/*
 * Supplies ViewPager2, inside a host fragment, with one fragment per tab of an interest's home
 * screen. The caller assigns tabs, and item count, stable ids, containsItem and titles all read
 * that list, so each tab's tabId must be unique. When a tab has no theme, createFragment builds a
 * default one from the host's activity, which requireActivity only returns while the host is
 * attached.
 */
package app.home.pager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.discussions.threadlist.ThreadListFragment
import app.fandom.selectedinterest.HomeTab
import app.fandom.selectedinterest.NewsTab
import app.fandom.selectedinterest.TabItem
import app.fandom.selectedinterest.WikiTab
import app.interests4.InterestThemeMapper
import app.topic.TopicFragment
import app.wiki.home.WikiHomeFragment
import app.theme4.ThemeFactory

class FragmentTabPagerAdapter(
    private val fragment: Fragment,
    private val themeMapper: InterestThemeMapper,
    private val pageTitleProvider: TabTitleHelper,
    private val interestId: String,
) : FragmentStateAdapter(fragment) {

    var tabs: List<TabItem> = emptyList()

    override fun getItemCount(): Int = tabs.size

    /**
     * FragmentStateAdapter uses this with getItemId to decide which kept fragments still match a
     * tab, so both must convert tabId the same way.
     */
    override fun containsItem(itemId: Long): Boolean {
        return tabs.any { it.tabId.toLong() == itemId }
    }

    override fun createFragment(position: Int): Fragment {
        return when (val item = tabs[position]) {
            is NewsTab -> {
                // hasLessSpace is true only with more than one tab: two tabs give true, a single
                // tab gives false.
                TopicFragment.newInstance(
                    topicSlug = item.topicSlug,
                    hasLessSpace = tabs.size > 1,
                    interestTheme = item.interestTheme ?: ThemeFactory.createDefaultTheme(fragment.requireActivity())
                )
            }
            is WikiTab ->
                WikiHomeFragment.newInstance(interestId, item.configuration, item.theme ?: ThemeFactory.createDefaultTheme(fragment.requireActivity()))
            is HomeTab -> {
                // Here the fallback default theme is passed through themeMapper first, unlike the
                // news and wiki tabs, which use the default directly.
                ThreadListFragment.newInstance(item.configuration.domain, item.configuration.id,
                    item.topicSlug, item.discussionsTheme
                        ?: themeMapper.buildDisplayTheme(fragment.requireActivity(), ThemeFactory.createDefaultTheme(fragment.requireActivity())))
            }
        }
    }

    override fun getItemId(position: Int): Long {
        return tabs[position].tabId.toLong()
    }

    fun getPageTitle(position: Int): CharSequence {
        return pageTitleProvider.getTabTitle(tabs[position])
    }
}
