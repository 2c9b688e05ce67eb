/*
 * Callbacks the search result presenter makes into its screen: showing the query and opening a
 * tapped article or category.
 */
package com.midelin.app.wiki.search

import com.midelin.app.wiki.Configuration
import com.midelin.app.wiki.article.SearchTrackingData
import com.midelin.app.wiki.search.model.SearchResultItem

interface SearchResultView {
    fun displayQuery(query: String)

    fun openArticle(configuration: Configuration, item: SearchResultItem,
                    searchTrackingData: SearchTrackingData?)

    fun openCategory(configuration: Configuration, item: SearchResultItem)
}
