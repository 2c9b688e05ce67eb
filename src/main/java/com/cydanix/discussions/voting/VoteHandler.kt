/*
 * Sends a poll vote on the io scheduler, retries failures, and fires it without reporting any
 * result.
 */
package com.cydanix.discussions.voting

import com.midelin.core.scheduler.SchedulerProvider
import com.cydanix.discussions.api.MediaWikiDiscussionRequestProvider
import io.reactivex.Observable
import retrofit2.Response

class VoteHandler(
        private val requestProviderMediaWiki: MediaWikiDiscussionRequestProvider,
        private val schedulerProvider: SchedulerProvider
) {
    /**
     * Answers are joined with the default comma-space separator, so a and b become "a, b";
     * retry(3) allows up to four attempts in total.
     */
    private fun voteObservable(siteId: String, pollId: String, userId: String, answers: List<String>): Observable<Response<Void>> {
        return requestProviderMediaWiki.vote(siteId, pollId, answers.joinToString())
                .retry(RETRY_COUNT)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
    }

    /**
     * Errors left after the retries become an empty stream, so a failed vote ends silently.
     */
    fun vote(siteId: String, pollId: String, userId: String, id: String) {
        voteObservable(siteId, pollId, userId, listOf(id))
                .onErrorResumeNext(Observable.empty<Response<Void>>())
                .subscribe()
    }

    private companion object {
        const val RETRY_COUNT = 3L
    }
}
