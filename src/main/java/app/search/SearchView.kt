/*
 * Screen operations the presenter calls. getQueryText is the only one it reads from, and it
 * decides whether impressions are tracked.
 */
package app.search

import app.list.ListItem
import globalsearch.SearchResultType

interface SearchView {
    fun showQueryText(query: String)
    fun hideResults()
    fun showEmptyState()
    fun getQueryText(): String
    fun showResults(query: String, resultsType: SearchResultType, selectedLanguage: String?)
    fun showSuggestions(items: List<ListItem>)
}
