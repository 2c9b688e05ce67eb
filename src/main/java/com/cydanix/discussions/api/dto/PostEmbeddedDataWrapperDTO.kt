/*
 * Holds a post's embedded data as parsed from JSON. Each key arrives as a nullable list, and the
 * getters expose only its first entry.
 */
package com.cydanix.discussions.api.dto

import com.squareup.moshi.Json
import com.cydanix.discussions.data.OpenGraph
import java.io.Serializable

data class PostEmbeddedDataWrapperDTO(
    @Json(name = "userData")
    val userData: List<UserDataDTO>?,
    @Json(name = "thread")
    val threadInfo: List<ThreadInfo>?,
    @Json(name = "openGraph")
    val openGraph: List<OpenGraph>?,
    @Json(name = "contentImages")
    val contentImages: List<ImageDTO>?,
    @Json(name = "attachments")
    val attachments: List<AttachmentsDTO>?
) : Serializable {
    /**
     * Null when the list is missing or empty; later entries are ignored.
     */
    val firstOpenGraph: OpenGraph?
        get() = openGraph?.firstOrNull()

    /**
     * Reads the "thread" key in the same way and yields only its first entry.
     */
    val thread: ThreadInfo?
        get() = threadInfo?.firstOrNull()

    val firstUserData: UserDataDTO?
        get() = userData?.firstOrNull()
}
