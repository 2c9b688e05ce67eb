/*
 * Exposes a discussion feature item whose JSON keys map onto its private raw fields, and derives
 * the values the UI reads from them. Headline and supporting text have each run of consecutive
 * newlines collapsed into one, so "a\n\n\nb" becomes "a\nb". Attribution falls back from the
 * attribution object to sourceAttribution, then to a fixed default name; its URL falls back to
 * sourceUrl.
 */
package com.cydanix.discussions.post.threadlist.interrupt.featured.domain

import com.cydanix.commons.model.Attribution
import com.cydanix.discussions.api.dto.ImageDTO
import com.squareup.moshi.Json

data class DiscussionFeaturedDTO(
    val id: String,
    @Json(name = "headline")
    private val rawHeadline: String,
    @Json(name = "supportingText")
    private val rawSupportingText: String,
    val image: ImageDTO?,
    val sourceUrl: String,
    private val attribution: Attribution?,
    private val sourceAttribution: String?,
    val kind: String
) {
    val attributionName: String
        get() = attribution?.name ?: sourceAttribution ?: "Fandom"
    val attributionUrl: String
        get() = attribution?.url ?: sourceUrl
    val headline: String
        get() = rawHeadline.replace("[\n]+".toRegex(), "\n")
    val supportingText: String
        get() = rawSupportingText.replace("[\n]+".toRegex(), "\n")

}
