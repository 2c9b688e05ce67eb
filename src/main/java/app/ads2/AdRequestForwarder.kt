/*
 * Adapts an AdLoader to AdRequestSink by handing each request straight to loadAd, adding no logic.
 */
package app.ads2

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest

class AdRequestForwarder(private val adLoader: AdLoader) : AdRequestSink {
    override fun request(requestAd: AdRequest) {
        adLoader.loadAd(
            requestAd
        )
    }
}
