/*
 * Turns ad-loader results into UAP ad cards at a fixed index. Only an AdSuccess carrying
 * UapAdContent is wrapped in the custom-template adapter and then checked for renderability by
 * product type. Anything else, a non-renderable ad or an error becomes NoInterrupt. Loading runs
 * on the io scheduler with results delivered on main.
 */
package app.home.cards

import ads.customtemplate.CustomTemplateAd
import ads.customtemplate.NativeCustomTemplateAdAdapter
import admob.AdLoader
import app.ads2.AdSuccess
import app.ads2.UapAdContent
import app.feed.card2.UapAdCard
import app.interrupt.FeaturedResult
import app.interrupt.InterruptLoaded
import app.interrupt.InterruptSource
import app.interrupt.NoInterrupt
import com.midelin.core.scheduler.SchedulerProvider
import io.reactivex.Observable

class UapAdCardSource(
        val index: Int,
        private val uapAdProvider: AdLoader,
        private val schedulerProvider: SchedulerProvider) : InterruptSource {

    override fun observe(): Observable<FeaturedResult> {
        // Errors turn into NoInterrupt before the scheduler switch, so subscribers on main never
        // see a failure.
        return uapAdProvider.provide()
                .map { success ->
                    if (success is AdSuccess && success.adContent is UapAdContent) {
                        // The explicit cast is needed because success.adContent is not smart-cast by
                        // the check above.
                        val uapAd = NativeCustomTemplateAdAdapter((success.adContent as UapAdContent).ad)
                        // An ad missing the assets its product type needs yields NoInterrupt
                        // instead of a card.
                        if (uapAd.isAdRenderable()) {
                            InterruptLoaded(index, UapAdCard(uapAd)) as FeaturedResult
                        } else {
                            NoInterrupt
                        }
                    } else {
                        // Reached for non-success results and for successes whose content is not
                        // UapAdContent.
                        NoInterrupt
                    }
                }
                .onErrorReturn( {NoInterrupt})
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
    }

    /**
     * Static ads need a non-empty static image; all four video types need both a video source and
     * an image, so an AUTOPLAY_VAST ad with a video source but an empty image returns false;
     * UNKNOWN is never renderable.
     */
    private fun CustomTemplateAd.isAdRenderable(): Boolean {
        return when (productType) {
            CustomTemplateAd.ProductType.STATIC -> staticImage.isNotEmpty()
            CustomTemplateAd.ProductType.AUTOPLAY_VAST,
            CustomTemplateAd.ProductType.AUTOPLAY_DIRECT,
            CustomTemplateAd.ProductType.CLICK_TO_PLAY_VAST,
            CustomTemplateAd.ProductType.CLICK_TO_PLAY_DIRECT -> autoplayVideoSource.isNotEmpty() && autoplayImage.isNotEmpty()
            CustomTemplateAd.ProductType.UNKNOWN -> false
        }
    }
}
