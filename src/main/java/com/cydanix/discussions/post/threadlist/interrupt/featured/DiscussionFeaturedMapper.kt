/*
 * Converts raw featured maps into a timestamped featured list off the main thread.
 */
package com.cydanix.discussions.post.threadlist.interrupt.featured

import com.midelin.core.scheduler.SchedulerProvider
import com.cydanix.discussions.post.threadlist.interrupt.featured.domain.DiscussionFeaturedDTOConverter
import com.cydanix.discussions.post.threadlist.interrupt.featured.model.DiscussionFeaturedList
import com.cydanix.discussions.utils.TimeProvider

import io.reactivex.Single

import javax.inject.Inject

class DiscussionFeaturedMapper @Inject constructor(
    private val featuredDTOConverter: DiscussionFeaturedDTOConverter,
    private val schedulerProvider: SchedulerProvider,
    private val timeProvider: TimeProvider
) {

    fun map(featured: List<Map<String, Any>>): Single<DiscussionFeaturedList> = Single
        .fromCallable { featuredDTOConverter.convert(featured) }
        .map {
            // An empty result fails the Single, which the interrupt turns into an error status.
            if (it.isEmpty()) {
                throw IllegalStateException("Featured list must not be empty")
            }

            // Stamps the list with the current time from the time provider.
            DiscussionFeaturedList(it, timeProvider.now())
        }
        .observeOn(schedulerProvider.main())
        .subscribeOn(schedulerProvider.io())
}
