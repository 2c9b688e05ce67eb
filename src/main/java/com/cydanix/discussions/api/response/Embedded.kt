/*
 * Holds the lists of an _embedded JSON block, including posts under the key doc:posts. It also
 * offers shortcuts to the first OpenGraph and user data entries.
 */
package com.cydanix.discussions.api.response

import com.cydanix.discussions.api.dto.AttachmentsDTO
import com.cydanix.discussions.api.dto.ImageDTO
import com.cydanix.discussions.api.dto.PostDTO
import com.cydanix.discussions.api.dto.UserDataDTO
import com.cydanix.discussions.data.OpenGraph
import com.squareup.moshi.Json

data class Embedded(
    @Json(name = "doc:posts")
    val postList: List<PostDTO>?,
    @Json(name = "openGraph")
    val openGraph: List<OpenGraph>?,
    @Json(name = "userData")
    val userData: List<UserDataDTO>?,
    @Json(name = "contentImages")
    val contentImages: List<ImageDTO>?,
    @Json(name = "attachments")
    val attachments: List<AttachmentsDTO>?
) {
    /**
     * Null if the list is absent or empty; any later entries are ignored.
     */
    val firstOpenGraph: OpenGraph?
        get() = openGraph?.firstOrNull()

    val firstUserData: UserDataDTO?
        get() = userData?.firstOrNull()
}
