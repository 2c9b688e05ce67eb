/*
 * Single-method target for an AdRequest; AdRequestForwarder implements it by calling
 * AdLoader.loadAd.
 */
package app.ads2

import com.google.android.gms.ads.AdRequest

interface AdRequestSink {
    fun request(requestAd: AdRequest)
}
