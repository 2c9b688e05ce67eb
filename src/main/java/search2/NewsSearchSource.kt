/*
 * Pages news-and-stories search results from SearchRepository for a query, with no language
 * filter. Each request asks for 20 items, starting at page 0. A success yields its newsAndStories
 * list and a next key from nextPageOf, and a failure yields an error result without the underlying
 * cause. Paging continues while the returned key is not empty.
 */
package search2

import app.paging.LoadResult
import app.paging.PageKey
import app.paging.PageLoader
import app.search3.SearchContentType
import app.search3.SearchRepository
import app.search3.SearchResult
import io.reactivex.Single
import java.lang.Exception

class NewsSearchSource(
    private val query: String,
    private val globalSearchLoader: SearchRepository
): PageLoader {

    override fun loadFirst(): Single<LoadResult> =
        globalSearchLoader.search(query, null, SearchContentType.NEWS_AND_STORIES, startingPage, pageSize)
            .map { it.mapResult(0) }

    /**
     * Maps with the requested page number, so a full reply to page 2 leads to a key for page 3.
     */
    override fun loadPage(nextPage: PageKey): Single<LoadResult> =
        globalSearchLoader.search(query, null, SearchContentType.NEWS_AND_STORIES, nextPage.pageNumber(), pageSize)
            .map { it.mapResultMore(nextPage.pageNumber()) }

    // A full page means more results may follow.
    private fun nextPageOf(
        resultItemsCount: Int,
        currentPage: Int
    ): PageKey =
        when {
            // With pageSize 20, a 20-item reply to page 0 gives a key for page 1; a shorter reply
            // gives the empty key instead.
            resultItemsCount == pageSize -> PageKey.Factory.create(page = currentPage + 1)
            else -> PageKey.Factory.empty()
        }

    private fun SearchResult.mapResult(currentPage: Int): LoadResult = when (this) {
        is SearchResult.Success ->
            LoadResult.Success(
                items = this.newsAndStories,
                nextPage = nextPageOf(this.newsAndStories.size, currentPage))
        is SearchResult.Failure -> LoadResult.Error(Exception())
    }

    private fun SearchResult.mapResultMore(currentPage: Int) = when (this) {
        is SearchResult.Success ->
            LoadResult.Success(
                items = this.newsAndStories,
                nextPage = nextPageOf(this.newsAndStories.size, currentPage)
            )
        is SearchResult.Failure -> LoadResult.Error(Exception())
    }

    /**
     * pageSize also sets the full-page threshold in nextPageOf, so changing it changes both the
     * request size and when paging stops.
     */
    private companion object {
        const val startingPage = 0
        const val pageSize = 20
    }
}
