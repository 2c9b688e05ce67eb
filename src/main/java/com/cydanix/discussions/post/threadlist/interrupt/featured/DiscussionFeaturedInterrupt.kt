/*
 * Loads featured items for an optional topic and converts them through the mapper. It emits a
 * loaded interrupt at its index when there are enough items, or an error status otherwise. Any
 * upstream failure, including an empty converted list, also becomes an error status.
 */
package com.cydanix.discussions.post.threadlist.interrupt.featured

import com.cydanix.commons.interrupt.Interrupt
import com.cydanix.commons.interrupt.InterruptError
import com.cydanix.commons.interrupt.InterruptLoaded
import com.cydanix.commons.interrupt.InterruptStatus
import com.cydanix.discussions.post.threadlist.interrupt.featured.domain.DiscussionFeaturedProvider

import io.reactivex.Observable

class DiscussionFeaturedInterrupt(
    override val index: Int = FEATURED_POSITION,
    private val provider: DiscussionFeaturedProvider,
    private val mapper: DiscussionFeaturedMapper,
    private val topicSlug: String? = null
) : Interrupt {

    override fun observable(): Observable<InterruptStatus> = provider
        .provideDiscussionFeatured(topicSlug)
        .flatMap(mapper::map)
        .map { featured ->
            if (featured.featured.size >= MIN_ITEMS_SIZE) {
                InterruptLoaded(
                    index,
                    featured.copy(featured = featured.featured.take(MAX_ITEMS_SIZE))
                )
            } else {
                InterruptError
            }
        }
        .onErrorReturn { InterruptError }
        .toObservable()

    private companion object {
        // Default index where the interrupt is placed.
        const val FEATURED_POSITION = 5
        const val MAX_ITEMS_SIZE = 5
        const val MIN_ITEMS_SIZE = 4
    }
}
