/*
 * Holds a thread's embedded block as parsed from JSON, with each key a nullable list. The two
 * getters return a list's first entry, or null when the list is missing or empty.
 */
package com.cydanix.discussions.api.dto

import com.squareup.moshi.Json
import com.cydanix.discussions.data.OpenGraph
import java.io.Serializable

data class ThreadEmbeddedDataWrapperDTO(
    @Json(name = "openGraph")
    val openGraph: List<OpenGraph>?,
    @Json(name = "userData")
    val userData: List<UserDataDTO>?,
    @Json(name = "contentImages")
    val contentImages: List<ImageDTO>?,
    @Json(name = "attachments")
    val attachments: List<AttachmentsDTO>?
) : Serializable {
    val firstOpenGraph: OpenGraph?
        get() = openGraph?.firstOrNull()

    val firstUserData: UserDataDTO?
        get() = userData?.firstOrNull()
}
