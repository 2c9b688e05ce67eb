/*
 * Builds an AdRequest whose only content is AdMob network extras taken from the opt-in preference:
 * npa and rdp are both 1 when not opted in and both 0 when opted in.
 */
package admob

import android.os.Bundle
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import optin.OptInPreferences

class NonPersonalizedAdsRequest(private val trackingDataPreferences: OptInPreferences) {

    fun buildRequest(): AdRequest {
        val extras = Bundle().apply {
            val optedIn = trackingDataPreferences.isOptedIn()
            putString("npa", if (optedIn) "0" else "1")
            putString("rdp", if (!optedIn) "1" else "0")
        }
        return AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build()
    }
}
