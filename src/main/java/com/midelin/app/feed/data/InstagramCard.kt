/*
 * Carries one Instagram post as a feed list item; the image is required, while description, video
 * and tags may be null.
 */
package com.midelin.app.feed.data

import com.cydanix.commons.recycler.adapter.AdapterItem
import java.io.Serializable
import java.util.Date

data class InstagramCard(
    val id: String,
    val description: String?,

    val sourceUrl: String,
    val fandomUrl: String,
    val username: String,
    val userProfileUrl: String,

    val image: Image,
    val video: Video?,

    val date: Date,
    val tags: List<Tag>?,

    val themeId: String
) : AdapterItem, Serializable {

    /**
     * The data-class hash covers every field, so editing any field changes the id.
     */
    override fun getAdapterId() = hashCode()

    fun hasVideo() = video != null

}
