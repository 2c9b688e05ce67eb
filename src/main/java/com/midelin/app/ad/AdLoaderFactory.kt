/*
 * Configures a Google ads AdLoader for one ad unit and one custom template. It routes load success
 * and failure into the given AdCallback and returns the loader wrapped as a LoadableAd. Calling
 * build() creates the loader but does not request an ad by itself.
 */
package com.midelin.app.ad

import android.content.Context

import com.midelin.app.ad.base.AdCallback
import com.midelin.app.ad.base.GoogleLoadableAd
import com.midelin.app.ad.base.LoadableAd
import com.midelin.core.qualifier.ForApplication
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.formats.NativeAdOptions

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
open class AdLoaderFactory @Inject constructor(
    @ForApplication private val context: Context
) {

    open fun create(adUnitId: String, templateId: String, adCallback: AdCallback): LoadableAd {
        val adLoader = AdLoader.Builder(context, adUnitId)
            .forCustomTemplateAd(templateId, {
                // Each loaded custom template ad is passed to the callback unchanged.
                adCallback.onAdLoaded(it)
            }, { _, _ ->
                // custom clicks are not handled
            })
            .withNativeAdOptions(
                NativeAdOptions.Builder()
                    .setReturnUrlsForImageAssets(true)
                    .build())
            .withAdListener(object : AdListener() {
                // Only the integer error code reaches the callback.
                override fun onAdFailedToLoad(errorCode: Int) {
                    adCallback.onAdError(errorCode)
                }
            }).build()

        return GoogleLoadableAd(adLoader)
    }
}
