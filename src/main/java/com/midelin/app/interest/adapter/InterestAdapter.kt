/*
 * Turns a fixed list of interest tabs into pager pages, one fragment per tab. Each tab kind maps
 * to its own fragment: news to a topic screen, wiki to a wiki home, and home to a discussion
 * thread list. The tab's own theme is used when present; otherwise the default interest theme from
 * the context is used.
 */
package com.midelin.app.interest.adapter

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.midelin.app.R
import com.midelin.app.interest.HomeTab
import com.midelin.app.interest.InterestTab
import com.midelin.app.interest.NewsTab
import com.midelin.app.interest.WikiTab
import com.midelin.app.interests.data.InterestThemeMapper
import com.midelin.app.theme.ThemeFactory
import com.midelin.app.topic.TopicFragment
import com.midelin.app.wiki.home.WikiHomeFragment
import com.cydanix.discussions.post.threadlist.ThreadListFragment

class InterestAdapter(
    private val context: Context,
    fragmentManager: FragmentManager,
    private val tabs: List<InterestTab>,
    private val themeMapper: InterestThemeMapper
) : FragmentPagerAdapter(fragmentManager) {

    /**
     * The when has no else branch, so a new InterestTab subtype stops this compiling until it gets
     * a case here and in getPageTitle.
     */
    override fun getItem(position: Int): Fragment = when (val tab = tabs[position]) {
        is NewsTab -> TopicFragment.newInstance(
            topicSlug = tab.topicSlug,
            hasActiveTops = tabs.size > 1,
            interestTheme = tab.interestTheme ?: ThemeFactory.getDefaultInterestTheme(context)
        )
        is WikiTab -> WikiHomeFragment.newInstance(
            configuration = tab.configuration,
            theme = tab.theme ?: ThemeFactory.getDefaultInterestTheme(context)
        )
        is HomeTab -> ThreadListFragment.newInstance(
            domain = tab.configuration.domain,
            siteId = tab.configuration.id,
            topicSlug = tab.topicSlug,
            theme = tab.discussionsTheme ?: themeMapper.toDiscussionsTheme(
                context,
                ThemeFactory.getDefaultInterestTheme(context)
            )
        )
    }

    override fun getCount(): Int = tabs.size

    /**
     * Titles depend only on the tab kind, so two tabs of the same kind get the same title.
     */
    override fun getPageTitle(position: Int): CharSequence = when (tabs[position]) {
        is NewsTab -> context.getString(R.string.news_tab)
        is WikiTab -> context.getString(R.string.wiki_tab)
        is HomeTab -> context.getString(R.string.home_tab)
    }
}
