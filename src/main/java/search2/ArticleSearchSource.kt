/*
 * Pages article search results from SearchRepository for a query and an optional language.
 * loadFirst requests page 0 and loadPage requests the page a key names, each asking for 20 items.
 * Both turn a success into its pages list plus a next key from nextPageOf, and a failure into an
 * error result. A caller chains loadPage with each returned key until the empty key arrives.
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

class ArticleSearchSource(
    private val query: String,
    private val language: String?,
    private val globalSearchLoader: SearchRepository
): PageLoader {

    override fun loadFirst(): Single<LoadResult> =
        globalSearchLoader.search(query, language, SearchContentType.ARTICLES, startingPage, pageSize)
            .map { it.mapResult(0) }

    /**
     * The key's page number is reused as the current page, so a full reply to page 3 yields a key
     * for page 4.
     */
    override fun loadPage(nextPage: PageKey): Single<LoadResult> =
        globalSearchLoader.search(query, language, SearchContentType.ARTICLES, nextPage.pageNumber(), pageSize)
            .map { it.mapResultMore(nextPage.pageNumber()) }

    // A full page means more results may follow.
    private fun nextPageOf(
        resultItemsCount: Int,
        currentPage: Int
    ): PageKey =
        when {
            // With pageSize 20, a 20-item reply to page 0 gives a key for page 1; 19 items or
            // fewer give the empty key instead of a numbered key.
            resultItemsCount == pageSize -> PageKey.Factory.create(page = currentPage + 1)
            else -> PageKey.Factory.empty()
        }

    /**
     * Failure details are dropped: the error carries a fresh Exception with no message.
     */
    private fun SearchResult.mapResult(currentPage: Int): LoadResult = when (this) {
        is SearchResult.Success ->
            LoadResult.Success(
                items = this.pages,
                nextPage = nextPageOf(this.pages.size, currentPage))
        is SearchResult.Failure -> LoadResult.Error(Exception())
    }

    private fun SearchResult.mapResultMore(currentPage: Int) = when (this) {
        is SearchResult.Success ->
            LoadResult.Success(
                items = this.pages,
                nextPage = nextPageOf(this.pages.size, currentPage)
            )
        is SearchResult.Failure -> LoadResult.Error(Exception())
    }

    private companion object {
        const val startingPage = 0
        const val pageSize = 20
    }
}
