/*
 * Receives the outcome of an ad load: a native template ad or an integer error code.
 */
package com.midelin.app.ad.base

import com.google.android.gms.ads.formats.NativeCustomTemplateAd

interface AdCallback {
    fun onAdLoaded(ad: NativeCustomTemplateAd)
    fun onAdError(errorCode: Int)
}
