/*
 * Runs one search batch and turns the results into display items enriched with article details.
 * For a Success, load fetches details for the result ids and uses each detail's title and image
 * where one exists. Empty and Error map straight to NoResults and Error. A failed details fetch
 * still gives Success, with items built from the search data alone.
 */
package app.search.results

import app.search.items2.WikiSearchResultItem
import app.search.loader.ArticleDetails
import app.search.loader.ArticleDetailsRepository
import app.search.loader.ArticleDetailsResult
import app.search.loader.SearchBaseItem
import app.search.loader.SearchRepository
import app.search.namespace.Namespaces
import io.reactivex.Single

class SearchResultsUseCase(private val searchResultLoader: SearchRepository,
                           private val articleDetailsLoader: ArticleDetailsRepository) {

    private fun getDetailsAndItems(wikiId: String, success: app.search.loader.SearchResult.Success): Single<SearchResult.Success> {
        val ids = success.items.map { it.id }
        // The search's batches count passes through unchanged in both branches, so paging still
        // advances when details fail.
        return articleDetailsLoader.fetchDetails(wikiId, ids).map<SearchResult.Success> {
                    when (it) {
                        is ArticleDetailsResult.Success -> SearchResult.Success(mergeSearchItemsWithDetails(success.items, it.details), success.batches)
                        is ArticleDetailsResult.Error -> SearchResult.Success(createSearchItems(success.items), success.batches)
                    }
                }
    }

    /**
     * Only category titles change: everything up to and including the first colon is removed, and
     * the rest is trimmed. Example: "Category: Birds" becomes "Birds".
     */
    private fun stripCategoryPrefix(title: String, isCategory: Boolean): String {
        var result = title
        val index = result.indexOf(":")
        if (isCategory && index != -1) {
            result = result.substring(index + 1).trim()
        }
        return result
    }

    private fun createSearchItems(searchBaseItems: List<SearchBaseItem>): List<app.search.items2.SearchResult> {
        val list = mutableListOf<app.search.items2.SearchResult>()
        searchBaseItems.forEach { item ->
            val title = stripCategoryPrefix(item.title, item.isCategory)
            list.add(WikiSearchResultItem(item.id.toString(), title, null, item.isCategory))
        }
        return list
    }

    private fun mergeSearchItemsWithDetails(searchBaseItems: List<SearchBaseItem>, details: Map<Int, ArticleDetails>): List<app.search.items2.SearchResult> {
        val list = mutableListOf<app.search.items2.SearchResult>()
        searchBaseItems.forEach { item ->
            val id = item.id.toString()
            // Details are keyed by the Int id. An item without an entry keeps its stripped search
            // title and no image, while a detail title is used as is.
            val detail = details[item.id]
            val title = detail?.title ?: stripCategoryPrefix(item.title, item.isCategory)
            val imageUrl = detail?.imageUrl
            list.add(WikiSearchResultItem(id, title, imageUrl, item.isCategory))
        }
        return list
    }

    fun load(wikiId: String, query: String, batch: Int, limit: Int, namespaces: Namespaces): Single<SearchResult> =
            searchResultLoader.search(wikiId, query, batch, limit, namespaces)
                    .flatMap<SearchResult> {
                        when (it) {
                            is app.search.loader.SearchResult.Success -> {
                                getDetailsAndItems(wikiId, it)
                            }
                            is app.search.loader.SearchResult.Empty -> Single.just(SearchResult.NoResults)
                            is app.search.loader.SearchResult.Error -> Single.just(SearchResult.Error)
                        }
                    }
                    .onErrorReturn { SearchResult.Error }
}
