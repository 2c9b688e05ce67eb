/*
 * Wiki tab entry that pairs a wiki configuration with an optional interest theme.
 */
package app.fandom.selectedinterest

import com.midelin.app.wiki.WikiConfiguration
import app.interests4.InterestTheme

data class WikiTab(
    val configuration: WikiConfiguration,
    val theme: InterestTheme?,
) : TabItem(
    "wiki",
    tabId = WIKI + configuration.hashCode(),
) {
    private companion object {
        /**
         * Offset added to the configuration hash to form this tab's id.
         */
        private const val WIKI = 1
    }
}
