/*
 * Builds a plain AdRequest whose only addition is an AdMob network-extras bundle carrying consent
 * flags from TrackingDataPreferences.
 */
package com.midelin.app.ad

import android.os.Bundle
import com.midelin.gdpr.TrackingDataPreferences
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import javax.inject.Inject

class AdRequestHelper @Inject constructor(
    private val trackingDataPreferences: TrackingDataPreferences
) {

    /**
     * The request is recomputed on every read, so a change in opt-in shows up in the next request.
     * Opted in gives "0" for both keys, otherwise "1".
     */
    val adRequest: AdRequest
        get() {
            val adExtras = Bundle()

            val optIn = trackingDataPreferences.isUserOptIn()
            adExtras.putString(NPA_KEY, if (optIn) INACTIVE_VALUE else ACTIVE_VALUE)
            adExtras.putString(RDP_KEY, if (optIn) INACTIVE_VALUE else ACTIVE_VALUE)

            return AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter::class.java, adExtras)
                .build()
        }

    private companion object {

        const val NPA_KEY = "npa"

        const val RDP_KEY = "rdp"

        const val ACTIVE_VALUE = "1"

        const val INACTIVE_VALUE = "0"
    }
}
