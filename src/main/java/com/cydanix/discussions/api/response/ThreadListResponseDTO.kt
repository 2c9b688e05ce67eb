/*
 * Maps a thread-list response and reads the embedded ThreadList and "_links" wrapper through
 * getters that give null or an empty list when sections are missing.
 */
package com.cydanix.discussions.api.response

import com.squareup.moshi.Json
import com.cydanix.discussions.api.dto.LinksWrapperDTO
import com.cydanix.discussions.api.dto.ThreadDTO

data class ThreadListResponseDTO(
    @Json(name = "_embedded")
    private val wrapper: ThreadList?,
    @Json(name = "_links")
    private val linksWrapper: LinksWrapperDTO?
) {

    /**
     * Only the first counterThread entry is exposed.
     */
    val firstThread: ThreadDTO?
        get() = wrapper?.counterThread?.firstOrNull()
    val linksUrl: String?
        get() = linksWrapper?.nextUrl
    val threads: List<ThreadDTO>
        get() = wrapper?.threadList ?: listOf()
}
