package app.billing

import android.content.pm.PackageManager
import app.crash.CrashShield
import features.FieldValidator
import tracking.TrackingPreferences
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Wrapper class for enabling tracking of billing purchases and in-app purchases.
 *
 * The v2 logger is used when the app ships Google Play Billing Library 2.0+
 * and the feature is enabled; otherwise the legacy logger is used.
 */
object BillingLogging {
    /**
     * Controls whether or not we start tracking In-App Purchase data.
     */
    private val initialized = AtomicBoolean(false)

    /**
     * Enables logging of purchase and/or IAP data.
     *
     * @see startLogging
     */
    @JvmStatic
    fun enable() {
        // When CrashShield has shielded this class, enabling is skipped entirely and the flag
        // stays false.
        if (CrashShield.isShielded(BillingLogging::class.java)) {
            return
        }
        try {
            // The flag must be set before startLogging(), whose gate reads it. Nothing shown ever
            // resets it to false.
            initialized.set(true)
            startLogging()
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, BillingLogging::class.java)
        }
    }

    /**
     * Starts logging of purchase and/or IAP data with the logger matching the
     * billing library version, once logging has been enabled.
     */
    @JvmStatic
    fun startLogging() {
        if (CrashShield.isShielded(BillingLogging::class.java)) {
            return
        }
        try {
            // Nothing is logged until enable() has been called.
            if (initialized.get()) {
                if (hasBillingLibraryV2() && FieldValidator.isFeatureEnabled(
                                FieldValidator.Feature.IapLoggingLib2
                        )
                ) {
                    BillingV2Logging.start(TrackingPreferences.getContext())
                } else {
                    BillingLegacyLogging.start()
                }
            }
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, BillingLogging::class.java)
        }
    }

    /**
     * Checks to see if the version of the Google Play Billing Library used by the
     * current build of the app is 2.0 or above.
     *
     * @return
     * If the version is 2.0 or above: true
     * ElseIf the version is below 2.0 or unable to be determined: false
     */
    private fun hasBillingLibraryV2(): Boolean {
        if (CrashShield.isShielded(this)) {
            return false
        }
        try {
            val context = TrackingPreferences.getContext()

            // The billing library version is read from the app's manifest meta-data.
            val info = context.packageManager.getApplicationInfo(
                    context.packageName,
                    PackageManager.GET_META_DATA
            )

            // metaData can be null when the manifest has no meta-data. The resulting
            // NullPointerException is an Exception, so the result is false.
            val versionName = info.metaData.getString(
                    "com.google.android.play.billingclient.version"
            )

            // Without a version entry the library is treated as absent.
            return if (versionName != null) {
                // The major version is the part before the first '.'.
                val major = Integer.parseInt(versionName.split(".", limit = 3)[0])
                // "2.0.3" gives major 2, so true; "1.2" gives false. A non-numeric major throws
                // NumberFormatException, which the Exception catch turns into false.
                major >= 2
            } else {
                false
            }
        } catch (e: Exception) {
            // Any failure here means the version can't be determined.
        } catch (t: Throwable) {
            // The Exception catch comes first, so only Errors reach CrashShield; ordinary lookup
            // failures are not reported.
            CrashShield.handleThrowable(t, this)
        }
        return false
    }
}
