/*
 * Interest details mapped from the API response; the theme is a var, so it can be replaced after
 * mapping.
 */
package com.midelin.app.interest.api

import com.midelin.app.interests.data.InterestTheme

import java.io.Serializable

data class InterestDetails(
    val id: String,
    val name: String,
    val color: Int,
    val imageUrl: String,
    val topicSlug: String?,
    val wikis: List<Wiki>,
    var interestTheme: InterestTheme?
) : Serializable
