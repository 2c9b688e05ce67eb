/*
 * Serializable pairing of a search query with its search id.
 */
package com.midelin.app.wiki.article

import java.io.Serializable

data class SearchTrackingData(
    val query: String,
    val searchId: String
) : Serializable
