/*
 * Builds ad targeting key-value maps: one for a topic slug and one fixed map for the source.
 */
package com.midelin.app.ad

import com.midelin.app.interests.SlugToInterestMapper

import javax.inject.Inject

class AdParametersBuilder @Inject constructor(private val slugToInterestMapper: SlugToInterestMapper) {

    private companion object {
        const val KEY_NAME = "name"
        const val KEY_SOURCE = "src"
        const val SOURCE_APP = "fandom-app"
    }

    fun buildForTopic(slug: String): Map<String, String> {
        // A slug with no matching interest gives an empty map, not a "name" entry with an empty
        // value.
        return slugToInterestMapper.map(slug)?.let { interest ->
            mapOf(KEY_NAME to interest.name)
        } ?: emptyMap()
    }

    fun buildForUap(): Map<String, String> {
        // Always exactly one entry: src to fandom-app.
        return mapOf(KEY_SOURCE to SOURCE_APP)
    }
}
