/*
 * Carries the thread summary embedded in a post's data, read by a Moshi-generated adapter.
 * postCount arrives as a string, and isLocked and tags cannot be null.
 */
package com.cydanix.discussions.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.cydanix.discussions.data.tag.TagDTO
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ThreadInfo(
    @Json(name = "postCount")
    val postCount: String?,
    @Json(name = "title")
    val title: String?,
    @Json(name = "isLocked")
    val isLocked: Boolean,
    @Json(name = "isFollowed")
    val isFollowed: Boolean?,
    @Json(name = "tags")
    val tags: List<TagDTO>
) : Serializable
