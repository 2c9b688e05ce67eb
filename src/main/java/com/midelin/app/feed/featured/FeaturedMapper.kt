/*
 * Converts a topics feed response into a timestamped featured list card off the main thread,
 * failing when the only item is the empty state.
 */
package com.midelin.app.feed.featured

import com.midelin.app.api.feed.FeedDTOConverter
import com.midelin.app.api.topicsfeed.TopicsFeedDTO
import com.midelin.app.feed.data.EmptyState
import com.midelin.app.feed.data.FeaturedListCard
import com.midelin.app.shared.TimeProvider
import com.midelin.core.scheduler.SchedulerProvider
import io.reactivex.Single
import javax.inject.Inject

class FeaturedMapper @Inject constructor(
    private val feedDTOConverter: FeedDTOConverter,
    private val schedulerProvider: SchedulerProvider,
    private val timeProvider: TimeProvider
) {
    fun map(topicsFeedDTO: TopicsFeedDTO): Single<FeaturedListCard> {
        return Single.fromCallable {
            feedDTOConverter.convert(topicsFeedDTO.feed)
        }
            .map { feed ->
                //Check empty states
                if (feed.items.size == 1 && feed.items.contains(EmptyState)) {
                    throw IllegalStateException("Featured list must not be empty")
                }

                FeaturedListCard(feed.items, timeProvider.now())
            }
            .observeOn(schedulerProvider.main())
            .subscribeOn(schedulerProvider.io())
    }
}
