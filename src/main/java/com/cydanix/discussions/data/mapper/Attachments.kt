/*
 * Groups the content images, link previews, polls and mentioned users attached to content into one
 * Serializable value whose JSON keys match the property names.
 */
package com.cydanix.discussions.data.mapper

import com.squareup.moshi.Json
import com.cydanix.discussions.api.response.User
import com.cydanix.discussions.data.ContentImage
import com.cydanix.discussions.data.OpenGraph
import com.cydanix.discussions.data.Poll
import java.io.Serializable

/**
 * In the constructor, each list defaults to empty when no value is passed.
 */
data class Attachments(
    @Json(name = "contentImages")
    val contentImages: List<ContentImage> = emptyList(),
    @Json(name = "openGraphs")
    val openGraphs: List<OpenGraph> = emptyList(),
    @Json(name = "polls")
    val polls: List<Poll> = emptyList(),
    @Json(name = "atMentions")
    val atMentions: List<User> = emptyList()
) : Serializable
