package app.home.cards

import admob.AdLoader
import admob.AdSuccessMapper
import app.ads2.AdSuccess
import app.interrupt.FeaturedResult
import app.interrupt.InterruptLoaded
import app.interrupt.InterruptSource
import app.interrupt.NoInterrupt
import app.schedulers.SchedulerProvider
import zs.m_2

/**
 * index becomes the InterruptLoaded position, which CardPriorityComparator uses to order ordinary
 * cards.
 */
class FeedAdCardSource(
        val index: Int,
        private val feedAdProvider: AdLoader,
        private val adConverter: AdSuccessMapper,
        private val schedulerProvider: SchedulerProvider) : InterruptSource {

    override fun observe(): m_2<FeaturedResult> {
        return feedAdProvider.provide()
                .k0 { success ->
                    if (success is AdSuccess) {
                        InterruptLoaded(index, adConverter.map(success))
                    } else {
                        NoInterrupt
                    }
                }
                .q0{ NoInterrupt }
                .H0(schedulerProvider.io())
                .o0(schedulerProvider.main())
    }
}
