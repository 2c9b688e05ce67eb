/*
 * Builds the HTTPS ad request URL for a video ad. It combines fixed ad-server parameters, an ad
 * unit path built from the article type, the article URL and a time-based correlator. It adds
 * opt-out flags taken from the user's tracking preference, and a cust_params value that merges app
 * defaults with the article's own parameters.
 */
package app.ads4

import com.google.common.collect.ImmutableList
import optin.OptInPreferences
import okhttp3.HttpUrl

class AdUrlBuilder(private val isRelease: Boolean,
                   private val correlatorGenerator: CorrelatorGenerator,
                   private val trackingDataPreferences: OptInPreferences) {

    fun buildUrl(params: ArticleParams): String {
        val builder = HttpUrl.Builder().scheme("https").host("pubads.g.doubleclick.net").addPathSegments("gampad/ads")
        for ((key, value) in DEFAULT_PARAMS) {
            builder.addQueryParameter(key, value)
        }
        // The article type fills the single placeholder, so "app-article" gives
        // ".../video/mobile/app-article/_sample-all".
        val iuPath = String.format(
                "/AD_NETWORK_CODE/wka1a.VIDEO/video/mobile/%s/_sample-all", params.type)
        builder.addQueryParameter("iu", iuPath)
        builder.addQueryParameter("url", params.url)
        builder.addQueryParameter("description_url", params.url)
        builder.addQueryParameter("correlator", correlatorGenerator.generate())
        for (key in TRACKING_OPT_STATUS_KEYS) {
            // Both keys get the same flag: "0" when the user has opted in, "1" otherwise.
            builder.addQueryParameter(key, if (trackingDataPreferences.isOptedIn()) "0" else "1")
        }
        // When a key appears in both maps, the article's value replaces the default.
        val allParams = getDefaultParams() + params.queryParams
        val custParamsString = allParams
                .map { "${it.key}=${it.value}" }
                .joinToString(separator = "&")
        // The joined pairs go out as a single parameter, so the builder percent-encodes their '='
        // and '&'.
        builder.addQueryParameter("cust_params", custParamsString)
        return builder.build().toUrl().toString()
    }

    private fun getDefaultParams(): Map<String, String> {
        val src = if (isRelease) "sample-app" else "sample-app-test"
        return mapOf(
                Pair("src", src),
                Pair("pos", "video"),
                Pair("skin", "sample-app")
        )
    }

    companion object {
        @Deprecated("")
        private val DEFAULT_PARAMS: Map<String, String> = mapOf(
                Pair("output", "vast"),
                Pair("env", "vp"),
                Pair("gdfp_req", "1"),
                Pair("impl", "s"),
                Pair("unviewed_position_start", "1"),
                Pair("sz", "640x480")
        )
        @Deprecated("")
        private val TRACKING_OPT_STATUS_KEYS = ImmutableList.of("npa", "rdp")
    }
}
