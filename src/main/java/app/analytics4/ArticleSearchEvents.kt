/*
 * Records article search analytics under "article-search".
 */
package app.analytics4

import analytics.dummy.EventTracker

class ArticleSearchEvents(eventTracker: EventTracker) : BaseTracker(eventTracker, "article-search") {
    fun displayedSuggestion() = trackEvent("suggestion", "displayed")

    /**
     * The position is sent unshifted as the action text, and the label names the list, so position
     * 2 in results gives action "2" with label "result".
     */
    fun topResultClick(adapterPosition: Int) = trackEvent("$adapterPosition", "top")

    fun resultClick(adapterPosition: Int) = trackEvent("$adapterPosition", "result")

    fun recentSearchClick(adapterPosition: Int) = trackEvent("$adapterPosition", "recent")

    fun completeSuggestion(name: String) = trackEvent("suggestion-complete", name)

    /**
     * The raw query becomes the label.
     */
    fun completeSearch(query: String) = trackEvent("complete", query)
}
