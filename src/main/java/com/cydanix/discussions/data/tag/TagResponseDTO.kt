/*
 * Wraps the JSON "tags" list and maps each TagDTO through toArticleTag, keeping list order.
 */
package com.cydanix.discussions.data.tag

import com.squareup.moshi.Json

data class TagResponseDTO(
    @Json(name = "tags") val tags: List<TagDTO>
) {
    fun toArticleTags() = tags.map(TagDTO::toArticleTag)
}
