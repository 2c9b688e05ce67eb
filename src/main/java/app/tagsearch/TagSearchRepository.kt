/*
 * Searches a site's tags for a query and returns the query together with list items, so callers
 * can tell which query a result belongs to. A successful reply with a body becomes tag items, or
 * an empty-state item when none remain; a failed reply, a null body or a stream error becomes an
 * empty-text item, so the Observable emits a result instead of an error.
 */
package app.tagsearch

import app.list.ListItem
import feed.StateItemFactory
import social.api.DiscussionApi
import io.reactivex.Observable

class TagSearchRepository(private val mediaWikiDiscussionRequestProvider: DiscussionApi,
                          private val genericItemFactory: StateItemFactory) {

    fun load(siteId: String,
             query: String,
             excludeTagsIds: List<String>): Observable<ResultForQuery> {
        return mediaWikiDiscussionRequestProvider.searchTags(siteId, query)
                .map { response ->
                    val body = response.body()
                    if (response.isSuccessful && body != null) {
                        // Exclusion is applied after mapping, matching each item's tag.articleId;
                        // for example, three tags with one excluded ID yield two items.
                        val result = body.toArticleTags().map { ArticleTagItem(it, query) }.filter { !excludeTagsIds.contains(it.tag.articleId) }
                        return@map when {
                            result.isNotEmpty() -> buildResult(query, result)
                            else -> buildResult(query, listOf(genericItemFactory.createEmptyStateItem()))
                        }
                    } else {
                        buildResult(query, listOf(genericItemFactory.createEmptyTextItem()))
                    }
                }.onErrorReturn { buildResult(query, listOf(genericItemFactory.createEmptyTextItem())) }
    }

    private fun buildResult(query: String, items: List<ListItem>): ResultForQuery {
        return ResultForQuery(query, items)
    }

    data class ResultForQuery(val query: String, val items: List<ListItem>)

}
