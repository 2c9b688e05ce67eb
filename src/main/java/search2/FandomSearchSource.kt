package search2

import app.paging.LoadResult
import app.paging.PageKey
import app.paging.PageLoader
import app.search3.SearchContentType
import app.search3.SearchRepository
import app.search3.SearchResult
import io.reactivex.Single
import java.lang.Exception

class FandomSearchSource(
    private val query: String,
    private val globalSearchLoader: SearchRepository
) : PageLoader {

    /**
     * Language is always null, and only page 0 is ever requested for fandoms.
     */
    override fun loadFirst(): Single<LoadResult> =
        globalSearchLoader.search(query, null, SearchContentType.FANDOMS, startingPage, pageSize)
            .map { FandomResultMapper(it) }

    // Fandom results come as a single page only.
    override fun loadPage(nextPage: PageKey): Single<LoadResult> = Single.never()

    /**
     * A success always ends paging with the empty key, however many interests arrive, even a full
     * page of 20.
     */
    private object FandomResultMapper: (SearchResult) -> LoadResult {

        override fun invoke(searchResult: SearchResult): LoadResult = when (searchResult) {
            is SearchResult.Success ->
                LoadResult.Success(items = searchResult.interests, nextPage = PageKey.Factory.empty())
            is SearchResult.Failure -> LoadResult.Error(Exception())
        }
    }

    private companion object {
        const val startingPage = 0
        const val pageSize = 20
    }
}
