/*
 * Outcome of a search summary request. It is shaped like SearchResult but adds an englishFallback
 * flag copied from the response body, and its Failure carries no reason.
 */
package app.search3

import com.midelin.app.search.domain.GlobalSearchArticle
import com.midelin.app.search.domain.GlobalSearchNews
import com.midelin.app.search.domain.GlobalSearchPaging
import interests.model.InterestViewModel

sealed class SearchSummaryResult {

    data class Success(
        val interests: List<InterestViewModel>,
        val newsAndStories: List<GlobalSearchNews>,
        val pages: List<GlobalSearchArticle>,
        val paging: GlobalSearchPaging,
        val englishFallback: Boolean
    ) : SearchSummaryResult()

    object Failure : SearchSummaryResult()
}
