/*
 * Turns one paged search request into a SearchResult. searchResultLoader fetches a batch of base
 * items. For a successful batch, articleDetailsLoader is then asked for details of those item ids,
 * and the two are merged into WikiSearchResultItem entries. If the details request fails, the
 * result is still Success, with titles from the base items and no images.
 */
package com.midelin.app.wiki.search.result

import com.midelin.app.interest.api.Namespaces
import com.midelin.app.wiki.api.loader.ArticleDetails
import com.midelin.app.wiki.api.loader.ArticleDetailsLoader
import com.midelin.app.wiki.api.loader.ArticleDetailsResult
import com.midelin.app.wiki.api.loader.SearchBaseItem
import com.midelin.app.wiki.api.loader.SearchBaseResult
import com.midelin.app.wiki.api.loader.SearchResultLoader
import com.midelin.app.wiki.search.model.SearchResultItem
import com.midelin.app.wiki.search.model.WikiSearchResultItem

import io.reactivex.Single

import javax.inject.Inject

class LoadSearchResultsUseCase @Inject constructor(
        private val searchResultLoader: SearchResultLoader,
        private val articleDetailsLoader: ArticleDetailsLoader) {

    /**
     * batch and limit pass through unchanged, and the batches count from the search is kept in
     * Success so the caller can tell when paging ends.
     */
    fun load(wikiId: String, query: String, batch: Int, limit: Int, namespaces: Namespaces): Single<SearchResult> {
        return searchResultLoader
                .load(wikiId, query, batch, limit, namespaces)
                .flatMap {
                    when (it) {
                        is SearchBaseResult.Success -> getDetailsAndMerge(wikiId, it)
                        is SearchBaseResult.NoResults -> Single.just(SearchResult.NoResults)
                        is SearchBaseResult.Error -> Single.just(SearchResult.Error)
                    }
                }
                .onErrorReturn { _ -> SearchResult.Error }
    }

    private fun getDetailsAndMerge(wikiId: String, searchBaseResult: SearchBaseResult.Success)
            : Single<SearchResult.Success> {

                return articleDetailsLoader
                        .load(wikiId, searchBaseResult.items.map { it.id })
                        .map {
                            when (it) {
                                is ArticleDetailsResult.Success ->
                                    SearchResult.Success(
                                            mergeResponses(searchBaseResult.items, it.details),
                                            searchBaseResult.batches)
                                is ArticleDetailsResult.Error ->
                                    SearchResult.Success(
                                            mapToResponse(searchBaseResult.items),
                                            searchBaseResult.batches)
                            }
                        }
    }

    /**
     * Output order follows searchBaseItems, and details are looked up by integer id. An id missing
     * from the map falls back to the mapped base title and a null image.
     */
    private fun mergeResponses(searchBaseItems: List<SearchBaseItem>, details: Map<Int, ArticleDetails>)
            : List<SearchResultItem> {

        return searchBaseItems.map {
            WikiSearchResultItem(
                    id = it.id.toString(),
                    title = details[it.id]?.title ?: mapTitle(it.title, it.isCategory),
                    imageUrl = details[it.id]?.imageUrl,
                    isCategory = it.isCategory)
        }
    }

    private fun mapToResponse(searchBaseItems: List<SearchBaseItem>): List<SearchResultItem> =
            searchBaseItems.map {
                WikiSearchResultItem(id = it.id.toString(),
                        title = mapTitle(it.title, it.isCategory),
                        imageUrl = null,
                        isCategory = it.isCategory)
            }

    /**
     * For category items, drops everything up to and including the first colon, then leading
     * whitespace, so "Category: Cats" becomes "Cats". Other titles, or ones without a colon, are
     * returned unchanged.
     */
    private fun mapTitle(title: String, isCategory: Boolean): String {
        val index = title.indexOf(":")
        if (isCategory && index != -1) {
            return title.substring(index + 1).trimStart()
        }
        return title
    }

}
