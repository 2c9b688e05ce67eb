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

    /**
     * The first load always asks for page 0, and the reply is mapped with 0 as its current page to
     * match.
     */
    override fun load(): Single<LoadResult> =
        globalSearchLoader.search2(query, language, SearchContentType.ARTICLES, startingPage, pageSize)
            .map { it.mapResult(0) }

    /**
     * The key's page is both the page requested and the base for the following key.
     */
    override fun loadMore(nextPage: PageKey): Single<LoadResult> =
        globalSearchLoader.search2(query, language, SearchContentType.ARTICLES, nextPage.page, pageSize)
            .map { it.mapResultMore(nextPage.page) }

    // A full page means more results may follow.
    private fun nextPageOf(
        resultItemsCount: Int,
        currentPage: Int
    ): PageKey =
        when {
            // With pageSize 20, a 20-item reply to page 0 gives a key for page 1; 19 items or
            // fewer give hasRemote() instead of a numbered key.
            resultItemsCount == pageSize -> PageKey.Factory.create(currentPage = currentPage + 1)
            else -> PageKey.Factory.hasRemote()
        }

    private fun SearchResult.mapResult(currentPage: Int): LoadResult = when (this) {
        is SearchResult.Success ->
            LoadResult.Success(
                pages = this.pages,
                nextPage = nextPageOf(this.pages.size, currentPage))
        is SearchResult.Failure -> LoadResult.Error(Exception())
    }

    private fun SearchResult.mapResultMore(currentPage: Int) = when (this) {
        is SearchResult.Success ->
            LoadResult.Success(
                pages = this.pages,
                nextPage = nextPageOf(this.pages.size, currentPage)
            )
        is SearchResult.Failure -> LoadResult.Error(Exception())
    }

    private companion object {
        const val startingPage = 0
        const val pageSize = 20
    }
}
