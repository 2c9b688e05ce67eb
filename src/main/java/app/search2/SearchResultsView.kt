/*
 * Callbacks the search presenter uses to show the query text and to open a category or an article.
 */
package app.search2

import app.article.SearchTrackingData
import app.search.items2.SearchResult
import com.midelin.app.wiki.WikiConfiguration

interface SearchResultsView {

    fun showQuery(query: String)

    fun openCategory(configuration: WikiConfiguration, item: SearchResult)

    fun openArticle(
        configuration: WikiConfiguration,
        searchResult: SearchResult,
        searchTrackingData: SearchTrackingData?
    )

}
