/*
 * Runs global searches through the session's fandom service and turns each HTTP reply into a
 * result type. Once a reply arrives, locally stored interests are loaded and the reply's interest
 * ids are resolved against them. A failed status, a missing body or any stream error becomes the
 * Error result, so the returned Single never emits an error.
 */
package com.midelin.app.search.domain

import com.midelin.app.login.di.UserSessionManager
import com.midelin.app.management.domain.LoadLocalInterestsUseCase
import com.midelin.app.management.model.InterestViewModel
import io.reactivex.Single
import javax.inject.Inject

class GlobalSearchLoader @Inject constructor(
    private val userSessionManager: UserSessionManager,
    private val loadLocalInterestsUseCase: LoadLocalInterestsUseCase
) {

    /**
     * Summary variant: language is required, and the result also carries englishFallback.
     */
    fun searchSummary(
        query: String,
        language: String
    ): Single<GlobalSearchListSummaryResult> {
        return userSessionManager.mobileFandomService()
            .searchSummary(query, language)
            .flatMap { response ->
                loadLocalInterestsUseCase.load()
                    .map { interests ->
                        val body = response.body()
                        // Local interests are loaded even when this check fails, because load()
                        // runs before the response is inspected.
                        if (response.isSuccessful && body != null) {
                            // Each id takes the first local interest with that id, and unknown ids
                            // are dropped; for example, ids [3, 7] with only 7 stored give one
                            // model.
                            val interestViewModels = body.interests.mapNotNull { id ->
                                interests.firstOrNull { it.id == id }
                            }
                            mapSearchSummaryResponseBody(body, interestViewModels)
                        } else {
                            GlobalSearchListSummaryResult.Error
                        }
                    }
            }
            .onErrorReturn {
                // Covers failures from both the network call and the local interest load.
                GlobalSearchListSummaryResult.Error
            }
    }

    /**
     * Fetches one page of a single content type; contentType is sent as its key string, and
     * language may be null.
     */
    fun search(
        query: String,
        language: String?,
        contentType: ContentType,
        page: Int,
        limit: Int
    ): Single<GlobalSearchListResult> {
        return userSessionManager
            .mobileFandomService()
            .search(query, language, contentType.key, page, limit)
            .flatMap { response ->
                return@flatMap loadLocalInterestsUseCase.load()
                .map { interests ->
                    val body = response.body()
                    if (response.isSuccessful && body != null) {
                        // Same id resolution as the summary search, keeping the response's id
                        // order.
                        val interestViewModels = body.interests.mapNotNull { id ->
                            interests.firstOrNull { it.id == id }
                        }
                        mapSearchResponseBody(body, interestViewModels)
                    } else {
                        GlobalSearchListResult.Error
                    }
                }
            }
            .onErrorReturn {
                GlobalSearchListResult.Error
            }
    }

    /**
     * Copies the body's lists and paging into Success, using an empty list for null interests.
     */
    private fun mapSearchResponseBody(
        body: GlobalSearchListResponseDTO,
        interestViewModels: List<InterestViewModel>?
    ) = GlobalSearchListResult.Success(
        interestViewModels ?: emptyList(),
        body.newsAndStories,
        body.pages,
        body.paging
    )

    private fun mapSearchSummaryResponseBody(
        body: GlobalSearchListSummaryResponseDTO,
        interestViewModels: List<InterestViewModel>?
    ) = GlobalSearchListSummaryResult.Success(
        interestViewModels ?: emptyList(),
        body.newsAndStories,
        body.pages,
        body.paging,
        body.englishFallback
    )

}
