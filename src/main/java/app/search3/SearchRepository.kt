/*
 * Runs global searches and search summaries through the fandom service, then resolves the interest
 * ids in each response against the locally stored interests. Both public methods take the same
 * path: remote call, then local interest load, then a Success, or a Failure when the status is
 * unsuccessful, the body is null or any step errors.
 */
package app.search3

import app.di20.ServiceProvider
import app.interests5.InterestsRepository
import com.midelin.app.search.domain.GlobalSearchListResponseDTO
import com.midelin.app.search.domain.GlobalSearchListSummaryResponseDTO
import interests.model.InterestViewModel
import io.reactivex.Single

class SearchRepository(
    private val userSessionManager: ServiceProvider,
    private val loadLocalInterestsUseCase: InterestsRepository
) {

    /**
     * A null interest list becomes empty, so Success always holds a list.
     */
    private fun buildSearchResult(
        body: GlobalSearchListResponseDTO,
        interestViewModels: List<InterestViewModel>?
    ): SearchResult.Success {
        return SearchResult.Success(
                interests = interestViewModels.orEmpty(),
                newsAndStories = body.newsAndStories,
                pages = body.pages,
                paging = body.paging
            )
    }

    /**
     * Works like buildSearchResult and also copies the englishFallback flag from the summary body.
     */
    private fun buildSummaryResult(
        body: GlobalSearchListSummaryResponseDTO,
        interestViewModels: List<InterestViewModel>?
    ): SearchSummaryResult.Success {
        return SearchSummaryResult.Success(
                interests = interestViewModels.orEmpty(),
                newsAndStories = body.newsAndStories,
                pages = body.pages,
                paging = body.paging,
                englishFallback = body.englishFallback
            )
    }

    fun search(
        query: String,
        language: String?,
        contentType: SearchContentType,
        page: Int,
        limit: Int
    ): Single<SearchResult> =
        userSessionManager
            .fandomService
            .searchGlobal(query, language, contentType.key, page, limit)
            .flatMap { responseModel ->
                loadLocalInterestsUseCase.loadAllInterests()
                    .map { interests ->
                        val body = responseModel.body()

                        // The body is used only when the status is successful; a failed status or
                        // a null body yields Failure.
                        body?.takeIf { responseModel.isSuccessful }?.let {
                            // Interests keep the response's id order, and ids without a local
                            // match are dropped: ids a, x, b with local a and b give a, b.
                            val interestViewModels = body.interests.mapNotNull { id -> interests.firstOrNull { it.id == id } }
                            buildSearchResult(it, interestViewModels)
                        } ?: SearchResult.Failure
                    }
            }
            .onErrorReturn { SearchResult.Failure }

    fun searchSummary(
        query: String,
        language: String
    ): Single<SearchSummaryResult> =
        userSessionManager
            .fandomService
            .getGlobalSearchSummary(query, language)
            .flatMap { responseModel ->
                loadLocalInterestsUseCase.loadAllInterests()
                    .map { interests ->
                        val body = responseModel.body()

                        body?.takeIf { responseModel.isSuccessful }?.let {
                            val interestViewModels = body.interests.mapNotNull { id -> interests.firstOrNull { it.id == id } }
                            buildSummaryResult(it, interestViewModels)
                        } ?: SearchSummaryResult.Failure
                    }
            }
            .onErrorReturn { SearchSummaryResult.Failure }
}
