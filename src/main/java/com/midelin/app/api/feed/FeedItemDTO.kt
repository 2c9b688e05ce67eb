/*
 * Describes one feed item as received from the API, keeping raw text fields alongside computed
 * views that clean or fill in values for display. The content field nests further items of this
 * same type.
 */
package com.midelin.app.api.feed

import com.midelin.app.api.FeedImageDTO
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.cydanix.commons.model.Attribution
import java.util.Date

@JsonClass(generateAdapter = true)
data class FeedItemDTO(

    @Json(name = "id")
    val id: String,

    @Json(name = "type")
    val type: String?,

    @Json(name = "kind")
    val kind: String?,

    @Json(name = "headline")
    val rawHeadline: String,

    @Json(name = "supportingText")
    val rawSupportingText: String?,

    @Json(name = "topics")
    val tags: List<TagDTO>?,

    @Json(name = "sourceAttribution")
    val sourceAttribution: String?,

    @Json(name = "sourceUrl")
    val sourceUrl: String,

    @Json(name = "attribution")
    val attribution: Attribution?,

    @Json(name = "themeId")
    val themeId: String,

    @Json(name = "createdAt")
    val createdAt: Date,

    @Json(name = "publishAt")
    val publishAt: Date,

    @Json(name = "image")
    val image: FeedImageDTO?,

    @Json(name = "fandomUrl")
    val fandomUrl: String,

    @Json(name = "content")
    val content: List<FeedItemDTO>?,

    @Json(name = "video")
    val video: VideoDTO?,

    @Json(name = "additionalContentFields")
    val additionalContentFields: AdditionalContentFields?
) {

    /**
     * Collapses each run of newlines into one, e.g. "a\n\n\nb" becomes "a\nb"; the regex is
     * rebuilt on every read.
     */
    val headline: String
        get() = rawHeadline.replace("[\n]+".toRegex(), "\n")

    /**
     * Same collapsing as headline, but a null raw value stays null.
     */
    val supportingText: String?
        get() = rawSupportingText?.replace("[\n]+".toRegex(), "\n")

    /**
     * Falls back from the attribution's name to sourceAttribution and then to a fixed label, so
     * the result is never null.
     */
    val attributionText: String
        get() = attribution?.name
                ?: sourceAttribution
                ?: "Fandom"

    val attributionUrl: String
        get() = attribution?.url ?: sourceUrl
}
