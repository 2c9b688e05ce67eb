/*
 * Starts an ad load from a publisher ad request; nothing is returned, so results must come back by
 * other means.
 */
package com.midelin.app.ad.base

import com.google.android.gms.ads.doubleclick.PublisherAdRequest

interface LoadableAd {
    fun loadAd(requestAd: PublisherAdRequest)
}
