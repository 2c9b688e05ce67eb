/*
 * Loads one native custom template ad and exposes the outcome as an Observable of AdRequestState.
 * provide merges the real request with an EmptyAdRequest delayed by the timeout, keeps only the
 * first emission, and turns any error into EmptyAdRequest. The request carries each parameter as
 * custom targeting, plus npa and rdp extras taken from the opt-in decision.
 */
package admob

import android.os.Bundle
import app.ads2.AdLoadListener
import app.ads2.AdRequestState
import app.ads2.AdSuccess
import app.ads2.EmptyAdRequest
import app.ads2.UapAdContent
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.formats.NativeCustomTemplateAd
import optin.OptInPromptDecider
import com.midelin.core.scheduler.SchedulerProvider
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

open class AdLoader(
    private val adUnitId: String,
    private val templateId: String,
    private val parameters: Map<String, String>,
    private val adLoaderFactory: TemplateAdLoader,
    private val schedulerProvider: SchedulerProvider,
    private val gdprManager: OptInPromptDecider
) {

    private fun adObservable(): Observable<AdRequestState> {
        // Each subscription runs loadAd again, so subscribing twice sends two separate ad
        // requests.
        return Observable.create { emitter ->
            loadAd(emitter)
        }
    }

    private fun loadAd(emitter: ObservableEmitter<AdRequestState>) {
        val adRequestBuilder = AdRequest.Builder().apply {
            for (key in parameters.keys) {
                addCustomTargeting(key, parameters[key])
            }
            addNetworkExtrasBundle(AdMobAdapter::class.java, buildNpaBundle())
        }

        // The emitter is only fed values and never completed; firstOrError in provide ends the
        // stream after the first value.
        val loader = adLoaderFactory.loadAd(adUnitId, templateId, object : AdLoadListener {

            override fun onFailure(errorCode: Int) {
                // A load failure is reported as EmptyAdRequest, not as an error, so the stream
                // still yields a value; nothing is emitted once the subscriber has disposed.
                if (!emitter.isDisposed()) {
                    emitter.onNext(EmptyAdRequest)
                }
            }

            override fun onAdLoaded(ad: NativeCustomTemplateAd) {
                if (!emitter.isDisposed()) {
                    emitter.onNext(AdSuccess(UapAdContent(ad)))
                }
            }
        })
        val request = adRequestBuilder.build()
        // The listener is attached when the loader is created, before the request is sent.
        loader.request(request)
    }

    private fun buildNpaBundle(): Bundle {
        return Bundle(1).apply {
            // Not opted in gives npa=1 and rdp=1; opted in gives 0 for both.
            putString("npa", if (gdprManager.hasOptedIn()) "0" else "1")
            putString("rdp", if (!gdprManager.hasOptedIn()) "1" else "0")
        }
    }

    // The ad request races against an empty result emitted on the scheduler; the first one wins.
    open fun provide(timeout: Long = 3000): Observable<AdRequestState> {
        // Example: with the default 3000 ms, an ad loaded at 1200 ms wins; if none arrives by 3000
        // ms, the delayed EmptyAdRequest wins.
        return Observable.merge(
            adObservable(),
            Observable.just<AdRequestState>(EmptyAdRequest).delay(timeout, TimeUnit.MILLISECONDS, schedulerProvider.computation())
        )
            .firstOrError()
            .onErrorReturn { fallbackOnError(it) }
            .toObservable()
    }

    /**
     * The error is ignored, so every failure maps to the same empty state.
     */
    private fun fallbackOnError(error: Throwable): AdRequestState = EmptyAdRequest

    companion object
}
