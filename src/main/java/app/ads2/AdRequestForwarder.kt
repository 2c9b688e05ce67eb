package app.ads2

import adloader.AdLoader
import adrequest.AdRequest

class AdRequestForwarder(private val adLoader: AdLoader) : AdRequestSink {
    /**
     * Passes each request to the loader unchanged. Nothing here filters or deduplicates, so every
     * call starts a load.
     */
    override fun request(requestAd: AdRequest) {
        adLoader.load(
            requestAd
        )
    }
}
