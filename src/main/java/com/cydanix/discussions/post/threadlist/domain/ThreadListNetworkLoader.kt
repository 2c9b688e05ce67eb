/*
 * Fetches discussion thread lists over the network and turns each outcome into a
 * ThreadListNetworkResult. The first-page loaders request pages of 20 through threadList and pass
 * the Retrofit response to mapFirstPageResponse. loadNextPage follows a link taken from an earlier
 * Success and maps its body inline. Each stream uses onErrorReturn, so thrown failures arrive as
 * an Error value whose isNetworkError is true when networkStateProvider reports no connection.
 */
package com.cydanix.discussions.post.threadlist.domain

import com.cydanix.discussions.api.DiscussionNetworkStateProvider
import com.cydanix.discussions.api.MediaWikiDiscussionRequestProvider
import com.cydanix.discussions.api.response.ThreadListResponseDTO
import com.cydanix.discussions.data.ThreadSortType
import com.cydanix.discussions.data.mapper.ThreadListMapper
import app.moderation.PrivacySettingsProvider
import com.cydanix.discussions.tracker.DiscussionTracker

import io.reactivex.Observable

import retrofit2.Response

class ThreadListNetworkLoader(
    private val mediaWikiDiscussionRequestProvider: MediaWikiDiscussionRequestProvider,
    private val threadsSortTypeStorage: PrivacySettingsProvider,
    private val networkStateProvider: DiscussionNetworkStateProvider,
    private val mapper: ThreadListMapper,
    private val tracker: DiscussionTracker
) {

    /**
     * LIMIT is sent as a string page size, and EMPTY_TAG fills the tag argument with null for
     * category lists.
     */
    private companion object {
        const val HTTP_NOT_FOUND = 404
        const val LIMIT = "20"
        val EMPTY_TAG: String? = null
    }

    fun loadFirstPage(
        siteId: String,
        categories: List<String>,
        viewableOnly: Boolean
    ): Observable<ThreadListNetworkResult> {
        // The sort order is read for the site on every call. The categories are spread as trailing
        // varargs, so ["a", "b"] becomes "a", "b" and an empty list adds nothing.
        val sortType = threadsSortTypeStorage.getSortType(siteId)
        return mediaWikiDiscussionRequestProvider.threadList(
            siteId, LIMIT, viewableOnly, sortType.value, EMPTY_TAG, *categories.toTypedArray()
        )
            .map { mapFirstPageResponse(it, siteId = siteId) }
            .onErrorReturn { ThreadListNetworkResult.Error(isNetworkError = !networkStateProvider.isNetworkConnected) }
    }

    fun loadFirstPageForTag(
        siteId: String,
        tagTitle: String,
        viewableOnly: Boolean
    ): Observable<ThreadListNetworkResult> {
        // Tag lists ignore the stored sort type, always use HOT, and are mapped without the
        // counter.
        return mediaWikiDiscussionRequestProvider.threadList(
            siteId, LIMIT, viewableOnly, ThreadSortType.HOT.value, tagTitle
        )
            .map { mapFirstPageResponse(it, false, siteId) }
            .onErrorReturn { ThreadListNetworkResult.Error(isNetworkError = !networkStateProvider.isNetworkConnected) }
    }

    fun loadNextPage(nextPage: String): Observable<ThreadListNetworkResult> {
        // No siteId is known here, so a 404 on a later page is not tracked.
        return mediaWikiDiscussionRequestProvider.threadListNextPage(nextPage)
            .map {
                val body = it.body()

                // A success status with a null body still counts as an Error.
                if (it.isSuccessful && body != null) {
                    val response = mapper.map(body, includeCounter = false)
                    ThreadListNetworkResult.Success(response.threadList, response.nextLink)
                } else {
                    ThreadListNetworkResult.Error(isNetworkError = !networkStateProvider.isNetworkConnected)
                }
            }
            .onErrorReturn { ThreadListNetworkResult.Error(isNetworkError = !networkStateProvider.isNetworkConnected) }
    }

    private fun mapFirstPageResponse(
        response: Response<ThreadListResponseDTO>,
        includeCounter: Boolean = true,
        siteId: String
    ): ThreadListNetworkResult {
        val body = response.body()

        if (response.isSuccessful && body != null) {
            val threadList = mapper.map(body, includeCounter)
            return ThreadListNetworkResult.Success(threadList.threadList, threadList.nextLink)
        } else {
            // Only a 404 reaches the tracker; any other failing status, such as 500, just returns
            // Error.
            if (response.code() == HTTP_NOT_FOUND) {
                tracker.trackDiscussionsNotFound(siteId)
            }
            return ThreadListNetworkResult.Error(isNetworkError = !networkStateProvider.isNetworkConnected)
        }
    }
}
