/*
 * Maps a fetched topics feed into a featured list card on the io scheduler and delivers it on
 * main. A feed that maps to nothing but the blank placeholder is rejected, and each card is
 * stamped with the current time.
 */
package app.featured2

import app.device.DateUtils2
import app.feed.card2.BlankCard
import app.feed.card2.FeaturedListCard
import app.feed2.FeedListMapper
import com.midelin.app.api.topicsfeed.TopicsFeedDTO
import io.reactivex.Single
import com.midelin.core.scheduler.SchedulerProvider

class FeaturedListMapper(
    private val feedConverter: FeedListMapper,
    private val schedulerProvider: SchedulerProvider,
    private val timeProvider: DateUtils2
) {
    fun toFeaturedList(topicsFeedDTO: TopicsFeedDTO): Single<FeaturedListCard> {
        // fromCallable defers the mapping until subscription, so the conversion itself runs on the
        // io scheduler chosen below.
        return Single.fromCallable { feedConverter.mapFeed(topicsFeedDTO.feed) }
            .map { feed ->
                // A feed holding only the blank placeholder counts as empty.
                if (feed.items.size == 1 && feed.items.contains(BlankCard)) {
                    // Subscribers receive this through onError instead of getting a card.
                    throw IllegalStateException("Featured list must not be empty")
                }
                FeaturedListCard(feed.items, timeProvider.getNowMillis())
            }
            .observeOn(schedulerProvider.main())
            .subscribeOn(schedulerProvider.io())
    }
}
