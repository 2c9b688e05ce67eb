/*
 * Enriches analytics events with shared context and forwards them to an injected EventTracker as a
 * HeaderSink. addHeaders copies the caller's params, adds fixed app and platform values, then the
 * timestamp and user id, and logs only for opted-in users. addHeader sets a user property without
 * that check.
 */
package analytics

import analytics2.AnalyticsParam
import app.device.DateUtils2
import app.device.DeviceInfoProvider
import app.device.PlatformInfo
import app.device.ProductInfo
import app.di12.HeaderSink
import optin.OptInPreferences

class ContextualTracker(
    private val firebaseTracker: EventTracker,
    private val timeProvider: DateUtils2,
    private val appInfoProvider: PlatformInfo,
    private val deviceInfoProvider: DeviceInfoProvider,
    private val trackingDataPreferences: OptInPreferences,
    private val userDataProvider: ProductInfo
): HeaderSink {

    /**
     * Built once at construction, so later changes in the providers are not seen here.
     */
    private val commonParams = mapOf(
        AnalyticsParam.APP_VERSION.key to appInfoProvider.sessionId,
        AnalyticsParam.PLATFORM.key to deviceInfoProvider.osName,
        AnalyticsParam.PLATFORM_VERSION.key to deviceInfoProvider.sdkVersion.toString()
    )

    private fun addTimeAndUser(params: MutableMap<String, String>): MutableMap<String, String> {

        val isEnabled = trackingDataPreferences.isOptedIn
        val userID = when (isEnabled){
            // When opted in, this is the product name, or "0" if that is null; otherwise it is
            // "-1".
            true -> userDataProvider.getProductName() ?: EMPTY_NUMBER
            false -> NO_USER
        }

        params.putAll(mapOf(
            AnalyticsParam.TIMESTAMP.key to timeProvider.getNowMillis().toString(),
            AnalyticsParam.USER_ID.key to userID
        ))
        return params
    }

    private fun addCommonParams(params: MutableMap<String, String>): MutableMap<String, String> {
        params.putAll(commonParams)
        return params
    }

    override fun addHeader(name: String, header: String) {
        firebaseTracker.setUserProperty(name, header)
    }
    override fun addHeaders(event: String, params: Map<String, String>) {
        // Later puts win: common values replace caller keys of the same name, then timestamp and
        // user id replace both.
        val fullParams = addTimeAndUser(addCommonParams(params.toMutableMap()))
        if (trackingDataPreferences.isOptedIn) {
            firebaseTracker.logEvent(event, fullParams)
        }
    }

    private companion object {
        private const val EMPTY_NUMBER = "0"
        private const val NO_USER = "-1"
    }
}
