/*
 * Builds the tab list for an interest screen from its details and from the wiki that the language
 * provider selects. With a selected wiki it makes a wiki tab, with a home tab before it when the
 * wiki has discussions. Without a wiki it falls back to a single news tab, or to no tabs when
 * there is no topic slug.
 */
package app.interests8

import app.fandom.selectedinterest.HomeTab
import app.fandom.selectedinterest.InterestLanguageProvider
import app.fandom.selectedinterest.NewsTab
import app.fandom.selectedinterest.TabItem
import app.fandom.selectedinterest.WikiTab
import app.interests7.InterestDetails
import app.interests7.InterestWiki
import app.interests7.WikiInfo
import com.midelin.app.wiki.WikiConfiguration
import discussion.theme.DiscussionTheme

class InterestDetailsMapper(private val interestLanguageProvider: InterestLanguageProvider) {

    fun mapInterestItems(interestDetails: InterestDetails, discussionTheme: DiscussionTheme): List<TabItem> {
        val interestWiki = interestLanguageProvider.selectWiki(interestDetails)
        // Only an InterestWiki gets wiki tabs; null falls back to a news tab; any other
        // InterestWiki yields no tabs.
        return when (interestWiki) {
            is InterestWiki -> buildWikiItems(interestDetails, interestWiki, discussionTheme)
            null -> buildFallbackItems(interestDetails)
            else -> listOf()
        }
    }

    private fun buildWikiItems(
        interestDetails: InterestDetails,
        interestWiki: WikiInfo,
        discussionTheme: DiscussionTheme
    ): MutableList<TabItem> {
        // The wiki's id, url and namespaces are combined with the interest's own name, not a name
        // taken from the wiki.
        val wikiConfig = WikiConfiguration(
            id = interestWiki.wikiId,
            domain = interestWiki.url,
            name = interestDetails.name,
            namespaces = interestWiki.namespaces
        )

        val items = mutableListOf<TabItem>()

        // When the home tab is present it comes first, so the list has one item without
        // discussions and two with them.
        if (interestWiki.hasDiscussions) {
            items.add(HomeTab(wikiConfig, discussionTheme, interestDetails.topicSlug))
        }

        items.add(WikiTab(wikiConfig, interestDetails.interestTheme))
        return items
    }

    private fun buildFallbackItems(interestDetails: InterestDetails): List<TabItem> {
        // A null topic slug gives an empty list, because the news tab needs the slug.
        return interestDetails.topicSlug?.let { listOf(NewsTab(it, interestDetails.interestTheme)) }.orEmpty()
    }
}
