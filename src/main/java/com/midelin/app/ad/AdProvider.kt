/*
 * Loads one native custom-template ad through the Google Mobile Ads SDK and turns the outcome into
 * a single AdStatus: success, load error, or a timeout fallback. provide races the loader-backed
 * observable from adObservable against a delayed AdError, and whichever emits first wins. Each
 * request carries the targeting parameters plus a consent bundle read from GdprManager when the
 * request is built.
 */
package com.midelin.app.ad

import android.os.Bundle
import com.midelin.app.ad.base.AdCallback
import com.midelin.app.ad.base.AdError
import com.midelin.app.ad.base.AdStatus
import com.midelin.app.ad.base.AdSuccess
import com.midelin.app.ad.base.GoogleAd
import com.midelin.core.scheduler.SchedulerProvider
import com.midelin.gdpr.GdprManager
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.formats.NativeCustomTemplateAd
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

open class AdProvider(
    private val adUnitId: String,
    private val templateId: String,
    private val parameters: Map<String, String>,
    private val adLoaderFactory: AdLoaderFactory,
    private val schedulerProvider: SchedulerProvider,
    private val gdprManager: GdprManager
) {

    /**
     * The result emits one item and then completes. firstOrError takes the earliest item from
     * either source, and onErrorReturn turns any upstream error into AdError. With the default
     * 3000 ms, a loader reply at 1200 ms wins; if the loader never answers, AdError arrives at
     * 3000 ms on the computation scheduler.
     */
    open fun provide(timeout: Long = TIMEOUT_RELEASE): Observable<AdStatus> {
        val timeoutError = Observable.just(AdError as AdStatus)
            .delay(timeout, TimeUnit.MILLISECONDS, schedulerProvider.computation())
        
        return Observable.merge(adObservable(), timeoutError)
            .firstOrError()
            .onErrorReturn { AdError }
            .toObservable()
    }

    private fun adObservable(): Observable<AdStatus> {
        return Observable.create<AdStatus> { emitter ->
            val builder = PublisherAdRequest.Builder()
            
            parameters.keys.forEach { key: String ->
                builder.addCustomTargeting(key, parameters[key])
            }

            builder.addNetworkExtrasBundle(AdMobAdapter::class.java, networkExtrasBundle)

            // Both callbacks check isDisposed because, once firstOrError has taken the timeout
            // value, the merged sources are disposed and a late loader reply must be dropped.
            val ad = adLoaderFactory.create(adUnitId, templateId, object : AdCallback {
                override fun onAdLoaded(ad: NativeCustomTemplateAd) {
                    if (!emitter.isDisposed) {
                        emitter.onNext(AdSuccess(
                            GoogleAd(ad)
                        ))
                    }
                }

                override fun onAdError(errorCode: Int) {
                    if (!emitter.isDisposed) {
                        emitter.onNext(AdError)
                    }
                }
            })

            val request = builder.build()
            ad.loadAd(request)
        }
    }

    companion object {
        const val TIMEOUT_RELEASE = 3000L
        const val TIMEOUT_PREVIEW = 10_000L
    }

    /**
     * This is rebuilt on every read, so consent is checked at request time: opted-in users get "0"
     * for both keys, everyone else gets "1".
     */
    private val networkExtrasBundle: Bundle
        get() = Bundle(1).also {
            it.putString("npa", if (gdprManager.isUserOptIn()) "0" else "1")
            it.putString("rdp", if (gdprManager.isUserOptIn()) "0" else "1")
    }
}
