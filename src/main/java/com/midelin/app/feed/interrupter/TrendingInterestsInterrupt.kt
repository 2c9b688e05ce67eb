/*
 * Builds a trending-interests card from the user's interest state. It reads the first state the
 * session manager emits, keeps unfollowed interests whose topics avoid the skipped slugs, and
 * emits them with the current time. Work runs on the io scheduler and results arrive on main.
 */
package com.midelin.app.feed.interrupter

import com.midelin.app.feed.data.TrendingInterests
import com.midelin.app.interests.data.Topic
import com.midelin.app.login.di.UserSessionManager
import com.midelin.app.shared.TimeProvider
import com.midelin.core.scheduler.SchedulerProvider
import com.cydanix.commons.interrupt.Interrupt
import com.cydanix.commons.interrupt.InterruptError
import com.cydanix.commons.interrupt.InterruptLoaded
import com.cydanix.commons.interrupt.InterruptStatus
import io.reactivex.Observable

class TrendingInterestsInterrupt(
    override val index: Int,
    private val userSessionManager: UserSessionManager,
    private val skippedTopicSlugs: List<String>,
    private val schedulerProvider: SchedulerProvider,
    private val timeProvider: TimeProvider
) : Interrupt {

    override fun observable(): Observable<InterruptStatus> =
        userSessionManager
            .interestState()
            .observe()
            .first(emptyList())
            .map { it.filter { !it.isFollowed && slugsValid(it.topics) }.sortedBy { it.rank }.take(10) }
            .map<InterruptStatus> { if (it.isEmpty()) InterruptError else InterruptLoaded(index, item = TrendingInterests(it, timeProvider.now())) }
            .onErrorReturn { InterruptError }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .toObservable()

    /**
     * True only if no topic's slug is in skippedTopicSlugs. An empty topics list passes, because
     * all is true on an empty list.
     */
    private fun slugsValid(topics: List<Topic>) = topics.all { !skippedTopicSlugs.contains(it.slug) }
}
