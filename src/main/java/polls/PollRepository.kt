package polls

import com.midelin.core.scheduler.SchedulerProvider
import io.reactivex.Completable
import social.api.DiscussionApi

/**
 * Casts the user's answer in a thread's poll on the discussion's wiki; the result arrives on the
 * main thread.
 */
class PollRepository(
    private val discussionApi: DiscussionApi,
    private val schedulerProvider: SchedulerProvider
) {

    fun vote(siteId: String, pollId: String, answerId: String): Completable =
        discussionApi.castVote(siteId, pollId, answerId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
}
