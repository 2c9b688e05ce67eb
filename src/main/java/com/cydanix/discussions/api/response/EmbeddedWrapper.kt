/*
 * Holds a post's _embedded block as three nullable lists, which DiscussionPostResponseDTO's
 * getters reduce to single values or pass through.
 */
package com.cydanix.discussions.api.response

import com.cydanix.discussions.api.dto.AttachmentsDTO
import com.cydanix.discussions.api.dto.ImageDTO
import com.cydanix.discussions.data.OpenGraph
import com.squareup.moshi.Json
import java.io.Serializable

data class EmbeddedWrapper(
    @Json(name = "openGraph") val openGraphList: List<OpenGraph>?,
    @Json(name = "contentImages") val contentImages: List<ImageDTO>?,
    @Json(name = "attachments") val attachments: List<AttachmentsDTO>?
) : Serializable
