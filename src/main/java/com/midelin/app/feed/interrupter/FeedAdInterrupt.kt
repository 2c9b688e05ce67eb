/*
 * Turns one result from the ad provider into a feed interrupt at a fixed index. Provider work is
 * subscribed on the io scheduler and results are delivered on the main scheduler. A stream error,
 * like any non-success status, ends up as InterruptError rather than failing the stream.
 */
package com.midelin.app.feed.interrupter

import com.midelin.app.ad.AdConverter
import com.midelin.app.ad.AdProvider
import com.midelin.app.ad.base.AdStatus
import com.midelin.app.ad.base.AdSuccess
import com.midelin.core.scheduler.SchedulerProvider
import com.cydanix.commons.interrupt.Interrupt
import com.cydanix.commons.interrupt.InterruptError
import com.cydanix.commons.interrupt.InterruptLoaded
import com.cydanix.commons.interrupt.InterruptStatus
import io.reactivex.Observable

class FeedAdInterrupt(
    private val adIndex: Int,
    private val feedAdProvider: AdProvider,
    private val adConverter: AdConverter,
    private val schedulerProvider: SchedulerProvider
) : Interrupt {
    override val index: Int = adIndex

    override fun observable(): Observable<InterruptStatus> {
        return feedAdProvider
            .provide()
            .map(::adStatusToInterrupt)
            .onErrorReturn { InterruptError }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
    }

    /**
     * Only an AdSuccess is converted through adConverter and loaded at this index. Every other
     * AdStatus gives InterruptError.
     */
    private fun adStatusToInterrupt(adResult: AdStatus): InterruptStatus {
        return if (adResult is AdSuccess) {
            InterruptLoaded(index, item = adConverter.convertFeedAd(adResult))
        } else {
            InterruptError
        }
    }
}
