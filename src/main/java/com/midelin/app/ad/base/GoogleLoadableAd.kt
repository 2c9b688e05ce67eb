/*
 * Implements LoadableAd by passing each publisher ad request unchanged to the wrapped Google
 * AdLoader; results arrive outside this class.
 */
package com.midelin.app.ad.base

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.doubleclick.PublisherAdRequest

class GoogleLoadableAd(private val adLoader: AdLoader) : LoadableAd {
    override fun loadAd(requestAd: PublisherAdRequest) {
        adLoader.loadAd(requestAd)
    }
}
