/*
 * Turns ad-loader results into feed ad cards at a fixed index: each AdSuccess is converted by the
 * mapper into card content, while any other result or error becomes NoInterrupt.
 */
package app.home.cards

import admob.AdLoader
import admob.AdSuccessMapper
import app.ads2.AdSuccess
import app.interrupt.FeaturedResult
import app.interrupt.InterruptLoaded
import app.interrupt.InterruptSource
import app.interrupt.NoInterrupt
import com.midelin.core.scheduler.SchedulerProvider
import io.reactivex.Observable

class FeedAdCardSource(
        val index: Int,
        private val feedAdProvider: AdLoader,
        private val adConverter: AdSuccessMapper,
        private val schedulerProvider: SchedulerProvider) : InterruptSource {

    override fun observe(): Observable<FeaturedResult> {
        // Loading runs on the io scheduler and results arrive on the main scheduler; onErrorReturn
        // comes first so a failed load still reaches the main thread as NoInterrupt.
        return feedAdProvider.provide()
                .map { success ->
                    if (success is AdSuccess) {
                        InterruptLoaded(index, adConverter.map(success))
                    } else {
                        NoInterrupt
                    }
                }
                .onErrorReturn{ NoInterrupt }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
    }
}
