package app.discussions.requests

import com.cydanix.discussions.post.creation.helper.UserSearchResult
import scheduling.SchedulerProvider
import social.api.MediaWikiDiscussionApi
import zs.m_2

class UserSearchRepository(
    private val mediaWikiDiscussionRequestProvider: MediaWikiDiscussionApi,
    private val schedulerProvider: SchedulerProvider,
) {

    /**
     * An empty or blank prefix is sent as it is, because nothing here checks it.
     */
    fun searchUsers(siteId: String, userNamePrefix: String): m_2<UserSearchResult> {
        return mediaWikiDiscussionRequestProvider.searchUsers(siteId, userNamePrefix, 6)
            .H0(schedulerProvider.ioScheduler())
            .o0(schedulerProvider.mainScheduler())
            .k0 {
                val searchResult = it.body()
                // An unsuccessful response and a response without a body both give an empty
                // UserSearchResult instead of an error.
                return@k0 if (it.isSuccessful && searchResult != null) {
                    UserSearchResult(searchResult.users)
                } else {
                    UserSearchResult()
                }
            }
            .q0 { UserSearchResult() }
    }
}
