/*
 * Holds the attachment lists for a piece of content, as Moshi reads and writes them. Every list
 * defaults to empty, so an absent key gives an empty list, while an explicit JSON null is rejected
 * by the adapter.
 */
package com.cydanix.discussions.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.cydanix.discussions.api.response.User
import com.cydanix.discussions.data.ContentImage
import com.cydanix.discussions.data.OpenGraph

@JsonClass(generateAdapter = true)
data class AttachmentsDTO(
    @Json(name = "contentImages")
    val contentImages: List<ContentImage> = emptyList(),
    @Json(name = "openGraphs")
    val openGraphs: List<OpenGraph> = emptyList(),
    @Json(name = "polls")
    val polls: List<PollDTO> = emptyList(),
    @Json(name = "atMentions")
    val atMentions: List<User> = emptyList()
)
