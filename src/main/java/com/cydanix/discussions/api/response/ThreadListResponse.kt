/*
 * A page of Thread models with a nullable nextLink; threadList itself is non-null.
 */
package com.cydanix.discussions.api.response

import com.squareup.moshi.Json
import com.cydanix.discussions.data.Thread

data class ThreadListResponse(
    @Json(name = "threadList")
    val threadList: List<Thread>,
    @Json(name = "nextLink")
    val nextLink: String?
)
