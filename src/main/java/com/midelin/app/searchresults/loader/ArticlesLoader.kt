/*
 * Pages through article search results for a query and optional language, asking
 * GlobalSearchLoader for 20 items per request. load starts at page 0. loadMore requests whatever
 * page the previous Result named. Each reply is turned into a Result carrying the page list and
 * the next cursor, and an error reply becomes Result.Error with an empty Exception.
 */
package com.midelin.app.searchresults.loader

import com.midelin.app.search.domain.ContentType
import com.midelin.app.search.domain.GlobalSearchListResult
import com.midelin.app.search.domain.GlobalSearchLoader
import com.midelin.app.shared.loader.ItemLoader
import com.midelin.app.shared.loader.NextPage
import com.midelin.app.shared.loader.Result
import io.reactivex.Single

class ArticlesLoader(
        private val query: String,
        private val language: String?,
        private val globalSearchLoader: GlobalSearchLoader
) : ItemLoader {

    private companion object {
        const val INIT_PAGE = 0
        const val LIMIT = 20

    }

    /**
     * First request, always page 0. The returned NextPage tells the caller whether loadMore is
     * worth calling.
     */
    override fun load(): Single<Result> =
            globalSearchLoader.search(query, language, ContentType.ARTICLES, INIT_PAGE, LIMIT)
                    .map {
                        when (it) {
                            is GlobalSearchListResult.Success ->
                                Result.Success(it.pages, buildNextPage(it.pages.size, INIT_PAGE))
                            is GlobalSearchListResult.Error -> Result.Error(Exception())
                        }
                    }

    /**
     * Reuses the page number from the cursor both for the request and for computing the following
     * cursor, so pages advance one at a time.
     */
    override fun loadMore(nextPage: NextPage): Single<Result> =
            globalSearchLoader.search(query, language, ContentType.ARTICLES, nextPage.page(), LIMIT)
                    .map {
                        when (it) {
                            is GlobalSearchListResult.Success ->
                                Result.Success(it.pages, buildNextPage(it.pages.size, nextPage.page()))
                            is GlobalSearchListResult.Error -> Result.Error(Exception())
                        }
                    }

    // Only a full page suggests that more results may follow
    private fun buildNextPage(resultItemsCount: Int, currentPage: Int): NextPage =
            if (resultItemsCount == LIMIT) {
                // For example, page 0 returning 20 articles yields a cursor for page 1; page 3
                // returning 20 yields page 4.
                NextPage.build(nextPage = currentPage + 1)
            } else {
                // Any short page, such as 13 items or 0 items, ends paging. A total that is an
                // exact multiple of 20 costs one extra request that comes back empty.
                NextPage.none()
            }
}
