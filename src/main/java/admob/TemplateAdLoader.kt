/*
 * Builds a Google Mobile Ads AdLoader for one custom native template and returns it wrapped in an
 * AdRequestForwarder; building it sends no request. Results and failures go to the given
 * AdLoadListener.
 */
package admob

import android.content.Context
import app.ads2.AdLoadListener
import app.ads2.AdRequestForwarder
import app.ads2.AdRequestSink
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.NativeCustomTemplateAd

open class TemplateAdLoader(private val context: Context) {

    /**
     * Image assets are asked for as URLs, and only load failures are reported through the
     * AdListener. Asset clicks are routed to onCustomClick, which does nothing with them.
     */
    open fun loadAd(adUnitId: String, templateId: String, adCallback: AdLoadListener): AdRequestSink {
        val adLoader = AdLoader.Builder(context, adUnitId)
                .forCustomTemplateAd(templateId, { notifyAdLoaded(adCallback, it) }, { ad, assetName -> onCustomClick(ad, assetName) })
                .withNativeAdOptions(NativeAdOptions.Builder().setReturnUrlsForImageAssets(true).build())
                .withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(errorCode: Int) {
                        adCallback.onFailure(errorCode)
                    }
                })
                .build()
        return AdRequestForwarder(adLoader)
    }

    private fun notifyAdLoaded(adCallback: AdLoadListener, ad: NativeCustomTemplateAd) {
        adCallback.onAdLoaded(ad)
    }

    private fun onCustomClick(ad: NativeCustomTemplateAd, assetName: String) {
        // clicks on custom assets are not handled
    }
}
