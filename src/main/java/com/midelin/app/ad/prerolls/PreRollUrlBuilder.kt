/*
 * Assembles an ad server request URL for a VAST video pre-roll from PreRollParams. Fixed scheme,
 * host, path and constant parameters come first. Then come the ad unit built from the params'
 * type, the page url twice (as url and description_url), a time-based correlator, the privacy
 * flags from tracking preferences and one cust_params value holding the joined key=value targeting
 * pairs.
 */
package com.midelin.app.ad.prerolls

import com.midelin.gdpr.TrackingDataPreferences
import com.google.common.collect.ImmutableList

import javax.inject.Inject

import okhttp3.HttpUrl

/**
 * isRelease changes only the src custom parameter.
 */
class PreRollUrlBuilder @Inject constructor(private val isRelease: Boolean,
                                            private val correlatorGenerator: CorrelatorGenerator,
                                            private val trackingDataPreferences: TrackingDataPreferences) {

    /**
     * For article params with postId 42 and vtags x, iu becomes
     * /5441/wka1a.VIDEO/video/mobile/app-article/_fandom-all. cust_params is
     * src=fandom-app&pos=video&skin=fandom-app&post_id=42&vtags=x, which addQueryParameter
     * percent-encodes so that it stays a single parameter.
     */
    fun build(params: PreRollParams): String = HttpUrl.Builder().also { builder->
        // Scheme
        builder.scheme(SCHEME)
        // Host
        builder.host(HOST)
        // Path
        builder.addPathSegments(PATH)
        // Constant parameters
        CONSTANT_PARAMS.forEach { (key, value) -> builder.addQueryParameter(key, value) }
        // iu parameter
        builder.addQueryParameter(AD_UNIT_KEY, AD_UNIT_VALUE.format(params.typeForAdUnit))
        // url parameter
        builder.addQueryParameter(URL_KEY, params.url)
        // description_url parameter
        builder.addQueryParameter(DESCRIPTION_URL_KEY, params.url)
        // correlator parameter
        builder.addQueryParameter(CORRELATOR_KEY, correlatorGenerator.generate())
        // Tracking opt-in/out status
        TRACKING_OPT_STATUS_KEYS.forEach { trackingOptStatusKey ->
            builder.addQueryParameter(trackingOptStatusKey, if (trackingDataPreferences.isUserOptIn()) "0" else "1")
        }
        // Custom parameters
        builder.addQueryParameter(CUSTOM_PARAMS_KEY, getCustomParameters()
                .plus(params.customParams)
                .map { (key, value) -> "$key=$value" }
                .joinToString("&"))
    }.build().toUrl().toString()

    /**
     * These defaults are merged before params.customParams, so a params entry with the same key
     * replaces the default.
     */
    private fun getCustomParameters(): Map<String, String> {
        return mapOf(
                "src" to (if (isRelease) "fandom-app" else "fandom-app-test"),
                "pos" to "video",
                "skin" to "fandom-app")
    }

    private companion object {
        const val SCHEME = "https"
        const val HOST = "pubads.g.doubleclick.net"
        const val PATH = "gampad/ads"
        const val AD_UNIT_KEY = "iu"
        /**
         * The %s is replaced by PreRollParams.typeForAdUnit.
         */
        const val AD_UNIT_VALUE = "/5441/wka1a.VIDEO/video/mobile/%s/_fandom-all"
        const val DESCRIPTION_URL_KEY = "description_url"
        const val URL_KEY = "url"
        const val CORRELATOR_KEY = "correlator"
        const val CUSTOM_PARAMS_KEY = "cust_params"

        /**
         * A hash map, so the order of these parameters in the URL is not fixed.
         */
        val CONSTANT_PARAMS = hashMapOf(
                "output" to "vast",
                "env" to "vp",
                "gdfp_req" to "1",
                "impl" to "s",
                "unviewed_position_start" to "1",
                "sz" to "640x480")
        /**
         * Both keys get the same value: 0 when the user opted in, 1 otherwise.
         */
        val TRACKING_OPT_STATUS_KEYS: ImmutableList<String> = ImmutableList.of("npa", "rdp")
    }
}
