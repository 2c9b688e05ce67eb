/*
 * Loads pages of discussion threads for a site and turns each HTTP reply into a ThreadListResult.
 * The two first-page methods build a request through DiscussionApi.getThreads and share toResult.
 * toResult parses successful bodies with ThreadListParser and reports 404s to the tracker.
 * loadNextPage instead follows the next-page link carried by an earlier Success. Any thrown error
 * is caught by onErrorReturn, so each Observable emits a result rather than failing, with
 * isNetworkError set to the negation of networkStateProvider.matches().
 */
package discussion.threads

import app.discussions2.ThreadListParser
import app.moderation.PrivacySettingsProvider
import com.cydanix.discussions.api.response.ThreadListResponseDTO
import com.cydanix.discussions.data.ThreadSortType
import com.cydanix.discussions.tracker.DiscussionTracker
import io.reactivex.Observable
import retrofit2.Response
import social.api.DiscussionApi
import social.api.NegatableMatcher

class ThreadListRepository(
    private val mediaWikiDiscussionRequestProvider: DiscussionApi,
    private val threadsSortTypeStorage: PrivacySettingsProvider,
    private val networkStateProvider: NegatableMatcher,
    private val mapper: ThreadListParser,
    private val tracker: DiscussionTracker
) {
    fun loadFirstPage(
        siteId: String,
        categories: List<String>,
        viewableOnly: Boolean
    ): Observable<ThreadListResult> {
        // The sort type is read per site from stored settings at call time, so a change to it only
        // affects the next first-page load.
        val sortType = threadsSortTypeStorage.getSortType(siteId).value
        // Requests 20 threads; the spread array passes each category as its own vararg, and an
        // empty list passes none.
        return mediaWikiDiscussionRequestProvider.getThreads(siteId, "20", viewableOnly, sortType, defaultSortFilter, *categories.toTypedArray())
            .map { response -> toResult(response, siteId = siteId) }
            .onErrorReturn { ThreadListResult.Error(networkStateProvider.matches().not()) }
    }

    fun loadFirstPageForTag(siteId: String, tagTitle: String, viewableOnly: Boolean): Observable<ThreadListResult> {
        // Tag pages always use HOT sorting, put the tag title where loadFirstPage puts its filter,
        // and parse without the counter.
        return mediaWikiDiscussionRequestProvider.getThreads(siteId,
                "20", viewableOnly, ThreadSortType.HOT.value, tagTitle)
            .map { response -> toResult(response, false, siteId) }
            .onErrorReturn { ThreadListResult.Error(networkStateProvider.matches().not()) }
    }

    fun loadNextPage(nextPage: String): Observable<ThreadListResult> {
        // Unlike toResult, this path never reports a 404 to the tracker and always parses without
        // the counter.
        return mediaWikiDiscussionRequestProvider.getThreadsByUrl(nextPage).map { response ->
                val body = response.body()
                return@map  if (response.isSuccessful && body != null) {
                    val parsedResponse = mapper.parseThreadList(body, false)
                    ThreadListResult.Success(parsedResponse.threadList, parsedResponse.nextLink)
                } else {
                    ThreadListResult.Error(networkStateProvider.matches().not())
                }
            }
            .onErrorReturn { ThreadListResult.Error(networkStateProvider.matches().not()) }

    }

    private fun toResult(
        response: Response<ThreadListResponseDTO>,
        includeCounter: Boolean = true,
        siteId: String
    ): ThreadListResult {
        val body = response.body()
        return if (response.isSuccessful && body != null) {
            val parsedResponse = mapper.parseThreadList(body, includeCounter)
            ThreadListResult.Success(parsedResponse.threadList, parsedResponse.nextLink)
        } else {
            if (response.code() == 404) {
                tracker.trackDiscussionsNotFound(siteId)
            }
            ThreadListResult.Error(networkStateProvider.matches().not())
        }
    }

    companion object {
        @Deprecated("Always null")
        private val defaultSortFilter: String? = null
    }

}
