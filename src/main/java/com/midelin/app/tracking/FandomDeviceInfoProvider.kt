/*
 * Adapts the default device info provider for tracking: it reports the platform release, the
 * default locale's language and country, and a device identifier that is withheld unless the user
 * opted in.
 */
package com.midelin.app.tracking

import android.content.Context
import android.os.Build
import com.midelin.gdpr.TrackingDataPreferences
import com.cydanix.tracker.provider.DefaultDeviceInfoProvider
import java.util.Locale

class FandomDeviceInfoProvider(
    context: Context,
    private val trackingDataPreferences: TrackingDataPreferences
) : DefaultDeviceInfoProvider(context) {
    /**
     * Consent is read on each call, so once the user opts out, later events carry the fixed marker
     * instead of the real identifier.
     */
    override fun getDeviceUuid() =
        if (trackingDataPreferences.isUserOptIn()) {
            super.getDeviceUuid()
        } else {
            "opted-out"
        }
    override fun getPlatformVersion() = Build.VERSION.RELEASE
    override fun getDeviceLanguage() = Locale.getDefault().language
    override fun getCountry() = Locale.getDefault().country
}
