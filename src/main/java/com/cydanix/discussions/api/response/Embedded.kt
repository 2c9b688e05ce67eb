package com.cydanix.discussions.api.response

import com.cydanix.discussions.api.dto.AttachmentsDTO
import com.cydanix.discussions.api.dto.ImageDTO
import com.cydanix.discussions.api.dto.PostDTO
import com.cydanix.discussions.api.dto.UserDataDTO
import com.cydanix.discussions.data.OpenGraph
import typeutil.g_2

data class Embedded(
    @g_2(name = "doc:posts")
    val postList: List<PostDTO>?,
    @g_2(name = "openGraph")
    val openGraph: List<OpenGraph>?,
    @g_2(name = "userData")
    val userData: List<UserDataDTO>?,
    @g_2(name = "contentImages")
    val contentImages: List<ImageDTO>?,
    @g_2(name = "attachments")
    val attachments: List<AttachmentsDTO>?
) {
    /**
     * Both getters return the first entry only, or null when the list is null or empty.
     */
    fun getOpenGraph(): OpenGraph? {
        return openGraph?.firstOrNull()
    }

    fun getUserData(): UserDataDTO? {
        return userData?.firstOrNull()
    }
}
