/*
 * Searches article tags for a site and wraps the outcome in a ResultForQuery that keeps the query
 * beside the adapter items. load maps each HTTP response to tag items, a single not-found item or
 * a single error item. onErrorReturn turns stream errors into that same error item, so subscribers
 * get a result instead of an error.
 */
package com.cydanix.discussions.post.creation.tags

import com.cydanix.commons.recycler.adapter.AdapterItem
import com.cydanix.discussions.adapter.GenericItemFactory
import com.cydanix.discussions.api.MediaWikiDiscussionRequestProvider
import com.cydanix.discussions.post.creation.tags.adapter.ArticleTagWithQuery

import io.reactivex.Observable

import javax.inject.Inject

class ArticleTagsLoader @Inject constructor(
    private val mediaWikiDiscussionRequestProvider: MediaWikiDiscussionRequestProvider,
    private val genericItemFactory: GenericItemFactory,
) {

    fun load(siteId: String, query: String, excludeTagsIds: List<String> = emptyList()): Observable<ResultForQuery> =
        mediaWikiDiscussionRequestProvider.searchArticleTags(siteId, query)
            .map {
                val value = it.body()

                return@map if (it.isSuccessful && value != null) {
                    // The exclusion filter runs after wrapping and compares each tag's articleId
                    // with excludeTagsIds; for example, three hits with one excluded id leave two
                    // items.
                    val tags = value
                        .toArticleTags()
                        .map { ArticleTagWithQuery(articleTag = it, query = query) }
                        .filter { !excludeTagsIds.contains(it.articleTag.articleId) }

                    // An empty list after filtering, whether there were no hits or every hit was
                    // excluded, gives the not-found item.
                    if (tags.isEmpty())
                        withItems(query, listOf(genericItemFactory.articleTagsSearchNotFound()))
                    else
                        withItems(query, tags
                        )
                } else withItems(query, listOf(genericItemFactory.articleTagsSearchError()))
            }
            .onErrorReturn { withItems(query, listOf(genericItemFactory.articleTagsSearchError())) }

    private fun withItems(query: String, items: List<AdapterItem>): ResultForQuery =
        ResultForQuery(query = query, items = items)

    /**
     * Keeping the query with its items lets a receiver tell which search produced them.
     */
    data class ResultForQuery(val query: String, val items: List<AdapterItem>)
}
