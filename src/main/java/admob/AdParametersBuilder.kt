/*
 * Turns a slug into ad targeting parameters through the interest lookup, and also supplies a fixed
 * default set.
 */
package admob

import app.interests3.InterestLookup

class AdParametersBuilder(private val slugToInterestMapper: InterestLookup) {
    fun buildParams(slug: String): Map<String, String> {
        // An unknown slug yields an empty map, so no targeting is added.
        val interest = slugToInterestMapper.findInterestBySlug(slug) ?: return emptyMap()
        return mapOf("name" to interest.name)
    }

    fun defaultParams() = mapOf("src" to "demo-client")
}
