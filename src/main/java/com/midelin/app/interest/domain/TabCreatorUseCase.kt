/*
 * Chooses which tabs the interest screen shows, based on the preferred wiki that
 * InterestLanguageProvider finds for the interest details.
 */
package com.midelin.app.interest.domain

import com.midelin.app.interest.HomeTab
import com.midelin.app.interest.InterestLanguageProvider
import com.midelin.app.interest.InterestTab
import com.midelin.app.interest.NewsTab
import com.midelin.app.interest.WikiTab
import com.midelin.app.interest.api.InterestDetails
import com.midelin.app.interest.api.InterestWiki
import com.midelin.app.interest.api.Wiki
import com.midelin.app.wiki.WikiConfiguration
import com.cydanix.discussions.theme.DiscussionTheme

import javax.inject.Inject

class TabCreatorUseCase
@Inject
constructor(private val interestLanguageProvider: InterestLanguageProvider) {

    fun createTabsToDisplay(interestDetails: InterestDetails, discussionTheme: DiscussionTheme): List<InterestTab> {
        val wiki = interestLanguageProvider.findPreferredWiki(interestDetails)

        // There are three cases: no preferred wiki yields at most a news tab, an InterestWiki
        // yields wiki tabs, and any other Wiki type yields no tabs.
        return if (wiki == null) {
            getTopicTab(interestDetails)
        } else if (wiki is InterestWiki) {
            getInterestWikiTabs(interestDetails, wiki, discussionTheme)
        } else {
            emptyList()
        }
    }

    private fun getTopicTab(interestDetails: InterestDetails): List<InterestTab> {
        // A null topicSlug gives an empty list rather than a NewsTab.
        return if (interestDetails.topicSlug != null)
            listOf(NewsTab(interestDetails.topicSlug, interestDetails.interestTheme))
        else
            emptyList()
    }


    private fun getInterestWikiTabs(interestDetails: InterestDetails, wiki: Wiki, discussionTheme: DiscussionTheme): MutableList<InterestTab> {
        // Both tabs share one configuration, and its name comes from the interest details, not the
        // wiki.
        val configuration = WikiConfiguration(
                wikiId = wiki.wikiId,
                url = wiki.url,
                name = interestDetails.name,
                namespaces = wiki.namespaces)

        val tabs = mutableListOf<InterestTab>()
        // Example: a wiki with discussions gives [HomeTab, WikiTab], and one without discussions
        // gives only [WikiTab]; HomeTab is always first when present.
        if (wiki.hasDiscussions) {
            tabs.add(HomeTab(configuration, discussionTheme, interestDetails.topicSlug))
        }
        tabs.add(WikiTab(configuration, interestDetails.interestTheme))
        return tabs
    }
}
