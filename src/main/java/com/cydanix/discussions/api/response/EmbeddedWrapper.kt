package com.cydanix.discussions.api.response

import com.cydanix.discussions.api.dto.AttachmentsDTO
import com.cydanix.discussions.api.dto.ImageDTO
import com.cydanix.discussions.data.OpenGraph
import typeutil.g_2
import java.io.Serializable

/**
 * Serializable because DiscussionPostResponseDTO holds it and serializes it too.
 */
data class EmbeddedWrapper(
    @g_2(name = "openGraph") val openGraphList: List<OpenGraph>?,
    @g_2(name = "contentImages") val contentImages: List<ImageDTO>?,
    @g_2(name = "attachments") val attachments: List<AttachmentsDTO>?
) : Serializable
