/*
 * Records article search events under "article-search": the list an opened article came from,
 * suggestion display and use, and completed queries.
 */
package com.midelin.app.tracking

import com.cydanix.tracker.EventTracker

internal class SearchTracker(eventTracker: EventTracker) :
        CategoryTracker(eventTracker, category = "article-search") {

    /**
     * Position is sent unchanged as the action and the list name as the label, so position 4 in
     * the top list sends "4" with "top".
     */
    fun recentArticleOpen(position: Int) =
            onEvent(action = position.toString(), label = "recent")

    fun topArticleOpen(position: Int) =
            onEvent(action = position.toString(), label = "top")

    fun resultItemOpen(position: Int) =
            onEvent(action = position.toString(), label = "result")

    fun suggestionsDisplayed() =
            onEvent(action = "suggestion", label = "displayed")

    fun suggestionOpened(name: String) {
        onEvent("suggestion-complete", name)
    }

    fun searchComplete(query: String) {
        onEvent("complete", query)
    }
}
