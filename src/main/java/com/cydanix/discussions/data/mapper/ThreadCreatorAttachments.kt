/*
 * Holds the same four attachment lists as Attachments, except that polls are SerializableNewPoll
 * rather than Poll. Each list defaults to empty in the constructor, and the whole value is
 * Serializable.
 */
package com.cydanix.discussions.data.mapper

import com.squareup.moshi.Json
import com.cydanix.discussions.api.response.User
import com.cydanix.discussions.data.ContentImage
import com.cydanix.discussions.data.OpenGraph
import com.cydanix.discussions.data.SerializableNewPoll
import java.io.Serializable

data class ThreadCreatorAttachments(
    @Json(name = "contentImages")
    val contentImages: List<ContentImage> = emptyList(),
    @Json(name = "openGraphs")
    val openGraphs: List<OpenGraph> = emptyList(),
    @Json(name = "polls")
    val polls: List<SerializableNewPoll> = emptyList(),
    @Json(name = "atMentions")
    val atMentions: List<User> = emptyList()
) : Serializable
