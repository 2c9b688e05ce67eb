/*
 * Callback receiving either an integer failure code or a loaded native custom-template ad.
 */
package app.ads2

import com.google.android.gms.ads.formats.NativeCustomTemplateAd

interface AdLoadListener {
    fun onFailure(errorCode: Int)

    fun onAdLoaded(ad: NativeCustomTemplateAd)
}
