/*
 * Searches users on a site by name prefix and emits a single UserSearchResult per response. The
 * call runs on the io scheduler and results are delivered on the main scheduler.
 */
package app.discussions.requests

import com.cydanix.discussions.post.creation.helper.UserSearchResult
import com.midelin.core.scheduler.SchedulerProvider
import social.api.DiscussionApi
import io.reactivex.Observable

class UserSearchRepository(
    private val mediaWikiDiscussionRequestProvider: DiscussionApi,
    private val schedulerProvider: SchedulerProvider,
) {

    fun searchUsers(siteId: String, userNamePrefix: String): Observable<UserSearchResult> {
        // The third argument is fixed at 6.
        return mediaWikiDiscussionRequestProvider.searchUsers(siteId, userNamePrefix, 6)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .map {
                val searchResult = it.body()
                // An unsuccessful status or a null body yields an empty result.
                return@map if (it.isSuccessful && searchResult != null) {
                    UserSearchResult(searchResult.users)
                } else {
                    UserSearchResult()
                }
            }
            .onErrorReturn { UserSearchResult() }
    }
}
