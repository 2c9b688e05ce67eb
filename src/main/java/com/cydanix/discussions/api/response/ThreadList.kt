/*
 * The "_embedded" object of a thread list: the thread entries and a separate counterThread list,
 * both nullable.
 */
package com.cydanix.discussions.api.response

import com.squareup.moshi.Json
import com.cydanix.discussions.api.dto.ThreadDTO

data class ThreadList(
    @Json(name = "threads")
    val threadList: List<ThreadDTO>?,
    @Json(name = "counterThread")
    val counterThread: List<ThreadDTO>?
)
