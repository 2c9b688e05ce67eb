/*
 * Builds the featured feed card as an interrupt: the provider supplies a featured list card and
 * the mapper turns it into the feed item, which is wrapped in InterruptLoaded at this interrupt's
 * index. Any failure of the provider or the mapper becomes InterruptError.
 */
package com.midelin.app.feed.interrupter

import com.midelin.app.feed.featured.FeaturedMapper
import com.midelin.app.feed.featured.FeaturedProvider
import com.cydanix.commons.interrupt.Interrupt
import com.cydanix.commons.interrupt.InterruptError
import com.cydanix.commons.interrupt.InterruptLoaded
import com.cydanix.commons.interrupt.InterruptStatus
import io.reactivex.Observable

class FeaturedInterrupt(
    private val featuredIndex: Int,
    private val featuredProvider: FeaturedProvider,
    private val featuredMapper: FeaturedMapper,
    private val currentTopicSlug: String?
) : Interrupt {

    override val index: Int = featuredIndex

    override fun observable(): Observable<InterruptStatus> {
        // When the current topic slug is "featured", this emits InterruptError at once and never
        // calls the provider.
        return if (currentTopicSlug == "featured")
            Observable.just<InterruptStatus>(InterruptError)
        else
            featuredProvider.provideFeaturedListCard()
                .flatMap { featuredMapper.map(it) }
                .map<InterruptStatus> { InterruptLoaded(index, item = it) }
                .onErrorReturn { InterruptError }
                .toObservable()
    }
}
