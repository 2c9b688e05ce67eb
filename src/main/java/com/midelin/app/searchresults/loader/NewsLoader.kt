/*
 * Pages through news and stories results for a query, 20 per request with no language filter,
 * starting at page 0. load and loadMore differ only in the page they ask for. Both map a
 * successful reply's newsAndStories list and a next cursor into Result.Success, and an error reply
 * into Result.Error with an empty Exception.
 */
package com.midelin.app.searchresults.loader

import com.midelin.app.search.domain.ContentType
import com.midelin.app.search.domain.GlobalSearchListResult
import com.midelin.app.search.domain.GlobalSearchLoader
import com.midelin.app.shared.loader.ItemLoader
import com.midelin.app.shared.loader.NextPage
import com.midelin.app.shared.loader.Result
import io.reactivex.Single

class NewsLoader(
        private val query: String,
        private val globalSearchLoader: GlobalSearchLoader
) : ItemLoader {

    private companion object {
        const val INIT_PAGE = 0
        const val LIMIT = 20

    }

    /**
     * First request at page 0. Language is passed as null, unlike ArticlesLoader.
     */
    override fun load(): Single<Result> =
            globalSearchLoader.search(query, null, ContentType.NEWS_AND_STORIES, INIT_PAGE, LIMIT)
                    .map {
                        when (it) {
                            is GlobalSearchListResult.Success ->
                                Result.Success(it.newsAndStories, buildNextPage(it.newsAndStories.size, INIT_PAGE))
                            is GlobalSearchListResult.Error -> Result.Error(Exception())
                        }
                    }

    /**
     * The cursor's page drives the request and the next cursor, so each call moves exactly one
     * page forward.
     */
    override fun loadMore(nextPage: NextPage): Single<Result> =
            globalSearchLoader.search(query, null, ContentType.NEWS_AND_STORIES, nextPage.page(), LIMIT)
                    .map {
                        when (it) {
                            is GlobalSearchListResult.Success ->
                                Result.Success(it.newsAndStories, buildNextPage(it.newsAndStories.size, nextPage.page()))
                            is GlobalSearchListResult.Error -> Result.Error(Exception())
                        }
                    }

    // Only a full page suggests that more results may follow
    private fun buildNextPage(resultItemsCount: Int, currentPage: Int): NextPage =
            if (resultItemsCount == LIMIT) {
                // For example, page 2 returning 20 items produces a cursor for page 3.
                NextPage.build(nextPage = currentPage + 1)
            } else {
                // Fewer than 20 items, including 0, stops paging. A full final page leads to one
                // more request that returns nothing.
                NextPage.none()
            }
}
