/*
 * Home tab entry that carries a wiki configuration, optional discussions theme and optional topic
 * slug.
 */
package app.fandom.selectedinterest

import com.midelin.app.wiki.WikiConfiguration
import discussion.theme.DiscussionTheme

data class HomeTab(
    val configuration: WikiConfiguration,
    val discussionsTheme: DiscussionTheme?,
    val topicSlug: String?,
) : TabItem(
    "home",
    tabId = HOME + configuration.hashCode(),
) {
    private companion object {
        /**
         * Added to the configuration hash, so the home and wiki tabs for one configuration get ids
         * one apart.
         */
        private const val HOME = 2
    }
}
