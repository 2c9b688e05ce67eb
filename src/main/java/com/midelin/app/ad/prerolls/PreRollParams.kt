/*
 * Sealed input for PreRollUrlBuilder: page url, ad-unit type segment and custom targeting pairs.
 */
package com.midelin.app.ad.prerolls

sealed class PreRollParams(open val url: String) {
    abstract val typeForAdUnit: String
    abstract val customParams: Map<String, String>
}
