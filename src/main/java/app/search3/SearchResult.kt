/*
 * Outcome of a paged global search: a Success carrying matched interests, news and stories,
 * article pages and paging data, or one Failure object with no detail.
 */
package app.search3

import com.midelin.app.search.domain.GlobalSearchArticle
import com.midelin.app.search.domain.GlobalSearchNews
import com.midelin.app.search.domain.GlobalSearchPaging
import interests.model.InterestViewModel

sealed class SearchResult {

    data class Success(
        val interests: List<InterestViewModel>,
        val newsAndStories: List<GlobalSearchNews>,
        val pages: List<GlobalSearchArticle>,
        val paging: GlobalSearchPaging
    ) : SearchResult()

    object Failure : SearchResult()
}
