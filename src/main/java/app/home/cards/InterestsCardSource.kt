/*
 * Builds a trending-interests card from the user's interests repository, offering only unfollowed
 * interests whose topics were not skipped. The first interests emission is filtered, ranked and
 * trimmed, then wrapped with the current time at a fixed index. An empty result or any error
 * yields NoInterrupt, and the work runs on the io scheduler with delivery on main.
 */
package app.home.cards

import app.device.DateUtils2
import app.di20.ServiceProvider
import app.feed.card2.TrendingInterests
import app.interrupt.FeaturedResult
import app.interrupt.InterruptLoaded
import app.interrupt.InterruptSource
import app.interrupt.NoInterrupt
import com.midelin.core.scheduler.SchedulerProvider
import com.midelin.app.interests.data.Interest
import com.midelin.app.interests.data.Topic
import io.reactivex.Observable
import kotlinx.coroutines.rx2.asObservable
import kotlinx.coroutines.rx3.asFlow

class InterestsCardSource(
        private val index: Int,
        private val userSessionManager: ServiceProvider,
        private val skippedTopicSlugs: MutableList<String>,
        private val schedulerProvider: SchedulerProvider,
        private val timeProvider: DateUtils2) : InterruptSource {

    override fun observe(): Observable<FeaturedResult> {
        // Only the first emission is used, and an empty list stands in if the stream completes
        // without one; e.g. 15 qualifying interests keep the 10 with the lowest rank values.
        return userSessionManager.interestsRepository.observeInterests().asFlow().asObservable()
                .first(emptyList<Interest>())
                .map { interests ->
                    interests.filter { interest -> !interest.isFollowed && interest.topics.noTopicSkipped() }
                            .sortedBy(Interest::rank)
                            .take(10)
                }
                .map { prioritizedInterests ->
                    if (prioritizedInterests.isNotEmpty()) {
                        // The card records the current time in milliseconds from the time provider
                        // at the moment it is built.
                        InterruptLoaded(index, TrendingInterests(prioritizedInterests, timeProvider.nowMillis)) as FeaturedResult
                    } else {
                        NoInterrupt
                    }
                }
                .onErrorReturn{ NoInterrupt }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
                .toObservable()
    }

    /**
     * True when no topic's slug is in skippedTopicSlugs, so an interest with no topics passes; the
     * list is held by reference, so its contents when the filter runs apply.
     */
    private fun List<Topic>.noTopicSkipped() = find { topic -> topic.slug in skippedTopicSlugs } == null
}
