/*
 * Turns the result of a UAP ad provider into a UapAdCard interrupt at a fixed index. Each provider
 * status goes through adStatusToInterrupt, which unwraps a Google ad into a GoogleUapAd and checks
 * that it has the media its product type needs. Errors and unusable ads both become
 * InterruptError. Work runs on the io scheduler and results arrive on main.
 */
package com.midelin.app.feed.interrupter

import com.midelin.app.ad.AdProvider
import com.midelin.app.ad.base.AdStatus
import com.midelin.app.ad.base.AdSuccess
import com.midelin.app.ad.base.GoogleAd
import com.midelin.app.ad.uap.GoogleUapAd
import com.midelin.app.ad.uap.UapAd
import com.midelin.app.feed.data.UapAdCard
import com.midelin.core.scheduler.SchedulerProvider
import com.cydanix.commons.interrupt.Interrupt
import com.cydanix.commons.interrupt.InterruptError
import com.cydanix.commons.interrupt.InterruptLoaded
import com.cydanix.commons.interrupt.InterruptStatus
import io.reactivex.Observable

class UapFeedAdInterrupt(
    private val adIndex: Int,
    private val uapAdProvider: AdProvider,
    private val schedulerProvider: SchedulerProvider
) : Interrupt {
    override val index: Int
        get() = adIndex

    override fun observable(): Observable<InterruptStatus> {
        return uapAdProvider
            .provide()
            .map { adStatus ->
                adStatusToInterrupt(adStatus)
            }
            .onErrorReturn { InterruptError }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
    }

    /**
     * The ad is loaded only when the status is AdSuccess, its ad is a GoogleAd and the wrapped
     * UapAd passes isValid. Any other combination gives InterruptError.
     */
    private fun adStatusToInterrupt(adResult: AdStatus): InterruptStatus {
        return when (adResult) {
            is AdSuccess -> {
                val googleAd = adResult.ad
                when (googleAd) {
                    is GoogleAd -> {
                        val uapAd = GoogleUapAd(googleAd.ad)
                        if (uapAd.isValid()) {
                            InterruptLoaded(index, UapAdCard(uapAd))
                        } else {
                            InterruptError
                        }
                    }
                    else -> InterruptError
                }
            }
            else -> InterruptError
        }
    }

    /**
     * This when has no else branch, so it compiles only while every ProductType value is listed
     * here.
     */
    private fun UapAd.isValid() = when (productType) {
        UapAd.ProductType.STATIC -> staticImageUrl.isNotEmpty()
        // All four video types need both a video source and an image. A type with only one of the
        // two is rejected.
        UapAd.ProductType.AUTOPLAY_VAST,
        UapAd.ProductType.AUTOPLAY_DIRECT,
        UapAd.ProductType.CLICK_TO_PLAY_VAST,
        UapAd.ProductType.CLICK_TO_PLAY_DIRECT -> autoplayVideoSource.isNotEmpty() && autoplayImage.isNotEmpty()
        // An ad of unknown type is never shown.
        UapAd.ProductType.UNKNOWN -> false
    }
}
