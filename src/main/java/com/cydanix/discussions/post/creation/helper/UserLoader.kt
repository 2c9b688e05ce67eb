/*
 * Searches users by name prefix on a site, asking for at most LIMIT results. The request runs on
 * io and is mapped on main. The returned Observable never signals an error, because every failure
 * becomes a no-argument UserSearchResult.
 */
package com.cydanix.discussions.post.creation.helper

import com.midelin.core.scheduler.SchedulerProvider
import com.cydanix.discussions.api.MediaWikiDiscussionRequestProvider

import io.reactivex.Observable

import javax.inject.Inject

class UserLoader @Inject constructor(
    private val mediaWikiDiscussionRequestProvider: MediaWikiDiscussionRequestProvider,
    private val schedulerProvider: SchedulerProvider
) {

    private companion object {
        /**
         * Maximum number of matches requested from userSearch.
         */
        const val LIMIT = 6
    }

    fun load(siteId: String, userNamePrefix: String): Observable<UserSearchResult> {
        return mediaWikiDiscussionRequestProvider
                .userSearch(siteId, userNamePrefix, LIMIT)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
                .map {
                    // A failed status or a null body leads to the no-argument result instead of
                    // the response's users.
                    val response = it.body()
                    if (it.isSuccessful && response != null) {
                        UserSearchResult(response.users)
                    } else {
                        UserSearchResult()
                    }
                }
                .onErrorReturn { UserSearchResult() }
    }
}
